/*
 * Hands over one cropped image together with the Uri to save it to, its index, and whether it is
 * the last one of a sequence.
 */
package com.android.looedu.homework.app.stu_homework.EventType;

import android.graphics.Bitmap;
import android.net.Uri;

import java.io.Serializable;

/**
 * 行为描述：定位截屏的EventBus
 */

public class SaveImageEventType implements Serializable {
    private Bitmap croppedImage;
    private Uri saveUri;
    /**
     * Marks the final image of a sequence, so the end of the run can be detected without a
     * separate count.
     */
    private boolean isLastOne;
    /**
     * Position of this image in its sequence. Nothing here checks it against isLastOne.
     */
    private int index;

    public SaveImageEventType(Bitmap croppedImage, Uri saveUri, boolean isLastOne, int index) {
        this.croppedImage = croppedImage;
        this.saveUri = saveUri;
        this.isLastOne = isLastOne;
        this.index = index;
    }


    public Bitmap getCroppedImage() {
        return croppedImage;
    }

    public void setCroppedImage(Bitmap croppedImage) {
        this.croppedImage = croppedImage;
    }

    public Uri getSaveUri() {
        return saveUri;
    }

    public void setSaveUri(Uri saveUri) {
        this.saveUri = saveUri;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
