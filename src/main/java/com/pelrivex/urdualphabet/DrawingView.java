/*
 * A finger-drawing surface backed by an off-screen bitmap, which onSizeChanged recreates at the
 * view's size. While a finger moves, points collect in path. On lift, the path is painted into the
 * bitmap through bitmapCanvas and cleared, and onDraw shows the bitmap with the current path on
 * top. Stamp mode ignores strokes, while fill mode starts an AsyncWorker for this view on
 * touch-down instead. The setters change paint and mode state that onTouchEvent reads.
 */
package com.pelrivex.urdualphabet;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import tasks.AsyncWorker;

public class DrawingView extends View {

    public final ProgressDialog progressDialog;
    public Bitmap bitmap;
    public boolean stampMode = false;
    public boolean fillMode = false;
    public final Path path;
    public final Paint paint;
    public Canvas bitmapCanvas;
    public final Paint bitmapPaint;
    public float lastBrushSize;
    public int backColor, color;

    public DrawingView(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet);
        // -1 is opaque white as an ARGB int; setErase paints with it.
        backColor = -1;
        color = Color.BLACK;
        fillMode = false;
        progressDialog = new ProgressDialog(ctx);
        path = new Path();
        paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        // This width is overridden below, so new views start with a 40 px stroke, matching
        // lastBrushSize.
        paint.setStrokeWidth(20.0f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Flag 4 is Paint.DITHER_FLAG, applied when the bitmap is copied to the screen.
        bitmapPaint = new Paint(4);
        lastBrushSize = 40.0f;
        paint.setStrokeWidth(40.0f);
    }

    public float getLastBrushSize() {
        return lastBrushSize;
    }

    public void setBackColor(int i) {
        backColor = i;
        setStampMode(false);
    }

    public void setBrushSize(float f) {
        // Unit 1 is dp, so the size scales with density: 10 on a density-2 screen gives a 20 px
        // stroke. lastBrushSize is left unchanged.
        paint.setStrokeWidth(TypedValue.applyDimension(1, f, getResources().getDisplayMetrics()));
        setStampMode(false);
        setFillMode(false);
    }

    public void setColor(String str) {
        invalidate();
        // parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException for an
        // unknown one.
        color = Color.parseColor(str);
        paint.setColor(color);
    }

    public void setErase(boolean z) {
        if (z) {
            // Erasing paints with the background color rather than clearing pixels.
            paint.setColor(backColor);
        } else {
            paint.setColor(color);
        }
    }

    public void setFillMode(boolean z) {
        fillMode = z;
    }

    public void setLastBrushSize(float f) {
        lastBrushSize = f;
    }

    public void setStampMode(boolean z) {
        stampMode = z;
    }

    public void setColor(int i) {
        invalidate();
        // Unlike setColor(String), this leaves color as is, so a later setErase(false) returns to
        // the previous color.
        paint.setColor(i);
    }

    public void setimage(Bitmap bitmap) {

    }

    public void setStampImage(Bitmap bitmap) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        // bitmap is null until onSizeChanged runs, so drawing depends on the view having been
        // sized first.
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        // Each size change replaces the bitmap with an empty one of the new size, dropping
        // anything drawn before.
        bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                if (!stampMode) {
                    if (fillMode) {
                        Point point = new Point();
                        point.x = (int) x;
                        point.y = (int) y;

                        // getPixel throws if the point lies outside the bitmap.
                        bitmap.getPixel(point.x, point.y);
                        (new AsyncWorker(DrawingView.this)).execute();
                        invalidate();
                    } else {
                        path.moveTo(x, y);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!stampMode && !this.fillMode) {
                    // Each point is recorded one pixel right of and below the touch.
                    path.lineTo(x + 1.0f, y + 1.0f);
                }
                break;

            case MotionEvent.ACTION_UP:
                if (!stampMode && !this.fillMode) {
                    // On lift the finished stroke is baked into the bitmap and the path is
                    // emptied, so from then on onDraw shows the stroke from the bitmap.
                    bitmapCanvas.drawPath(path, paint);
                    path.reset();
                }
                break;

            default:
                // Other actions, cancel included, are not consumed and leave the current path as
                // it is.
                return false;
        }
        invalidate();
        return true;
    }
}
