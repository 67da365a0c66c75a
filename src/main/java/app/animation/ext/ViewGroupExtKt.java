/*
 * Inflates a layout through data binding into a given ViewGroup, taking the LayoutInflater from
 * the group's context. inflateBindingWithDefaults settles a bit mask of defaulted arguments and
 * then delegates to inflateBinding.
 */
package app.animation.ext;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * ViewGroup 扩展方法
 *
 */
public final class ViewGroupExtKt {

    /**
     * 默认参数的调用入口：mask 第 2 位被置时 attachToRoot 取 true
     */
    public static ViewDataBinding inflateBindingWithDefaults(ViewGroup viewGroup, int layoutId, boolean attachToRoot, int mask, Object marker) {
        // Only bit 2 is tested: mask 2 forces attachToRoot to true whatever was passed, and mask 0
        // keeps the passed value.
        if ((mask & 2) != 0) {
            attachToRoot = true;
        }

        return inflateBinding(viewGroup, layoutId, attachToRoot);
    }


    public static final <T extends ViewDataBinding> T inflateBinding(ViewGroup viewGroup, @LayoutRes int layoutId, boolean attachToRoot) {
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutId, viewGroup, attachToRoot);
    }
}
