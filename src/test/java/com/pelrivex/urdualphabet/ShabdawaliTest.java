/*
 * Tests for the picture-and-word exercise reached through the activities menu. a.answer names the
 * word for the picture, and the figure view's tag holds the same word. A tap on another card
 * counts as wrong. A tap on the right card gives it the tag "XXX", counts as correct and moves the
 * figure to a new word. The stars image follows the score. Fifteen found cards load the next page,
 * and Next, Prev, Hint and Reset are checked too. Tests wait a second after a scored tap, because
 * taps close together are not scored.
 */
package com.pelrivex.urdualphabet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShabdawaliTest {
    private MainMyApplication app;
    private Activity_shabdawali a;
    private SharedPreferences prefs;

    @Before
    public void openFromTheActivitiesMenu() throws Exception {
        Support.allowSounds();
        app = Support.startedApp();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        a = Support.openFromMenu(Activity_shabdawali.class, R.id.navigation_activities, R.id.txt_activities_shababdawali);
        idle(1000);
    }

    private void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Clicks the card or button showing exactly this text.
    private TextView tap(String text) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Unlike the helper in NamesTest, this one tries each exact match until a click is handled
        // (performClick returns true only when a listener ran), so a view with the same text but
        // no listener is skipped.
        for (View v : found) {
            if (((TextView) v).getText().toString().equals(text) && v.performClick()) return (TextView) v;
        }
        // The error message is the text that no clickable view showed.
        throw new AssertionError(text);
    }

    @Test
    public void anotherCardScoresWrongAndThePicturesWordRight() {
        assertEquals("انار", ((TextView) a.findViewById(R.id.s1)).getText().toString());
        String first = a.answer;
        assertEquals(first, a.findViewById(R.id.figure).getTag());
        // Taps a card that is surely wrong: "انار" unless that is the answer, in which case
        // "بکری".
        assertNotEquals("XXX", tap(first.equals("انار") ? "بکری" : "انار").getTag());
        assertEquals(1, prefs.getInt("1Wrong", -1));
        // The second wait keeps the right tap from being taken as a quick tap and ignored.
        idle(1000);
        assertEquals("XXX", tap(first).getTag());
        assertNotEquals(first, a.findViewById(R.id.figure).getTag());
        assertEquals(1, prefs.getInt("1Correct", -1));
        // After one wrong and one correct the stars show star_2.
        assertEquals(R.drawable.star_2, shadowOf(((ImageView) a.findViewById(R.id.stars)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void quickTapsAndFoundCardsAreNotScored() {
        TextView card = tap(a.answer);
        // The instant second tap must not count, and neither may the later tap on a card that is
        // already found; only the first scores, which gives star_5.
        tap(a.answer);
        idle(1000);
        card.performClick();
        assertEquals(1, prefs.getInt("1Correct", -1));
        assertEquals(0, prefs.getInt("1Wrong", -1));
        assertEquals(R.drawable.star_5, shadowOf(((ImageView) a.findViewById(R.id.stars)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void allFifteenFoundLoadsTheNextPageAndNextPrevWrap() {
        // Each page has fifteen cards; once all are found, s1 shows "زرافہ", the first word of the
        // next page.
        for (int i = 0; i < 15; i++) {
            tap(a.answer);
            idle(1000);
        }
        TextView s1 = (TextView) a.findViewById(R.id.s1);
        assertEquals("زرافہ", s1.getText().toString());
        // Next from that page wraps back to the first page, and Next followed by Prev returns to
        // it.
        tap("Next");
        idle(1000);
        assertEquals("انار", s1.getText().toString());
        tap("Next");
        idle(1000);
        tap("Prev");
        idle(1000);
        assertEquals("انار", s1.getText().toString());
    }

    @Test
    public void hintSpeaksTheAnswer() {
        tap("Hint");
        assertEquals(a.answer, shadowOf(app.tts).getLastSpokenText());
    }

    @Test
    public void resetYesClearsTheScore() {
        tap(a.answer);
        tap("Reset");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling for zero time runs only the work that is already due, here the work the dialog's
        // button posted.
        idle(0);
        assertEquals(0, prefs.getInt("1Correct", -1));
        // A cleared score shows star_1.
        assertEquals(R.drawable.star_1, shadowOf(((ImageView) a.findViewById(R.id.stars)).getDrawable()).getCreatedFromResId());
    }
}
