package app.animation;

/**
 * 我的标记类
 *
 */
public interface Marker {
}
