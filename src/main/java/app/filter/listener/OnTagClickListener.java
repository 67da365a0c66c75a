package app.filter.listener;

import android.view.View;

/**
 * 标签点击事件
 *
 */
public interface OnTagClickListener {
    /**
     * 当点击标签时
     *
     * @param clicked 点击的view
     * @param key 标签的key
     * @param value 标签的value
     * @param isSelected 是否已经选择
     */
    void onTagClick(View clicked, String key, String value, boolean isSelected);
}
