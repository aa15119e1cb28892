/*
 * Represents one tab stop as a set of attributes that is read from XML and written back.
 * readContent stores the attributes through readAttributes and then skips every child element.
 * writeXml always emits the position and emits each other attribute only when it differs from the
 * value given by setDefaults or from null. Enumerated attributes pass through TabStopTypeMap,
 * LineTypeMap and LineStyleMap, which turn the attribute text into integer codes and back.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class TabStopElement extends ElementBase {
    private String position;
    /**
     * Integer code from TabStopTypeMap. 0 is the default and is not written out.
     */
    private int type;
    /**
     * The value '\0' means no character was given; writeXml writes style:char only for a nonzero
     * char.
     */
    private char fillChar;
    /**
     * leaderType and leaderStyle are codes from LineTypeMap and LineStyleMap. For each, 0 is the
     * default and is omitted on write.
     */
    private int leaderType;
    private int leaderStyle;
    private String leaderWidth;
    private String leaderColor;
    /**
     * Defaults to a single space, which writeXml treats as the implicit value and omits.
     */
    private String leaderText;
    private String leaderTextStyle;

    @Override
    protected void readContent(XmlReader reader) {
        // Remembered so the loop stops at this element's own end tag.
        String elementName = reader.getLocalName();
        this.readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // After skip() the reader already stands on the next node; the loop ends at this element's end tag (node type 15).
        boolean skipped = false;
        while ((skipped && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15
                        || !com.aspose.slides.ms.System.StringUtil.sameOrEqual(reader.getLocalName(), elementName))) {
            skipped = false;
            // node type 1: element
            if (reader.getNodeType() == 1) {
                // The lookup uses the attribute table, whose entries all carry a "style:" prefix,
                // while a local name has none. So no child matches, and each one is skipped with
                // its subtree.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipped = true;
                }
            }
        }

    }

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }

            boolean matched = true;
            // The first match is by qualified name, e.g. "style:type" gives index 1 and is
            // converted by TabStopTypeMap.
            switch (attributeNames.indexOf(reader.getName())) {
                case 0:
                    position = reader.getValue();
                    break;
                case 1:
                    type = TabStopTypeMap.fromName(reader.getValue());
                    break;
                case 2:
                    // Converts the attribute text to a single char.
                    fillChar = XmlNumberConverter.toChar(reader.getValue());
                    break;
                case 3:
                    leaderType = LineTypeMap.fromName(reader.getValue());
                    break;
                case 4:
                    leaderStyle = LineStyleMap.fromName(reader.getValue());
                    break;
                case 5:
                    leaderWidth = reader.getValue();
                    break;
                case 6:
                    leaderColor = reader.getValue();
                    break;
                case 7:
                    leaderText = reader.getValue();
                    break;
                case 8:
                    leaderTextStyle = reader.getValue();
                    break;
                default:
                    matched = false;
            }

            if (!matched) {
                // A fallback lookup with resolveName's result, acting on the same nine indices.
                // Attributes still unmatched are ignored.
                switch (attributeNames.indexOf(this.resolveName(reader))) {
                    case 0:
                        position = reader.getValue();
                        break;
                    case 1:
                        type = TabStopTypeMap.fromName(reader.getValue());
                        break;
                    case 2:
                        fillChar = XmlNumberConverter.toChar(reader.getValue());
                        break;
                    case 3:
                        leaderType = LineTypeMap.fromName(reader.getValue());
                        break;
                    case 4:
                        leaderStyle = LineStyleMap.fromName(reader.getValue());
                        break;
                    case 5:
                        leaderWidth = reader.getValue();
                        break;
                    case 6:
                        leaderColor = reader.getValue();
                        break;
                    case 7:
                        leaderText = reader.getValue();
                        break;
                    case 8:
                        leaderTextStyle = reader.getValue();
                }
            }
        }

        // Moves back to the element so the empty-element test in readContent inspects the element,
        // not an attribute.
        reader.moveToElement();
    }

    public TabStopElement(XmlReader reader) {
        this.readFrom(reader);
    }

    public TabStopElement() {
        this.initialize();
    }

    @Override
    protected void setDefaults() {
        this.type = 0;
        this.fillChar = 0;
        this.leaderType = 0;
        this.leaderStyle = 0;
        this.leaderText = " ";
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        writer.addRelationship(prefix, localName, null);
        // The position is written on every call, with no null check.
        writer.setAttributeValue("style:position", this.position);
        if (this.type != 0) {
            writer.setAttributeValue("style:type", TabStopTypeMap.toName(this.type));
        }

        if (this.fillChar != 0) {
            writer.setAttributeValue("style:char", XmlNumberConverter.charToString(this.fillChar));
        }

        if (this.leaderType != 0) {
            writer.setAttributeValue("style:leader-type", LineTypeMap.toName(this.leaderType));
        }

        if (this.leaderStyle != 0) {
            writer.setAttributeValue("style:leader-style", LineStyleMap.toName(this.leaderStyle));
        }

        if (this.leaderWidth != null) {
            writer.setAttributeValue("style:leader-width", this.leaderWidth);
        }

        if (this.leaderColor != null) {
            writer.setAttributeValue("style:leader-color", this.leaderColor);
        }

        // Compares by value, so a leader text of one space, whether read or defaulted, produces no
        // attribute.
        if (!" ".equals(this.leaderText)) {
            writer.setAttributeValue("style:leader-text", this.leaderText);
        }

        if (this.leaderTextStyle != null) {
            writer.setAttributeValue("style:leader-text-style", this.leaderTextStyle);
        }

        writer.endElement();
    }

    /**
     * The only setter; every other field is filled by reading XML or by setDefaults.
     */
    public final void setPosition(String position) {
        this.position = position;
    }

    /**
     * Positions 0 to 8 are the case labels in both lookups of readAttributes, so reordering
     * entries changes which field receives each attribute.
     */
    private static final NameIndex attributeNames = new NameIndex(new String[]{"style:position", "style:type", "style:char", "style:leader-type", "style:leader-style", "style:leader-width", "style:leader-color", "style:leader-text", "style:leader-text-style"});

    /**
     * A callback type whose implementation receives a finished tab stop. TabStopsElement
     * implements it to append the stop to its own list.
     */
    public abstract static class AppendTabStopDelegate extends ConversionBase {
        public abstract void appendTabStop(TabStopElement tabStop);
    }

    public abstract static class AddTabStopDelegate extends ConversionBase {
    }
}
