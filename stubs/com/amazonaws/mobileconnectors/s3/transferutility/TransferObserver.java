// Stand-in for the AWS S3 transfer utility: the handle of one transfer.
package com.amazonaws.mobileconnectors.s3.transferutility;

public class TransferObserver {
    private final int id;
    TransferListener transferListener;

    TransferObserver(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTransferListener(TransferListener listener) {
        transferListener = listener;
    }
}
