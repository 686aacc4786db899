// Replacement for the COS transfer SDK (not served by any registry): told after each slice.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {
    void onProgress(long complete, long target);
}
