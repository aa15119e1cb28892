/*
 * Reads a legend element's seven attributes from an XmlReader into fields and writes them back
 * through a RelationshipUriResolver. Position, alignment and expansion are stored as ints through
 * their converters' parse and format methods. The aspect ratio is a double read with
 * parseDoubleValue and written with XmlNumberConverter. The coordinates and style name stay raw
 * text. Child elements are skipped. setDefaults marks each numeric field as unset, with 0 or NaN.
 * writeXml leaves out any attribute that is still unset or null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class LegendElement extends ElementBase {
    /**
     * Holds the code from LegendPositionConverter, where 0 means unset. A value that parses to 0
     * is therefore not written back.
     */
    private int legendPosition;

    private int legendAlign;

    /**
     * Keeps the svg:x text as read. It is null when absent.
     */
    private String x;

    private String y;

    private int legendExpansion;

    /**
     * Uses NaN to mean absent. Any parsed number, 0 included, counts as present and is written.
     */
    private double legendExpansionAspectRatio;

    private String styleName;

    public abstract static class SetDelegate extends ConversionBase {
    }

    public abstract static class AddDelegate extends ConversionBase {
    }

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        // Becomes true after reader.skip(), which has already moved to the next node. Without it,
        // advance would run again and skip one node too many.
        boolean skipRead = false;
        // node type 15 is the end of an element, 1 the start of one
        while ((skipRead || reader.advance())
                && ((reader.getNodeType() != 15) || !StringExtensions.isSameName(reader.getName(),
                        parentName))) {
            skipRead = false;
            if (reader.getNodeType() == 1) {
                // No child names have a case, so each child element is skipped with its whole
                // subtree.
                switch (((int) (legendAttributes.indexOf(reader.getName())))) {
                    default:
                    {
                        reader.skip();
                        skipRead = true;
                    }
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not legend attributes.
            if ("xmlns".equals(reader.getAttributePrefix())) {
                continue;
            }
            boolean matched = true;
            // The case numbers follow legendAttributes: 0 position, 1 align, 2 x, 3 y, 4
            // expansion, 5 aspect ratio, 6 style name. A repeated attribute overwrites the value
            // already stored.
            switch (((int) (legendAttributes.indexOf(reader.getAttributeName())))) {
                case 0: {
                    legendPosition = LegendPositionConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 1: {
                    legendAlign = LegendAlignConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 2: {
                    x = reader.getAttributeValue();
                    break;
                }
                case 3: {
                    y = reader.getAttributeValue();
                    break;
                }
                case 4: {
                    legendExpansion = LegendExpansionConverter.parse(reader.getAttributeValue());
                    break;
                }
                case 5: {
                    legendExpansionAspectRatio = parseDoubleValue(reader.getAttributeValue());
                    break;
                }
                case 6: {
                    styleName = reader.getAttributeValue();
                    break;
                }
                default: {
                    matched = false;
                    break;
                }
            }
            if (!matched) {
                // This is a fallback lookup on the name returned by resolveName, with the same
                // case numbers. Attributes that match neither lookup are ignored.
                switch (((int) (legendAttributes.indexOf(resolveName(reader))))) {
                    case 0: {
                        legendPosition = LegendPositionConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 1: {
                        legendAlign = LegendAlignConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 2: {
                        x = reader.getAttributeValue();
                        break;
                    }
                    case 3: {
                        y = reader.getAttributeValue();
                        break;
                    }
                    case 4: {
                        legendExpansion = LegendExpansionConverter.parse(reader.getAttributeValue());
                        break;
                    }
                    case 5: {
                        legendExpansionAspectRatio = parseDoubleValue(reader.getAttributeValue());
                        break;
                    }
                    case 6: {
                        styleName = reader.getAttributeValue();
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        // Returns the reader from the attributes to the element, so readContent's isEmptyElement
        // check tests the element itself.
        reader.moveToElement();
    }

    public LegendElement(XmlReader reader) {
        readFrom(reader);
    }

    public LegendElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        legendPosition = ((int) (0));
        legendAlign = ((int) (0));
        legendExpansion = ((int) (0));
        // NaN marks the ratio as unset so that a real 0 can still be kept. writeXml must test it
        // with isNaN because NaN never compares equal to itself.
        legendExpansionAspectRatio = java.lang.Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNamespace, RelationshipUriResolver output, String name) {
        output.addRelationship(xmlNamespace, name, null);
        // Skipped when the code is 0, the same unset marker that setDefaults uses. The same holds
        // for align and expansion below.
        if (legendPosition != ((int) (0))) {
            output.setAttributeValue("chart:legend-position", LegendPositionConverter.format(legendPosition));
        }
        if (legendAlign != ((int) (0))) {
            output.setAttributeValue("chart:legend-align", LegendAlignConverter.format(legendAlign));
        }
        if (x != null) {
            output.setAttributeValue("svg:x", x);
        }
        if (y != null) {
            output.setAttributeValue("svg:y", y);
        }
        if (legendExpansion != ((int) (0))) {
            output.setAttributeValue("style:legend-expansion", LegendExpansionConverter.format(legendExpansion));
        }
        // A ratio of 1.5 is written. The NaN default, from setDefaults or from a document without
        // this attribute, is omitted.
        if (!DoubleHelper.isNaN(legendExpansionAspectRatio)) {
            output.setAttributeValue("style:legend-expansion-aspect-ratio",
                    XmlNumberConverter.formatDouble(legendExpansionAspectRatio));
        }
        if (styleName != null) {
            output.setAttributeValue("chart:style-name", styleName);
        }
        // Closes the element after all set attributes have been written. No child content is
        // produced.
        output.endElement();
    }

    private static final NameIndex legendAttributes = new NameIndex("chart:legend-position", "chart:legend-align",
            "svg:x", "svg:y", "style:legend-expansion", "style:legend-expansion-aspect-ratio", "chart:style-name");
}
