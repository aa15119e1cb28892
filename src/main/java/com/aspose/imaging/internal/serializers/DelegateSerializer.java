package com.aspose.imaging.internal.serializers;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization4.Serializer;
import com.aspose.imaging.internal.serialization4.SerializerFactory;

/**
 * Delegate serializer for generic handlers.
 */
public class DelegateSerializer implements Serializer
{
    /**
     * Holds no state of its own, so the writer and reader delegates must agree on the byte layout.
     */
    private final SerializerFactory.SerializeDelegate writer;
    private final SerializerFactory.DeserializeDelegate reader;

    /**
     * Creates delegate serializer for generic handlers.
     *
     * @param writer Serialize delegate.
     * @param reader Deserialize delegate.
     */
    public DelegateSerializer(SerializerFactory.SerializeDelegate writer, SerializerFactory.DeserializeDelegate reader)
    {
        this.writer = writer;
        this.reader = reader;
    }

    @Override
    public final void serialize(Object instance, BinaryStreamWriter output)
    {
        writer.write(instance, output);
    }

    /**
     * Deserializes known type instance from binary format.
     *
     * @param input Binary input.
     * @return Instance deserialized from binary format.
     */
    @Override
    public final Object deserialize(DataInput input)
    {
        return reader.read(input);
    }
}
