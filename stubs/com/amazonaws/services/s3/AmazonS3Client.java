// Stand-in for the AWS S3 client: the signed-in client of one region that TransferUtility uploads through.
package com.amazonaws.services.s3;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Region;

public class AmazonS3Client {
    private final CognitoCachingCredentialsProvider credentialsProvider;
    private Region region;

    public AmazonS3Client(CognitoCachingCredentialsProvider credentialsProvider, Region region) {
        this.credentialsProvider = credentialsProvider;
        this.region = region;
    }

    public void setRegion(Region region) {
        this.region = region;
    }
}
