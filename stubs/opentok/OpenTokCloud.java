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

    // Starts recording a session that has connected participants; refused (IllegalStateException
    // with the cause) if it has none or already records.
    public static synchronized String startArchive(String sessionId) {
        List<Session> sessions = Session.connectedSessions(sessionId);
        if (sessions.isEmpty()) {
            throw new IllegalStateException("Session " + sessionId + " has no connected participants");
        }
        if (archives.containsKey(sessionId)) {
            throw new IllegalStateException("Session " + sessionId + " is already being recorded");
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

    // An archive stops when the last connection leaves its session (Session.disconnect tells).
    public static synchronized void sessionLeft(String sessionId) {
        if (Session.connectedSessions(sessionId).isEmpty()) {
            // Stops at once here; the OpenTok service stops an archive only after about a minute
            // with no clients.
            archives.remove(sessionId);
        }
    }
}
