package com.android.looedu.homework_lib.model;

/**
 * A student's exam paper (/exampaper/showStudentExamPaper). No field of it is read yet.
 */
public class StuExamPaper {
}
