/*
 * Speaks one of the number screen's text fields through the app's speech helper. The index chosen
 * at construction picks the field: 0 reads the second line of the word view, 1 the figure view,
 * and any other value the pronunciation view. Empty text is never spoken.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.pelrivex.urdualphabet.Activity_number;
import com.pelrivex.urdualphabet.R;

public final class NumberSpeakListener implements View.OnClickListener {
    public final int index;
    public final Activity_number activity;

    public NumberSpeakListener(Activity_number activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                Activity_number numbers = this.activity;
                TextView oldfont = (TextView)numbers.findViewById(R.id.word);

                String oldlabeltext = oldfont.getText().toString();
                if(oldlabeltext.contains("\n"))
                {
                    // The limit of -1 keeps trailing empty strings, so text "5" followed by a bare
                    // newline splits into "5" and "", and split[1] exists but is skipped as empty.
                    // Example: a first line "5" and a second line "five" speaks "five"; text with
                    // no newline speaks nothing.
                    String[] split = oldlabeltext.split("\n", -1);
                    if(split[1].length()>0){
                        numbers.app.speak(split[1]);
                    }
                }
                break;
            case 1:
                numbers = this.activity;
                TextView oldimage = (TextView)numbers.findViewById(R.id.figure);
                String oldimagetext = oldimage.getText().toString();
                if(oldimagetext.length()>0)
                {
                    numbers.app.speak(oldimagetext);
                }
                break;
            default:
                numbers = this.activity;
                TextView oldlabel = (TextView)numbers.findViewById(R.id.pron);
                oldimagetext = oldlabel.getText().toString();
                if(oldimagetext.length()>0)
                {
                    numbers.app.speak(oldimagetext);
                }
                break;
        }
    }
}
