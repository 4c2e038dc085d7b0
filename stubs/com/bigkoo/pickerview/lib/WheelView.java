package com.bigkoo.pickerview.lib;

/** Stand-in for Android-PickerView's WheelView: only its divider types are used (the stand-in draws NumberPickers). */
public class WheelView {

    public enum DividerType {
        FILL, WRAP
    }
}
