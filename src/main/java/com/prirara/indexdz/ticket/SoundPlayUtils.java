/*
 * Keeps one shared SoundPool for up to 10 streams on the system stream. init stores the context
 * and loads the tips sound, and play starts a loaded sound once at full volume.
 */
package com.prirara.indexdz.ticket;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.elvito.caiyou.R;

public class SoundPlayUtils {

    public static SoundPlayUtils soundPlayUtils;
    public static SoundPool mSoundPlayer = new SoundPool(10,
            AudioManager.STREAM_SYSTEM, 5);
    static Context mContext;

    public static SoundPlayUtils init(Context context) {
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }

        SoundPlayUtils.mContext = context;
        mSoundPlayer.load(mContext, R.raw.tips, 1);
        return soundPlayUtils;
    }

    /**
     * raw must be a sound ID returned by SoundPool.load, not a resource id.
     */
    public static void play(int raw) {
        mSoundPlayer.play(raw,
                1, // leftVolume
                1, // rightVolume
                0, // priority
                0, // loop
                1);// rate

    }
}
