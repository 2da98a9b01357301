/*
 * Holds the push SDK permission string declared for this application id.
 */
package com.android.looedu.homework.app.stu_homework;

public final class Manifest {
  public static final class permission {
    public static final String yhzx = "getui.permission.GetuiService.com.android.looedu.homework.app.stu_homework.yhzx";
  }
}
