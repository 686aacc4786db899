/*
 * Holds one login token's type code, description text and expiration, and turns it into
 * ApolloBuffer bytes and back. WriteTo and ReadFrom move the fields in the same order (Type, Desc,
 * Expiration), so a change to one must be mirrored in the other. The kToken constants list the
 * integer codes that Type is compared against.
 */
package com.tencent.gcloud.leap.common;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/**
 * 异步登录后，返回登陆结果
 */
public class LeapLoginRetToken extends ApolloBufferBase {
    // Token类型
    public int Type;
    // Token描述
    public String Desc;
    // 过期时间
    public long Expiration;
    // 类型编号，没有类型
    public static int kTokenNone = 0;
    // 类型编号，access token
    public static int kTokenAccess = 1;
    // 类型编号，refresh token
    public static int kTokenRefresh = 2;
    // 类型编号，support token for pay sdk
    public static int kTokenPay = 3;
    // 类型编号，pf
    public static int kTokenPf = 4;
    // 类型编号，pf key
    public static int kTokenPfKey = 5;


    public void WriteTo(ApolloBufferWriter writer) {
        writer.Write(Type);
        writer.Write(Desc);
        writer.Write(Expiration);
    }

    /**
     * Each Read call is given the field's current value only so that Java picks the overload for
     * that field's type: int, String, then long. The calls must keep WriteTo's order.
     */
    public void ReadFrom(ApolloBufferReader reader) {
        Type = reader.Read(Type);
        Desc = reader.Read(Desc);
        Expiration = reader.Read(Expiration);
    }

}
