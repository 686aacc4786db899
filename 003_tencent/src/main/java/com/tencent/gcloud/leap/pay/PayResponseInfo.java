/*
 * Describes the outcome of one payment: the result, the channel actually used and the amount
 * actually charged, plus a message and pass-through info. PayService.OnPayProc decodes it from the
 * bytes it receives and hands it to the observer.
 */
package com.tencent.gcloud.leap.pay;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class PayResponseInfo extends ApolloBufferBase
{
	public LeapResult Result= new LeapResult();				// 结果码
	public PayChannel Channel = PayChannel.Unknown;		    // 真实的充值渠道
	public int RealSaveNum;			    // 真实的有效金额（如实际扣了多少Q币）
	public String ResultMsg;            //返回的结果
    public String ExtendInfo;           //透传extendInfo

	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		buffer.Write(Result);
		buffer.Write(Channel.Value());
		buffer.Write(RealSaveNum);
		buffer.Write(ResultMsg);
		buffer.Write(ExtendInfo);
	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		Result = (LeapResult) buffer.Read(Result);
		// Channel starts as Unknown, but reading replaces it with whatever valueOf returns, which
		// includes null for unlisted numbers.
		Channel = PayChannel.valueOf(buffer.Read(0));
		RealSaveNum = buffer.Read(RealSaveNum);
		ResultMsg = buffer.Read(ResultMsg);
	    ExtendInfo = buffer.Read(ExtendInfo);
	}

}
