/**
 * Stand-in for Android-PickerView's OptionsPickerView: one to three linked wheels (the second
 * shows the children of the first's choice, the third those of the second's) in a dialog; confirm
 * reports the three indexes to the OnOptionsSelectListener (0 for absent levels).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.List;

public class OptionsPickerView extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private final int selectOption1;
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;
    /**
     * Plain NumberPicker wheels take the place of the library's own WheelView, so WheelView
     * styling such as dividers and text offsets has nothing to act on.
     */
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context, 0, null, builder.submitColor, builder.cancelColor, builder.bgColor);
        listener = builder.listener;
        selectOption1 = builder.selectOption1;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        wheel1 = addWheel();
        setValues(wheel1, texts(options1));
        wheel1.setValue(selectOption1);
        if (options2 != null) {
            wheel2 = addWheel();
            wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel2());
            updateWheel2();
        }
        if (options3 != null) {
            wheel3 = addWheel();
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> updateWheel3());
            updateWheel3();
        }
    }

    private void updateWheel2() {
        setValues(wheel2, texts(options2.get(wheel1.getValue())));
        if (wheel3 != null) {
            updateWheel3();
        }
    }

    private void updateWheel3() {
        if (wheel3 != null) {
            setValues(wheel3, texts(options3.get(wheel1.getValue()).get(wheel2.getValue())));
        }
    }

    private static String[] texts(List<?> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        return texts;
    }

    @Override
    public void returnData() {
        listener.onOptionsSelect(wheel1.getValue(),
                wheel2 == null ? 0 : wheel2.getValue(),
                wheel3 == null ? 0 : wheel3.getValue(), contentView);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor;
        private int cancelColor;
        private int bgColor;
        private int selectOption1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        public Builder setBgColor(int color) {
            bgColor = color;
            return this;
        }

        /** The wheels have no divider of their own to style. */
        public Builder setDividerType(WheelView.DividerType dividerType) {
            return this;
        }

        /** The wheels sit side by side with no offset. */
        public Builder setTextXOffset(int xOffset1, int xOffset2, int xOffset3) {
            return this;
        }

        /** The index first shown on the first wheel (kept within its options). */
        public Builder setSelectOptions(int option1) {
            selectOption1 = option1;
            return this;
        }

        /** The dialog is shown over the activity whatever view is given. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
