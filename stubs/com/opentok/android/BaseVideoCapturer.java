// Stand-in for the OpenTok SDK: the base of a video capturer that a Publisher starts and stops.
package com.opentok.android;

public abstract class BaseVideoCapturer {
    // A capturer that can switch between cameras (Publisher.cycleCamera).
    public interface CaptureSwitch {
        void cycleCamera();

        int getCameraIndex();
    }

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract boolean isCaptureStarted();

    public abstract void onPause();

    public abstract void onResume();
}
