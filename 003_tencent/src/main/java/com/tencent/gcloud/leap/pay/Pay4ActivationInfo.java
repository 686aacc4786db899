/*
 * Carries the request for buying an activation code as four strings. WriteTo puts them into an
 * Apollo buffer in a fixed order and ReadFrom takes them back in that same order. ZoneId and
 * SaveValue start as "1" and keep that value unless the caller sets them.
 */
package com.tencent.gcloud.leap.pay;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/********************************************************************
* Util: 购买激活码的请求结构
 ***********************************************************************/
public class Pay4ActivationInfo extends ApolloBufferBase
{
    public String OfferId;		//!< 必传，MidasAppID
    public String ZoneId = "1";				//!< 大区ID, iOS必传
    public String ProductId;			//!< 商品ID
    public String SaveValue = "1";			//!< 跟ProductId对应


    @Override
    public void WriteTo(ApolloBufferWriter buffer)
    {
        // The write order OfferId, ZoneId, ProductId, SaveValue is the encoded layout, and
        // ReadFrom must read in the same order, so any change has to go into both methods.
        buffer.Write(OfferId);
        buffer.Write(ZoneId);
        buffer.Write(ProductId);
        buffer.Write(SaveValue);
    }

    @Override
    public void ReadFrom(ApolloBufferReader buffer)
    {
        OfferId = buffer.Read(OfferId);
        ZoneId = buffer.Read(ZoneId);
        ProductId = buffer.Read(ProductId);
        SaveValue = buffer.Read(SaveValue);
    }
}
