/*
 * Pairs a medium with a flag that shows its delete icon in ImagesAdapter.
 */
package app.adapters;

import com.quateren.quateren_videochat.backend_sdk.models.singleorder.Medium;

public class MediumItem {
    public Medium medium;
    public boolean deletable = false;
}
