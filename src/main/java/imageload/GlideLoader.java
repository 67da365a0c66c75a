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

import d.b.a.b_2;
import d.b.a.f_2;
import d.b.a.k.j.j_2;
import d.b.a.k.l.d.k_2;
import d.b.a.k.l.f.c_2;
import d.b.a.o.e_2;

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
        // Unlike the other loaders, this accepts any Context and applies no options.
        b_2.d(context).a(model).a(imageView);
    }

    /**
     * 加载图片 加本地默认背景色 + 渐变动画
     */
    public static void loadResourceFade(FragmentActivity activity, @DrawableRes int resId, @ColorRes int colorResId,
                                        ImageView imageView) {

        // getColor throws Resources.NotFoundException for an unknown colorResId before any loading
        // starts.
        e_2 options = new e_2()
                // 在加载图像之前延迟显示占位符缓存
                .a(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .a(Priority.HIGH)
                // 磁盘缓存
                .a(j_2.a);

        // Differs from loadResource only by the extra e_2.b(new k_2()) options.
        f_2<Drawable> load = b_2.a(activity)
                .a(resId)
                .a(options)
                .a(e_2.b(new k_2()));

        //设置加载的缩放比例 0-1 和占位符一样大
        load.b(0.25f);
        //开始转场动画
        load.a(c_2.d());
        load.a(imageView);
    }

    /**
     * 加载图片 - 加本地默认背景色
     */
    public static void loadResource(FragmentActivity activity, @DrawableRes int resId, @ColorRes int colorResId,
                                    ImageView imageView) {

        e_2 options = new e_2()
                // 在加载图像之前延迟显示占位符缓存
                .a(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .a(Priority.HIGH)
                // 磁盘缓存
                .a(j_2.a);

        // The four FragmentActivity loaders share the 0.25f value and the c_2.d() call. Keep them
        // matched when changing one.
        f_2<Drawable> load = b_2.a(activity)
                .a(resId)
                .a(options);

        //设置加载的缩放比例 0-1 和占位符一样大
        load.b(0.25f);
        //开始转场动画
        load.a(c_2.d());
        load.a(imageView);
    }

    /**
     * 加载图片 - 加本地默认背景色
     */
    public static void loadUrlPlaceholder(FragmentActivity activity, String path, @ColorRes int colorResId,
                                          ImageView imageView) {

        // Same as loadResource, but it takes a path string and uses j_2.c instead of j_2.a.
        e_2 options = new e_2()
                // 在加载图像之前延迟显示占位符缓存
                .a(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .a(Priority.HIGH)
                // 磁盘缓存
                .a(j_2.c);

        f_2<Drawable> load = b_2.a(activity)
                .a(path)
                .a(options);

        //设置加载的缩放比例 0-1 和占位符一样大
        load.b(0.25f);
        //开始转场动画
        load.a(c_2.d());
        load.a(imageView);
    }

    /**
     * 加载网络图片 加本地默认背景色 + 渐变动画
     */
    public static void loadUrlFade(FragmentActivity activity, String path,
                                   @ColorRes int colorResId, ImageView imageView) {

        e_2 options = new e_2()
                // 在加载图像之前延迟显示占位符缓存
                .a(new ColorDrawable(ContextCompat.getColor(activity, colorResId)))
                // 加载优先级
                .a(Priority.HIGH)
                // 磁盘缓存
                .a(j_2.a);

        // Same chain as loadResourceFade, with a path string as the model.
        f_2<Drawable> load = b_2.a(activity)
                .a(path)
                .a(options)
                .a(e_2.b(new k_2()));

        //设置加载的缩放比例 0-1 和占位符一样大
        load.b(0.25f);
        //开始转场动画
        load.a(c_2.d());
        load.a(imageView);
    }
}
