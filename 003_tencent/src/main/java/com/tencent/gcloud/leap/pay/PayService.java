/*
 * Java side of the payment module: each request object is encoded into a byte array and passed to
 * a native method, and results come back as bytes through OnPayProc. A single observer, kept in a
 * list guarded by that list's own lock, receives each decoded response. Its boolean answer decides
 * whether native code is told the order was delivered. Initialize is the only call that reports
 * failure to the caller; Pay and Pay4Activation return silently on null input or a null encoding.
 */
package com.tencent.gcloud.leap.pay;

import android.util.Log;

import com.tencent.gcloud.leap.common.LeapErrorCode;

import java.util.ArrayList;
import java.util.List;

public class PayService implements IPayService
{
    private final String tag = "PayService"; 

    private native boolean nativePayInitialize(byte[] registerInfo, int bufferLen);
    private native void nativePayPay(byte[] payOrderInfo, int bufferLen);
    private native void nativePaySetDelivered();
    private native void nativePayUninitialize();
    private native void nativePay4Activation(byte[] pay4ActivationInfo, int bufferLen);

    private PayService() { }
    
    public static PayService Instance = new PayService()  ;

    /**
     * 存储观察者对象
     */
    private List<IPayServiceObserver>        _observers = new ArrayList<IPayServiceObserver>();

    /**
     * 设置观察者
     */
    @Override
    public void SetObserver(IPayServiceObserver observer)
    {
        synchronized (_observers)
        {
        	// Clearing before adding keeps at most one observer, so each call replaces the
        	// previous one; passing null stores a null entry.
        	_observers.clear();
            _observers.add(observer);
        }
    }
    
    /**
     * 系统初始化接口
     */
    @Override
    public boolean Initialize(RegisterInfo registerInfo)
    {
    	if(null == registerInfo)
    	{
    		return false;
    	}
    	byte[] buffer = registerInfo.Encode();
    	if(null == buffer)
    	{
    		return false;
    	}
    	
    	return nativePayInitialize(buffer, buffer.length);
    }

    /**
     * 系统反初始化接口
     */
    @Override
    public void Uninitialize()
    {
    	nativePayUninitialize();
    }
    	
    /**
     * 调用腾讯支持支付
     */
    @Override
    public void Pay(PayOrderInfo payOrder)
    {
    	if(null == payOrder)
    	{
    		return;
    	}
    	
    	byte[] buffer = payOrder.Encode();
    	if(null == buffer)
    	{
    		return;
    	}	
   	
    	nativePayPay(buffer, buffer.length);
    }
    
    /**
     * 处理收到回调支付内容，需要Native层调用
     */
    void OnPayProc(byte[] buffer)
    {
    	IPayServiceObserver observer;
    	// Read under SetObserver's lock, so a replacement in between cannot empty the list.
    	synchronized (_observers)
    	{
    		if(null == _observers || 0 == _observers.size())
    		{
    			return;
    		}
    		// Only the first entry is used, and it is copied into a local so that the observer
    		// call below runs outside the lock.
    		observer = _observers.get(0);
    	}
    	
    	Log.i(tag, "OnPayProc");
    	
    		
        if(null != buffer)
        {
                PayResponseInfo response = new PayResponseInfo();
                if(response.Decode(buffer))
                {
                	boolean deliver = observer.OnPayProc(response);
                    // Delivery is confirmed to native code only when all three conditions hold: a
                    // Result is present, its ErrorCode equals LeapErrorCode.Success, and the
                    // observer returned true. A failed payment or a false answer leaves the order
                    // unconfirmed.
                    if(null != response.Result && LeapErrorCode.Success == response.Result.ErrorCode && true == deliver)
                    {
                    	nativePaySetDelivered();
                    }
                }
                else
                {
                	Log.e(tag, "OnPayProc Decode Error");
                }
        }
        else
        {
        	Log.e(tag, "OnPayProc data is null");
        }
    }

    /**
     * 使用激活码购买
     */
    @Override
    public void Pay4Activation(Pay4ActivationInfo pay4ActivationInfo)
    {
        // Unlike Pay, any exception from encoding or from the native call is caught here and only
        // printed, so the caller never sees it.
        try
        {
            if(null == pay4ActivationInfo)
            {
                Log.w(tag, "pay4ActivationInfo null == request");
                return;
            }

            byte[] buffer = pay4ActivationInfo.Encode();
            if(null == buffer)
            {
                Log.w(tag, "pay4ActivationInfo null == buffer");
                return;
            }
            nativePay4Activation(buffer, buffer.length);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

}
