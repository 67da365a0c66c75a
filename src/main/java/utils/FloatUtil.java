package utils;

public class FloatUtil {

    /**
     * 判断两个float浮点型是否相等
     *
     * @param a float浮点数
     * @param b float浮点数
     */
    public static boolean floatEquals(float a, float b) {
        float difference = a - b;
        // Example: 1.0f and 1.0000001f differ by about 1.2e-7, so this returns false.
        return Math.abs(difference) == 0.0F || Math.abs(difference) < 1e-8;
    }
}
