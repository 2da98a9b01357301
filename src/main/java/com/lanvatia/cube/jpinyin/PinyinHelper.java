package com.lanvatia.cube.jpinyin;

/**
 * Converts Chinese text to pinyin through the jpinyin library (com.github.stuxuhai.jpinyin), in the
 * SDK's own format and exception types.
 */
public final class PinyinHelper {

    private PinyinHelper() {
    }

    /**
     * Pinyin of each character of str, joined by separator.
     */
    public static String convertToPinyinString(String str, String separator, PinyinFormat pinyinFormat)
            throws PinyinException {
        try {
            // Maps the format by constant name: every PinyinFormat constant needs a namesake in
            // jpinyin's enum, else valueOf throws IllegalArgumentException.
            return com.github.stuxuhai.jpinyin.PinyinHelper.convertToPinyinString(str, separator,
                    com.github.stuxuhai.jpinyin.PinyinFormat.valueOf(pinyinFormat.name()));
        } catch (com.github.stuxuhai.jpinyin.PinyinException e) {
            // Only the message is kept; the jpinyin cause and its stack trace are dropped.
            throw new PinyinException(e.getMessage());
        }
    }
}
