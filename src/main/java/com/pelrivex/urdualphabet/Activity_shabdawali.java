/*
 * Runs a picture-to-word quiz where each page shows fifteen word tiles and one picture, and the
 * player taps the word that names it. onCreate reads the asset shabd.txt into lines, and loadRound
 * fills tiles s1 to s15 from fifteen consecutive lines and makes a random order in which their
 * pictures are asked. showNextWord shows the picture for the next tile in that order and sets
 * answer. swar_click checks a tap against answer, marks the tile and updates the counts through
 * updateScore. When all fifteen are found, pageIndex advances and nextRunnable is posted on
 * handler after 1000 ms.
 */
package com.pelrivex.urdualphabet;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.handlers.AdCallback;
import app.handlers.DeferredActionRunnable;

import com.google.android.gms.internal.ads.Jr;

import androidx.appcompat.app.AlertDialog;

import helpers.RoundHelper;

import listeners.CancelClickListener;
import listeners.ConfirmClickListener;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Activity_shabdawali extends AppCompatActivity implements AdCallback {
    public ImageView correctIcon;
    public ImageView wrongIcon;
    public ImageView soundIcon;
    public ImageView starIcon;
    public ImageView titleIcon;

    /**
     * Entries in the form word|drawable, fifteen per page.
     */
    public String[] lines;   
    public Handler handler;
    public MainMyApplication app;
    public static final int DEFAULT_INDEX = 0;
    public int pageIndex = DEFAULT_INDEX;
    /**
     * Words still to find, and also the position in order of the current question.
     */
    public int remaining = 15;
    /**
     * Random permutation of 0 to 14; the current question uses tile order[remaining-1].
     */
    public Integer[] order;
    /**
     * Word of the picture now shown, compared with a tapped tile's text.
     */
    public String answer;
    public int correct = 0;
    public int wrong = 0;
    public int rating = 0;
    public long lastClickTime = 0;  
    public Jr adLoader;
	public RoundHelper helper;    
    public final DeferredActionRunnable nextRunnable = new DeferredActionRunnable(this, 2);

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shabdawali_main);
        this.helper = new RoundHelper(this, this);    
        
		String results=null;
			try {
				InputStream fin = getAssets().open("shabd.txt");
				byte[] buffer = new byte[fin.available()];
				  fin.read(buffer);
				  fin.close();
				  results = new String(buffer,"UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		 // lines must be filled before loadRound, which indexes it by page.
		 lines = results.split("\n");
     
        this.app = (MainMyApplication) this.getApplication();           
        soundIcon = (ImageView) findViewById(R.id.speaker);
        correctIcon = (ImageView) findViewById(R.id.correct);
        wrongIcon = (ImageView) findViewById(R.id.wrong);
        starIcon = (ImageView) findViewById(R.id.stars);
        titleIcon = (ImageView) findViewById(R.id.title);  
        if (this.app.soundEnabled) {
            soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            soundIcon.setImageResource(R.drawable.muted);
        }
        titleIcon.setImageBitmap(this.app.textToBitmap("الفاظ", 1));
        this.handler = new Handler();

        loadRound();        
        adLoader = new Jr(this, this);
    }

    // back key handler
    @Override
    public void onBackPressed() {
        adLoader.b();
        adLoader = new Jr(this, this);
    }

    @Override
    public void reloadAd() {
        adLoader = new Jr(this, this);
    }

    public void swar_click(View v) {
        // debounce logic
        if ((SystemClock.elapsedRealtime() - lastClickTime) < 800) 
            return;
        
        lastClickTime = SystemClock.elapsedRealtime(); 
        ArrayList<Integer> rawList = new ArrayList<Integer>();

        TextView t = (TextView) v;
		// Every accepted tap speaks the tile, even a solved one.
		this.app.speak(t.getText().toString());
        // "XXX" marks a solved tile, which no longer scores.
        if (t.getTag().equals("XXX"))
			return;
			
		if  (t.getText().equals(answer)) {
			// Marks the tile solved so later taps on it are not counted again.
			t.setTag("XXX");
            t.setBackgroundResource(R.drawable.correct);
            remaining = remaining - 1;
            // remaining is lowered first, so showNextWord moves to the next question or, at 0,
            // posts the next page.
            showNextWord();
            correct += 1;            
            updateScore();            
            // play sound
            rawList.add(getResources().getIdentifier("click2", "raw", getPackageName()));
            this.app.playSounds(rawList);
        } else {
            // The wrong tile keeps its incorrect background until loadRound resets it, and tapping
            // it again counts another wrong.
            t.setBackgroundResource(R.drawable.incorrect);
            wrong += 1;
            // play sound
            rawList.add(getResources().getIdentifier("click", "raw", getPackageName()));
            this.app.playSounds(rawList);
			updateScore();
        }
    }

    // update score card status
    public final void updateScore() {        
        int totalMatch = correct + wrong;
        if (totalMatch > 0) {
            // rating runs 0 to 5, so star_5 shows only when all are correct. For example, 5 of
            // 15 gives 25/15 = 1.
            rating = (5 * correct) / totalMatch;
        }
        correctIcon.setImageBitmap(app.textToBitmap("" + correct, 1));
        wrongIcon.setImageBitmap(app.textToBitmap("" + wrong, 1));      
 
        // The checks rise and overwrite, so the image of the highest threshold reached stays.
        if (rating <= 1)
            starIcon.setImageResource(R.drawable.star_1);
        if (rating >= 2)
            starIcon.setImageResource(R.drawable.star_2);
        if (rating >= 3)
            starIcon.setImageResource(R.drawable.star_3);
        if (rating >= 4)
            starIcon.setImageResource(R.drawable.star_4);
        if (rating >= 5)
            starIcon.setImageResource(R.drawable.star_5);        

        // Saves with DEFAULT_INDEX (0) as the third argument.
        this.app.saveScores(correct, wrong, DEFAULT_INDEX);
    }

    public void talktag(View v) {
        // play the sound resource stored in the tag
        ArrayList<Integer> rawList = new ArrayList<Integer>();
        // The tag must hold a decimal integer raw resource id, or parseInt throws.
        int id = Integer.parseInt(v.getTag().toString());  
        rawList.add(id);    
        this.app.playSounds(rawList);        
    }     
    
    public void ShowHint(View button) {
    	 // The hint speaks the current answer aloud.
    	 this.app.speak(answer);
    	 button.setRotation(button.getRotation() + 20);
    	 
    }
    
    public void Helpme(View button) {
    }
    
    // load a shuffled shabdawali
    public final void loadRound() {      
        order = new Integer[15];

        for (int i = 0; i < 15; i++) {
            order[i] = i;
        }
        // Arrays.asList is backed by order, so shuffling the list shuffles the array itself.
        Collections.shuffle(Arrays.asList(order));

        // Pages run from 0 to lines.length/15 - 1, and out-of-range values wrap to 0; with 45
        // lines, pages 0 to 2 exist.
        if(pageIndex>=lines.length/15 || pageIndex<0){pageIndex = DEFAULT_INDEX;}
    	remaining=15;
    	if(pageIndex > (lines.length-15)){pageIndex = DEFAULT_INDEX;}

    	int end=(pageIndex+1)*15;
    	int start=end-15;

    	TextView cardView;
        String[] values;
        int id = 1;
        for(int i=start;i<=end-1;i++){
            values = lines[i].split("\\|");
            cardView = (TextView) findViewById(getResources().getIdentifier("s" + id, "id", getPackageName()));
            // Restores the default background, clearing correct and incorrect marks from the last
            // page.
            cardView.setBackgroundResource(R.drawable.background_holo_light);
            cardView.setText(values[0]);
            // The whole line is kept as the tag for showNextWord to split again, and this also
            // replaces any "XXX" mark.
            cardView.setTag(lines[i]);
            id += 1;            
        }        
        // remaining is already 15 here, so the first question uses order[14].
        showNextWord();

        // play sound
        ArrayList<Integer> rawList = new ArrayList<Integer>();
        rawList.add(getResources().getIdentifier("click3", "raw", getPackageName()));
        this.app.playSounds(rawList);
    }    
    
    public final void showNextWord() {
        int i;
        String[] values;
        TextView cardView = null;
        ImageView v = null;
        // At 0 all fifteen words are found, so the page index advances and nextRunnable is posted
        // after one second.
        if (remaining <= 0) {
            pageIndex = pageIndex + 1;
            handler.postDelayed(nextRunnable, 1000);
        } else {
            // remaining counts down from 15 to 1, so order[14] down to order[0] are asked and each
            // tile comes up once; if order[14] is 3, tile s4 is picked.
            i = order[remaining - 1];
            cardView = (TextView) findViewById(getResources().getIdentifier("s" + (i + 1), "id", getPackageName()));
            String tag = cardView.getTag().toString();
            values = tag.split("\\|");
            v = (ImageView) findViewById(R.id.figure);
            // Field 1 names the drawable, and field 0 becomes the answer.
            v.setImageResource(getResources().getIdentifier(values[1], "drawable", getPackageName()));
            v.setTag(values[0]);
            answer = values[0];
			helper.onRoundLoaded();
        }
    }
    
    // navigate to prev page
    public void prev(View button) {    	
        // No bounds check here; loadRound wraps an out-of-range pageIndex to 0.
        pageIndex = pageIndex - 1;
        handler.postDelayed(nextRunnable, 1000);        
    }
    
   // navigate to next page
    public void next(View button) {        
        pageIndex = pageIndex + 1;
        handler.postDelayed(nextRunnable, 1000);        
    }

    // clear current score and start over
	public void ResetScore(View button) {
	    AlertDialog.Builder d = new AlertDialog.Builder(this);  
	    d.setTitle("Reset Score");
	    d.setMessage("Would you like to reset score for this game?");
	    d.setPositiveButton("YES", new ConfirmClickListener(this, 6));
	    d.setNegativeButton("NO", new CancelClickListener(4));
	    d.create().show();
	}
	
    // handle toggle sound
    public void SetSound(View button) {
        // The icon is chosen from the opposite of the current flag, since the toggle follows.
        if (!app.soundEnabled) {
            this.soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            this.soundIcon.setImageResource(R.drawable.muted);
        }
        app.setSoundEnabled( ! app.soundEnabled);

    }
}
