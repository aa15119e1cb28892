/*
 * Keeps a list of unsigned 32-bit values read from idx child elements. Reading takes the val
 * attribute of each idx child in document order and skips anything else, and addValue appends
 * values in code. Writing emits one cx:idx element per value, carrying it in val, inside this
 * element; getValues converts the list to a long array.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.runtime.Operators;
import com.aspose.slides.internal.serialization.ArrayConverter;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class SubtotalsData extends BaseElement {
    /**
     * Boxed longs, each holding an unsigned 32-bit value; duplicates and order are kept as added.
     */
    private List<Long> values;

    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement())
            return;

        // set after a skip, which already moved the reader to the next node
        boolean flag = false;

        // node type 15 is an end element, 1 is an element
        while ((flag && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name))) {
            flag = false;

            if (reader.getNodeType() == 1) {
                // The val attribute is read straight from the idx start tag without moving the
                // reader, and the mask keeps a 32-bit pattern of all ones as 4294967295 instead of
                // -1.
                switch (attrNames.indexOf(reader.getLocalName())) {
                    case 0:
                        long v = XmlNumberConverter.toUInt32(
                                reader.getAttribute("val"))
                                & 0xFFFF_FFFFL;
                        values.addItem(v);
                        break;
                    default:
                        reader.skip();
                        flag = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
    }

    public SubtotalsData(XmlReader reader) {
        readFrom(reader);
    }

    public SubtotalsData() {
        initialize();
    }


    //#region BaseElement override
    @Override
    protected void setDefaults() {
        // The list must exist before readContent or addValue run, since both append to it.
        values = new List<>();
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementPrefix, RelationshipUriResolver resolver, String elementName) {
        resolver.addRelationship(elementPrefix, elementName, null);

        Iterator iterator = values.iterator();
        try {
            while (iterator.hasNext()) {
                // Each boxed entry is unboxed to a primitive long before it is formatted.
                long value = Operators.unboxing(iterator.next(), long.class).longValue();
                // Each value gets its own idx element, opened here and closed by the
                // writeEndElement just below, nested inside this element.
                resolver.addRelationship("cx", "idx", null);
                resolver.writeAttribute("val", XmlNumberConverter.toXmlString(value));
                resolver.writeEndElement();
            }
        } finally {
            if (Operators.is(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // Closes this element after all idx children.
        resolver.writeEndElement();
    }

    public final void addValue(long value) {
        values.addItem(value);
    }

    public final long[] getValues() {
        return ArrayConverter.toLongArray(values);
    }
    //#endregion


    //#region Constants
    private static final NameIndex attrNames = new NameIndex("idx");
    //#endregion


    //#region Nested types
    public abstract static class ListDelegate extends ConversionBase {
    }

    public abstract static class SetListDelegate extends ConversionBase {
        public abstract void apply(SubtotalsData target);
    }
    //#endregion
}
