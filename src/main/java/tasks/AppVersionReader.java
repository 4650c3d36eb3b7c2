/*
 * Downloads a short text file in the background. Then, on the main thread, it copies the file's
 * first three lines into the links fragment's fields and shows two of them in its text views.
 */
package tasks;

import android.os.AsyncTask;
import android.util.Log;

import app.handlers.LinksFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Reads the links screen's text at fragment.poemUrl: line 1 is the sharing text, line 2 the video
 * line and line 3 the video id. A failed read leaves the screen as it was.
 */
public final class AppVersionReader extends AsyncTask<Void, Void, String[]> {
    public final int kind;
    public final LinksFragment fragment;

    public AppVersionReader(LinksFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final String[] doInBackground(Void... params) {
        String[] lines = new String[3];
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new URL(fragment.poemUrl).openStream(), "UTF-8"))) {
            for (int i = 0; i < lines.length; i++) {
                // readLine gives null past the end of the file, so a short file leaves the later
                // slots null.
                lines[i] = reader.readLine();
            }
        } catch (IOException e) {
            Log.e("AppVersionReader", "Cannot read " + fragment.poemUrl, e);
            return null;
        }
        // Example: a two-line file leaves lines[2] null, so null is returned and onPostExecute
        // changes nothing.
        return lines[2] == null ? null : lines;
    }

    @Override
    public final void onPostExecute(String[] lines) {
        if (lines == null) {
            return;
        }
        fragment.shareText = lines[0];
        fragment.videoText = lines[1];
        fragment.videoId = lines[2];
        fragment.shareView.setText(fragment.shareText);
        fragment.youtubeView.setText(fragment.videoText);
    }
}
