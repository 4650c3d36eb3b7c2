/*
 * Tests the application's start-up. Settings saved before a restart must be read back by the
 * start-up work. Once the speech engine starts and Urdu is available, it must switch to Urdu and
 * speak. When Urdu is not registered with Robolectric, speech stays off and speak says nothing.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import tasks.AsyncWorker;

@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    @Test
    public void restoresSavedSettingsAndSpeaksUrduAfterARestart() throws Exception {
        MainMyApplication app = Support.startedApp();
        app.setSoundEnabled(false);
        // commit() writes at once, so the value is saved before the start-up work reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("MoreAPPS", false).commit();
        // The in-memory settings are set to the opposite of the saved ones, so the checks below
        // pass only if start-up loads them from preferences again.
        app.soundEnabled = true;
        app.moreAppsEnabled = true;
        // Clearing tts makes Support.startedApp wait until the start-up work has created a new
        // speech engine.
        app.tts = null;
        new AsyncWorker(app, 3).execute("");
        Support.startedApp();
        assertFalse(app.soundEnabled);
        assertFalse(app.moreAppsEnabled);

        // Urdu must be registered before onInit runs, because the language is chosen there.
        ShadowTextToSpeech.addLanguageAvailability(new Locale("ur"));
        ShadowTextToSpeech tts = shadowOf(app.tts);
        // Calls the engine's listener directly to report that the engine has started.
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("ur", tts.getCurrentLanguage().getLanguage());
        assertTrue(app.speechEnabled);
        app.setSoundEnabled(true);
        app.speak("الف");
        assertEquals("الف", tts.getLastSpokenText());
    }

    @Test
    public void withoutUrduSpeechIsTurnedOff() throws Exception {
        MainMyApplication app = Support.startedApp();
        ShadowTextToSpeech tts = shadowOf(app.tts);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertFalse(app.speechEnabled);
        app.speak("الف");
        // The shadow returns null when nothing has been spoken.
        assertNull(tts.getLastSpokenText());
    }
}
