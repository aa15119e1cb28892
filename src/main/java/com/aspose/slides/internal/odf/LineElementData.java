/*
 * Holds a line-end description as three byte-coded attributes, type, w and len, each parsed and
 * formatted by its own converter. setDefaults sets all three to -1, the unset marker, and writeXml
 * writes only the attributes that differ from -1. Child elements are skipped. Two nested abstract
 * types give a factory that returns a LineElementData and a setter with no abstract members of its
 * own.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.parsingutils.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;

public class LineElementData extends ElementBase {
    /**
     * Each of the three fields holds the byte returned by its converter, or -1 when unset.
     */
    private byte type;
    private byte width;
    private byte length;
    /**
     * Callers implement create() to supply a line-end object.
     */
    public abstract static class ArrowEndFactory extends com.aspose.slides.ms.System.ConversionBase {
        public abstract LineElementData create();
    }

    public abstract static class ArrowEndSetter extends com.aspose.slides.ms.System.ConversionBase {
    }

    /**
     * Used for attribute names; readContent also looks child names up here, but its switch has
     * only a default branch.
     */
    private static final NameIndex attributeNames
            = new NameIndex("type", "w", "len");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        String elementName = reader.getLocalName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        boolean unknownElement = false;
        // after skip() the reader already stands on the next node; node type 1 is an element, 15 an end element
        while ((unknownElement && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtil.areEqual(reader.getLocalName(), elementName))) {
            unknownElement = false;
            if (reader.getNodeType() == 1) {
                switch (attributeNames.indexOf(reader.getLocalName())) {
                default: reader.skip(); unknownElement = true; break;
                }
            }
        }
        return;
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        // Walks every attribute; xmlns namespace declarations are passed over.
        while (reader.moveToNextAttribute()) {
            if (("xmlns".equals(reader.getPrefix()))) {
                continue;
            }
            boolean aNotRecognized = false;
            // Matches on the raw attribute name first and falls back to the resolveName result,
            // with the same assignments in both switches.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0: type = LineTypeConverter.parse(reader.getValue()); break;
                case 1: width = LineWidthConverter.parse(reader.getValue()); break;
                case 2: length = LineLengthConverter.parse(reader.getValue()); break;
                default: aNotRecognized = true; break;
            }
            if (aNotRecognized != true) {
                continue;
            }
            switch (attributeNames.indexOf(resolveName(reader))) {
                case 0: type = LineTypeConverter.parse(reader.getValue()); break;
                case 1: width = LineWidthConverter.parse(reader.getValue()); break;
                case 2: length = LineLengthConverter.parse(reader.getValue()); break;
                default: break;
            }
        }
        // Returns the reader to the element node after the attribute walk.
        reader.moveToElement();
    }

    public LineElementData(com.aspose.slides.ms.System.Xml.XmlReader reader) {
        readFrom(reader);
    }

    public LineElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // -1 marks each attribute unset, so only values actually read or set are written back.
        type = -1;
        width = -1;
        length = -1;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(
        String ns,
        RelationshipUriResolver uriResolver,
        String tagName)
    {
        uriResolver.addRelationship(ns, tagName, null);
        // Each attribute is emitted only when set: with type set and w and len at -1, only type is
        // written.
        if (type != -1) {
            uriResolver.setAttributeValue("type", LineTypeConverter.format(type));
        }
        if (width != -1) {
            uriResolver.setAttributeValue("w", LineWidthConverter.format(width));
        }
        if (length != -1) {
            uriResolver.setAttributeValue("len", LineLengthConverter.format(length));
        }
        uriResolver.closeElement();
    }

    public final byte getType() {
        return type;
    }
    /**
     * Setting -1 through any of these setters removes that attribute from the output.
     */
    public final void setType(byte value) {
        type = value;
    }
    public final byte getWidth() {
        return width;
    }
    public final void setWidth(byte value) {
        width = value;
    }
    public final byte getLength() {
        return length;
    }
    public final void setLength(byte value) {
        length = value;
    }
}
