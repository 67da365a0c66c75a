/*
 * Makes compressed copies of images. A Builder from with is given an output directory and a list
 * of images, and compress decodes each image at a power-of-two subsample, writes it as a JPEG of
 * quality QUALITY, and returns the written files in input order. setOutputDir must be called
 * before compress.
 */
package common.library.component.compress.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shrinks images before upload: each one is scaled down to at most MAX_SIDE pixels on its longer
 * side and written as a JPEG into the output directory.
 */
public class Compressor {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    public static Builder with(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String outputDir;
        private final List<File> files = new ArrayList<>();

        public void setOutputDir(String outputDir) {
            this.outputDir = outputDir;
        }

        /**
         * Files, paths or file Uris of the images.
         */
        public <T> void setFiles(List<T> images) {
            // Replaces any earlier list rather than appending to it.
            files.clear();
            for (T image : images) {
                if (image instanceof File) {
                    files.add((File) image);
                } else if (image instanceof Uri) {
                    // Only the Uri's path is used, so a file Uri works, while a content Uri's path
                    // is not a decodable file and that image ends up skipped.
                    files.add(new File(((Uri) image).getPath()));
                } else {
                    // Anything else, such as a path String, is taken by its string form.
                    files.add(new File(String.valueOf(image)));
                }
            }
        }

        /**
         * Runs on the calling thread; a file that cannot be read as an image is skipped.
         */
        public List<File> compress() throws IOException {
            File dir = new File(outputDir);
            // The result of mkdirs is ignored; a directory that cannot be written shows up as an
            // IOException from FileOutputStream.
            dir.mkdirs();
            List<File> results = new ArrayList<>(files.size());
            for (File file : files) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                // This pass reads only the image size and allocates no pixels.
                BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
                int sample = 1;
                // For example, a 4000x3000 image: 4000/1 and 4000/2 exceed 1280, 4000/4 = 1000
                // does not, so sample is 4 and the image is decoded at about 1000x750.
                while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                    sample *= 2;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = sample;
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                if (bitmap == null) {
                    continue;
                }
                // Time plus index keeps file names distinct within one run even when the clock
                // does not move between images.
                File out = new File(dir, System.currentTimeMillis() + "_" + results.size() + ".jpg");
                try (OutputStream stream = new FileOutputStream(out)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
                } finally {
                    bitmap.recycle();
                }
                results.add(out);
            }
            return results;
        }
    }
}
