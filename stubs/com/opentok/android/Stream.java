// Stand-in for the OpenTok SDK: a stream one participant publishes into a session.
package com.opentok.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Stream {
    private final String streamId;
    private final PublisherKit publisher;
    final List<SubscriberKit> subscribers = new CopyOnWriteArrayList<>();

    Stream(String streamId, PublisherKit publisher) {
        this.streamId = streamId;
        this.publisher = publisher;
    }

    public String getStreamId() {
        return streamId;
    }

    public boolean hasVideo() {
        return publisher.publishVideo;
    }

    public boolean hasAudio() {
        return publisher.publishAudio;
    }
}
