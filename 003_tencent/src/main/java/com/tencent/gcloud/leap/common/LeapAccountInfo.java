/*
 * Holds one account's channel and credential strings and writes them in a fixed order: the channel
 * code as an int, then OpenId, AccessToken and RefreshToken. ReadFrom must read them back in that
 * same order.
 */
package com.tencent.gcloud.leap.common;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class LeapAccountInfo extends ApolloBufferBase
{
    /**
     * 帐号通道
     */
    public ChannelType Channel= ChannelType.Empty;
    /**
     * 唯一帐号标识
     */
    public String OpenId;
    /**
     * 通行密钥
     */
    public String AccessToken;
    /**
     * 通行密钥刷新标识
     */
    public String RefreshToken;

    @Override
    public void WriteTo(ApolloBufferWriter sw)
    {
        sw.Write(Channel.Value());
        sw.Write(OpenId);
        sw.Write(AccessToken);
        sw.Write(RefreshToken);
    }

    @Override
    public void ReadFrom(ApolloBufferReader sr)
    {
        // Read(0) selects the int overload. An unrecognized code makes ChannelType.valueOf return
        // null, so Channel can become null after reading even though it starts as Empty, and a
        // later WriteTo would then throw NullPointerException.
        Channel = ChannelType.valueOf(sr.Read(0));
        OpenId = sr.Read(OpenId);
        AccessToken = sr.Read(AccessToken);
        RefreshToken = sr.Read(RefreshToken);
    }
}
