/*
 * Robolectric tests of the arrange screen: the timed shuffle that opens it, dragging tiles onto
 * boxes, the mismatch counter, sound playback and the mute button. AsyncTasks run inline and the
 * paused main looper is advanced by hand, so all timings are simulated.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static java.time.Duration.ofMillis;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.*;
import android.view.*;
import android.widget.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ArrangeTest {
	private List<ShadowMediaPlayer> played;
	/**
	 * Tiles s1 to s35 are stored by index, and slot 0 stays empty. A tile's fontFamily names the
	 * letter its box wants, and its text is the letter it shows.
	 */
	private final CustomTextView[] t = new CustomTextView[36];
	private Activity_arrange a;
	private ShadowLooper looper;

	@Before
	public void start() throws Exception {
		played = Support.allowSounds();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Support.startedApp();
		a = Robolectric.buildActivity(Activity_arrange.class).setup().get();
		looper = shadowOf(Looper.getMainLooper());
		for (int i = 1; i < 36; i++) t[i] = a.findViewById(a.getResources().getIdentifier("s" + i, "id", a.getPackageName()));
	}

	// presses tile from and drops it on box on
	private void drop(View from, View on) {
		from.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		on.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP).setLocalState(a.dropState.tile).build());
		// Runs 400 ms of queued main-thread work so the swap settles before the caller looks.
		looper.idleFor(ofMillis(400));
	}

	// a tile out of place and the box its letter belongs in
	private CustomTextView[] misplaced() {
		for (int i = 1; i < 36; i++) {
			// Tile i shows the letter that box j wants, so dropping i on j is a right move; the
			// method returns null once every tile is placed.
			for (int j = 1; j < 36; j++) if (i != j && t[j].fontFamily.contentEquals(t[i].getText())) return new CustomTextView[] {t[i], t[j]};
		}
		return null;
	}

	@Test
	public void shufflesBy35AnimatedSwapsThenLocksPlacedTiles() {
		float[] x = new float[36], y = new float[36];
		for (int i = 1; i < 36; i++) { x[i] = t[i].getX(); y[i] = t[i].getY(); }
		Set<String> bars = new LinkedHashSet<>();
		long start = SystemClock.uptimeMillis();
		// Polls every 500 ms for up to 25 s, collecting each new snackbar text, and stops once
		// puzzleActive clears.
		for (TextView bar; SystemClock.uptimeMillis() - start < 25000; looper.idleFor(ofMillis(500))) {
			bar = a.findViewById(R.id.snackbar_text);
			if (bar != null && bars.add(bar.getText().toString())) assertEquals(Color.YELLOW, bar.getCurrentTextColor());
			if (!a.puzzleActive) break;
		}
		assertEquals(List.of("We are building puzzle for you. Please wait...", "Few more shuffling. Please wait...",
				"Making more harder for you :) Please wait...", "YOU ARE READY TO GO."), new ArrayList<>(bars));
		// The shuffle takes about 18 s of simulated time, within a second either way.
		assertEquals(18000, SystemClock.uptimeMillis() - start, 1000);
		int out = 0;
		for (int i = 1, at = 0; i < 36; i++) {
			// the tile stands where its letter is wanted
			for (int j = 1; j < 36; j++) if (t[i].fontFamily.contentEquals(t[j].getText())) at = j;
			assertEquals(x[at], t[i].getX(), 1);
			assertEquals(y[at], t[i].getY(), 1);
			// Only tiles left in place lose their touch listener, which locks them.
			assertEquals(at == i, shadowOf(t[i]).getOnTouchListener() == null);
			out += at == i ? 0 : 1;
		}
		// More than 20 of the 35 tiles end up misplaced, and the counter starts at exactly that
		// many.
		assertTrue(out > 20);
		assertEquals(out, a.remainingMismatches);
	}

	@Test
	public void tileDroppedOnItsBoxSwapsInShowsAndSpeaks() throws Exception {
		// 20 s is past the shuffle, after which tiles accept drags.
		looper.idleFor(ofMillis(20000));
		CustomTextView from = misplaced()[0], on = misplaced()[1];
		String letter = from.getText().toString(), displaced = from.fontFamily;
		// This is the tile's likho.txt line (tile i uses line i - 1), split on '|'; fields 1, 2
		// and 3 name the label, the picture drawable and the sound.
		String[] f = new String(a.getAssets().open("likho.txt").readAllBytes(), "UTF-8").split("\n")[Arrays.asList(t).indexOf(from) - 1].split("\\|");
		float x = on.getX();
		int left = a.remainingMismatches;
		drop(from, on);
		// The two boxes trade wanted letters, and the tile moves to the box's x.
		assertEquals(letter, from.fontFamily);
		assertEquals(displaced, on.fontFamily);
		assertEquals(x, from.getX(), 1);
		assertEquals(left - 1, a.remainingMismatches);
		TextView heading = a.findViewById(R.id.txtHeading), label = a.findViewById(R.id.txtLable);
		ImageView picture = a.findViewById(R.id.imgDisplayImage);
		assertEquals(letter, heading.getText().toString());
		assertEquals(f[1], label.getText().toString());
		assertEquals(a.getResources().getIdentifier(f[2], "drawable", a.getPackageName()), shadowOf(picture.getDrawable()).getCreatedFromResId());
		// the drop, and a tap on heading, picture, label or tile, plays the letter
		for (View v : new View[] {heading, picture, label, from, null}) {
			// Each check reads the sound started by the previous action, the first one by the
			// drop; the player must not be left merely PREPARED.
			assertEquals(a.getResources().getIdentifier(f[3], "raw", a.getPackageName()), played.get(0).getSourceResId());
			assertNotEquals(ShadowMediaPlayer.State.PREPARED, played.get(0).getState());
			played.clear();
			if (v != null) v.performClick();
		}
	}

	@Test
	public void wrongBoxSwapsNothingAndCounterRunsDownToClose() {
		looper.idleFor(ofMillis(20000));
		CustomTextView[] pair = misplaced();
		int left = a.remainingMismatches, w = 1;
		// an unlocked box wanting another letter
		while (t[w] == pair[0] || t[w].fontFamily.contentEquals(pair[0].getText()) || t[w].fontFamily.contentEquals(t[w].getText())) w++;
		String want = t[w].fontFamily;
		drop(pair[0], t[w]);
		assertEquals(want, t[w].fontFamily);
		assertEquals(left, a.remainingMismatches);
		assertTrue(played.isEmpty());
		// After that, every misplaced tile is dropped on its box until none remains, and the
		// counter is checked after each drop.
		while ((pair = misplaced()) != null) {
			left = a.remainingMismatches;
			drop(pair[0], pair[1]);
			int out = 0;
			for (int i = 1; i < 36; i++) {
				boolean inPlace = t[i].fontFamily.contentEquals(t[i].getText());
				out += inPlace ? 0 : 1;
				// Below 13 remaining, the locks follow placement exactly.
				if (left < 13) assertEquals(inPlace, shadowOf(t[i]).getOnTouchListener() == null);
			}
			// one less from 13 up, else a recount
			assertEquals(left >= 13 ? left - 1 : out, a.remainingMismatches);
			// The screen closes only when a recount reaches 0, so the final drop must happen with
			// fewer than 13 remaining.
			assertEquals(out == 0 && left < 13, a.isFinishing());
		}
		assertTrue(a.isFinishing());
	}

	@Test
	public void theSoundButtonToggles() {
		// imageView84 is the speaker: one click mutes and a second click unmutes.
		ImageView speaker = a.findViewById(R.id.imageView84);
		speaker.performClick();
		assertEquals(R.drawable.muted, shadowOf(speaker.getDrawable()).getCreatedFromResId());
		// While muted, clicking a tile plays nothing.
		t[3].performClick();
		assertTrue(played.isEmpty());
		speaker.performClick();
		assertEquals(R.drawable.unmuted, shadowOf(speaker.getDrawable()).getCreatedFromResId());
	}
}
