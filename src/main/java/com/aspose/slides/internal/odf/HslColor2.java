/*
 * Holds one hue/saturation/luminance colour as three floats, filled from the h, s and l attributes
 * of an XML element and written back as attributes. readContent reads the attributes first, then
 * walks and skips any child elements up to the element's matching end node. writeXml opens the
 * element through the resolver, sets h, s and l, then ends it. The stored hue is the attribute
 * divided by 60000; saturation and luminance are either a percentage kept as is or an integer
 * divided by 1000, and resolver.mapUris chooses which form is written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class HslColor2 extends ElementBase {
    /**
     * Hue as stored after dividing the h attribute by 60000, so 5400000 becomes 90.0; writeXml
     * multiplies back by the same factor.
     */
    private float hue;
    private float saturation;
    private float luminance;

    /**
     * Maps each name to its position: h is 0, s is 1 and l is 2, and the case numbers in
     * readAttributes depend on this order.
     */
    private static final NameIndex attrNames;

    static {
        attrNames = new NameIndex("h", "s", "l");
    }

    @Override
    protected void readContent(XmlReader reader) {
        // Remembers the element's own local name so the loop below can stop at the end node that
        // carries the same name.
        final String parentNode = reader.getLocalName();
        readAttributes(reader);

        // An empty element has no end node to look for, so its attributes are all there is to
        // read.
        if (reader.isEmptyElement()) {
            return;
        }

        // Starts false so the first pass calls read() to step into the element's content.
        boolean needRead = false;
        // after skip() the reader already stands on the next node, so read() is not called
        while ((needRead && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), parentNode))) {
            needRead = false;

            // No child names are handled here, so every child element is skipped whole, together
            // with its subtree.
            if (reader.getNodeType() == 1) {
                switch (attrNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        needRead = true;
                        break;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean match = true;
            // The name as written is tried first; only when it matches none of h, s and l does the
            // second switch try the result of resolveName.
            switch (attrNames.indexOf(reader.getName())) {
                case 0:
                    // Dividing by the float 60000f keeps the fraction, so 5400000 gives 90.0 and
                    // 100000 gives about 1.67.
                    this.hue = (float)(XmlNumberConverter.toInt32(reader.getValue())/60000f);
                    break;
                case 1:
                    String temp = reader.getValue();
                    // A value ending in % is parsed without the sign and kept as the percentage,
                    // so "50%" gives 50.0; otherwise it is an integer in thousandths, so "50000"
                    // also gives 50.0. The value must be non-empty, because charAt(length - 1)
                    // throws on an empty string.
                    this.saturation = (float)(temp.charAt(temp.length() - 1) == '%' ? XmlNumberConverter.toDouble(StringUtil.substring(temp, 0, temp.length() - 1)) : XmlNumberConverter.toInt64(reader.getValue())/1000f);
                    break;
                case 2:
                    String temp1 = reader.getValue();
                    this.luminance = (float)(temp1.charAt(temp1.length() - 1) == '%' ? XmlNumberConverter.toDouble(StringUtil.substring(temp1, 0, temp1.length() - 1)) : XmlNumberConverter.toInt64(reader.getValue())/1000f);
                    break;
                default:
                    match = false;
                    break;
            }

            if (!match) {
                // Fallback for names that did not match as written; a name that still matches
                // nothing is ignored.
                String qName = this.resolveName(reader);
                switch (attrNames.indexOf(qName)) {
                    case 0:
                        this.hue = (float)(XmlNumberConverter.toInt32(reader.getValue())/60000f);
                        break;
                    case 1:
                        String temp = reader.getValue();
                        this.saturation = (float)(temp.charAt(temp.length() - 1) == '%' ? XmlNumberConverter.toDouble(StringUtil.substring(temp, 0, temp.length() - 1)) : XmlNumberConverter.toInt64(reader.getValue())/1000f);
                        break;
                    case 2:
                        String temp1 = reader.getValue();
                        this.luminance = (float)(temp1.charAt(temp1.length() - 1) == '%' ? XmlNumberConverter.toDouble(StringUtil.substring(temp1, 0, temp1.length() - 1)) : XmlNumberConverter.toInt64(reader.getValue())/1000f);
                        break;
                }
            }
        }

        // Returns the reader from the last attribute to the element itself, so readContent can
        // test isEmptyElement and read on from there.
        reader.moveToElement();
    }

    public HslColor2(XmlReader reader) {
        readFrom(reader);
    }

    @Override
    protected void setDefaults() {
        // NaN marks a component whose attribute was never read or set.
        hue = Float.NaN;
        saturation = Float.NaN;
        luminance = Float.NaN;
    }

    public HslColor2() {
        initialize();
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String uri) {
        resolver.addRelationship(prefix, uri, null);

        // Hue is scaled back by 60000 and rounded, so 90.0 writes h as 5400000.
        resolver.setAttributeValue("h", XmlNumberConverter.formatValue(TypeChecks.convert(MathHelper.round(hue*60000.0F), 14)));
        // With mapUris set, saturation and luminance are written as percentages, so 50.0 becomes
        // 50%; otherwise they are written as thousandths, so 50.0 becomes 50000. These mirror the
        // two forms readAttributes accepts.
        if (resolver.mapUris) {
            resolver.setAttributeValue("s", StringUtil.concat(XmlNumberConverter.formatFloat(saturation), "%"));
        } else {
            resolver.setAttributeValue("s", XmlNumberConverter.formatValue(TypeChecks.convert(MathHelper.round(saturation*1000.0F), 14)));
        }

        if (resolver.mapUris) {
            resolver.setAttributeValue("l", StringUtil.concat(XmlNumberConverter.formatFloat(luminance), "%"));
        } else {
            resolver.setAttributeValue("l", XmlNumberConverter.formatValue(TypeChecks.convert(MathHelper.round(luminance*1000.0F), 14)));
        }

        resolver.endElement();
    }

    public final float getHue() {
        return hue;
    }

    public final void setHue(float value) {
        hue = value;
    }

    public final float getSaturation() {
        return saturation;
    }

    public final void setSaturation(float value) {
        saturation = value;
    }

    public final float getLuminance() {
        return luminance;
    }

    public final void setLuminance(float value) {
        luminance = value;
    }

}
