package app.filter.listener;

import android.view.View;

/**
 * 过滤器事件
 *
 */
public interface FilterActionListener {
    /**
     * 点击每项的回调
     *
     * @param view 点击的item
     * @param key 标签的key
     * @param value 标签的value
     * @param isSelected 是否已经选择
     */
    void onItemChanged(View view, String key, String value, boolean isSelected);

    /**
     * 重置标签
     *
     */
    void onReset();

    /**
     * 确定选择
     *
     */
    void onEnsure();
}
