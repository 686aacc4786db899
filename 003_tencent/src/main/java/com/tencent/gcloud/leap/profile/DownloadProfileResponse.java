/*
 * Result of a profile download, decoded by ProfileService.OnDownloadProfileProc and passed to each
 * observer. It carries the async id first, then the result. The constructor supplies a LeapResult
 * so that Result is not null before reading.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

public class DownloadProfileResponse extends ApolloBufferBase
{
    public long AsyncId;
    public LeapResult Result;

    public void WriteTo(ApolloBufferWriter buffer)
    {
        buffer.Write(AsyncId);
        buffer.Write(Result);
    }

    public void ReadFrom(ApolloBufferReader buffer)
    {
        AsyncId = buffer.Read(AsyncId);
        Result = (LeapResult) buffer.Read(Result);
    }

    public DownloadProfileResponse()
    {
        Result =  new LeapResult();
    }
}
