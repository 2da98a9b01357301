package com.android.looedu.homework.app.stu_homework.model.spoken;

/**
 * Nested part of the engine's result JSON; the app reads none of its values.
 */
public class CentenceSpokenRhythm {

}
