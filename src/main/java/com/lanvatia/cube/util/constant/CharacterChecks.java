package com.lanvatia.cube.util.constant;

/**
 * Which units of a result may have their score raised by ScorePostProcess: words of letters, not
 * punctuation or digits.
 */
public final class CharacterChecks {

    private CharacterChecks() {
    }

    public static boolean isEligibleChar(String c) {
        // Null and empty text are never eligible.
        if (c == null || c.length() == 0) {
            return false;
        }
        for (int i = 0; i < c.length(); i++) {
            // Any one non-letter rules out the whole unit: "don't" fails on its apostrophe.
            if (!Character.isLetter(c.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
