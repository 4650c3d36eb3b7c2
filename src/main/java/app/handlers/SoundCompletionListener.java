/*
 * Plays a list of sound resources one after another, sharing its position with the SoundPlayTask
 * that holds the list.
 */
package app.handlers;

import android.media.MediaPlayer;

public final class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SoundPlayTask sound;

    public SoundCompletionListener(SoundPlayTask sound) {
        this.sound = sound;
    }

    @Override
    public final void onCompletion(MediaPlayer mplayer) {
        SoundPlayTask sbt = this.sound;
        // Each completion releases the finished player, starts sounds[position] on a new player
        // with a fresh listener, and then advances position. Example: with two sounds and position
        // 1, sounds[1] plays and position becomes 2, so the next completion only releases that
        // player.
        if (sbt.sounds.length > sbt.position) {
            mplayer.release();
            MediaPlayer mp = MediaPlayer.create(sbt.app, sbt.sounds[sbt.position]);
            mp.setOnCompletionListener(new SoundCompletionListener(sbt));
            mp.start();
            sbt.position++;
        } else {
            if (!mplayer.equals(null)) {
                mplayer.release();
            }
        }
    }
}
