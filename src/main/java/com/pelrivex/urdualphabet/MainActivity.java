/*
 * Entry screen that starts the ads SDK, wires up the bottom navigation and shows the first menu
 * fragment. When a network is available, back presses alternate between opening the more-apps
 * screen for a result and closing, and a RESULT_OK from that screen also closes this one. shareme
 * sends a plain-text share through the system chooser.
 */
package com.pelrivex.urdualphabet;

import L0.n_2;
import L0.o_2;

import S0.F0_2;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import ads.AdsInitListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.pelrivex.Extras.ActivityMoreApps;

import androidx.appcompat.app.AppCompatActivity;

import app.handlers.MenuFragment;

import navigation.NavigationListener;

public class MainActivity extends AppCompatActivity {
    public static final int MORE_APPS_REQUEST = 0;
    public MainMyApplication app;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from the more-apps screen closes this screen as well.
        if (requestCode == MORE_APPS_REQUEST) {
            if (resultCode == RESULT_OK) {
                MainActivity.this.finish();
            }
        }
    }


    @Override
    public void onBackPressed() {
        ConnectivityManager cm = (ConnectivityManager) (app.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo an = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no network, which falls through to the
        // default back handling.
        if (an != null && an.isConnected()) {
            // the more-apps screen is shown on every other exit
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
            // The flag flips on each online back press and is saved under MoreAPPS. From true it
            // becomes false and the screen finishes; from false it becomes true and the more-apps
            // screen opens.
            app.moreAppsEnabled = !app.moreAppsEnabled;
            editor.putBoolean("MoreAPPS", app.moreAppsEnabled);
            editor.apply();
            if (app.moreAppsEnabled) {
                Intent myIntent = new Intent(MainActivity.this, ActivityMoreApps.class);
                startActivityForResult(myIntent, MORE_APPS_REQUEST);
            } else {
                MainActivity.this.finish();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initAds calls super.onCreate, so it must run first, before setContentView.
        initAds(savedInstanceState);
        setContentView(R.layout.activity_main);
        app = (MainMyApplication) this.getApplication();
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.navigation);
        bottomNavigationView.setOnNavigationItemSelectedListener(new NavigationListener(this, 26));
        // The menu fragment is added only on a fresh start; after recreation the fragment manager
        // restores it.
        if (savedInstanceState == null) {
            MenuFragment menuFragment = new MenuFragment(0);
            FragmentManager fragmentManager = getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.content, menuFragment);
            fragmentTransaction.commit();
        }
    }

    // also runs super.onCreate before setting up the ads SDK
    public void initAds(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        n_2 configBuilder = F0_2.e().g.a();
        configBuilder.a(1);
        // A configuration object built from configBuilder's three fields is handed to MobileAds
        // before the call that takes this activity and an AdsInitListener.
        MobileAds.b(new o_2(configBuilder.b, configBuilder.a, configBuilder.c));
        MobileAds.a(this, new AdsInitListener(1));
    }

    public void shareme(View v) {
        String appPackageName = this.getPackageName();

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");

        // The body names this app by its package id, and it also serves as the chooser title.
        String shareBody = "Sharing: wonderful app for Hindi learning for biginers: https://play.google.com/store/apps/details?id=" + appPackageName;

        share.putExtra(Intent.EXTRA_SUBJECT, this.getResources().getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, shareBody);
        this.startActivity(Intent.createChooser(share, shareBody));

    }


}
