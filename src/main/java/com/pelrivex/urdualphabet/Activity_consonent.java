package com.pelrivex.urdualphabet;

import helpers.TapHelper;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.internal.ads.Jr;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.handlers.AdCallback;

public class Activity_consonent extends AppCompatActivity implements AdCallback {
    public MainMyApplication app;
    public TapHelper helper;
    public long lastClickTime = 0;
    public String[] lines;
    public ImageView soundIcon;
    public Jr adInterstitial;
    /**
     * Only indices 0 to 34 are filled, matching the tags set in onCreate.
     */
    public String[] imageNames, words, audioNames, extras;

    public void SetSound(View v) {
        if (!this.app.soundEnabled)
            this.soundIcon.setImageResource(R.drawable.unmuted);
        else
            this.soundIcon.setImageResource(R.drawable.muted);
        this.app.setSoundEnabled(!this.app.soundEnabled);
    }

    public void ShowHint(View view) {
        Toast.makeText(this, "Hint not implemented. Please rate us to encourage us.", Toast.LENGTH_LONG).show();
        view.setRotation((float) (view.getRotation() + 20));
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
        setContentView(R.layout.activity_consonent);
        this.helper = new TapHelper(this, this);
        String filename = "level1.txt";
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
        this.app = (MainMyApplication) this.getApplication();
        this.imageNames = new String[39];
        this.words = new String[39];
        this.audioNames = new String[39];
        this.extras = new String[39];
        int x = 0;
        for (int i = 13; i < 48; i++) {
            // Fields: 0 the letter, 1 the word, 2 a drawable name, 3 a raw audio name, 4 an extra
            // value; each line needs five fields.
            String[] parts = this.lines[i].split("\\|");
            TextView v = this.findViewById(this.getResources().getIdentifier("s" + (i + 1), "id", this.getPackageName()));  // s1 , s2 ,...
            v.setText(parts[0]);  //urdu text
            v.setTag(String.valueOf(x));  /// to identify next actions on click event
            this.imageNames[x] = parts[2];
            this.words[x] = parts[1];
            this.audioNames[x] = parts[3];
            this.extras[x] = parts[4];
            x++;

        }
        TextView bigswar = this.findViewById(R.id.textView45);
        TextView sound = this.findViewById(R.id.textView46);
        int fileId = R.raw.intro_letter;
        // Before any tap, the two big views replay the intro recordings through talktag, which
        // reads their tags as resource ids.
        bigswar.setTag(String.valueOf(fileId));
        fileId = R.raw.intro_word;
        sound.setTag(String.valueOf(fileId));
        TextView description = this.findViewById(R.id.textView84);
        description.setText(R.string.consonant_description);
        this.soundIcon = this.findViewById(R.id.imageView84);
        if (this.app.soundEnabled)
            this.soundIcon.setImageResource(R.drawable.unmuted);
        else
            this.soundIcon.setImageResource(R.drawable.muted);

        adInterstitial = new Jr(this, this);
    }

    public void swar_click(View view) {
        // Taps closer than 800 ms to the last accepted one are ignored: after an accepted tap at
        // 1000 ms, a tap at 1500 ms is dropped and one at 1800 ms goes through.
        if (SystemClock.elapsedRealtime() - this.lastClickTime < 800) return;
        this.lastClickTime = SystemClock.elapsedRealtime();
        TextView bigswar = this.findViewById(R.id.textView45);
        TextView sound = this.findViewById(R.id.textView46);
        ImageView img = this.findViewById(R.id.imageView7);
        TextView tmp = (TextView) view;
        bigswar.setText((String) tmp.getText());
        String tmp2 = view.getTag().toString();  ///for preparing media and text
        // The tag is the tile's index into the arrays filled in onCreate.
        int tmp3 = Integer.parseInt(tmp2);
        sound.setText(words[tmp3]);
        ArrayList<Integer> sounds = new ArrayList<>();
        img.setImageResource(this.getResources().getIdentifier(imageNames[tmp3], "drawable", this.getPackageName()));
        int fileId = this.getResources().getIdentifier(audioNames[tmp3], "raw", this.getPackageName());
        // Both big views get the letter's audio id as their tag, so tapping either replays it via
        // talktag.
        bigswar.setTag(String.valueOf(fileId));
        sounds.add(fileId);
        sound.setTag(String.valueOf(fileId));
        this.helper.onTap();
        this.app.playSounds(sounds);
    }

    public void talktag(View view) {
        ArrayList<Integer> sounds = new ArrayList();
        // The tag must be a decimal resource id, as set in onCreate and swar_click; a non-numeric
        // tag throws NumberFormatException.
        sounds.add(Integer.parseInt(view.getTag().toString()));
        this.app.playSounds(sounds);
    }
}
