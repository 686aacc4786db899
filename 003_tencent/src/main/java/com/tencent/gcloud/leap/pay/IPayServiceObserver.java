/*
 * One callback per payment; Game answers with its deliver flag.
 */
package com.tencent.gcloud.leap.pay;

/**
 * Told of each payment result. Returning true for a Success confirms delivery of the goods.
 */
public interface IPayServiceObserver
{
    public boolean OnPayProc(PayResponseInfo response);
}
