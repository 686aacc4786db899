// Replacement for the COS transfer SDK (not served by any registry): copies an object of the
// bucket store into a local file.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlServiceException;

import java.io.File;

public class COSXMLDownloadTask extends COSXMLTask {
    COSXMLDownloadTask(CosXmlService service, String bucket, String cosPath, File target, long sliceSize) {
        super(service, bucket, cosPath, service.object(bucket, cosPath), target, sliceSize);
    }

    @Override
    void checkSource() throws CosXmlServiceException {
        if (!source.isFile()) {
            throw new CosXmlServiceException("NoSuchKey: " + request.bucket + "/" + request.cosPath);
        }
    }
}
