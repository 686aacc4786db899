/*
 * Holds one page of prop items with request ID, result, page index and total count, and is handed
 * to GetPropItems observers once decoded. It has the same layout as GetPackageItemsResponse, minus
 * RoleId.
 */
package com.tencent.gcloud.leap.props;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

import java.util.ArrayList;
import java.util.List;

/**
 * ApolloBuffer：枚举道具响应包
 */
public class GetPropItemsResponse extends ApolloBufferBase {
	/**
	 * 本次请求的 ID
	 */
	public long			AsyncId;
	/**
	 * 请求结果
	 */
	public LeapResult	Result;
	/**
	 * 道具列表
	 */
	public List<PropItem> Items;
	/**
	 * 当前页码
	 */
	public int			Index;
	/**
	 * 总共多少条，用于分页功能。当 Items 无法容纳全部道具时，分多页访问
	 */
	public int			TotalCount;

	public GetPropItemsResponse() {
		super();
		Result = new LeapResult();
		// The list must exist before ReadFrom, which adds a sample PropItem to it before reading.
		Items = new ArrayList<PropItem>();
	}

	public void WriteTo(ApolloBufferWriter writer) {
		writer.Write(AsyncId);
		writer.Write(Result);
		writer.Write(Items);
		writer.Write(Index);
		writer.Write(TotalCount);

	}

	public void ReadFrom(ApolloBufferReader reader) {
		AsyncId = reader.Read(AsyncId);
		Result  = (LeapResult)reader.Read(Result);
		// 放入一个元素，供读取列表时确定元素类型
		Items.add(new PropItem());
		// Items takes the list the reader returns, and the remaining fields follow in WriteTo's
		// order.
		Items = reader.Read(Items);
		Index  = reader.Read(Index);
		TotalCount = reader.Read(TotalCount);
	}

}
