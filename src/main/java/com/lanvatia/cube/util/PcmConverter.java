package com.lanvatia.cube.util;

/**
 * 16-bit PCM samples to bytes, little-endian as the engine reads them.
 */
public final class PcmConverter {

    private PcmConverter() {
    }

    public static byte[] shortsToBytes(short[] shorts) {
        byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0; i < shorts.length; i++) {
            // Low byte first: the sample 0x1234 becomes bytes 0x34, 0x12.
            bytes[2 * i] = (byte) (shorts[i] & 0xff);
            // The shift keeps the sign bits; & 0xff drops them.
            bytes[2 * i + 1] = (byte) ((shorts[i] >> 8) & 0xff);
        }
        return bytes;
    }
}
