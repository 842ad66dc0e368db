/*
 * Uploads files to S3 and reports each transfer's progress and completion to a listener and to an
 * owning fragment. Creating an uploader builds the shared AWS clients in AwsClients only once, so
 * later instances reuse them. Each upload gets an UploadListener that reads owner and
 * onProgressListener when a callback fires, so both should be set before transfers report.
 */
package s3.upload

import android.content.Context
import android.util.Log
import app.ui.FragmentHolder
import app.ui.TransferFragment
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.regions.Region
import com.amazonaws.regions.RegionUtils
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.model.ObjectMetadata
import com.quateren.quateren_videochat.backend_sdk.models.enums.IntToBoolean
import com.quateren.quateren_videochat.backend_sdk.models.enums.MediaContentType
import java.io.File
import java.util.Date

class S3Uploader(context: Context) {

    /**
     * Must be non-null and a FragmentHolder by the first callback, or owner!! or the cast throws.
     */
    var owner: UploadOwner? = null
    var onProgressListener: ProgressListener? = null

    // The credentials provider, S3 client and transfer utility are created once and shared.
    val transferUtility: TransferUtility = run {
        // Builds only what is missing, in dependency order: credentials before the client, the
        // client before the utility; an existing utility skips all checks.
        if (AwsClients.transferUtility == null) {
            if(AwsClients.s3Client == null){
                if(AwsClients.credentialsProvider == null){
                    AwsClients.credentialsProvider = CognitoCachingCredentialsProvider(
                        context.applicationContext,
                        "eu-central-1:YOUR_IDENTITY_POOL_ID",
                        AwsConfig.region
                    )
                }
                AwsClients.s3Client = AmazonS3Client(
                    AwsClients.credentialsProvider,
                    Region.getRegion(AwsConfig.region)
                ).apply {
                    // Sets the region on the client again through RegionUtils after it is
                    // constructed.
                    setRegion(RegionUtils.getRegion(AwsConfig.region.getName()))
                }
            }

            AwsClients.transferUtility = TransferUtility.builder().context(context.applicationContext).s3Client(AwsClients.s3Client).build()
        }
        // Non-null here because the branch above assigns it whenever it was null.
        AwsClients.transferUtility!!
    }

    // Uploads the file under the key; the transfer reports to the owner and the progress listener.
    fun upload(file: File, key: String, contentType: MediaContentType): TransferObserver =
        transferUtility.upload(key, file, ObjectMetadata().apply { setContentType(contentType.value) })
            .apply { setTransferListener(UploadListener()) }

    inner class UploadListener : TransferListener {
        override fun onStateChanged(uploadId: Int, state: TransferState) {
            // Only COMPLETED is handled; other states, such as paused or canceled, are ignored.
            if (state == TransferState.COMPLETED) {
                onProgressListener?.onCompleted(uploadId, Date())
                (owner!! as FragmentHolder).apply {
                    fragment.apply {
                        if (state == TransferState.COMPLETED) {
                            Log.e("TransferFragment","Success Uploading")
                            val media = TransferFragment.findMediaByUploadId(this, uploadId)
                            if (media != null) {
                                // Marks the matching media as finished and writes it back to the
                                // queue.
                                media.internalCompleted = IntToBoolean.YES
                                updateMediaInQueue(media)
                            }
                            // Runs after every completion, even when no media matches the upload
                            // id.
                            uploadQueuedMedia()
                        }
                    }
                }
            }
        }

        override fun onProgressChanged(uploadId: Int, bytesCurrent: Long, bytesTotal: Long) {
            // Progress is a fraction, not a percentage: 512 of 2048 bytes gives 0.25, and a zero
            // total gives NaN or infinity.
            onProgressListener?.onProgressChanged(uploadId, bytesCurrent.toDouble() / bytesTotal.toDouble())
            (owner!! as FragmentHolder).apply {
                fragment.apply {
                    val media = TransferFragment.findMediaByUploadId(this, uploadId)
                    if (media != null) {
                        media.progress = (bytesCurrent).toDouble()/(bytesTotal).toDouble()
                        updateMediaInQueue(media)

                    }
                }
            }
        }

        /**
         * A failed upload is only logged; its media is not marked, and uploadQueuedMedia is still
         * called.
         */
        override fun onError(uploadId: Int, ex: Exception) {
            Log.e("S3Uploader","Error during upload: $uploadId", ex)
            (owner!! as FragmentHolder).apply {
                fragment.apply {
                    Log.e(
                        "TransferFragment",
                        "Error Uploading"
                    )
                    uploadQueuedMedia()
                }
            }
        }
    }

    /**
     * Marker type; the callbacks require the actual owner to be a FragmentHolder.
     */
    interface UploadOwner

    interface ProgressListener {
        fun onProgressChanged(id: Int, percent: Double)
        fun onCompleted(id: Int, createDate: Date)
    }
}
