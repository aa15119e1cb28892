/*
 * Reads and writes a VML element carrying up to fourteen attributes. They cover v:ext, flags such
 * as on, dropauto and minusx turned into ints by TrueFalseConverter, an angle through
 * AngleConverter, and several strings kept as read. readAttributes fills the fields, and
 * setDefaults gives each int field its absent value. writeXml emits only fields that differ from
 * that value, in a fixed order, while child elements are skipped and never written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VmlShapeProperties extends ElementBase {
    /**
     * Int fields use 0 for absent, except lengthSpecified, which uses unspecifiedLength; String
     * fields use null for absent.
     */
    private int extension;

    private int onValue;

    private String type;

    private String gap;

    private int angle;

    private int dropAuto;

    private String drop;

    private String distance;

    private int lengthSpecified;

    private String length;

    private int accentBar;

    private int textBorder;

    private int minusX;

    private int minusY;

    /**
     * Sentinel for lengthSpecified: the value TrueFalseConverter gives for "f". An input
     * lengthspecified="f" therefore parses to the sentinel and is left out on write, while a value
     * parsing to anything else is written back.
     */
    public static final int unspecifiedLength = TrueFalseConverter.parse("f");

    public VmlShapeProperties(XmlReader reader) {
        readFrom(reader);
    }

    public VmlShapeProperties() {
        initialize();
    }

    @Override
    protected void readContent(XmlReader reader) {
        String parentName = reader.getName();
        readAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }

        // node type 1 is an element start, 15 an element end
        boolean hasRead = false;
        while ((hasRead && !reader.isEOF() || reader.read())
                && (reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringHelper.equals(reader.getName(),
                parentName))) {
            hasRead = false;
            switch (reader.getNodeType()) {
                case 1: {
                    // Child elements are skipped whatever their name, since the switch has only a
                    // default case.
                    int index = knownAttributes.indexOf(reader.getName());
                    switch (index) {
                        default: {
                            reader.skip();
                            hasRead = true;
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Attribute names, looked up first as written and then in resolveName's form; their positions
     * match the k constants below.
     */
    private static final NameIndex knownAttributes = new NameIndex(

            "v:ext", // 0
            "on", // 1
            "type", // 2
            "gap", // 3
            "angle", // 4
            "dropauto", // 5
            "drop", // 6
            "distance", // 7
            "lengthspecified", // 8
            "length", // 9
            "accentbar", // 10
            "textborder", // 11
            "minusx", // 12
            "minusy"); // 13

    private static final int kVExt = 0;
    private static final int konValue = 1;
    private static final int ktype = 2;
    private static final int kgap = 3;
    private static final int kangle = 4;
    private static final int kdropAuto = 5;
    private static final int kdrop = 6;
    private static final int kdistance = 7;
    private static final int klengthSpecified = 8;
    private static final int klength = 9;
    private static final int kaccentbar = 10;
    /**
     * ktextbox is the position of textborder and fills the textBorder field.
     */
    private static final int ktextbox = 11;
    private static final int kminusx = 12;
    private static final int kminusy = 13;

    private void readAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {

            if ("xmlns".equals(reader.getAttributePrefix())) continue;

            boolean matched = true;
            // The same name-to-field mapping appears in both switches; a change to one must be
            // mirrored in the other, or attributes found only through resolveName will be read
            // differently.
            switch (knownAttributes.indexOf(reader.getAttributeName())) {
                case kVExt:
                    extension = ExtConverter.parse(reader.getValue());
                    break;
                case konValue:
                    // Flags are stored as the int TrueFalseConverter returns, which writeXml
                    // compares against 0.
                    onValue = TrueFalseConverter.parse(reader.getValue());
                    break;
                case ktype:
                    type = reader.getValue();
                    break;
                case kgap:
                    gap = reader.getValue();
                    break;
                case kangle:
                    angle = AngleConverter.parse(reader.getValue());
                    break;
                case kdropAuto:
                    dropAuto = TrueFalseConverter.parse(reader.getValue());
                    break;
                case kdrop:
                    drop = reader.getValue();
                    break;
                case kdistance:
                    distance = reader.getValue();
                    break;
                case klengthSpecified:
                    lengthSpecified = TrueFalseConverter.parse(reader.getValue());
                    break;
                case klength:
                    length = reader.getValue();
                    break;
                case kaccentbar:
                    accentBar = TrueFalseConverter.parse(reader.getValue());
                    break;
                case ktextbox:
                    textBorder = TrueFalseConverter.parse(reader.getValue());
                    break;
                case kminusx:
                    minusX = TrueFalseConverter.parse(reader.getValue());
                    break;
                case kminusy:
                    minusY = TrueFalseConverter.parse(reader.getValue());
                    break;
                default:
                    matched = false;
                    break;
            }
            if (!matched) {
                // Reached only when the raw name matched nothing; attributes matching neither
                // lookup are ignored.
                switch (knownAttributes.indexOf(resolveName(reader))) {
                    case kVExt:
                        extension = ExtConverter.parse(reader.getValue());
                        break;
                    case konValue:
                        onValue = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case ktype:
                        type = reader.getValue();
                        break;
                    case kgap:
                        gap = reader.getValue();
                        break;
                    case kangle:
                        angle = AngleConverter.parse(reader.getValue());
                        break;
                    case kdropAuto:
                        dropAuto = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case kdrop:
                        drop = reader.getValue();
                        break;
                    case kdistance:
                        distance = reader.getValue();
                        break;
                    case klengthSpecified:
                        lengthSpecified = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case klength:
                        length = reader.getValue();
                        break;
                    case kaccentbar:
                        accentBar = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case ktextbox:
                        textBorder = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case kminusx:
                        minusX = TrueFalseConverter.parse(reader.getValue());
                        break;
                    case kminusy:
                        minusY = TrueFalseConverter.parse(reader.getValue());
                        break;
                }
            }
        }
        // Moves back from the attributes to the element so readContent sees the element node.
        reader.moveToElement();
    }

    @Override
    protected void setDefaults() {
        extension = 0;
        onValue = 0;
        angle = 0;
        dropAuto = 0;
        // lengthSpecified starts at the sentinel, not 0, so it is written only when an input value
        // set it to something else.
        lengthSpecified = unspecifiedLength;
        accentBar = 0;
        textBorder = 0;
        minusX = 0;
        minusY = 0;
    }

    @Override
    protected void initDelegates() {
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String name) {
        writer.addRelationship(prefix, name, null);
        // Attributes go out in the order of this method, not in input order, and a flag or angle
        // that parsed to 0 is omitted like a missing one.
        if (extension != 0) {
            writer.setAttributeValue("v:ext", ExtConverter.format(extension));
        }
        if (onValue != 0) {
            writer.setAttributeValue("on", TrueFalseConverter.format(onValue));
        }
        if (type != null) {
            writer.setAttributeValue("type", type);
        }
        if (gap != null) {
            writer.setAttributeValue("gap", gap);
        }
        if (angle != 0) {
            writer.setAttributeValue("angle", AngleConverter.format(angle));
        }
        if (dropAuto != 0) {
            writer.setAttributeValue("dropauto", TrueFalseConverter.format(dropAuto));
        }
        if (drop != null) {
            writer.setAttributeValue("drop", drop);
        }
        if (distance != null) {
            writer.setAttributeValue("distance", distance);
        }
        // Compared against the sentinel instead of 0, matching setDefaults.
        if (lengthSpecified != unspecifiedLength) {
            writer.setAttributeValue("lengthspecified", TrueFalseConverter.format(lengthSpecified));
        }
        if (length != null) {
            writer.setAttributeValue("length", length);
        }
        if (accentBar != 0) {
            writer.setAttributeValue("accentbar", TrueFalseConverter.format(accentBar));
        }
        if (textBorder != 0) {
            writer.setAttributeValue("textborder", TrueFalseConverter.format(textBorder));
        }
        if (minusX != 0) {
            writer.setAttributeValue("minusx", TrueFalseConverter.format(minusX));
        }
        if (minusY != 0) {
            writer.setAttributeValue("minusy", TrueFalseConverter.format(minusY));
        }
        writer.endElement();
    }
}
