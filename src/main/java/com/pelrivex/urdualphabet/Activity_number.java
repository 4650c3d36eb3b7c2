/*
 * Shows a grid of 40 number tiles, and tapping one fills a word card, a figure card and a
 * pronunciation card with the tile's data and speaks it through the application object. onCreate
 * attaches a SwarClickListener to each tile n1 to n40 and a NumberSpeakListener with modes 0, 1
 * and 2 to the three cards. swar_click accepts at most one tap per 800 ms, and talktag plays a raw
 * sound whose resource id is held in a view's tag.
 */
package com.pelrivex.urdualphabet;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.handlers.AdCallback;
import app.handlers.NumberSpeakListener;
import app.handlers.SwarClickListener;

import com.google.android.gms.internal.ads.Jr;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Activity_number extends AppCompatActivity implements AdCallback {
    public ImageView soundIcon;

    public Jr adLoader;
    public long lastClickTime; 
    public MainMyApplication app;
    
    public Activity_number() {
        // Zero lets the first tap through, since elapsedRealtime counts from boot.
        this.lastClickTime = 0;
    }



    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.number_form);
        
        this.app = (MainMyApplication) this.getApplication();

        // load UI
        TextView v = (TextView) findViewById(R.id.figure);
        TextView card = (TextView) findViewById(R.id.word);      
        TextView help = (TextView) findViewById(R.id.hlp);
        TextView pron = (TextView) findViewById(R.id.pron);
        soundIcon = (ImageView) findViewById(R.id.speaker);
        // Tiles are found by name, so the layout must define n1 to n40.
        for (int i = 1; i <= 40; i++) {
            TextView t = (TextView) findViewById(getResources().getIdentifier("n" + i, "id", getPackageName()));
            t.setOnClickListener(new SwarClickListener(this, t));
        }
        
        card.setOnClickListener(new NumberSpeakListener(this, 0));
        v.setOnClickListener(new NumberSpeakListener(this, 1));
        pron.setOnClickListener(new NumberSpeakListener(this, 2));
		help.setText(R.string.tap_to_hear);
        
        if (this.app.soundEnabled) {
            soundIcon.setImageResource(R.drawable.unmuted);
        } else {
            soundIcon.setImageResource(R.drawable.muted);
        }        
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
        TextView t = (TextView) v;             
        String tag = (String) t.getTag();
        // Tile tags have the form word|pronunciation, and both parts are required.
        String[] temp = tag.split("\\|");
        TextView v1 = (TextView) findViewById(R.id.word);        
        TextView v2 = (TextView) findViewById(R.id.figure);       
        TextView v3 = (TextView) findViewById(R.id.pron);
        
        v1.setText("" + temp[0]);
        // The word card is tagged with its first two characters, so temp[0] must be at least two
        // characters long.
        v1.setTag(temp[0].substring(0, 2));

        v2.setText(t.getText());
        v2.setTag(temp[1]);

        v3.setText(temp[1]);
        v3.setTag(temp[1]);     
        
        // Speaks the second field of the tile's tag.
        this.app.speak(temp[1]);
    }

    public void talktag(View v) {        
        String text = v.getTag().toString(); 
        ArrayList<Integer> rawList = new ArrayList<Integer>();
        // The tag must be a decimal integer read as a raw resource id; parseInt throws otherwise,
        // and zero or negative ids are skipped.
        int id = Integer.parseInt(text);  
        if (id <= 0)
            return;

        rawList.add(id);    
        this.app.playSounds(rawList);        
    }   
    
    public void ShowHint(View button) {
    	 Toast myToast = Toast.makeText(this,
	                "Hint not implemented. Please rate us to encourage us.",
	                Toast.LENGTH_LONG);
         myToast.show();
    	 // Rotates the button 20 degrees per press.
    	 button.setRotation(button.getRotation() + 20);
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

    // back key handler
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here; adLoader
        // is replaced after b() runs.
        adLoader.b();
        adLoader = new Jr(this, this);
    }
}
