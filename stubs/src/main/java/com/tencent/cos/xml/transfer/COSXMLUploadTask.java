// Replacement for the COS transfer SDK (not served by any registry): copies a local file into
// the bucket store.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;

import java.io.File;

public class COSXMLUploadTask extends COSXMLTask {
    COSXMLUploadTask(CosXmlService service, String bucket, String cosPath, File source, long sliceSize) {
        super(service, bucket, cosPath, source, service.object(bucket, cosPath), sliceSize);
    }

    @Override
    void checkSource() throws CosXmlClientException {
        if (!source.isFile()) {
            throw new CosXmlClientException("local file not found: " + source);
        }
    }
}
