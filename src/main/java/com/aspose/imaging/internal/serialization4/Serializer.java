package com.aspose.imaging.internal.serialization4;

import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;

/**
 * Known types serializer interface.
 */
public interface Serializer
{
    /**
     * Serializes specified particular instance of known type to binary format.
     *
     * @param instance Instance of the type to serialize.
     * @param output   Binary output.
     */
    void serialize(Object instance, BinaryStreamWriter output);

    /**
     * Deserializes known type instance from binary format.
     *
     * @param input Binary input.
     * @return Instance deserialized from binary format.
     */
    Object deserialize(DataInput input);
}
