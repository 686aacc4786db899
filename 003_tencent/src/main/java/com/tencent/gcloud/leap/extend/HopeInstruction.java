/*
 * Describes one instruction carried in a HopeResponse, with a type, title, message, url, modal
 * flag, data, ratio and rule name, serialized as a positional record.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class HopeInstruction extends ApolloBufferBase {

	public int Type;
	public String Title;
	public String Msg;
	public String Url;
	public int Modal;
	public String Data;
	public String Ratio;
	public String RuleName;

	public HopeInstruction() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.Type);
		writer.Write(this.Title);
		writer.Write(this.Msg);
		writer.Write(this.Url);
		writer.Write(this.Modal);
		writer.Write(this.Data);
		writer.Write(this.Ratio);
		writer.Write(this.RuleName);
	}

	/**
	 * Must read the eight fields in WriteTo's order; swapping two fields of the same type in only
	 * one method would exchange their values.
	 */
	public void ReadFrom(ApolloBufferReader reader) {
		this.Type = reader.Read(this.Type);
		this.Title = reader.Read(this.Title);
		this.Msg = reader.Read(this.Msg);
		this.Url = reader.Read(this.Url);
		this.Modal = reader.Read(this.Modal);
		this.Data = reader.Read(this.Data);
		this.Ratio = reader.Read(this.Ratio);
		this.RuleName = reader.Read(this.RuleName);
	}
}
