package utils;

public class ParityUtil {


    /**
     * 判断是否为偶数
     *
     * @param number int型数字
     * @return bool true 数字是偶数
     */
    public static boolean isEven(int number) {
        // In Java -3 % 2 is -1, so negative odd numbers return false.
        return number % 2 == 0;
    }
}
