/*
 * Reads and writes an element carrying a three-dimensional offset in x, y and z attributes, kept
 * in points here and serialized in EMUs. readContent takes the attributes first through
 * readAttributes, returns at once for an empty element, and otherwise skips every child element
 * until the element's own end tag. writeXml registers the element with the resolver, sets all
 * three attributes and closes the element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.NumberCasts;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathUtils;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlConvert;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 Specifies the three-dimensional Cartesian coordinates of an offset.

 The x and y attributes specify the offset amount along the x-axis and y-axis. The z attribute specifies the offset amount along the z-axis. 
*/
public class Offset3D extends ElementBase {
    /**
     * Each axis is in points, so z="-63500" reads as -5.0.
     */
    private double offsetX;
    private double offsetY;
    private double offsetZ;
    private static final NameIndex attrNames = new NameIndex("x", "y", "z");

    @Override
    protected void readContent(XmlReader xr) {
        // Captured while the reader is still on the element, before the attribute walk moves it.
        String elementName = xr.getName();
        readAttributes(xr);
        if (xr.getIsEmptyElement() == true) {
            return;
        }
        boolean nextRead = false;
        // nextRead marks that Skip has already advanced the reader; a node other than a start
        // element reached that way is examined without calling Read.
        while ((nextRead == true && !xr.getIsStartElement()) || xr.Read()) {
            nextRead = false;
            // node type 1 is an element, 15 an end element
            int nodeType = xr.getNodeType();
            if (nodeType == 1) 
            {
                // No case exists except default, so any child element, whatever its name, is
                // skipped along with its subtree.
                switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                    default:
                        xr.Skip();
                        nextRead = true;
                        break;
                }
            }
            else if (nodeType == 15) 
            {
                // Only an end tag whose qualified name equals the opening one stops the loop.
                if (Strings.areEqual(xr.getName(), elementName)) {
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr) {
        while (xr.MoveToNextAttribute()) {
            // Namespace declarations that carry the xmlns prefix are not offsets and are passed
            // over.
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
                case 2:
                    offsetZ = XmlConvert.toDouble(xr.getValue()) / 12700d;
                    break;

                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                // This fallback lookup uses the name that the base class's getNameOfCurrentNode
                // reports, and runs only when the local name gave no match. A name that matches
                // neither x, y nor z leaves the offsets unchanged.
                switch (attrNames.IndexOfAttrName(getNameOfCurrentNode(xr))) {
                    case 0:
                        offsetX = XmlConvert.toDouble(xr.getValue()) / 12700d;
                        break;
                    case 1:
                        offsetY = XmlConvert.toDouble(xr.getValue()) / 12700d;
                        break;
                    case 2:
                        offsetZ = XmlConvert.toDouble(xr.getValue()) / 12700d;
                        break;
                }
            }
        }
        // Moves back from the attributes to the element, so later calls such as getIsEmptyElement
        // read the element itself.
        xr.MoveToElement();
    }

    public Offset3D(XmlReader xr) {
        this.readFrom(xr);
    }

    public Offset3D() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // All three axes start as NaN, which sets an unset offset apart from a zero offset.
        offsetX = Double.NaN;
        offsetY = Double.NaN;
        offsetZ = Double.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNsPrefix, RelationshipUriResolver uriResolver, String fallbackPrefix) {
        // Unlike the 2D offset, no namespace URI is passed here; the argument is always null.
        uriResolver.addRelationship(xmlNsPrefix, fallbackPrefix, null);
        // Each axis is multiplied back to EMUs and rounded, so 1.25 points becomes 15875.
        uriResolver.setAttributeValue("x", XmlConvert.formatLong(NumberCasts.toLong(MathUtils.round(offsetX * 12700), 14)));
        uriResolver.setAttributeValue("y", XmlConvert.formatLong(NumberCasts.toLong(MathUtils.round(offsetY * 12700), 14)));
        uriResolver.setAttributeValue("z", XmlConvert.formatLong(NumberCasts.toLong(MathUtils.round(offsetZ * 12700), 14)));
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

    /**
     The z-axis offset, in points.
    */
    public final double getOffsetZ() {
        return offsetZ;
    }
    public final void setOffsetZ(double value) {
        offsetZ = value;
    }
}
