/*
 * Turns integer answer codes into answer text. The two letter methods read the code as a set of
 * bits, from bit 0 for A to bit 14 for O, and append letters in ascending order. The third maps
 * the codes 1, 2 and 3 to fixed strings. In all three, -1 and codes with no recognised part give
 * an empty string.
 */
package com.android.looedu.homework_lib.util;

/**
 * 客观题正确答案转换工具类
 */
public class ObjectiveAnswerUtils {
    /**
     * @param content 按位表示选项的整型正确答案
     */
    public static String getDanxuanAnswer(int content) {
        String danxuanResult = "";
        // -1 is checked first because in two's complement it has every bit set and would otherwise
        // give ABCDEFGHIJKLMNO. For example, 5 = 1 + 4 gives AC, and 0 gives an empty string. Bits
        // 15 and up are ignored, so 32768 also gives an empty string.
        if (-1 != content) {
            // Each test masks one bit. The letters come out in bit order, so the result is always
            // sorted.
            if ((content & 1) == 1)
                danxuanResult += "A";
            if ((content & 2) == 2)
                danxuanResult += "B";
            if ((content & 4) == 4)
                danxuanResult += "C";
            if ((content & 8) == 8)
                danxuanResult += "D";
            if ((content & 16) == 16)
                danxuanResult += "E";
            if ((content & 32) == 32)
                danxuanResult += "F";
            if ((content & 64) == 64)
                danxuanResult += "G";
            if ((content & 128) == 128)
                danxuanResult += "H";
            if ((content & 256) == 256)
                danxuanResult += "I";
            if ((content & 512) == 512)
                danxuanResult += "J";
            if ((content & 1024) == 1024)
                danxuanResult += "K";
            if ((content & 2048) == 2048)
                danxuanResult += "L";
            if ((content & 4096) == 4096)
                danxuanResult += "M";
            if ((content & 8192) == 8192)
                danxuanResult += "N";
            if ((content & 16384) == 16384)
                danxuanResult += "O";
        }
        return danxuanResult;
    }

    public static String getDuoxuanAnswer(int content) {
        String duoxuanResult = "";
        // Decodes exactly as getDanxuanAnswer does: same bits, same letters, same order. For
        // example, 10 = 2 + 8 gives BD.
        if (-1 != content) {
            if ((content & 1) == 1) {
                duoxuanResult += "A";
            }
            if ((content & 2) == 2) {
                duoxuanResult += "B";
            }
            if ((content & 4) == 4) {
                duoxuanResult += "C";
            }
            if ((content & 8) == 8) {
                duoxuanResult += "D";
            }
            if ((content & 16) == 16) {
                duoxuanResult += "E";
            }
            if ((content & 32) == 32) {
                duoxuanResult += "F";
            }
            if ((content & 64) == 64) {
                duoxuanResult += "G";
            }
            if ((content & 128) == 128) {
                duoxuanResult += "H";
            }
            if ((content & 256) == 256) {
                duoxuanResult += "I";
            }
            if ((content & 512) == 512) {
                duoxuanResult += "J";
            }
            if ((content & 1024) == 1024) {
                duoxuanResult += "K";
            }
            if ((content & 2048) == 2048) {
                duoxuanResult += "L";
            }
            if ((content & 4096) == 4096) {
                duoxuanResult += "M";
            }
            if ((content & 8192) == 8192) {
                duoxuanResult += "N";
            }
            if ((content & 16384) == 16384) {
                duoxuanResult += "O";
            }
        }
        return duoxuanResult;
    }

    public static String getPanduanAnswer(int content) {
        String panduanResult = "";
        // Compares whole values, not bits. 1 and 2 each give one mark, and 3, which is 1 and 2
        // together, gives both joined. Any other value, such as 0 or 4, gives an empty string.
        if (-1 != content) {
            if (1 == content) {
                panduanResult = "对";
            } else if (2 == content) {
                panduanResult = "错";
            } else if (3 == content) {
                panduanResult = "对错";
            }
        }
        return panduanResult;
    }
}
