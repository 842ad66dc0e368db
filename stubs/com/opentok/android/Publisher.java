// Stand-in for the OpenTok SDK: a publisher of the device camera (through its capturer).
package com.opentok.android;

import android.content.Context;

public class Publisher extends PublisherKit {
    public interface CameraListener {
        void onCameraChanged(Publisher publisher, int newCameraId);

        void onCameraError(Publisher publisher, OpentokError exception);
    }

    public static class Builder {
        private final Context context;
        private BaseVideoCapturer capturer;
        private String name;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder capturer(BaseVideoCapturer capturer) {
            this.capturer = capturer;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Without capturer() the capturer stays null here, so nothing captures and cycleCamera
         * does nothing, while the real builder falls back to its default camera capturer.
         */
        public Publisher build() {
            return new Publisher(context, name, capturer);
        }
    }

    private CameraListener cameraListener;

    Publisher(Context context, String name, BaseVideoCapturer capturer) {
        super(context, name, capturer);
    }

    public void setCameraListener(CameraListener listener) {
        cameraListener = listener;
    }

    // Moves a capturer that can switch cameras to its next camera and reports the new one.
    public void cycleCamera() {
        if (capturer instanceof BaseVideoCapturer.CaptureSwitch) {
            final BaseVideoCapturer.CaptureSwitch cameras = (BaseVideoCapturer.CaptureSwitch) capturer;
            cameras.cycleCamera();
            Session.post(new Runnable() {
                @Override
                public void run() {
                    if (cameraListener != null) {
                        cameraListener.onCameraChanged(Publisher.this, cameras.getCameraIndex());
                    }
                }
            });
        }
    }
}
