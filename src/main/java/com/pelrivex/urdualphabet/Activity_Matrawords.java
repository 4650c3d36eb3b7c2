/*
 * Runs a two-option quiz over the lines of the matrashabd.txt asset and keeps correct and wrong
 * counts and a level badge. onCreate reads the stored line index, sets the sound icon, loads the
 * asset into lines and posts nextQuestionTask after one second. swar_click grades each option by
 * the tag it carries and locks both options of that question by retagging them "X". It then plays
 * a sound and calls updatescore, which redraws the counters and the badge and saves the scores
 * with lineIndex. Once ten answers are counted, the task is posted again.
 */
package com.pelrivex.urdualphabet;

import app.tasks.TaskRunnable;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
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

public class Activity_Matrawords extends AppCompatActivity  implements AdCallback {
	public Jr interstitialAd;
	@Override
	public final void reloadAd() {
		interstitialAd=new Jr(this,this);
	}
	@Override
	public final void onBackPressed() {
		// Only these two statements run on back; super.onBackPressed is not called, so this method
		// does not finish the activity itself.
		interstitialAd.b();
		interstitialAd=new Jr(this,this);
		
	}
	public String[] lines;
	public Handler handler;
	public MainMyApplication app;
	
	public ImageView correct_img,wrong_img, level_img;
	public int correct=0,wrong=0,level=0,lineIndex=0,answeredCount=0;
	// shows the next set of questions
	public final TaskRunnable nextQuestionTask = new TaskRunnable(this, 27);
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		this.setContentView(R.layout.gamematraword);
		interstitialAd=new Jr(this,this);
		app=(MainMyApplication)this.getApplication();
		handler=new Handler();
		// With this prefix, the line index key becomes "10GameCtr".
		app.scorePrefix="10";
		String MY_PREFS_NAME = app.scorePrefix + "GameCtr";

		SharedPreferences pref=PreferenceManager.getDefaultSharedPreferences(app);
		
		// The index defaults to 0 when nothing has been saved under this key.
		lineIndex=pref.getInt(MY_PREFS_NAME, 0);
		
		level_img= (ImageView)findViewById(R.id.level_image);
		correct_img= (ImageView)findViewById(R.id.correct_count);
		wrong_img= (ImageView)findViewById(R.id.wrong_count);
		
		boolean sound_on=app.soundEnabled;
		ImageView img_icon= (ImageView)findViewById(R.id.sound_on);
		if(sound_on)
			img_icon.setImageResource(R.drawable.ic_sound_on);
		else
			img_icon.setImageResource(R.drawable.ic_sound_off);
		
		
		// load the words into array list
				String txtFileName="matrashabd.txt";
				
				String ret = null;
			    try {
			        InputStream inputStream = getAssets().open(txtFileName);
			        // available() is taken as the full asset size, and one read call fills the
			        // whole buffer.
			        int size = inputStream.available();
 			        byte[] buffer = new byte[size];
 			        inputStream.read(buffer);
 			        inputStream.close();
 			        // byte buffer into a string
 			        ret = new String(buffer, "UTF-8");
			      
			    } catch (IOException e) {
			        e.printStackTrace();
			    }
			    // Splitting on "\n" gives one array entry per line of the asset.
			    lines=ret.split("\n");
		
 		handler.postDelayed(nextQuestionTask, 1000);
	}
	public final void updatescore(Boolean isRight)
	{
		if(isRight)
			correct++;
		else
			wrong++;
		correct_img.setImageBitmap(app.textToBitmap(String.valueOf(correct), 1));
		wrong_img.setImageBitmap(app.textToBitmap(String.valueOf(wrong), 1));
		//calculate level
		int total_qs=correct+wrong;
		if(total_qs>0){
			// Integer division keeps level between 0 and 5; for example, 7 correct out of 10 gives
			// 35/10 = 3.
			level=(correct*5)/(total_qs);
		}
		// The checks are not exclusive: each later match overwrites the image, so the highest
		// threshold reached wins, and levels 0 and 1 both show ar1.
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
		
		app.saveScores(correct, wrong, lineIndex);
	}
		public void SetSound(View vw)
		{
			boolean sound_on=app.soundEnabled;
			
			ImageView img_icon= (ImageView)findViewById(R.id.sound_on);
			// The icon is set for the new state, the opposite of the current flag, before the flag
			// itself is flipped.
			if(!sound_on)
				img_icon.setImageResource(R.drawable.ic_sound_on);
			else
				img_icon.setImageResource(R.drawable.ic_sound_off);
			
			app.setSoundEnabled(!sound_on);
		}
		public void ShowHint(View vw)
		{
			Toast.makeText(this,"एक विकल्प चुनें।",Toast.LENGTH_LONG).show();
		}
	

		
		@SuppressWarnings("deprecation")
		public void swar_click(View v)
		{
			TextView tv=(TextView) v;
			
			String answer=v.getTag().toString();
			ArrayList<Integer> my_sound = new ArrayList<Integer>();
			// A tag of "X" marks a question that has already been answered, so further taps on
			// either of its options do nothing.
			if(!answer.equals("X"))
			{
				// A tag such as "T3" splits into pre "T", which marks the right answer, and post
				// "3", which names the views opt3a and opt3b.
				String post=answer.substring(1, answer.length());
				String pre=answer.substring(0, 1);
				
				int opt_id=this.getResources().getIdentifier("opt"+post+"a", "id", getPackageName());
				View tv2=findViewById(opt_id);
				//disable both options of this question
				tv2.setTag("X");
				
				opt_id=this.getResources().getIdentifier("opt"+post+"b", "id", getPackageName());
				tv2=findViewById(opt_id);
				tv2.setTag("X");
				
				if(pre.equals("T"))
				{
					final int badrsid = this.getResources().getIdentifier("rightans", "raw", this.getPackageName());
					my_sound.add(badrsid);
					// getIdentifier returns 0 when no raw resource has that name, so the sound
					// plays only when it exists.
					if(badrsid>0){

						app.playSounds(my_sound);

					}
					
					updatescore(Boolean.TRUE);
					
					// getDrawable(int) is the deprecated overload, which is why the method carries
					// @SuppressWarnings.
					Drawable img=getResources().getDrawable(R.drawable.ic_right);
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null,img, null);
				}
				else
				{
					final int badrsid = this.getResources().getIdentifier("wrongans", "raw", this.getPackageName());
					my_sound.add(badrsid);
					if(badrsid>0){

						app.playSounds(my_sound);

					}
					
					updatescore(Boolean.FALSE);
					
					Drawable img=getResources().getDrawable(R.drawable.ic_wrong);
					tv.setCompoundDrawablesWithIntrinsicBounds(null, null,img, null);
				}
				
				answeredCount++;
				if(answeredCount>=10)
				{
			 		handler.postDelayed(nextQuestionTask, 1000);
				}
			}
			
			
		
		}
}
