/*
 * Checks how bit-set answers become letters or true/false marks, and that -1 (unanswered) gives an
 * empty string.
 */
package com.android.looedu.homework_lib.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The objective answers travel as bit sets (A = 1, B = 2, C = 4 ...) and are shown as letters.
 */
public class ObjectiveAnswerUtilsTest {

    @Test
    public void choiceBitsBecomeLettersInOrderAndUnansweredIsEmpty() {
        // 11 = 1 + 2 + 8 sets bits 0, 1 and 3, giving A, B and D in ascending order; 16384 is bit
        // 14, the fifteenth letter, O.
        assertEquals("ABD", ObjectiveAnswerUtils.getDuoxuanAnswer(11));
        assertEquals("C", ObjectiveAnswerUtils.getDanxuanAnswer(4));
        assertEquals("O", ObjectiveAnswerUtils.getDanxuanAnswer(16384));
        assertEquals("", ObjectiveAnswerUtils.getDuoxuanAnswer(-1));
    }

    @Test
    public void trueFalseAnswerIsRightWrongOrBoth() {
        assertEquals("对", ObjectiveAnswerUtils.getPanduanAnswer(1));
        assertEquals("错", ObjectiveAnswerUtils.getPanduanAnswer(2));
        // 3 sets both bits, so both marks appear, true first.
        assertEquals("对错", ObjectiveAnswerUtils.getPanduanAnswer(3));
        assertEquals("", ObjectiveAnswerUtils.getPanduanAnswer(-1));
    }
}
