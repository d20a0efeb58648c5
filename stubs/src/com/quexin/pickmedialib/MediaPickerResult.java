/*
 * Stand-in for the media picker com.quexin.pickmedialib (not served by Maven Central): the picked
 * items and the request code of the pick; nothing is picked when the pick was cancelled.
 */
package com.quexin.pickmedialib;

import java.util.ArrayList;

public class MediaPickerResult {

    private final int requestCode;
    private final ArrayList<MediaModel> resultData;

    MediaPickerResult(int requestCode, ArrayList<MediaModel> resultData) {
        this.requestCode = requestCode;
        this.resultData = resultData;
    }

    public boolean isPicked() {
        return !resultData.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }
}
