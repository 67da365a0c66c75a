/*
 * Holds one filter entry: a title, its value and the list of tags shown for it. The list is kept
 * as given, and all three are exposed through public fields and getters.
 */
package app.filter.model;

import java.util.List;

/**
 * 键值对及其标签
 *
 */
public class FilterItem {

    public String title;
    public String value;
    public List<String> tags;

    public FilterItem(String title, String value, List<String> tags) {
        this.title = title;
        this.value = value;
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public List<String> getTags() {
        return tags;
    }
}
