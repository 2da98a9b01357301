/*
 * ListView with a refresh header that is hidden by a negative top padding equal to the header's
 * measured height. Dragging down while the first item is visible shrinks that negative padding.
 * The state switches between pull and release as the padding crosses zero, and the arrow rotates
 * at each switch. Releasing in the release state enters refreshing: the header is pinned fully
 * open, a progress bar replaces the arrow and the listener is called. Refreshing lasts until the
 * owner calls onRefreshComplete, and while it lasts drags only scroll the list.
 */
package com.android.looedu.homework_lib.widget;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.looedu.homework_lib.R;

/**
 * 下拉刷新listview,
 */
public class PullToRefreshListView extends ListView {

	private static final int STATE_PULL_TO_REFRESH = 0;//下拉刷新
	private static final int STATE_RELEASE_REFRESH = 1;//松开刷新
	private static final int STATE_REFRESHING = 2;//正在刷新
	private TextView mTv_state ,mTvTime;
	private ImageView mIv_arrow;
	private ProgressBar mProgress_bar;
	private View mHeadview;
	/**
	 * Natural header height; its negative value is the padding that hides the header.
	 */
	private int mMeasuredHeight;
	private int currentState = STATE_PULL_TO_REFRESH;
	private int headerViewHeight;
	private RotateAnimation upAnim;
	private RotateAnimation downAnim;
	private float downY;
	OnRefreshingListener mOnRefreshingListener;

	public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullToRefreshListView(Context context) {
		super(context);
		init();
	}


	/**
	 * 头布局初始化
	 */
	private void init() {

		mHeadview = LayoutInflater.from(getContext()).inflate(R.layout.header, null);
		//在lv添加一个头布局，这样就显示在最顶部了
		addHeaderView(mHeadview);
		mIv_arrow = (ImageView) mHeadview.findViewById(R.id.iv_arrow);
		mProgress_bar = (ProgressBar) mHeadview.findViewById(R.id.pb);
		showRefreshingProgressBar(false);
		mTv_state = (TextView) mHeadview.findViewById(R.id.tv_state);
		mTvTime = (TextView) mHeadview.findViewById(R.id.tv_time);

		//重新计算并测量头布局宽高
		mHeadview.measure(0, 0);
		//获取测量后的头布局高
		mMeasuredHeight = mHeadview.getMeasuredHeight();
		//隐藏头布局
		hideHeaderView();

		// up turns the arrow 0 → -180 and down continues -180 → -360, back to the original look.
		// fillAfter keeps each end angle between drags.
		upAnim = createRotateAnim(0, -180);
		downAnim = createRotateAnim(-180, -360);

	}

	/**
	 * 创建旋转动画
	 */
	private RotateAnimation createRotateAnim(float fromDegrees, float toDegrees) {
		int pivotXType = Animation.RELATIVE_TO_SELF;
		int pivotYType = Animation.RELATIVE_TO_SELF;
		float pivotXValue = 0.5f;
		float pivotYValue = 0.5f;
		RotateAnimation ra = new RotateAnimation(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
		ra.setDuration(300);
		ra.setFillAfter(true);
		return ra;
	}

	/**
	 * 隐藏头布局,不是看不到,是上移到界面外
	 */
	private void hideHeaderView() {
		//设置头布局内边距
		int paddingTop = -mMeasuredHeight;
		setHeaderViewPaddingTop(paddingTop);
		// The time label is refreshed on every hide, so it shows when the header was last
		// collapsed.
		String data = DateFormat.getDateFormat(getContext()).format(System.currentTimeMillis());
		String time = DateFormat.getTimeFormat(getContext()).format(System.currentTimeMillis());
		mTvTime.setText(data+"  "+time);
	}


	/**
	 * 设置头布局内边距
	 */
	private void setHeaderViewPaddingTop(int paddingTop) {

		mHeadview.setPadding(0, paddingTop, 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean b = true;
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (currentState == STATE_REFRESHING) {
					return super.onTouchEvent(ev);
				}
				// Example with a 120 px header: a 50 px drag gives padding -70 and pull state; a
				// 150 px drag gives padding 30 and release state. The state checks below make each
				// animation start only on a crossing, not on every move.
				int fingerMoveDistanceY = (int) (ev.getY() - downY);//表示手指移动距离
				if (fingerMoveDistanceY > 0 && getFirstVisiblePosition() == 0) {
					//设置头布局内边距
					int paddingTop = -mMeasuredHeight + fingerMoveDistanceY;

					setHeaderViewPaddingTop(paddingTop);
					if (paddingTop < 0 && currentState != STATE_PULL_TO_REFRESH) {
						currentState = STATE_PULL_TO_REFRESH;
						mTv_state.setText("下拉刷新");
						mIv_arrow.startAnimation(downAnim);
						showRefreshingProgressBar(false);
					} else if (paddingTop >= 0 && currentState != STATE_RELEASE_REFRESH) {
						currentState = STATE_RELEASE_REFRESH;
						mTv_state.setText("松开刷新");
						mIv_arrow.startAnimation(upAnim);
						showRefreshingProgressBar(false);
					}

					// Consuming the move keeps the list from scrolling while the header is being
					// pulled.
					return b;
				}//else 跟super.onTouchEvent一样
				break;
			case MotionEvent.ACTION_UP:

				// In the refreshing state nothing happens here, so the header stays open until
				// onRefreshComplete.
				if (currentState == STATE_RELEASE_REFRESH) {
					currentState = STATE_REFRESHING;
					mTv_state.setText("正在刷新");
					showRefreshingProgressBar(true);
					showHeaderView();
					if (mOnRefreshingListener != null) {
						//接口回调方法
						mOnRefreshingListener.onRefreshing();
					}
				} else if (currentState == STATE_PULL_TO_REFRESH) {
					// Releasing before the threshold snaps the header shut without calling the
					// listener.
					hideHeaderView();
				}

				break;
		}
		// Down, up and moves that aren't pulling still reach ListView so clicks and scrolling
		// work.
		b = super.onTouchEvent(ev);
		return b;
	}

	/**
	 * 显示HeaderView
	 */
	private void showHeaderView() {
		int paddingTop = 0;
		setHeaderViewPaddingTop(paddingTop);
	}

	/**
	 * 显示ProgressBar/箭头
	 */
	private void showRefreshingProgressBar(boolean showProgressBar) {
		mProgress_bar.setVisibility(showProgressBar ? VISIBLE : GONE);
		mIv_arrow.setVisibility(showProgressBar ? GONE : VISIBLE);
		if (showProgressBar) {
			// Clearing the fill-after rotation means the arrow starts unrotated on the next pull.
			mIv_arrow.clearAnimation();
		}
	}

	//给外界提供接口方法
	public void setOnRefreshingListener(OnRefreshingListener onRefreshingListener) {
		this.mOnRefreshingListener = onRefreshingListener;
	}

	public interface OnRefreshingListener {
		void onRefreshing();//正在刷新,这里写调用刷新的方法
	}

	/**
	 * 刷新成功重置状态
	 */
	public void onRefreshComplete() {
		// Hides the header, returns to the pull state and swaps the progress bar back for the
		// arrow; until this is called, pulls are ignored.
		hideHeaderView();
		currentState = STATE_PULL_TO_REFRESH;
		showRefreshingProgressBar(false);
	}
}
