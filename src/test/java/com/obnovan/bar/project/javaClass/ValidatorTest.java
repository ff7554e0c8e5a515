/*
 * Pins the edges of each Validator check with passing and failing inputs: length, leading digits,
 * allowed characters and shape.
 */
package com.obnovan.bar.project.javaClass;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorTest {

    @Test
    public void mobileAndCodes() {
        assertTrue(Validator.isIranMobile("09121234567"));
        // A mobile needs 11 digits starting 09; dropping the 0 or starting 08 fails.
        assertFalse(Validator.isIranMobile("9121234567"));
        assertFalse(Validator.isIranMobile("08121234567"));
        assertTrue(Validator.isElevenDigitsStartingWithZero("02112345678"));
        assertTrue(Validator.isNumericCode("123456"));
        // Six digits pass; five, or a letter among six, fail.
        assertFalse(Validator.isNumericCode("12345"));
        assertFalse(Validator.isNumericCode("12a456"));
        assertTrue(Validator.isTenDigits("0012345678"));
        // A different method from isTenDigits above: nine digits fail.
        assertFalse(Validator.isTenDigitCode("001234567"));
        assertTrue(Validator.isTwentyFourChars("123456789012345678901234"));
        assertFalse(Validator.isTwentyFourChars("12345678901234567890123"));
    }

    @Test
    public void namesPasswordsAndEmails() {
        assertTrue(Validator.isPersianName("علی رضایی"));
        assertFalse(Validator.isPersianName("Ali"));
        // Persian letters with a space pass; Latin letters or a single letter fail.
        assertFalse(Validator.isPersianName("ع"));
        assertTrue(Validator.isValidPassword("abc12d"));
        assertFalse(Validator.isValidPassword("abcdef"));
        // Letters mixed with digits in six characters pass; letters only fail, and so does the
        // seven-character abc1234.
        assertFalse(Validator.isValidPassword("abc1234"));
        assertTrue(Validator.isValidUsernameLength("abc"));
        // Ten characters are too long for a username.
        assertFalse(Validator.isValidUsernameLength("abcdefghij"));
        assertTrue(Validator.isValidEmail("a@b.ir"));
        // No dot after the @ fails, as does an empty part before it.
        assertFalse(Validator.isValidEmail("a.b@ir"));
        assertFalse(Validator.isValidEmail("@b.ir"));
        assertFalse(Validator.isNotEmpty(""));
        assertTrue(Validator.isEqual("x", "x"));
    }
}
