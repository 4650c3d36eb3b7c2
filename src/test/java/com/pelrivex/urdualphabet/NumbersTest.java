/*
 * Tests for the numbers screen: forty number views carry tags in two parts, and a tap fills the
 * word, figure and spoken-text views and speaks the word. A tap less than 800 ms after the last
 * one is dropped. Each of the three text views speaks its own text, and the help view plays the
 * raw sound whose id is in its tag. Spoken text is read from the shadow of the application's
 * speech engine.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class NumbersTest {
    private MainMyApplication app;
    private Activity_number a;

    @Before
    public void setUp() throws Exception {
        Support.allowSounds();
        app = Support.startedApp();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a = Robolectric.buildActivity(Activity_number.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String spoken() {
        return shadowOf(app.tts).getLastSpokenText();
    }

    @Test
    public void aTapShowsTheWordFigureAndSpokenTextAndSpeaksIt() {
        for (int i = 1; i <= 40; i++) {
            // getIdentifier finds the views n1 to n40 by name; a missing name gives id 0,
            // findViewById returns null and the next line throws.
            String tag = (String) a.findViewById(a.getResources().getIdentifier("n" + i, "id", a.getPackageName())).getTag();
            // split takes a regex, so "|" is escaped; it also drops trailing empty strings, so a
            // tag "a|" gives length 1 and fails.
            assertEquals(2, tag.split("\\|").length);
        }
        a.findViewById(R.id.n5).performClick();
        // The word view holds the Latin digits, a line break, then the word, and the spoken text
        // is the word alone.
        assertEquals("5\nپانچ", text(R.id.word));
        assertEquals("۵", text(R.id.figure));
        assertEquals("پانچ", text(R.id.pron));
        assertEquals("پانچ", spoken());
    }

    @Test
    public void aSecondTapWithin800msIsIgnored() {
        a.findViewById(R.id.n5).performClick();
        // 700 ms is under 800, so the click on n7 must change nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        a.findViewById(R.id.n7).performClick();
        assertEquals("۵", text(R.id.figure));
        assertEquals("پانچ", spoken());
        // 700 + 200 = 900 ms since the first tap, past the 800 ms limit, so the same click is now
        // accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        a.findViewById(R.id.n7).performClick();
        assertEquals("۷", text(R.id.figure));
        assertEquals("سات", spoken());
    }

    @Test
    public void eachSpeakListenerSpeaksTheTextOfItsOwnView() {
        ((TextView) a.findViewById(R.id.word)).setText("1\nw");
        ((TextView) a.findViewById(R.id.figure)).setText("f");
        ((TextView) a.findViewById(R.id.pron)).setText("p");
        // The word view speaks only its second line, so "1\nw" says "w".
        a.findViewById(R.id.word).performClick();
        assertEquals("w", spoken());
        a.findViewById(R.id.figure).performClick();
        assertEquals("f", spoken());
        a.findViewById(R.id.pron).performClick();
        assertEquals("p", spoken());
        // A word without a second line or with an empty one, an empty view, or sound switched off says nothing.
        ((TextView) a.findViewById(R.id.word)).setText("w2");
        ((TextView) a.findViewById(R.id.figure)).setText("");
        // None of the next four clicks may speak: no second line, an empty second line, an empty
        // view, and sound switched off. The list therefore still holds only the three earlier
        // texts.
        a.findViewById(R.id.word).performClick();
        ((TextView) a.findViewById(R.id.word)).setText("2\n");
        a.findViewById(R.id.word).performClick();
        a.findViewById(R.id.figure).performClick();
        app.soundEnabled = false;
        a.findViewById(R.id.pron).performClick();
        assertEquals(3, shadowOf(app.tts).getSpokenTextList().size());
    }

    @Test
    public void talktagPlaysARawIdAndIgnoresIdsUpToZero() {
        // Calling allowSounds again replaces the creation listener, so only players made from here
        // on are counted.
        List<ShadowMediaPlayer> made = Support.allowSounds();
        TextView help = a.findViewById(R.id.hlp);
        // Neither the tag from the layout nor "-5" may create a player; the check after the second
        // click covers both.
        help.performClick();
        help.setTag("-5");
        help.performClick();
        assertTrue(made.isEmpty());
        // The tag holds the decimal text of the resource id, and it must create one player for
        // that exact sound.
        help.setTag(String.valueOf(R.raw.click));
        help.performClick();
        assertEquals(1, made.size());
        assertEquals(R.raw.click, made.get(0).getSourceResId());
    }
}
