// Replacement for the COS transfer SDK (not served by any registry): a finished transfer.
package com.tencent.cos.xml.model;

/**
 * Carries nothing here, unlike the COS SDK's result, which holds the HTTP code, message, headers
 * and access URL.
 */
public class CosXmlResult {
}
