/*
 * Fixes the AWS region used for both the credentials provider and the S3 client.
 */
package s3.upload

import com.amazonaws.regions.Regions

object AwsConfig {
    val region: Regions = Regions.EU_CENTRAL_1
}
