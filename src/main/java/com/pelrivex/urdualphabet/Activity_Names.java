/*
 * Runs a word-building game in which the player taps word pieces to spell each of eight pictured
 * words from a category chosen by the NAMESOF extra. onCreate resolves the category text, keeps
 * the first eight matching lines of shabd_category.txt in items and calls loadQuestions. Each item
 * line splits on "|" into the answer, a comma-separated pair of pieces and a drawable name.
 * loadQuestions builds answerList and fills the image, answer and sixteen shuffled piece views.
 * swar_click builds words from taps, scores them through updatescore and, after eight correct
 * words, posts loadQuestionsTask.
 */
package com.pelrivex.urdualphabet;

import app.tasks.TaskRunnable;

import androidx.appcompat.app.AlertDialog;

import speech.TtsHelper;

import listeners.CancelClickListener;
import listeners.ConfirmClickListener;

import android.content.Intent;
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

import app.handlers.AdCallback;

public class Activity_Names extends AppCompatActivity implements AdCallback {

	public static final int FIRST_PAGE = 0;

	@Override
	public final void reloadAd() {
		interstitialAd=new Jr(this,this);
	}
	@Override
	public final void onBackPressed() {
		interstitialAd.b();
		interstitialAd=new Jr(this,this);
 		
		
	}
	
	
	public MainMyApplication app;
	public Jr interstitialAd;
	public Handler handler;
	public String[] items;
	public void ResetScore(View vw)
	{
		AlertDialog.Builder myalert=new AlertDialog.Builder(this);
		myalert.setTitle("Reset Score");
		myalert.setMessage("Would you like to reset score for this game?");
		myalert.setPositiveButton("YES",new ConfirmClickListener(this,3));
		myalert.setNegativeButton("NO",new CancelClickListener(1));
		myalert.create().show();
	}
	
	
	public void SetSound(View vw)
	{
		
		boolean sound_on=app.soundEnabled;
		
		
		if(!sound_on)
			sound_img.setImageResource(R.drawable.ic_sound_on);
		else
			sound_img.setImageResource(R.drawable.ic_sound_off);
		
		app.setSoundEnabled(!sound_on);
	}
	public TtsHelper tts;
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.gamenames);
		tts = new TtsHelper(this,this);
		Intent intent=getIntent();
		String caty=intent.getStringExtra("NAMESOF");
 		// The codes n1 to n6 become the matching string resource; any other value is used as the
 		// filter text unchanged.
 		if(caty.equals("n1"))
		{
 			caty=getString(R.string.n1);
 			
		}
		else if(caty.equals("n2"))
		{
 			caty=getString(R.string.n2);
		}
		else if(caty.equals("n3"))
		{
 			caty=getString(R.string.n3);
		}
		else if(caty.equals("n4"))
		{
 			caty=getString(R.string.n4);
			
		}
		else if(caty.equals("n5"))
		{
 			caty=getString(R.string.n5);
			
		}
		else if(caty.equals("n6"))
		{
 			caty=getString(R.string.n6);
			
		}
 		
		// load the words into array list
		String txtFileName="shabd_category.txt";
		
		String ret = null;
	    try {
	        InputStream inputStream = getAssets().open(txtFileName);
	        int size = inputStream.available();
	        byte[] buffer = new byte[size];
	        inputStream.read(buffer);
	        inputStream.close();
	        // byte buffer into a string
	        ret = new String(buffer, "UTF-8");
	      
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	    
	     String[] lines=ret.split("\n");
	    // items always has eight slots; matches after the eighth are skipped, and slots stay null
	    // when fewer lines match.
	    items=new String[8];
	     // keep the first 8 lines of the chosen category
	    for (int i = 0, count = 0; i < lines.length; i++) {
	        // contains finds the category text anywhere in the line.
	        if (lines[i].contains(caty) && count < 8) {
	        	items[count] = lines[i];
	            
	            count++;
	        }
	    }
		handler=new Handler();
		
		
		app=(MainMyApplication)this.getApplication();
		sound_img= (ImageView)findViewById(R.id.sound_on);
		correct_img=(ImageView)findViewById(R.id.correct_count);
		
		wrong_img=(ImageView)findViewById(R.id.wrong_count);
		
		ImageView catimg=(ImageView)findViewById(R.id.one_img);
		catimg.setImageBitmap(app.textToBitmap(caty,0));
		loadQuestions();
		
		interstitialAd=new Jr(this,this);
		
	}
	public ImageView sound_img,wrong_img,correct_img;
	public int correct=0,wrong=0,level=0,remcounter=8;
	
	public final void updatescore()
	{
		correct_img.setImageBitmap(app.textToBitmap(String.valueOf(correct), 1));
		wrong_img.setImageBitmap(app.textToBitmap(String.valueOf(wrong), 1));
		//calculate level
		int total_qs=correct+wrong;
		if(total_qs>0){
			// Level is correct*5/total and runs 0 to 5, one step per badge; for example, 2
			// correct of 5 gives 10/5 = 2, which shows ar2.
			level=(correct*5)/(total_qs);
		}
		ImageView level_img= (ImageView)findViewById(R.id.level_image);
		if(level<=1)
			level_img.setImageResource(R.drawable.ar1);
		if(level>=2)
			level_img.setImageResource(R.drawable.ar2);
		if(level>=3)
			level_img.setImageResource(R.drawable.ar3);
		if(level>=4)
			level_img.setImageResource(R.drawable.ar4);
		if(level>=5)
			level_img.setImageResource(R.drawable.ar5);
		
		// The scores are saved with 0 as the third argument.
		app.saveScores(correct, wrong, 0);
	}
	 

	public void ShowHint(View vw)
	{
		TextView tvs=null;
		String tag="";
		for (int i=1; i<9;i++)
		{
			tvs=(TextView) findViewById(this.getResources().getIdentifier("ans"+i, "id", getPackageName()));
			tag=tvs.getTag().toString();
			// Each tap toggles the hint: the first tap writes each ans view's tag as its text, and
			// the next tap blanks all eight views. Every tap also turns the button a further 20
			// degrees.
			if(!hint)
				tvs.setText(tag);
			else
				tvs.setText("");;
		}
		hint=!hint;
		vw.setRotation(vw.getRotation()+20);
	
	}
	public Boolean hint=Boolean.FALSE;
	public String answerList="";
	public int attempts=0;
	public final void loadQuestions()
	{
		
		ArrayList<String> quizlist=new ArrayList<String>();
		answerList="";
		
		
		// With eight items, items.length/8 is 1, so only page 0 exists. next from page 0 gives 1
		// and prev gives -1, and both are reset to 0, so each reloads the same eight words.
		if(currentpage>=(items.length/8) || currentpage<0)
		{
			currentpage=0;
		}
		remcounter=8;
		if (currentpage > items.length -8) {
		        currentpage=0;
		    }
		// For page p the loop covers indices 8p to 8p+7, and i minus 8p plus 1 numbers the img and
		// ans views from 1 to 8.
		for (int i=8*(currentpage+1)-8; i<8*(currentpage+1);i++)
		{
			String something=items[i];
 			String[] singleQuiz=something.split("\\|");
 			String[] qs=singleQuiz[1].split(",");
			quizlist.add(qs[0]);
			quizlist.add(qs[1]);
			// Each answer ends up wrapped in commas, so a ",word," lookup cannot match part of a
			// longer answer. Starting from "", adding "ab" gives ",,ab,", and then adding "cd"
			// gives ",,,ab,,,cd,".
			answerList=","+answerList+","+singleQuiz[0]+",";
			
			//set images here
			int quiz_imid=this.getResources().getIdentifier("img"+(i-(8*(currentpage+1)-8)+1), "id", getPackageName());
			ImageView catimg=(ImageView)findViewById(quiz_imid);
 			catimg.setImageResource(getResources().getIdentifier(singleQuiz[2], "drawable", getPackageName()));
			// The answer is kept in the tags of both the image and its ans view, and ShowHint,
			// talktag and the match loop in swar_click read it back from there.
			catimg.setTag(singleQuiz[0]);
			//set tag to perform tts
			quiz_imid=this.getResources().getIdentifier("ans"+(i-(8*(currentpage+1)-8)+1), "id", getPackageName());
			TextView tvs=(TextView) findViewById(quiz_imid);
			tvs.setText("");
			tvs.setTag(singleQuiz[0]);
		}
		//shuffle data
		Collections.shuffle(quizlist);
		TextView tv=null; 
		// Two pieces per question over eight questions fill exactly the sixteen s views.
		for (int t=1; t<=16;t++)
		{
			int text_snd=this.getResources().getIdentifier("s"+t, "id", getPackageName());
			tv=(TextView) findViewById(text_snd);
			tv.setText(quizlist.get(t-1));
			
		}
		tts.refresh();
		
 	}
	
	// reloads the questions of the current page
	public final TaskRunnable loadQuestionsTask = new TaskRunnable(this, 28);
	public long lastClickTime=0;
	public int currentpage=0;
	public void next(View vw)
	{
		currentpage++;
 		//use for delay effect
		handler.postDelayed(loadQuestionsTask, 500); 
		
	}
	public void prev(View vw)
	{
		currentpage--;
 		//use for delay effect
		handler.postDelayed(loadQuestionsTask, 500); 
	}
	public TextView currentlastviewclicked;
	public void clearme(View v)
	{
		
		// Empties the typed text and resets attempts, so the next tap starts a fresh try.
		TextView txtans=(TextView)findViewById(R.id.textView1);
		txtans.setText("");
		attempts=0;
	}
	public void Helpme(View v)
	{
	}
	public void swar_click(View v)
	{
		 TextView tv=(TextView) v;
		 TextView txtans=(TextView)findViewById(R.id.textView1);
		 // Used pieces are blanked, so a tap on an empty piece is ignored.
		 if(tv.getText().equals(""))
			 return;
		 String my_string="";
		 my_string = my_string + txtans.getText() + tv.getText();
		 my_string=my_string.trim();
		 // Taps within 300 ms of the last accepted tap are dropped before any state changes, since
		 // the combined string is written only after this check.
		 if (SystemClock.elapsedRealtime() - lastClickTime < 300)
             return;

		
		 lastClickTime = SystemClock.elapsedRealtime();
		 attempts++;
          txtans.setText(my_string);
          
          //check if the typed text is one of the answers
      		if (answerList.replace(" ", "").contains(","+my_string.replace(" ", "")+","))
             	{
      				// Spaces are stripped from both sides before the comma-wrapped lookup, so a
      				// typed "a b" matches the answer "ab".
      				correct++;
                 	txtans.setText("");
                 	attempts=0;
                 	TextView	tvs=null;
                 	for (int i=1; i<9;i++)
             		{
                 		tvs=(TextView) findViewById(this.getResources().getIdentifier("ans"+i, "id", getPackageName()));
            			String anstext=tvs.getTag().toString();
            			if(anstext.replace(" ", "").equals(my_string.replace(" ", "")))
                 			{
                 			tvs.setText(my_string);
            				talktag(tvs);
                 			}
             		}
                 	// The previously tapped piece is cleared along with this one, which removes
                 	// both pieces of a two-tap word from the board.
                 	currentlastviewclicked.setText("");
                 	tv.setText("");
            		// remcounter starts at 8 per page, one per word, and reaching 0 moves on to
            		// the next page below.
            		remcounter--;
                 	
					updatescore();
                 	
                     	//add successfully sound
                     	ArrayList<Integer> my_sound = new ArrayList<Integer>();
                     	final int badrsid = this.getResources().getIdentifier("click2", "raw", this.getPackageName());
         				my_sound.add(badrsid);
         				app.playSounds(my_sound);
                     	
             	}
      			else{
 			 		ArrayList<Integer> my_sound = new ArrayList<Integer>();
 			 		final int badrsid = this.getResources().getIdentifier("click", "raw", this.getPackageName());
 					my_sound.add(badrsid);
 					app.playSounds(my_sound);
 					// attempts counts taps since the last reset, so a second tap that still forms
 					// no answer scores one wrong and clears the input; for example, "ka" then "ma"
 					// with no "kama" answer is a miss.
 					if(attempts>1){
 						wrong++;
 						updatescore();
 						txtans.setText("");
 						attempts=0;
 					}
 				}
      		
      		currentlastviewclicked=tv;
      		if(remcounter<=0)
      		{
      			currentpage++;
      	 		//use for delay effect
      			handler.postDelayed(loadQuestionsTask, 500); 
      			return;
      			
      		}
		
	} 
	
	public void talktag(View v)
	{
		 
		String tag=v.getTag().toString();
		// Only tags longer than two characters are spoken.
		if(tag.length()>2)
		{
			app.speak(tag);
		}
		
	}
}
