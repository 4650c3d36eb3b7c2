/*
 * Robolectric tests for the vowel-mark activity (Activity_Matrawords), opened through the
 * activities menu. Its first set appears one second after opening. Each question has options "a"
 * and "b", and the tag's first letter ("T" or "F") shows which is right. A right pick marks the
 * option with ic_right and adds to "10Correct"; a wrong one marks ic_wrong and adds to "10Wrong".
 * Ten answers advance the level image and bring a new set one second later.
 */
package com.pelrivex.urdualphabet;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.*;
import java.time.Duration;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MatrawordsTest {
    private Activity_Matrawords a;
    private SharedPreferences prefs;

    @Before
    public void openFromTheActivitiesMenu() throws Exception {
        Support.allowSounds();
        prefs = PreferenceManager.getDefaultSharedPreferences(Support.startedApp());
        a = Support.openFromMenu(Activity_Matrawords.class, R.id.navigation_activities, R.id.txt_activities_matra);
    }

    // Question q's option whose tag starts with mark ("T" right, "F" wrong).
    private TextView option(int q, String mark) {
        // If option a is not the one with the wanted mark, option b is used unchecked, so one of
        // the two must carry each mark.
        TextView opt = (TextView) a.findViewById(a.getResources().getIdentifier("opt" + q + "a", "id", a.getPackageName()));
        return opt.getTag().toString().startsWith(mark) ? opt
                : (TextView) a.findViewById(a.getResources().getIdentifier("opt" + q + "b", "id", a.getPackageName()));
    }

    @Test
    public void aSetComesAfterOneSecondAndTheRightOptionIsMarkedOnce() {
        ImageView title = (ImageView) a.findViewById(R.id.matra_title);
        // No title image until the one-second delay runs.
        assertNull(title.getDrawable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(title.getDrawable());
        TextView right = option(1, "T");
        TextView other = option(1, "F");
        assertEquals("اَنار", right.getText().toString());
        right.performClick();
        // Once the question is answered, clicking the other option changes nothing: no icon is
        // added and no miss is counted.
        other.performClick();
        assertEquals(R.drawable.ic_right, shadowOf(right.getCompoundDrawables()[2]).getCreatedFromResId());
        assertNull(other.getCompoundDrawables()[2]);
        assertEquals(1, prefs.getInt("10Correct", -1));
        assertEquals(0, prefs.getInt("10Wrong", -1));
    }

    @Test
    public void wrongAnswersCountTheLevelFollowsAndTenAnswersBringTheNextSet() {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView wrong = option(1, "F");
        wrong.performClick();
        assertEquals(R.drawable.ic_wrong, shadowOf(wrong.getCompoundDrawables()[2]).getCreatedFromResId());
        ImageView level = (ImageView) a.findViewById(R.id.level_image);
        // After one wrong answer the level image is ar1. Nine right answers later it is ar4.
        assertEquals(R.drawable.ar1, shadowOf(level.getDrawable()).getCreatedFromResId());
        for (int q = 2; q <= 10; q++) option(q, "T").performClick();
        assertEquals(R.drawable.ar4, shadowOf(level.getDrawable()).getCreatedFromResId());
        assertEquals(1, prefs.getInt("10Wrong", -1));
        // The next set arrives one second after the tenth answer and clears the old option icons.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("ڈِبّہ", option(1, "T").getText().toString());
        assertNull(wrong.getCompoundDrawables()[2]);
    }
}
