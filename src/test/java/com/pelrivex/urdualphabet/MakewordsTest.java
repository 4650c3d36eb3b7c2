/*
 * Robolectric tests for the word-building activity (Activity_makewords), opened through the
 * activities menu. tap() waits out the 300 ms debounce, then clicks the view whose text is exactly
 * each given string. A right pair fills its answer cell and adds to "1Correct"; a second wrong
 * part adds to "1Wrong". Finding all eight words loads the next page 500 ms later.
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
public class MakewordsTest {
    private Activity_makewords a;
    private SharedPreferences prefs;

    @Before
    public void openFromTheActivitiesMenu() throws Exception {
        Support.allowSounds();
        prefs = PreferenceManager.getDefaultSharedPreferences(Support.startedApp());
        a = Support.openFromMenu(Activity_makewords.class, R.id.navigation_activities, R.id.txt_activities_shabd);
    }

    // Past the 300 ms debounce, clicks the view showing exactly each text; returns the last one.
    private TextView tap(String... texts) {
        ArrayList<View> found = new ArrayList<>();
        for (String text : texts) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(300));
            // The search matches on containment, ignoring case. The next line keeps only views
            // whose text is exactly equal, and get(0) throws if none is left.
            a.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
            found.get(0).performClick();
        }
        return (TextView) found.get(0);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPartsMakingAnAnswerFillItsCellAndASecondMissScoresWrong() {
        // The two parts ان and ار make انار: cell ans1 is filled, both part views are emptied and
        // the working answer is cleared.
        TextView first = tap("ان");
        TextView second = tap("ار");
        assertEquals("انار", text(R.id.ans1));
        assertEquals("", first.getText() + "" + second.getText() + text(R.id.ans));
        assertEquals(1, prefs.getInt("1Correct", -1));
        // بک followed by لی is no answer. This second part is the counted miss and resets the
        // working answer.
        tap("بک", "لی");
        assertEquals("", text(R.id.ans));
        assertEquals(1, prefs.getInt("1Wrong", -1));
    }

    @Test
    public void aFirstMissIsKeptAQuickTapIgnoredAndClearmeStartsOver() {
        // The extra click comes without the 300 ms wait, so it is ignored and ans holds a single
        // part.
        tap("بک").performClick();
        assertEquals("بک", text(R.id.ans));
        // Clear empties the working answer, so لی starts over and no miss is counted.
        tap("Clear", "لی");
        assertEquals("لی", text(R.id.ans));
        assertEquals(0, prefs.getInt("1Wrong", 0));
    }

    @Test
    public void hintTogglesTheAnswers() {
        tap("Hint");
        // Hint shows every answer, checked here through the first and eighth cells. A second Hint
        // hides them.
        assertEquals("انار کتاب", text(R.id.ans1) + " " + text(R.id.ans8));
        tap("Hint");
        assertEquals("", text(R.id.ans1) + text(R.id.ans8));
    }

    @Test
    public void allEightFoundLoadsTheNextPage() {
        // Sixteen parts make the eight words, giving 8 right. After 500 ms the cells are empty and
        // the next page starts with the fish picture.
        tap("ان", "ار", "بک", "ری", "پت", "نگ", "تت", "لی", "ٹما", "ٹر", "جہ", "از", "خر", "گوش", "کت", "اب");
        assertEquals(8, prefs.getInt("1Correct", -1));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("", text(R.id.ans1));
        assertEquals(R.drawable.pic_machhli, shadowOf(((ImageView) a.findViewById(R.id.img1)).getDrawable()).getCreatedFromResId());
        tap("مچھ", "لی");
        assertEquals("مچھلی", text(R.id.ans1));
    }

    @Test
    public void resetYesClearsTheScore() {
        tap("ان", "ار", "Reset");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(0, prefs.getInt("1Correct", -1));
    }
}
