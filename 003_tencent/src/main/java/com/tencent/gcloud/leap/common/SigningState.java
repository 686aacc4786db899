/*
 * Login states, each carrying a fixed integer code from 0 (SignedOut) to 4 (Error). Value gives
 * the code, and valueOf maps a code back to its constant.
 */
package com.tencent.gcloud.leap.common;

/** 
 * 登录结果，描述用户的登录状态
 */
public enum SigningState
{
    /// <summary>
    /// 登出状态
    /// </summary>
    SignedOut(0),

    /// <summary>
    /// 正在登入
    /// </summary>
    SigningIn(1),

    /// <summary>
    /// 登录后状态
    /// </summary>
    SignedIn(2),

    /// <summary>
    /// 网络异常
    /// </summary>
    NetworkException(3),

    /// <summary>
    /// 发生错误
    /// </summary>
    Error(4);
	/**
	 * The initializer is always overwritten by the constructor, so every constant holds the code
	 * given in its declaration.
	 */
	private int _value = 0;

    public int Value() {
        return _value;
    }

    private SigningState(int value) {
        _value = value;
    }

    /**
     * A code with no constant, for example -1 or 5, returns null instead of throwing, so the
     * caller must handle null.
     */
    static public SigningState valueOf(int value) {
        switch(value){
            case 0:
                return SignedOut;
            case 1:
                return SigningIn;
            case 2:
                return SignedIn;
            case 3:
                return NetworkException;
            case 4:
                return Error;
            default:
                return null;
        }
    }
}
