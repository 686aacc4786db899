/*
 * Carries the reply to a profile removal: the request's AsyncId and its LeapResult, written to and
 * read back from an ApolloBuffer in one fixed order.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

/**
 *  ApolloBuffer：RemoveProfile 响应包
 */
public class RemoveProfileResponse extends ApolloBufferBase {
	/**
	 *  本次请求的 ID
	 */
	public long AsyncId;
	/**
	 *  请求结果
	 */
	public LeapResult Result;

	public RemoveProfileResponse(){
		super();
		// Result starts non-null because ReadFrom passes the current object to the reader and
		// casts what comes back.
		Result = new LeapResult();
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(AsyncId);
		writer.Write(Result);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		AsyncId = reader.Read(AsyncId);
		Result = (LeapResult)reader.Read(Result);
	}

}
