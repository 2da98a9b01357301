/*
 * Callback that receives a string path when a GIF is clicked.
 */
package com.android.looedu.homework_chat.d3View.expression;

public interface ExpressionListener {
	public void clickGif(String gifPath);
}
