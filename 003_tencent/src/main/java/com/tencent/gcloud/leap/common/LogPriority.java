/*
 * Log levels ordered by severity, each holding the integer code that Value returns and that
 * valueOf maps back to the constant. The codes rise from Debug at 0 to None at 5.
 */
package com.tencent.gcloud.leap.common;

/**
 * 日志等级
 */
public enum LogPriority
{
    Debug(0), // Debug 调试日志，内部调试用的，一般都不会有这个等级的日志上报上来
    Info(1), // 信息日志，还不至于影响上层业务运行的信息
    Warning(2), // 警告日志，是业务做某些流程的重要依据
    Event(3), // 事件日志，是业务流程上每一个关键事件的日志
    Error(4), // 错误日志，是逻辑中的错误，一般而言涉及到业务错误提示
    None(5); // 实际并不会生效
	private int _value;

    /**
     * 当前值
     */
    public int Value()
    {
        return _value;
    }

    private LogPriority(int value) {
        _value = value;
    }

    /**
     * Overloads the enum's built-in valueOf(String) with a lookup by code. Any code outside 0–5
     * gives null, for example valueOf(6), so callers must check before using the result.
     */
    static public LogPriority valueOf(int value) {
        switch(value) {
            case 0:
                return Debug;
            case 1:
                return Info;
            case 2:
                return Warning;
            case 3:
                return Event;
            case 4:
                return Error;
            case 5:
                return None;
            default:
                return null;
        }
    }
}
