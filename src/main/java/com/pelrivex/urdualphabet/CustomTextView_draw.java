/*
 * Uniform auto-sizing text view like CustomTextView, but allowing text to grow up to 550 dp within
 * a large view.
 */
package com.pelrivex.urdualphabet;

import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView_draw extends AppCompatTextView {
    public CustomTextView_draw(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1);
        } else {
            super.setAutoSizeTextTypeWithDefaults(1);
        }
        if (Build.VERSION.SDK_INT >= 27) {
            // The minimum of 2, the step of 1 and the dp unit match CustomTextView; only the 550
            // maximum differs.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 2, 550, 1, 1);
        } else {
            super.setAutoSizeTextTypeUniformWithConfiguration(2, 550, 1, 1);
        }
    }
}
