package utils;

public class StringUtil {


    /**
     * 检索给定字符串中与给定符号匹配的前一个子字符串部分
     *
     * @param str       字符串
     * @param separator 需要匹配的字符串
     */
    public static String substringBefore(String str, String separator) {
        if (str != null) {
            // separator must occur in str. Otherwise indexOf returns -1 and substring throws.
            return str.substring(0, str.indexOf(separator));
        }
        return null;
    }

}
