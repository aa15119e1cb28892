/*
 * Serializes values through a BinaryFormatter whose surrogate selector is shared with register, so
 * each type registered there is written and read by the surrogate given for it. Every value is a
 * presence flag, then an 8-byte slot holding the absolute end position, then the formatter's
 * output. readValue uses that end position to leave the stream just past the value, even when
 * deserialization stops early or throws.
 */
package com.aspose.imaging.internal.codec;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.formatters.BinaryFormatter;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.surrogates.SerializationSurrogate;
import com.aspose.imaging.internal.surrogates.StreamingContext;
import com.aspose.imaging.internal.surrogates.SurrogateSelector;
import com.aspose.imaging.system.io.Stream;

public abstract class AbstractSerializer implements Serializer
{
    private final BinaryFormatter registry = new BinaryFormatter();
    private final SurrogateSelector typeMap = new SurrogateSelector();

    protected AbstractSerializer()
    {
        registry.setSurrogateSelector(typeMap);
    }

    @Override
    public final void writeValue(Object value, BinaryStreamWriter writer)
    {
        final boolean notNull = value != null;
        writer.writeBoolean(notNull);

        if (!notNull)
            return;

        final Stream stream = writer.getBaseStream();
        // The position before the slot is kept so the slot can be overwritten once the formatter
        // is done; this needs a seekable stream.
        final long offset = stream.getPosition();
        // Placeholder for the end position, patched once the value is written
        writer.writeInt64(0L);

        registry.serialize(stream, value);

        final long finalOffset = stream.getPosition();

        // Seek back to patch the slot with the end position, then return to the end so the next
        // write follows this value instead of overwriting it.
        stream.setPosition(offset);
        writer.writeInt64(finalOffset);

        stream.setPosition(finalOffset);
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
            return null;

        // Despite its name this is the absolute end position stored by writeValue, not a byte
        // count.
        final long length = reader.readInt64();
        final Stream stream = reader.getStream();

        try
        {
            return registry.deserialize(stream);
        }
        finally
        {
            // Seeking in finally leaves the reader at the end of the value whether deserialize
            // read all of its bytes, fewer, or threw.
            stream.setPosition(length);
        }
    }

    protected final <T> void register(Class<T> type, SerializationSurrogate serializer)
    {
        // The surrogate goes into the same selector the formatter was given in the constructor, so
        // it applies to later writeValue and readValue calls.
        typeMap.addSurrogate(ValueConverter.getTypeInfo(type), new StreamingContext(255), serializer);
    }
}
