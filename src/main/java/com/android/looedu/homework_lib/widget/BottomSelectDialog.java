/*
 * Abstract dialog with two option buttons and a cancel button, laid out full width at the bottom
 * of the screen. Subclasses supply the actions for the two options. Constructor texts replace the
 * layout's defaults only when they are non-empty. Any button closes the dialog, and an option's
 * callback runs before the dialog closes.
 */
package com.android.looedu.homework_lib.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

public abstract class BottomSelectDialog extends Dialog implements View.OnClickListener{

	private TextView topButton;
	private TextView bottomButton;
	private TextView cancle;//取消按钮

	private Activity activity;
	/**
	 * Leaves the three texts null, so the layout's own button labels are kept.
	 */
	public BottomSelectDialog(Activity activity) {
		super(activity, R.style.BottomSelectDialogStyle);
		this.activity = activity;
	}

	private String topStr,bottomStr,cancleStr;
	public BottomSelectDialog(Activity context,String topStr, String bottomStr,String cancleStr) {
		super(context, R.style.BottomSelectDialogStyle);
		this.activity=context;
		this.topStr=topStr;
		this.bottomStr=bottomStr;
		this.cancleStr=cancleStr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottom_select_dialog);
		
		topButton = (TextView) findViewById(R.id.top_button);
		bottomButton = (TextView) findViewById(R.id.bottom_button);
		cancle=(TextView)findViewById(R.id.cancel);
		
		if(!TextUtils.isEmpty(topStr)){
			topButton.setText(topStr);
		}
		
		if(!TextUtils.isEmpty(bottomStr)){
			bottomButton.setText(bottomStr);
		}

		if(!TextUtils.isEmpty(cancleStr)){
			cancle.setText(cancleStr);
		}

		bottomButton.setOnClickListener(this);
		topButton.setOnClickListener(this);
		cancle.setOnClickListener(this);

		
		// Window attributes are set after the content view is in place; the activity given to the
		// constructor supplies the screen height.
		setViewLocation();
		setCanceledOnTouchOutside(true);
	}

	public abstract void onTopButtonClick();
	public abstract void onBottomButtonClick();
	/**
	 * 设置dialog显示的位置
	 */
	private void setViewLocation() {
		//获取屏幕高度
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels; 
		
		Window window = getWindow(); // 得到对话框窗口
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The vertical offset is the full screen height in pixels, and the width is MATCH_PARENT
		// so the buttons span the screen.
		wl.y = height;
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		onWindowAttributesChanged(wl);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		// The callback runs first and cancel() follows; cancel also fires any registered
		// OnCancelListener before dismissing.
		if (id == R.id.top_button) {
			onTopButtonClick();
			cancel();
		} else if (id == R.id.bottom_button) {
			onBottomButtonClick();
			cancel();
		} else if (id == R.id.cancel) {
			cancel();
		}
	}

}
