/*
 * Text view that scales its text uniformly to fit its bounds, used for the letter buttons that
 * Activity_writing builds.
 */
package com.pelrivex.urdualphabet;

import androidx.core.widget.TextViewCompat;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CustomTextView extends AppCompatTextView {

    public String fontFamily;
    public String language;
    public String label;
    public String script;
    public int mode;

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        if (Build.VERSION.SDK_INT >= 27) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, 1);
        } else {
            super.setAutoSizeTextTypeWithDefaults(1);
        }
        if (Build.VERSION.SDK_INT >= 27) {
            // Type 1 is uniform auto-sizing, and sizes range from 2 to 50 in steps of 1, with the
            // last argument selecting dp units. API 27 and above goes through TextViewCompat, and
            // older levels through the AppCompat method.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(this, 2, 50, 1, 1);
        } else {
            super.setAutoSizeTextTypeUniformWithConfiguration(2, 50, 1, 1);
        }
    }

}
