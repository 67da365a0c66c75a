/*
 * Declares an empty marker interface with no members.
 */
package app.util.datetime;

public interface Marker {
}
