package com.lanvatia.cube.jpinyin;

/**
 * Formats of Hanzi pinyin.
 *
 */
public enum PinyinFormat {
    /**
     * With tone marks.
     */
    WITH_TONE_MARK,
    /**
     * Without tone marks.
     */
    WITHOUT_TONE,
    /**
     * With tone numbers.
     */
    WITH_TONE_NUMBER;
}
