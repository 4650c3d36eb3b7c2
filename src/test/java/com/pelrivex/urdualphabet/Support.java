/*
 * Helpers for the tests. startedApp waits on the main looper until the application has a speech
 * engine. allowSounds gives every sound a length and collects the media players created after it.
 * openFromMenu reaches a screen the way a user does and builds it from the intent that was really
 * sent, so the screen's extras match. It calls startedApp first, so the screen opens on a ready
 * application.
 */
package com.pelrivex.urdualphabet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * What the tests share: the started app, and sounds that Robolectric's media player can play.
 */
public final class Support {

    /**
     * Waits until the start-up task has loaded the preferences and created the speech engine.
     */
    public static MainMyApplication startedApp() throws InterruptedException {
        MainMyApplication app = (MainMyApplication) RuntimeEnvironment.getApplication();
        // Tries for up to 500 rounds of 10 ms (5 s); if tts is still null after that, the method
        // returns without failing.
        for (int i = 0; i < 500 && app.tts == null; i++) {
            Thread.sleep(10);
            // Each round idles the main looper so the parts of start-up that run on the main
            // thread can finish.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // One last idle runs any work posted after the engine was created.
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /**
     * Robolectric's media player needs to know each sound's length: every raw sound lasts 100 ms.
     * Returns the players made from now on, in order.
     */
    public static List<ShadowMediaPlayer> allowSounds() {
        // MediaInfo(100, 0) means a length of 100 ms and no preparation delay, for every source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        List<ShadowMediaPlayer> made = new ArrayList<>();
        // The listener is static and replaced on each call, so only the list from the latest call
        // keeps filling.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> made.add(shadow));
        return made;
    }

    /**
     * Opens a screen as a user does: the main screen, one of its navigation items, then a button.
     */
    public static <T extends Activity> T openFromMenu(Class<T> screen, int item, int button) throws InterruptedException {
        startedApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        // getNextStartedActivity removes the intent it returns, so each started intent can be read
        // only once.
        return Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
    }
}
