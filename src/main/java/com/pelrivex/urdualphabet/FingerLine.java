/*
 * Lets a finger draw matching lines across the match screen. It reads and writes state on
 * matchActivity, which must be assigned before the first touch. Touch-down looks for a left-column
 * item under the finger and touch-up looks for a right-column item under the release point. Equal
 * tags count as a match, which is scored and voiced through the activity and the app. Matched
 * items are retagged so they can't be reused, and each accepted line is kept in four coordinate
 * lists that onDraw repaints along with the line being dragged.
 */
package com.pelrivex.urdualphabet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.appcompat.widget.AppCompatImageView;

public class FingerLine extends AppCompatImageView {

    public Activity_match matchActivity;
    public float startX, startY, endX, endY;
    public Boolean lineVisible = true;
    /**
     * Four parallel lists of Integer coordinates, one entry per kept line. onDraw casts the
     * entries back, so only Integers may be added.
     */
    public final ArrayList startXs = new ArrayList();
    public final ArrayList startYs = new ArrayList();
    public final ArrayList endXs = new ArrayList();
    public final ArrayList endYs = new ArrayList();
    public final Paint linePaint = new Paint(1);

    public FingerLine(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(20.0f);
    }

    public void clearLines() {
        // Only the kept lines are removed; the current line still shows while lineVisible is true.
        startXs.clear();
        startYs.clear();
        endXs.clear();
        endYs.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first so the lines appear on top of it.
        super.onDraw(canvas);
        for (int i = 0; i < startXs.size(); i++) {
            canvas.drawLine(((Integer) startXs.get(i)).intValue(), ((Integer) startYs.get(i)).intValue(), ((Integer) endXs.get(i)).intValue(), ((Integer) endYs.get(i)).intValue(), linePaint);
        }
        if (lineVisible) {
            // The line in progress is drawn from the float fields, in addition to the kept lines.
            canvas.drawLine(startX, startY, endX, endY, linePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // Start and end both take the touch point, so the line begins with zero length.
                startX = event.getX();
                startY = event.getY();
                endX = event.getX();
                endY = event.getY();
                new ArrayList();
                // The measured sizes are read and discarded; on the first touch the flag simply
                // flips to true.
                if (!matchActivity.sizesMeasured) {
                    matchActivity.leftLayout.getWidth();
                    matchActivity.leftLayout.getHeight();
                    matchActivity.middleView.getWidth();
                    matchActivity.sizesMeasured = !matchActivity.sizesMeasured;
                }
                // find the left-hand item the line starts on
                matchActivity.lineValid = Boolean.FALSE;
                // Both flags are reset before the scan, so a touch on no left item leaves the line
                // hidden once the scan ends.
                matchActivity.matchStarted = false;
                int childCount = matchActivity.leftLayout.getChildCount();
                int i = 0;
                while (true) {
                    if (i >= childCount) {
                        matchActivity.fingerLine.lineVisible = matchActivity.lineValid;
                        break;
                    }
                    View child = matchActivity.leftLayout.getChildAt(i);
                    int x = (int) startX;
                    int y = (int) startY;
                    Rect rect = new Rect(x, y, x + 5, y + 5);
                    // The hit test uses whatever rect holds after Activity_match.getViewBounds has
                    // worked on it with child, tested against the touch point.
                    Activity_match.getViewBounds(child, rect);
                    if (rect.contains(x, y)) {
                        matchActivity.selectedTag = child.getTag().toString();
                        matchActivity.selectedTag.split("\\|");
                        // "YY" marks an item that was already matched
                        if (matchActivity.selectedTag.equals("YY")) {
                            // An already matched left item hides the line and ends the scan.
                            matchActivity.lineValid = matchActivity.fingerLine.lineVisible = Boolean.FALSE;
                            break;
                        }
                        // A valid hit does not end the scan, so if items overlap, the last one
                        // containing the point becomes selectedView.
                        matchActivity.lineValid = matchActivity.fingerLine.lineVisible = Boolean.TRUE;
                        matchActivity.matchStarted = true;
                        matchActivity.selectedView = (TextView) child;
                    }
                    i++;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Move only updates the end point; the invalidate after the switch redraws the
                // line so it follows the finger.
                endX = event.getX();
                endY = event.getY();
                break;
            case MotionEvent.ACTION_UP: {
                endX = event.getX();
                endY = event.getY();
                ArrayList sounds = new ArrayList();
                if (matchActivity.matchStarted) {
                    // check the right-hand item the line ends on
                    matchActivity.lineValid = Boolean.FALSE;
                    // Right items lie after the left column and the middle view, so their combined
                    // width is subtracted from the finger's x. With a left width of 300 and a
                    // middle width of 200, a release at x 650 is tested at 150.
                    int middleWidth = matchActivity.middleView.getWidth();
                    float offsetX = matchActivity.leftLayout.getWidth() + middleWidth;
                    int childCount = matchActivity.rightLayout.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View child = matchActivity.rightLayout.getChildAt(i);
                        int y = (int) endY;
                        Rect rect = new Rect(0, 0, (int) endX + 5, y + 5);
                        Activity_match.getViewBounds(child, rect);
                        if (rect.contains((int) (endX - offsetX), y)) {
                            String tag = matchActivity.targetTag = child.getTag().toString();
                            ImageView target = (ImageView) child;
                            Boolean correct;
                            // "XX" marks a target that was already matched
                            if (tag.equals("XX")) {
                                // Reusing a matched target, or a source marked YY, counts as wrong
                                // without changing the score.
                                correct = Boolean.FALSE;
                            } else if (matchActivity.selectedTag.equals("YY")) {
                                correct = Boolean.FALSE;
                            } else if (matchActivity.selectedTag.equals(matchActivity.targetTag)) {
                                correct = Boolean.TRUE;
                                matchActivity.updateScore(correct);
                                // Every fifth correct match resets the counter and posts
                                // nextRoundTask on the activity's handler after one second.
                                if (++matchActivity.correctCount >= 5) {
                                    matchActivity.correctCount = 0;
                                    matchActivity.handler.postDelayed(matchActivity.nextRoundTask, 1000L);
                                }
                            } else {
                                correct = Boolean.FALSE;
                                // A tag mismatch is the only wrong case that reaches updateScore.
                                matchActivity.updateScore(correct);
                            }
                            if (correct) {
                                // Both ends are retagged so neither can take part in another
                                // match.
                                target.setTag("XX");
                                matchActivity.selectedView.setTag("YY");
                                matchActivity.lineValid = Boolean.TRUE;
                                // The target tag is '|'-separated, with the sound's raw name in
                                // its second field; here it equals the source tag, since only
                                // equal tags reach this point.
                                String[] parts = matchActivity.targetTag.split("\\|");
                                int soundId = matchActivity.getResources().getIdentifier(parts[1], "raw", matchActivity.getPackageName());
                                // getIdentifier returns 0 for an unknown name, in which case no
                                // sound plays.
                                if (soundId > 0) {
                                    sounds.add(soundId);
                                    matchActivity.app.playSounds(sounds);
                                }
                            } else {
                                // On any wrong drop the wrongans sound plays and the line is
                                // hidden.
                                int soundId = matchActivity.getResources().getIdentifier("wrongans", "raw", matchActivity.getPackageName());
                                if (soundId > 0) {
                                    sounds.add(soundId);
                                    matchActivity.app.playSounds(sounds);
                                }
                                matchActivity.lineValid = Boolean.FALSE;
                                matchActivity.fingerLine.lineVisible = Boolean.FALSE;
                                matchActivity.fingerLine.invalidate();
                            }
                        }
                    }
                    // lineValid was set false before the scan, so a release over no right item
                    // also hides the line.
                    matchActivity.fingerLine.lineVisible = matchActivity.lineValid;
                    if (!matchActivity.fingerLine.lineVisible) {
                        matchActivity.fingerLine.invalidate();
                    }
                    matchActivity.matchStarted = false;
                }
                // Only visible lines are kept, so matched lines stay on screen while rejected ones
                // disappear.
                if (lineVisible) {
                    startXs.add((int) startX);
                    startYs.add((int) startY);
                    endXs.add((int) endX);
                    endYs.add((int) endY);
                    invalidate();
                }
                // ACTION_UP returns here and never reaches the final invalidate; the redraws come
                // from the calls above.
                return true;
            }
            default:
                // Other actions are consumed without a redraw.
                return true;
        }
        invalidate();
        return true;
    }

}
