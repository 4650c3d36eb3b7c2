/*
 * Builds MainActivity and checks that it opens on MenuFragment in the content container, and that
 * the three menu buttons are visible and have click listeners.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.view.View;

import app.handlers.MenuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheMenuAndItsThreeButtons() throws Exception {
        Support.startedApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof MenuFragment);
        for (int id : new int[] {R.id.txt_alpha, R.id.txt_vocabulary, R.id.txt_poetries}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
            assertTrue(activity.findViewById(id).hasOnClickListeners());
        }
    }
}
