package com.pelrivex.urdualphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Activity_match match;
    private SharedPreferences prefs;

    @Before
    public void start() throws Exception {
        Support.allowSounds();
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(s));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        prefs = PreferenceManager.getDefaultSharedPreferences(Support.startedApp());
        match = Robolectric.buildActivity(Activity_match.class).setup().get();
    }

    /** Draws a line from label a(from) to picture b(to), both counted from 1. */
    private void drag(int from, int to) {
        View a = match.leftLayout.getChildAt(from - 1);
        View b = match.rightLayout.getChildAt(to - 1);
        float[][] points = {
            {match.leftLayout.getLeft() + a.getLeft() + a.getWidth() / 2f, a.getTop() + a.getHeight() / 2f},
            {match.rightLayout.getLeft() + b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f},
            {match.rightLayout.getLeft() + b.getLeft() + b.getWidth() / 2f, b.getTop() + b.getHeight() / 2f}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            match.fingerLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], points[i][0], points[i][1], 0));
        }
    }

    /** The picture (counted from 1) whose tag is label a(label)'s. */
    private int pictureOf(int label) {
        Object tag = match.leftLayout.getChildAt(label - 1).getTag();
        for (int i = 0; i < 5; i++) {
            if (tag.equals(match.rightLayout.getChildAt(i).getTag())) return i + 1;
        }
        throw new AssertionError("no picture for " + tag);
    }

    private int res(String name, String type) {
        return match.getResources().getIdentifier(name, type, match.getPackageName());
    }

    private void assertPlayed(String sound) {
        ShadowMediaPlayer last = players.get(players.size() - 1);
        assertEquals(res(sound, "raw"), last.getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, last.getState());
    }

    @Test
    public void rightLineStaysScoresPlaysTheWordAndMarksBothUsed() {
        String[] letters = {"ا", "ب", "پ", "ت", "ٹ"};
        String[] pictures = {"pic_anar", "pic_bakri", "pic_patang", "pic_titli", "pic_tamatar"};
        Set<Integer> expected = new HashSet<>(), shown = new HashSet<>();
        for (int i = 0; i < 5; i++) {
            assertEquals(letters[i], ((TextView) match.leftLayout.getChildAt(i)).getText().toString());
            expected.add(res(pictures[i], "drawable"));
            shown.add(shadowOf(((ImageView) match.rightLayout.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(expected, shown);

        int picture = pictureOf(1);
        drag(1, picture);
        assertEquals("YY", match.leftLayout.getChildAt(0).getTag());
        assertEquals("XX", match.rightLayout.getChildAt(picture - 1).getTag());
        assertTrue(match.fingerLine.lineVisible);
        assertEquals(1, match.fingerLine.startXs.size());
        assertPlayed("word_anar");
        assertEquals(1, prefs.getInt("1Correct", -1));
        assertEquals(0, prefs.getInt("1Wrong", -1));
        assertEquals(R.drawable.star_5, shadowOf(match.starIcon.getDrawable()).getCreatedFromResId());
        assertTrue(((BitmapDrawable) match.correctIcon.getDrawable()).getBitmap().sameAs(match.app.textToBitmap("1", 1)));
        assertTrue(((BitmapDrawable) match.wrongIcon.getDrawable()).getBitmap().sameAs(match.app.textToBitmap("0", 1)));
    }

    @Test
    public void wrongAndUsedTargetsPlayWrongansHideTheLineAndSetTheStars() {
        int right = pictureOf(1), other = pictureOf(2);
        drag(1, other);
        assertPlayed("wrongans");
        assertFalse(match.fingerLine.lineVisible);
        assertEquals(0, match.fingerLine.startXs.size());
        assertEquals(0, prefs.getInt("1Correct", -1));
        assertEquals(1, prefs.getInt("1Wrong", -1));
        assertEquals(R.drawable.star_1, shadowOf(match.starIcon.getDrawable()).getCreatedFromResId());
        assertEquals("letter_be|word_bakri", match.rightLayout.getChildAt(other - 1).getTag());

        drag(1, right);
        assertEquals(R.drawable.star_2, shadowOf(match.starIcon.getDrawable()).getCreatedFromResId());
        // a used picture scores nothing
        int before = players.size();
        drag(2, right);
        assertEquals(before + 1, players.size());
        assertPlayed("wrongans");
        assertFalse(match.fingerLine.lineVisible);
        assertEquals(1, match.fingerLine.startXs.size());
        assertEquals(1, prefs.getInt("1Correct", -1));
        assertEquals(1, prefs.getInt("1Wrong", -1));
        // a line from a used label is not drawn and does nothing
        drag(1, other);
        assertEquals(before + 1, players.size());
        assertEquals(1, match.fingerLine.startXs.size());
        assertEquals("letter_be|word_bakri", match.rightLayout.getChildAt(other - 1).getTag());

        drag(2, other);
        drag(3, pictureOf(3));
        assertEquals(R.drawable.star_3, shadowOf(match.starIcon.getDrawable()).getCreatedFromResId());
        drag(4, pictureOf(4));
        drag(5, pictureOf(5));
        // 5 right of 6
        assertEquals(R.drawable.star_4, shadowOf(match.starIcon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void fiveRightMatchesBringTheNextBoardASecondLater() {
        for (int i = 1; i <= 5; i++) drag(i, pictureOf(i));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertEquals("YY", match.leftLayout.getChildAt(0).getTag());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("ث", ((TextView) match.leftLayout.getChildAt(0)).getText().toString());
        assertEquals("letter_se|word_samar", match.leftLayout.getChildAt(0).getTag());
        assertEquals(0, match.fingerLine.startXs.size());
        drag(1, pictureOf(1));
        assertPlayed("word_samar");
        assertEquals(10, prefs.getInt("1GameCtr", -1));
    }

    @Test
    public void afterSevenBoardsTheFirstComesBack() {
        for (int board = 0; board < 7; board++) {
            for (int i = 1; i <= 5; i++) drag(i, pictureOf(i));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        String[] letters = {"ا", "ب", "پ", "ت", "ٹ"};
        for (int i = 0; i < 5; i++) {
            assertEquals(letters[i], ((TextView) match.leftLayout.getChildAt(i)).getText().toString());
        }
        drag(5, pictureOf(5));
        assertPlayed("word_tamatar");
        assertEquals(36, prefs.getInt("1Correct", -1));
    }

    @Test
    public void soundButtonTogglesAndHintAnswers() {
        match.soundIcon.performClick();
        assertFalse(match.app.soundEnabled);
        assertFalse(prefs.getBoolean("SOUND", true));
        assertEquals(R.drawable.muted, shadowOf(match.soundIcon.getDrawable()).getCreatedFromResId());
        drag(1, pictureOf(1));
        assertTrue(players.isEmpty());
        match.soundIcon.performClick();
        assertTrue(prefs.getBoolean("SOUND", false));
        assertEquals(R.drawable.unmuted, shadowOf(match.soundIcon.getDrawable()).getCreatedFromResId());

        ViewGroup top = match.findViewById(R.id.toplayout);
        View hint = top.getChildAt(top.getChildCount() - 1);
        hint.performClick();
        assertEquals("Hint not implemented. Please rate us to encourage us.", ShadowToast.getTextOfLatestToast());
        assertEquals(20f, hint.getRotation(), 0f);
    }
}
