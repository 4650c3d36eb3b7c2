/*
 * Runs a find-the-letter quiz. onCreate loads the first 35 lines of likho.txt into tiles s1 to
 * s35, tags each tile with its index, shuffles the indices 0 to 34 into shuffledOrder and posts
 * nextLetterRunnable after one second. currentIndex is the index of the letter being asked:
 * speakit plays its audio, ShowHint highlights its tile and swar_click compares a tapped tile's
 * tag with it. Each answer goes through recordAnswer, which updates the counts, the star rating
 * and the saved scores, and a correct answer posts nextLetterRunnable again after 1500 ms.
 */
package com.pelrivex.urdualphabet;

import app.tasks.TaskRunnable;

import androidx.appcompat.app.AlertDialog;

import helpers.TapHelper;

import listeners.CancelClickListener;
import listeners.ConfirmClickListener;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.internal.ads.Jr;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import app.handlers.AdCallback;

public class Activity_khojo extends AppCompatActivity implements AdCallback {
    public MainMyApplication app;
    public TapHelper helper;
    public Handler handler;
    public ImageView soundIcon;
    public String[] lines;
    /**
     * Holds 0 to 34 in random order, filled once in onCreate.
     */
    public final ArrayList shuffledOrder = new ArrayList(36);
    public ImageView correctCountView;
    public ImageView wrongCountView;
    public ImageView starView;
    public int correctCount = 0;
    public int wrongCount = 0;
    public int stars = 0;
    public int level = 0;
    /**
     * Random per screen, set in onCreate and applied to tapped tiles.
     */
    public int textColor = Color.BLACK;
    public long lastClickTime = 0;
    public int currentIndex;
    /**
     * Position in shuffledOrder of the next letter to ask for.
     */
    public int orderIndex = 0;
    public String[] imageNames, words, audioNames, extras;
    public Jr adInterstitial;

    /**
     * Runs nextLetterRunnable after 1500 ms, the same delay used after a correct answer.
     */
    public void Helpme(View view) {
        handler.postDelayed(nextLetterRunnable, 1500);
    }

    /**
     * Built with code 29; posted after setup, after each correct answer and from Helpme.
     */
    public final TaskRunnable nextLetterRunnable = new TaskRunnable(this, 29);


    public void ResetScore(View view) {
        AlertDialog.Builder dlg = new AlertDialog.Builder(this);
        dlg.setTitle("Reset Score");
        dlg.setMessage("Would you like to reset score for this game?");
        // The YES and NO buttons get listener objects built with codes 4 and 2; this method only
        // builds and shows the dialog.
        ConfirmClickListener yesListener = new ConfirmClickListener(this, 4);
        dlg.setPositiveButton("YES", yesListener);
        CancelClickListener noListener = new CancelClickListener(2);
        dlg.setNegativeButton("NO", noListener);
        dlg.create().show();
    }

    public void SetSound(View view) {
        if (!app.soundEnabled)
            soundIcon.setImageResource(R.drawable.unmuted);
        else
            soundIcon.setImageResource(R.drawable.muted);
        app.setSoundEnabled(!app.soundEnabled);
    }

    public void ShowHint(View view) {
        // Tiles are numbered from 1, so currentIndex 4 highlights s5; the highlight is not cleared
        // here.
        String k = "s" + ((currentIndex + 1));
        int resid = getResources().getIdentifier(k, "id", getPackageName());
        TextView textView = findViewById(resid);
        textView.setBackgroundResource(R.color.hint_background);
    }

    @Override
    public final void reloadAd() {
        this.adInterstitial = new Jr(this, this);
    }

    @Override
    public final void onBackPressed() {
        this.adInterstitial.b();
        this.adInterstitial = new Jr(this, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_khojo);
        helper = new TapHelper(this, this);

        Random rnd = new Random();
        // Red stays below 150, green takes any value and blue stays below 50, at full opacity.
        textColor = Color.argb(255, rnd.nextInt(150), rnd.nextInt(256), rnd.nextInt(50));
        String filename = "likho.txt";
        String input = null;
        try {
            InputStream is = this.getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            input = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.lines = input.split("\n");
        app = (MainMyApplication) this.getApplication();
        imageNames = new String[36];
        words = new String[36];
        audioNames = new String[36];
        extras = new String[36];
        int x = 0;
        // Fields 0 to 4 are the letter, word, drawable name, raw audio name and an extra value;
        // each of the 35 lines needs five fields.
        for (int i = 0; i < 35; i++) {
            String[] parts = lines[i].split("\\|");
            TextView v = findViewById(getResources().getIdentifier("s" + (i + 1), "id", getPackageName()));  // s1 , s2 ,...
            v.setText(parts[0]);  //urdu text
            v.setTag(parts[1]); //real label of this urdu content
            // The tag ends up as the index x in string form, which swar_click compares with
            // currentIndex.
            v.setTag(String.valueOf(x));  /// to identify next actions on click event
            imageNames[x] = parts[2];
            words[x] = parts[1];
            audioNames[x] = parts[3];
            extras[x] = parts[4];
            x++;
        }
        TextView bigswar = findViewById(R.id.textView45);
        TextView sound = findViewById(R.id.textView46);
        int fileId = R.raw.intro_letter;
        bigswar.setTag(String.valueOf(fileId));
        fileId = R.raw.intro_word;
        sound.setTag(String.valueOf(fileId));
        correctCountView = findViewById(R.id.imageView61);
        wrongCountView = findViewById(R.id.imageView86);
        starView = findViewById(R.id.imageView547);
        soundIcon = findViewById(R.id.imageView84);
        handler = new Handler();
        if (app.soundEnabled)
            soundIcon.setImageResource(R.drawable.unmuted);
        else
            soundIcon.setImageResource(R.drawable.muted);
        ImageView titleWord = findViewById(R.id.imageView805);

        Bitmap x3 = app.textToBitmap("अक्षर खोजें", 1);
        titleWord.setImageBitmap(x3);
        // One index per tile, shuffled so the letters are asked in random order.
        for (int i = 0; i < 35; i++) {
            shuffledOrder.add(i);
        }
        Collections.shuffle(shuffledOrder);
        adInterstitial = new Jr(this, this);
        // nextLetterRunnable first runs 1 s after setup.
        handler.postDelayed(nextLetterRunnable, 1000);
    }

    public void speakit(View view) {
        ArrayList<Integer> sounds = new ArrayList<>();
        // Plays the audio of the letter being asked, looked up by its raw resource name.
        sounds.add(getResources().getIdentifier(audioNames[currentIndex], "raw", getPackageName()));
        app.playSounds(sounds);
    }

    public void swar_click(View view) {
        // Taps within 500 ms of the last accepted one are dropped.
        if (SystemClock.elapsedRealtime() - lastClickTime < 500) return;
        lastClickTime = SystemClock.elapsedRealtime();
        TextView clicked = (TextView) view;
        // Every accepted tap, right or wrong, marks the tile with the tapped background and the
        // screen's color.
        clicked.setBackgroundResource(R.drawable.tile_tapped);
        clicked.setTextColor(textColor);
        ArrayList<Integer> sounds = new ArrayList();
        String tag = view.getTag().toString();  ///for preparing media and text
        // A tap is right when its tag, the tile's index, equals currentIndex as a string; with
        // currentIndex 7 only tile s8 counts.
        if (tag.equals(String.valueOf(currentIndex))) {
            sounds.add(getResources().getIdentifier("rightans", "raw", getPackageName()));
            app.playSounds(sounds);
            handler.postDelayed(nextLetterRunnable, 1500);
            // Taps are ignored until the next letter is asked, 1500 ms on.
            lastClickTime += 1000;
            recordAnswer(true);
            clicked.setTextColor(textColor);
        } else {
            // Wrong taps count against the score and call helper.onTap; no next letter is posted.
            app.playSounds(sounds);
            recordAnswer(false);
            helper.onTap();
        }
    }

    public final void recordAnswer(Boolean isRight) {
        if (isRight) correctCount++;
        else wrongCount++;
        // The increment above makes sum at least 1 here.
        int sum = correctCount + wrongCount;
        if (sum > 0) {

            // Stars are the right share scaled to 5 and rounded down: 3 right and 2 wrong give 15
            // / 5 = 3, and 1 right and 2 wrong give 5 / 3 = 1.
            stars = (int) (5 * correctCount) / sum;

        }
        Bitmap x = app.textToBitmap(String.valueOf(correctCount), 1);
        correctCountView.setImageBitmap(x);
        Bitmap y = app.textToBitmap(String.valueOf(wrongCount), 1);
        wrongCountView.setImageBitmap(y);
        //change rating of the stars
        if (stars <= 1) starView.setImageResource(R.drawable.star_1);
        if (stars >= 2) starView.setImageResource(R.drawable.star_2);
        if (stars >= 3) starView.setImageResource(R.drawable.star_3);
        if (stars >= 4) starView.setImageResource(R.drawable.star_4);
        if (stars >= 5) starView.setImageResource(R.drawable.star_5);

        // Totals are saved after every answer together with level.
        app.saveScores(correctCount, wrongCount, level);
    }

    public void talktag(View view) {
        ArrayList<Integer> sounds = new ArrayList();
        // The tag must be a decimal raw resource id; onCreate gives the two big views the intro
        // recordings.
        sounds.add(Integer.parseInt(view.getTag().toString()));
        app.playSounds(sounds);
    }
}
