/*
 * Robolectric tests for the more-apps screen: the size of its window, the list request it queues,
 * how a JSON list fills its grid and opens a link, how the main screen opens it and reacts to its
 * two buttons, and what a failed request leaves behind. Most tests build the activity with
 * setup(), then pass data straight to AppListResponseHandler.onResponse instead of waiting for the
 * network. They idle the main looper before counting the grid's children, so that the grid has
 * laid out the new items.
 */
package com.pelrivex.urdualphabet;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import callbacks.AppListResponseHandler;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.pelrivex.Extras.ActivityMoreApps;
import com.pelrivex.Extras.CustomNetworkImageView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Each name becomes one object with name, image and link fields built from it, so list("beta")
     * gives one entry whose link ends in "/beta", which is the Intent data the tapping test
     * expects.
     */
    private static JSONArray list(String... names) throws Exception {
        JSONArray apps = new JSONArray();
        for (String n : names) {
            apps.put(new JSONObject().put("name", n).put("image", "https://appmaker.example/" + n + ".png")
                    .put("link", "https://appmaker.example/" + n));
        }
        return apps;
    }

    /**
     * Grid items are told apart only by this text, so the tests assume that every item view has an
     * app_name TextView.
     */
    private static String name(View item) {
        return ((TextView) item.findViewById(R.id.app_name)).getText().toString();
    }

    @Test
    public void windowTakesDisplayHeightAndNineTenthsOfWidth() {
        ActivityMoreApps activity = Robolectric.buildActivity(ActivityMoreApps.class).setup().get();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams p = activity.getWindow().getAttributes();
        // Both sizes are compared in pixels against the default display's metrics, so the check
        // holds for any emulated screen size.
        assertEquals(dm.heightPixels, p.height);
        // Integer arithmetic truncates: on a display 481 pixels wide, 481 * 9 = 4329 and 4329 / 10
        // = 432, so the window must be 432 wide, not a rounded 433.
        assertEquals(dm.widthPixels * 9 / 10, p.width);
    }

    @Test
    public void listRequestIsCachedWithTwentySecondsAndTwoRetries() throws Exception {
        ActivityController<ActivityMoreApps> controller = Robolectric.buildActivity(ActivityMoreApps.class);
        // Because the queue is never started, an added request is never sent, but add() still
        // fires the queued event, which is all the listener needs.
        RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack())); // never started
        // A one-slot array lets the lambda store the request, since a lambda cannot assign to a
        // local variable.
        Request<?>[] sent = new Request<?>[1];
        queue.addRequestEventListener((request, event) -> sent[0] = request);
        // The queue is set before setup() runs onCreate, and the test relies on the activity using
        // a queue that is already there; otherwise sent[0] stays null and the next line fails.
        controller.get().requestQueue = queue;
        controller.setup();
        assertTrue(sent[0].shouldCache());
        assertEquals(20000, sent[0].getTimeoutMs());
        // Volley's DefaultRetryPolicy adds timeout times multiplier on each retry, so a multiplier
        // of 1 doubles the timeout: 20 s, then 40 s, then 80 s.
        DefaultRetryPolicy policy = (DefaultRetryPolicy) sent[0].getRetryPolicy();
        assertEquals(1f, policy.getBackoffMultiplier(), 0f);
        policy.retry(new TimeoutError());
        policy.retry(new TimeoutError());
        // retry() counts the attempt and throws once the count passes the maximum: counts 1 and 2
        // are allowed, and count 3 exceeds 2 and rethrows the TimeoutError.
        assertThrows(TimeoutError.class, () -> policy.retry(new TimeoutError()));
    }

    @Test
    public void listFillsTheGridAndTappingAnAppOpensItsLink() throws Exception {
        ActivityMoreApps activity = Robolectric.buildActivity(ActivityMoreApps.class).setup().get();
        new AppListResponseHandler(activity).onResponse(list("alpha", "beta"));
        // Runs the pending main-thread work so the grid lays out its two new items before they are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, activity.gridView.getChildCount());
        View second = activity.gridView.getChildAt(1);
        assertEquals("beta", name(second));
        assertTrue(second.findViewById(R.id.app_icon) instanceof CustomNetworkImageView);
        // Position 1 and id 1 select the second item, "beta", whose link must arrive as the data
        // of an ACTION_VIEW intent.
        activity.gridView.performItemClick(second, 1, 1);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://appmaker.example/beta", opened.getDataString());
    }

    @Test
    public void linksAndBackOpenMoreAppsWhoseCloseReturnsAndExitEndsTheApp() throws Exception {
        Support.startedApp();
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first clicks go through the links menu on the main screen, to show that its
        // more-apps entry starts the screen for a result.
        first.findViewById(R.id.navigation_links).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        first.findViewById(R.id.alpha_link_more_apps).performClick();
        assertEquals(ActivityMoreApps.class.getName(),
                shadowOf(first).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // This back press uses up one turn of the alternation, so the back press on a fresh
        // MainActivity below is the one that opens the screen; the count therefore survives a new
        // activity instance.
        first.onBackPressed(); // more apps is shown on every other exit
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        Intent open = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ActivityMoreApps.class.getName(), open.getComponent().getClassName());
        for (int button = 0; button < 2; button++) { // closeme, then exit
            ActivityMoreApps more = Robolectric.buildActivity(ActivityMoreApps.class, open).setup().get();
            ((ViewGroup) ((ViewGroup) more.gridView.getParent()).getChildAt(1)).getChildAt(button).performClick();
            assertTrue(more.isFinishing());
            int result = shadowOf(more).getResultCode();
            assertEquals(button == 0 ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
            // RETVAL carries the index of the pressed button: 0 for closeme with RESULT_CANCELED,
            // 1 for exit with RESULT_OK.
            assertEquals(button, shadowOf(more).getResultIntent().getIntExtra("RETVAL", -1));
            // The result is handed to the main screen as Android would deliver it, and only the
            // exit result may finish it.
            shadowOf(main).receiveResult(open, result, shadowOf(more).getResultIntent());
            assertEquals(button == 1, main.isFinishing());
        }
    }

    @Test
    public void freshListReplacesTheShownOneAndSkipsNonObjects() throws Exception {
        ActivityMoreApps activity = Robolectric.buildActivity(ActivityMoreApps.class).setup().get();
        AppListResponseHandler handler = new AppListResponseHandler(activity);
        handler.onResponse(list("alpha", "beta"));
        // The second list contains a plain string after "gamma"; it must be skipped, and the list
        // must replace "alpha" and "beta" rather than add to them.
        handler.onResponse(list("gamma").put("junk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.gridView.getChildCount());
        assertEquals("gamma", name(activity.gridView.getChildAt(0)));
    }

    @Test
    public void failedRequestLeavesTheGridEmpty() throws Exception {
        ActivityMoreApps activity = Robolectric.buildActivity(ActivityMoreApps.class).setup().get();
        boolean[] pending = {true};
        // Polls for up to 1000 rounds of 10 ms (10 s) while the real request fails on Volley's own
        // threads and its error reaches the main looper.
        for (int i = 0; i < 1000 && pending[0]; i++) { // until Volley has delivered the failure
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            pending[0] = false;
            // The filter sets the flag for each request still in the queue but returns false, so
            // nothing is cancelled; once the queue is empty the flag stays false and the loop
            // ends.
            activity.requestQueue.cancelAll(request -> (pending[0] = true) && false);
        }
        assertFalse(pending[0]);
        // The failure must be logged exactly once under the activity's tag, and the grid and the
        // screen must stay as they were.
        assertEquals(1, ShadowLog.getLogsForTag("ActivityMoreApps").size());
        assertEquals(0, activity.gridView.getAdapter().getCount());
        assertEquals(0, activity.gridView.getChildCount());
        assertFalse(activity.isFinishing());
    }
}
