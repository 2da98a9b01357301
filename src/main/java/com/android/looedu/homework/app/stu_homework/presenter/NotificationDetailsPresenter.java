/*
 * Loads one detail record, either a notification or an educational-info item, shows it, and lets
 * the user toggle its favorite state. Both detail requests feed one subscriber that caches the
 * reply in mInformationDetails. The no-argument collectionNotification reads that cache and routes
 * by informationType to the notification or edu-info favorite call. An "OK" reply flips the cached
 * flag locally, then showIsCollection lets the view re-read isCollection. So setInformationType
 * and a finished detail load must come before a collection request, and the view must be an
 * Activity because every toast casts it.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.netService.EduInfoService;
import com.android.looedu.homework.app.stu_homework.netService.NotificationService;
import com.android.looedu.homework.app.stu_homework.view.NotificationDetailsViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.EduInfoCreateVo;
import com.android.looedu.homework_lib.model.InformationDetails;
import com.android.looedu.homework_lib.model.NotificationUpdateVo;
import com.android.looedu.homework_lib.util.Logger;

import rx.Subscriber;

public class NotificationDetailsPresenter extends BasePresenter{
	private String TAG = "NotificationDetailsPresenter";
	private NotificationDetailsViewInterface view;
	/**
	 * Set by the detail subscriber's onNext and null until then; after a confirmed favorite change
	 * its flag is toggled in place rather than reloaded.
	 */
	private InformationDetails mInformationDetails;
    //信息类型,1表示通知详情，2表示教育资讯详情
	private int informationType;

	public NotificationDetailsPresenter(NotificationDetailsViewInterface view) {
		this.view = view;
	}

	/**
	 * Both detail requests share getDetailSubscriber, so either kind of reply is cached and shown
	 * the same way.
	 */
	public void getNotificationDetails(String notificationId){
		addSubscription(NotificationService.getInstance().getNotificationDetails(getDetailSubscriber(),
				notificationId, null));
	}

    public void getEduInfoDetail(String eduInfoId) {
        addSubscription(EduInfoService.getInstance().getEduInfoDetail(eduInfoId,getDetailSubscriber()));
    }

	public void collectionNotification(String notificationId, String favoriteFlag){
		// Inverts the current flag into the requested one: "0" asks for "1" (favorite), and any
		// other value, "1" or null included, asks for "0".
		String flag = "0".equals(favoriteFlag)?"1":"0";
		addSubscription(NotificationService.getInstance().collectionNotification(
				getCollectionSubscription(), notificationId, flag, null));
	}

    public void collectEduInfo(String eduInfoId, String favoriteFlag) {
        String flag = "0".equals(favoriteFlag)?"1":"0";
        // As for a notification, an "OK" answer flips the cached favorite flag and the view shows
        // it; a failure is told to the user.
        addSubscription(EduInfoService.getInstance().collect(eduInfoId,flag,new Subscriber<EduInfoCreateVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Toast.makeText(((Activity)view), "收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(EduInfoCreateVo eduInfoCreateVo) {
                // The message value is upper-cased so "ok" also counts; the flag is flipped only
                // on OK, but the view is refreshed either way.
                if ("OK".equals(eduInfoCreateVo.getMessage().getValue().toUpperCase())){
                    mInformationDetails.setFavoriteFlag(mInformationDetails.getFavoriteFlag() == 0 ? 1 : 0);
                }
                view.showIsCollection();
            }
        }));
    }

	/**
	 * onStart shows the dialog before the request runs and onCompleted dismisses it; onError also
	 * dismisses it, then closes the screen because there is nothing to show.
	 */
	private Subscriber<InformationDetails> getDetailSubscriber() {
		return new Subscriber<InformationDetails>(){
			@Override
			public void onStart() {
				Logger.i(TAG,"getDetailSubscriber onStart");
				view.showDialog();
			}

			@Override
			public void onCompleted() {
				Logger.i(TAG,"getDetailSubscriber onCompleted");
				view.dismissDialog();
			}

			@Override
			public void onError(Throwable e) {
				Logger.i(TAG,"getDetailSubscriber onError---ErrorMsg:" + e.getStackTrace());
				e.printStackTrace();
				view.dismissDialog();
				Toast.makeText(((Activity)view), "获取详情失败，请检查您的网络或稍后再试！", Toast.LENGTH_SHORT).show();
				view.finishActivity();
			}

			@Override
			public void onNext(InformationDetails informationDetailPojo) {
				// Cached so later favorite toggles and isCollection work on this record.
				mInformationDetails = informationDetailPojo;
				view.showInformationDetails(informationDetailPojo);
			}
		};
	}

	/**
	 * A null reply counts as a failure and toasts; a non-OK reply leaves the flag as it was but
	 * still refreshes the view.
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
						mInformationDetails.setFavoriteFlag(mInformationDetails.getFavoriteFlag() == 0 ? 1 : 0);
					}
					view.showIsCollection();
				}else {
					Toast.makeText(((Activity)view), "收藏失败，请稍后再试！", Toast.LENGTH_SHORT).show();
				}
			}
		};
	}

    /**
     * Passes the current flag as a string and the overloads invert it: flag 1 becomes "1", which
     * requests "0".
     */
    public void collectionNotification() {
		int informationType = getInformationType();
		if (informationType == 1){
			if (mInformationDetails != null){
				String notificationId = mInformationDetails.getId();
				int favoriteFlag = mInformationDetails.getFavoriteFlag();
				collectionNotification(notificationId, String.valueOf(favoriteFlag));
			}
		}else if (informationType == 2){
			if (mInformationDetails != null){
				String eduInfoId = mInformationDetails.getId();
				int favoriteFlag = mInformationDetails.getFavoriteFlag();
				collectEduInfo(eduInfoId,favoriteFlag+"");
			}
		}
    }

	/**
	 * False while no detail is loaded; any nonzero flag counts as favorited.
	 */
	public boolean isCollection() {
		boolean result = false;
		if (mInformationDetails != null){
			int favoriteFlag = mInformationDetails.getFavoriteFlag();
			result = favoriteFlag != 0;
		}
		return result;
	}

	public int getInformationType() {
		return informationType;
	}

	public void setInformationType(int informationType) {
		this.informationType = informationType;
	}
}
