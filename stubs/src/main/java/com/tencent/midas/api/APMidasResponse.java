// Stand-in for the midas pay SDK's APMidasResponse (a billing service): the result of a payment,
// with the fields CallbackHelper reads.
package com.tencent.midas.api;

public class APMidasResponse {
    public int resultCode;
    public int resultInerCode;
    public int realSaveNum;
    public int payChannel;
    public int payState;
    public int provideState;
    public String resultMsg;
    public String extendInfo;
    public String payReserve1;
    public String payReserve2;
    public String payReserve3;
}
