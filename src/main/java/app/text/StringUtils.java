/*
 * Formats display text. Empty or null input gives a fixed Chinese fallback, optionally followed by
 * a placeholder. The phone mask replaces the middle four digits of an eleven-digit run, so
 * "13812345678" becomes "138****5678".
 */
package app.text;

import android.text.TextUtils;

public class StringUtils {

    public static String emptyToDefault(String src) {
        return TextUtils.isEmpty(src) ? "暂无" : src;
    }

    public static String maskPhone(String phone) {
        // A null phone throws NullPointerException, and input with no eleven-digit run comes back
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }


    public static String withPlaceholder(String src, String placeholder) {
        return TextUtils.isEmpty(src) ? "暂无" + placeholder : src;
    }

    public static String genderText(String gender, boolean linefeed, String placeholder) {
        if (TextUtils.isEmpty(gender)) return linefeed ? ("暂无" + placeholder) : "暂无";
        switch (gender) {
            case "male":
                return "男";
            case "female":
                return "女";
        }
        // Any value other than "male" or "female" gives null.
        return null;
    }
}
