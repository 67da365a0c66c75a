/*
 * Holds two strings in public fields, read back through getters.
 */
package app.filter.model;

/**
 * 键值对
 *
 */
public class TextPair {
    public String first;
    public String second;

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
