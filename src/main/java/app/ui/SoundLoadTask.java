/*
 * Runnable that either fills a SoundPlayer's table of loaded sound ids or tears down its pool,
 * depending on the kind set at construction. It reads and writes the player's public fields
 * directly. For a kind 0 run, soundPool, app, loadedSoundIds and soundIds must already be set.
 */
package app.ui;

import kr.teltevex.currency.R;

/**
 * Kind 0 loads every sound into loadedSoundIds. Any other kind stops the last stream and releases
 * the pool.
 */
public final class SoundLoadTask implements Runnable {
    public final int kind;
    public final SoundPlayer manager;

    public SoundLoadTask(SoundPlayer manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // load button sound
                try {
                    // A failure on this first load breaks out of the switch, so every later slot
                    // is skipped.
                    manager.loadedSoundIds[0] = manager.soundPool.load(manager.app, R.raw.tick3, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                // Slots 1 to 6 load fixed raw resources, and slot 7 takes the player's first
                // configured sound id. An exception stops loading at the failing slot and leaves
                // the later entries unset.
                try {
                    manager.loadedSoundIds[1] = manager.soundPool.load(manager.app, R.raw.tick4, 1);
                    manager.loadedSoundIds[2] = manager.soundPool.load(manager.app, R.raw.chak, 1);
                    manager.loadedSoundIds[3] = manager.soundPool.load(manager.app, R.raw.capture, 1);
                    manager.loadedSoundIds[4] = manager.soundPool.load(manager.app, R.raw.focus_ok, 1);
                    manager.loadedSoundIds[5] = manager.soundPool.load(manager.app, R.raw.focus_ng, 1);
                    manager.loadedSoundIds[6] = manager.soundPool.load(manager.app, R.raw.reset, 1);

                    // currency default sound
                    manager.loadedSoundIds[7] = manager.soundPool.load(manager.app, manager.soundIds[0], 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                // release sounds
                try {
                    if (manager.soundPool != null) {
                        // stop() runs before release() and only for a nonzero id, because
                        // SoundPool uses 0 to mean no stream.
                        if (manager.lastStreamId != 0) {
                            manager.soundPool.stop(manager.lastStreamId);
                        }
                        manager.soundPool.release();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
