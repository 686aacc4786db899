// Replacement for the ApolloBuffer serialization library's reader (see ApolloBufferWriter for
// the format). Each Read takes a value of the kind to read and returns what it read; reading past
// the end throws IllegalStateException, which Decode turns into false.
package com.tencent.abase.apollobuffer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApolloBufferReader {
    private final DataInputStream in;

    public ApolloBufferReader(byte[] data) {
        in = new DataInputStream(new ByteArrayInputStream(data));
    }

    public boolean Read(boolean value) {
        try {
            return in.readBoolean();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public int Read(int value) {
        try {
            return in.readInt();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public long Read(long value) {
        try {
            return in.readLong();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String Read(String value) {
        int length = Read(0);
        if (length < 0) {
            return null;
        }
        byte[] data = new byte[length];
        try {
            in.readFully(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /** Reads into value and returns it. */
    public ApolloBufferBase Read(ApolloBufferBase value) {
        value.ReadFrom(this);
        return value;
    }

    /**
     * Reads into list, whose first element, when there is one, gives the class of the elements:
     * the list is cleared, filled and returned (null when a null list was written).
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> Read(List<T> list) {
        int size = Read(0);
        if (size < 0) {
            return null;
        }
        Class<?> type = list.isEmpty() ? null : list.get(0).getClass();
        list.clear();
        try {
            for (int i = 0; i < size; i++) {
                if (type == null) {
                    throw new IllegalStateException("no element to take the list's type from");
                }
                list.add((T) Read((ApolloBufferBase) type.getDeclaredConstructor().newInstance()));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    public Map<String, String> Read(Map<String, String> value) {
        int size = Read(0);
        if (size < 0) {
            return null;
        }
        Map<String, String> map = new HashMap<String, String>();
        for (int i = 0; i < size; i++) {
            map.put(Read(""), Read(""));
        }
        return map;
    }
}
