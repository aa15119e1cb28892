/*
 * Reads one stroke element from XML into fields and writes it back out. readContent saves the
 * element's name, reads the attributes through readAttributes, then walks the child elements until
 * it reaches the matching end element. Attributes and child elements are looked up in one shared
 * name table. Attributes are tried by local name first and then by prefixed name, and enumerated
 * values are parsed by converter classes. setDefaults puts the enumerated fields at values (-1 or
 * 0) that writeXml treats as unset, so only attributes that were read or set are written. writeXml
 * emits the attributes in a fixed order, then the five optional side children under the o prefix.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StrokeElement extends ElementBase {
    /**
     * String fields stay null until their attribute is read or set, and writeXml leaves out any
     * that are null.
     */
    private String id;
    /**
     * The int and byte fields hold codes from the converter classes; setDefaults gives the values
     * that mean unset for each one.
     */
    private int on;
    private String weight;
    private String color;
    private String opacity;
    private byte lineStyle;
    private String miterLimit;
    private byte joinStyle;
    private byte endCap;
    private String dashStyle;
    private int fillType;
    private String src;
    private int imageAspect;
    private String imageSize;
    private int imageAlignShape;
    private String color2;
    private int startArrow;
    private int startArrowWidth;
    private int startArrowLength;
    private int endArrow;
    private int endArrowWidth;
    private int endArrowLength;
    private String href;
    private String altHref;
    private String title;
    private int forceDash;
    private String relId;
    private int insetPen;
    private String oRelId;
    /**
     * Side children stay null unless a child element with that name was read. A repeated child
     * element replaces the earlier one.
     */
    private StrokeChildElement left;
    private StrokeChildElement top;
    private StrokeChildElement right;
    private StrokeChildElement bottom;
    private StrokeChildElement column;
    /**
     * Filled in by initDelegates. Each of these objects only reports a fixed identifier string.
     */
    private StrokeChildElement.DelegateAdder leftAdder;
    private StrokeChildElement.DelegateSetter leftSetter;
    private StrokeChildElement.DelegateAdder topAdder;
    private StrokeChildElement.DelegateSetter topSetter;
    private StrokeChildElement.DelegateAdder rightAdder;
    private StrokeChildElement.DelegateSetter rightSetter;
    private StrokeChildElement.DelegateAdder bottomAdder;
    private StrokeChildElement.DelegateSetter bottomSetter;
    private StrokeChildElement.DelegateAdder columnAdder;
    private StrokeChildElement.DelegateSetter columnSetter;
    /**
     * The table is shared by child element names (indices 0 to 4) and attribute names (5 to 33),
     * and both switches use these positions. Inserting or reordering a name shifts every case
     * label after it. Attributes with a prefix are listed with it, such as o:href at 27 and r:id
     * at 31.
     */
    private static final NameIndex attributeTable = new NameIndex("left", "top", "right", "bottom", "column", "id", "on", "weight", "color", "opacity", "linestyle", "miterlimit", "joinstyle", "endcap", "dashstyle", "filltype", "src", "imageaspect", "imagesize", "imagealignshape", "color2", "startarrow", "startarrowwidth", "startarrowlength", "endarrow", "endarrowwidth", "endarrowlength", "o:href", "o:althref", "o:title", "o:forcedash", "r:id", "insetpen", "o:relid");

    @Override
    protected void readContent(XmlReader reader) {
        // The name is read before readAttributes moves the reader onto the attributes, because
        // getName would then return an attribute name. It is compared against end element names to
        // find where this element closes.
        String startName = reader.getName();
        readAttributes(reader);

        // A self-closing element has no end element, so reading on would walk into the parent's
        // following content.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set right after reader.skip(), which already leaves the reader on the next node. The
        // loop condition then uses that node instead of calling read(), so a sibling is not passed
        // over. If the skip reached end of file, read() is tried instead, and the loop stops when
        // it returns false.
        boolean isContentProcessed = false;

        // Node type 1 is an element, 15 an end element; after a skip the reader already stands on the next node.
        while ((isContentProcessed && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getName(), startName))) {
            // Cleared so that every path except a skip advances with read() on the next pass.
            isContentProcessed = false;

            // Only element nodes are dispatched. Text, whitespace and other nodes fall through,
            // and the next read() moves past them.
            if (reader.getNodeType() == 1) {
                // Children are matched by local name, so any prefix is accepted. An element named
                // like an attribute, for example id at index 5, has no case here and is skipped in
                // default.
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    case 0:
                        // The flag stays false after this, so the loop calls read() next.
                        this.left = new StrokeChildElement(reader);
                        continue;
                    case 1:
                        this.top = new StrokeChildElement(reader);
                        continue;
                    case 2:
                        this.right = new StrokeChildElement(reader);
                        continue;
                    case 3:
                        this.bottom = new StrokeChildElement(reader);
                        continue;
                    case 4:
                        this.column = new StrokeChildElement(reader);
                        continue;
                    default:
                        // The whole child is skipped, including its descendants.
                        reader.skip();
                        isContentProcessed = true;
                        continue;
                }
            }
        }
    }

    /**
     * Each attribute that is not a namespace declaration is tried by local name, then, if
     * unmatched, by its prefixed name. For example, o:title has local name title, which is not in
     * the table (-1), so the fallback finds o:title at 29 and sets title. r:id has local name id
     * (5) but a prefix, so the fallback finds r:id at 31 and sets relId. Attributes named left to
     * column hit 0 to 4, which neither switch handles, so they are dropped.
     */
    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Namespace declarations with the xmlns prefix carry no stroke data and are passed
            // over.
            if (!"xmlns".equals(reader.getPrefix())) {
                boolean isAttributeProcessed = true;
                switch (attributeTable.indexOf(reader.getLocalName())) {
                    case 5:
                        // A prefixed id such as r:id is left to the prefixed-name lookup below.
                        if (reader.getPrefix() != null && reader.getPrefix().length() > 0) {
                            isAttributeProcessed = false;
                            break;
                        }
                        this.id = reader.getValue();
                        break;
                    case 6:
                        // on, imagealignshape and insetpen are parsed by OnOffConverter, while
                        // o:forcedash uses OfficeOnOffConverter.
                        this.on = OnOffConverter.parse(reader.getValue());
                        break;
                    case 7:
                        this.weight = reader.getValue();
                        break;
                    case 8:
                        this.color = reader.getValue();
                        break;
                    case 9:
                        this.opacity = reader.getValue();
                        break;
                    case 10:
                        this.lineStyle = LineStyleConverter.parse(reader.getValue());
                        break;
                    case 11:
                        this.miterLimit = reader.getValue();
                        break;
                    case 12:
                        this.joinStyle = JoinStyleConverter.parse(reader.getValue());
                        break;
                    case 13:
                        this.endCap = EndCapConverter.parse(reader.getValue());
                        break;
                    case 14:
                        this.dashStyle = reader.getValue();
                        break;
                    case 15:
                        this.fillType = FillTypeConverter.parse(reader.getValue());
                        break;
                    case 16:
                        this.src = reader.getValue();
                        break;
                    case 17:
                        this.imageAspect = ImageAspectConverter.parse(reader.getValue());
                        break;
                    case 18:
                        this.imageSize = reader.getValue();
                        break;
                    case 19:
                        this.imageAlignShape = OnOffConverter.parse(reader.getValue());
                        break;
                    case 20:
                        this.color2 = reader.getValue();
                        break;
                    case 21:
                        this.startArrow = ArrowTypeConverter.parse(reader.getValue());
                        break;
                    case 22:
                        this.startArrowWidth = ArrowSizeConverter.parse(reader.getValue());
                        break;
                    case 23:
                        this.startArrowLength = ArrowLengthConverter.parse(reader.getValue());
                        break;
                    case 24:
                        this.endArrow = ArrowTypeConverter.parse(reader.getValue());
                        break;
                    case 25:
                        this.endArrowWidth = ArrowSizeConverter.parse(reader.getValue());
                        break;
                    case 26:
                        this.endArrowLength = ArrowLengthConverter.parse(reader.getValue());
                        break;
                    case 27:
                        this.href = reader.getValue();
                        break;
                    case 28:
                        this.altHref = reader.getValue();
                        break;
                    case 29:
                        this.title = reader.getValue();
                        break;
                    case 30:
                        // An unprefixed forcedash has local name forcedash, which is not in the
                        // table, so it is ignored. Only o:forcedash reaches here, through the
                        // fallback.
                        this.forceDash = OfficeOnOffConverter.parse(reader.getValue());
                        break;
                    case 31:
                        this.relId = reader.getValue();
                        break;
                    case 32:
                        this.insetPen = OnOffConverter.parse(reader.getValue());
                        break;
                    case 33:
                        this.oRelId = reader.getValue();
                        break;
                    default:
                        // Triggers the prefixed-name lookup below for unknown local names and for
                        // prefixed ids.
                        isAttributeProcessed = false;
                        break;
                }
                // Prefixed attributes such as "o:href" are looked up by their prefixed name
                if (!isAttributeProcessed) {
                    // Indices -1 and 0 to 4 have no case here and leave every field unchanged.
                    switch (attributeTable.indexOf(getPrefixedName(reader))) {
                        case 5:
                            this.id = reader.getValue();
                            break;
                        case 6:
                            this.on = OnOffConverter.parse(reader.getValue());
                            break;
                        case 7:
                            this.weight = reader.getValue();
                            break;
                        case 8:
                            this.color = reader.getValue();
                            break;
                        case 9:
                            this.opacity = reader.getValue();
                            break;
                        case 10:
                            this.lineStyle = LineStyleConverter.parse(reader.getValue());
                            break;
                        case 11:
                            this.miterLimit = reader.getValue();
                            break;
                        case 12:
                            this.joinStyle = JoinStyleConverter.parse(reader.getValue());
                            break;
                        case 13:
                            this.endCap = EndCapConverter.parse(reader.getValue());
                            break;
                        case 14:
                            this.dashStyle = reader.getValue();
                            break;
                        case 15:
                            this.fillType = FillTypeConverter.parse(reader.getValue());
                            break;
                        case 16:
                            this.src = reader.getValue();
                            break;
                        case 17:
                            this.imageAspect = ImageAspectConverter.parse(reader.getValue());
                            break;
                        case 18:
                            this.imageSize = reader.getValue();
                            break;
                        case 19:
                            this.imageAlignShape = OnOffConverter.parse(reader.getValue());
                            break;
                        case 20:
                            this.color2 = reader.getValue();
                            break;
                        case 21:
                            this.startArrow = ArrowTypeConverter.parse(reader.getValue());
                            break;
                        case 22:
                            this.startArrowWidth = ArrowSizeConverter.parse(reader.getValue());
                            break;
                        case 23:
                            this.startArrowLength = ArrowLengthConverter.parse(reader.getValue());
                            break;
                        case 24:
                            this.endArrow = ArrowTypeConverter.parse(reader.getValue());
                            break;
                        case 25:
                            this.endArrowWidth = ArrowSizeConverter.parse(reader.getValue());
                            break;
                        case 26:
                            this.endArrowLength = ArrowLengthConverter.parse(reader.getValue());
                            break;
                        case 27:
                            this.href = reader.getValue();
                            break;
                        case 28:
                            this.altHref = reader.getValue();
                            break;
                        case 29:
                            this.title = reader.getValue();
                            break;
                        case 30:
                            this.forceDash = OfficeOnOffConverter.parse(reader.getValue());
                            break;
                        case 31:
                            this.relId = reader.getValue();
                            break;
                        case 32:
                            this.insetPen = OnOffConverter.parse(reader.getValue());
                            break;
                        case 33:
                            this.oRelId = reader.getValue();
                            break;
                    }
                }
            }
        }
        // Returns the reader from the last attribute to the element node, so readContent's
        // isEmptyElement and read() act on the element itself.
        reader.moveToElement();
    }

    /**
     * Fills the fields from the element the reader is positioned on, through readFrom on the base
     * class.
     */
    public StrokeElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an element with no attributes read, through initialize on the base class.
     */
    public StrokeElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.on = 0;
        this.lineStyle = -1;
        this.joinStyle = -1;
        this.endCap = -1;
        this.fillType = 0;
        this.imageAspect = 0;
        this.imageAlignShape = 0;
        this.startArrow = 0;
        this.startArrowWidth = 0;
        this.startArrowLength = 0;
        this.endArrow = 0;
        this.endArrowWidth = 0;
        this.endArrowLength = 0;
        this.forceDash = 0;
        this.insetPen = 0;
    }

    @Override
    protected void initDelegates() {
        this.leftAdder = new StrokeChildElement.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.AddLeftInternal()";
            }
        };

        this.leftSetter = new StrokeChildElement.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.SetLeftInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_StrokeChildElementData)";
            }
        };

        this.topAdder = new StrokeChildElement.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.AddTopInternal()";
            }
        };

        this.topSetter = new StrokeChildElement.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.SetTopInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_StrokeChildElementData)";
            }
        };

        this.rightAdder = new StrokeChildElement.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.AddRightInternal()";
            }
        };

        this.rightSetter = new StrokeChildElement.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.SetRightInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_StrokeChildElementData)";
            }
        };

        this.bottomAdder = new StrokeChildElement.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.AddBottomInternal()";
            }
        };

        this.bottomSetter = new StrokeChildElement.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.SetBottomInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_StrokeChildElementData)";
            }
        };

        this.columnAdder = new StrokeChildElement.DelegateAdder() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.AddColumnInternal()";
            }
        };

        this.columnSetter = new StrokeChildElement.DelegateSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.v_CT_StrokeElementData.SetColumnInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_StrokeChildElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {}

    @Override
    public void writeXml(String ns, RelationshipUriResolver writer, String name) {
        // Starts this element with the given prefix and name, and is paired with writeEndElement
        // at the end. All attributes are set before the first child is written, so they belong to
        // this element.
        writer.addRelationship(ns, name, null);

        if (this.id != null) {
            writer.setAttributeValue("id", this.id);
        }
        // Enumerated attributes are written only when they differ from the setDefaults marker, and
        // string attributes only when they are non-null.
        if (this.on != 0) {
            writer.setAttributeValue("on", OnOffConverter.format(this.on));
        }
        if (this.weight != null) {
            writer.setAttributeValue("weight", this.weight);
        }
        if (this.color != null) {
            writer.setAttributeValue("color", this.color);
        }
        if (this.opacity != null) {
            writer.setAttributeValue("opacity", this.opacity);
        }
        // Here -1, not 0, means unset, so a line style code of 0 is still written.
        if (this.lineStyle != -1) {
            writer.setAttributeValue("linestyle", LineStyleConverter.format(this.lineStyle));
        }
        if (this.miterLimit != null) {
            writer.setAttributeValue("miterlimit", this.miterLimit);
        }
        if (this.joinStyle != -1) {
            writer.setAttributeValue("joinstyle", JoinStyleConverter.format(this.joinStyle));
        }
        if (this.endCap != -1) {
            writer.setAttributeValue("endcap", EndCapConverter.format(this.endCap));
        }
        if (this.dashStyle != null) {
            writer.setAttributeValue("dashstyle", this.dashStyle);
        }
        if (this.fillType != 0) {
            writer.setAttributeValue("filltype", FillTypeConverter.format(this.fillType));
        }
        if (this.src != null) {
            writer.setAttributeValue("src", this.src);
        }
        if (this.imageAspect != 0) {
            writer.setAttributeValue("imageaspect", ImageAspectConverter.format(this.imageAspect));
        }
        if (this.imageSize != null) {
            writer.setAttributeValue("imagesize", this.imageSize);
        }
        if (this.imageAlignShape != 0) {
            writer.setAttributeValue("imagealignshape", OnOffConverter.format(this.imageAlignShape));
        }
        if (this.color2 != null) {
            writer.setAttributeValue("color2", this.color2);
        }
        if (this.startArrow != 0) {
            writer.setAttributeValue("startarrow", ArrowTypeConverter.format(this.startArrow));
        }
        if (this.startArrowWidth != 0) {
            writer.setAttributeValue("startarrowwidth", ArrowSizeConverter.format(this.startArrowWidth));
        }
        if (this.startArrowLength != 0) {
            writer.setAttributeValue("startarrowlength", ArrowLengthConverter.format(this.startArrowLength));
        }
        if (this.endArrow != 0) {
            writer.setAttributeValue("endarrow", ArrowTypeConverter.format(this.endArrow));
        }
        if (this.endArrowWidth != 0) {
            writer.setAttributeValue("endarrowwidth", ArrowSizeConverter.format(this.endArrowWidth));
        }
        if (this.endArrowLength != 0) {
            writer.setAttributeValue("endarrowlength", ArrowLengthConverter.format(this.endArrowLength));
        }
        if (this.href != null) {
            // o: names are passed as literal strings with no namespace check, unlike r:id below.
            writer.setAttributeValue("o:href", this.href);
        }
        if (this.altHref != null) {
            writer.setAttributeValue("o:althref", this.altHref);
        }
        if (this.title != null) {
            writer.setAttributeValue("o:title", this.title);
        }
        if (this.forceDash != 0) {
            writer.setAttributeValue("o:forcedash", OfficeOnOffConverter.format(this.forceDash));
        }
        if (this.relId != null) {
            // Declares the "r" namespace prefix if it is not yet in scope
            if (writer.resolveUri("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                writer.addMappedRelationship("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }

            // Set after the declaration above, so the r prefix is bound when this attribute is
            // written.
            writer.setAttributeValue("r:id", this.relId);
        }
        if (this.insetPen != 0) {
            writer.setAttributeValue("insetpen", OnOffConverter.format(this.insetPen));
        }
        if (this.oRelId != null) {
            writer.setAttributeValue("o:relid", this.oRelId);
        }
        // Children are always written under the o prefix, whatever ns this element used, in the
        // order left, top, right, bottom, column.
        if (this.left != null) {
            this.left.writeXml("o", writer, "left");
        }
        if (this.top != null) {
            this.top.writeXml("o", writer, "top");
        }
        if (this.right != null) {
            this.right.writeXml("o", writer, "right");
        }
        if (this.bottom != null) {
            this.bottom.writeXml("o", writer, "bottom");
        }
        if (this.column != null) {
            this.column.writeXml("o", writer, "column");
        }
        // Closes the element begun by addRelationship after all attributes and children.
        writer.writeEndElement();
    }

    public final int getOn() {
        return this.on;
    }

    /**
     * A value of 0 leaves on out of writeXml's output.
     */
    public final void setOn(int value) {
        this.on = value;
    }

    public final String getWeight() {
        return this.weight;
    }

    /**
     * Stored as raw text without parsing. Null drops the attribute on write.
     */
    public final void setWeight(String value) {
        this.weight = value;
    }

    public final String getColor() {
        return this.color;
    }

    public final void setColor(String value) {
        this.color = value;
    }

    /**
     * Raw attribute text, not converted to a number.
     */
    public final String getOpacity() {
        return this.opacity;
    }

    public final byte getLineStyle() {
        return this.lineStyle;
    }

    /**
     * Setting -1 clears the line style, so writeXml omits it.
     */
    public final void setLineStyle(byte value) {
        this.lineStyle = value;
    }

    public final String getMiterLimit() {
        return this.miterLimit;
    }

    public final void setMiterLimit(String value) {
        this.miterLimit = value;
    }

    public final byte getJoinStyle() {
        return this.joinStyle;
    }

    /**
     * Setting -1 clears the join style, so writeXml omits it.
     */
    public final void setJoinStyle(byte value) {
        this.joinStyle = value;
    }

    public final byte getEndCap() {
        return this.endCap;
    }

    /**
     * Setting -1 clears the end cap, so writeXml omits it.
     */
    public final void setEndCap(byte value) {
        this.endCap = value;
    }

    public final String getDashStyle() {
        return this.dashStyle;
    }

    /**
     * Stored as raw text. Null drops dashstyle on write.
     */
    public final void setDashStyle(String value) {
        this.dashStyle = value;
    }

    public final int getFillType() {
        return this.fillType;
    }

    /**
     * A value of 0 means no filltype attribute on write.
     */
    public final void setFillType(int value) {
        this.fillType = value;
    }

    public final String getColor2() {
        return this.color2;
    }

    public final void setColor2(String value) {
        this.color2 = value;
    }
}
