/*
 * Carries no data, so only the object's class conveys anything.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import java.io.Serializable;

public class ClearEditEventType implements Serializable {

    public ClearEditEventType() {

    }
}
