/*
 * Callback that gets a result code and a file path when a recording finishes.
 */
package com.android.looedu.homework.app.stu_homework.utils.lame;

public interface MediaRecorderListener {

	public void onRecorderFinish(int resultCode,String path);

}
