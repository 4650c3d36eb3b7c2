/*
 * Robolectric tests for the letters screen (Activity_consonent) and the writing screen
 * (Activity_writing). setUp starts the app, gathers every sound player into a shared list and
 * moves the main-looper clock past the first 800 ms, so that later taps count. The letters tests
 * check what one tap shows and plays, how a second tap within 800 ms is dropped, how the letter is
 * replayed, and the mute toggle. The writing tests drive the drawing view with touch events and
 * step through the letters with the prev/next bar and the letter row.
 */
package com.pelrivex.urdualphabet;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LettersTest {
    /**
     * Sound players created so far, in creation order. The tests count its entries to tell whether
     * a tap played anything.
     */
    private List<ShadowMediaPlayer> made;
    private MainMyApplication app;

    @Before
    public void setUp() throws Exception {
        made = Support.allowSounds();
        app = Support.startedApp();
        // Taps within 800 ms of the clock's start are ignored, as on a device just booted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Resource id of the newest player. It throws if nothing has played yet, so call it only after
     * a tap that makes a sound.
     */
    private int lastSound() {
        return made.get(made.size() - 1).getSourceResId();
    }

    /**
     * setup() runs the activity through create, start and resume, so its views and click listeners
     * exist before the test taps them.
     */
    private Activity_consonent letters() {
        return Robolectric.buildActivity(Activity_consonent.class).setup().get();
    }

    @Test
    public void tapShowsTheLetterItsWordAndPictureAndPlaysItsSound() throws Exception {
        Activity_consonent a = letters();
        // Each line of the asset starts with a letter, then '|'. View s{i} must show the first
        // field of line i. For example, s20 is compared with the 20th line, which is lines[19].
        String[] lines = new String(a.getAssets().open("level1.txt").readAllBytes(), UTF_8).split("\n");
        for (int i = 14; i <= 48; i++) {
            TextView s = a.findViewById(a.getResources().getIdentifier("s" + i, "id", a.getPackageName()));
            assertEquals(lines[i - 1].split("\\|")[0], s.getText().toString());
        }
        // s20 holds jeem. A tap fills the big letter, the word and the picture, and plays the
        // letter's sound.
        a.findViewById(R.id.s20).performClick();
        assertEquals("ج", ((TextView) a.findViewById(R.id.textView45)).getText().toString());
        assertEquals("جہاز", ((TextView) a.findViewById(R.id.textView46)).getText().toString());
        assertEquals(R.drawable.pic_jahaz, shadowOf(((ImageView) a.findViewById(R.id.imageView7)).getDrawable()).getCreatedFromResId());
        assertEquals(R.raw.letter_jeem, lastSound());
    }

    @Test
    public void aSecondTapWithin800msDoesNothing() {
        Activity_consonent a = letters();
        TextView big = a.findViewById(R.id.textView45);
        a.findViewById(R.id.s14).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        a.findViewById(R.id.s20).performClick();
        assertEquals("ا", big.getText().toString());
        // The ignored tap created no player, so a dropped tap plays nothing.
        assertEquals(1, made.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        a.findViewById(R.id.s20).performClick();
        assertEquals("ج", big.getText().toString());
    }

    @Test
    public void talktagReplaysTheShownLettersSound() {
        Activity_consonent a = letters();
        a.findViewById(R.id.s48).performClick();
        // Clearing the list drops the tap's own sound, so only the two replays are counted.
        made.clear();
        a.findViewById(R.id.textView45).performClick();
        a.findViewById(R.id.textView46).performClick();
        assertEquals(2, made.size());
        assertEquals(R.raw.letter_ye, made.get(0).getSourceResId());
        assertEquals(R.raw.letter_ye, lastSound());
    }

    @Test
    public void setSoundFlipsTheIconAndTheSavedPreference() {
        Activity_consonent a = letters();
        ImageView icon = a.findViewById(R.id.imageView84);
        assertEquals(R.drawable.unmuted, shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        assertEquals(R.drawable.muted, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // The default of true here means a false result proves the tap wrote the preference. The
        // check after it uses the opposite default for the same reason.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SOUND", true));
        icon.performClick();
        assertEquals(R.drawable.unmuted, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("SOUND", false));
    }

    @Test
    public void hintShowsItsToast() {
        Activity_consonent a = letters();
        ((ViewGroup) a.findViewById(R.id.imageView84).getParent()).getChildAt(2).performClick();
        assertEquals("Hint not implemented. Please rate us to encourage us.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeavesTheScreen() {
        Activity_consonent a = letters();
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void aStrokeIsKeptInTheDrawingWhenTheFingerLifts() {
        Activity_writing w = Robolectric.buildActivity(Activity_writing.class).setup().get();
        DrawingView d = w.findViewById(R.id.drawing);
        d.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 50, 0));
        d.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 80, 60, 0));
        // During a move the stroke is not yet on the bitmap. It is drawn there only when the
        // finger lifts.
        assertFalse(shadowOf(d.bitmap).getDescription().contains("Path"));
        d.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 80, 60, 0));
        // The stored path ends at (81,61), one pixel past the lift point on each axis, and this
        // assertion pins that exact value.
        assertTrue(shadowOf(d.bitmap).getDescription().contains("Path [Point(50.0,50.0,MOVE_TO), Point(81.0,61.0,LINE_TO)]"));
    }

    @Test
    public void nextAndPrevMoveWrapAndPlayTheLetter() {
        Activity_writing w = Robolectric.buildActivity(Activity_writing.class).setup().get();
        TextView letter = w.findViewById(R.id.tvWriteLetter);
        // The prev/next bar is the fourth child of the drawing's parent. Its first child steps
        // back and its fourth steps forward.
        ViewGroup bar = (ViewGroup) ((ViewGroup) w.findViewById(R.id.drawing).getParent()).getChildAt(3);
        assertEquals("ا", letter.getText().toString());
        bar.getChildAt(3).performClick();
        assertEquals("ب", letter.getText().toString());
        assertEquals(R.raw.letter_be, lastSound());
        // The first prev returns from ب to ا. The second prev leaves ا showing, so stepping back
        // stops at the first letter.
        bar.getChildAt(0).performClick();
        bar.getChildAt(0).performClick();
        assertEquals("ا", letter.getText().toString());
        assertEquals(R.raw.letter_alif, lastSound());
        // Next from the last letter goes back to the first.
        ((ViewGroup) w.findViewById(R.id.listContainer)).getChildAt(34).performClick();
        bar.getChildAt(3).performClick();
        assertEquals("ا", letter.getText().toString());
    }

    @Test
    public void aButtonInTheRowSelectsItsLetter() {
        Activity_writing w = Robolectric.buildActivity(Activity_writing.class).setup().get();
        ((ViewGroup) w.findViewById(R.id.listContainer)).getChildAt(10).performClick();
        assertEquals("د", ((TextView) w.findViewById(R.id.tvWriteLetter)).getText().toString());
        assertEquals(R.raw.letter_dal, lastSound());
    }
}
