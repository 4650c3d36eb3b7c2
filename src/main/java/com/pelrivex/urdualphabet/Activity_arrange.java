/*
 * Runs a tile-arranging puzzle. onCreate fills 35 CustomTextView tiles (ids s1 to s35) from the
 * first 35 lines of the likho.txt asset, stores each tile's correct character in fontFamily and
 * shuffles a copy of the tile ids. After 500 ms an ArrangeRunnable starts the shuffle, and
 * advanceShuffle swaps one pair of tiles per step through swapTiles, posting the next step 500 ms
 * later until 35 steps are done. swapTiles moves the two views and swaps their fontFamily values,
 * so fontFamily stays with the grid position while the text travels with the view. When the
 * shuffle ends, lockMatchedTiles removes touch and drag listeners from tiles already in place, and
 * showSnackbar reports progress throughout.
 */
package com.pelrivex.urdualphabet;

import helpers.TapHelper;

import touch.ModeTouchListener;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.handlers.AdCallback;
import app.handlers.ArrangeDragListener;
import app.handlers.ArrangeRunnable;
import app.handlers.ArrangeTimer;
import app.handlers.DropState;

import com.google.android.gms.internal.ads.Jr;
import com.google.android.gms.internal.ads.QF;
import com.google.android.material.snackbar.SnackbarContentLayout;

import androidx.appcompat.app.AppCompatActivity;

import messagebar.BarCallback;
import messagebar.BarRecord;
import messagebar.MessageBar;

import notices.BarManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class Activity_arrange extends AppCompatActivity implements AdCallback {
    public MainMyApplication app;
    public TapHelper helper;
    public Handler handler;
    public String[] lines;
    public ImageView soundIcon;
    public Jr adInterstitial;
    /**
     * Ids of tiles s1 to s35 in grid order, filled once in onCreate; shuffledIds is a shuffled
     * copy that gives each entry a swap partner.
     */
    public final ArrayList tileIds = new ArrayList();
    public ArrayList shuffledIds = new ArrayList();
    /**
     * While true, swapTiles returns at once; onCreate sets it, swapTiles sets it before moving,
     * and advanceShuffle clears it before its own swap and again when the shuffle is done.
     */
    public boolean animating;
    public boolean puzzleActive;
    /**
     * swapIndex is the next shuffle step, 0 to 34; remainingMismatches counts tiles not yet in
     * place after lockMatchedTiles.
     */
    public int swapIndex = 0, remainingMismatches = 0;
    public final DropState dropState = new DropState();

    // x position of the view relative to the root view
    public static float getAbsoluteX(View view) {
        // Recurses up the parents, adding each getX until the parent is the root view; a view at x
        // 10 in a parent at x 50 whose parent is the root gives 60.
        if (view.getParent() == view.getRootView())
            return view.getX();
        float x = view.getX();
        return getAbsoluteX((View) view.getParent()) + x;
    }

    // y position of the view relative to the root view
    public static float getAbsoluteY(View view) {
        // Same walk as getAbsoluteX, summing getY of each ancestor below the root.
        if (view.getParent() == view.getRootView())
            return view.getY();
        float y = view.getY();
        return getAbsoluteY((View) view.getParent()) + y;
    }

    public void SpeakAudio(View view) {
        // The view must be a CustomTextView; script holds the fourth field of its likho.txt line,
        // used here as a raw resource name.
        String k = ((CustomTextView) view).script;
        ArrayList<Integer> sounds = new ArrayList<>();
        // getIdentifier returns 0 when no raw resource has that name.
        sounds.add(this.getResources().getIdentifier(k, "raw", this.getPackageName()));
        app.playSounds(sounds);

    }

    public final void lockMatchedTiles() {
        // tiles already in their place no longer take touch or drag events
        remainingMismatches = 35;

        for (int i = 0; i < 35; i++) {
            // Walks the ids in shuffled order, but each of the 35 tiles is checked exactly once,
            // so the order does not change the count.
            CustomTextView src = findViewById((Integer) shuffledIds.get(i));
            String target = src.fontFamily;
            String current = (String) src.getText();
            // fontFamily is the character expected at the tile's current position, because
            // swapTiles trades it with each move, while the text travels with the view; if 3 tiles
            // match, remainingMismatches ends at 32.
            if (target.equalsIgnoreCase(current)) {
                remainingMismatches--;
                src.setOnTouchListener(null);
                src.setOnDragListener(null);
            }
        }

    }

    public void ShowHint(View view) {
        Toast.makeText(this, "Hint not implemented. Please rate us to encourage us.", Toast.LENGTH_LONG).show();
        // Each tap turns the hint view 20 more degrees.
        view.setRotation((float) (view.getRotation() + 20));
    }

    /**
     * The icon is picked from the state before the toggle, so it shows the new state. Turning
     * sound on sets R.drawable.unmuted, the same icon onCreate uses when sound is enabled.
     */
    public void SetSound(View view) {
        if (!app.soundEnabled)
            soundIcon.setImageResource(R.drawable.unmuted);
        else
            soundIcon.setImageResource(R.drawable.muted);
        app.setSoundEnabled(!app.soundEnabled);
    }

    @Override
    public final void reloadAd() {
        // AdCallback entry point: replaces adInterstitial with a new Jr built from this activity.
        this.adInterstitial = new Jr(this, this);
    }

    @Override
    public final void onBackPressed() {
        // Calls b on the current Jr, then replaces it with a fresh instance for the next back
        // press.
        this.adInterstitial.b();
        this.adInterstitial = new Jr(this, this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arrange);
        helper = new TapHelper(this, this);
        // animating stays true until advanceShuffle finishes, so swapTiles drops every call made
        // during setup except the shuffle's own swaps.
        animating = true;
        puzzleActive = true;
        String filename = "likho.txt";
        String input = null;
        try {
            InputStream is = getAssets().open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // The whole asset is decoded as UTF-8 and split into lines below; each line holds
            // fields separated by |.
            input = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        lines = input.split("\n");
        app = (MainMyApplication) this.getApplication();
        app.tts.setSpeechRate((float) 1.0);
        soundIcon = findViewById(R.id.imageView84);
        if (app.soundEnabled)
            soundIcon.setImageResource(R.drawable.unmuted);
        else
            soundIcon.setImageResource(R.drawable.muted);


        int w, h;
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;
        // Tile width is a fifth of the screen width and tile height an eighth of 73% of the screen
        // height; on a 1080 by 1920 screen that is 216 by 175 pixels.
        w = w / 5;
        h = (int) (h * .73);
        h = h / 8;


        //get element Ids
        for (int i = 0; i < 35; i++) {
            // Fields used: 0 the character, 1 the label, 2 a drawable name, 3 a raw resource name
            // stored as both language and script; each of the first 35 lines needs at least four
            // fields.
            String[] parts = lines[i].split("\\|");
            // Tile ids are looked up by name, so the layout must contain s1 to s35.
            int resid = getResources().getIdentifier("s" + ((i + 1)), "id", getPackageName());
            tileIds.add(resid);
            CustomTextView textview = findViewById(resid);
            textview.setText(parts[0]);
            textview.fontFamily = parts[0];  //the target or correct character
            textview.setOnTouchListener(new ModeTouchListener(this, 2));
            textview.setOnDragListener(new ArrangeDragListener(this));

            ViewGroup.LayoutParams params = textview.getLayoutParams();
            params.width = w;
            // A zero height keeps the layout's own height, which happens only when 73% of the
            // screen height is under 8 pixels.
            if (h > 0) params.height = h;
            textview.setLayoutParams(params);
            textview.language = parts[3];
            textview.mode = getResources().getIdentifier(parts[2], "drawable", getPackageName());
            textview.label = parts[1];
            textview.script = parts[3];

        }
        //title
        TextView title = findViewById(R.id.textView84);
        title.setText(R.string.arrange_title);
        shuffledIds = new ArrayList();
        shuffledIds.addAll(tileIds);
        // tileIds keeps grid order; the shuffled copy gives step i of advanceShuffle the partner
        // for tile i.
        Collections.shuffle(shuffledIds);


        handler = new Handler();
        // Starts the shuffle half a second after setup with an ArrangeRunnable built with argument
        // 0.
        handler.postDelayed(new ArrangeRunnable(this, 0), 500);
        adInterstitial = new Jr(this, this);

        showSnackbar("We are building puzzle for you. Please wait...");

    }

    public void talktag(View view) {
        String tag = view.getTag().toString();
        ArrayList<Integer> sounds = new ArrayList();
        sounds.add(getResources().getIdentifier(tag, "raw", getPackageName()));
        app.playSounds(sounds);
    }

    public final void showSnackbar(String msg) {
        GridLayout layout = findViewById(R.id.gridlayout02);

        View target = layout;
        ViewGroup targetParent = null;

        // Walks up from gridlayout02: a CoordinatorLayout or the android.R.id.content FrameLayout
        // ends the search, and any other FrameLayout passed on the way is kept as a fallback, so
        // the highest one seen wins.
        do {
            if (target instanceof CoordinatorLayout) {
                // Found the super container
                targetParent = (ViewGroup) target;
                break;
            } else if (target instanceof FrameLayout) {
                if (target.getId() == android.R.id.content) {
                    // Found the top content view
                    targetParent = (ViewGroup) target;
                    break;
                } else {
                    // Keep updating the fallback parent
                    targetParent = (ViewGroup) target;
                }
            }

            if (target != null) {
                final ViewParent parent = target.getParent();
                target = (parent instanceof View) ? (View) parent : null;
            }
        } while (target != null);

        // Throws when neither a CoordinatorLayout nor a FrameLayout is an ancestor of the grid.
        if (targetParent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final Context context = targetParent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);

        // Reads two style attributes; -1 marks one that the theme does not set.
        final TypedArray attrs =
                context.obtainStyledAttributes(MessageBar.STYLE_ATTRS);
        final int snackbarStyleResId =
                attrs.getResourceId(0 /* index */, -1 /* defValue */);
        final int snackbarActionStyleResId =
                attrs.getResourceId(1 /* index */, -1 /* defValue */);
        attrs.recycle();

        int layoutId;
        // If either style is unset the design snackbar layout is inflated, otherwise the material
        // one.
        if (snackbarStyleResId == -1 || snackbarActionStyleResId == -1) {
            layoutId = R.layout.design_layout_snackbar_include;
        } else {
            layoutId = R.layout.mtrl_layout_snackbar_include;
        }

        final SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(layoutId,
                targetParent, false);

        MessageBar sn = new MessageBar(context, targetParent, content, content);


        // The message goes on the inflated SnackbarContentLayout, the first child of the bar's
        // view, and its snackbar_text is tinted yellow.
        SnackbarContentLayout snview = (SnackbarContentLayout) sn.view.getChildAt(0);
        snview.getMessageView().setText(msg);
        TextView sntextview = sn.view.findViewById(R.id.snackbar_text);
        sntextview.setTextColor(Color.YELLOW);
        BarManager ks = BarManager.getInstance();
        int duration = 0;
        // duration stays 0 below Android Q; from Q on it comes from QF.b applied to the bar's
        // accessibilityManager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            duration = QF.b(sn.accessibilityManager);
        }
        BarCallback sf = sn.managerCallback;
        // BarManager record state is read and changed only under its lock; if this bar's callback
        // is current, its record takes the new duration, its pending handler messages are removed
        // and its timeout is scheduled again.
        synchronized (ks.lock) {
            if (ks.isCurrent(sf)) {
                BarRecord wow = (BarRecord) ks.current;
                wow.duration = duration;
                ((Handler) ks.handler).removeCallbacksAndMessages(wow);
                ks.scheduleTimeout(((BarRecord) ks.current));
            } else {
                // Otherwise the bar becomes the next record, reusing an existing next record for
                // the same callback or creating one.
                BarRecord must = (BarRecord) ks.next;
                final boolean result = must != null && must.callback.get() == sf;
                if (result) {
                    BarRecord oldd = (BarRecord) ks.next;
                    oldd.duration = duration;
                } else {
                    ks.next = new BarRecord(duration, sf);
                }
                BarRecord old = (BarRecord) ks.current;
                // When there is no current record, or cancel with code 4 returns false, current is
                // cleared and showNext is called at once.
                if (old == null || !ks.cancel(old, 4)) {
                    ks.current = null;
                    ks.showNext();
                }
            }
        }
    }

    public final void swapTiles(CustomTextView src, CustomTextView dst) {
        // Only one swap runs at a time: calls made while animating is true are dropped.
        if (animating) return;
        animating = true;
        final float xSrc = getAbsoluteX(src);
        final float ySrc = getAbsoluteY(src);
        final float xDst = getAbsoluteX(dst);
        final float yDst = getAbsoluteY(dst);

        // The deltas are the distance between the two tiles in root coordinates, applied in
        // opposite directions; a tile at (100, 200) swapped with one at (300, 200) moves +200 in x
        // and the other -200.
        float xDelta = xDst - xSrc;
        float yDelta = yDst - ySrc;
        src.animate().xBy(xDelta).yBy(yDelta);
        dst.animate().xBy(-xDelta).yBy(-yDelta);
        // The animation duration is read from the first view's animator.
        long delay = src.animate().getDuration();
        // Swapping fontFamily keeps each grid position's expected character in place while the
        // views trade positions.
        String swap = dst.fontFamily;
        dst.fontFamily = src.fontFamily;
        src.fontFamily = swap;
        // ArrangeTimer gets the animation duration plus 5 ms for both of its time arguments.
        final ArrangeTimer timer = new ArrangeTimer(this, delay + 5, delay + 5);
        timer.start();
    }

    public final void advanceShuffle() {
        // After the 35th step, or if swapIndex is out of range, the shuffle ends: animating is
        // cleared so swapTiles accepts later calls, tiles already in place are locked and
        // puzzleActive becomes false.
        if (swapIndex >= 35 || swapIndex < 0) {
            swapIndex = 0;
            showSnackbar("YOU ARE READY TO GO.");
            animating = false;
            lockMatchedTiles();
            puzzleActive = false;
            return;
        }
        // Progress messages appear before steps 10 and 20.
        if (swapIndex == 10)
            showSnackbar("Few more shuffling. Please wait...");
        if (swapIndex == 20)
            showSnackbar("Making more harder for you :) Please wait...");
        // Step i swaps tile s(i+1) with the tile whose id sits at position i of shuffledIds; when
        // both ids are the same the deltas are zero and nothing moves.
        CustomTextView src = findViewById((Integer) tileIds.get(swapIndex));
        CustomTextView dest = findViewById((Integer) shuffledIds.get(swapIndex));
        // Cleared here because swapTiles ignores calls while animating is true.
        animating = false;
        swapTiles(src, dest);
        swapIndex++;
        // The next step is posted 500 ms later as an ArrangeRunnable built with argument 1.
        handler.postDelayed(new ArrangeRunnable(this, 1), 500);

    }
}
