/*
 * Holds the data of a motion-animation behavior element and converts it to and from XML: six
 * attributes (origin, path, path edit mode, rotation angle, point types, bounce end), one
 * common-behavior child and up to four point children (by, from, to, rCtr). The reader constructor
 * fills the fields by parsing the attributes first and then the child elements. The no-argument
 * constructor leaves the fields at sentinel defaults. writeXml emits each attribute only when it
 * differs from its sentinel, then writes the children in a fixed order. Point children can also be
 * created through provider objects, which refuse to create a second instance of the same child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.StyleConverter;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Several members override ElementBase hooks (readContent, setDefaults, initDelegates,
 * createChildren, writeXml), so the base class decides when each runs.
 */
public class AnimateMotionElementData extends ElementBase {
    //
    // 摘要:
    // CT_TLAnimateMotionBehavior element data.
    //
    private byte origin; //PathObjOrigin
    private String path;
    /**
     * Uses the same 255 "not set" sentinel as origin, formatted through PathEditModeConverter.
     */
    private byte pathEditMode; //PathEditMode
    /**
     * Stored in degrees; the XML value is in 60000ths of a degree, so "5400000" is read as 90.0.
     * NaN means absent.
     */
    private float rotation; //ST_Angle
    private String pointTypes;
    /**
     * Stored as a plain percentage, so 50.0 means 50%. NaN means absent, and writeXml then omits
     * p14:bounceEnd.
     */
    private float bounceEnd; //ST_Percentage
    private CommonBehavior behavior;
    private PointElement by;
    private PointElement from;
    private PointElement to;
    private PointElement rCtr;
    /**
     * The four adder/setter pairs are built in initDelegates; each adder creates its point child
     * through the matching addX method.
     */
    private PointElement.ElementProvider byAdder;
    private PointElement.ElementFactory bySetter;
    private PointElement.ElementProvider fromAdder;
    private PointElement.ElementFactory fromSetter;
    private PointElement.ElementProvider toAdder;
    private PointElement.ElementFactory toSetter;
    private PointElement.ElementProvider rCtrAdder;
    private PointElement.ElementFactory rCtrSetter;
    /**
     * One lookup serves both passes: indices 0–4 are child element names and 5–10 are attribute
     * names. An attribute named like a child (for example "by") maps to an index that neither
     * attribute switch handles, so it is ignored.
     */
    private static final NameIndex attributeKeys = new NameIndex("cBhvr", "by", "from", "to", "rCtr", "origin", "path",
                                                                 "pathEditMode", "rAng", "ptsTypes", "p14:bounceEnd");

    /**
     * Reads the element the reader is on, up to and including its matching end tag.
     */
    @Override
    protected void readContent(XmlReader reader) {
        String name = reader.getLocalName();

        // Attributes must be read while the reader sits on the start tag. parseAttributes moves
        // back to the element before returning, so the isEmptyElement check below still inspects
        // this element.
        parseAttributes(reader);

        // A self-closing element has no children and no end tag; looping here would consume the
        // parent's content.
        if (reader.isEmptyElement()) return;

        // After reader.skip() the reader already rests on the next node. This flag makes the loop
        // test that node instead of calling read(), which would step past it.
        boolean skipReading = false;
        // The loop stops at the end tag whose local name matches the one captured on entry, or
        // when the input ends.
        while ((skipReading && !reader.isEof()) || (reader.read())) {
            skipReading = false;

            // node type 15 is an end element, 1 a start element
            if ((reader.getNodeType() == 15) && StringUtil.sameOrEqual(reader.getLocalName(), name)) break;

            // Text, whitespace and comment nodes between children are ignored.
            if (reader.getNodeType() != 1) continue;

            // Only indices 0–4 can match here. A repeated child, such as a second <to>, replaces
            // the earlier one instead of raising an error.
            switch (attributeKeys.indexOf(reader.getLocalName())) {
                case 0: {
                    behavior = new CommonBehavior(reader);
                    break;
                }
                case 1: {
                    by = new PointElement(reader);
                    break;
                }
                case 2: {
                    from = new PointElement(reader);
                    break;
                }
                case 3: {
                    to = new PointElement(reader);
                    break;
                }
                case 4: {
                    rCtr = new PointElement(reader);
                    break;
                }
                // Unknown children are skipped whole, including their subtrees, so their nested
                // elements never reach this switch.
                default: {
                    reader.skip();
                    skipReading = true;
                    break;
                }
            }
        }
    }

    /**
     * Each attribute is looked up twice: first by its qualified name and, if no case matches, by
     * the name returned from resolveName. The matching cases use continue so that the second
     * lookup is not reached.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry no data for this element.
            if ("xmlns".equals(reader.getPrefix())) continue;

            switch (attributeKeys.indexOf(reader.getName())) {
                case 5: {
                    origin = OriginConverter.parse(reader.getValue());
                    continue;
                }
                case 6: {
                    path = reader.getValue();
                    continue;
                }
                case 7: {
                    pathEditMode = PathEditModeConverter.parse(reader.getValue());
                    continue;
                }
                case 8: {
                    // The integer angle is divided by 60000; for example "-2700000" gives -45.0
                    // degrees.
                    rotation = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    continue;
                }
                case 9: {
                    pointTypes = reader.getValue();
                    continue;
                }
                case 10: {
                    // Two encodings are accepted. "50%" has its trailing '%' removed and is parsed
                    // as a double, giving 50.0. "50000" has no '%', is read as a long and divided
                    // by 1000, also giving 50.0.
                    bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                                        ? (float) (XmlNumberConverter.toDouble(
                                        StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))
                                        : (XmlNumberConverter.toInt64(reader.getValue()) / 1000.0f);
                    continue;
                }
            }
            // The cases repeat the first switch; they run only for attributes whose qualified name
            // did not match.
            switch (attributeKeys.indexOf(resolveName(reader))) {
                case 5: {
                    origin = OriginConverter.parse(reader.getValue());
                    break;
                }
                case 6: {
                    path = reader.getValue();
                    break;
                }
                case 7: {
                    pathEditMode = PathEditModeConverter.parse(reader.getValue());
                    break;
                }
                case 8: {
                    rotation = XmlNumberConverter.toInt32(reader.getValue()) / 60000.0F;
                    break;
                }
                case 9: {
                    pointTypes = reader.getValue();
                    break;
                }
                case 10: {
                    bounceEnd = reader.getValue().charAt(reader.getValue().length() - 1) == '%'
                                        ? (float) (XmlNumberConverter.toDouble(
                                        StringUtil.substring(reader.getValue(), 0, reader.getValue().length() - 1)))
                                        : (XmlNumberConverter.toInt64(reader.getValue()) / 1000.0f);
                    break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent relies
        // on.
        reader.moveToElement();
    }

    //
    // 摘要:
    // Initializes a new instance of the
    // AnimateMotionElementData
    // class.
    //
    // 参数:
    // reader:
    // XmlReader
    // positioned at AnimateMotionBehavior element.
    public AnimateMotionElementData(XmlReader reader) {
        // readFrom is the ElementBase entry point, and it reaches readContent through the
        // overridden hooks.
        readFrom(reader);
    }

    //
    // 摘要:
    // Initializes a new instance of the
    // AnimateMotionElementData
    // class.
    public AnimateMotionElementData() {
        // Builds an element in its default state, with the sentinels from setDefaults and a fresh
        // cBhvr child from createChildren.
        initialize();
    }

    @Override
    protected void setDefaults() {
        // The sentinels here must match the checks in writeXml: 255 for the byte enums and NaN for
        // the floats.
        origin = (byte) 255;
        pathEditMode = (byte) 255;
        rotation = Float.NaN;
        bounceEnd = Float.NaN;
    }

    @Override
    protected void initDelegates() {
        // Each adder returns a newly created child and throws if that child already exists. The
        // delegate id string only identifies the delegate.
        byAdder = new PointElement.ElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.AddByInternal()";
            }

            @Override
            public PointElement provideElement() {
                return addBy();
            }
        };
        // The setter delegates here only supply an id; setting a child is not implemented in this
        // class.
        bySetter = new PointElement.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.SetByInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
            }
        };
        fromAdder = new PointElement.ElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.AddFromInternal()";
            }

            @Override
            public PointElement provideElement() {
                return addFrom();
            }
        };
        fromSetter = new PointElement.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.SetFromInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
            }
        };
        toAdder = new PointElement.ElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.AddToInternal()";
            }

            @Override
            public PointElement provideElement() {
                return addTo();
            }
        };
        toSetter = new PointElement.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.SetToInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
            }
        };
        rCtrAdder = new PointElement.ElementProvider() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.AddRCtrInternal()";
            }

            @Override
            public PointElement provideElement() {
                return addRCtr();
            }
        };
        rCtrSetter = new PointElement.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimateMotionBehaviorElementData.SetRCtrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLPointElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
        // writeXml calls behavior.writeXml without a null check, so this default child keeps
        // serialization of a newly built element working.
        behavior = new CommonBehavior();
    }

    //
    // 摘要:
    // Serializes to OpenXml.
    //
    // 参数:
    // prefix:
    // The name prefix of AnimateMotionBehavior element.
    //
    // responder:
    // The RelationshipUriResolver that receives the AnimateMotionBehavior
    // element.
    //
    // localName:
    // The local name of AnimateMotionBehavior element.
    @Override
    public void writeXml(String prefix, RelationshipUriResolver responder, String localName) {
        // All attributes are set after this call and before any child is written, since an
        // element's attributes have to be written before its content.
        responder.addRelationship(prefix, localName, null);

        // Writes the attribute only when a value has been set; the null and NaN checks below
        // follow the same rule.
        if (origin != (byte) 255) {
            responder.setAttributeValue("origin", OriginConverter.format(origin));
        }
        if (path != null) {
            responder.setAttributeValue("path", path);
        }
        if (pathEditMode != (byte) 255) {
            responder.setAttributeValue("pathEditMode", PathEditModeConverter.format(pathEditMode));
        }
        // Reverses the read scaling: 90.0 × 60000 = 5400000, rounded half-to-even before the
        // integer cast.
        if (!StyleConverter.isNaN(rotation)) {
            responder.setAttributeValue("rAng",
                                        XmlNumberConverter.formatInteger(
                                        TypeChecks.castToInt(MathHelper.roundToEven(rotation * 60000.0f), 14)));
        }
        if (pointTypes != null) {
            responder.setAttributeValue("ptsTypes", pointTypes);
        }
        if (!StyleConverter.isNaN(bounceEnd)) {
            // The output encoding depends on the responder. With mapUris set, 50.0 is written as
            // "50%"; without it, 50.0 × 1000 = 50000 is written as a plain integer. Both forms are
            // accepted when reading.
            if (responder.mapUris) {
                responder.setAttributeValue("p14:bounceEnd",
                                            StringUtil.concatAll(XmlNumberConverter.formatFloat(bounceEnd), "%"));
            } else {
                responder.setAttributeValue("p14:bounceEnd", XmlNumberConverter.formatInteger(
                        TypeChecks.castToInt(MathHelper.roundToEven(bounceEnd * 1000.0f), 14)));
            }
        }

        // Children are always written with the "p" prefix, whatever prefix was passed in, in the
        // order cBhvr, by, from, to, rCtr.
        behavior.writeXml("p", responder, "cBhvr");

        // A point child is written only if it was read or created through its adder.
        if (by != null) by.writeXml("p", responder, "by");
        if (from != null) from.writeXml("p", responder, "from");
        if (to != null) to.writeXml("p", responder, "to");
        if (rCtr != null) rCtr.writeXml("p", responder, "rCtr");
        responder.endElement();
    }

    /**
     * Callers use this provider to create the by child; calling it a second time throws.
     */
    public final PointElement.ElementProvider getByAdder() {
        return byAdder;
    }

    /**
     * The null check enforces at most one by child when it is built through the adder. Reading
     * instead overwrites without checking.
     */
    private PointElement addBy() {
        if (by != null) {
            throw new Exception("Only one <by> element can be added.");
        }

        by = new PointElement();
        return by;
    }

    public final PointElement.ElementProvider getFromAdder() {
        return fromAdder;
    }

    private PointElement addFrom() {
        if (from != null) {
            throw new Exception("Only one <from> element can be added.");
        }

        from = new PointElement();
        return from;
    }

    public final PointElement.ElementProvider getToAdder() {
        return toAdder;
    }

    private PointElement addTo() {
        if (to != null) {
            throw new Exception("Only one <to> element can be added.");
        }

        to = new PointElement();
        return to;
    }

    public final PointElement.ElementProvider getRCtrAdder() {
        return rCtrAdder;
    }

    private PointElement addRCtr() {
        if (rCtr != null) {
            throw new Exception("Only one <rCtr> element can be added.");
        }

        rCtr = new PointElement();
        return rCtr;
    }

    //
    // 摘要:
    // Gets or sets origin - Attribute.
    public final byte getOrigin() {
        return origin;
    }

    /**
     * No validation is done; storing 255 makes writeXml leave the origin attribute out.
     */
    public final void setOrigin(byte value) {
        origin = value;
    }

    //
    // 摘要:
    // Gets or sets path - Attribute.
    public final String getPath() {
        return path;
    }

    public final void setPath(String value) {
        path = value;
    }

    //
    // 摘要:
    // Gets or sets pathEditMode - Attribute.
    public final byte getPathEditMode() {
        return pathEditMode;
    }

    public final void setPathEditMode(byte value) {
        pathEditMode = value;
    }

    //
    // 摘要:
    // Gets or sets rAng - Attribute.
    public final float getRotation() {
        return rotation;
    }

    /**
     * The value is in degrees. NaN removes rAng from the output, and writeXml multiplies any other
     * value by 60000.
     */
    public final void setRotation(float value) {
        rotation = value;
    }

    //
    // 摘要:
    // Gets or sets ptsTypes - Attribute.
    public final String getPointTypes() {
        return pointTypes;
    }

    public final void setPointTypes(String value) {
        pointTypes = value;
    }

    //
    // 摘要:
    // Gets cBhvr - Element.
    public final CommonBehavior getBehavior() {
        return behavior;
    }

    //
    // 摘要:
    // Gets by - Element.
    public final PointElement getBy() {
        return by;
    }

    //
    // 摘要:
    // Gets from - Element.
    public final PointElement getFrom() {
        return from;
    }

    //
    // 摘要:
    // Gets to - Element.
    public final PointElement getTo() {
        return to;
    }

    //
    // 摘要:
    // Gets rCtr - Element.
    public final PointElement getRCtr() {
        return rCtr;
    }
}
