/*
 * Holds the reply to a user-config update: result, game ID and AsyncId. WriteTo and ReadFrom walk
 * these three fields in one shared order.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

/**
 *  ApolloBuffer：SetUserConfig 响应包
 */
public class SetUserConfigResponseInfo extends ApolloBufferBase {
	/**
	 *  请求结果
	 */
	public LeapResult Result;
	/**
	 *  游戏 ID
	 */
	public long GameId;
	/**
	 *  本次请求的 ID
	 */
	public long AsyncId;

	public SetUserConfigResponseInfo(){
		super();
		Result = new LeapResult();
	}

	/**
	 * Result comes first here, ahead of the two IDs, and ReadFrom below must keep that same order.
	 */
	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(Result);
		writer.Write(GameId);
		writer.Write(AsyncId);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		Result = (LeapResult)reader.Read(Result);
		GameId = reader.Read(GameId);
		AsyncId = reader.Read(AsyncId);
	}

}
