// Replacement for the COS transfer SDK (not served by any registry): a failed transfer, on the
// client's side (credentials, local files).
package com.tencent.cos.xml.exception;

/**
 * Holds only a message here, unlike the COS SDK's client exception, which also carries an error
 * code.
 */
public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
