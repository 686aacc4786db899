/*
 * Describes one prop: its ID and description, free flag, price, per-user purchase limit, package
 * cap and reserved fields. WriteTo and ReadFrom walk all ten fields in the same order, so a field
 * added to one must go at the same position in the other.
 */
package com.tencent.gcloud.leap.props;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/**
 *  ApolloBuffer：道具项
 */
public class PropItem extends ApolloBufferBase {
	/**
	 *  道具 ID
	 */
	public String ProductID;
	/**
	 *  道具说明
	 */
	public String ProductDesc;
	/**
	 *  是否属于免费道具，true 为免费道具
	 */
	public boolean IsFree;
	/**
	 *  预留
	 */
	public int Flag;
	/**
	 *  道具单价
	 */
	public int Price;
	/**
	 *  单个用户可购买次数限制
	 */
	public int LimitCount;
	/**
	 *  背包内最大数量
	 */
	public int MaxCount;
	/**
	 *  预留
	 */
	public long Timestamp;
	/**
	 *  预留
	 */
	public long Reserved;
	/**
	 *  预留
	 */
	public String Extension;

	/**
	 * Every field gets a non-null default, so a blank instance, such as the sample that
	 * GetPropItemsResponse adds before reading its list, holds no null strings.
	 */
	public PropItem(){
		super();
		ProductID = "";
		ProductDesc = "";
		IsFree = false;
		Flag = 0;
		Price = 0;
		LimitCount = 0;
		MaxCount = 0;
		Timestamp = 0L;
		Reserved = 0L;
		Extension = "";
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(ProductID);
		writer.Write(ProductDesc);
		writer.Write(IsFree);
		writer.Write(Flag);
		writer.Write(Price);
		writer.Write(LimitCount);
		writer.Write(MaxCount);
		writer.Write(Timestamp);
		writer.Write(Reserved);
		writer.Write(Extension);
	}

	public void ReadFrom(ApolloBufferReader reader) {
		ProductID = reader.Read(ProductID);
		ProductDesc = reader.Read(ProductDesc);
		IsFree = reader.Read(IsFree);
		Flag = reader.Read(Flag);
		Price = reader.Read(Price);
		LimitCount = reader.Read(LimitCount);
		MaxCount = reader.Read(MaxCount);
		Timestamp = reader.Read(Timestamp);
		Reserved = reader.Read(Reserved);
		Extension = reader.Read(Extension);
	}

}
