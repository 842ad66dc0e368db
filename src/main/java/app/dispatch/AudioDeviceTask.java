/*
 * Packages one static call on a DefaultAudioDevice as a Runnable: run() passes the stored device
 * to b when kind is 0, otherwise to a.
 */
package app.dispatch;

import com.opentok.android.DefaultAudioDevice;

public final class AudioDeviceTask implements Runnable {
    // Selects which audio device method run() calls.
    public final int kind;
    public final DefaultAudioDevice target;

    public AudioDeviceTask(DefaultAudioDevice target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                DefaultAudioDevice.b(target);
                break;
            // Every non-zero kind, negative values included, ends here.
            default:
                DefaultAudioDevice.a(target);
                break;
        }
    }
}
