/*
 * Result of fetching the user config, decoded by ProfileService.OnGetUserConfigProc and passed to
 * each observer. The order is result, game id, async id and the config string. Config starts empty
 * and Result is created in the constructor, so neither is null on a new object.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class GetUserConfigResponseInfo extends ApolloBufferBase
{
	public LeapResult Result;				// 回调结果码
	public long GameId;					// 游戏Id
	public long AsyncId;					// 异步回调id
	public String Config= "";
	
	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		buffer.Write(Result);
		buffer.Write(GameId);
		buffer.Write(AsyncId);
		buffer.Write(Config);
	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		Result = (LeapResult) buffer.Read(Result);
		GameId = buffer.Read(GameId);
		AsyncId = buffer.Read(AsyncId);
		Config = buffer.Read(Config);
	}
	
    public GetUserConfigResponseInfo()
    {
		Result =  new LeapResult();
    } 
}
