/*
 * Callback that reports a parse status together with a frame index.
 */
package com.android.looedu.homework_chat.d3View.gifView;

public interface GifAction {
	public void parseOk(boolean parseStatus, int frameIndex);

}
