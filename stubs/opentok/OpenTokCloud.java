// Stand-in for the OpenTok video server's archiving (recording) side, used by the backend stand-in.
package opentok;

import com.opentok.android.Session;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class OpenTokCloud {
    // The running archive of each session id.
    private static final Map<String, String> archives = new HashMap<>();

    // Starts recording a session that has connected participants; null if it has none or already
    // records.
    public static synchronized String startArchive(String sessionId) {
        List<Session> sessions = Session.connectedSessions(sessionId);
        if (sessions.isEmpty() || archives.containsKey(sessionId)) {
            return null;
        }
        String archiveId = UUID.randomUUID().toString();
        archives.put(sessionId, archiveId);
        for (Session session : sessions) {
            session.archiveStarted(archiveId, "");
        }
        return archiveId;
    }

    public static synchronized boolean stopArchive(String sessionId, String archiveId) {
        if (archiveId == null || !archiveId.equals(archives.get(sessionId))) {
            return false;
        }
        archives.remove(sessionId);
        for (Session session : Session.connectedSessions(sessionId)) {
            session.archiveStopped(archiveId);
        }
        return true;
    }
}
