package callbacks;

/**
 * Told when an image load ends.
 */
public interface ImageLoadCallback {

    /**
     * Called when loading succeeds. onImageFailed is the counterpart for a failed load.
     */
    void onImageLoaded();

    void onImageFailed();
}
