/*
 * Reads and writes a container element holding an ordered list of LabelRange children. readContent
 * walks the child elements and builds a LabelRange from the reader for each one named label-range,
 * appending it to the list. Any other child is skipped. writeXml emits the list back in the same
 * order as table:label-range elements. The two delegate fields are filled in initDelegates with
 * objects that only report an identifier string.
 */
package com.aspose.slides.internal.odf;

import java.util.Iterator;

public class LabelRanges extends com.aspose.slides.internal.odf.ElementBase {
    private com.aspose.slides.Collections.Generic.List<LabelRange> ranges;
    private com.aspose.slides.internal.odf.LabelRange.AddRangeDelegate addRangeDelegate;
    private com.aspose.slides.internal.odf.LabelRange.AppendRangeDelegate appendRangeDelegate;

    /**
     * Single entry, so only index 0 selects a child; it is compared against the full name as the
     * reader reports it.
     */
    private static final com.aspose.slides.internal.util.NameIndex KNOWN_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("label-range");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        java.lang.String localName = xmlReader.getName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) return;

        boolean eofOnSkip = false;
        // after a skip the reader already stands on the next node; 15 = end element, 1 = element
        while ((eofOnSkip || xmlReader.read())
                && (xmlReader.getNodeType() != 15 ||
                    !com.aspose.slides.ms.System.StringUtil.equalStrings(xmlReader.getName(), localName))) {
            eofOnSkip = false;
            if (xmlReader.getNodeType() != 1) continue;
            switch (KNOWN_ATTRIBUTES.indexOf(xmlReader.getName())) {
            case 0:
                // The LabelRange constructor reads the child through its own end tag, or just its
                // attributes when it is self-closing. The flag therefore stays false, and the next
                // read moves past that child.
                LabelRange item = new LabelRange(xmlReader);
                // Relies on ranges having been created by setDefaults before any child is read; a
                // null list here would throw.
                ranges.addItem(item);
                break;
            default:
                xmlReader.skip();
                eofOnSkip = true;
                break;
            }
        }
    }

    /**
     * The container has no attributes of its own, so nothing is read and the reader stays on the
     * element.
     */
    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
    }

    public LabelRanges(com.aspose.slides.ms.System.Xml.XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public LabelRanges() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // A fresh empty list, so a container with no label-range children writes an element with
        // no children rather than failing on null.
        ranges = new com.aspose.slides.Collections.Generic.List<LabelRange>();
    }

    @Override
    protected void initDelegates() {
        // Both anonymous delegates only override getDelegateId to return fixed identifier strings,
        // and they carry no other behaviour.
        addRangeDelegate =
        new com.aspose.slides.internal.odf.LabelRange.AddRangeDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData.AddLabelRangeInternal()";
            }
        };
        appendRangeDelegate =
        new com.aspose.slides.internal.odf.LabelRange.AppendRangeDelegate() {
            @Override
            public java.lang.String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangesElementData.AppendLabelRangeInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_LabelRangeElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(java.lang.String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver relationshipResolver, java.lang.String localName) {
        relationshipResolver.addRelationship(prefix, localName, null);
        // Iterating in list order keeps the written children in the order they were read or added.
        Iterator iterator = ranges.iterator();
        try {
            while (iterator.hasNext()) {
                final LabelRange labelRange = (LabelRange) iterator.next();
                labelRange.writeXml("table", relationshipResolver, "label-range");
            }
        } finally {
            // Runs even if a child's writeXml throws, disposing the iterator only when it
            // implements IDisposable.
            if (com.aspose.slides.internal.util.TypeChecks.isInstance(iterator, com.aspose.slides.ms.System.IDisposable.class)) {
                ((com.aspose.slides.ms.System.IDisposable) iterator).dispose();
            }
        }
        relationshipResolver.endElement();
    }

    public abstract static class AddRangesDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }

    public abstract static class SetRangesDelegate extends com.aspose.slides.ms.System.IGenericDelegate {
    }
}
