// Replacement for the COS transfer SDK (not served by any registry): makes upload and download
// tasks, each of which starts once the caller has had it back and set its listeners.
package com.tencent.cos.xml.transfer;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;

import java.io.File;

public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config;
    }

    /** uploadId names an earlier upload to go on with; this store always starts anew. */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        return new COSXMLUploadTask(service, bucket, cosPath, new File(srcPath), config.sliceSize);
    }

    public COSXMLDownloadTask download(Context context, String bucket, String cosPath, String localDir, String fileName) {
        return new COSXMLDownloadTask(service, bucket, cosPath, new File(localDir, fileName), config.sliceSize);
    }
}
