/*
 * Robolectric tests for the matching board (Activity_match): five letter labels on the left and
 * five pictures on the right. drag() sends down, move and up events to fingerLine, from a label to
 * a picture. check() then compares the last sound, the "1Correct"/"1Wrong" counters, the star
 * drawable and the stored lines. AsyncTasks are run inline on the calling thread, so their effects
 * are visible right after each drag. After five right lines, the next board's labels appear one
 * second later.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MatchTest {
	private List<ShadowMediaPlayer> played;
	private Activity_match m;
	private SharedPreferences prefs;

	@Before
	public void start() throws Exception {
		played = Support.allowSounds();
		// Runnable::run executes each AsyncTask at once on the calling thread, with no queue.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = PreferenceManager.getDefaultSharedPreferences(Support.startedApp());
		m = Robolectric.buildActivity(Activity_match.class).setup().get();
	}

	// a line from label a<from> to picture b<to>, or to its own picture when to is 0
	private View drag(int from, int to) {
		View a = m.leftLayout.getChildAt(from - 1), b = m.rightLayout.getChildAt(Math.max(to, 1) - 1);
		// With to == 0, the picture whose tag equals the label's is chosen from the five.
		for (int i = 0; i < 5 && to == 0; i++) if (a.getTag().equals(m.rightLayout.getChildAt(i).getTag())) b = m.rightLayout.getChildAt(i);
		// Touches land 9 px inside each view's corner. The picture's x adds rightLayout's left,
		// because child positions are relative to their parent.
		float x = m.rightLayout.getLeft() + b.getLeft() + 9, y = b.getTop() + 9;
		m.fingerLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, a.getLeft() + 9, a.getTop() + 9, 0));
		m.fingerLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, y, 0));
		m.fingerLine.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
		return b;
	}

	private void check(String sound, int right, int wrong, int star, int lines) {
		ShadowMediaPlayer last = played.get(played.size() - 1);
		assertEquals(m.getResources().getIdentifier(sound, "raw", m.getPackageName()), last.getSourceResId());
		// Not PREPARED means the last player was started, not just loaded.
		assertNotEquals(ShadowMediaPlayer.State.PREPARED, last.getState());
		assertEquals(right, prefs.getInt("1Correct", -1));
		assertEquals(wrong, prefs.getInt("1Wrong", -1));
		assertEquals(star, shadowOf(m.starIcon.getDrawable()).getCreatedFromResId());
		assertEquals(lines, m.fingerLine.startXs.size());
		// The line stays visible only when a line exists and the last sound was a word.
		assertEquals(lines > 0 && sound.startsWith("word"), m.fingerLine.lineVisible);
	}

	@Test
	public void aRightLineStaysScoresAndPlaysTheWord() {
		Set<String> shown = new HashSet<>();
		for (int i = 0; i < 5; i++) shown.add(m.getResources().getResourceEntryName(shadowOf(((ImageView) m.rightLayout.getChildAt(i)).getDrawable()).getCreatedFromResId()));
		assertEquals(Set.of("pic_anar", "pic_bakri", "pic_patang", "pic_titli", "pic_tamatar"), shown);
		// After a right match, the picture's tag reads XX and the label's tag reads YY.
		assertEquals("XX", drag(1, 0).getTag());
		assertEquals("YY", m.leftLayout.getChildAt(0).getTag());
		check("word_anar", 1, 0, R.drawable.star_5, 1);
		// The correct-count icon is compared against app.textToBitmap("1", 1).
		assertTrue(((BitmapDrawable) m.correctIcon.getDrawable()).getBitmap().sameAs(m.app.textToBitmap("1", 1)));
	}

	@Test
	public void wrongAndUsedPicturesPlayWrongans() {
		// Picture 2 is used if picture 1 matches label 1, otherwise picture 1, so the line is
		// always wrong.
		drag(1, m.rightLayout.getChildAt(0).getTag().equals(m.leftLayout.getChildAt(0).getTag()) ? 2 : 1);
		check("wrongans", 0, 1, R.drawable.star_1, 0);
		// 1-based position of the picture just matched.
		int used = m.rightLayout.indexOfChild(drag(1, 0)) + 1;
		check("word_anar", 1, 1, R.drawable.star_2, 1);
		// A line to a used picture plays wrongans but leaves "1Wrong" at 1.
		drag(2, used);
		check("wrongans", 1, 1, R.drawable.star_2, 1);
		// a line from a used label does nothing
		int sounds = played.size();
		// Label 1 is already matched, so no player is created.
		drag(1, used == 1 ? 2 : 1);
		assertEquals(sounds, played.size());
		for (int i = 2; i <= 5; i++) drag(i, 0);
		// Five right and one wrong gives star_4, where five right and none wrong gave star_5.
		check("word_tamatar", 5, 1, R.drawable.star_4, 5);
	}

	@Test
	public void fiveRightLinesBringTheNextBoardASecondLater() {
		for (int board = 0; board < 8; board++) {
			for (int i = 0; i < 5; i++) {
				// The labels follow the 35 letters, five per board. The index wraps with % 35, so
				// board 7 starts at 35 % 35 = 0, back at ا.
				assertEquals("ابپتٹثجچحخدڈذرڑزژسشصضطظعغفقکگلمنوہی".charAt((5 * board + i) % 35), ((TextView) m.leftLayout.getChildAt(i)).getText().charAt(0));
			}
			for (int i = 1; i <= 5; i++) drag(i, 0);
			// At 999 ms the old board is still shown. One more millisecond brings the next one.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
			assertEquals("YY", m.leftLayout.getChildAt(0).getTag());
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		// Forty right lines and no wrong ones. The new board has no lines yet.
		check("word_tamatar", 40, 0, R.drawable.star_5, 0);
	}

	@Test
	public void soundButtonAndHint() {
		m.soundIcon.performClick();
		assertFalse(prefs.getBoolean("SOUND", true));
		assertEquals(R.drawable.muted, shadowOf(m.soundIcon.getDrawable()).getCreatedFromResId());
		drag(1, 0);
		// While muted, a right drag creates no player at all.
		assertTrue(played.isEmpty());
		m.soundIcon.performClick();
		assertTrue(prefs.getBoolean("SOUND", false));
		assertEquals(R.drawable.unmuted, shadowOf(m.soundIcon.getDrawable()).getCreatedFromResId());
		ViewGroup top = m.findViewById(R.id.toplayout);
		// The hint is the last child of toplayout. Besides its toast, it is left rotated by 20
		// degrees.
		View hint = top.getChildAt(top.getChildCount() - 1);
		hint.performClick();
		assertEquals("Hint not implemented. Please rate us to encourage us.", ShadowToast.getTextOfLatestToast());
		assertEquals(20f, hint.getRotation(), 0f);
	}
}
