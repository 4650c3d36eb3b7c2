package com.pelrivex.Extras;

import com.android.volley.toolbox.NetworkImageView;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

public class CustomNetworkImageView extends NetworkImageView {

    /**
     * Constructor used for XML inflation, passing 0 as the default style attribute.
     */
    public CustomNetworkImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setLocalImageBitmap(Bitmap bm) {
        // only requests a new layout pass; the bitmap is not applied
        this.requestLayout();

    }
}
