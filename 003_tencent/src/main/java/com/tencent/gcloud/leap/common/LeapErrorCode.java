/*
 * Lists operation error codes as enum constants, each bound to a fixed integer and grouped in
 * numeric ranges by area. The ranges are 0–15 general, 20–27 sign-in, 40–44 archive, 50–53
 * payment, 60–66 mail, 70–77 activation, 80 sensitive words, 90–117 profile configuration, 120–128
 * items and 140–147 command timing. Value returns a constant's integer and valueOf(int) maps an
 * integer back. Unlike ChannelType, the lookup never returns null and falls back to OtherError.
 */
package com.tencent.gcloud.leap.common;

/**
 *
 * 运行时错误码记录，表层操作，方法返回错误提示时可以返回错误码
 *
 */
public enum LeapErrorCode
{
	// 操作成功
	Success(0),
	
	////////////内部错误/////////////
	// 内部错误
	InnerError(1),
	// 网络异常
	NetworkException(2),
	// 超时
	Timeout(3),
	// 参数错误
	InvalidArgument(4),
	// 处理中
	UnderProcessing(5),
	// 未记录错误码
	Unknown(6),
	// 为空
	Empty(7),
	// 用户取消
	UserCancel(8),

	// 未初始化
	Uninitialized(9),
	//不支持
	NotSupported(10),
	
	//暂未安装
	NotInstalled(11),
	
	//RPC 调用错误
	RpcError(12),
	
	//无权限
	NoPermission(13),
	
	//无效的GAMEID
	InvalidGameId(14),
	
	//需要实名认证
	NeedRealNameAuth(15),

	////////////登录错误/////////////
	// 需要登录
	NeedSignIn(20),
	// 登录失败
	SignInFailed(21),
	// 验证失败
	AuthFailed(22),
	// 验证过期
	AuthExpired(23),
	// 连接被服务端关闭
	PeerCloseConnection(24),
	// 被服务端会话停止
	PeerStopSession(25),
	// 排队中
	StayInQueue(26),
	// 服务器人数已满
	SvrIsFull(27),

	////////////档案错误/////////////
	// 重叠访问
	OverlappingAccess(40),
	// 无法请求到可以用于存放数据的内存
	FailedToAllocate(41),
	// 保存时含有无效的数据项
	FlushInvalidData(42),
	// 保存时数据项数量超过限制
	FlushOverflowKeyLimit(43),
	// 加载无数据
	LoadNoData(44),

	////////////支付错误/////////////
	// 支付错误
	PayError(50),
	// 将要设置发货信息的订单不存在
	SetDeliveredNonexistent(51),
	// 设置发货信息的参数错误
	SetDeliveredParamsInvalid(52),
	// 支付环境冲突
	PayEnvConflict(53),

	////////////邮件错误/////////////
	// 无效的渠道号
	MailInvalidChannelId(60),
	// 无效的角色ID
	MailInvalidRoleId(61),
	// 玩家邮箱不存在（未初始化）
	MailBoxNotExist(62),
	// 邮件不存在
	MailNotExist(63),
	// 邮件无附件
	MailNoAccessories(64),
	// 邮件附件已被领取过
	MailAccessoriesAlreadyTaken(65),
	// 无效的邮件附件领取，附件无效或者未绑定角色
	MailAccessoriesInvalidAccess(66),

	////////////礼包激活错误////////
	kLpActivationNotActivated(70),// 未激活
	/**
	 * Activation codes run without gaps from 70 to 77, and valueOf has one case for each; a new
	 * code needs both a constant and a case, or valueOf turns it into OtherError.
	 */
	kLpActivationDeviceOverLimit(71),// 设备数量超上限
	kLpActivationIsInBlackList(72),// 相同设备在黑名单中
	kLpActivationServerError(73),// 服务器错误
	kLpActivationTimeout(74),// 请求超时
	kLpActivationMidasError(75),
	kLpAlreadyActivated(76),// 已激活
	kLpCDKeyIsInvalid(77),// 无效的激活码

	////////////敏感词检测错误////////
	kLpHasSensitiveWords(80),

	///////////用户配置错误////////////
	kLpProfileIndexNotExists(90),
	/**
	 * The range 90 to 99 has no gaps; 94 to 99 are results of setting a profile, and 99 is the
	 * catch-all for that operation.
	 */
	kLpCreateCOSTaskFailed(91),
	kLpSyncProfileFailed(92),
	kLpParseCOSCredentialFailed(93),
	kLpSetUserConfigResult_Invalid_Data(94),// 设置档案时，含有无效的数据参数
	kLpSetUserConfigResult_Data_Too_Big(95),// 设置档案时，档案数据过大，设置档案不能超限
	kLpSetUserConfigResult_Invalid_Type(96),// 设置档案的key类型错误
	kLpSetUserConfigResult_Overflow_Key_Limit(97),// 设置档案的key数量超限
	kLpSetUserConfigResult_Failed_To_Allocate(98),// 设置档案时，分配内存错误
	kLpSetUserConfigResult_Unknown(99),//未记录的错误
	
	/**
	 * Values 100 to 103 are results of reading a profile; 103 is that operation's catch-all, so
	 * these codes sit apart from the set results at 94 to 99.
	 */
	kLpGetUserConfigResult_No_Data(100),
	kLpGetUserConfigResult_Invalid_Type(101),
	kLpetUserConfigResult_Failed_To_Allocate(102),
	kLpGetUserConfigResult_Unknow(103),
	
	/**
	 * Values 104 to 117 form one contiguous block of fourteen codes, each with its own case in
	 * valueOf, and 117 is the block's catch-all.
	 */
	kLpGetCOSCredentialResult_BucketNameTooShort(104),
	kLpGetCOSCredentialResult_InvalidBucketName(105),
	kLpGetCOSCredentialResult_AllowPrefixIsEmpty(106),
	kLpGetCOSCredentialResult_InitCurlFailed(107),
	kLpGetCOSCredentialResult_CurlPerformFailed(108),
	kLpGetCOSCredentialResult_ParseResponseFailed(109),
	kLpGetCOSCredentialResult_ResponseError(110),
	kLpGetCOSCredentialResult_SessionIsNull(111),
	kLpGetCOSCredentialResult_GameIDInvalid(112),
	kLpGetCOSCredentialResult_OpenIDInvalid(113),
	kLpGetCOSCredentialResult_MultiInitFailed(114),
	kLpGetCOSCredentialResult_CoroutineYieldFailed(115),
	kLpGetCOSCredentialResult_Timeout(116),
	kLpGetCOSCredentialResult_Unknown(117),
	
	///////////道具错误//////////////
	kLpGetPackageItemsResult_Invalid_Argument(120),
	/**
	 * Item lookup codes fill 120 to 128 with no gaps; 129 to 139 have no constant.
	 */
	kLpGetPackageItemsResult_Invalid_Session(121),
	kLpGetPackageItemsResult_Account_Null(122),
	kLpGetPackageItemsResult_Get_Query_Failed(123),
	kLpGetPackageItemsResult_Assign_Record_Error(124),
	kLpGetPackageItemsResult_PartKeyGet_Error(125),
	kLpGetPackageItemsResult_Get_Result_Error(126),
	kLpGetPackageItemsResult_No_Record_Got(127),
	kLpGetPackageItemsResult_Get_Record_Error(128),

	////////////cmd错误////////////
	kLpJudgeTimingResult_NO_Schedule_Error(140),
	/**
	 * Two result groups share the command range, 140 to 144 and 145 to 147; from 148 up to 9999
	 * there is no constant.
	 */
	kLpJudgeTimingResult_YIELD_ERROR(141),
	kLpJudgeTimingResult_GET_HOPE_ERROR(142),
	kLpJudgeTimingResult_ILLEGAL_FACTYPE(143),
	kLpJudgeTimingResult_DURARION_ZERO(144),
	
	/**
	 * The second group starts at 145 straight after 144, so inserting a code into the first group
	 * would collide with this one.
	 */
	kLpReportExcuteResult_YIELD_ERROR(145),
	kLpReportExcuteResult_GET_HOPE_ERROR(146),
	kLpReportExcuteResult_NO_SCHEDULE(147),

	// 其他类型的错误
	OtherError(10000);

	/**
	 * Set only by the constructor, so each constant's integer stays fixed after class
	 * initialization.
	 */
	private int _value = 0;

	private LeapErrorCode(int value)
	{
		_value = value;
	}

	public int Value()
	{
		return _value;
	}

	/**
	 * Looks codes up with a switch in which each case returns the constant whose Value equals that
	 * case. An unknown code loses its value on a round trip: valueOf(16).Value() gives 10000, not
	 * 16. OtherError's own 10000 has no case, yet it still comes back as OtherError through
	 * default.
	 */
	public static LeapErrorCode valueOf(int value)
	{
		switch (value)
		{
			case 0:
				return Success;
			case 1:
				return InnerError;
			case 2:
				return NetworkException;
			case 3:
				return Timeout;
			case 4:
				return InvalidArgument;
			case 5:
				return UnderProcessing;
			// Code 6 maps to Unknown, which is a separate constant from the OtherError fallback,
			// so an unlisted code and the code 6 stay distinguishable.
			case 6:
				return Unknown;
			case 7:
				return Empty;
			case 8:
				return UserCancel;
			case 9:
				return Uninitialized;
			case 10:
				return NotSupported;
			case 11:
				return  NotInstalled;
			case 12:
				return  RpcError;
			case 13:
				return NoPermission;
			case 14:
				return InvalidGameId;
			case 15:
				return NeedRealNameAuth;
			// Values 16 to 19 have no case and fall to default, as do the gaps 28–39, 45–49,
			// 54–59, 67–69, 71–79 outside the activation codes, and 81–89.
			case 20:
				return NeedSignIn;
			case 21:
				return SignInFailed;
			case 22:
				return AuthFailed;
			case 23:
				return AuthExpired;
			case 24:
				return PeerCloseConnection;
			case 25:
				return PeerStopSession;
			case 26:
				return StayInQueue;
			case 27:
				return SvrIsFull;
			case 40:
				return OverlappingAccess;
			case 41:
				return FailedToAllocate;
			case 42:
				return FlushInvalidData;
			case 43:
				return FlushOverflowKeyLimit;
			case 44:
				return LoadNoData;
			case 50:
				return PayError;
			case 51:
				return SetDeliveredNonexistent;
			case 52:
				return SetDeliveredParamsInvalid;
			case 53:
				return PayEnvConflict;
			case 60:
				return MailInvalidChannelId;
			case 61:
				return MailInvalidRoleId;
			case 62:
				return MailBoxNotExist;
			case 63:
				return MailNotExist;
			case 64:
				return MailNoAccessories;
			case 65:
				return MailAccessoriesAlreadyTaken;
			case 66:
				return MailAccessoriesInvalidAccess;
			case 70:
				return kLpActivationNotActivated;
			case 71:
				return kLpActivationDeviceOverLimit;
			case 72:
				return kLpActivationIsInBlackList;
			case 73:
				return kLpActivationServerError;
			case 74:
				return kLpActivationTimeout;
			case 75:
				return kLpActivationMidasError;
			case 76:
				return kLpAlreadyActivated;
			case 77:
				return kLpCDKeyIsInvalid;
			case 80:
				return kLpHasSensitiveWords;
			case 90:
				return kLpProfileIndexNotExists;
			case 91:
				return kLpCreateCOSTaskFailed;
			case 92:
				return kLpSyncProfileFailed;
			case 93:
				return kLpParseCOSCredentialFailed;
			case 94:
				return kLpSetUserConfigResult_Invalid_Data;
			case 95:
				return kLpSetUserConfigResult_Data_Too_Big;
			case 96:
				return kLpSetUserConfigResult_Invalid_Type;
			case 97:
				return kLpSetUserConfigResult_Overflow_Key_Limit;
			case 98:
				return kLpSetUserConfigResult_Failed_To_Allocate;
			case 99:
				return kLpSetUserConfigResult_Unknown;
			case 100:
				return kLpGetUserConfigResult_No_Data;
			case 101:
				return kLpGetUserConfigResult_Invalid_Type;
			case 102:
				return kLpetUserConfigResult_Failed_To_Allocate;
			case 103:
				return kLpGetUserConfigResult_Unknow;
			case 104:
				return kLpGetCOSCredentialResult_BucketNameTooShort;
			case 105:
				return kLpGetCOSCredentialResult_InvalidBucketName;
			case 106:
				return kLpGetCOSCredentialResult_AllowPrefixIsEmpty;
			case 107:
				return kLpGetCOSCredentialResult_InitCurlFailed;
			case 108:
				return kLpGetCOSCredentialResult_CurlPerformFailed;
			case 109:
				return kLpGetCOSCredentialResult_ParseResponseFailed;
			case 110:
				return kLpGetCOSCredentialResult_ResponseError;
			case 111:
				return kLpGetCOSCredentialResult_SessionIsNull;
			case 112:
				return kLpGetCOSCredentialResult_GameIDInvalid;
			case 113:
				return kLpGetCOSCredentialResult_OpenIDInvalid;
			case 114:
				return kLpGetCOSCredentialResult_MultiInitFailed;
			case 115:
				return kLpGetCOSCredentialResult_CoroutineYieldFailed;
			case 116:
				return kLpGetCOSCredentialResult_Timeout;
			case 117:
				return kLpGetCOSCredentialResult_Unknown;
			case 120:
				return kLpGetPackageItemsResult_Invalid_Argument;
			case 121:
				return kLpGetPackageItemsResult_Invalid_Session;
			case 122:
				return kLpGetPackageItemsResult_Account_Null;
			case 123:
				return kLpGetPackageItemsResult_Get_Query_Failed;
			case 124:
				return kLpGetPackageItemsResult_Assign_Record_Error;
			case 125:
				return kLpGetPackageItemsResult_PartKeyGet_Error;
			case 126:
				return kLpGetPackageItemsResult_Get_Result_Error;
			case 127:
				return kLpGetPackageItemsResult_No_Record_Got;
			case 128:
				return kLpGetPackageItemsResult_Get_Record_Error;
			case 140:
				return kLpJudgeTimingResult_NO_Schedule_Error;
			case 141:
				return kLpJudgeTimingResult_YIELD_ERROR;
			case 142:
				return kLpJudgeTimingResult_GET_HOPE_ERROR;
			case 143:
				return kLpJudgeTimingResult_ILLEGAL_FACTYPE;
			case 144:
				return kLpJudgeTimingResult_DURARION_ZERO;
			case 145:
				return kLpReportExcuteResult_YIELD_ERROR;
			case 146:
				return kLpReportExcuteResult_GET_HOPE_ERROR;
			case 147:
				return kLpReportExcuteResult_NO_SCHEDULE;
			// Any integer without a case, negative ones included, ends here, so callers cannot
			// tell an unlisted code from a real OtherError.
			default:
				return OtherError;
		}
	}
}
