/*
 * Result of listing profiles: an async id, a result and a list of ProfileInfo entries, written and
 * read in that order. ProfileService.OnGetProfilesProc decodes it, and the constructor creates
 * both Result and an empty list.
 */
package com.tencent.gcloud.leap.profile;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;
import com.tencent.gcloud.leap.common.LeapResult;

import java.util.ArrayList;
import java.util.List;

public class GetProfilesResponse extends ApolloBufferBase
{
    public long AsyncId;
    public LeapResult Result;

    public List<ProfileInfo> Profiles;

    public void WriteTo(ApolloBufferWriter buffer)
    {
        buffer.Write(AsyncId);
        buffer.Write(Result);
        buffer.Write(Profiles);
    }

    public void ReadFrom(ApolloBufferReader buffer)
    {
        AsyncId = buffer.Read(AsyncId);
        Result = (LeapResult) buffer.Read(Result);
        // element prototype for the reader
        Profiles.add(new ProfileInfo());
        // The field takes the list that Read returns; ReadFrom relies on the constructor's list
        // already existing, since add runs before this assignment.
        Profiles = buffer.Read(Profiles);
    }

    public GetProfilesResponse()
    {
        Result =  new LeapResult();
        Profiles = new ArrayList<ProfileInfo> ();
    }
}
