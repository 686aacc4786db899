// Replacement for the COS transfer SDK (not served by any registry): told of each new state.
package com.tencent.cos.xml.transfer;

public interface TransferStateListener {
    void onStateChanged(TransferState state);
}
