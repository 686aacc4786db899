// Replacement for the COS transfer SDK (not served by any registry): credentials with a lifetime.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
    /** True while the credentials may be used. */
    boolean isValid();
}
