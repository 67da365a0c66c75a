package app.filter.listener;

import android.view.View;

/**
 * 搜索事件
 *
 */
public interface SearchListener {
    /**
     * 点击搜索item
     *
     * @param view item的view
     * @param key item的key
     * @param value item的value
     * @param isSelected 是否已选中
     */
    void onSearchItemClick(View view, String key, String value, boolean isSelected);

    /**
     * 搜索事件
     *
     * @param search 搜索的文字
     */
    void onSearch(String search);

    /**
     * 过滤器item发生变化
     *
     * @param key 变化的header
     * @param value 变化后的value
     * @param isSelected 是否已选中
     */
    void onFilterChanged(String key, String value, boolean isSelected);
}
