/*
 * Runs a matching game in which five text labels must be paired with five shuffled pictures.
 * onCreate reads the first 35 lines of the asset likho.txt into parallel arrays. updateBoard shows
 * the next group of five and tags each label and each picture with the same meaning|pronunciation
 * key, so a correct pair has equal tags. The FingerLine view gets a back-reference to this
 * activity, and its lines are cleared on every board. updateScore counts a right or wrong pair,
 * turns the counts into a star image and saves them through the application object together with
 * offset.
 */
package com.pelrivex.urdualphabet;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.AdCallback;
import app.handlers.DeferredActionRunnable;

import com.google.android.gms.internal.ads.Jr;

import helpers.RoundHelper;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class Activity_match extends AppCompatActivity implements AdCallback {
    public MainMyApplication app;
    public Handler handler;
    /**
     * Copied to fingerLine.lineVisible in updateBoard; false hides the lines.
     */
    public Boolean lineValid;
    public Boolean sizesMeasured;

    public String[] entries;
    public String targetTag;
    public String selectedTag;
    public String[] imageNames;
    public String[] matchKeys;
    public String[] labelKeys;
    public String[] urduWords;
    public String[] meanings;
    public String[] pronunciations;
    /**
     * Index of the first entry of the next board; it steps by 5 and wraps at 35.
     */
    public int offset;
    public int correctCount;

    public int correct;
    public int wrong;
    public int stars;

    public TextView selectedView;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public LinearLayout middleView;
    public FingerLine fingerLine;

    public ImageView correctIcon;
    public ImageView wrongIcon;
    public ImageView soundIcon;
    public ImageView starIcon;

    public Jr adLoader;
	public RoundHelper helper;    
    public boolean matchStarted = false;
    public final DeferredActionRunnable nextRoundTask = new DeferredActionRunnable(this, 1);

	public Activity_match() {
		super();
        this.targetTag = "";
        this.selectedTag = "";
        this.sizesMeasured = false;
        this.lineValid = false;
        this.offset = 0;
        this.correctCount = 0;
        this.correct = 0;
        this.wrong = 0;
        this.stars = 0;
	}

	/**
	 * Fills r with v's box in its parent's coordinates, including translation, truncated to int;
	 * left 10 with translationX 5.7 gives r.left 15, and a width of 40 then gives r.right 55.
	 */
	public static void getViewBounds(View v, Rect r) {
	    r.left = (int) (v.getLeft() + v.getTranslationX());
	    r.top= (int) (v.getTop() + v.getTranslationY());
	    r.right = r.left + v.getWidth();
	    r.bottom = r.top + v.getHeight();
	}
	
    /** When the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_form);
        
        this.leftLayout = (LinearLayout) findViewById(R.id.leftlayout);
        this.rightLayout = (LinearLayout) findViewById(R.id.rightlayout);   
        this.fingerLine = (FingerLine) findViewById(R.id.linelayout);    
        // The back-reference and the view must exist before updateBoard, which clears the view's
        // lines.
        this.fingerLine.matchActivity = this;
        this.middleView = (LinearLayout) findViewById(R.id.bottomlayout);
        this.helper = new RoundHelper(this, this); 
        
		String results=null;
		try {
			InputStream fin = getAssets().open("likho.txt");
			
			int fileSize = fin.available();  
			  byte[] buffer = new byte[fileSize];
			  fin.read(buffer);
			  
			  fin.close();
			  results = new String(buffer,"UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
		entries = results.split("\n");
		offset=0;
        this.app = (MainMyApplication) this.getApplication(); 
        
        // Only the first 35 lines are read, so the asset needs at least that many, each with at
        // least five |-separated fields.
        urduWords = new String[35];
        imageNames = new String[35];
        meanings = new String[35];
        pronunciations = new String[35];
        matchKeys = new String[35];        
        labelKeys = new String[35];
        for (int i = 0; i < 35; i++) {
            String temp = entries[i];
            String[] values = temp.split("\\|");                    
            urduWords[i] = values[2];
            imageNames[i] = values[1];
            meanings[i] = values[3];
            pronunciations[i] = values[4];

            // labelKeys keeps the label text first, and matchKeys keeps field 2, later used as the
            // drawable name, first; both end in the same meaning|pronunciation key that links a
            // label to its picture.
            labelKeys[i] = values[0] + "|" + values[3] + "|" + values[4];
            matchKeys[i] = values[2] + "|" + values[3] + "|" + values[4];
        }
        this.handler = new Handler();
        // updateBoard runs before the score views are looked up, since it uses only the board
        // views and fingerLine.
        updateBoard();

        // load UI
        soundIcon = (ImageView) findViewById(R.id.speaker);
        correctIcon = (ImageView) findViewById(R.id.correct);
        wrongIcon = (ImageView) findViewById(R.id.wrong);  
        starIcon = (ImageView) findViewById(R.id.stars);  
        
        if (this.app.soundEnabled) {
            soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            soundIcon.setImageResource(R.drawable.muted);
        }

        ImageView v = (ImageView) findViewById(R.id.title);
        v.setImageBitmap(this.app.textToBitmap("میچ", 1));

        adLoader = new Jr(this, this);
    }

    @Override
    public void reloadAd() {
        adLoader = new Jr(this, this);
    }
       
    // create / reset the test board
    public final void updateBoard() {        
        
        this.lineValid = false;
        // Lines start hidden, since lineValid was just set false.
        this.fingerLine.lineVisible = this.lineValid;
        this.fingerLine.clearLines();
        
        ArrayList<String> vals = new ArrayList<String>(5);
        String[] temp;
        TextView v;
        ImageView w;        
        int j = 1;
        // offset is reduced mod 35 in place, so after the group 30 to 34 it reaches 35 and the
        // next call starts again at 0.
        int id = offset = offset % 35;
        for (int i = offset; i < (offset+5); i++) {
            
            if (i >= 35) {
                offset = 0;
                id = offset;
            }            
            temp = this.labelKeys[id].split("\\|");
            v = (TextView) findViewById(getResources().getIdentifier("a" + j, "id", getPackageName()));
            // The label shows field 0 and is tagged with its meaning|pronunciation key.
            v.setText(temp[0]);
            v.setTag(temp[1] + "|" + temp[2]);
            w = (ImageView) findViewById(getResources().getIdentifier("b" + j, "id", getPackageName()));
            // This tag is overwritten below once the pictures are shuffled.
            w.setTag(temp[1] + "|" + temp[2]);
            j += 1;            
            vals.add(this.matchKeys[id]);            
            id += 1;
        }
        
        // Shuffling separates each picture from the label in the same row.
        Collections.shuffle(vals);
        // put the shuffled images
        for (int i = 0; i < 5; i++) {
            temp = vals.get(i).split("\\|");
            w = (ImageView) findViewById(getResources().getIdentifier("b" + (i + 1), "id", getPackageName()));
            w.setImageResource(getResources().getIdentifier(temp[0], "drawable", getPackageName()));            
            // Each picture now carries its own key, so a label and a picture match when their tags
            // are equal.
            w.setTag(temp[1] + "|" + temp[2]);
        }

        // offset advances here, so it already points at the next board when updateScore saves it.
        offset = offset + 5;
        this.helper.onRoundLoaded();
    }
    
    // increase or decrease score
    public final void updateScore(Boolean isCorrect) {
        // isCorrect is unboxed, so it must not be null.
        if (isCorrect) {
            correct = correct + 1;   
        } else {
            wrong = wrong + 1;    
            
        }   

        int totalGuess = correct + wrong;
        // Integer division in the range 0 to 5; for example 3 right and 1 wrong gives 15/4 = 3, so
        // star_3 shows.
        if (totalGuess > 0) {
            this.stars = (5 * correct) / totalGuess;
        }
        
        correctIcon.setImageBitmap(this.app.textToBitmap("" + correct, 1));
        wrongIcon.setImageBitmap(this.app.textToBitmap("" + wrong, 1));

        // The checks rise and overwrite, so the image of the highest threshold reached stays.
        if (stars <= 1)
            starIcon.setImageResource(R.drawable.star_1);
        if (stars >= 2)
            starIcon.setImageResource(R.drawable.star_2);
        if (stars >= 3)
            starIcon.setImageResource(R.drawable.star_3);
        if (stars >= 4)
            starIcon.setImageResource(R.drawable.star_4);
        if (stars >= 5)
            starIcon.setImageResource(R.drawable.star_5);        

        // Saves offset, which points past the current board.
        this.app.saveScores(correct, wrong, offset);
    }
    
    // handle toggle sound
    public void SetSound(View button) {
        // The icon is chosen from the opposite of the current flag, since the toggle follows.
        if (!this.app.soundEnabled) {
            this.soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            this.soundIcon.setImageResource(R.drawable.muted);
        }
        this.app.setSoundEnabled( ! this.app.soundEnabled);       
    }

    // back key handler
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here; adLoader
        // is replaced after b() runs.
        adLoader.b();
        adLoader = new Jr(this, this);
    }
    
    public void ShowHint(View button) {
    	 Toast myToast = Toast.makeText(this,
	                "Hint not implemented. Please rate us to encourage us.",
	                Toast.LENGTH_LONG);
         myToast.show();
    	 // Rotates the button 20 degrees per press.
    	 button.setRotation(button.getRotation() + 20);
    }
}
