package base;

/**
 * Marks the classes Gson fills from the server's JSON.
 */
public interface BaseGsonBean {
}
