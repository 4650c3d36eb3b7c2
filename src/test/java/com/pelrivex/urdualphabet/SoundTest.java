/*
 * Tests for two application methods. playSounds plays a list of up to five raw sound ids one after
 * another, each player ending before the next starts, and plays nothing for a bad list or when
 * sound is off. saveScores stores three counts under keys built from scorePrefix. Sound lengths
 * come from Support.allowSounds, which makes every sound last 100 ms.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {
    private List<ShadowMediaPlayer> made;
    private MainMyApplication app;

    @Before
    public void setUp() throws Exception {
        made = Support.allowSounds();
        app = Support.startedApp();
    }

    @Test
    public void playSoundsPlaysUpToFiveIdsOneAfterTheOther() throws Exception {
        List<Integer> ids = Arrays.asList(R.raw.click, R.raw.click2, R.raw.click3, R.raw.rightans, R.raw.wrongans);
        app.playSounds(new ArrayList<>(ids));
        // The first sound starts on a background task.
        for (int i = 0; i < 200 && made.get(0).getState() != State.STARTED; i++) {
            Thread.sleep(10);
        }
        assertEquals(State.STARTED, made.get(0).getState());
        assertEquals(1, made.size());
        // The first 100 ms sound has ended by 150 ms, so exactly one more player must exist and be
        // playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(2, made.size());
        assertEquals(State.STARTED, made.get(1).getState());
        // One second covers the remaining three sounds of 100 ms each, after which every player
        // must have reached END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<Integer> played = new ArrayList<>();
        for (ShadowMediaPlayer p : made) {
            played.add(p.getSourceResId());
            assertEquals(State.END, p.getState());
        }
        assertEquals(ids, played);
    }

    @Test
    public void emptyTooLongZeroFirstOrSoundOffPlaysNothing() {
        app.playSounds(new ArrayList<Integer>());
        // Each of the three lists plays nothing on its own: an empty list, six ids (one more than
        // five), and a list that begins with 0.
        app.playSounds(new ArrayList<>(Arrays.asList(R.raw.click, 2, 3, 4, 5, 6)));
        app.playSounds(new ArrayList<>(Arrays.asList(0, R.raw.click)));
        app.soundEnabled = false;
        app.playSounds(new ArrayList<>(Arrays.asList(R.raw.click)));
        assertTrue(made.isEmpty());
    }

    @Test
    public void saveScoresWritesTheThreePrefixedKeys() {
        app.scorePrefix = "4";
        // With prefix "4", the counts go to "4Correct", "4Wrong" and "4GameCtr"; the default of 0
        // in getInt would hide a missing key only if the count were also 0.
        app.saveScores(7, 2, 9);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals(7, prefs.getInt("4Correct", 0));
        assertEquals(2, prefs.getInt("4Wrong", 0));
        assertEquals(9, prefs.getInt("4GameCtr", 0));
    }
}
