/*
 * A horizontal stepper built from three TextViews: minus, the count, and plus. Both buttons route
 * through setNumb, which clamps the value and writes it into the middle cell, so the field and the
 * shown text stay in step.
 */
package com.tf.miraclebox.zhmoudle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Quantity stepper: "-", the count, "+". The count stays at 1 or more.
 */
public class NumbView extends LinearLayout {
    private int numb = 1;
    private final TextView count;

    public NumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView minus = cell("-");
        count = cell("1");
        TextView plus = cell("+");
        // At 1 this asks for 0, which setNumb raises back to 1, so minus has no effect at the
        // floor.
        minus.setOnClickListener(v -> setNumb(numb - 1));
        plus.setOnClickListener(v -> setNumb(numb + 1));
    }

    /**
     * Each call appends its cell, so the order of calls in the constructor sets the left-to-right
     * order.
     */
    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(16);
        tv.setPadding(24, 6, 24, 6);
        addView(tv);
        return tv;
    }

    public void setNumb(int numb) {
        // Any value below 1, whether zero or negative, becomes 1. There is no upper bound.
        this.numb = Math.max(1, numb);
        count.setText(String.valueOf(this.numb));
    }

    public int getNumb() {
        return numb;
    }
}
