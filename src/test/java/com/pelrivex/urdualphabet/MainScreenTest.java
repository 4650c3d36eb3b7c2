/*
 * Robolectric tests for MainActivity's navigation, its menu buttons, its back handling and its
 * share button. Each step taps a view, idles the main looper so fragment transactions commit, and
 * reads the started intent from the activity's shadow. The back test shares one default
 * SharedPreferences store across three activity instances, so their order matters: the "MoreAPPS"
 * flag each back press writes decides what the next instance does.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import app.handlers.ActivityMenuFragment;
import app.handlers.LinksFragment;
import app.handlers.MenuFragment;
import app.handlers.NamesFragment;
import app.handlers.WebViewFragment;

import com.google.android.gms.ads.MobileAds;
import com.pelrivex.Extras.ActivityMoreApps;

import S0.F0_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void initialisesAdsAndNavigationShowsEachScreen() throws Exception {
        Support.startedApp();
        // The flag is cleared before the build, so the assertion shows that creating this activity
        // set it.
        MobileAds.initialized = false;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(MobileAds.initialized);
        assertEquals(1, F0_2.e().g.a);
        // Parallel arrays: items[i] must bring up screens[i]. The home item comes last and returns
        // to the menu.
        int[] items = {R.id.navigation_activities, R.id.navigation_names, R.id.navigation_links,
                R.id.navigation_web, R.id.navigation_home};
        Class<?>[] screens = {ActivityMenuFragment.class, NamesFragment.class, LinksFragment.class,
                WebViewFragment.class, MenuFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.findViewById(items[i]).performClick();
            // Fragment transactions commit only once the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], activity.getFragmentManager().findFragmentById(R.id.content).getClass());
            if (items[i] == R.id.navigation_web) {
                WebView web = activity.findViewById(R.id.webviewUrdu);
                assertEquals("https://sites.example/view/appmaker/urdu", shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void menuButtonsOpenTheirScreens() throws Exception {
        Support.startedApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home is tapped even though the menu is already shown.
        open(activity, R.id.navigation_home, new int[] {R.id.txt_alpha, R.id.txt_vocabulary, R.id.txt_poetries},
                Activity_consonent.class, Activity_writing.class, Activity_number.class);
        open(activity, R.id.navigation_activities, new int[] {R.id.txt_activity_jodi,
                R.id.txt_activity_shabadsazi, R.id.txt_activity_kisakahan, R.id.txt_activities_shababdawali,
                R.id.txt_activities_matra, R.id.txt_activities_shabd}, Activity_match.class,
                Activity_arrange.class, Activity_khojo.class, Activity_shabdawali.class,
                Activity_Matrawords.class, Activity_makewords.class);
        // Only one class is given for the six names buttons, so open() checks every one against
        // Activity_Names.
        List<Intent> names = open(activity, R.id.navigation_names, new int[] {R.id.txt_names_boys,
                R.id.txt_names_girls, R.id.txt_names_ladakiyan, R.id.txt_names_birds, R.id.txt_names_animals,
                R.id.txt_names_countries}, Activity_Names.class);
        for (int i = 0; i < names.size(); i++) {
            // Each names button passes "n1" to "n6" as NAMESOF, in button order.
            assertEquals("n" + (i + 1), names.get(i).getStringExtra("NAMESOF"));
        }
        // With an empty tag the button starts no activity.
        activity.findViewById(R.id.txt_names_birds).setTag("");
        activity.findViewById(R.id.txt_names_birds).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Taps the navigation item (also the one already shown) and clicks its screen's buttons in turn. */
    private static List<Intent> open(MainActivity activity, int item, int[] buttons, Class<?>... screens) {
        activity.findViewById(item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = new ArrayList<>();
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            started.add(shadowOf(activity).getNextStartedActivity());
            // Math.min reuses the last class once the buttons outnumber the classes. For example,
            // with 6 buttons and 1 class, every index maps to 0.
            assertEquals(screens[Math.min(i, screens.length - 1)].getName(),
                    started.get(i).getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void backAlternatesBetweenMoreAppsAndClosingWhileOnlineAndIsTheDefaultOffline() throws Exception {
        MainMyApplication app = Support.startedApp();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // First back: "MoreAPPS" is written false and the activity finishes at once.
        first.onBackPressed();
        assertTrue(first.isFinishing());
        assertFalse(prefs.getBoolean("MoreAPPS", true));

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Second back: the flag flips to true and the more-apps screen starts for a result. A
        // cancelled result keeps the activity open; only RESULT_OK finishes it.
        second.onBackPressed();
        assertTrue(prefs.getBoolean("MoreAPPS", false));
        ShadowActivity shadow = shadowOf(second);
        Intent more = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ActivityMoreApps.class.getName(), more.getComponent().getClassName());
        shadow.receiveResult(more, MainActivity.RESULT_CANCELED, null);
        assertFalse(second.isFinishing());
        shadow.receiveResult(more, MainActivity.RESULT_OK, null);
        assertTrue(second.isFinishing());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as a disconnected Wi-Fi network, so the next instance
        // sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Offline, back finishes directly, starts nothing and leaves the flag unchanged.
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
        assertNull(shadowOf(offline).getNextStartedActivityForResult());
        assertTrue(prefs.getBoolean("MoreAPPS", false));
    }

    @Test
    public void shareOpensAChooserWithTheAppsLink() throws Exception {
        Support.startedApp();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup menu = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.txt_alpha).getParent());
        // The share button is the last child of the menu buttons' parent.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://play.google.com/store/apps/details?id=com.pelrivex.urdualphabet"));
    }
}
