/*
 * Carries the start-up options as a single boolean; LeapClientImpl.Initialize encodes it for
 * native code, so WriteTo and ReadFrom must keep their field order matched.
 */
package com.tencent.gcloud.leap;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class LeapInitInfo extends ApolloBufferBase
{

    /** 是否需要自动重新登录
     *  默认为true,
     */
    public boolean AutoReSignIn = true;

    @Override
    public void WriteTo(ApolloBufferWriter sw)
    {
        sw.Write(AutoReSignIn);
    }

    @Override
    public void ReadFrom(ApolloBufferReader sr)
    {
        AutoReSignIn = sr.Read(AutoReSignIn);
    }
}
