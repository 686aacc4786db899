/*
 * Carries the outcome of a general call: an error code, a reason text and two extra integer codes.
 * IsSuccess only compares the code with Success. WriteTo sends the code as its int value, followed
 * by Reason, ExtCode and ExtCode2, and ReadFrom reads them back in that same order.
 */
package com.tencent.gcloud.leap.common;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

/**
 * 通用接口返回结果的 error code
 */
public class LeapResult extends ApolloBufferBase {
	/**
	 * A new instance starts as Success, so IsSuccess returns true until ReadFrom or an assignment
	 * changes the code.
	 */
	public LeapErrorCode ErrorCode = LeapErrorCode.Success;
    public String Reason;
    public int ExtCode;
    public int ExtCode2;

    /**
     * 是否成功
     * @return IsSuccess
     */
    public boolean IsSuccess()
    {
        return this.ErrorCode == LeapErrorCode.Success;
    }

    public void WriteTo(ApolloBufferWriter writer) {
        writer.Write(ErrorCode.Value());
        writer.Write(Reason);
        writer.Write(ExtCode);
        writer.Write(ExtCode2);
    }

    public void ReadFrom(ApolloBufferReader reader) {
        // Read(0) only selects the int overload. The int written by WriteTo through Value() is
        // turned back into the enum here.
        ErrorCode = LeapErrorCode.valueOf(reader.Read(0));
        Reason = reader.Read(Reason);
        ExtCode = reader.Read(ExtCode);
        ExtCode2 = reader.Read(ExtCode2);
    }
}
