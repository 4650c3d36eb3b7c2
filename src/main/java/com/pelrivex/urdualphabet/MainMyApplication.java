/*
 * Holds process-wide state that activities reach by casting getApplication(): the sound, speech
 * and more-apps flags and the score key prefix. playSounds turns a list of raw resource ids into a
 * SoundPlayTask with its first MediaPlayer. saveScores and setSoundEnabled write to the default
 * SharedPreferences, speak passes text to the shared TextToSpeech, and textToBitmap renders text
 * into a bitmap. onCreate starts an AsyncWorker for the application when the process starts.
 */
package com.pelrivex.urdualphabet;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import app.handlers.SoundCompletionListener;
import app.handlers.SoundPlayTask;

import java.util.ArrayList;
import java.util.Iterator;

import tasks.AsyncWorker;

public class MainMyApplication extends Application {
    public SharedPreferences.Editor prefsEditor;
    public TextToSpeech tts;
    public boolean moreAppsEnabled = true;
    public boolean soundEnabled = true;
    public boolean speechEnabled = true;
    /**
     * Prefix for the score keys written by saveScores.
     */
    public String scorePrefix = "1";

    @Override
    public void onCreate() {
        super.onCreate();

        // run the startup task in the background
        new AsyncWorker(this, 3).execute("");
    }

    public void playSounds(ArrayList arrayList) {
        // Only lists of 1 to 5 ids play, and only while sound is on; anything else is ignored
        // without error.
        if (this.soundEnabled && arrayList.size() <= 5 && arrayList.size() > 0) {
            int size = arrayList.size();
            int[] iArr = new int[size];
            Iterator it = arrayList.iterator();
            int i = 0;
            while (i < size) {
                // Elements must be Integer resource ids; any other type throws ClassCastException.
                iArr[i] = ((Integer) it.next()).intValue();
                i++;
            }
            // A leading id of 0, which is what getIdentifier returns for an unknown name, cancels
            // the whole sequence.
            if (size > 0 && iArr[0] != 0) {
                SoundPlayTask soundPlayTask = new SoundPlayTask();
                // The player is created for iArr[0], so position starts at 1, the next index; the
                // completion listener receives the task.
                soundPlayTask.position = 1;
                soundPlayTask.app = this;
                soundPlayTask.sounds = iArr;
                soundPlayTask.player = MediaPlayer.create(this, iArr[0]);
                soundPlayTask.player.setOnCompletionListener(new SoundCompletionListener(soundPlayTask));
                soundPlayTask.execute(new Void[0]);
            }
        }
    }

    public void saveScores(int i, int i2, int i3) {
        this.prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Keys join the prefix and a suffix: with prefix 1 they are 1Correct, 1Wrong and 1GameCtr.
        // apply writes in the background.
        this.prefsEditor.putInt(this.scorePrefix + "Correct", i);
        this.prefsEditor.putInt(this.scorePrefix + "Wrong", i2);
        this.prefsEditor.putInt(this.scorePrefix + "GameCtr", i3);
        this.prefsEditor.apply();
    }

    public void setSoundEnabled(boolean z) {
        this.prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        this.soundEnabled = z;
        // The field takes effect at once, and the SOUND key keeps the setting across launches.
        this.prefsEditor.putBoolean("SOUND", z);
        this.prefsEditor.apply();
    }

    public void speak(String str) {
        if (str.length() <= 0 || !this.speechEnabled || !this.soundEnabled) {
        } else {
            // Queue mode 0 is QUEUE_FLUSH, so new speech cuts off any speech in progress; tts must
            // be assigned before such a call.
            this.tts.speak(str, 0, null);
        }
    }

    public Bitmap textToBitmap(String str, int i) {
        TextView textView = new TextView(getBaseContext());
        textView.setText(str);
        if (i == 1) {
            // A null typeface selects the default one.
            textView.setTypeface(null);
        }
        textView.setTextSize(20);
        textView.setTextColor(getResources().getColor(R.color.color4));
        textView.setDrawingCacheEnabled(true);
        // Unspecified measure specs let the view take its natural text size, and it must be laid
        // out at that size before the drawing cache can be built.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.destroyDrawingCache();
        textView.buildDrawingCache();
        Bitmap drawingCache = textView.getDrawingCache();
        int width = drawingCache.getWidth();
        int height = drawingCache.getHeight();
        // The pixels are copied into a new bitmap so the result does not share the view's cache; a
        // 120 by 40 text copies 4800 pixels.
        Bitmap createBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] iArr = new int[(width * height)];
        drawingCache.getPixels(iArr, 0, width, 0, 0, width, height);
        createBitmap.setPixels(iArr, 0, width, 0, 0, width, height);
        return createBitmap;
    }
}
