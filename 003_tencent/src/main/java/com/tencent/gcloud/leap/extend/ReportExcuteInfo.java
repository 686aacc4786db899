/*
 * Request payload for ExtendService.ReportExcute, holding a trace id and rule name; both strings
 * are written and read in the same order, so the two methods must change together.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class ReportExcuteInfo extends ApolloBufferBase {

	public String TraceId;
	public String RuleName;

	public ReportExcuteInfo() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.TraceId);
		writer.Write(this.RuleName);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		this.TraceId = reader.Read(this.TraceId);
		this.RuleName = reader.Read(this.RuleName);
	}
}
