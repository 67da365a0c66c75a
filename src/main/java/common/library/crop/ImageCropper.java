/*
 * Launches the uCrop activity from a fragment with a fixed square ratio and a size cap; the output
 * Uri in the result points to a new file inside outputDir.
 */
package common.library.crop;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Starts uCrop on an image for a fragment; the result comes back to the fragment's
 * onActivityResult under UCrop.REQUEST_CROP (read with UCrop.getOutput / getError).
 */
public class ImageCropper {

    /**
     * Square crop of sourcePath, at most width x height pixels, saved as a new JPEG in outputDir.
     */
    public static void startCrop(Context context, Fragment fragment, String sourcePath, String outputDir,
                                 int width, int height) {
        // The directory is created ahead so uCrop can write the destination, and the millisecond
        // name gives each crop its own file.
        File dir = new File(outputDir);
        dir.mkdirs();
        Uri source = Uri.fromFile(new File(sourcePath));
        Uri destination = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
        // Started from the fragment rather than the activity, so the result is delivered to the
        // fragment's onActivityResult.
        fragment.startActivityForResult(UCrop.of(source, destination)
                .withAspectRatio(1, 1)
                .withMaxResultSize(width, height)
                .getIntent(context), UCrop.REQUEST_CROP);
    }
}
