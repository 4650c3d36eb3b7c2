/*
 * Runs one of two jobs off the main thread, chosen by kind: the app's start-up load, or a fill of
 * a DrawingView's whole canvas. For the drawing job, the view's progress dialog is shown in
 * onPreExecute and dismissed in onPostExecute, both on the main thread.
 */
package tasks;

import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;

import app.handlers.TtsInitListener;

import com.pelrivex.urdualphabet.DrawingView;
import com.pelrivex.urdualphabet.MainMyApplication;

/**
 * Background work chosen by kind. Kind 3 runs at start-up: it loads the saved "SOUND" and
 * "MoreAPPS" preferences into the app and creates the app's text-to-speech engine. The
 * DrawingView form fills the drawing with the brush colour while the view's progress dialog shows.
 */
public final class AsyncWorker extends AsyncTask<Object, Void, Void> {
    public final int kind;
    public final Object owner;

    public AsyncWorker(MainMyApplication app, int kind) {
        this.kind = kind;
        this.owner = app;
    }

    public AsyncWorker(DrawingView view) {
        // Any kind but 3 selects the drawing path; this constructor uses 0.
        this.kind = 0;
        this.owner = view;
    }

    @Override
    public final void onPreExecute() {
        if (kind != 3) {
            ((DrawingView) owner).progressDialog.show();
        }
    }

    @Override
    public final Void doInBackground(Object... params) {
        if (kind == 3) {
            MainMyApplication app = (MainMyApplication) owner;
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
            // The fields' current values serve as defaults when a key was never saved.
            app.soundEnabled = prefs.getBoolean("SOUND", app.soundEnabled);
            app.moreAppsEnabled = prefs.getBoolean("MoreAPPS", app.moreAppsEnabled);
            // The engine is built here in the background, and TtsInitListener receives its
            // start-up status.
            app.tts = new TextToSpeech(app, new TtsInitListener(app));
        } else {
            DrawingView view = (DrawingView) owner;
            // drawColor paints the whole bitmap in the paint's current colour, wiping any strokes.
            view.bitmapCanvas.drawColor(view.paint.getColor());
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        if (kind != 3) {
            DrawingView view = (DrawingView) owner;
            view.progressDialog.dismiss();
            // invalidate makes the view redraw so that the filled bitmap appears.
            view.invalidate();
        }
    }
}
