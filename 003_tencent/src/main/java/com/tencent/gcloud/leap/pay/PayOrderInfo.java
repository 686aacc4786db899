/*
 * Holds one purchase order that PayService.Pay encodes and hands to the native pay call. WriteTo
 * and ReadFrom walk the eight fields in one shared order, with the channel carried as its integer
 * value.
 */
package com.tencent.gcloud.leap.pay;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class PayOrderInfo extends ApolloBufferBase
{
	public String OfferId;		//!< 必传，MidasAppID
	public int RoleId = 0;				//!< 角色ID，iOS必传，Android不需要
	public String GoodsId;		//!< 商品ID，MidasAppID不传时必传
	public int GoodsNum = 1;			//!< 商品购买数量
	public String GoodsName = "";		//!< 商品名称
	public String ZoneId = "1";			//!< 大区ID, iOS必传
	public int ResId = 0;				//!< 资源ID
	public PayChannel Channel = PayChannel.UNLIMITED;			//!< 限定支付渠道
	
	@Override
	public void WriteTo(ApolloBufferWriter buffer)
	{
		// The encoded order puts GoodsId before RoleId, which differs from the field declarations;
		// ReadFrom follows this write order, not the declaration order.
		buffer.Write(OfferId);
		buffer.Write(GoodsId);
		buffer.Write(RoleId);
		buffer.Write(GoodsNum);
		buffer.Write(GoodsName);
		buffer.Write(ZoneId);
		buffer.Write(ResId);
		buffer.Write(Channel.Value());
	}

	@Override
	public void ReadFrom(ApolloBufferReader buffer)
	{
		OfferId = buffer.Read(OfferId);
		GoodsId = buffer.Read(GoodsId);
		RoleId = buffer.Read(RoleId);
		GoodsNum = buffer.Read(GoodsNum);
		GoodsName = buffer.Read(GoodsName);
		ZoneId = buffer.Read(ZoneId);
		ResId = buffer.Read(ResId);
		// The literal 0 selects the int overload of Read, and the number is mapped through
		// PayChannel.valueOf, so Channel can be null after reading an unlisted number.
		Channel = PayChannel.valueOf(buffer.Read(0));
	}

}
