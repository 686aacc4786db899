/*
 * Maps sign-in channels to the integer codes sent to native code; Value gives the code and
 * valueOf(int) turns a code back into a constant.
 */
package com.tencent.gcloud.leap.common;

public enum ChannelType
{
	// 空记录
	Empty(-1),
	None(0),
	// 微信
	WeChat(1),
	// QQ
	QQ(2),
	// 游客帐号
	Guest(3),
	// Facebook
	Facebook(4),
	// GameCenter
	GameCenter(5),
	// Google(谷歌)
	Google(6),
	// Twitter
	Twitter(9);

	private int _value = 0;

	private ChannelType(int value)
	{
		_value = value;
	}

	public int Value()
	{
		return _value;
	}

	/**
	 * Codes with no case, such as 7 or 8, return null. This overloads the enum's built-in
	 * valueOf(String), so a new constant also needs a matching case here.
	 */
	public static ChannelType valueOf(int value)
	{
		switch (value)
		{
			case -1:
				return Empty;
			case 0:
				return None;
			case 1:
				return WeChat;
			case 2:
				return QQ;
			case 3:
				return Guest;
			case 4:
				return Facebook;
			case 5:
				return GameCenter;
			case 6:
				return Google;
			case 9:
				return Twitter;
			default:
				return null;
		}
	}
}
