/*
 * Result of saving data remotely, decoded by ProfileService.OnFlushRemoteDataProc. The encoded
 * order is result, game id, async id, the same in both methods. The constructor creates an empty
 * LeapResult so that Result is not null before the first read.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class FlushDataResponseInfo extends ApolloBufferBase
{
	public LeapResult Result;				// 回调结果码
	public long GameId;					// 游戏Id
	public long AsyncId;					// 异步回调id
	
	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		buffer.Write(Result);
		buffer.Write(GameId);
		buffer.Write(AsyncId);

	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		Result = (LeapResult) buffer.Read(Result);
		GameId = buffer.Read(GameId);
		AsyncId = buffer.Read(AsyncId);
	}
	
    public FlushDataResponseInfo()
    {
		Result =  new LeapResult();
    }

}
