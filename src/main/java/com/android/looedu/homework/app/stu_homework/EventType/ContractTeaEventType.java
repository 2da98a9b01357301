/*
 * Holds a teacher contact entry and an int action code, so one event can tell the message action
 * apart from the call action on the same teacher.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;

import java.io.Serializable;

public class ContractTeaEventType implements Serializable {
    private int type;

    private ClassTeacherContactsJson teacher;

    /**
     * Codes for the type field are 1 for the message action and 2 for the call action. The
     * constructor accepts any int unchecked.
     */
    public static final int MSG_CLICK_TYPE = 1;
    public static final int CALL_CLICK_TYPE = 2;

    public ContractTeaEventType(int type, ClassTeacherContactsJson teacher) {
        this.type = type;
        this.teacher = teacher;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ClassTeacherContactsJson getTeacher() {
        return teacher;
    }

    public void setTeacher(ClassTeacherContactsJson teacher) {
        this.teacher = teacher;
    }
}
