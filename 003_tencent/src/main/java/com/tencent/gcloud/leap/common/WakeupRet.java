/*
 * Result handed back after the app is woken up: flags, the wake-up state, the current and previous
 * channel, account and locale strings, and a string map of extra data. WriteTo serializes the
 * fields in a fixed order, with enums reduced to their int codes through Value(). ReadFrom reads
 * the same sequence and turns the codes back into enums. The two methods must stay in step, field
 * for field.
 */
package com.tencent.gcloud.leap.common;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 唤起后返回的结果
 */
public class WakeupRet extends ApolloBufferBase {
    /**
     * 是否从后台唤起
     */
    public boolean IsOuterWakeup = false;

    /**
     * 是否为多账号
     */
    public boolean IsMultiAccount = false;

    /**
     * 唤起状态
     */
    public WakeupState State = WakeupState.Success;

    /**
     * 当前拉起 channel 类型
     */
    public ChannelType Channel = ChannelType.Empty;

    /**
     * 登录前已经登录 channel 类型
     */
    public ChannelType PreChannel = ChannelType.Empty;


    public String MediaTagName;

    /**
     * 拉起的 OpenId
     */
    public String OpenId;

    /**
     * 登录前也已经登录了的 OpenId
     */
    public String PreOpenId;

    /**
     * 语言
     */
    public String Lang;

    /**
     * 国家
     */
    public String Country;

    /**
     * 透传信息, Android可选
     */
    public String MessageExt;

    /**
     * 附加信息
     */
    public Map<String,String> ExtensionInfo = new HashMap<String,String>();

    /**
     * The wire order is two booleans, three enum ints, six strings, then the map. Adding, removing
     * or reordering a write changes the layout that ReadFrom and any other reader expect.
     */
    public void WriteTo(ApolloBufferWriter writer) {
        writer.Write(this.IsOuterWakeup);
        writer.Write(this.IsMultiAccount);
        // Value() is called on each enum field, so State, Channel and PreChannel must not be null
        // when this runs.
        writer.Write(State.Value());
        writer.Write(Channel.Value());
        writer.Write(PreChannel.Value());
        writer.Write(MediaTagName);
        writer.Write(OpenId);
        writer.Write(PreOpenId);
        writer.Write(Lang);
        writer.Write(Country);
        writer.Write(MessageExt);
        writer.Write(ExtensionInfo);
    }

    public void ReadFrom(ApolloBufferReader reader) {
        this.IsOuterWakeup = reader.Read(this.IsOuterWakeup);
        this.IsMultiAccount = reader.Read(this.IsMultiAccount);
        // Read(0) only picks the int overload. WakeupState.valueOf gives null for any code outside
        // 0–2, so State can end up null after reading.
        State = WakeupState.valueOf(reader.Read(0));
        Channel = ChannelType.valueOf(reader.Read(0));
        PreChannel = ChannelType.valueOf(reader.Read(0));
        MediaTagName = reader.Read(MediaTagName);

        OpenId = reader.Read(OpenId);

        PreOpenId = reader.Read(PreOpenId);

        Lang = reader.Read(Lang);

        Country = reader.Read(Country);

        MessageExt = reader.Read(MessageExt);
        // The field is reassigned to whatever map the reader returns. The existing map is passed
        // only as the argument.
        ExtensionInfo = reader.Read(ExtensionInfo);
    }
}
