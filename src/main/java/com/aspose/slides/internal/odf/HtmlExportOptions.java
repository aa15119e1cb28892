/*
 * Holds eight options (css, thicket, longFileNames, vml, allowPng, targetScreenSize, dpi,
 * codePage) for one XML element, and reads them from markup and writes them back. readContent
 * takes every option from the element's attributes through readAttributes, then passes over any
 * child elements without using them. setDefaults supplies the values that writeXml treats as
 * implied, so only options that differ from those defaults are written as attributes. The nested
 * Visitor and OptionBase types extend ConversionBase for code that works on these options.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.collections.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HtmlExportOptions extends ElementBase {
    private boolean cssEnabled;
    private boolean thicketEnabled;
    private boolean longFileNamesEnabled;
    private boolean vmlEnabled;
    private boolean allowPng;
    /**
     * Holds the int that ScreenSizeUtil.parse produces; ScreenSizeUtil.format turns it back into
     * text when writing.
     */
    private int targetScreenSize;
    /**
     * dpi and codePage are longs so they can carry unsigned 32-bit values from 0 to 4294967295.
     */
    private long dpi;
    private long codePage;

    /**
     * Serves as the default in setDefaults and as the comparison in writeXml, so a size equal to
     * the parsed "800x600" is never written out.
     */
    public static final int defaultScreenSize = ScreenSizeUtil.parse("800x600");

    /**
     * Each name's position is the case number used in readAttributes, so reordering or inserting
     * names changes which field an attribute sets.
     */
    private static final NameIndex attributeKeys = new NameIndex(
            "css", "thicket", "longFileNames", "vml", "allowPng", "targetScreenSize", "dpi", "codePage"
    );

    @Override
    protected void readContent(XmlReader reader) {
        final String elementName = reader.getLocalName();

        // Attributes are read first, and readAttributes leaves the reader back on the element, so
        // the empty-element check below applies to the element itself.
        readAttributes(reader);

        if (reader.isEmptyElement())
            return;

        boolean skipReading = false;
        // node type 15 is an end element, 1 is an element
        while ((skipReading && !reader.read() || reader.canRead())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipReading = false;

            // No name has a case here, so every child element is skipped, even one named like an
            // attribute key, and skipReading is set so the loop condition calls read.
            if (reader.getNodeType() == 1) {
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipReading = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are ignored rather than matched against the keys.
            if ("xmlns".equals(reader.getPrefix()))
                continue;

            boolean recognized = true;
            // The first lookup uses the attribute's full name as written.
            switch (attributeKeys.indexOf(reader.getName())) {
                case 0:
                    cssEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 1:
                    thicketEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 2:
                    longFileNamesEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 3:
                    vmlEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 4:
                    allowPng = XmlNumberConverter.toBoolean(reader.getValue());
                    break;
                case 5:
                    targetScreenSize = ScreenSizeUtil.parse(reader.getValue());
                    break;
                case 6:
                    // Masking keeps the low 32 bits as an unsigned value, so an int of -1 becomes
                    // 4294967295 instead of a negative long.
                    dpi = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                case 7:
                    codePage = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                    break;
                default:
                    recognized = false;
                    break;
            }

            // retry the lookup with the resolved attribute name
            if (!recognized) {
                // A name with no match gets a second lookup through resolveName; a name that still
                // matches nothing is ignored without error.
                switch (attributeKeys.indexOf(resolveName(reader))) {
                    case 0:
                        cssEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 1:
                        thicketEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 2:
                        longFileNamesEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 3:
                        vmlEnabled = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 4:
                        allowPng = XmlNumberConverter.toBoolean(reader.getValue());
                        break;
                    case 5:
                        targetScreenSize = ScreenSizeUtil.parse(reader.getValue());
                        break;
                    case 6:
                        dpi = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                    case 7:
                        codePage = XmlNumberConverter.toUInt32(reader.getValue()) & 0xffffffffL;
                        break;
                }
            }
        }

        reader.moveToElement();
    }

    public HtmlExportOptions(XmlReader reader) {
        readFrom(reader);
    }

    public HtmlExportOptions() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        cssEnabled = true;
        thicketEnabled = true;
        longFileNamesEnabled = true;
        vmlEnabled = false;
        allowPng = false;
        targetScreenSize = defaultScreenSize;
        dpi = 96;
        // 4294967295 is the largest unsigned 32-bit value; writeXml omits codePage while it holds
        // this value.
        codePage = 4294967295L;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String elementName, RelationshipUriResolver resolver, String namespaceUri) {
        resolver.addRelationship(elementName, namespaceUri, null);

        // Because css, thicket and longFileNames default to true, each is written only when false
        // and so always as "0"; vml and allowPng default to false and are written only as "1".
        if (!cssEnabled)
            resolver.setAttributeValue("css", cssEnabled ? "1" : "0");

        if (!thicketEnabled)
            resolver.setAttributeValue("thicket", thicketEnabled ? "1" : "0");

        if (!longFileNamesEnabled)
            resolver.setAttributeValue("longFileNames", longFileNamesEnabled ? "1" : "0");

        if (vmlEnabled)
            resolver.setAttributeValue("vml", vmlEnabled ? "1" : "0");

        if (allowPng)
            resolver.setAttributeValue("allowPng", allowPng ? "1" : "0");

        // The numeric options are likewise written only when they differ from their setDefaults
        // values.
        if (targetScreenSize != defaultScreenSize)
            resolver.setAttributeValue("targetScreenSize", ScreenSizeUtil.format(targetScreenSize));

        if (dpi != 96)
            resolver.setAttributeValue("dpi", XmlNumberConverter.toXmlString(dpi));

        if (codePage != 4294967295L)
            resolver.setAttributeValue("codePage", XmlNumberConverter.toXmlString(codePage));

        // All attributes have to be set before this call closes the element.
        resolver.endElement();
    }

    /**
     * Subclasses supply visit to handle an HtmlExportOptions instance.
     */
    public static abstract class Visitor extends ConversionBase {
        public abstract void visit(HtmlExportOptions options);
    }

    public static abstract class OptionBase extends ConversionBase {
    }
}
