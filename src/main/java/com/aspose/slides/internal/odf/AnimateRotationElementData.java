/*
 * Holds the data of a rotation-animation behavior element: by, from and to angles, a bounce-end
 * percentage and one common-behavior child. Reading parses the attributes, converting the angles
 * from 60000ths of a degree to degrees. It then reads the child elements, keeps cBhvr and skips
 * any others. writeXml writes only the attributes that are not NaN, converting them back to
 * integer units, followed by the cBhvr child. The no-argument constructor starts with every number
 * at NaN and a fresh behavior child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.StyleConverter;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Unlike the motion element data, this class has no point children and registers no delegates.
 */
public class AnimateRotationElementData extends ElementBase {
    //
    // 摘要:
    // CT_TLAnimateRotationBehavior element data.
    //
    private float by; //ST_Angle
    private float from;
    private float to;
    /**
     * Percentage where 50.0 means 50%. It has no accessor here, but it is still read and written.
     */
    private float bounceEnd; //ST_Percentage
    private CommonBehavior behavior;

    /**
     * Index 0 is the only child element name; indices 1–4 are attribute names, and a child called
     * by, from or to is skipped.
     */
    private static final NameIndex attributeKeys = new NameIndex("cBhvr", "by", "from", "to", "p14:bounceEnd");

    /**
     * Same reading pattern as the motion element: attributes first, then children up to the end
     * tag with the captured local name.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();
        parseAttributes(reader);

        // A self-closing element has no end tag, so the loop must not run.
        if (reader.isEmptyElement()) return;

        boolean skipReading = false;
        // skipReading stops read() from being called right after skip(), which has already moved
        // the reader to the next node.
        while ((skipReading && !reader.isEof()) || (reader.read())) {
            skipReading = false;

            // node type 15 is an end element, 1 a start element
            if ((reader.getNodeType() == 15) && StringUtil.sameOrEqual(reader.getLocalName(), name)) {
                break;
            }
            if (reader.getNodeType() != 1) {
                continue;
            }

            // A repeated cBhvr child replaces the earlier one.
            switch (attributeKeys.indexOf(reader.getLocalName())) {
                case 0: {
                    behavior = new CommonBehavior(reader);
                    break;
                }
                // Skips unknown children together with everything nested inside them.
                default: {
                    reader.skip();
                    skipReading = true;
                    break;
                }
            }
        }
    }

    /**
     * Tries the qualified name first and resolveName second. Matching cases continue so that each
     * attribute is stored at most once.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) continue;

            // Angles are integers in 60000ths of a degree: "5400000" becomes 90.0 and "-1800000"
            // becomes -30.0.
            switch (attributeKeys.indexOf(reader.getName())) {
                case 1: {
                    by = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    continue;
                }
                case 2: {
                    from = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    continue;
                }
                case 3: {
                    to = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    continue;
                }
                case 4: {
                    bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                                        ? (float) (XmlNumberConverter.toDouble(
                                        StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))
                                        : (XmlNumberConverter.toInt64(reader.getValue()) / 1000.0f);
                    continue;
                }
            }
            // Fallback lookup with the same conversions as above, used only when the qualified
            // name matched nothing.
            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 1: {
                    by = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    break;
                }
                case 2: {
                    from = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    break;
                }
                case 3: {
                    to = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    break;
                }
                case 4: {
                    bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                                        ? (float) (XmlNumberConverter.toDouble(
                                        StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))
                                        : (XmlNumberConverter.toInt64(reader.getValue()) / 1000.0f);
                    break;
                }
            }
        }
        // Puts the reader back on the element so readContent's isEmptyElement check applies to it
        // and not to an attribute.
        reader.moveToElement();
    }

    //
    // 摘要:
    // Initializes a new instance of the AnimateRotationElementData class.
    //
    // 参数:
    // reader:
    // XmlReader positioned at AnimateRotationBehavior element.
    public AnimateRotationElementData(XmlReader reader) {
        readFrom(reader);
    }

    //
    // 摘要:
    // Initializes a new instance of the AnimateRotationElementData class.
    public AnimateRotationElementData() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        by = Float.NaN;
        // NaN marks every number as absent, and writeXml tests for it before each attribute.
        from = Float.NaN;
        to = Float.NaN;
        bounceEnd = Float.NaN;
    }

    /**
     * This element has no child delegates, so the hook does nothing.
     */
    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
        // writeXml serializes behavior without a null check, so a default child is created here.
        behavior = new CommonBehavior();
    }

    //
    // 摘要:
    // Serializes to OpenXml.
    //
    // 参数:
    // prefix:
    // The name prefix of AnimateRotationBehavior element.
    //
    // responder:
    // The RelationshipUriResolver that receives the AnimateRotationBehavior
    // element.
    //
    // localName:
    // The local name of AnimateRotationBehavior element.
    @Override
    public void writeXml(String prefix, RelationshipUriResolver responder, String localName) {
        // Attributes are set before the child element, as XML output requires.
        responder.addRelationship(prefix, localName, null);

        // Reverse of the read scaling: -30.0 × 60000 = -1800000, rounded half-to-even, then cast
        // to int.
        if (!StyleConverter.isNaN(by)) {
            responder.setAttributeValue("by",
                                        XmlNumberConverter.formatInteger(
                                        TypeChecks.castToInt(MathHelper.roundToEven(by * 60000.0f), 14)));
        }
        if (!StyleConverter.isNaN(from)) {
            responder.setAttributeValue("from",
                                        XmlNumberConverter.formatInteger(
                                        TypeChecks.castToInt(MathHelper.roundToEven(from * 60000.0f), 14)));
        }
        if (!StyleConverter.isNaN(to)) {
            responder.setAttributeValue("to",
                                        XmlNumberConverter.formatInteger(
                                        TypeChecks.castToInt(MathHelper.roundToEven(to * 60000.0f), 14)));
        }
        // Written as "50%" when the responder maps URIs, and otherwise as 50.0 × 1000 = 50000.
        if (!StyleConverter.isNaN(bounceEnd)) {
            if (responder.mapUris) {
                responder.setAttributeValue("p14:bounceEnd",
                                            StringUtil.concatAll(XmlNumberConverter.formatFloat(bounceEnd), "%"));
            } else {
                responder.setAttributeValue("p14:bounceEnd", XmlNumberConverter.formatInteger(
                        TypeChecks.castToInt(MathHelper.roundToEven(bounceEnd * 1000.0f), 14)));
            }
        }

        // The child uses the "p" prefix regardless of the prefix argument.
        behavior.writeXml("p", responder, "cBhvr");

        responder.endElement();
    }

    //
    // 摘要:
    // Gets or sets by - Attribute.
    public final float getBy() {
        // In degrees; NaN means the attribute was absent or was never set.
        return by;
    }

    /**
     * Accepts any float without validation; NaN removes the attribute from the output.
     */
    public final void setBy(float value) {
        by = value;
    }

    //
    // 摘要:
    // Gets or sets from - Attribute.
    public final float getFrom() {
        return from;
    }

    /**
     * Degrees; writeXml multiplies by 60000 and rounds half-to-even.
     */
    public final void setFrom(float value) {
        from = value;
    }

    //
    // 摘要:
    // Gets or sets to - Attribute.
    public final float getTo() {
        return to;
    }

    public final void setTo(float value) {
        to = value;
    }

    //
    // 摘要:
    // Gets cBhvr - Element.
    public final CommonBehavior getBehavior() {
        return behavior;
    }
}
