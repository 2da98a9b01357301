package com.android.looedu.homework_lib.model;

/**
 * A member of a custom contact group (/group/custom_users). No field of it is read yet.
 */
public class LoginUserPojo {
}
