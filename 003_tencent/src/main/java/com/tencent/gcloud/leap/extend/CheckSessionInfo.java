/*
 * Request payload for ExtendService.CheckSession: a single offer id, which that method encodes to
 * bytes and passes to native code.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class CheckSessionInfo extends ApolloBufferBase {

	public String OfferId;

	public CheckSessionInfo() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.OfferId);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		this.OfferId = reader.Read(this.OfferId);
	}
}
