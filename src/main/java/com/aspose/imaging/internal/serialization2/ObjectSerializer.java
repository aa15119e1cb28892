/*
 * Lets the surrogate-based serialization carry a StringFormat by running the binary StringFormat
 * serializer from SerializerFactory into a memory stream. The resulting bytes are stored under
 * "StringFormatData". setObjectData feeds those bytes back through the same serializer to rebuild
 * the object. The constructor registers this handler for StringFormat.
 */
package com.aspose.imaging.internal.serialization2;

import com.aspose.imaging.StringFormat;
import com.aspose.imaging.internal.binary.SerializerFactory;
import com.aspose.imaging.internal.codec.AbstractSerializer;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.serialization.SerializationInfo;
import com.aspose.imaging.internal.serialization.SerializationSurrogate;
import com.aspose.imaging.internal.serialization.StreamingContext;
import com.aspose.imaging.internal.serialization.SurrogateSelector;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class ObjectSerializer extends AbstractSerializer {

    public ObjectSerializer() {
        register(StringFormat.class, new StringFormatHandler());
    }

    private static class StringFormatHandler implements SerializationSurrogate {

        @Override
        public final void getObjectData(Object obj, SerializationInfo info, StreamingContext
                streamingContext) {
            // Objects that are not a StringFormat add no value, so setObjectData later finds no
            // data and returns null.
            StringFormat value = ValueConverter.tryCast(obj, StringFormat.class);
            if (value == null) {
                return;
            }

            MemoryStream memoryStream = new MemoryStream();
            try {
                SerializerFactory.getSerializer(ValueConverter.getTypeInfo(StringFormat.class)).serialize(value, new BinaryStreamWriter(memoryStream));
                // The bytes are copied out with toArray before the finally block disposes the
                // stream.
                info.addValue("StringFormatData", memoryStream.toArray());
            } finally {
                // Disposal runs even when the binary serializer throws, and in that case no
                // StringFormatData value is added.
                memoryStream.dispose();
            }
        }

        @Override
        public final Object setObjectData(Object obj, SerializationInfo info, StreamingContext
                streamingContext, SurrogateSelector selector) {

            byte[] data = ValueConverter.tryCast(info.getValue("StringFormatData", ValueConverter.getTypeInfo(byte[].class)), byte[].class);
            // When the stored value is absent or is not a byte array, the result is null and no
            // stream is created.
            if (data == null) {
                return null;
            }

            Stream memoryStream = new MemoryStream(data);
            try {
                // The finally block disposes the memory stream after the StringFormat serializer
                // has finished reading from it.
                return SerializerFactory.getSerializer(ValueConverter.getTypeInfo(StringFormat.class)).deserialize(new DataInput(memoryStream));
            } finally {
                memoryStream.dispose();
            }
        }
    }
}
