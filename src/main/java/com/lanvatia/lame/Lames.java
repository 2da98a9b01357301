/*
 * Holds the single instance of a class whose native methods come from the mp3lame library, which
 * is loaded once during class initialization, before any native call can run.
 */
package com.lanvatia.lame;

final class Lames {
	private static Lames instance;
	static {
		System.loadLibrary("mp3lame");
		instance = new Lames();
	}
	
	public static Lames getInstance() {
		return instance;
	}
	
	private Lames() {}
	
	/**
	 * lame编码初始化
	 * @param inChannel 输入音频声道 
	 * @param quality 质量(0 - 9 0为最好, 最慢; 9最差, 最快)
	 */
	protected native void init(int inSamplerate, int inChannel, int outSamplerate, int outBitrate, int quality);
	protected native void close();
	
	protected native int encode(short[] buffer_l, short[] buffer_r, final int samples, byte[] mp3buf);
	
	protected native int flush(byte[] mp3buf);
}
