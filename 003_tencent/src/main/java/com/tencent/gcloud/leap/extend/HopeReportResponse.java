/*
 * Decoded reply to ReportExcute, built by ExtendService.OnReportExcuteProc and handed to every
 * observer; it carries a trace id and rule name plus an async id, a LeapResult and a hope code and
 * message.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class HopeReportResponse extends ApolloBufferBase {

	public long AsyncId = 0;
	public LeapResult Result = new LeapResult();
	public int HopeRet;
	public String HopeMsg;
	public String TraceId;
	public String RuleName;

	public HopeReportResponse() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.AsyncId);
		writer.Write(this.Result);
		writer.Write(this.HopeRet);
		writer.Write(this.HopeMsg);
		writer.Write(this.TraceId);
		writer.Write(this.RuleName);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		this.AsyncId = reader.Read(this.AsyncId);
		// The cast is needed because the reader returns the nested value under a wider type; the
		// fresh LeapResult passed in is replaced by what comes back.
		this.Result = (LeapResult)reader.Read(this.Result);
		this.HopeRet = reader.Read(this.HopeRet);
		this.HopeMsg = reader.Read(this.HopeMsg);
		this.TraceId = reader.Read(this.TraceId);
		this.RuleName = reader.Read(this.RuleName);
	}
}
