/*
 * Reads and writes four presentation-level settings that are stored as ext entries in an
 * ExtensionListBase, each picked out by the uri attribute on the entry's root element. Each read
 * method scans the list for the first entry whose uri equals its constant. It hands that entry's
 * XmlDocument to a private parser, which reads the root's outer XML again with an XmlTextReader,
 * moves forward to the named child and builds a typed value object from it. Each write method
 * finds or creates the entry through getOrCreateExtension, writes a new ext wrapper with one child
 * carrying a val attribute into memory, and loads that into the entry's document. Runtime failures
 * inside parsing and writing are ignored, and a failed parse yields null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.TextReader;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.ms.System.IntegerUtil;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlAttribute;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlTextReader;
import com.aspose.slides.ms.System.Xml.XmlTextWriter;

/**
 * All members are static, so the class keeps no per-instance state, and the URI and namespace
 * strings are the only data its methods share.
 */
public class PresentationExtensions {
    // Extension URIs used in PowerPoint
    private static String DISCARD_IMAGE_EDIT_URI = "{E76CE94A-603C-4142-B9EB-6D1370010A27}";
    /**
     * Each URI constant is both the key compared with an entry's uri attribute and the uri written
     * into new entries, so a read method finds what the matching write method stored.
     */
    private static String DEFAULT_IMAGE_DPI_URI = "{D31A062A-798A-4329-ABDD-BBA856620510}";
    private static String CHART_TRACKING_URI = "{FD5EFAAD-0ECE-453E-9831-46B23BE46B34}";
    private static String READONLY_RECOMMENDED_URI = "{1BD7E111-0CB8-44D6-8891-C1BB2F81B7CC}";

    
    /**
     * Returns null when the list is null, when no root element has a uri equal to
     * DISCARD_IMAGE_EDIT_URI, or when parsing fails; if several entries match, only the first in
     * iteration order is used.
     */
    public static BooleanValueElement readDiscardImageEdit(ExtensionListBase extensionList)
    {
        if (extensionList != null)
        {
            for (UnsupportedOuterXmlElementDataParser extElement : extensionList.getExtensions())
            {
                // The uri is taken from the root element of each entry's document, which is the
                // ext wrapper itself, not its child.
                XmlAttribute uriAttr = extElement.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
                // A root with no uri attribute is passed over rather than causing a failure.
                if (uriAttr != null && StringExtensions.sameOrEqual(uriAttr.getValue(), DISCARD_IMAGE_EDIT_URI))
                {
                    return parseDiscardImageEdit(extElement.getDocument());
                }
            }
        }

        return null;
    }
    
    
    /**
     * Same lookup as readDiscardImageEdit, keyed on DEFAULT_IMAGE_DPI_URI; null covers a null
     * list, no match or a failed parse.
     */
    public static UnsignedValueElement2 readDefaultImageDpi(ExtensionListBase extensionList)
    {
        if (extensionList != null)
        {
            for (UnsupportedOuterXmlElementDataParser extElement : extensionList.getExtensions())
            {
                XmlAttribute uriAttr = extElement.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
                if (uriAttr != null && StringExtensions.sameOrEqual(uriAttr.getValue(), DEFAULT_IMAGE_DPI_URI))
                {
                    return parseDefaultImageDpi(extElement.getDocument());
                }
            }
        }

        return null;
    }
    
    
    /**
     * Same lookup, keyed on CHART_TRACKING_URI; the first matching entry wins.
     */
    public static BooleanValElement readChartTrackingRefBased(ExtensionListBase extensionList)
    {
        if (extensionList != null)
        {
            for (UnsupportedOuterXmlElementDataParser extElement : extensionList.getExtensions())
            {
                XmlAttribute uriAttr = extElement.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
                if (uriAttr != null && StringExtensions.sameOrEqual(uriAttr.getValue(), CHART_TRACKING_URI))
                {
                    return parseChartTrackingRefBased(extElement.getDocument());
                }
            }
        }

        return null;
    }
    
    
    /**
     * Same lookup, keyed on READONLY_RECOMMENDED_URI; the first matching entry wins.
     */
    public static ValFlagElementData readReadonlyRecommended(ExtensionListBase extensionList)
    {
        if (extensionList != null)
        {
            for (UnsupportedOuterXmlElementDataParser extElement : extensionList.getExtensions())
            {
                XmlAttribute uriAttr = extElement.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
                if (uriAttr != null && StringExtensions.sameOrEqual(uriAttr.getValue(), READONLY_RECOMMENDED_URI))
                {
                    return parseReadonlyRecommended(extElement.getDocument());
                }
            }
        }

        return null;
    }

    //region Parsing Helpers

    private static BooleanValueElement parseDiscardImageEdit(XmlDocument document)
    {
        // The value classes are built from an XmlReader, so the root element is turned back into
        // markup text and read again as a stream.
        try
        {
            if (document == null)
                return null;

            // The TextReader wraps the serialized string; it and the XmlTextReader are each
            // disposed in their own finally block, inner one first, on every exit path.
            TextReader stringReader = new TextReader(document.getDocumentElement()
                .getOuterXml());
            try
            {
                XmlTextReader reader = new XmlTextReader(stringReader);
                try
                {
                    // Clearing the resolver keeps the reader from resolving external resources
                    // referenced in the markup.
                    reader.setXmlResolver(null);
                    // Trace for an ext root holding one discardImageEditData child: the first read
                    // lands on the root, local name ext, so the loop repeats, and the second read
                    // lands on the child and stops. The EOF test before each read turns a missing
                    // element into null instead of an endless loop. Only the local name is
                    // compared, so any prefix or namespace matches.
                    do
                    {
                        if (reader.isEOF())
                            return null;
                        reader.read();
                    } while (!"discardImageEditData".equals(reader.getLocalName()));

                    // The reader is left on the matched element, which is where the constructor
                    // starts reading.
                    return new BooleanValueElement(reader);
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally
            {
                if (stringReader != null)
                    stringReader.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            // A runtime failure from malformed markup or from the constructor is reported as null,
            // the same result as a missing element, so callers cannot tell the two apart.
            CommonUtils.ignoreException(ex);
            return null;
        }
    }
    
    /**
     * Same steps as parseDiscardImageEdit, stopping at the first element whose local name is
     * defaultImageDpi.
     */
    private static UnsignedValueElement2 parseDefaultImageDpi(XmlDocument document)
    {
        try
        {
            if (document == null)
                return null;

            TextReader stringReader = new TextReader(document.getDocumentElement()
                .getOuterXml());
            try
            {
                XmlTextReader reader = new XmlTextReader(stringReader);
                try
                {
                    reader.setXmlResolver(null);
                    do
                    {
                        if (reader.isEOF())
                            return null;
                        reader.read();
                    } while (!"defaultImageDpi".equals(reader.getLocalName()));

                    // The reader stands on defaultImageDpi when the constructor takes it.
                    return new UnsignedValueElement2(reader);
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally
            {
                if (stringReader != null)
                    stringReader.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
            return null;
        }
    }
    
    /**
     * Same steps as parseDiscardImageEdit, stopping at the first element whose local name is
     * chartTrackingRefBased.
     */
    private static BooleanValElement parseChartTrackingRefBased(XmlDocument document)
    {
        try
        {
            if (document == null)
                return null;

            TextReader stringReader = new TextReader(document.getDocumentElement()
                .getOuterXml());
            try
            {
                XmlTextReader reader = new XmlTextReader(stringReader);
                try
                {
                    reader.setXmlResolver(null);
                    do
                    {
                        if (reader.isEOF())
                            return null;
                        reader.read();
                    } while (!"chartTrackingRefBased".equals(reader.getLocalName()));

                    return new BooleanValElement(reader);
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally
            {
                if (stringReader != null)
                    stringReader.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
            return null;
        }
    }
    
    /**
     * Same steps as parseDiscardImageEdit, stopping at the first element whose local name is
     * readonlyRecommended.
     */
    private static ValFlagElementData parseReadonlyRecommended(XmlDocument document)
    {
        try
        {
            if (document == null)
                return null;

            TextReader stringReader = new TextReader(document.getDocumentElement()
                .getOuterXml());
            try
            {
                XmlTextReader reader = new XmlTextReader(stringReader);
                try
                {
                    reader.setXmlResolver(null);
                    do
                    {
                        if (reader.isEOF())
                            return null;
                        reader.read();
                    } while (!"readonlyRecommended".equals(reader.getLocalName()));

                    return new ValFlagElementData(reader);
                }
                finally
                {
                    if (reader != null)
                        reader.dispose();
                }
            }
            finally
            {
                if (stringReader != null)
                    stringReader.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
            return null;
        }
    }

    //endregion

    //region Writing Extensions

    
    public static void writeDiscardImageEdit(ExtensionListBase extensionList, boolean value)
    {
        // An entry that already has this uri is reused, so repeated writes replace its content
        // rather than adding a second entry. This call runs outside the try, so its failures are
        // not swallowed here.
        ExtensionElementData extension = getOrCreateExtension(extensionList, DISCARD_IMAGE_EDIT_URI);

        try
        {
            // The markup is built in memory first and then loaded into the entry's document in one
            // step.
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                XmlTextWriter writer = new XmlTextWriter(stream,
                    Encoding.getDefaultEncoding());
                try
                {
                    // Outer p:ext element
                    writer.writeStartElement("p", "ext", PML_NAMESPACE);
                    writer.writeAttributeString("uri", DISCARD_IMAGE_EDIT_URI);

                    // p14:discardImageEditData val="1" or "0"
                    writer.writeStartElement("p14", "discardImageEditData", PresentationExtensions.P14_NAMESPACE);
                    // true gives val="1" and false gives val="0"; the child is written in both
                    // cases, so a later read finds an element instead of returning null.
                    writer.writeAttributeString("val", value ? "1" : "0");
                    writer.writeEndElement();

                    // Closes the ext wrapper, which must be the document root because the read
                    // methods look for uri on the root.
                    writer.writeEndElement();

                    // Flush moves buffered output into the stream, and the rewind to 0 lets load
                    // read from the first byte; without it, load would start at the end and see
                    // nothing.
                    writer.flush();
                    stream.setPosition(0);

                    // An entry may arrive with no document, so one is created, with no resolver
                    // set, before loading.
                    if (extension.getDocument() == null)
                    {
                        extension.setDocument(new XmlDocument());
                        extension.getDocument().setXmlResolver(null);
                    }

                    extension.getDocument().load(stream);
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            // Writer and load failures are dropped, so the caller gets no sign that the value was
            // not stored.
            CommonUtils.ignoreException(ex);
        }
    }
    
    public static void writeDefaultImageDpi(ExtensionListBase extensionList, long dpi)
    {
        // Same sequence as writeDiscardImageEdit; here the child is p14:defaultImageDpi and its
        // val is the dpi.
        ExtensionElementData extension = getOrCreateExtension(extensionList, DEFAULT_IMAGE_DPI_URI);

        try
        {
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                XmlTextWriter writer = new XmlTextWriter(stream,
                    Encoding.getDefaultEncoding());
                try
                {
                    // Outer p:ext element
                    writer.writeStartElement("p", "ext", PML_NAMESPACE);
                    writer.writeAttributeString("uri", DEFAULT_IMAGE_DPI_URI);

                    // p14:defaultImageDpi val="<dpi>"
                    writer.writeStartElement("p14", "defaultImageDpi", P14_NAMESPACE);
                    // The long is turned into attribute text by IntegerUtil.format.
                    writer.writeAttributeString("val", IntegerUtil.format(dpi));
                    writer.writeEndElement();

                    writer.writeEndElement();

                    writer.flush();
                    stream.setPosition(0);

                    if (extension.getDocument() == null)
                    {
                        extension.setDocument(new XmlDocument());
                        extension.getDocument().setXmlResolver(null);
                    }

                    extension.getDocument().load(stream);
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
        }
    }
    
    public static void writeChartTrackingRefBased(ExtensionListBase extensionList, boolean value)
    {
        // Same sequence as writeDiscardImageEdit, but the child element is in the p15 namespace.
        ExtensionElementData extension = getOrCreateExtension(extensionList, CHART_TRACKING_URI);

        try
        {
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                XmlTextWriter writer = new XmlTextWriter(stream,
                    Encoding.getDefaultEncoding());
                try
                {
                    // Outer p:ext element
                    writer.writeStartElement("p", "ext", PML_NAMESPACE);
                    writer.writeAttributeString("uri", CHART_TRACKING_URI);

                    // p15:chartTrackingRefBased val="1" or "0"
                    writer.writeStartElement("p15", "chartTrackingRefBased", P15_NAMESPACE);
                    // As with the other flags, true is written as "1" and false as "0".
                    writer.writeAttributeString("val", value ? "1" : "0");
                    writer.writeEndElement();

                    writer.writeEndElement();

                    writer.flush();
                    stream.setPosition(0);

                    if (extension.getDocument() == null)
                    {
                        extension.setDocument(new XmlDocument());
                        extension.getDocument().setXmlResolver(null);
                    }

                    extension.getDocument().load(stream);
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
        }
    }
    
    public static void writeReadonlyRecommended(ExtensionListBase extensionList, boolean value)
    {
        // Same sequence as writeDiscardImageEdit, but the child element is in the p1710 namespace.
        ExtensionElementData extension = getOrCreateExtension(extensionList, READONLY_RECOMMENDED_URI);

        try
        {
            MemoryStream2 stream = new MemoryStream2();
            try
            {
                XmlTextWriter writer = new XmlTextWriter(stream,
                    Encoding.getDefaultEncoding());
                try
                {
                    // Outer p:ext element
                    writer.writeStartElement("p", "ext", PML_NAMESPACE);
                    writer.writeAttributeString("uri", READONLY_RECOMMENDED_URI);

                    // p1710:readonlyRecommended val="1" or "0"
                    writer.writeStartElement("p1710", "readonlyRecommended", P1710_NAMESPACE);
                    writer.writeAttributeString("val", value ? "1" : "0");
                    writer.writeEndElement();

                    writer.writeEndElement();

                    writer.flush();
                    // Rewind before load so the document is parsed from the start of the buffer.
                    stream.setPosition(0);

                    if (extension.getDocument() == null)
                    {
                        extension.setDocument(new XmlDocument());
                        extension.getDocument().setXmlResolver(null);
                    }

                    extension.getDocument().load(stream);
                }
                finally
                {
                    if (writer != null)
                        writer.dispose();
                }
            }
            finally
            {
                if (stream != null)
                    stream.dispose();
            }
        }
        catch (RuntimeException ex)
        {
            CommonUtils.ignoreException(ex);
        }
    }

    //endregion

    //region Common Helpers

    private static ExtensionElementData getOrCreateExtension(ExtensionListBase extensionList, String uri)
    {
        // On a miss the factory is taken from extensionList, so the write methods require a
        // non-null list.
        ExtensionElementData extension = findExtension(extensionList, uri);
        if (extension == null)
            extension = (ExtensionElementData) (extensionList.getExtensionFactory().create());

        return extension;
    }

    /**
     * Uses the same uri match as the read methods but returns the entry itself; a matching entry
     * must be an ExtensionElementData for the cast to succeed.
     */
    private static ExtensionElementData findExtension(ExtensionListBase extensionList, String uri)
    {
        if (extensionList == null)
            return null;

        for (UnsupportedOuterXmlElementDataParser extElement : extensionList.getExtensions())
        {
            XmlAttribute uriAttr = extElement.getDocument().getDocumentElement().getAttributes().getNamedItem("uri");
            if (uriAttr != null && StringExtensions.sameOrEqual(uriAttr.getValue(), uri))
            {
                return (ExtensionElementData) extElement;
            }
        }

        return null;
    }

    //endregion

    // Presentation XML namespaces
    private static String PML_NAMESPACE = "http://schemas.openxmlformats.org/presentationml/2006/main";
    /**
     * These namespaces are used only when writing: the presentation one for the ext wrapper and
     * the others for its child. The parsers compare local names only and never check them.
     */
    private static String P14_NAMESPACE = "http://schemas.microsoft.com/office/powerpoint/2010/main";
    private static String P15_NAMESPACE = "http://schemas.microsoft.com/office/powerpoint/2012/main";
    private static String P1710_NAMESPACE = "http://schemas.microsoft.com/office/powerpoint/2017/10/main";
}
