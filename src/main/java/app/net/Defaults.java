/*
 * Supplies a fixed default count, always 3, through a static getter.
 */
package app.net;

/**
 * 模块名: 默认属性
 */

public class Defaults {
    public static int getDefaultCount(){
        return 3;
    }
}
