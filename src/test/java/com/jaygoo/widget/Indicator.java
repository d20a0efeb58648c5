package com.jaygoo.widget;

/** Reads the text that a RangeSeekBar shows above its thumb. */
public final class Indicator {

    public static String text(RangeSeekBar bar) {
        return bar.getLeftSeekBar().indicatorText;
    }
}
