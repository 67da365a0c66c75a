/*
 * Computes and checks check digits, reporting calculation failure through CheckDigitException.
 */
package app.validator;

import commons.validator.routines.checkdigit.CheckDigitException;

public interface CheckDigit {
    String calculate(String ebanNumber) throws CheckDigitException;
    boolean isValid(String code);
}
