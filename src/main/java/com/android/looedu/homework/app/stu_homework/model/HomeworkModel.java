/*
 * Makes the library's HomeworkModel available under this app's model package, adding nothing to
 * it.
 */
package com.android.looedu.homework.app.stu_homework.model;

public class HomeworkModel extends com.android.looedu.homework_lib.model.HomeworkModel {
}
