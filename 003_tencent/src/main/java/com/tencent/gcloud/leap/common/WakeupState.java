/*
 * The outcome of a wake-up, each value carrying an integer code from 0 to 2. Value gives the code
 * and valueOf maps a code back to its constant.
 */
package com.tencent.gcloud.leap.common;

/// <summary>
/// 唤起后返回结果
/// </summary>
public enum WakeupState
{
    /// <summary>
    /// 唤起成功
    /// </summary>
    Success(0),

    /// <summary>
    /// 需要登出
    /// </summary>
    NeedLogin(1),

    /// <summary>
    /// 需要选择账号，这个选项可能拉起其他三方应用
    /// </summary>
    NeedSelectAccount(2);
	
	private int _value = 0;

    public int Value() {
        return _value;
    }

    private WakeupState(int value) {
        _value = value;
    }

    /**
     * Codes with no constant, for example 3, return null. WakeupRet.ReadFrom stores that result
     * directly into State.
     */
    static public WakeupState valueOf(int value) {
        switch(value) {
            case 0:
                return Success;
            case 1:
                return NeedLogin;
            case 2:
                return NeedSelectAccount;
            default:
                return null;
        }
    }
}
