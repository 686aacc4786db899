// Stand-in for the midas pay SDK's open-service response (a billing service); nothing reads it.
package com.pay.api;

/**
 * Has no fields here, unlike the midas SDK's response, which carries the result code and pay
 * details.
 */
public class APPayResponseInfo {
}
