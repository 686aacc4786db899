// Replacement for the COS transfer SDK (not served by any registry): the states a transfer
// passes through.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * Lacks the SDK's waiting states.
     */
    IN_PROGRESS, PAUSED, COMPLETED, CANCELED, FAILED
}
