/*
 * Maps a numeric value type code to a factory and uses it to build an empty tag value for a tag
 * id. The map is a static dictionary filled once when the class loads, so every create call sees
 * the same twelve entries and no caller has to register anything first.
 */
package com.aspose.imaging.internal.tiff.factory;

import com.aspose.imaging.internal.tiff.factory.impl.AsciiValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.ByteArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.DoubleArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.FloatArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.LongArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.RationalArrayValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.SignedByteValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.SignedLongValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.SignedRationalValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.SignedShortValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.ShortValueFactory;
import com.aspose.imaging.internal.tiff.factory.impl.UndefinedValueFactory;
import com.aspose.imaging.internal.tiff3.TiffTagValue;
import com.aspose.imaging.system.collections.Generic.Dictionary;

public class ValueFactoryRegistry
{
    /**
     * Keyed by type code; for the six classes shown, each key equals the getType result of the
     * class its factory builds.
     */
    private static final Dictionary<Integer, ValueFactory> factories = new Dictionary<Integer, ValueFactory>();

    /**
     * Runs before the first create call, so lookups never see a partly filled map.
     */
    static
    {
        factories.set_Item(2, new AsciiValueFactory());
        factories.set_Item(1, new ByteArrayValueFactory());
        factories.set_Item(12, new DoubleArrayValueFactory());
        factories.set_Item(11, new FloatArrayValueFactory());
        factories.set_Item(4, new LongArrayValueFactory());
        factories.set_Item(5, new RationalArrayValueFactory());
        factories.set_Item(6, new SignedByteValueFactory());
        factories.set_Item(3, new ShortValueFactory());
        factories.set_Item(9, new SignedLongValueFactory());
        factories.set_Item(10, new SignedRationalValueFactory());
        factories.set_Item(8, new SignedShortValueFactory());
        factories.set_Item(7, new UndefinedValueFactory());
    }

    /**
     * Example: create(2, tag) returns a new AsciiValue for that tag, while an unregistered code
     * such as 13 gets null.
     */
    public static TiffTagValue create(int type, int tag)
    {
        // Checking containsKey first lets an unknown type give null rather than a failed lookup.
        if (factories.containsKey(type))
        {
            return factories.get_Item(type).create(tag);
        }
        // Callers must handle null for type codes with no registered factory.
        return null;
    }

}
