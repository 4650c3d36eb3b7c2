/*
 * Starts a media player off the main thread and holds the sound list that SoundCompletionListener
 * walks. player must be set, and prepared, before execute.
 */
package app.handlers;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.util.Log;

import com.pelrivex.urdualphabet.MainMyApplication;

/**
 * Starts the prepared media player in the background.
 */

public final class SoundPlayTask extends AsyncTask
{
    public MainMyApplication app;
    public int[] sounds;
    /**
     * Index of the next entry in sounds to play; SoundCompletionListener advances it.
     */
    public int position;
    public MediaPlayer player;

    @Override
    public final Object doInBackground(Object[] params)
    {
        try
        {
            // The three exceptions are logged and swallowed, so the caller always gets null back.
            player.start();
        } catch (IllegalArgumentException e){
            Log.e("r", "", e);
        } catch (SecurityException e){
            Log.e("r", "", e);
        } catch (IllegalStateException e){
            Log.e("r", "", e);
        }
        return null;
    }
}
