/*
 * Stand-in for yanzhenjie Album's com.yanzhenjie.album.AlbumWrapper (an image picker, not served by any
 * registry): the picker request Album.album(activity) builds. start() opens the system's image picker
 * (ACTION_GET_CONTENT for image/*, under the given title) with startActivityForResult and the given request
 * code; the result comes back to the activity's onActivityResult, for Album.parseResult. The system picker
 * has its own look and no camera, so the colour, column and camera settings are taken and not used.
 */
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

public class AlbumWrapper {
    private final Activity activity;
    private int requestCode;
    private String title;
    private int selectCount = 1;

    AlbumWrapper(Activity activity) {
        this.activity = activity;
    }

    public AlbumWrapper requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public AlbumWrapper toolBarColor(int color) {
        return this;
    }

    public AlbumWrapper statusBarColor(int color) {
        return this;
    }

    public AlbumWrapper navigationBarColor(int color) {
        return this;
    }

    public AlbumWrapper title(String title) {
        this.title = title;
        return this;
    }

    public AlbumWrapper selectCount(int count) {
        this.selectCount = count;
        return this;
    }

    public AlbumWrapper columnCount(int count) {
        return this;
    }

    public AlbumWrapper camera(boolean hasCamera) {
        return this;
    }

    public void start() {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        // Any count above 1 allows picking several images with no upper limit, whereas Album caps
        // the choice at the count.
        if (selectCount > 1) {
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(Intent.createChooser(pick, title), requestCode);
    }
}
