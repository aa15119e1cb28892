/*
 * Reads and writes the chart data-label extension identified by the fixed uri GUID, and keeps its
 * c15 children as typed fields. The constructor finds that extension in a list, keeps every other
 * extension as a pass-through part, and parses each recognised child of the found one into a
 * field. The two write methods rebuild the GUID extension's XML in a memory stream and reload it
 * into the found-or-created extension document. They then append copies of the pass-through parts
 * to the list. The leaderLines element is written from the field parsed here, so state read by the
 * constructor feeds the next write.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IDataLabel;
import com.aspose.slides.IDataLabelFormat;
import com.aspose.slides.ILayoutable;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.StringTextReader;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlNode;
import com.aspose.slides.ms.System.Xml.XmlTextReader;
import com.aspose.slides.ms.System.Xml.XmlWriter;

public class DataLabelExt {

    /**
     * Parsed c15 showLeaderLines child of the GUID extension; null when that child is absent or
     * parsing stopped before reaching it.
     */
    private BooleanElementData showLeaderLines;

    private ShapePropertiesElementData leaderLines;

    private ShapePropertiesElementData spPr;

    private ManualLayoutContainer layout;

    private DataLabelFieldTableParser dlblFieldTable;

    private BooleanElementData showDataLabelsRange;

    /**
     * Extensions of the source list other than the GUID one, kept in list order so callers can
     * hand them back to the writers as pass-through parts.
     */
    private com.aspose.slides.Collections.Generic.List<DocumentPart> extParts;

    /**
     * The first extension whose uri equals the GUID, or null when the list had none; every typed
     * field is parsed from its document.
     */
    private DocumentPart extPart;

    /**
     * Maps child local names to the constructor's switch cases: 0 showLeaderLines, 1 spPr, 2
     * leaderLines, 3 layout, 4 dlblFieldTable, 5 showDataLabelsRange.
     */
    private static final NameIndex attrTable = new NameIndex("showLeaderLines",
            "spPr", "leaderLines", "layout", "dlblFieldTable",
            "showDataLabelsRange");

    /**
     * A null extension list leaves every typed field null and the pass-through list empty.
     */
    public DataLabelExt(ExtensionListBase extLst) {
        // Created before the null check, so getExtParts does not return null after construction,
        // even for a null list.
        setExtParts(new List<DocumentPart>());
        if (extLst == null) {
            return;
        }

        extPart = findExt(extLst);

        // Runs even when no GUID extension is found, so foreign extensions are still collected
        // before the early return below.
        collectExtParts(getExtParts(), extLst);

        if (extPart == null) {
            return;
        }

        // A RuntimeException anywhere in the loop ends parsing and is ignored. Fields set by
        // earlier children stay set, and later children are left null.
        try {
            for (XmlNode node : (Iterable<XmlNode>) extPart.getDocument().getDocumentElement()) {

                // Dispatches on local name only, so the child's prefix does not matter. An index
                // outside 0–5 matches no case, and that child is skipped.
                switch (attrTable.indexOf(node.getLocalName())) {
                case 0: {
                    // Each child is re-parsed from its own outer XML through a fresh reader, so
                    // the element-data constructor sees a stream that starts at that child.
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            // Skips leading non-element nodes (node type 1 is Element) so the
                            // reader sits on the child's start tag. If the stream ends first, the
                            // field is not set.
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                setShowLeaderLines(new BooleanElementData(reader));
                            }
                        } finally {
                            // Disposal sits in finally blocks, so the reader and the string source
                            // are released even when a constructor throws.
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                case 1: {
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                setSpPr(new ShapePropertiesElementData(reader));
                            }
                        } finally {
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                case 2: {
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                // The leaderLines child wraps shape properties, so only the inner
                                // ShapePropertiesElementData is kept, not the container.
                                setLeaderLines(
                                        new ShapePropertiesContainer(reader)
                                                .getShapeProps());
                            }
                        } finally {
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                case 3: {
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                setLayout(new ManualLayoutContainer(reader));
                            }
                        } finally {
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                case 4: {
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                setDlblFieldTable(
                                        new DataLabelFieldTableParser(reader));
                            }
                        } finally {
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                case 5: {
                    StringTextReader stream = new StringTextReader(node.getOuterXml());
                    try {
                        XmlTextReader reader = new XmlTextReader(stream);
                        try {
                            reader.setNormalization(true);
                            while (!reader.isEof()) {
                                if (reader.getNodeType() == 1) {
                                    break;
                                }

                                reader.read();
                            }
                            if (!reader.isEof()) {
                                setShowDataLabelsRange(
                                        new BooleanElementData(reader));
                            }
                        } finally {
                            reader.dispose();
                        }
                    } finally {
                        stream.dispose();
                    }
                    break;
                }
                }
            }
        } catch (RuntimeException ex) {
            CommonUtils.ignoreException(ex);
        }
    }

    /**
     * Adds each extension whose root has no uri attribute, or a uri other than the GUID, in list
     * order; a null list adds nothing. Example: an extension without a uri attribute becomes a
     * pass-through part, while one carrying the GUID does not.
     */
    private void collectExtParts(List<DocumentPart> list,
                                 ExtensionListBase extLst) {
        if (extLst == null) {
            return;
        }

        for (UnsupportedOuterXmlElementDataParser part : extLst.getExtensions()) {
            XmlAttribute attr = part.getDocument().getDocumentElement()
                    .getAttributes().get("uri");
            if (attr == null
                    || !"{CE6537A1-D6FC-4f65-9D91-7224C49458BB}"
                            .equals(attr.getValue())) {
                list.addItem((DocumentPart) part);
            }
        }
    }

    public final BooleanElementData getShowLeaderLines() {
        return showLeaderLines;
    }

    public final void setShowLeaderLines(BooleanElementData value) {
        showLeaderLines = value;
    }

    public final ShapePropertiesElementData getLeaderLines() {
        return leaderLines;
    }

    public final void setLeaderLines(ShapePropertiesElementData value) {
        leaderLines = value;
    }

    public final ShapePropertiesElementData getSpPr() {
        return spPr;
    }

    public final void setSpPr(ShapePropertiesElementData value) {
        spPr = value;
    }

    public final ManualLayoutContainer getLayout() {
        return layout;
    }

    public final void setLayout(ManualLayoutContainer value) {
        layout = value;
    }

    public final DataLabelFieldTableParser getDlblFieldTable() {
        return dlblFieldTable;
    }

    public final void setDlblFieldTable(DataLabelFieldTableParser value) {
        dlblFieldTable = value;
    }

    /**
     * Gets the c15:showDataLabelsRange element.
     */
    public final BooleanElementData getShowDataLabelsRange() {
        return showDataLabelsRange;
    }

    public final void setShowDataLabelsRange(BooleanElementData value) {
        showDataLabelsRange = value;
    }

    /**
     * Extension parts whose uri is not
     * "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}".
     */
    public final com.aspose.slides.Collections.Generic.List<DocumentPart> getExtParts() {
        return extParts;
    }

    public final void setExtParts(
            com.aspose.slides.Collections.Generic.List<DocumentPart> value) {
        extParts = value;
    }

    /**
     * Writes the GUID extension for a data-label format into extLst, with children in the order
     * spPr, showLeaderLines, stored leaderLines, showDataLabelsRange. It then appends copies of
     * extParts. Whenever it does not return early, extLst and extParts must be non-null, because
     * both are dereferenced.
     */
    public final void writeLabelFormatExt(IDataLabelFormat dlblFormat,
                                          ShapePropertiesElementData spPr,
                                          boolean showLeaderLines,
                                          DocumentPart[] extParts,
                                          ExtensionListBase extLst) {
        // Returns without touching extLst only when all five are absent: spPr, the callout flag,
        // leader lines, the cell-value flag and pass-through parts.
        if (spPr == null && !dlblFormat.getShowLabelAsDataCallout()
                && !showLeaderLines && !dlblFormat.getShowLabelValueFromCell()
                && (extParts.length == 0)) {
            return;
        }

        // Fetched or created before the content check. When only the callout flag or pass-through
        // parts caused the write, the list still gains a GUID extension with no children.
        DocumentPart ext = getOrCreateExt(extLst,
                "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}");

        // The extension's content is rebuilt only when at least one child element is to be
        // written.
        if (spPr != null || dlblFormat.getShowLabelValueFromCell()
                || showLeaderLines) {
            try {
                MemoryStream2 stream = new MemoryStream2();
                try {
                    RelationshipUriResolver writer = new RelationshipUriResolver(
                            stream, Encoding.getXmlEncoding());
                    try {
                        // Opens the c:ext root; the writeEndElement after the children closes it.
                        writer.addRelationship("c", "ext",
                                "http://schemas.openxmlformats.org/drawingml/2006/chart");

                        writer.setAttributeValue("uri",
                                "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}");
                        // Adds the c15 prefix declaration only when the writer does not already
                        // resolve that namespace; the same check follows for the a prefix.
                        if (writer
                                .resolveUri("http://schemas.microsoft.com/office/drawing/2012/chart") == null) {
                            writer.addMappedRelationship("xmlns", "c15", null,
                                    "http://schemas.microsoft.com/office/drawing/2012/chart");
                        }

                        if (writer
                                .resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
                            writer.addMappedRelationship("xmlns", "a", null,
                                    "http://schemas.openxmlformats.org/drawingml/2006/main");
                        }

                        if (spPr != null) {
                            spPr.writeXml("c15", writer, "spPr");
                        }

                        if (showLeaderLines) {
                            writeShowLeaderLines(writer);
                        }

                        // Taken from the leaderLines parsed by the constructor, not from a
                        // parameter, so it appears only when this object holds one.
                        if (getLeaderLines() != null) {
                            writeLeaderLines(writer);
                        }

                        if (dlblFormat.getShowLabelValueFromCell()) {
                            writeShowDataLabelsRange(writer);
                        }

                        writer.writeEndElement();
                        writer.flush();
                        // Rewinds to the start so load reads the whole serialized XML; without it
                        // load would start at the end of the written data.
                        stream.setPosition(0);
                        // Replaces the document of the found or created extension with the freshly
                        // written XML.
                        ext.getDocument().load(stream);
                    } finally {
                        writer.dispose();
                    }
                } finally {
                    stream.dispose();
                }
            } catch (RuntimeException ex) {
                CommonUtils.ignoreException(ex);
            }
        }

        if (extParts.length == 0) {
            return;
        }

        // Each pass-through part becomes a new extension made by the list factory, with its outer
        // XML copied as text.
        for (DocumentPart part : extParts) {
            extLst.getExtFactory().create().setOuterXml(part.getOuterXml());
        }
    }

    /**
     * Same flow as writeLabelFormatExt for a single data label, but with no callout condition and
     * no leader-line elements. When showLeaderLines is true, it writes the label's width and
     * height as c15:layout. The same non-null rules for extLst and extParts apply.
     */
    public final void writeDataLabelExt(IDataLabel dLbl,
                                        ShapePropertiesElementData spPr,
                                        boolean showLeaderLines,
                                        DocumentPart[] extParts,
                                        ExtensionListBase extLst) {
        // Returns without touching extLst only when spPr, the cell-value flag, showLeaderLines and
        // pass-through parts are all absent.
        if (spPr == null && !dLbl.getDataLabelFormat().getShowLabelValueFromCell()
                && !showLeaderLines && (extParts.length == 0)) {
            return;
        }

        DocumentPart ext = getOrCreateExt(extLst,
                "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}");

        if (dLbl.getDataLabelFormat().getShowLabelValueFromCell()
                || spPr != null || showLeaderLines) {
            try {
                MemoryStream2 stream = new MemoryStream2();
                try {
                    RelationshipUriResolver writer = new RelationshipUriResolver(
                            stream, Encoding.getXmlEncoding());
                    try {
                        writer.addRelationship("c", "ext",
                                "http://schemas.openxmlformats.org/drawingml/2006/chart");

                        if (writer
                                .resolveUri("http://schemas.microsoft.com/office/drawing/2012/chart") == null) {
                            writer.addMappedRelationship("xmlns", "c15", null,
                                    "http://schemas.microsoft.com/office/drawing/2012/chart");
                        }

                        writer.setAttributeValue("uri",
                                "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}");

                        if (spPr != null) {
                            spPr.writeXml("c15", writer, "spPr");
                        }

                        if (showLeaderLines) {
                            // Passes dLbl as the layout source, so its width and height become the
                            // c:w and c:h values.
                            writeLayout(writer, dLbl);
                        }

                        if (dLbl.getDataLabelFormat().getShowLabelValueFromCell()) {
                            writeShowDataLabelsRange(writer);
                        }

                        writer.writeEndElement();
                        writer.flush();
                        stream.setPosition(0);
                        ext.getDocument().load(stream);
                    } finally {
                        writer.dispose();
                    }
                } finally {
                    stream.dispose();
                }
            } catch (RuntimeException ex) {
                CommonUtils.ignoreException(ex);
            }
        }

        if (extParts.length == 0) {
            return;
        }

        for (DocumentPart part : extParts) {
            extLst.getExtFactory().create().setOuterXml(part.getOuterXml());
        }
    }

    /**
     * Writes c15:showLeaderLines with val 1. It is called only when the flag is true, so a false
     * value is never emitted.
     */
    private void writeShowLeaderLines(XmlWriter writer) {
        writer.addRelationship("c15", "showLeaderLines",
                "http://schemas.microsoft.com/office/drawing/2012/chart");

        writer.writeAttributeString("val", "1");
        writer.writeEndElement();
    }

    /**
     * Nests the stored shape properties as c:spPr inside c15:leaderLines. It requires
     * getLeaderLines() to be non-null, which the only caller checks first.
     */
    private void writeLeaderLines(RelationshipUriResolver writer) {
        writer.addRelationship("c15", "leaderLines",
                "http://schemas.microsoft.com/office/drawing/2012/chart");
        getLeaderLines().writeXml("c", writer, "spPr");
        writer.writeEndElement();
    }

    /// <summary>
    /// Write data label range flag element
    /// (c15:showDataLabelsRange)
    /// </summary>
    private void writeShowDataLabelsRange(XmlWriter writer) {
        writer.addRelationship("c15", "showDataLabelsRange",
                "http://schemas.microsoft.com/office/drawing/2012/chart");

        // The value is always 1 because the method runs only when the cell-value flag is set.
        writer.writeAttributeString("val", "1");

        writer.writeEndElement();
    }

    /// <summary>
    /// Write data label range layout size (c15:layout > c:manualLayout): w, h
    /// </summary>
    private void writeLayout(XmlWriter writer, ILayoutable objLayout) {
        // Builds c15:layout > c:manualLayout > c:w, c:h, each opened by addRelationship and closed
        // by a matching writeEndElement.
        writer.addRelationship("c15", "layout",
                "http://schemas.microsoft.com/office/drawing/2012/chart");
        writer.addRelationship("c", "manualLayout",
                "http://schemas.openxmlformats.org/drawingml/2006/chart");
        writer.addRelationship("c", "w",
                "http://schemas.openxmlformats.org/drawingml/2006/chart");
        // The invariant format keeps '.' as the decimal separator whatever the locale, so a width
        // of 0.5 is written as val="0.5".
        writer.writeAttributeString("val", SingleHelper.toStringWith(objLayout.getWidth(),
                DefaultFormat.getInvariant()));
        writer.writeEndElement();

        writer.addRelationship("c", "h",
                "http://schemas.openxmlformats.org/drawingml/2006/chart");
        writer.writeAttributeString("val", SingleHelper.toStringWith(objLayout.getHeight(),
                DefaultFormat.getInvariant()));
        writer.writeEndElement();
        // These two calls close c:manualLayout and then c15:layout, balancing the opens above.
        writer.writeEndElement();
        writer.writeEndElement();
    }

    /**
     * Searches by the fixed GUID and returns any match; the uri argument is used only when a new
     * extension is built. The new one is an empty c:ext declaring the c, c15 and a namespaces,
     * made through the list's factory.
     */
    public final DocumentPart getOrCreateExt(ExtensionListBase extLst,
                                             String uri) {
        DocumentPart ext = findExt(extLst);

        if (ext == null) {
            ext = (DocumentPart) extLst.getExtFactory().create();
            ext.setOuterXml(StringUtil.format(
                    "<c:ext xmlns:c =\"{0}\" uri=\"{1}\" xmlns:c15=\"{2}\" xmlns:a=\"{3}\"></c:ext>",
                    "http://schemas.openxmlformats.org/drawingml/2006/chart",
                    uri,
                    "http://schemas.microsoft.com/office/drawing/2012/chart",
                    "http://schemas.openxmlformats.org/drawingml/2006/main"));
        }

        return ext;
    }

    /**
     * Returns the first extension whose root uri attribute equals the GUID, or null for a null
     * list or no match. A later extension with the same uri is never returned.
     */
    private DocumentPart findExt(ExtensionListBase extLst) {
        if (extLst == null) {
            return null;
        }

        for (UnsupportedOuterXmlElementDataParser part : extLst.getExtensions()) {
            XmlAttribute attr = part.getDocument().getDocumentElement()
                    .getAttributes().get("uri");
            if (attr != null && "{CE6537A1-D6FC-4f65-9D91-7224C49458BB}"
                    .equals(attr.getValue())) {
                return (DocumentPart) part;
            }
        }

        return null;
    }

    /**
     * True for null or for a root with no child nodes, for example the empty c:ext freshly built
     * by getOrCreateExt.
     */
    public final boolean isEmptyExt(DocumentPart ext) {
        if (ext == null || ext.getDocument().getDocumentElement().getChildNodes()
                .getCount() == 0) {
            return true;
        }

        return false;
    }

    /**
     * Null when the source list had no GUID extension or was itself null.
     */
    public final DocumentPart getExtPart() {
        return extPart;
    }

}
