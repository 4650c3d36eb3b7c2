/*
 * Switches on kind to reach each screen's own fields, because the four screens keep their counts
 * under different names and refresh them in different ways.
 */
package listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.pelrivex.urdualphabet.Activity_Names;
import com.pelrivex.urdualphabet.Activity_khojo;
import com.pelrivex.urdualphabet.Activity_makewords;
import com.pelrivex.urdualphabet.Activity_shabdawali;
import com.pelrivex.urdualphabet.R;

/**
 * The YES button of a reset-score dialog. kind picks the screen: 3 Activity_Names, 4
 * Activity_khojo, 5 Activity_makewords, 6 Activity_shabdawali. Its correct and wrong counts go
 * back to 0, its score views show that, and the cleared score is saved.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Activity activity;

    public ConfirmClickListener(Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 3:
                Activity_Names names = (Activity_Names) activity;
                // level is zeroed along with the counts, and updatescore is left to show the
                // cleared values.
                names.correct = names.wrong = names.level = 0;
                names.updatescore();
                break;
            case 4:
                Activity_khojo khojo = (Activity_khojo) activity;
                // This screen has no single update method, so its count images, star and saved
                // scores are reset one by one.
                khojo.correctCount = khojo.wrongCount = khojo.stars = 0;
                khojo.correctCountView.setImageBitmap(khojo.app.textToBitmap("0", 1));
                khojo.wrongCountView.setImageBitmap(khojo.app.textToBitmap("0", 1));
                khojo.starView.setImageResource(R.drawable.star_1);
                // level is kept, so the cleared counts are saved for the level being played.
                khojo.app.saveScores(0, 0, khojo.level);
                break;
            case 5:
                Activity_makewords makewords = (Activity_makewords) activity;
                // rating starts over with the counts, and then updateScore redraws them.
                makewords.correct = makewords.wrong = makewords.rating = 0;
                makewords.updateScore();
                break;
            // Every kind other than 3, 4 and 5 takes this branch.
            default:
                Activity_shabdawali shabdawali = (Activity_shabdawali) activity;
                shabdawali.correct = shabdawali.wrong = shabdawali.rating = 0;
                shabdawali.updateScore();
                break;
        }
    }
}
