// Stand-in for the midas pay SDK's network callback type (a billing service).
package com.tencent.midas.api;

public interface IAPMidasNetCallBack {
    void MidasNetError(String message, int code, String data);

    void MidasNetStop(String message);

    void MidasNetFinish(String message, String data);
}
