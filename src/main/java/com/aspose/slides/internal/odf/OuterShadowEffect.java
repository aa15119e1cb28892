/*
 * Models an outer shadow: numeric attributes for blur, distance, direction, scale, skew, alignment
 * and rotation, plus at most one color child. Reading divides the stored attribute numbers by
 * 12700, 60000 or 1000, and writing multiplies them back, rounds to even and passes them through
 * TypeChecks range checks. writeXml leaves out every attribute whose value equals the value set in
 * setDefaults, so the defaults and the write checks must change together. The color comes either
 * from a child element in readContent or from createColor, which is reached through the
 * colorCreator factory and refuses to replace an existing color.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OuterShadowEffect extends ElementBase {
    private double blurRadius;
    private double distance;
    private float direction;

    private float scaleX;
    private float scaleY;
    private float skewX;
    private float skewY;
    /**
     * Alignment used when none is given. writeXml compares against it to decide whether algn is
     * written at all.
     */
    public static final byte defaultAlignment = AlignmentConverter.parse("b");
    private byte alignment;
    private boolean rotateWithShape;

    /**
     * The single color. Its name records which of the six color kinds the element is, and writeXml
     * casts the element according to that name.
     */
    private EffectEntry color;

    /**
     * Built in initDelegates. Callers use it to add a color by element name, which routes to
     * createColor.
     */
    private EffectEntry.EffectFactory colorCreator;

    /**
     * Positions 0–5 name the color child elements and 6–14 the attributes. readContent,
     * parseAttributes, writeXml and createColor all switch on these positions, so the order must
     * not change.
     */
    private static final NameIndex propertyNames =
            new NameIndex("scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr", "blurRad", "dist", "dir", "sx", "sy", "kx", "ky", "algn", "rotWithShape");

    @Override
    protected void readContent(XmlReader xmlReader) {
        String name = xmlReader.getName();

        parseAttributes(xmlReader);
        if (xmlReader.isEmptyElement())
            return;

        // set after skip(), which already leaves the reader on the next node
        boolean needRead = false;

        // Node type 15 is an end element. When needRead is set the reader already sits on the next
        // node, so read() is not called again.
        while ((needRead || xmlReader.read()) && !(xmlReader.getNodeType() == 15 && StringUtil.equals(xmlReader.getName(), name))) {
            needRead = false;

            switch (xmlReader.getNodeType()) {
                case 1: {
                    // Each color child is parsed by its own type's reader constructor. A later
                    // color child replaces an earlier one, and any other child is skipped whole.
                    switch (propertyNames.indexOf(xmlReader.getName())) {
                        case 0:
                            this.color = new EffectEntry("scrgbClr", new ScRgbColor(xmlReader));
                            break;
                        case 1:
                            this.color = new EffectEntry("srgbClr", new SRgbColorElementData(xmlReader));
                            break;
                        case 2:
                            this.color = new EffectEntry("hslClr", new HslColor(xmlReader));
                            break;
                        case 3:
                            this.color = new EffectEntry("sysClr", new SystemColor(xmlReader));
                            break;
                        case 4:
                            this.color = new EffectEntry("schemeClr", new SchemeColorData(xmlReader));
                            break;
                        case 5:
                            this.color = new EffectEntry("prstClr", new ColorTransformList(xmlReader));
                            break;
                        default:
                            xmlReader.skip();
                            // skip() already moves past the element, so the flag stops the loop
                            // header from calling read() again and passing over a node.
                            needRead = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader xmlReader) {
        while (xmlReader.moveToNextAttribute()) {
            if ("xmlns".equals(xmlReader.getAttributeName()))
                continue;

            boolean handled = true;
            switch (propertyNames.indexOf(xmlReader.getAttributeLocalName())) {
                case 6: {
                    // blurRad="63500" is stored as 63500 / 12700 = 5.0, and writeXml multiplies by
                    // 12700 to restore it. dist below uses the same factor.
                    this.blurRadius = XmlNumberConverter.parseDouble(xmlReader.getAttributeValue()) / 12700.0d;
                    break;
                }

                case 7: {
                    this.distance = XmlNumberConverter.parseDouble(xmlReader.getAttributeValue()) / 12700.0d;
                    break;
                }

                case 8: {
                    // Parsed as an integer: dir="5400000" gives 5400000 / 60000 = 90.0. The kx and
                    // ky skews use the same factor.
                    this.direction = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 9: {
                    // Both forms reach the same scale. sx="50%" drops the sign and parses 50,
                    // while sx="50000" gives 50000 / 1000 = 50.
                    this.scaleX = (xmlReader.getAttributeValue().charAt(xmlReader.getAttributeValue().length() - 1) == '%') ? (float) (XmlNumberConverter.parseDouble(StringUtil.substring(xmlReader.getAttributeValue(), 0, xmlReader.getAttributeValue().length() - 1))) : (XmlNumberConverter.parseFloat(xmlReader.getAttributeValue()) / 1000.0f);
                    break;
                }

                case 10: {
                    this.scaleY = (xmlReader.getAttributeValue().charAt(xmlReader.getAttributeValue().length() - 1) == '%') ? (float) (XmlNumberConverter.parseDouble(StringUtil.substring(xmlReader.getAttributeValue(), 0, xmlReader.getAttributeValue().length() - 1))) : (XmlNumberConverter.parseFloat(xmlReader.getAttributeValue()) / 1000.0f);
                    break;
                }

                case 11: {
                    this.skewX = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 12: {
                    this.skewY = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 13: {
                    this.alignment = AlignmentConverter.parse(xmlReader.getAttributeValue());
                    break;
                }

                case 14: {
                    this.rotateWithShape = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                    break;
                }

                default: {
                    handled = false;
                    break;
                }
            }
            if (handled)
                continue;
            // not matched by local name: retry with the name from getAttributeName
            switch (propertyNames.indexOf(getAttributeName(xmlReader))) {
                case 6: {
                    this.blurRadius = XmlNumberConverter.parseDouble(xmlReader.getAttributeValue()) / 12700.0d;
                    break;
                }

                case 7: {
                    this.distance = XmlNumberConverter.parseDouble(xmlReader.getAttributeValue()) / 12700.0d;
                    break;
                }

                case 8: {
                    this.direction = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 9: {
                    this.scaleX = (xmlReader.getAttributeValue().charAt(xmlReader.getAttributeValue().length() - 1) == '%') ? (float) (XmlNumberConverter.parseDouble(StringUtil.substring(xmlReader.getAttributeValue(), 0, xmlReader.getAttributeValue().length() - 1))) : (XmlNumberConverter.parseFloat(xmlReader.getAttributeValue()) / 1000.0f);
                    break;
                }

                case 10: {
                    this.scaleY = (xmlReader.getAttributeValue().charAt(xmlReader.getAttributeValue().length() - 1) == '%') ? (float) (XmlNumberConverter.parseDouble(StringUtil.substring(xmlReader.getAttributeValue(), 0, xmlReader.getAttributeValue().length() - 1))) : (XmlNumberConverter.parseFloat(xmlReader.getAttributeValue()) / 1000.0f);
                    break;
                }

                case 11: {
                    this.skewX = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 12: {
                    this.skewY = XmlNumberConverter.parseInt(xmlReader.getAttributeValue()) / 60000.0f;
                    break;
                }

                case 13: {
                    this.alignment = AlignmentConverter.parse(xmlReader.getAttributeValue());
                    break;
                }

                case 14: {
                    this.rotateWithShape = XmlNumberConverter.parseBoolean(xmlReader.getAttributeValue());
                    break;
                }

                default: {
                    break;
                }
            }
        }

        // Returns the reader from the last attribute to the element, so readContent's
        // isEmptyElement check and name matching see the element.
        xmlReader.moveToElement();
    }

    public OuterShadowEffect(XmlReader reader) {
        this.readFrom(reader);
    }

    public OuterShadowEffect() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        // These are exactly the values writeXml omits. Changing one here without changing the
        // matching check there would drop or add attributes on output.
        this.blurRadius = 0.0d;
        this.distance = 0.0d;
        this.direction = 0.0f;
        this.scaleX = 100.0f;
        this.scaleY = 100.0f;
        this.skewX = 0.0f;
        this.skewY = 0.0f;
        this.alignment = OuterShadowEffect.defaultAlignment;
        // Because the default is true, only a false value is ever written.
        this.rotateWithShape = true;
    }

    @Override
    protected void initDelegates() {
        // The factory's createColor forwards to this shadow's private createColor, so colors added
        // through it obey the one-color rule.
        this.colorCreator = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_OuterShadowEffectElementData.AddColorInternal(System.String)";
            }

            @Override
            public EffectEntry createColor(String elementName) {
                return OuterShadowEffect.this.createColor(elementName);
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name) {
        resolver.addRelationship(prefix, name, null);

        // Zero is not written. Otherwise 5.0 becomes roundToEven(5.0 * 12700) = 63500 before the
        // range check.
        if (this.blurRadius != 0.0d)
            resolver.setAttributeValue("blurRad", XmlNumberConverter.toXmlLong(TypeChecks.checkRange(MathHelper.roundToEven(this.blurRadius * 12700.0d), 14)));

        if (this.distance != 0.0d)
            resolver.setAttributeValue("dist", XmlNumberConverter.toXmlLong(TypeChecks.checkRange(MathHelper.roundToEven(this.distance * 12700.0d), 14)));

        // 90.0 is written as roundToEven(90.0 * 60000) = 5400000.
        if (this.direction != 0.0f)
            resolver.setAttributeValue("dir", XmlNumberConverter.toXmlInt(TypeChecks.checkUnsignedRange(MathHelper.roundToEven(this.direction * 60000.0f), 14)));

        // mapUris picks the output form. When it is set, the toXmlPercent text is followed by "%";
        // otherwise 50 becomes roundToEven(50 * 1000) = 50000. parseAttributes accepts both forms.
        if (this.scaleX != 100.0f)
            if (resolver.mapUris)
                resolver.setAttributeValue("sx", StringUtil.concat(XmlNumberConverter.toXmlPercent(this.scaleX), "%"));
            else
                resolver.setAttributeValue("sx", XmlNumberConverter.toXmlInt(TypeChecks.checkUnsignedRange(MathHelper.roundToEven(this.scaleX * 1000.0f), 14)));

        if (this.scaleY != 100.0f)
            if (resolver.mapUris)
                resolver.setAttributeValue("sy", StringUtil.concat(XmlNumberConverter.toXmlPercent(this.scaleY), "%"));
            else
                resolver.setAttributeValue("sy", XmlNumberConverter.toXmlInt(TypeChecks.checkUnsignedRange(MathHelper.roundToEven(this.scaleY * 1000.0f), 14)));

        if (this.skewX != 0.0f)
            resolver.setAttributeValue("kx", XmlNumberConverter.toXmlInt(TypeChecks.checkUnsignedRange(MathHelper.roundToEven(this.skewX * 60000.0f), 14)));

        if (this.skewY != 0.0f)
            resolver.setAttributeValue("ky", XmlNumberConverter.toXmlInt(TypeChecks.checkUnsignedRange(MathHelper.roundToEven(this.skewY * 60000.0f), 14)));

        if (this.alignment != OuterShadowEffect.defaultAlignment)
            resolver.setAttributeValue("algn", AlignmentConverter.format(this.alignment));

        // Written only when false, so the value is always "0".
        if (!this.rotateWithShape)
            resolver.setAttributeValue("rotWithShape", this.rotateWithShape ? "1" : "0");

        if (this.color != null) {
            // The stored name picks the cast. readContent and createColor pair each name with the
            // same type, so the cast matches the element they stored.
            switch (propertyNames.indexOf(this.color.getName())) {
                case 0:
                    ((ScRgbColor) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
                case 1:
                    ((SRgbColorElementData) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
                case 2:
                    ((HslColor) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
                case 3:
                    ((SystemColor) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
                case 4:
                    ((SchemeColorData) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
                case 5:
                    ((ColorTransformList) this.color.getElement()).writeXml("a", resolver, this.color.getName());
                    break;
            }
        }
        // Closes the shadow element after its attributes and any color child.
        resolver.endElement();
    }

    public final EffectEntry.EffectFactory getColorCreator() {
        return this.colorCreator;
    }

    private EffectEntry createColor(String elementName) {
        // Only one color may be added this way; a second call throws, whereas readContent simply
        // replaces the color.
        if (this.color != null)
            throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");

        switch (propertyNames.indexOf(elementName)) {
            case 0:
                this.color = new EffectEntry("scrgbClr", new ScRgbColor());
                break;
            case 1:
                this.color = new EffectEntry("srgbClr", new SRgbColorElementData());
                break;
            case 2:
                this.color = new EffectEntry("hslClr", new HslColor());
                break;
            case 3:
                this.color = new EffectEntry("sysClr", new SystemColor());
                break;
            case 4:
                this.color = new EffectEntry("schemeClr", new SchemeColorData());
                break;
            case 5:
                this.color = new EffectEntry("prstClr", new ColorTransformList());
                break;
            // Any name outside the six color entries throws, including attribute names such as
            // blurRad, which sit at positions 6–14 of the same index.
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", elementName));
        }

        return this.color;
    }

    public static abstract class EffectBase extends ConversionBase {
    }

    public static abstract class ColorCreator extends ConversionBase {

        public abstract OuterShadowEffect getShadow();

    }

    /**
     * The value is in the read-side scale, that is the attribute number divided by 12700.
     */
    public final double getBlurRadius() {
        return this.blurRadius;
    }

    public final void setBlurRadius(double value) {
        this.blurRadius = value;
    }

    public final double getDistance() {
        return this.distance;
    }

    public final void setDistance(double value) {
        this.distance = value;
    }

    /**
     * In the read-side scale: the attribute divided by 60000, so 5400000 reads as 90.
     */
    public final float getDirection() {
        return this.direction;
    }

    public final void setDirection(float value) {
        this.direction = value;
    }

    /**
     * 100 means unscaled and is the default that writeXml omits; the same holds for scaleY.
     */
    public final float getScaleX() {
        return this.scaleX;
    }

    public final void setScaleX(float value) {
        this.scaleX = value;
    }

    public final float getScaleY() {
        return this.scaleY;
    }

    public final void setScaleY(float value) {
        this.scaleY = value;
    }

    public final float getSkewX() {
        return this.skewX;
    }

    public final void setSkewX(float value) {
        this.skewX = value;
    }

    public final float getSkewY() {
        return this.skewY;
    }

    public final void setSkewY(float value) {
        this.skewY = value;
    }

    public final byte getAlignment() {
        return this.alignment;
    }

    public final void setAlignment(byte value) {
        this.alignment = value;
    }

    public final boolean isRotateWithShape() {
        return this.rotateWithShape;
    }

    public final void setRotateWithShape(boolean value) {
        this.rotateWithShape = value;
    }

    /**
     * Returns the stored entry itself. It is null when no color was read or created.
     */
    public final EffectEntry getColor() {
        return color;
    }
}
