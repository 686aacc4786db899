// Stand-in for the midas pay SDK's open-service callback type (a billing service).
package com.pay.api;

public interface IAPPayOpenServiceCallBack {
    void PayOpenServiceNeedLogin();

    void PayOpenServiceCallBack(APPayResponseInfo responseInfo);
}
