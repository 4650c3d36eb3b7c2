/*
 * Shows 35 letters one at a time for tracing practice. onCreate loads each letter's fields from
 * the likho.txt asset into parallel arrays, builds a scrollable row of square letter buttons and
 * shows the first letter. The next and prev handlers move position, clear the drawing surface
 * through erase, then call updateLetter, which shows the letter, scrolls the row and plays the
 * letter's sound. The arrays, position and the two sizes are shared by these methods, so onCreate
 * must fill them before any handler runs.
 */
package com.pelrivex.urdualphabet;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Jr;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.AdCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import listeners.ClickListener;

public class Activity_writing extends AppCompatActivity implements AdCallback {

    /**
     * Parallel arrays indexed by letter position 0 to 34; rawResources holds raw resource names
     * used for the sound lookup.
     */
    public String[] wordTexts, wordSounds, rawResources, extraData;
    public String[] lines, letters;
    public Jr adHelper;
    public MainMyApplication app;
    public int position = 0;
    public int iconSize = 0;
    public int buttonSize;

    //..........................................Interface Methods
    @Override
    public void reloadAd() {
        // Each call replaces the helper with a new one bound to this activity, dropping the
        // previous instance.
        adHelper = new Jr(this, Activity_writing.this);
    }

    //.......................................onClick
    public void erase(View view) {
        DrawingView drawView = (DrawingView) findViewById(R.id.drawing);
        // Drawing transparent with CLEAR mode wipes every pixel of the off-screen bitmap.
        // bitmapCanvas exists only after the drawing view has been sized, so this needs a laid-out
        // view.
        drawView.bitmapCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
        drawView.invalidate();
    }

    public void pencil(View view) {
    }

    public void next(View view) {
        position += 1;
        erase(view);
        updateLetter();
    }

    public void prev(View view) {
        position = position - 1;
        erase(view);
        updateLetter();
    }

    public void updateLetter() {
        // Any out-of-range position resets to 0 in both directions: stepping past 34 wraps to the
        // first letter, and stepping back from 0 stays on it.
        if ((position > 34) || (position < 0))
            position = 0;
        TextView tvWriteLetter = (TextView) findViewById(R.id.tvWriteLetter);
        tvWriteLetter.setText(letters[position]);
        HorizontalScrollView svlist = (HorizontalScrollView) findViewById(R.id.listScrollView);
        // Scrolls so the selected button sits about half a screen from the left edge. On a 2000 by
        // 1000 screen buttonSize is 200 and iconSize is 500, so position 5 scrolls to 500. During
        // onCreate's first call both sizes are still 0, giving 0.
        svlist.scrollTo((position * buttonSize) - iconSize, 0);

        //play sound
        ArrayList<Integer> sounds = new ArrayList<Integer>();
        // getIdentifier returns 0 when no raw resource has that name, and playSounds skips a list
        // whose first id is 0.
        int rid = getResources().getIdentifier(rawResources[position], "raw", getPackageName());
        sounds.add(rid);
        app.playSounds(sounds);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called here; after the helper call a fresh helper replaces
        // it.
        adHelper.b();
        reloadAd();
    }

    //........................................... onCreate
    // This method is called once the activity is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_writing);
        app = (MainMyApplication) getApplication();
        //read data to arrays
        String fileName = "likho.txt";
        String fileContent;
        try {
            InputStream inputStream = getAssets().open(fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            inputStream.close();
            fileContent = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            fileContent = null;
        }
        // The asset needs at least 35 lines, each with at least five '|'-separated fields: letter,
        // sound, text, raw resource name and extra.
        lines = fileContent.split("\n");
        wordTexts = new String[35];
        wordSounds = new String[35];
        rawResources = new String[35];
        extraData = new String[35];
        letters = new String[35];
        // col always equals i, so all five arrays share one index.
        int col = 0;
        for (int i = 0; i <= 34; i++) {
            String[] tokens = lines[i].split("\\|");
            letters[i] = tokens[0];
            wordTexts[col] = tokens[2];
            wordSounds[col] = tokens[1];
            rawResources[col] = tokens[3];
            extraData[col] = tokens[4];
            col += 1;
        }
        //update one letter
        updateLetter();

        //calculate sizes
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // iconSize first holds 10% of the screen height, which becomes buttonSize. It is then
        // reused as half the screen width for the scroll offset in updateLetter.
        iconSize = (int) (height * 0.1);
        LinearLayout listContainer = (LinearLayout) findViewById(R.id.listContainer);
        final CustomTextView[] btns = new CustomTextView[35];
        buttonSize = iconSize;
        iconSize = (int) (width / 2);
        for (int i = 0; i < 35; i++) {
            btns[i] = new CustomTextView(Activity_writing.this, null);
            btns[i].setId(i);
            // Odd and even buttons alternate between the two backgrounds; each id equals the
            // letter's index.
            if ((i & 1) != 0) {
                btns[i].setBackgroundResource(R.color.rounded_button);
            } else {
                btns[i].setBackgroundResource(R.color.rounded_button_b);
            }
            btns[i].setText(letters[i]);
            btns[i].setGravity(Gravity.CENTER);
            btns[i].setLayoutParams(new ViewGroup.LayoutParams(buttonSize, buttonSize));
            listContainer.addView(btns[i]);
            btns[i].setOnClickListener(new ClickListener(this, 6));
        }
        reloadAd();
    }
}
