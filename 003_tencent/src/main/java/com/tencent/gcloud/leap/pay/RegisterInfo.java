/*
 * Carries the setup values passed to PayService.Initialize: the app id, an environment flag kept
 * as a string, and whether SDK logging is on. Both methods use the same three-field order.
 */
package com.tencent.gcloud.leap.pay;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class RegisterInfo extends ApolloBufferBase 
{
	public String OfferID;     //!< 必传，MidasAppID
	public String Environment; //!< 支付环境标志。0：现网支付；1：测试环境支付
	public boolean EnableLog = false;   //!< 是否启用支付sdk日志
	

	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		buffer.Write(OfferID);
		buffer.Write(Environment);
		buffer.Write(EnableLog);
	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		OfferID = buffer.Read(OfferID);
		Environment = buffer.Read(Environment);
		EnableLog = buffer.Read(EnableLog);		
	}

}
