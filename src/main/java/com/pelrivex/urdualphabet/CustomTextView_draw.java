package com.pelrivex.urdualphabet;

import P.p_2;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import k.e0_2;

public class CustomTextView_draw extends e0_2 {
    /**
     * Same auto-size setup as CustomTextView, but the upper bound is 550 dip instead of 50.
     */
    public CustomTextView_draw(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (Build.VERSION.SDK_INT >= 27) {
            p_2.h(this, 1);
        } else {
            super.setAutoSizeTextTypeWithDefaults(1);
        }
        if (Build.VERSION.SDK_INT >= 27) {
            p_2.f(this, 2, 550, 1, 1);
        } else {
            super.setAutoSizeTextTypeUniformWithConfiguration(2, 550, 1, 1);
        }
    }
}
