/*
 * Describes one stored profile: its index, remote path, last modified time and file size, written
 * and read in that order. GetProfilesResponse holds a list of these.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

public class ProfileInfo extends ApolloBufferBase
{
    public long Index;
    public String RemotePath;
    public long LastModifiedTime;
    public long FileSize;

    @Override
    public void WriteTo(ApolloBufferWriter buffer)
    {
        // Changing this order changes the layout of every list entry inside GetProfilesResponse.
        buffer.Write(Index);
        buffer.Write(RemotePath);
        buffer.Write(LastModifiedTime);
        buffer.Write(FileSize);
    }

    @Override
    public void ReadFrom(ApolloBufferReader buffer)
    {
        Index = buffer.Read(Index);
        RemotePath = buffer.Read(RemotePath);
        LastModifiedTime = buffer.Read(LastModifiedTime);
        FileSize = buffer.Read(FileSize);
    }
}
