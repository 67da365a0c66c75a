/*
 * Loads images into ImageViews with Glide and binds each request to the given Context or
 * FragmentActivity, so the request follows that component's lifecycle. Every method except
 * loadImage builds RequestOptions with a solid-colour placeholder, high priority and a disk cache
 * strategy. It then sets a 0.25 thumbnail and a cross-fade before calling into. The variants
 * differ in their source, which is a drawable resource or a path string, in their cache strategy,
 * and in whether a circle crop is applied.
 */
package imageload;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * @Description: 加载图片
 *
 * <p>
 * 安全地使用Glide的绑定，将Glide的绑定生命周期与它正在加载图像的附加 Activity 或 Fragment 的生命周期相关联
 */
public class GlideLoader {

    /**
     * 图片加载
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        // model goes straight to Glide, so any source type Glide accepts works here. No
        // placeholder, priority or transition is set.
        Glide.with(context).load(model).into(imageView);
    }

    /**
     * 加载图片 加本地默认背景色 + 渐变动画
     */
    public static void loadResourceFade(FragmentActivity activity, @DrawableRes int resId, @ColorRes int colorResId,
                                        ImageView imageView) {

        // ContextCompat.getColor turns the colour resource id into an ARGB int, and the
        // ColorDrawable then shows a flat fill of that colour until the image arrives.
        RequestOptions options = new RequestOptions()
                // 在加载图像之前延迟显示占位符缓存
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .priority(Priority.HIGH)
                // 磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Differs from loadResource only by the extra bitmapTransform(new CircleCrop()) options.
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(resId)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));

        //设置加载的缩放比例 0-1 和占位符一样大
        load.thumbnail(0.25f);
        //开始转场动画
        load.transition(DrawableTransitionOptions.withCrossFade());
        // into starts the request and replaces any earlier request on the same ImageView.
        load.into(imageView);
    }

    /**
     * 加载图片 - 加本地默认背景色
     */
    public static void loadResource(FragmentActivity activity, @DrawableRes int resId, @ColorRes int colorResId,
                                    ImageView imageView) {

        RequestOptions options = new RequestOptions()
                // 在加载图像之前延迟显示占位符缓存
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .priority(Priority.HIGH)
                // 磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The four FragmentActivity loaders share the 0.25f value and the withCrossFade() call. Keep them
        // matched when changing one.
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(resId)
                .apply(options);

        //设置加载的缩放比例 0-1 和占位符一样大
        load.thumbnail(0.25f);
        //开始转场动画
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into(imageView);
    }

    /**
     * 加载图片 - 加本地默认背景色
     */
    public static void loadUrlPlaceholder(FragmentActivity activity, String path, @ColorRes int colorResId,
                                          ImageView imageView) {

        // Same as loadResource, but it takes a path string and uses DiskCacheStrategy.DATA instead of DiskCacheStrategy.ALL.
        RequestOptions options = new RequestOptions()
                // 在加载图像之前延迟显示占位符缓存
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .priority(Priority.HIGH)
                // 磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.DATA);

        // DATA keeps only the original fetched data on disk, while ALL also stores the decoded and
        // transformed result.
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(path)
                .apply(options);

        //设置加载的缩放比例 0-1 和占位符一样大
        load.thumbnail(0.25f);
        //开始转场动画
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into(imageView);
    }

    /**
     * 加载网络图片 加本地默认背景色 + 渐变动画
     */
    public static void loadUrlFade(FragmentActivity activity, String path,
                                   @ColorRes int colorResId, ImageView imageView) {

        RequestOptions options = new RequestOptions()
                // 在加载图像之前延迟显示占位符缓存
                .placeholder(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .priority(Priority.HIGH)
                // 磁盘缓存
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // The circle crop is applied after the shared options, so it takes effect alongside the
        // placeholder, priority and cache settings in the same request.
        RequestBuilder<Drawable> load = Glide.with(activity)
                .load(path)
                .apply(options)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()));

        //设置加载的缩放比例 0-1 和占位符一样大
        load.thumbnail(0.25f);
        //开始转场动画
        load.transition(DrawableTransitionOptions.withCrossFade());
        load.into(imageView);
    }
}
