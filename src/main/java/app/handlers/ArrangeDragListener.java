/*
 * Handles drops on the tiles of the arrange exercise, and only ACTION_DROP does any work. The
 * dragged view travels as the drag's local state, and a drop counts as correct when the target
 * tile's fontFamily equals the dragged tile's visible text. A correct drop swaps the two tiles,
 * plays the sound named by the dragged tile and copies its fields into the heading, label and
 * image views. It then updates the activity's remainingMismatches counter and backs out of the
 * screen once that counter is zero or less.
 */
package app.handlers;

import android.graphics.drawable.Drawable;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.pelrivex.urdualphabet.Activity_arrange;
import com.pelrivex.urdualphabet.CustomTextView;
import com.pelrivex.urdualphabet.R;

import java.util.ArrayList;

public final class ArrangeDragListener implements View.OnDragListener {
    public final Activity_arrange activity;

    public ArrangeDragListener(Activity_arrange activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onDrag(View targetView, DragEvent event) {
        Activity_arrange host = this.activity;
        final Drawable enterShape = host.getResources().getDrawable(R.drawable.word_match_back);
        final int ss = enterShape.getIntrinsicHeight();
        enterShape.setBounds(0, 0, enterShape.getIntrinsicWidth(), ss);

        final Drawable normalShape = host.getResources().getDrawable(R.drawable.word_arrange_back);
        final int i = normalShape.getIntrinsicHeight();
        normalShape.setBounds(0, 0, normalShape.getIntrinsicWidth(), i);

        // Every other drag action returns true, which keeps this view receiving the rest of the
        // drag's events.
        if (event.getAction() == DragEvent.ACTION_DROP) {
            Activity_arrange arrange = this.activity;
            // Reset on every drop, before it is known whether the tiles match.
            arrange.dropState.reset();

            try {
                // Both views must be CustomTextView. Any other view makes the cast throw; the
                // catch swallows the exception and the drop returns false.
                View view = (View) event.getLocalState();
                CustomTextView tbox = (CustomTextView) targetView;
                CustomTextView lbox = (CustomTextView) view;

                if (!lbox.equals(null) && !tbox.equals(null)) {
                    String targetFont = tbox.fontFamily;
                    String sourceFont = lbox.getText().toString();
                    targetFont.equals(sourceFont);
                    // Example: a target whose fontFamily is "abc" accepts only a dragged tile
                    // whose text reads "abc". A mismatch still returns true, so the drop is
                    // consumed without any change.
                    if (targetFont.equals(sourceFont)) {

                        arrange.swapTiles(tbox, lbox);
                        ArrayList<Integer> sounds = new ArrayList<Integer>();
                        // The tile's language string is looked up as a raw resource name in the
                        // app's package; getIdentifier returns 0 when no such resource exists.
                        int temp = arrange.getResources().getIdentifier(lbox.language, "raw", arrange.getPackageName());

                        sounds.add(temp);

                        arrange.app.playSounds(sounds);

                        CustomTextView oldfont = (CustomTextView) arrange.findViewById(R.id.txtHeading);
                        CustomTextView oldlabel = (CustomTextView)arrange.findViewById(R.id.txtLable);
                        ImageView oldimage = (ImageView)arrange.findViewById(R.id.imgDisplayImage);

                        oldfont.setText(lbox.fontFamily);
                        oldfont.setTag(lbox.fontFamily);

                        oldlabel.setText(lbox.label);
                        oldlabel.setTag(lbox.script);

                        // This overwrites the tag set just above, so the heading's tag ends up as
                        // the language string, the same value the image gets.
                        oldfont.setTag(lbox.language);
                        oldimage.setImageResource(lbox.mode);
                        oldimage.setTag(lbox.language);

                        // At 13 or more the counter drops by one per correct drop, for example
                        // from 14 to 13. Below 13, lockMatchedTiles runs instead and the counter
                        // is left unchanged.
                        if (arrange.remainingMismatches < 13) {
                            arrange.lockMatchedTiles();
                        } else
                        {
                            --arrange.remainingMismatches;
                        }
                        if(arrange.remainingMismatches<=0){
                            arrange.onBackPressed();
                            return true;
                        }
                        return true;
                    }
                    return true;
                }
            }
            catch (Exception ex){

            }

            return false;
        }

        return true;
    }
}
