/*
 * Reads and writes the chart extension, keyed by EXTENSION_KEY in an extension list, that links
 * data labels to a cell range and caches the cell texts. readDataLabelRange finds the stored part,
 * re-parses the inner XML of its root and builds a DataLabelsRangeElement from the first element
 * found. writeDataLabelRange always calls clearPartByUri for that key first. Only when the default
 * label format shows values from cells does it build a new c:ext element in memory, with
 * writeRangeCache filling the cache, and load it into a part made by the list's factory. Both
 * methods swallow runtime exceptions, so a failure gives null or no new document rather than an
 * error.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.IDataLabelCollection;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.io.StringReader;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlTextReader;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;

public class DataLabelRangeExtensions extends XmlPartHelper {
    private static final String NS_CHART = "http://schemas.openxmlformats.org/drawingml/2006/chart";

    private static final String NS_DLBL_RANGE = "http://schemas.microsoft.com/office/drawing/2012/chart";

    private static final String EXTENSION_KEY = "{02D57815-91ED-43cb-92C2-25804820EDAC}";

    /**
     * Returns null when no part carries EXTENSION_KEY, when the root's inner XML has no element,
     * or when reading throws a runtime exception. Only the first element of that inner XML is
     * parsed, and the reader is disposed before the string reader it wraps.
     */
    public static DataLabelsRangeElement readDataLabelRange(ExtensionListBase extensionList) {
        DocumentPart part = findPartByUri(extensionList, EXTENSION_KEY);
        if (part == null) {
            return null;
        }
        try {
            StringReader stringReader = new StringReader(part.getDocument().getDocumentElement().getInnerXml());
            try {
                XmlTextReader reader = new XmlTextReader(stringReader);
                try {
                    reader.setNamespaces(true);
                    // advance to the first element (node type 1)
                    while (!reader.isEof() && reader.getNodeType() != 1) {
                        reader.read();
                    }

                    // If the fragment holds only text or nothing, the loop stops at EOF and the
                    // method falls through to return null.
                    if (!reader.isEof()) {
                        return new DataLabelsRangeElement(reader);
                    }
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            } finally {
                if (stringReader != null) {
                    stringReader.dispose();
                }
            }
        } catch (RuntimeException x) {
            CommonUtils.ignoreException(x);
        }
        return null;
    }

    /**
     * Clearing before the check means that turning off show-value-from-cell drops a range written
     * earlier instead of leaving a stale one behind.
     */
    public static void writeDataLabelRange(ExtensionListBase extensionList, IDataLabelCollection labels, String rangeRef, List<String> cachedLabelValues) {
        clearPartByUri(extensionList, EXTENSION_KEY);
        if (!(labels.getDefaultDataLabelFormat().getShowLabelValueFromCell())) {
            return;
        }

        try {
            MemoryStream memoryStream = new MemoryStream();
            try {
                XmlTextWriter textWriter = new XmlTextWriter(memoryStream, Encoding.getUtf8());
                try {
                    // The part comes from the list's factory; for OfficeArtExtensionList that
                    // factory appends a new extension to the list before returning it.
                    DocumentPart part = (DocumentPart) extensionList.getFactory().create();

                    // <c:ext xmlns:c15="..." uri="...">
                    textWriter.writeStartElement("c", "ext", NS_CHART);
                    // The c15 namespace is declared on c:ext itself, so the children written below
                    // can use the c15 prefix inside this standalone fragment.
                    textWriter.writeAttributeString("xmlns:c15", NS_DLBL_RANGE);
                    textWriter.writeAttributeString("uri", EXTENSION_KEY);

                    // <c15:datalabelsRange>
                    textWriter.writeStartElement("c15", "datalabelsRange", NS_DLBL_RANGE);

                    // <c15:f>
                    textWriter.writeStartElement("c15", "f", NS_DLBL_RANGE);
                    textWriter.writeString(rangeRef);
                    textWriter.writeEndElement();

                    writeRangeCache(textWriter, cachedLabelValues);

                    // </c15:datalabelsRange>
                    textWriter.writeEndElement();

                    // </c:ext>
                    textWriter.writeEndElement();

                    // Flushing and then rewinding to position 0 are both needed: without the
                    // rewind, load would start at the end of the stream and find no content.
                    textWriter.flush();
                    memoryStream.setPosition(0L);

                    part.setDocument(new XmlDocument());
                    // A null resolver stops load from resolving external resources referenced by
                    // the generated XML.
                    part.getDocument().setXmlResolver(null);
                    part.getDocument().load(memoryStream);
                } finally {
                    if (textWriter != null) {
                        textWriter.dispose();
                    }
                }
            } finally {
                if (memoryStream != null) {
                    memoryStream.dispose();
                }
            }
        } catch (RuntimeException x) {
            CommonUtils.ignoreException(x);
        }
    }

    /**
     * Writes ptCount as the full list size, then one c:pt for each non-empty value, with idx set
     * to that value's position in the list, so gaps keep their indices. For example, ["A", "",
     * "C"] gives ptCount 3 and points only at idx 0 and 2.
     */
    private static void writeRangeCache(XmlTextWriter textWriter, List<String> cachedLabelValues) {
        // <c15:dlblRangeCache>
        textWriter.writeStartElement("c15", "dlblRangeCache", NS_DLBL_RANGE);

        // <c:ptCount>
        textWriter.writeStartElement("c", "ptCount", NS_CHART);
        textWriter.writeAttributeString("val", null, XmlNumberConverter.toXmlString(cachedLabelValues.size()));
        textWriter.writeEndElement();

        // <c:pt>
        for (int i = 0; i < cachedLabelValues.size(); i++) {
            // Null and empty entries produce no c:pt, but they still count toward ptCount.
            if (StringUtil.isNullOrEmpty(cachedLabelValues.get_Item(i))) {
                continue;
            }
            textWriter.writeStartElement("c", "pt", NS_CHART);
            textWriter.writeAttributeString("idx", null, XmlNumberConverter.toXmlString(i));

            // <c:v>
            textWriter.writeStartElement("c", "v", NS_CHART);
            textWriter.writeString(cachedLabelValues.get_Item(i));
            textWriter.writeEndElement();

            // </c:pt>
            textWriter.writeEndElement();
        }

        // </c15:dlblRangeCache>
        textWriter.writeEndElement();
    }
}
