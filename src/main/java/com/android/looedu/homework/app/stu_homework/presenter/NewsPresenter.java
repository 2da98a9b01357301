package com.android.looedu.homework.app.stu_homework.presenter;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.netService.EduInfoService;
import com.android.looedu.homework.app.stu_homework.view.NewsViewInterface;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.model.EduInfoListVo;
import com.android.looedu.homework_lib.util.TimeUtil;

import java.util.Date;

import rx.Subscriber;

/**
 * Presenter for the news tabs. One request is made per tab switch; the reply is stored in the slot
 * of the tab it was requested for.
 */
public class NewsPresenter extends BasePresenter{
    public static final String AREA_TYPE = "01";//地区类型
    public static final String SCHOOL_TYPE = "02";
    public static final String CLASS_TYPE = "03";
    private int countSize = 10;
    private String lastTime;
    private EduInfoListVo areaData;
    private EduInfoListVo schoolData;
    private EduInfoListVo classData;
    private String currentEduInfoType = CLASS_TYPE;
    private NewsViewInterface view;

    public NewsPresenter(NewsViewInterface view) {
        this.view = view;
        init();
    }

    /**
     * 标签点击事件
     * @param type 01:地方 02:学校动态 03:教学之窗
     */
    public void tabClick(String type) {
        // Clicking the tab already shown does nothing; only a change of type triggers a new
        // request.
        if (!currentEduInfoType.equals(type)){
            this.currentEduInfoType = type;
            getData();
        }
    }

    public void init(){
        // The timestamp is taken once at construction; later tab switches reuse it, so every tab
        // is queried against the same moment.
        lastTime = TimeUtil.formatForRequest(new Date());
        getData();
    }

    private void getData(){
        view.showDialog();
        // The subscription is registered with the base presenter so it is tied to the presenter's
        // lifetime instead of leaking the view.
        addSubscription(EduInfoService.getInstance().getEduInfoByType(lastTime,countSize,
                currentEduInfoType, App.userModel.getUserId(),App.userModel.getSchoolId(),getEduInfoSubscriber()));
    }

    private Subscriber<EduInfoListVo> getEduInfoSubscriber() {
        final String requestType = currentEduInfoType;
        return new Subscriber<EduInfoListVo>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                view.dismissDialog();
                e.printStackTrace();
            }

            @Override
            public void onNext(EduInfoListVo eduInfoListVo) {
                view.dismissDialog();
                // The slot is chosen by the type the reply was requested for, and the view is only
                // updated if that tab is still current.
                if (requestType.equals(AREA_TYPE)){
                    areaData = eduInfoListVo;
                }else if (requestType.equals(SCHOOL_TYPE)){
                    schoolData = eduInfoListVo;
                }else if (requestType.equals(CLASS_TYPE)){
                    classData = eduInfoListVo;
                }
                if (requestType.equals(currentEduInfoType)){
                    view.updateView(eduInfoListVo);
                }
            }
        };
    }
}
