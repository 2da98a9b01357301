/*
 * View contract for a contacts screen with a teacher list and a class group list, switched by an
 * indicator position.
 */
package com.android.looedu.homework.app.stu_homework.view;

import com.android.looedu.homework.app.stu_homework.model.ClassTeacherContactsJson;
import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.BaseGroupPojo;

import java.util.List;

public interface ContracViewInterface extends BaseViewInterface {
    void changeIndicator(int position);

    void updateTeaList(List<ClassTeacherContactsJson> teacherList);

    void updateGroupList(List<BaseGroupPojo> classList);

    /**
     * Opens a chat with a type, a target id and a group name.
     */
    void gotoChatActivity(int type, String targetId, String groupName);

    /**
     * Places a call to a phone number and also passes the teacher's name.
     */
    void callPhone(String phone, String teacherName);
}
