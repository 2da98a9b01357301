/*
 * Static bridge to native MP3 encoding calls, with one Java overload that supplies a default
 * quality.
 */
package com.android.looedu.homework.app.stu_homework.utils.lame;

public class SimpleLame {
	
	public static void init (int inSamplerate, int outChannel, int outSamplerate, int outBitrate)
	{
		// Fills in quality 7 when the caller gives none.
		init(inSamplerate, outChannel, outSamplerate, outBitrate, 7);
	}
	
	public static native void init (int inSamplerate, int outChannel, int outSamplerate, int outBitrate, int quality);
	
	public static native int encode (short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);
	
	public static native int flush (byte[] mp3buf);
	
	public static native void close ();
}
