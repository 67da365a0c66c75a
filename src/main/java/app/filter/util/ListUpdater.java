package app.filter.util;

import java.util.Arrays;
import java.util.List;

/**
 * 拟在用于List 中更改数据，增删改全包括
 *
 */
public class ListUpdater {
    /**
     * 增加或删除<code>list<code>中的数据
     *
     * @param add <code>true </code>为 增，<code>false</code> 为删
     * @param list 提供数据
     * @param items 改变的数据
     */
    public void addOrRemove(List<Object> list, boolean add, Object... items) {
        for (Object item : items) {
            if (add) {
                // 遇到已存在的数据即停止添加
                if (list.contains(item)) {
                    // Returning also drops every later entry in items, while entries added before
                    // the duplicate stay in the list.
                    return;
                }
                list.add(item);
            } else {
                // List.remove(Object) removes only the first equal element.
                list.remove(item);
            }
        }
    }

    /**
     * 重置List数据
     *
     * @param list 提供的数据
     * @param needReset 清空后是否填入新数据
     * @param items 要改变成的数据
     *
     * e.g.
     *
     * <code>replaceItems(items, true, newItems...)</code>
     */
    public void replaceItems(List<Object> list, boolean needReset, Object... items) {
        if (list.size() > 0) {
            list.clear();
        }

        // With needReset false the list is left empty.
        if (needReset) {
            list.addAll(Arrays.asList(items));
        }
    }

}
