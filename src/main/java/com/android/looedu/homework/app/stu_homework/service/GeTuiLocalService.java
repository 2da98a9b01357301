package com.android.looedu.homework.app.stu_homework.service;

import com.igexin.sdk.PushService;

/**
 * The app's GeTui push service: the SDK's PushService as it is, handed to PushManager.initialize.
 */
public class GeTuiLocalService extends PushService {
}
