/*
 * Reads and writes an element holding a two-dimensional offset as x and y attributes. The offsets
 * are kept in points here and serialized in EMUs. readContent, an override of the base class,
 * first takes the attributes through readAttributes, returns at once for an empty element, and
 * otherwise skips every child element until the element's own end tag. writeXml registers the
 * element with the resolver, sets both attributes and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.NumberCasts;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathUtils;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Specifies a 2D offset.

 The x and y attributes specify the offset amount along the x-axis and y-axis. 
*/
public class Offset2D extends ElementBase {
    /**
     * Offsets are in points; a read divides the attribute by 12700, so x="254000" gives 20.0.
     */
    private double offsetX;
    private double offsetY;
    private static final NameIndex attrNames = new NameIndex("x", "y");

    @Override
    protected void readContent(XmlReader xr) {
        // Kept before readAttributes moves the reader, so the loop below can recognise this
        // element's own end tag by its qualified name.
        String elementName = xr.getName();
        readAttributes(xr);
        // Checked only after readAttributes has moved the reader back to the element; an element
        // with no content has no end tag to wait for.
        if (xr.getIsEmptyElement() == true) {
            return;
        }
        boolean nextRead = false;
        // After Skip the reader already sits on the node that follows the skipped element; if that
        // node is not a start element, the next pass handles it without another Read.
        while ((nextRead == true && !xr.getIsStartElement()) || xr.Read()) {
            nextRead = false;
            // node type 1 is an element, 15 an end element
            int nodeType = xr.getNodeType();
            if (nodeType == 1) 
            {
                // The switch has only a default branch, so every child element is skipped whole.
                switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                    default:
                        xr.Skip();
                        nextRead = true;
                        break;
                }
            }
            else if (nodeType == 15) 
            {
                // Compares qualified names, so an end tag with another name does not end the loop.
                if (Strings.areEqual(xr.getName(), elementName)) {
                    break;
                }
            }
        }
    }

    /**
     * Walks every attribute and fills the offsets, ignoring attributes with the xmlns prefix and
     * any name other than x or y.
     */
    private void readAttributes(XmlReader xr) {
        while (xr.MoveToNextAttribute()) {
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            // attribute values are in EMUs, 12700 to a point
            switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                case 0:
                    offsetX = XmlConvert.toDouble(xr.getValue()) / 12700d;
                    break;
                case 1:
                    offsetY = XmlConvert.toDouble(xr.getValue()) / 12700d;
                    break;

                default:
                    isMatched = false;
                    break;
            }
            // When the local name matched neither x nor y, the name given by the base class's
            // getNameOfCurrentNode is tried as a second lookup.
            if (!isMatched) {
                switch (attrNames.IndexOfAttrName(getNameOfCurrentNode(xr))) {
                    case 0:
                        offsetX = XmlConvert.toDouble(xr.getValue()) / 12700d;
                        break;
                    case 1:
                        offsetY = XmlConvert.toDouble(xr.getValue()) / 12700d;
                        break;
                }
            }
        }
        // Returns the reader from its last attribute to the element node, which readContent's
        // empty-element test needs.
        xr.MoveToElement();
    }

    public Offset2D(XmlReader xr) {
        this.readFrom(xr);
    }

    public Offset2D() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN rather than 0 lets a caller tell an offset that was never set from a zero offset, by
        // using Double.isNaN.
        offsetX = Double.NaN;
        offsetY = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNsPrefix, RelationshipUriResolver uriResolver, String fallbackPrefix) {
        // set namespace declarations
        if (!"a".equals(uriResolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            // The DrawingML main namespace URI is passed only when the resolver does not already
            // resolve it to the prefix a; otherwise null is passed.
            uriResolver
                .addRelationship(xmlNsPrefix, fallbackPrefix,
                                 "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            uriResolver.addRelationship(xmlNsPrefix, fallbackPrefix, null);
        }
        // Points go back to EMUs, rounded to the nearest whole unit: 2.5 points gives 31750, while
        // 0.00003 points gives 0.381, which rounds to 0.
        uriResolver.setAttributeValue("x", XmlConvert.formatLong(NumberCasts.toLong(MathUtils.round(offsetX * 12700), 14)));
        uriResolver.setAttributeValue("y", XmlConvert.formatLong(NumberCasts.toLong(MathUtils.round(offsetY * 12700), 14)));
        uriResolver.writeEndElement();
    }

    /**
     The x-axis offset, in points.
    */
    public final double getOffsetX() {
        return offsetX;
    }
    public final void setOffsetX(double value) {
        offsetX = value;
    }

    /**
     The y-axis offset, in points.
    */
    public final double getOffsetY() {
        return offsetY;
    }
    public final void setOffsetY(double value) {
        offsetY = value;
    }

    public static abstract class OffsetXType extends ConversionBase {
    }

    public static abstract class OffsetYType extends ConversionBase {
    }

    /**
     * Abstract conversion type whose subclasses supply new Offset2D instances through create.
     */
    public static abstract class Offset2DFactory extends ConversionBase {
        public abstract Offset2D create();
    }
}
