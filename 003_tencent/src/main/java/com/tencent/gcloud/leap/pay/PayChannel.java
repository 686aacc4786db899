/*
 * Maps each payment channel to the fixed integer that travels in pay requests and responses. Value
 * gives the number for writing, and valueOf(int) turns a number that was read back into a
 * constant.
 */
package com.tencent.gcloud.leap.pay;

public enum PayChannel
{
		Unknown (-1),		//!< 未知支付类型
		AccountQDQB (0),	//!< 渠道定价，Q点购买Q币
	    TenpayCFT (1),		//!< 财付通
	    TenpayBank (2),		//!< 银行卡（ApollSurvice 暂不支持）
	    TenpayKJ (3),		//!< 快捷支付
	    TenpayQQCard (4),	//!< QQ一卡通（ApollSurvice 暂不支持）
	    MCard (5),			//!< Mcard（ApollSurvice 暂不支持）
	    YB (7),				//!< 游币
	    Wechat (8),			//!< 微信支付
	    HF (9),				//!< 话费支付
	    GoldCoupons (10),	//!< 金券支付(登陆方式为WX时：指腾讯QQ币支付渠道, 登陆方式为QQ时：指微信支付渠道)
	    AccountQBQD (11),	//!< 币价定价, Q币购买Q点
	    UNLIMITED (10000);	//!< 不限定

	    /**
	     * Starts at 0, but each constant's constructor argument replaces it.
	     */
	    private int _value = 0;
	    
	    private PayChannel(int value)
	    {
	    	_value = value;
	    }
	    
	    /***********************************************************
	     * @Function: Value
	     * @Description: 获取值
	     * *********************************************************/
	    public int Value()
	    {
	    	return _value;
	    }
	    
	    /***********************************************************
	     * @Function: valueOf
	     * @Description: 根据值生成对应的枚举值
	     * @param value
	     * @Return: PayChannel
	     * *********************************************************/
	    public static PayChannel valueOf(int value)
	    {
			// The switch lists every constant's number by hand, so a new constant needs both its
			// constructor value and a case here; without the case, reading its number returns
			// null.
			switch (value)
			{
				case -1:
					return Unknown;
				case 0:
					return AccountQDQB;
				case 1:
					return TenpayCFT;
				case 2:
					return TenpayBank;
				case 3:
					return TenpayKJ;
				case 4:
					return TenpayQQCard;
				case 5:
					return MCard;
				case 7:
					return YB;
				case 8:
					return Wechat;
				case 9:
					return HF;
				case 10:
					return GoldCoupons;
				case 11:
					return AccountQBQD;
				case 10000:
					return UNLIMITED;
				// Numbers with no constant, such as 6 between MCard and YB, or any negative other
				// than -1, come back as null rather than Unknown.
				default:
					return null;
			}
	    }
}
