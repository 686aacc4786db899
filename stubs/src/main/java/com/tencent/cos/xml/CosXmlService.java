// Replacement for the COS transfer SDK (not served by any registry): the bucket store, a folder
// files/cos/<region>/<bucket> of the context, and the credentials a transfer must have.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.common.QCloudClientException;

import java.io.File;

public class CosXmlService {
    private final Context context;
    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public File object(String bucket, String cosPath) {
        return new File(new File(context.getFilesDir(), "cos/" + config.region + "/" + bucket), cosPath);
    }

    public void checkCredentials() throws QCloudClientException {
        credentialProvider.getCredentials();
    }
}
