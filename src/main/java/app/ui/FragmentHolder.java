package app.ui;

import s3.upload.S3Uploader;

/**
 * Upload owner that keeps a reference to a {@link TransferFragment}.
 */
public class FragmentHolder implements S3Uploader.UploadOwner {
    /**
     * Keeps a strong reference for the upload's whole lifetime.
     */
    public final TransferFragment fragment;

    public FragmentHolder(TransferFragment transferFragment) {
        this.fragment = transferFragment;
    }
}
