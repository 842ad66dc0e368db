// Stand-in for the OpenTok SDK: the receiving side of another participant's stream.
package com.opentok.android;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class SubscriberKit {
    public static final String VIDEO_REASON_PUBLISH_VIDEO = "publishVideo";

    public interface VideoListener {
        void onVideoDataReceived(SubscriberKit subscriber);

        void onVideoDisabled(SubscriberKit subscriber, String reason);

        void onVideoEnabled(SubscriberKit subscriber, String reason);

        void onVideoDisableWarning(SubscriberKit subscriber);

        void onVideoDisableWarningLifted(SubscriberKit subscriber);
    }

    private final Stream stream;
    private final View view;
    private VideoListener videoListener;

    SubscriberKit(Context context, Stream stream) {
        this.stream = stream;
        // A plain grey View stands in for the remote video, which the real subscriber renders from
        // the stream's frames.
        view = new View(context);
        view.setBackgroundColor(Color.GRAY);
    }

    public Stream getStream() {
        return stream;
    }

    public View getView() {
        return view;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    // No video frames are drawn here, so the scaling style has nothing to act on.
    public void setStyle(String key, String value) {
    }

    /**
     * Only onVideoEnabled and onVideoDisabled ever fire here, while the real SDK also calls
     * onVideoDataReceived when frames arrive.
     */
    void videoChanged(final boolean enabled) {
        Session.post(new Runnable() {
            @Override
            public void run() {
                if (videoListener == null) {
                    return;
                }
                if (enabled) {
                    videoListener.onVideoEnabled(SubscriberKit.this, VIDEO_REASON_PUBLISH_VIDEO);
                } else {
                    videoListener.onVideoDisabled(SubscriberKit.this, VIDEO_REASON_PUBLISH_VIDEO);
                }
            }
        });
    }
}
