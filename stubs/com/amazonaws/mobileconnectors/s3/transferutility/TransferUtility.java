// Stand-in for AWS S3 storage and its transfer utility: an upload copies the file to <s3.stub.dir>/<key>.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.ObjectMetadata;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each upload runs on its own daemon thread and posts every report through the main looper, so
 * reports that run before a listener is set are dropped; the metadata argument is ignored, unlike
 * S3, which stores an object's metadata, such as its content type, with the object.
 */
public class TransferUtility {
    private static final AtomicInteger nextId = new AtomicInteger(1);

    private final Context context;
    private final AmazonS3Client s3Client;

    public static class Builder {
        private Context context;
        private AmazonS3Client s3Client;

        protected Builder() {
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            this.s3Client = s3Client;
            return this;
        }

        public TransferUtility build() {
            if (context == null || s3Client == null) {
                throw new IllegalArgumentException("Context and AmazonS3 client are required");
            }
            return new TransferUtility(context, s3Client);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    TransferUtility(Context context, AmazonS3Client s3Client) {
        this.context = context;
        this.s3Client = s3Client;
    }

    // The storage folder: the system property s3.stub.dir, else s3-stub in the temp folder.
    private static File storageDir() {
        return new File(System.getProperty("s3.stub.dir",
                new File(System.getProperty("java.io.tmpdir"), "s3-stub").getPath()));
    }

    // Copies the file in the background and reports its state and progress on the main thread.
    public TransferObserver upload(final String key, final File file, ObjectMetadata metadata) {
        final TransferObserver observer = new TransferObserver(nextId.getAndIncrement());
        final File target = new File(storageDir(), key);
        Thread copy = new Thread(new Runnable() {
            @Override
            public void run() {
                report(observer, TransferState.IN_PROGRESS, null, 0, 0);
                long total = file.length();
                long done = 0;
                try (InputStream in = new FileInputStream(file)) {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[1024 * 1024];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            report(observer, null, null, done, total);
                        }
                    }
                    if (done == 0) {
                        report(observer, null, null, 0, 0);
                    }
                    report(observer, TransferState.COMPLETED, null, done, total);
                } catch (IOException e) {
                    report(observer, TransferState.FAILED, e, done, total);
                }
            }
        }, "s3-upload-" + observer.getId());
        copy.setDaemon(true);
        copy.start();
        return observer;
    }

    private static void report(final TransferObserver observer, final TransferState state, final Exception error,
                               final long bytesCurrent, final long bytesTotal) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                TransferListener listener = observer.transferListener;
                if (listener == null) {
                    return;
                }
                if (error != null) {
                    listener.onError(observer.getId(), error);
                }
                if (state != null) {
                    listener.onStateChanged(observer.getId(), state);
                } else {
                    listener.onProgressChanged(observer.getId(), bytesCurrent, bytesTotal);
                }
            }
        });
    }
}
