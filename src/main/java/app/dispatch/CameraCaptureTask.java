/*
 * Packages one static call on a Camera2VideoCapturer as a Runnable, choosing c, b or d by kind
 * when run() executes; the capturer and the selector are fixed at construction.
 */
package app.dispatch;

import com.opentok.android.Camera2VideoCapturer;

public final class CameraCaptureTask implements Runnable {
    // Selects which capturer method run() calls.
    public final int kind;
    public final Camera2VideoCapturer target;

    public CameraCaptureTask(Camera2VideoCapturer target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                Camera2VideoCapturer.c(target);
                break;
            case 1:
                Camera2VideoCapturer.b(target);
                break;
            // Kinds other than 0 and 1, such as 2 or 5, all call d.
            default:
                Camera2VideoCapturer.d(target);
                break;
        }
    }
}
