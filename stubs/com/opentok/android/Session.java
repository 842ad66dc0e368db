// Stand-in for the OpenTok SDK (the served one is native-only): sessions with the same id in this process meet each other.
package com.opentok.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import opentok.OpenTokCloud;

public class Session {
    // The video server: every connected session by session id.
    private static final Map<String, List<Session>> connected = new HashMap<>();

    private final String apiKey;
    private final String sessionId;
    private SessionListener sessionListener;
    private SignalListener signalListener;
    private ArchiveListener archiveListener;
    private Connection connection;
    private final List<PublisherKit> publishers = new ArrayList<>();
    private final List<SubscriberKit> subscribers = new ArrayList<>();

    public interface SessionListener {
        void onConnected(Session session);

        void onDisconnected(Session session);

        void onStreamReceived(Session session, Stream stream);

        void onStreamDropped(Session session, Stream stream);

        void onError(Session session, OpentokError exception);
    }

    public interface SignalListener {
        void onSignalReceived(Session session, String type, String data, Connection connection);
    }

    public interface ArchiveListener {
        void onArchiveStarted(Session session, String id, String name);

        void onArchiveStopped(Session session, String id);
    }

    public static class Builder {
        private final String apiKey;
        private final String sessionId;

        public Builder(Context context, String apiKey, String sessionId) {
            this.apiKey = apiKey;
            this.sessionId = sessionId;
        }

        public Session build() {
            return new Session(apiKey, sessionId);
        }
    }

    Session(String apiKey, String sessionId) {
        this.apiKey = apiKey;
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionListener(SessionListener listener) {
        sessionListener = listener;
    }

    public void setSignalListener(SignalListener listener) {
        signalListener = listener;
    }

    public void setArchiveListener(ArchiveListener listener) {
        archiveListener = listener;
    }

    // Connects, then reports every stream the other participants already publish.
    public void connect(String token) {
        // Any non-empty api key, session id and token are accepted here, while the real server
        // checks that the token was generated for this api key and session id.
        if (apiKey == null || apiKey.isEmpty() || sessionId == null || sessionId.isEmpty()
                || token == null || token.isEmpty()) {
            final OpentokError error = new OpentokError("Invalid api key, session id or token");
            post(new Runnable() {
                @Override
                public void run() {
                    if (sessionListener != null) {
                        sessionListener.onError(Session.this, error);
                    }
                }
            });
            return;
        }
        List<Stream> streams = new ArrayList<>();
        synchronized (connected) {
            if (connection != null) {
                return;
            }
            connection = new Connection(UUID.randomUUID().toString());
            for (Session other : sessionsOf(sessionId)) {
                for (PublisherKit publisher : other.publishers) {
                    streams.add(publisher.stream);
                }
            }
            sessionsOf(sessionId).add(this);
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onConnected(Session.this);
                }
            }
        });
        for (Stream stream : streams) {
            streamReceived(stream);
        }
    }

    public void disconnect() {
        synchronized (connected) {
            if (connection == null) {
                return;
            }
            for (PublisherKit publisher : new ArrayList<>(publishers)) {
                unpublish(publisher);
            }
            for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
                unsubscribe(subscriber);
            }
            sessionsOf(sessionId).remove(this);
            connection = null;
        }
        OpenTokCloud.sessionLeft(sessionId);
        post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onDisconnected(Session.this);
                }
            }
        });
    }

    // Publishes the publisher's camera as a new stream that the other participants receive.
    public void publish(final PublisherKit publisher) {
        synchronized (connected) {
            if (connection == null || publisher.stream != null) {
                publisher.reportError(new OpentokError("Not connected, or already publishing"));
                return;
            }
            publisher.stream = new Stream(UUID.randomUUID().toString(), publisher);
            publisher.session = this;
            publishers.add(publisher);
            publisher.startCapture();
            publisher.streamCreated(publisher.stream);
            for (Session other : sessionsOf(sessionId)) {
                if (other != this) {
                    other.streamReceived(publisher.stream);
                }
            }
        }
    }

    public void unpublish(PublisherKit publisher) {
        synchronized (connected) {
            if (!publishers.remove(publisher)) {
                return;
            }
            Stream stream = publisher.stream;
            publisher.stream = null;
            publisher.session = null;
            publisher.stopCapture();
            publisher.streamDestroyed(stream);
            for (Session other : sessionsOf(sessionId)) {
                if (other != this) {
                    other.streamDropped(stream);
                }
            }
        }
    }

    public void subscribe(SubscriberKit subscriber) {
        synchronized (connected) {
            if (connection != null && !subscribers.contains(subscriber)) {
                subscribers.add(subscriber);
                subscriber.getStream().subscribers.add(subscriber);
            }
        }
    }

    public void unsubscribe(SubscriberKit subscriber) {
        synchronized (connected) {
            subscribers.remove(subscriber);
            subscriber.getStream().subscribers.remove(subscriber);
        }
    }

    // Sends a signal to every participant of the session, this one included.
    public void sendSignal(final String type, final String data) {
        synchronized (connected) {
            if (connection == null) {
                return;
            }
            for (final Session session : sessionsOf(sessionId)) {
                session.post(new Runnable() {
                    @Override
                    public void run() {
                        if (session.signalListener != null) {
                            session.signalListener.onSignalReceived(session, type, data, connection);
                        }
                    }
                });
            }
        }
    }

    public void onPause() {
        for (PublisherKit publisher : new ArrayList<>(publishers)) {
            publisher.onPause();
        }
    }

    public void onResume() {
        for (PublisherKit publisher : new ArrayList<>(publishers)) {
            publisher.onResume();
        }
    }

    // Server side, for opentok.OpenTokCloud (not SDK API): the connected sessions with this id and
    // the archive events they receive.
    public static List<Session> connectedSessions(String sessionId) {
        synchronized (connected) {
            return new ArrayList<>(sessionsOf(sessionId));
        }
    }

    public void archiveStarted(final String id, final String name) {
        post(new Runnable() {
            @Override
            public void run() {
                if (archiveListener != null) {
                    archiveListener.onArchiveStarted(Session.this, id, name);
                }
            }
        });
    }

    public void archiveStopped(final String id) {
        post(new Runnable() {
            @Override
            public void run() {
                if (archiveListener != null) {
                    archiveListener.onArchiveStopped(Session.this, id);
                }
            }
        });
    }

    private void streamReceived(final Stream stream) {
        post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onStreamReceived(Session.this, stream);
                }
            }
        });
    }

    private void streamDropped(final Stream stream) {
        for (SubscriberKit subscriber : new ArrayList<>(subscribers)) {
            if (subscriber.getStream() == stream) {
                unsubscribe(subscriber);
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (sessionListener != null) {
                    sessionListener.onStreamDropped(Session.this, stream);
                }
            }
        });
    }

    private static List<Session> sessionsOf(String sessionId) {
        List<Session> sessions = connected.get(sessionId);
        if (sessions == null) {
            sessions = new ArrayList<>();
            connected.put(sessionId, sessions);
        }
        return sessions;
    }

    // Callbacks arrive on the main thread, as with the real SDK.
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
