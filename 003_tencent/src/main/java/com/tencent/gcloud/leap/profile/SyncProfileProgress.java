/*
 * Reports progress of a profile sync: how many of Target entries are Complete for request AsyncId,
 * serialized in the order AsyncId, Complete, Target.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/**
 *  ApolloBuffer：SyncProfile 进度包
 */
public class SyncProfileProgress extends ApolloBufferBase {
	/**
	 *  本次请求的 ID
	 */
	public long AsyncId;
	/**
	 *  当前已完成的条数
	 */
	public long Complete;
	/**
	 *  总共需要处理的条数
	 */
	public long Target;

	/**
	 * There are no object fields to create, so the zero defaults stand until ReadFrom fills them.
	 */
	public SyncProfileProgress(){
		super();
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(AsyncId);
		writer.Write(Complete);
		writer.Write(Target);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		AsyncId = reader.Read(AsyncId);
		Complete = reader.Read(Complete);
		Target = reader.Read(Target);
	}

}
