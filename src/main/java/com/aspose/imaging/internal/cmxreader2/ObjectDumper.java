/*
 * Builds a one-line "[name: value, ...]" summary of an object's readable properties through the
 * reflection type info. Each property's value is formatted into the list in the order
 * getProperties returns them.
 */
package com.aspose.imaging.internal.cmxreader2;

import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.xml.OdXmlElement;
import com.aspose.imaging.internal.reflection.PropertyBase;
import com.aspose.imaging.system.collections.Generic.List;

public final class ObjectDumper
{
	private ObjectDumper() {
    }

    public static String dumpProperties(Object obj) {
        List<String> parts = new List<String>();
        for (PropertyBase prop : ValueConverter.getTypeInfo(obj.getClass()).getProperties()) {
            if (prop.canRead()) {
                // Primitive-typed properties and those assignable to OdXmlElement are left out;
                // String properties are always listed.
                if (prop.getPropertyType() == ValueConverter.getTypeInfo(String.class) || (!prop.getPropertyType().isPrimitive() && !ValueConverter.getTypeInfo(OdXmlElement.class).isAssignableFrom(prop.getPropertyType()))) {
                    parts.addItem(StringUtils2.format("{0}: {1}", new Object[]{prop.getName(), prop.getValue(obj, new Object[0])}));
                }
            }
        }
        return StringUtils2.format("[{0}]", new Object[]{StringUtils2.join(", ", (String[]) parts.toArray(new String[0]))});
    }
}
