/*
 * Declares an empty interface with no members to implement.
 */
package app.util.datetime;

public interface Sentinel {
}
