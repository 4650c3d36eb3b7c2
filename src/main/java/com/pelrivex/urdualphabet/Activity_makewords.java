/*
 * Runs a word-building game where each page shows eight pictures with blank answer slots and
 * sixteen shuffled word pieces, and the player taps pieces to compose each pictured word. onCreate
 * reads the asset shabd_banao.txt into words, one entry per line, and loadWords fills the page for
 * pageIndex. swar_click appends each tapped piece to the composing card and checks the result
 * against answerList. On a match it fills the slot and calls updateScore, which turns the correct
 * and wrong counts into a star image and saves them through the application object. When all eight
 * words are found, pageIndex advances and pageRunnable is posted on handler after 500 ms.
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
import java.util.Collections;

public class Activity_makewords extends AppCompatActivity implements AdCallback {
    public ImageView correctIcon;
    public ImageView wrongIcon;
    public ImageView soundIcon;

    /**
     * One entry per asset line in the form word|piece,piece|drawable; loadWords reads eight
     * consecutive entries per page.
     */
    public String[] words;   
    public Handler handler;
    public MainMyApplication app;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Page number; page p uses entries 8p to 8p+7.
     */
    public int pageIndex = DEFAULT_INDEX;
    /**
     * Words still to find on the current page; loadWords resets it to 8 and swar_click counts it
     * down.
     */
    public int remaining = 8;
   
    public int correct = 0;
    public int wrong = 0;
    public int rating = 0;
    /**
     * elapsedRealtime of the last accepted piece tap, used for the 300 ms debounce.
     */
    public long lastClickTime = 0; 
    /**
     * Taps since the composing card was last cleared; a second tap that forms no word counts as
     * wrong.
     */
    public int attempts = 0;
    /**
     * Comma-delimited words of the current page, searched as ",word," so one word cannot match
     * inside a longer one.
     */
    public String answerList = "";
    /**
     * Whether ShowHint last filled (true) or blanked (false) the answer slots.
     */
    public boolean hintShown = false;

    /**
     * Piece tapped before the current one; on a match its text is cleared together with the
     * current piece.
     */
    public TextView lastSelected;
    public Jr adLoader;
	public RoundHelper helper;

    public final DeferredActionRunnable pageRunnable = new DeferredActionRunnable(this, 0);

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word_form);
		helper = new RoundHelper(this, this);
    
        app = (MainMyApplication) this.getApplication();
        handler = new Handler();
		String results=null;
			try {
				InputStream fin = getAssets().open("shabd_banao.txt");
				// available() is taken as the whole asset size, and a single read fills the
				// buffer.
				byte[] buffer = new byte[fin.available()];
				  fin.read(buffer);
				  
				  fin.close();
				  results = new String(buffer,"UTF-8");
			} catch (IOException e) {
				e.printStackTrace();
			}
		 // words must be filled before loadWords, which indexes it by page.
		 words = results.split("\n");
        soundIcon = (ImageView) findViewById(R.id.speaker);
        correctIcon = (ImageView) findViewById(R.id.correct);
        wrongIcon = (ImageView) findViewById(R.id.wrong);
        loadWords();
		
        // load UI
        ImageView v = (ImageView) findViewById(R.id.title);
        v.setImageBitmap(app.textToBitmap("शब्द बनाओ", 0));

        adLoader = new Jr(this, this);
    }  

    @Override
    public void reloadAd() {
        adLoader = new Jr(this, this);
    }

    public void talktag(View v) {
        // pronounce card content on click
        String text = v.getTag().toString();
        // Tags shorter than three characters are not spoken.
        if (text.length() > 2) {
            app.speak(text);
        }
    }    
    
    // reload everything
    public final void loadWords() {      

    	ArrayList<String> arr=new ArrayList<String>();
    	String[] temp;
    	String[] temp2;
    	answerList = "";
    	// Pages run from 0 to words.length/8 - 1, and an index outside that range, as prev or next
    	// can leave, wraps to page 0; with 40 entries, pages 0 to 4 exist and page 5 becomes 0.
    	if(pageIndex>=words.length/8 || pageIndex<0){pageIndex = DEFAULT_INDEX;}
    	remaining=8;
    	if(pageIndex > (words.length-8)){pageIndex = DEFAULT_INDEX;}
		// start is one past the last entry, so for page 2 the loop covers entries 16 to 23.
		int start=(pageIndex+1)*8;
    	int index=0;
		for(int i=start-8;i<start;i++){
    		
    			temp=words[i].split("\\|");
    			// Each word supplies exactly two pieces, so eight words give the sixteen pieces
    			// placed in s1 to s16.
    			temp2=temp[1].split(",");
    			arr.add(temp2[0]);
    			arr.add(temp2[1]);
    			// Each pass wraps the list in more commas, so "ab" then "cd" gives ",,,ab,,cd,";
    			// only the commas around each word matter to the contains check.
    			answerList=","+answerList+","+temp[0]+",";

    			// Slot views are found by name, img1 to img8 and ans1 to ans8, in the entry's
    			// position on the page.
    			ImageView img = (ImageView) findViewById(getResources().getIdentifier("img" + (index+1), "id", getPackageName()));
    			img.setImageResource(getResources().getIdentifier(temp[2],"drawable", getPackageName()));
    			img.setTag(temp[0]);

    			TextView v = (TextView) findViewById(getResources().getIdentifier("ans" + (index+1), "id", getPackageName()));
        		v.setText("");
        		// The slot starts blank but is tagged with its word, which swar_click and ShowHint
        		// read.
        		v.setTag(temp[0]);
    			index=index+1;
    	}
    	// Shuffling hides which two pieces belong together.
    	Collections.shuffle(arr);
    	for(int i=1;i<=16;i++){
        	TextView v = (TextView) findViewById(getResources().getIdentifier("s" + (i), "id", getPackageName()));
        	v.setText(arr.get(i-1));
        }
		helper.onRoundLoaded();
    }
    
    // click handler of main swar buttons
    public void swar_click(View v) {
        TextView t = (TextView) v;
        TextView cardView = (TextView) findViewById(R.id.ans);
        // Blank pieces were already used in a found word and are ignored.
        if(! t.getText().equals("")) {     
                
                // The candidate is the card's current text plus this piece, trimmed.
                String match = ("" + cardView.getText() + t.getText()).trim();              
                // debounce logic
                if ((SystemClock.elapsedRealtime() - lastClickTime) < 300)
                    return;            
                lastClickTime = SystemClock.elapsedRealtime();
                this.attempts = this.attempts + 1;
                
                // The card shows the candidate even when it is not yet a word, so the next tap
                // extends it.
                cardView.setText(match);
                // Spaces are removed on both sides, so spacing in the asset or the pieces does not
                // block a match.
                if(answerList.replace(" ", "").contains("," + match.replace(" ", "") + ",")){
                	cardView.setText("");
                	attempts = 0;
                	// Every slot whose tag equals the word is filled and spoken.
                	for(int i=1;i<=8;i++){
                		TextView temp = (TextView) findViewById(getResources().getIdentifier("ans" + i, "id", getPackageName()));
                		if (temp.getTag().toString().replace(" ", "").equals(match.replace(" ", ""))){
                			temp.setText(match);
                			this.talktag(temp);
                		}
                	}
                	// Clears both pieces that formed the word, the one tapped just before and this
                	// one.
                	lastSelected.setText("");
                	t.setText("");
                	remaining = remaining -1;
                    correct = correct + 1;            
                	// update score card
                    updateScore();            
                    // play sound
                    ArrayList<Integer> rawList = new ArrayList<Integer>();
                    rawList.add(getResources().getIdentifier("click2", "raw", getPackageName()));
                    this.app.playSounds(rawList);                      
                
                }else{
                	ArrayList<Integer> rawList = new ArrayList<Integer>();
                    rawList.add(getResources().getIdentifier("click", "raw", getPackageName()));
                    this.app.playSounds(rawList);  
                    // One unmatched tap may be the first half of a word; the second unmatched tap
                    // in a row counts as wrong and restarts the card.
                    if (this.attempts>1){
                    	// update score card
                        wrong = wrong + 1;
                        
                        updateScore();
                    	cardView.setText("");
                    	attempts = 0;
                    }
                }
                lastSelected = t;            
                
                // After the eighth word is found, the page index advances and pageRunnable is
                // posted after 500 ms.
                if (remaining <= 0) {
                    pageIndex = pageIndex + 1;
                    handler.postDelayed(pageRunnable, 500);
                }

        }
    } 

    // update score card status
    public final void updateScore() {        
        int totalMatch = correct + wrong;
        // Guards the division; with no answers yet, the previous rating stays.
        if (totalMatch > 0) {
            // rating runs 0 to 5, so star_5 shows only when all answers are correct. For
            // example, 2 of 6 gives 10/6 = 1.
            rating = (5 * correct) / totalMatch;
        }
        correctIcon.setImageBitmap(app.textToBitmap("" + correct, 1));
        wrongIcon.setImageBitmap(app.textToBitmap("" + wrong, 1));      

        ImageView starIcon = (ImageView) findViewById(R.id.stars);   
        // The checks rise and each later one overwrites the image, so the highest threshold
        // reached wins.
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

	    
    // clear current score and start over
	public void ResetScore(View button) {
	    AlertDialog.Builder d = new AlertDialog.Builder(this);       
	    d.setTitle("Reset Score");
	    d.setMessage("Would you like to reset score for this game?");
	    d.setPositiveButton("YES", new ConfirmClickListener(this, 5));
	    d.setNegativeButton("NO", new CancelClickListener(3));
	    d.create().show();
	}
	
    
    // handle toggle sound
    public void SetSound(View button) {
        // The icon shows the state after the toggle below, so it is chosen from the opposite of
        // the current flag.
        if (!app.soundEnabled) {
            this.soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            this.soundIcon.setImageResource(R.drawable.muted);
        }
        app.setSoundEnabled( ! app.soundEnabled);       
    }

	    
    // handle navigation prev
    public void prev(View button) {
    	
        // No bounds check here; loadWords wraps an out-of-range pageIndex to 0.
        pageIndex = pageIndex - 1;
        handler.postDelayed(pageRunnable, 500);
        
    }

    // handle navigation next
    public void next(View button) {
        
        pageIndex = pageIndex + 1;
        handler.postDelayed(pageRunnable, 500);
        
        
    }
    
    public void Helpme(View button) {
    }
 
    // back key handler
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here;
        // adLoader.b() runs and a new Jr replaces adLoader.
        adLoader.b();
        adLoader = new Jr(this, this);
    }
    
    public void ShowHint(View button) {
    	 String str="";
         for(int i=1;i<9;i++){
        	 TextView temp = (TextView) findViewById(getResources().getIdentifier("ans" + i, "id", getPackageName()));
        	  str=temp.getTag().toString();
        	  // Odd presses show every word, and even presses blank all slots, including words
        	  // already found.
        	  if(!hintShown){
        		temp.setText(str);
        	  }
        	  else{
        		  temp.setText("");
        	  }
        	 
         }
         hintShown = !hintShown;
    	 // Two 20-degree turns rotate the button 40 degrees per press.
    	 button.setRotation(button.getRotation() + 20);
         button.setRotation(button.getRotation() + 20);
  
    }

    public void clearme(View button) {
        TextView temp =(TextView) findViewById(R.id.ans);
        temp.setText("");
        // Resetting attempts makes the next unmatched tap start a fresh two-tap try.
        attempts = 0;
 
    }
}
