// Replacement for the ApolloBuffer serialization library's writer (see ApolloBufferBase).
// Format: big-endian boolean/int/long; a string is its UTF-8 length (-1 for null) and bytes;
// a nested value is its own fields; a list or map is its size (-1 for null) and its entries.
package com.tencent.abase.apollobuffer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class ApolloBufferWriter {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);

    public void Write(boolean value) {
        try {
            out.writeBoolean(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void Write(int value) {
        try {
            out.writeInt(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void Write(long value) {
        try {
            out.writeLong(value);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void Write(String value) {
        if (value == null) {
            Write(-1);
            return;
        }
        byte[] data = value.getBytes(StandardCharsets.UTF_8);
        Write(data.length);
        bytes.write(data, 0, data.length);
    }

    public void Write(ApolloBufferBase value) {
        value.WriteTo(this);
    }

    /** The elements are ApolloBufferBase values. */
    public void Write(List<?> list) {
        Write(list == null ? -1 : list.size());
        if (list != null) {
            for (Object element : list) {
                Write((ApolloBufferBase) element);
            }
        }
    }

    public void Write(Map<String, String> map) {
        Write(map == null ? -1 : map.size());
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                Write(entry.getKey());
                Write(entry.getValue());
            }
        }
    }

    public byte[] GetBufferData() {
        return bytes.toByteArray();
    }
}
