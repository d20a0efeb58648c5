/*
 * Stand-in for RangeSeekBar (com.github.Jay-Goo:RangeSeekBar, not served by Maven Central): what a
 * RangeSeekBar tells of a drag and of its value.
 */
package com.jaygoo.widget;

public interface OnRangeChangedListener {

    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
