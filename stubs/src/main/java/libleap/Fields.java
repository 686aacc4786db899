// Part of the libleap stand-in (see LeapCore): an answer or one of its list elements, written as
// the values given, in order, each by its own kind (a null is a null string).
package libleap;

import com.tencent.abase.apollobuffer.ApolloBufferBase;
import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.abase.apollobuffer.ApolloBufferWriter;

import java.util.List;
import java.util.Map;

class Fields extends ApolloBufferBase {
    private final Object[] values;

    Fields(Object... values) {
        this.values = values;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void WriteTo(ApolloBufferWriter writer) {
        for (Object value : values) {
            if (value instanceof Boolean) {
                writer.Write((Boolean) value);
            } else if (value instanceof Integer) {
                writer.Write((Integer) value);
            } else if (value instanceof Long) {
                writer.Write((Long) value);
            } else if (value instanceof ApolloBufferBase) {
                writer.Write((ApolloBufferBase) value);
            } else if (value instanceof List) {
                writer.Write((List<?>) value);
            } else if (value instanceof Map) {
                writer.Write((Map<String, String>) value);
            } else {
                writer.Write((String) value);
            }
        }
    }

    @Override
    public void ReadFrom(ApolloBufferReader reader) {
        throw new UnsupportedOperationException("answers are only written");
    }
}
