/*
 * One entry in a role's package: product ID, count and a reserved status, serialized as a string
 * and then two ints in a fixed order.
 */
package com.tencent.gcloud.leap.props;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/**
 *  ApolloBuffer：背包项
 */
public class PackageItem extends ApolloBufferBase {
	/**
	 *  道具 ID
	 */
	public String ProductID;
	/**
	 *  道具数量
	 */
	public int Count;
	/**
	 *  预留
	 */
	public int Status;

	/**
	 * These defaults also apply to the blank sample element that GetPackageItemsResponse adds
	 * before reading its list.
	 */
	public PackageItem(){
		super();
		ProductID = "";
		Count = 0;
		Status = 0;
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(ProductID);
		writer.Write(Count);
		writer.Write(Status);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		ProductID = reader.Read(ProductID);
		Count = reader.Read(Count);
		Status = reader.Read(Status);
	}

}
