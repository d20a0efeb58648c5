/*
 * Stand-in for the media picker com.quexin.pickmedialib (not served by Maven Central): what to
 * pick, how many at most, and the request code that comes back with the result.
 */
package com.quexin.pickmedialib;

public class MediaPickerParameter {

    String type = "image/*";
    int max = 1;
    int requestCode;

    public MediaPickerParameter picture() {
        type = "image/*";
        return this;
    }

    public MediaPickerParameter video() {
        type = "video/*";
        return this;
    }

    public MediaPickerParameter audio() {
        type = "audio/*";
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
