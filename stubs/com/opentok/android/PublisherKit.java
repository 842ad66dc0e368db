// Stand-in for the OpenTok SDK: the publishing side of a participant (its stream and capturer).
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class PublisherKit {
    public interface PublisherListener {
        void onStreamCreated(PublisherKit publisher, Stream stream);

        void onStreamDestroyed(PublisherKit publisher, Stream stream);

        void onError(PublisherKit publisher, OpentokError exception);
    }

    final BaseVideoCapturer capturer;
    private final View view;
    private PublisherListener publisherListener;
    boolean publishAudio = true;
    boolean publishVideo = true;
    Stream stream;
    Session session;

    /**
     * The name is dropped here, while the real SDK hands the publisher name to subscribers as the
     * stream name.
     */
    PublisherKit(Context context, String name, BaseVideoCapturer capturer) {
        this.capturer = capturer;
        // A plain dark grey View stands in for the camera preview, which the real publisher draws
        // from its capturer's frames.
        view = new View(context);
        view.setBackgroundColor(Color.DKGRAY);
    }

    public void setPublisherListener(PublisherListener listener) {
        publisherListener = listener;
    }

    public BaseVideoCapturer getCapturer() {
        return capturer;
    }

    public View getView() {
        return view;
    }

    // No video frames are drawn here, so the scaling style has nothing to act on.
    public void setStyle(String key, String value) {
    }

    public void setPublishAudio(boolean publishAudio) {
        this.publishAudio = publishAudio;
    }

    // The subscribers of this stream hear that its video went off or came back.
    public void setPublishVideo(boolean publishVideo) {
        if (this.publishVideo == publishVideo) {
            return;
        }
        this.publishVideo = publishVideo;
        Stream current = stream;
        if (current != null) {
            for (SubscriberKit subscriber : current.subscribers) {
                subscriber.videoChanged(publishVideo);
            }
        }
    }

    void startCapture() {
        if (capturer != null && !capturer.isCaptureStarted()) {
            capturer.startCapture();
        }
    }

    void stopCapture() {
        if (capturer != null && capturer.isCaptureStarted()) {
            capturer.stopCapture();
        }
    }

    void onPause() {
        if (capturer != null) {
            capturer.onPause();
        }
    }

    void onResume() {
        if (capturer != null) {
            capturer.onResume();
        }
    }

    void streamCreated(final Stream created) {
        Session.post(new Runnable() {
            @Override
            public void run() {
                if (publisherListener != null) {
                    publisherListener.onStreamCreated(PublisherKit.this, created);
                }
            }
        });
    }

    void streamDestroyed(final Stream destroyed) {
        Session.post(new Runnable() {
            @Override
            public void run() {
                if (publisherListener != null) {
                    publisherListener.onStreamDestroyed(PublisherKit.this, destroyed);
                }
            }
        });
    }

    void reportError(final OpentokError error) {
        Session.post(new Runnable() {
            @Override
            public void run() {
                if (publisherListener != null) {
                    publisherListener.onError(PublisherKit.this, error);
                }
            }
        });
    }
}
