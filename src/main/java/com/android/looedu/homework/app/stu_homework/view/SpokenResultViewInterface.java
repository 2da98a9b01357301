/*
 * View contract for spoken homework results: it lists OralHomeworkCorrectResult items, fills a
 * header from finished, total and error counts plus a total score, and opens two dialogs.
 */
package com.android.looedu.homework.app.stu_homework.view;

import android.support.annotation.NonNull;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.OralHomeworkCorrectResult;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;

import java.util.List;

public interface SpokenResultViewInterface extends BaseViewInterface{
    void initTitleBar();

    void showResult(List<OralHomeworkCorrectResult> list);

    void initHeader(int finishCount, int allCount,int errorCount,float totalScore);

    /**
     * msg is annotated NonNull, so callers must never pass null for it.
     */
    void showVoiceDialog(List<SpokenMaxScorePojo> spokenMaxScorePojos,@NonNull String msg);

    void showMyScoreDialog(String msg);
}
