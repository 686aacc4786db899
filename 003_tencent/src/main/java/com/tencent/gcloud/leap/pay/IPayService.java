/*
 * Contract for the payment service: set one observer, initialize, place orders or activation
 * purchases, then uninitialize.
 */
package com.tencent.gcloud.leap.pay;

public interface IPayService
{
	public void SetObserver(IPayServiceObserver observer); 
    
    public boolean Initialize(RegisterInfo registerInfo);
    public void Pay(PayOrderInfo payOrder);
    public void Uninitialize();
    public void Pay4Activation(Pay4ActivationInfo pay4ActivationInfo);
}
