/*
 * Wraps a cell markup element and exposes its t, r and s attributes and its v child as typed
 * values. The data type is stored as an index into typeValues, and Factory lets shape-creation
 * code build CellElement2 instances.
 */
package com.aspose.slides;

import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.NameIndexTable;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;

/**
 * Cell element with a data type, a value, a reference and a style index.
 */
class CellElement2 extends MarkupElement {

    /**
     * The array order fixes the byte codes: index 0 is "b", 1 is "n", and so on up to 5 for
     * "inlineStr".
     */
    static final NameIndexTable typeValues;
    static {
        typeValues = new NameIndexTable(new String[] {"b","n","e","s","str","inlineStr"});
    }

    public CellElement2(String prefix, String namespaceURI, String localName, XmlDocument doc) {
        super(prefix, namespaceURI, localName, doc);
    }

    static ShapeFactory getFactory() {
        return new Factory();
    }

    final byte getDataType() {
        // When t is missing, 1 is returned, which is the "n" entry.
        return (byte)getIndexedAttribute(typeValues, "t", "", (int)0x1);
    }

    final void setDataType(byte value) {
        // Code 1 equals that fallback, so it goes through setDefaultAttribute rather than being
        // stored as an index; any other code is stored as its table name.
        if (value == 0x1)
            setDefaultAttribute("t", "");
        else if (value != 0x1)
            setIndexedAttribute(typeValues, "t", "", (int)value);
    }

    final Object getValue() {
        MarkupElement v = (MarkupElement)getChild("v", getNamespaceURI());
        // Null when there is no v child; otherwise the stored text, which is not parsed.
        return v != null ? v.getInnerText() : null;
    }

    final void setValue(Object value) {
        // A null value leaves any existing v child as it is.
        if (value == null) {
            return;
        }
        MarkupElement v = (MarkupElement)addChild("v", getNamespaceURI());
        v.setPrefix("");
        // The text is formatted by NumericUtil using the provider from DefaultFormat.
        v.setInnerText(NumericUtil.toStringWithProvider(value, DefaultFormat.getFormatProvider()));
    }

    final String getReference() {
        return getAttribute("r", "");
    }

    final void setReference(String value) {
        setAttribute("r", "", value);
    }

    final long getStyleIndex() {
        // The value is masked to unsigned 32 bits, so a stored -1 reads back as 4294967295; a
        // missing s gives 0.
        return getIntAttribute("s", "", (int)0x0) & 0xffffffffL;
    }

    final void setStyleIndex(long value) {
        // The int cast drops any bits above 32.
        setIntAttribute("s", "", (int)value);
    }

    /**
     * Creates cell elements.
     */
    static class Factory implements ShapeFactory {

        @Override
        public final XmlElement create(String prefix, String namespaceURI, String localName, XmlDocument doc) {
            return new CellElement2(prefix, namespaceURI, localName, doc);
        }
    }
}
