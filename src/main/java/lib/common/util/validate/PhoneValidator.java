/*
 * Checks a phone string against a fixed pattern, and rejects null up front.
 */
package lib.common.util.validate;

import java.util.regex.Pattern;

/**
 * Checks mainland China mobile numbers.
 */
public class PhoneValidator {

    /**
     * 11 digits: 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern CELLPHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isCellphoneNumber(String number) {
        // matches requires the whole string to fit, so spaces, a +86 prefix or a twelfth digit all
        // fail.
        return number != null && CELLPHONE.matcher(number).matches();
    }
}
