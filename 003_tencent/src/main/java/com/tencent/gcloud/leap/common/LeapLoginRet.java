/*
 * Holds a login result: a status flag, a description, the platform, an account id, a token list
 * and three more strings. WriteTo and ReadFrom handle them in the same field order; changing one
 * order without the other misaligns every later field.
 */
package com.tencent.gcloud.leap.common;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

import java.util.Vector;

public class LeapLoginRet extends ApolloBufferBase
{
	/**
	 * 登陆结果状态标识
	 */
	public int Flag;

	/**
	 * 错误描述
	 */
	public String Desc;

	/**
	 * 平台
	 */
	public int Platform;

	/**
	 * 唯一帐号标识
	 */
	public String OpenId;

	/**
	 * 鉴权令牌列表
	 */
	public Vector<LeapLoginRetToken> Token = new Vector<LeapLoginRetToken>();

	public String UserId;

	public String Pf;

	public String PfKey;

	@Override
	public void WriteTo(ApolloBufferWriter sw)
	{
		sw.Write(Flag);
		sw.Write(Desc);
		sw.Write(Platform);
		sw.Write(OpenId);
		sw.Write(Token);
		sw.Write(UserId);
		sw.Write(Pf);
		sw.Write(PfKey);
	}

	@Override
	public void ReadFrom(ApolloBufferReader sr)
	{
		Flag = sr.Read(Flag);
		Desc = sr.Read(Desc);
		Platform = sr.Read(Platform);
		OpenId = sr.Read(OpenId);
		// The result is not assigned back, so decoded tokens can only land in the Vector passed
		// in; Token must therefore still be non-null when ReadFrom runs.
		sr.Read(Token);
		UserId = sr.Read(UserId);
		Pf = sr.Read(Pf);
		PfKey = sr.Read(PfKey);
	}
}
