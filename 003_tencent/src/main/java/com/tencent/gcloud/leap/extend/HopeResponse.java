/*
 * Decoded reply for hope instructions, built by ExtendService.OnHopeInstructionProc and shared
 * with every observer; besides the result it carries a list of HopeInstruction entries.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

import java.util.ArrayList;
import java.util.List;

public class HopeResponse extends ApolloBufferBase {

	public long AsyncId = 0;
	public LeapResult Result = new LeapResult();
	public int HopeRet;
	public String HopeMsg;
	public String TraceId;
	public List<HopeInstruction> HopeInstructionList = new ArrayList<HopeInstruction>(); 

	public HopeResponse() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.AsyncId);
		writer.Write(this.Result);
		writer.Write(this.HopeRet);
		writer.Write(this.HopeMsg);
		writer.Write(this.TraceId);
		writer.Write(this.HopeInstructionList);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		this.AsyncId = reader.Read(this.AsyncId);
		this.Result = (LeapResult)reader.Read(this.Result);
		this.HopeRet = reader.Read(this.HopeRet);
		this.HopeMsg = reader.Read(this.HopeMsg);
		this.TraceId = reader.Read(this.TraceId);
		// As in CheckSessionResponse, one seeded HopeInstruction gives the reader the element type
		// the erased generic list cannot; the list the reader returns then replaces the field.
		this.HopeInstructionList.add(new HopeInstruction());
		this.HopeInstructionList = reader.Read(this.HopeInstructionList);
	}
}
