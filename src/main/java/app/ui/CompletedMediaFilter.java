/*
 * Stateless predicate that keeps only media files whose internal status is COMPLETED. Because it
 * holds no fields, the shared INSTANCE can be reused anywhere.
 */
package app.ui;

import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaFileStatus;
import com.quateren.quateren_videochat.backend_sdk.models.mediafiles.MediaFile;

import java.util.function.Predicate;

public final class CompletedMediaFilter implements Predicate<MediaFile> {
    public static final CompletedMediaFilter INSTANCE = new CompletedMediaFilter();

    @Override
    public final boolean test(MediaFile aFile) {
        // A null file throws NullPointerException here.
        return aFile.getInternalStatus() == MediaFileStatus.COMPLETED;
    }

}
