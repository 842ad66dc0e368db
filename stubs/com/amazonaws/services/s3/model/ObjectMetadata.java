// Stand-in for the AWS S3 SDK: the metadata stored with an object.
package com.amazonaws.services.s3.model;

public class ObjectMetadata {
    private String contentType;

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
