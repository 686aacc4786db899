// Replacement for the ApolloBuffer serialization library that the game-services SDK ships
// (not served by any registry): a value that writes and reads its fields in a fixed order.
package com.tencent.abase.apollobuffer;

public abstract class ApolloBufferBase {
    public abstract void WriteTo(ApolloBufferWriter writer);

    public abstract void ReadFrom(ApolloBufferReader reader);

    /** The encoded bytes, or null when writing fails. */
    public byte[] Encode() {
        try {
            ApolloBufferWriter writer = new ApolloBufferWriter();
            WriteTo(writer);
            return writer.GetBufferData();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Reads what ReadFrom asks for and ignores any bytes after it; false when that fails. */
    public boolean Decode(byte[] data) {
        if (data == null) {
            return false;
        }
        try {
            ReadFrom(new ApolloBufferReader(data));
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
