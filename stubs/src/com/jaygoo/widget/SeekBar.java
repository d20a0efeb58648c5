/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by Maven Central): the
 * thumb of a RangeSeekBar, with its value and the text shown above it.
 */
package com.jaygoo.widget;

public class SeekBar {

    private final RangeSeekBar rangeSeekBar;
    float progress;
    String indicatorText;

    SeekBar(RangeSeekBar rangeSeekBar) {
        this.rangeSeekBar = rangeSeekBar;
    }

    public float getProgress() {
        return progress;
    }

    public void setIndicatorText(String indicatorText) {
        this.indicatorText = indicatorText;
        rangeSeekBar.invalidate();
    }
}
