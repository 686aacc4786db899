/*
 * Carries one chapter's activation state and serializes it as a positional record;
 * CheckSessionResponse decodes a list of these.
 */
package com.tencent.gcloud.leap.extend;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class ChapterActivationInfo extends ApolloBufferBase {

	public int Stage;
	public int Chapter;
	public String ProductId;
	public String ZoneId;
	public int ActiveFlag;

	public ChapterActivationInfo() {
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(this.Stage);
		writer.Write(this.Chapter);
		writer.Write(this.ProductId);
		writer.Write(this.ZoneId);
		writer.Write(this.ActiveFlag);
	}

	/**
	 * Reads the five fields in the same order WriteTo writes them, because values come back by
	 * position; reordering either method alone shifts every later field to the wrong value.
	 */
	public void ReadFrom(ApolloBufferReader reader) {
		this.Stage = reader.Read(this.Stage);
		this.Chapter = reader.Read(this.Chapter);
		this.ProductId = reader.Read(this.ProductId);
		this.ZoneId = reader.Read(this.ZoneId);
		this.ActiveFlag = reader.Read(this.ActiveFlag);
	}
}
