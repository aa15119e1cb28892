/*
 * Reads and writes an element carrying two optional numbers, a font scale and a line-spacing
 * reduction, both kept as float percentages. readAttributes accepts each value either as a percent
 * string or as an integer in thousandths of a percent, so both forms end up in the same unit.
 * Child elements are skipped. writeXml picks the output form from resolver.mapUris and leaves out
 * any value still equal to its setDefaults value.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TextAutofitParser extends ElementBase {
    @Override
    protected void readContent(XmlReader xmlReader) {
        String aUri = xmlReader.getLocalName();
        readAttributes(xmlReader);
        if (xmlReader.isEmptyElement()) return;
        boolean jumpNext = false;
        // after a skip the reader already stands on the next node; stop at the matching end element (15)
        while ((jumpNext && !xmlReader.isEof() || xmlReader.read())
                && (xmlReader.getNodeType() != 15 || !StringUtil.areEqual(xmlReader.getLocalName(), aUri))) {
            jumpNext = false;
            if (xmlReader.getNodeType() == 1) {
                // attributeNames is only looked up here. With a single default branch, every child
                // element is skipped.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                default:
                    xmlReader.skip();
                    jumpNext = true;
                    continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader xmlReader) {
        boolean hasbreak;
        while (xmlReader.moveToNextAttribute()) {
            // Namespace declarations carry no data and would otherwise be run through the name
            // lookups.
            if ("xmlns".equals(xmlReader.getPrefix())) continue;
            hasbreak = false;
            // values are either percent strings ("85%") or thousandths of a percent
            switch (attributeNames.indexOf(xmlReader.getName())) {
            case 0:
                // Example: "85%" drops the sign and parses to 85.0, while "85500" becomes 85500 /
                // 1000f = 85.5. The value must be non-empty, because its last character is read
                // first.
                fontScale = (xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%')
                    ? (float)XmlNumberConverter.toDouble(StringUtil.substring(
                        xmlReader.getValue(), 0, xmlReader.getValue().length() - 1))
                    : XmlNumberConverter.toInt32(xmlReader.getValue()) / 1000f;
                hasbreak = true;
                break;
            case 1:
                lnSpcReduction = (xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%')
                    ? (float)XmlNumberConverter.toDouble(StringUtil.substring(
                        xmlReader.getValue(), 0, xmlReader.getValue().length() - 1))
                    : XmlNumberConverter.toInt32(xmlReader.getValue()) / 1000f;
                hasbreak = true;
                break;
            }
            // A match on the name as written wins. Only an unmatched attribute is tried again
            // under the name resolveName returns.
            if (hasbreak) continue;
            switch (attributeNames.indexOf(resolveName(xmlReader))) {
            case 0:
                fontScale = (xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%')
                    ? (float)XmlNumberConverter.toDouble(StringUtil.substring(
                        xmlReader.getValue(), 0, xmlReader.getValue().length() - 1))
                    : XmlNumberConverter.toInt32(xmlReader.getValue()) / 1000f;
                break;
            case 1:
                lnSpcReduction = (xmlReader.getValue().charAt(xmlReader.getValue().length() - 1) == '%')
                    ? (float)XmlNumberConverter.toDouble(StringUtil.substring(
                        xmlReader.getValue(), 0, xmlReader.getValue().length() - 1))
                    : XmlNumberConverter.toInt32(xmlReader.getValue()) / 1000f;
                break;
            }
        }
        // Moves the reader from the last attribute back to the element itself, so the
        // isEmptyElement check and the child loop in readContent start from the element node.
        xmlReader.moveToElement();
    }

    public TextAutofitParser(XmlReader xmlReader) {
        readFrom(xmlReader);
    }

    public TextAutofitParser() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These are the same values writeXml compares against to decide what to leave out, so a
        // freshly initialised instance writes no attributes.
        fontScale = 100;
        lnSpcReduction = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String tag, RelationshipUriResolver resolver, String ns) {
        resolver.addRelationship(tag, ns, null);
        // Exact float comparison: any value other than 100, even 100.0001, is written.
        if (fontScale != 100) {
            if (resolver.mapUris) {
                resolver.setAttributeValue("fontScale", StringUtil.concat(XmlNumberConverter.formatFloat(fontScale), "%"));
            } else {
                // Thousandths form: 85.5 * 1000 = 85500, rounded half to even, then formatted. The
                // percent branch above would instead give the float followed by "%".
                resolver.setAttributeValue("fontScale", XmlNumberConverter.formatNumber(TypeChecks.convert(
                    MathHelper.roundToEven(fontScale * 1000f), 14)));
            }
        }
        if (lnSpcReduction != 0) {
            if (resolver.mapUris) {
                resolver.setAttributeValue("lnSpcReduction", StringUtil.concat(XmlNumberConverter.formatFloat(lnSpcReduction), "%"));
            } else {
                resolver.setAttributeValue("lnSpcReduction", XmlNumberConverter.formatNumber(TypeChecks.convert(
                    MathHelper.roundToEven(lnSpcReduction * 1000f), 14)));
            }
        }
        resolver.endElement();
    }

    public final float getFontScale() {
        return fontScale;
    }
    public final void setFontScale(float value) {
        fontScale = value;
    }

    public final float getLnSpcReduction() {
        return lnSpcReduction;
    }
    public final void setLnSpcReduction(float value) {
        lnSpcReduction = value;
    }

    /**
     * Same unit for both input forms, e.g. 85 for 85%.
     */
    private float fontScale;

    private float lnSpcReduction;

    private static final NameIndex attributeNames = new NameIndex(
            new String[] {
                    "fontScale",
                    "lnSpcReduction"
            }
    );
}
