/*
 * Process-wide holder for the Cognito credentials provider, S3 client and transfer utility; each
 * starts null and is filled lazily by S3Uploader.
 */
package s3.upload

import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.services.s3.AmazonS3Client

object AwsClients {
    var credentialsProvider: CognitoCachingCredentialsProvider? = null
    var s3Client: AmazonS3Client? = null
    var transferUtility: TransferUtility? = null
}
