/*
 * Sets a Banner's Glide loader, images, page animation and paging interval, and calls start() only
 * after all of them are applied.
 */
package lib.core.banner.kit;

import androidx.viewpager.widget.ViewPager;

import com.tortetix.banner.loader.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.List;

/**
 * Sets up and starts an auto-playing image banner.
 */
public class BannerKit {

    /**
     * Shows images (drawable ids or URLs, loaded through Glide) in list order, paging every
     * delayMs with the given page transformer.
     */
    public void show(Banner banner, List<?> images, Class<? extends ViewPager.PageTransformer> transformer, int delayMs) {
        banner.setImageLoader(new GlideImageLoader());
        // The list is passed as given, so its order is the order of the pages.
        banner.setImages(images);
        banner.setBannerAnimation(transformer);
        banner.setDelayTime(delayMs);
        banner.start();
    }
}
