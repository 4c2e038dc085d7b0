/**
 * Stand-in for Android-PickerView's TimePickerView: year, month and day wheels (those that
 * setType turns on) in a dialog, between the range dates, starting at setDate. returnData reports
 * the chosen date, kept within the range, to the OnTimeSelectListener; the dialog's confirm
 * button, or the caller's from a custom layout, calls it.
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final OnTimeSelectListener listener;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    private TimePickerView(Builder builder) {
        super(builder.context, builder.layoutRes, builder.customListener, builder.submitColor, builder.cancelColor, builder.bgColor);
        listener = builder.listener;
        startDate = builder.startDate;
        endDate = builder.endDate;
        date = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        year = addWheel();
        year.setMinValue(startDate != null ? startDate.get(Calendar.YEAR) : 1900);
        year.setMaxValue(endDate != null ? endDate.get(Calendar.YEAR) : 2100);
        year.setValue(date.get(Calendar.YEAR));
        month = addWheel();
        month.setMinValue(1);
        month.setMaxValue(12);
        month.setValue(date.get(Calendar.MONTH) + 1);
        day = addWheel();
        day.setMinValue(1);
        updateDays();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        month.setOnValueChangedListener((picker, oldVal, newVal) -> updateDays());
        boolean[] type = builder.type;
        year.setVisibility(type[0] ? View.VISIBLE : View.GONE);
        month.setVisibility(type[1] ? View.VISIBLE : View.GONE);
        day.setVisibility(type[2] ? View.VISIBLE : View.GONE);
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        date.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (startDate != null && date.before(startDate)) {
            date.setTime(startDate.getTime());
        }
        if (endDate != null && date.after(endDate)) {
            date.setTime(endDate.getTime());
        }
        listener.onTimeSelect(date.getTime(), contentView);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private Calendar date;
        private Calendar startDate;
        private Calendar endDate;
        private int layoutRes;
        private CustomListener customListener;
        private boolean[] type = {true, true, true, false, false, false};
        private int submitColor;
        private int cancelColor;
        private int bgColor;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** The custom layout replaces the cancel and confirm bar above the wheels. */
        public Builder setLayoutRes(int layoutRes, CustomListener customListener) {
            this.layoutRes = layoutRes;
            this.customListener = customListener;
            return this;
        }

        /** Year, month, day, hours, minutes, seconds: only the first three have wheels here. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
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
        public Builder setTextXOffset(int xOffsetYear, int xOffsetMonth, int xOffsetDay,
                                      int xOffsetHours, int xOffsetMinutes, int xOffsetSeconds) {
            return this;
        }

        /** The wheels carry no unit labels. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        /** The dialog is shown over the activity whatever view is given. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
