package com.pelrivex.urdualphabet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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
        for (int i = 0; i < 500 && app.tts == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        return app;
    }

    /**
     * Robolectric's media player needs to know each sound's length: every raw sound lasts 100 ms.
     */
    public static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }
}
