/*
 * Stand-in for the media picker com.quexin.pickmedialib (not served by Maven Central): one picked
 * item, by its path.
 */
package com.quexin.pickmedialib;

public class MediaModel {

    private final String path;

    public MediaModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
