/*
 * Lists and searches notifications and reacts to list events posted on RxBus. The constructor
 * subscribes to NotificationEventType, and each event stores the list and position it carries.
 * Type 1 opens the detail screen and type 2 sends a favorite toggle. A successful toggle flips the
 * flag on the stored list entry at the stored position and pushes the whole list back to the view.
 * Both fetch methods ask for Integer.MAX_VALUE items with the "1" argument. The search variant
 * adds the text and a begin time. The view must be an Activity, since toasts and intents cast it.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.EventType.NotificationEventType;
import com.android.looedu.homework.app.stu_homework.activity.NotificationDetailsActivity;
import com.android.looedu.homework.app.stu_homework.netService.NotificationService;
import com.android.looedu.homework.app.stu_homework.utils.DateUtils;
import com.android.looedu.homework.app.stu_homework.view.NotificationViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.NotificationContentForWx;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.model.WxNListResult;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.util.RxUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Subscriber;

public class NotificationPresenter extends BasePresenter{
	private String TAG = "NotificationPresenter";
	private NotificationViewInterface view;
	/**
	 * Both this and position are overwritten by every bus event and read when a favorite reply
	 * arrives, so an event landing before that reply redirects which entry gets flipped.
	 */
	private List<NotificationContentForWx> notificationList;
	private int position;

	public NotificationPresenter(NotificationViewInterface view) {
		this.view = view;
		init();
	}

	private void init() {
		addSubscription(RxBus.getInstance().tObservable(NotificationEventType.class)
				.compose(RxUtil.<NotificationEventType>rxSchedulerHelper()).subscribe(getSubscriber()));
	}

	/**
	 * Requests every notification with no search text and no begin time.
	 */
	public void getNotifications(){
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date timesMonthmorning = DateUtils.getTimesMonthmorning();
		String preBeginTime = sdf.format(timesMonthmorning);
		addSubscription(NotificationService.getInstance().getNotifications(getNotificationSubscriber(),
				null, Integer.MAX_VALUE, null, null, null, "1", null, null));
	}

	/**
	 * Same request, narrowed by the search text and a begin time formatted from
	 * DateUtils.getLastMonthMoring(-6).
	 */
	public void getNotifications(String searchStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date timesMonthmorning = DateUtils.getLastMonthMoring(-6);
		String preBeginTime = sdf.format(timesMonthmorning);
		addSubscription(NotificationService.getInstance().getNotifications(getNotificationSubscriber(),
				null, Integer.MAX_VALUE, searchStr, preBeginTime, null, "1", null, null));
	}

	public void collectionNotification(String notificationId, String favoriteFlag){
		String flag = "0".equals(favoriteFlag)?"1":"0";
		addSubscription(NotificationService.getInstance().collectionNotification(
				getCollectionSubscription(), notificationId, flag, null));
	}

	/**
	 * Errors and null or empty results both reach the view as updateNotificationList(null), so the
	 * view handles a single "nothing to show" case.
	 */
	private Subscriber<WxNListResult> getNotificationSubscriber() {
		return new Subscriber<WxNListResult>(){
			@Override
			public void onStart() {
				super.onStart();
				Logger.i(TAG,"getNotifications onStart");
				view.showDialog();
			}
			@Override
			public void onCompleted() {
				Logger.i(TAG,"getNotifications onCompleted");
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				Logger.i(TAG,"getNotifications onError---ErrorMsg:" + e.getStackTrace());
				view.dismissDialog();
				view.updateNotificationList(null);
			}

			@Override
			public void onNext(WxNListResult wxNListResult) {
				if (wxNListResult==null || wxNListResult.getNotificationContentForWxList()==null || wxNListResult.getNotificationContentForWxList().size()<=0){
					view.updateNotificationList(null);
					return;
				}
				Logger.i(TAG,"getNotifications onNext---count:"+wxNListResult.getNotificationContentForWxList().size());
				view.updateNotificationList(wxNListResult.getNotificationContentForWxList());
			}
		};
	}

	/**
	 * Only an "OK" reply changes anything; a null or non-OK reply leaves the list and view
	 * untouched, and only a thrown error is reported with a toast.
	 */
	private Subscriber<NotificationUpdateVo> getCollectionSubscription() {
		return new Subscriber<NotificationUpdateVo>(){
			@Override
			public void onCompleted() {
				Logger.i(TAG,"getCollectionSubscription onCompleted");
			}

			@Override
			public void onError(Throwable e) {
				Logger.i(TAG,"getCollectionSubscription onError---ErrorMsg:" + e.getStackTrace());
				e.printStackTrace();
				Toast.makeText(((Activity)view), "收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(NotificationUpdateVo notificationUpdateVo) {
				if (notificationUpdateVo!=null){
					Logger.i(TAG,notificationUpdateVo.getMessage().toString());
					if ("OK".equals(notificationUpdateVo.getMessage().getValue().toUpperCase())){
						// Uses the list and position saved from the event that triggered the
						// toggle, not a fresh copy from the server.
						NotificationContentForWx notificationContentForWx = notificationList.get(position);
						notificationContentForWx.setFavoriteFlag(notificationContentForWx.getFavoriteFlag() == 0 ? 1 : 0);
						view.updateNotificationList(notificationList);
					}
				}
			}
		};
	}

	private Subscriber<NotificationEventType> getSubscriber() {
		return new Subscriber<NotificationEventType>(){
			@Override
			public void onCompleted() {
				Logger.i(TAG,"NotificationEventType onCompleted");
			}

			@Override
			public void onError(Throwable e) {
				Logger.i(TAG,"NotificationEventType onError");
			}

			@Override
			public void onNext(NotificationEventType type) {
				// A null event is ignored before any field is overwritten.
				if (type == null){
					return;
				}
				int type1 = type.getType();
				position = type.getPosition();
				NotificationContentForWx notification = type.getNotification();
				notificationList = type.getNotyficationList();
				switch (type1) {
					case 1://点击
						if (notification != null){
							String notificationId = notification.getNotificationId();
							// An empty or null id shows a toast instead of opening the detail
							// screen.
							if (!TextUtils.isEmpty(notificationId)){
								Intent intent = new Intent(((Activity)view),NotificationDetailsActivity.class);
                                // Type 1 selects the notification branch of the detail screen's
                                // favorite handling.
                                intent.putExtra("extra_information_type",1);
								intent.putExtra("extra_notification_id",notificationId);
								((Activity)view).startActivity(intent);
							}else {
								Toast.makeText(((Activity)view), "获取通知详情失败！", Toast.LENGTH_SHORT).show();
							}
						}
						break;
					case 2://收藏
						String notificationId = notification.getNotificationId();
						int favoriteFlag = notification.getFavoriteFlag();
						// The current flag is sent as a string and the overload inverts it, so
						// flag 0 requests "1".
						collectionNotification(notificationId,String.valueOf(favoriteFlag));
						break;
				}
			}
		};
	}

	public void search() {
		String searchStr = view.getSearchStr();
		// Only a null search string skips the request; an empty string still runs a search.
		if (searchStr != null){
			getNotifications(searchStr);
		} 
	}
}
