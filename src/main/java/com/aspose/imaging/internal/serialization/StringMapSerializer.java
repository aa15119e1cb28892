/*
 * Writes a KeyedValueList as a presence flag, an int count and then each key and value in turn
 * through the String serializer from SerializerFactory. readValue reads that many pairs into a new
 * KeyedValueList built with a null argument and returns it.
 */
package com.aspose.imaging.internal.serialization;

import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.paths.KeyValueEntry;
import com.aspose.imaging.internal.paths.KeyedValueList;
import com.aspose.imaging.internal.serializers.Serializer;
import com.aspose.imaging.internal.serializers.SerializerFactory;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

public class StringMapSerializer implements Serializer
{
    @Override
    public final void writeValue(Object obj, BinaryStreamWriter writer)
    {
        final boolean notNull = obj != null;
        writer.writeBoolean(notNull);
        if (!notNull)
            return;

        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        final KeyedValueList map = (KeyedValueList)obj;
        // readValue trusts this count, so it must equal the number of entries the iterator below
        // yields or the pairs will be misaligned.
        writer.writeInt32(map.size());
        final Iterator iterator = map.iterator();
        try
        {
            while (iterator.hasNext())
            {
                final KeyValueEntry pair = (KeyValueEntry)iterator.next();
                stringSerializer.writeValue(pair.getKey(), writer);
                stringSerializer.writeValue(pair.getValue(), writer);
            }
        }
        finally
        {
            // The iterator is disposed in finally when it is disposable, even if writing a pair
            // throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable)iterator).dispose();
            }
        }
    }

    @Override
    public final Object readValue(DataInput reader)
    {
        if (!reader.readBoolean())
            return null;

        final Serializer stringSerializer = SerializerFactory.getSerializer(ValueConverter.getTypeInfo(String.class));

        final KeyedValueList map = new KeyedValueList(null);
        // A count of zero or less reads no pairs and returns an empty list.
        for (int i = reader.readInt32(); i > 0; i--)
        {
            // Java evaluates arguments left to right, so the key is read before the value,
            // matching the write order.
            map.put((String)stringSerializer.readValue(reader), (String)stringSerializer.readValue(reader));
        }
        return map;
    }
}
