/*
 * Robolectric tests of the find-the-letter screen: the spoken and pictured question, the hint,
 * right and wrong taps, the star rating, saved counts, the reset dialog and the question order.
 * AsyncTasks run inline and time is advanced on the paused main looper.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.drawable.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class KhojoTest {
	private List<ShadowMediaPlayer> played;
	private Activity_khojo k;
	private SharedPreferences prefs;
	private ShadowLooper looper;
	private String[] lines;
	private ViewGroup buttons;

	@Before
	public void start() throws Exception {
		played = Support.allowSounds();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = PreferenceManager.getDefaultSharedPreferences(Support.startedApp());
		k = Robolectric.buildActivity(Activity_khojo.class).setup().get();
		looper = shadowOf(Looper.getMainLooper());
		lines = new String(k.getAssets().open("likho.txt").readAllBytes(), "UTF-8").split("\n");
		View grid = (View) k.findViewById(R.id.khojo_grid).getParent();
		ViewGroup root = (ViewGroup) grid.getParent();
		// The button row is the view just before the grid's container: child 0 gives a hint and
		// child 1 asks to reset.
		buttons = (ViewGroup) root.getChildAt(root.indexOfChild(grid) - 1);
	}

	// the asked letter, checked to be spoken and pictured
	private int asked() {
		// This is line currentIndex of likho.txt; field 3 names the sound played last and field 2
		// the picture shown.
		String[] f = lines[k.currentIndex].split("\\|");
		assertEquals(k.getResources().getIdentifier(f[3], "raw", k.getPackageName()), played.get(played.size() - 1).getSourceResId());
		assertEquals(k.getResources().getIdentifier(f[2], "drawable", k.getPackageName()),
				shadowOf(((ImageView) k.findViewById(R.id.khojo_picture)).getDrawable()).getCreatedFromResId());
		return k.currentIndex;
	}

	// after the double-tap window, taps the asked letter or the next one
	private void tap(boolean right) {
		looper.idleFor(ofMillis(500));
		// Box s(n + 1) holds letter n, so a wrong tap takes the next box, wrapping round: with
		// currentIndex 34, right is s35 and wrong is s1.
		k.findViewById(k.getResources().getIdentifier("s" + ((k.currentIndex + (right ? 0 : 1)) % 35 + 1), "id", k.getPackageName())).performClick();
	}

	@Test
	public void asksALetterAndRightTapScoresThenAsksNext() {
		looper.idleFor(ofMillis(900));
		// Nothing is asked before 1000 ms.
		assertTrue(played.isEmpty());
		looper.idleFor(ofMillis(100));
		int first = asked();
		buttons.getChildAt(0).performClick();
		TextView tile = k.findViewById(R.id.khojo_grid).findViewWithTag("" + first);
		// The hint paints the asked letter's tile, found by its tag, in hint_background.
		assertEquals(k.getColor(R.color.hint_background), ((ColorDrawable) tile.getBackground()).getColor());
		tap(true);
		assertEquals(k.getResources().getIdentifier("rightans", "raw", k.getPackageName()), played.get(played.size() - 1).getSourceResId());
		assertEquals(1, prefs.getInt("1Correct", -1));
		// One right answer out of one gives star_5.
		assertEquals(R.drawable.star_5, shadowOf(k.starView.getDrawable()).getCreatedFromResId());
		tap(true);
		// A second tap before the next question doesn't count again.
		assertEquals(1, prefs.getInt("1Correct", -1));
		looper.idleFor(ofMillis(900));
		assertEquals(first, k.currentIndex);
		looper.idleFor(ofMillis(100));
		// The next letter comes between 1400 and 1500 ms after the right tap, and it differs from
		// the last one.
		assertNotEquals(first, asked());
	}

	@Test
	public void wrongTapsScoreWrongAndStarsFollowShare() {
		looper.idleFor(ofMillis(1000));
		int sounds = played.size();
		tap(false);
		// A wrong tap plays no sound.
		assertEquals(sounds, played.size());
		assertEquals(1, prefs.getInt("1Wrong", -1));
		// Stars with one wrong answer and 0 to 4 right: 0 of 1, 1 of 2, 2 of 3, 3 of 4 and 4 of 5
		// right give star_1, star_2, star_3, star_3 and star_4.
		for (int star : new int[] {R.drawable.star_1, R.drawable.star_2, R.drawable.star_3, R.drawable.star_3, R.drawable.star_4}) {
			assertEquals(star, shadowOf(k.starView.getDrawable()).getCreatedFromResId());
			tap(true);
			looper.idleFor(ofMillis(1000));
		}
		assertEquals(5, prefs.getInt("1Correct", -1));
	}

	@Test
	public void resetAsksAndOnlyYesClearsTheCounts() {
		looper.idleFor(ofMillis(1000));
		tap(true);
		looper.idleFor(ofMillis(1000));
		tap(false);
		// NO comes first, and the wrong count survives it, as the next pass checks; only YES
		// clears the counts.
		for (int button : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
			assertEquals(1, prefs.getInt("1Wrong", -1));
			buttons.getChildAt(1).performClick();
			((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
			looper.idle();
		}
		assertEquals(0, prefs.getInt("1Correct", -1));
		assertEquals(0, prefs.getInt("1Wrong", -1));
		assertEquals(R.drawable.star_1, shadowOf(k.starView.getDrawable()).getCreatedFromResId());
		// The count image is the bitmap that textToBitmap draws for "0".
		assertTrue(((BitmapDrawable) k.correctCountView.getDrawable()).getBitmap().sameAs(k.app.textToBitmap("0", 1)));
		tap(true);
		assertEquals(1, prefs.getInt("1Correct", -1));
	}

	@Test
	public void afterARoundTheOrderStartsAgain() {
		// the letter passed over comes last
		k.shuffledOrder.remove((Integer) 6);
		k.shuffledOrder.add(6);
		looper.idleFor(ofMillis(1000));
		List<Integer> asked = new ArrayList<>();
		// The asked letters follow shuffledOrder for 34 picks and then start over from the first,
		// so picks 35 and 36 repeat picks 1 and 2.
		for (int pick = 0; pick < 36; pick++) {
			asked.add(asked());
			tap(true);
			looper.idleFor(ofMillis(1500));
		}
		assertEquals(k.shuffledOrder.subList(0, 34), asked.subList(0, 34));
		assertEquals(asked.subList(0, 2), asked.subList(34, 36));
	}
}
