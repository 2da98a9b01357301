package com.android.looedu.homework_lib.base;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * The open activities, in the order they were created (BaseActivity adds and removes itself).
 */
public class AtyContainer {

    private static AtyContainer instance = new AtyContainer();
    private List<Activity> activityStack = new LinkedList<Activity>();

    private AtyContainer() {
    }

    public static AtyContainer getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public boolean hasActivity(Class<?> cls) {
        return getActivity(cls) != null;
    }

    /**
     * The latest open activity of that class, or null.
     */
    public Activity getActivity(Class<?> cls) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every open activity but the given one.
     */
    public void finishOtherActivity(Activity current) {
        for (Activity activity : new LinkedList<Activity>(activityStack)) {
            if (activity != current) {
                activity.finish();
                activityStack.remove(activity);
            }
        }
    }
}
