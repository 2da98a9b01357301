/*
 * Extends JCVideoPlayerStandard so a host can react to two events: a tap on the start control and
 * automatic completion of playback. A tap on the thumbnail only toggles the on-screen controls
 * instead of going through the parent's click handling. Each callback is optional and holds at
 * most one listener.
 */
package com.android.looedu.homework.app.stu_homework.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.android.looedu.homework.app.stu_homework.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class MyVideoPlayer extends JCVideoPlayerStandard {

    private OnStartClickListener startClicklistener;
    private OnCompletListener completListener;

    public MyVideoPlayer(Context context) {
        super(context);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        // Thumbnail clicks skip super.onClick entirely, so none of the parent's thumbnail handling
        // runs.
        if (i == R.id.thumb) {
            onClickUiToggle();
        } else {
            super.onClick(view);
            // The start listener fires only after the parent has handled the click, so it sees
            // whatever state change that click produced.
            if (R.id.start == i) {
                if (startClicklistener != null) {
                    startClicklistener.onStartClick();
                }
            }
        }
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        startClicklistener = listener;
    }

    public interface OnStartClickListener {
        /**
         * 当点击start时的回调方法。
         */
        void onStartClick();
    }

    public void setOnCompletListener(OnCompletListener listener) {
        completListener = listener;
    }

    public interface OnCompletListener {
        void onComplet();
    }


    @Override
    public void onAutoCompletion() {
        // The parent's completion handling runs first and the listener is notified afterwards.
        super.onAutoCompletion();
        if (completListener != null) {
            completListener.onComplet();
        }
    }

}
