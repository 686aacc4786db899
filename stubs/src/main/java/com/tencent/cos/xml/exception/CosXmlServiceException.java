// Replacement for the COS transfer SDK (not served by any registry): a failed transfer, on the
// store's side (a missing object).
package com.tencent.cos.xml.exception;

/**
 * Holds only a message here, unlike the COS SDK's service exception, which also carries the error
 * code, HTTP status and request id.
 */
public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
