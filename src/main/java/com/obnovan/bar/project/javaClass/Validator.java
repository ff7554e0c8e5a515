/*
 * Static string checks for form input. Every method dereferences its argument, so a null argument
 * throws NullPointerException.
 */
package com.obnovan.bar.project.javaClass;

import java.util.regex.Pattern;

public class Validator {

    public static boolean isNotEmpty(String input) {
        // Whitespace counts, so " " passes.
        return !input.isEmpty();
    }

    public static boolean isEqual(String stampFirst, String stampSecond) {
        return stampFirst.equals(stampSecond);
    }

    public static boolean isValidEmail(String input) {
        return (input.lastIndexOf('@') > 0) && (input.contains("."))
                && (input.lastIndexOf('.') >= input.lastIndexOf('@'))
                && input.split("@").length <= 2;
    }

    public static boolean isPersianName(String name) {
        // Matches two to fifty characters from the Arabic Unicode block or whitespace; the
        // possessive + does not change which strings match.
        String persian_regex = "^[\\u0600-\\u06ff\\s]{2,50}+";
        Pattern persian_pattern = Pattern.compile(persian_regex);
        return persian_pattern.matcher(name).matches();
    }

    public static boolean isTenDigits(String input) {
        // Checks length only, so "abcdefghij" passes, unlike isValidPostalCode.
        return input.length() == 10;
    }

    public static boolean isNumericCode(String input) {
        String stampNumericCode = "^[0-9]{6,100}$";
        Pattern patternNumericCode = Pattern.compile(stampNumericCode);
        return patternNumericCode.matcher(input).matches();
    }

    public static boolean isElevenDigitsStartingWithZero(String input) {
        return (input.length() == 11) && input.startsWith("0");
    }

    public static boolean isIranMobile(String input) {
        return (input.length() == 11) && (input.startsWith("09"));
    }

    public static boolean isTenDigitCode(String input) {
        return input.length() == 10;
    }

    public static boolean isValidUsernameLength(String input) {
        return (input.length() >= 3) && (input.length() <= 9);
    }

    public static boolean isValidPassword(String input) {
        // Requires exactly six characters with at least one digit: "abc123" passes, while "abcdef"
        // and "abc1234" fail.
        String stampPassword = "^(?=.*\\d).{6}$";
        Pattern patternPassword = Pattern.compile(stampPassword);
        return patternPassword.matcher(input).matches();
    }

    public static boolean isTwentyFourChars(String input) {
        return input.length() == 24;
    }

    public static boolean isValidPostalCode(String input) {
        // Ten ASCII digits.
        return input.matches("[0-9]{10}");
    }

}
