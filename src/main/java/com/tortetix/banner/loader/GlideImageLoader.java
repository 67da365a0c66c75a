/*
 * Passes the banner library's image-load callback to GlideLoader, with the context, path object
 * and target view unchanged.
 */
package com.tortetix.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import imageload.GlideLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(final Context context, final Object path, final ImageView imageView) {
        GlideLoader.loadImage(context, path, imageView);
    }
}
