/*
 * Reads and writes an element whose single val attribute holds a percentage, stored here as a
 * float in percent. Attribute parsing accepts either a percent form or thousandths. writeXml picks
 * one of the two forms from the resolver's mapUris flag, so a value read in one form can be
 * written in the other. Child elements are skipped while reading.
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
 Holds a percentage value kept in the val attribute.
*/
public class PercentageElement extends ElementBase {
    /**
     * Held in percent units, so both "42.5%" and "42500" read as 42.5.
     */
    private float value;
    private static final NameIndex attrNames = new NameIndex("val");

    @Override
    protected void readContent(XmlReader xr) {
        // Saved before the attribute walk so the loop can stop at this element's matching end tag.
        String elementName = xr.getName();
        readAttributes(xr);
        if (xr.getIsEmptyElement() == true) {
            return;
        }
        boolean nextRead = false;
        // After Skip the reader is already on the next node, so a node there that is not a start
        // element is processed without a further Read.
        while ((nextRead == true && !xr.getIsStartElement()) || xr.Read()) {
            nextRead = false;
            // node type 1 is an element, 15 an end element
            int nodeType = xr.getNodeType();
            if (nodeType == 1) 
            {
                // Only a default branch exists, so every child element is skipped.
                switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
                    default:
                        xr.Skip();
                        nextRead = true;
                        break;
                }
            }
            else if (nodeType == 15) 
            {
                if (Strings.areEqual(xr.getName(), elementName)) {
                    break;
                }
            }
        }
    }

    private void readAttributes(XmlReader xr) {
        while (xr.MoveToNextAttribute()) {
            if ("xmlns".equals(xr.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            // a trailing '%' marks a plain percentage, otherwise the value is in thousandths
            switch (attrNames.IndexOfAttrName(xr.getLocalName())) {
               case 0:
                     // The percent branch drops the last character and parses the rest as a
                     // double. The other branch parses the whole text as an integer and divides it
                     // by 1000, so "75000" gives 75.0.
                     value =
                                 xr.getValue().charAt((xr.getValue().length() - 1)) == '%' ? (float) XmlConvert.toDouble(Strings.substring(xr.getValue(), 0,
                                         xr.getValue().length() - 1)) : XmlConvert.toInt(xr.getValue()) / 1000f;
                     break;
                default:
                     isMatched = false;
                     break;
            }
            if (!isMatched) {
                switch (attrNames.IndexOfAttrName(getNameOfCurrentNode(xr))) {
                    case 0:
                        // Same parse as above, reached only through the fallback lookup by the
                        // base class's node name.
                        value =
                                    xr.getValue().charAt((xr.getValue().length() - 1)) == '%' ? (float) XmlConvert.toDouble(Strings.substring(xr.getValue(), 0,
                                            xr.getValue().length() - 1)) : XmlConvert.toInt(xr.getValue()) / 1000f;
                        break;
                }
            }
        }
        // Leaves the reader on the element again, which the empty-element test in readContent
        // relies on.
        xr.MoveToElement();
    }

    public PercentageElement(XmlReader xr) {
        this.readFrom(xr);
    }

    public PercentageElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // NaN marks a value that was never set, as distinct from zero percent.
        value = Float.NaN;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String xmlNsPrefix, RelationshipUriResolver uriResolver, String fallbackPrefix) {
        uriResolver.addRelationship(xmlNsPrefix, fallbackPrefix, null);
        // With mapUris set, the formatted float is written followed by a percent sign. Otherwise
        // the value times 1000 is rounded to an int: 42.5 becomes "42500", and 0.0004 becomes 0.4,
        // which rounds to "0".
        if (uriResolver.mapUris) {
            uriResolver.setAttributeValue("val", Strings.concat(XmlConvert.formatFloat(value), "%"));
        } else {
            uriResolver.setAttributeValue("val", XmlConvert.formatInt(NumberCasts.toInt(MathUtils.round(value * 1000f), 14)));
        }
        uriResolver.writeEndElement();
    }

    public final float getValue() {
        return value;
    }

    public final void setValue(float value) {
        this.value = value;
    }
}
