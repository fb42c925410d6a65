/*
 * Plays short sounds through soundPool, looking up the pool id for each number in loadedSoundIds.
 */
package app.ui;

import android.media.SoundPool;

import kr.teltevex.currency.R;
import kr.teltevex.currency.SmartCurrency;

public final class SoundPlayer {

    public final int[] soundIds;
    public final int[] loadedSoundIds;
    public int lastStreamId;
    public final SmartCurrency app;
    public SoundPool soundPool;

    public SoundPlayer(SmartCurrency app) {
        // All eight slots start at -1, meaning not loaded; play skips any slot that is still
        // negative.
        this.loadedSoundIds = new int[]{-1, -1, -1, -1, -1, -1, -1, -1};
        this.lastStreamId = 0;
        // Four raw beep resources; play uses the pool ids in loadedSoundIds, not these.
        this.soundIds = new int[]{R.raw.beep1, R.raw.beep2, R.raw.beep3, R.raw.beep4};
        System.currentTimeMillis();
        this.app = app;
    }

    public final void play(int num) {
        int id;
        try {
            // Does nothing while soundPool is null. An out-of-range num throws inside the try and
            // is only printed. The new stream id is kept in lastStreamId.
            if (this.soundPool != null && (id = this.loadedSoundIds[num]) >= 0) {
                this.lastStreamId = this.soundPool.play(id, 1.0f, 1.0f, 0, 0, 1.0f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
