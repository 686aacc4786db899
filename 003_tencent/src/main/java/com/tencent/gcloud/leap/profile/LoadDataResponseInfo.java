/*
 * Result of loading remote data, decoded by ProfileService.OnLoadRemoteDataProc. It carries the
 * result, game id, async id, the data as a string and a size, in that order in both methods. The
 * constructor creates Result, and Data starts empty.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class LoadDataResponseInfo extends ApolloBufferBase
{
	public LeapResult Result;				// 回调结果码
	public long GameId;					// 游戏Id
	public long AsyncId;					// 异步回调id
	public String Data = "";						// 存档数据内容
	public int Size;						// 内容长度
	
	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		buffer.Write(Result);
		buffer.Write(GameId);
		buffer.Write(AsyncId);
		buffer.Write(Data);
		buffer.Write(Size);
	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		Result = (LeapResult) buffer.Read(Result);
		GameId = buffer.Read(GameId);
		AsyncId = buffer.Read(AsyncId);
		Data = buffer.Read(Data);
		Size = buffer.Read(Size);
	}
	
    public LoadDataResponseInfo()
    {
    	Result =  new LeapResult();
    }

}
