/*
 * Tests for the names exercise reached through the names menu's birds button: building a name from
 * syllable buttons, clearing, a second miss, hints, reset, loading each category, and reloading
 * the page. Scores are read from the default SharedPreferences under keys that begin with "1". The
 * tap helper waits 300 ms before each click and finds buttons by their exact text, so the list of
 * texts passed to it is the order of the clicks.
 */
package com.pelrivex.urdualphabet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
public class NamesTest {
    private MainMyApplication app;
    private Activity_Names a;
    private SharedPreferences prefs;

    @Before
    public void openBirdsFromTheNamesMenu() throws Exception {
        // Sound durations are set before the app starts, so media players created while the screen
        // opens can play.
        Support.allowSounds();
        app = Support.startedApp();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        a = Support.openFromMenu(Activity_Names.class, R.id.navigation_names, R.id.txt_names_birds);
    }

    // Past the 300 ms debounce, clicks the view showing exactly each text; returns id's text.
    private String tap(int id, String... texts) {
        for (String text : texts) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            ArrayList<View> found = new ArrayList<>();
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            // findViewsWithText matches any view whose text contains the search text, ignoring
            // case, so "و" would also find "طو"; only exact matches are kept.
            found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
            // Throws IndexOutOfBoundsException when no view shows the text, which fails the test
            // with no further message.
            found.get(0).performClick();
        }
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void buildingANameFillsItsCellSpeaksItAndScores() {
        assertEquals(R.drawable.pic_tota, shadowOf(((ImageView) a.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
        // Two syllables in the right order complete the first name in cell ans1, which must be
        // spoken and counted once in "1Correct".
        assertEquals("طوطا", tap(R.id.ans1, "طو", "طا"));
        assertEquals("طوطا", shadowOf(app.tts).getLastSpokenText());
        assertEquals(1, prefs.getInt("1Correct", -1));
        assertEquals(R.drawable.ar5, shadowOf(((ImageView) a.findViewById(R.id.level_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eachCategoryLoadsItsOwnEightNames() {
        String[] firstLast = {"احمد زبیر", "عائشہ نادیہ", "آم ناشپاتی", "طوطا الو", "شیر ہرن", "پاکستان عراق"};
        for (int n = 1; n <= 6; n++) {
            // The category comes from the NAMESOF extra, "n1" to "n6"; the tags of img1 and ans8
            // give the first and last of its eight names.
            a = Robolectric.buildActivity(Activity_Names.class, new Intent().putExtra("NAMESOF", "n" + n)).setup().get();
            assertEquals(firstLast[n - 1], a.findViewById(R.id.img1).getTag() + " " + a.findViewById(R.id.ans8).getTag());
        }
    }

    @Test
    public void clearmeSecondMissHintAndResetWork() {
        // After "Clear" only the syllable picked next stays in textView1.
        assertEquals("مو", tap(R.id.textView1, "طو", "Clear", "مو"));
        // A second miss empties textView1 and adds one to "1Wrong".
        assertEquals("", tap(R.id.textView1, "بط"));
        assertEquals(1, prefs.getInt("1Wrong", -1));
        // The first Hint writes the last name into ans8, and a second Hint leaves ans8 empty
        // again.
        assertEquals("الو", tap(R.id.ans8, "Hint"));
        assertEquals("", tap(R.id.ans8, "Hint"));
        tap(R.id.ans1, "Reset");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, prefs.getInt("1Wrong", -1));
    }

    @Test
    public void allEightFoundOrNextOrPrevReloadThePage() {
        // Sixteen syllables spell all eight names in order, so "1Correct" reaches 8.
        tap(R.id.ans1, "طو", "طا", "چڑ", "یا", "کبو", "تر", "مو", "ر", "کو", "ا", "مر", "غی", "بط", "خ", "ال", "و");
        assertEquals(8, prefs.getInt("1Correct", -1));
        // The first round checks the reload after all eight are found, the next two fill ans1 and
        // then press Next or Prev, and the empty move only checks that each press gave an empty
        // page.
        for (String move : new String[] {"Next", "Prev", ""}) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("", tap(R.id.ans1));
            if (!move.isEmpty()) tap(R.id.ans1, "طو", "طا", move);
        }
    }
}
