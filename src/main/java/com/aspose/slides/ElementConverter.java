/*
 * Converts in both directions between a prefixed named element and a ListElement, and handles only
 * the single key held in typeKeys. On reading, the namespace prefix is stripped and the element
 * content goes to PropertyConverter. On writing, the key comes from PropertyNames and the output
 * is wrapped in a new NamedElement2. Any other key raises NotSupportedException.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.XmlSpaceElement2;
import com.aspose.slides.ms.System.StringExtensions;

class ElementConverter
{
    /**
     * Null when built with the no-argument constructor. Only toInterface reads it, passing it to
     * PropertyConverter.writeElement.
     */
    private final IPortionFormat portionFormat;

    public ElementConverter()
    {
        portionFormat = null;
    }

    public ElementConverter(IPortionFormat portionFormat)
    {
        this.portionFormat = portionFormat;
    }

    /**
     * Lookup table for the one recognised type key; both directions switch on the index it
     * returns.
     */
    private static final NameIndex typeKeys = new NameIndex("t");

    public final ListElement toElement(NamedElement2 o)
    {
        final NamedElement2 container = o;
        String key = container.getName();
        // strip the namespace prefix
        int delimIndex = StringExtensions.indexOf(container.getName(), ':');
        // Only the first colon counts: "m:t" gives "t", while "a:b:t" gives "b:t", which is then
        // looked up as is. A name with no colon is used whole.
        if (delimIndex != -1)
        {
            key = StringExtensions.substring(container.getName(), delimIndex + 1);
        }
        final String typeName = key;
        switch (typeKeys.getIndex(typeName))
        {
            case 0:
            {
                ListElement value = PropertyConverter.readElement((XmlSpaceElement2) container.getContent());
                return value;
            }
            default:
            // The message shows the full, still-prefixed name from o, not the stripped key.
            throw new NotSupportedException(com.aspose.slides.ms.System.StringExtensions.format("The type {0} not yet supported", o.getName()));
        }
    }



    public final NamedElement2 toInterface(ListElement e)
    {
        String key = PropertyNames.nameOf((PropertyHolder) e);
        switch (typeKeys.getIndex(key))
        {
            case 0:
            {
                // The written name always takes the "m:" prefix, whatever prefix the element was
                // read with, because toElement keeps no prefix.
                String name = StringExtensions.format("m:{0}", key);
                PropertyHolder holder = (PropertyHolder) e;
                return new NamedElement2(name, PropertyConverter.writeElement(holder, this.portionFormat));
            }
            default:
            throw new NotSupportedException(com.aspose.slides.ms.System.StringExtensions.format("The type {0} not yet supported", key));
        }
    }
}
