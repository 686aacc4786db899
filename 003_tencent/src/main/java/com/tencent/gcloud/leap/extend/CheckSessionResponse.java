/*
 * Decoded reply to a session check, built by ExtendService.OnCheckSessionProc from native bytes
 * and passed to every observer; fields are read back in the order they are written.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

import java.util.ArrayList;
import java.util.List;

public class CheckSessionResponse extends ApolloBufferBase {

	public long AsyncId = 0;
	public LeapResult Result = new LeapResult();
	public String ResultMsg;
	public int BindDeviceFlag;
	public int FreeChapters;
	public List<ChapterActivationInfo> ChapterActivationInfoList = new ArrayList<ChapterActivationInfo>(); 

	public CheckSessionResponse() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.AsyncId);
		writer.Write(this.Result);
		writer.Write(this.ResultMsg);
		writer.Write(this.BindDeviceFlag);
		writer.Write(this.FreeChapters);
		writer.Write(this.ChapterActivationInfoList);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		this.AsyncId = reader.Read(this.AsyncId);
		this.Result = (LeapResult)reader.Read(this.Result);
		this.ResultMsg = reader.Read(this.ResultMsg);
		this.BindDeviceFlag = reader.Read(this.BindDeviceFlag);
		this.FreeChapters = reader.Read(this.FreeChapters);
		// Generic element types are erased at runtime, so this seeded ChapterActivationInfo is the
		// only element type the reader gets from this call; the field is then replaced by the list
		// the reader returns.
		this.ChapterActivationInfoList.add(new ChapterActivationInfo());
		this.ChapterActivationInfoList = reader.Read(this.ChapterActivationInfoList);
	}
}
