/*
 * Models a stroke element with 27 attributes. Free-form strings are kept as read, while enumerated
 * values are turned into int or byte codes by converter classes on input and turned back by the
 * same converter on output. readContent fills the fields through parseAttributes and skips every
 * child element up to the matching end tag. setDefaults and writeXml share one convention: a code
 * equal to its default, 0 for the ints and -1 for the three bytes, counts as absent and is not
 * written, and a string field counts as absent when null.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.xmlnames.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StrokeChildElement extends ElementBase {
    /**
     * These int fields hold codes from converter parse methods; start and end arrow pairs share
     * converters, and on, insetPen, imageAlignShape and forceDash all use OnOffConverter2.
     */
    private int extType;
    private int on;
    private String weight;
    private String color;
    private String color2;
    private String opacity;
    /**
     * lineStyle, joinStyle and endCap are bytes whose unset value is -1, not 0 as for the int
     * codes, and writeXml compares them with -1.
     */
    private byte lineStyle;
    private String miterLimit;
    private byte joinStyle;
    private byte endCap;
    private String dashStyle;
    private int insetPen;
    private int fillType;
    private String src;
    private int imageAspect;
    private String imageSize;
    private int imageAlignShape;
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
    /**
     * The order fixes the case numbers in both switches of parseAttributes, from v:ext at 0 to
     * o:forcedash at 26; inserting or removing a name means renumbering every later case in both
     * switches. Most names have no prefix, while v:ext and the four o: names are matched with
     * their prefix as written.
     */
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("v:ext",
            "on",
            "weight",
            "color",
            "color2",
            "opacity",
            "linestyle",
            "miterlimit",
            "joinstyle",
            "endcap",
            "dashstyle",
            "insetpen",
            "filltype",
            "src",
            "imageaspect",
            "imagesize",
            "imagealignshape",
            "startarrow",
            "startarrowwidth",
            "startarrowlength",
            "endarrow",
            "endarrowwidth",
            "endarrowlength",
            "o:href",
            "o:althref",
            "o:title",
            "o:forcedash"
    );
    @Override
    protected void readContent(XmlReader reader) {
        // Taken before parseAttributes, because while the reader is on an attribute getLocalName
        // returns that attribute's name; the loop needs the element's own name to spot its end
        // tag.
        String elementName = reader.getLocalName();
        parseAttributes(reader);
        if (reader.isEmptyElement()) {
            return;
        }
        int skipped = 0;
        // read child nodes until the end tag of this element
        while ((skipped != 0 && !reader.isEOF()) || reader.read()) {
            if (reader.getNodeType() == 15 &&
                    StringUtil.areEqual(reader.getLocalName(), elementName)) {
                break;
            }

            skipped = 0;
            if (reader.getNodeType() == 1) {
                // Child names are looked up in the attribute table, but the switch has only a
                // default branch, so every child element is skipped whole, whether its name
                // matches or not.
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    default:
                        reader.skip();
                        skipped = 1;
                        break;
                }
            }
        }
    }
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            // Attributes with the xmlns prefix, such as xmlns:o, are passed over before any
            // lookup.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            boolean isMatched = true;
            // The qualified name is tried first; a hit stores the value and continue moves to the
            // next attribute, so the fallback lookup never runs for it.
            switch (ATTRIBUTE_NAMES.indexOf(reader.getName())) {
                case 0:
                    // Example: a v:ext value goes through ExtTypeConverter.parse and is stored as
                    // its int code; if that code is 0, writeXml later leaves v:ext out, just as if
                    // it had never been present.
                    extType = ExtTypeConverter.parse(reader.getValue());continue;
                case 1:
                    on = OnOffConverter2.parse(reader.getValue());continue;
                case 2:
                    weight = reader.getValue();continue;
                case 3:
                    color = reader.getValue();continue;
                case 4:
                    color2 = reader.getValue();continue;
                case 5:
                    opacity = reader.getValue();continue;
                case 6:
                    // The byte result feeds the -1 check in writeXml, so a linestyle is written
                    // back only when it parses to something other than -1.
                    lineStyle = LineStyleConverter.parse(reader.getValue());continue;
                case 7:
                    miterLimit = reader.getValue();continue;
                case 8:
                    joinStyle = JoinStyleConverter.parse(reader.getValue());continue;
                case 9:
                    endCap = EndCapConverter.parse(reader.getValue());continue;
                case 10:
                    dashStyle = reader.getValue();continue;
                case 11:
                    insetPen = OnOffConverter2.parse(reader.getValue());continue;
                case 12:
                    fillType = FillTypeConverter.parse(reader.getValue());continue;
                case 13:
                    src = reader.getValue();continue;
                case 14:
                    imageAspect = ImageAspectConverter.parse(reader.getValue());continue;
                case 15:
                    imageSize = reader.getValue();continue;
                case 16:
                    imageAlignShape = OnOffConverter2.parse(reader.getValue());continue;
                case 17:
                    startArrow = ArrowTypeConverter.parse(reader.getValue());continue;
                case 18:
                    startArrowWidth = ArrowSizeConverter.parse(reader.getValue());continue;
                case 19:
                    startArrowLength = ArrowLengthConverter.parse(reader.getValue());continue;
                case 20:
                    endArrow = ArrowTypeConverter.parse(reader.getValue());continue;
                case 21:
                    endArrowWidth = ArrowSizeConverter.parse(reader.getValue());continue;
                case 22:
                    endArrowLength = ArrowLengthConverter.parse(reader.getValue());continue;
                case 23:
                    href = reader.getValue();continue;
                case 24:
                    altHref = reader.getValue();continue;
                case 25:
                    title = reader.getValue();continue;
                case 26:
                    forceDash = OnOffConverter2.parse(reader.getValue());continue;
                default:
                    isMatched = false;
                    break;
            }
            if (!isMatched) {
                // The fallback repeats the same 27 cases with the name from resolveName, so each
                // case must stay in step with the first switch; an attribute matching neither
                // lookup is dropped without error.
                switch (ATTRIBUTE_NAMES.indexOf(resolveName(reader))) {
                    case 0:
                        extType = ExtTypeConverter.parse(reader.getValue());continue;
                    case 1:
                        on = OnOffConverter2.parse(reader.getValue());continue;
                    case 2:
                        weight = reader.getValue();continue;
                    case 3:
                        color = reader.getValue();continue;
                    case 4:
                        color2 = reader.getValue();continue;
                    case 5:
                        opacity = reader.getValue();continue;
                    case 6:
                        lineStyle = LineStyleConverter.parse(reader.getValue());continue;
                    case 7:
                        miterLimit = reader.getValue();continue;
                    case 8:
                        joinStyle = JoinStyleConverter.parse(reader.getValue());continue;
                    case 9:
                        endCap = EndCapConverter.parse(reader.getValue());continue;
                    case 10:
                        dashStyle = reader.getValue();continue;
                    case 11:
                        insetPen = OnOffConverter2.parse(reader.getValue());continue;
                    case 12:
                        fillType = FillTypeConverter.parse(reader.getValue());continue;
                    case 13:
                        src = reader.getValue();continue;
                    case 14:
                        imageAspect = ImageAspectConverter.parse(reader.getValue());continue;
                    case 15:
                        imageSize = reader.getValue();continue;
                    case 16:
                        imageAlignShape = OnOffConverter2.parse(reader.getValue());continue;
                    case 17:
                        startArrow = ArrowTypeConverter.parse(reader.getValue());continue;
                    case 18:
                        startArrowWidth = ArrowSizeConverter.parse(reader.getValue());continue;
                    case 19:
                        startArrowLength = ArrowLengthConverter.parse(reader.getValue());continue;
                    case 20:
                        endArrow = ArrowTypeConverter.parse(reader.getValue());continue;
                    case 21:
                        endArrowWidth = ArrowSizeConverter.parse(reader.getValue());continue;
                    case 22:
                        endArrowLength = ArrowLengthConverter.parse(reader.getValue());continue;
                    case 23:
                        href = reader.getValue();continue;
                    case 24:
                        altHref = reader.getValue();continue;
                    case 25:
                        title = reader.getValue();continue;
                    case 26:
                        forceDash = OnOffConverter2.parse(reader.getValue());continue;
                    default:
                }
            }
        }
        // Returns the reader to the element so that readContent's isEmptyElement call refers to
        // the element, not to its last attribute.
        reader.moveToElement();
    }
    public StrokeChildElement(XmlReader reader) {
        super();
        this.readFrom(reader);
    }
    public StrokeChildElement() {
        super();
        this.initialize();
    }
    @Override
    protected void setDefaults() {
        // These are the unset markers that writeXml tests: 0 for each int code and -1 for the
        // three byte codes; string fields are not touched here.
        extType = 0;
        on = 0;
        // For example, with lineStyle left at -1 writeXml emits no linestyle attribute; after a
        // linestyle is parsed it emits LineStyleConverter.format of the stored byte.
        lineStyle = -1;
        joinStyle = -1;
        endCap = -1;
        insetPen = 0;
        fillType = 0;
        imageAspect = 0;
        imageAlignShape = 0;
        startArrow = 0;
        startArrowWidth = 0;
        startArrowLength = 0;
        endArrow = 0;
        endArrowWidth = 0;
        endArrowLength = 0;
        forceDash = 0;
    }
    @Override
    protected void initDelegates() {
    }
    @Override
    protected void createChildren() {
    }
    @Override
    public void writeXml(String prefix, RelationshipUriResolver writer, String localName) {
        // The element is opened first, then attributes are set in table order, each only when its
        // field differs from its unset marker, and closeElement ends the element.
        writer.addRelationship(prefix, localName, null);
        // An int code of 0 cannot be told apart from unset here, so any value whose converter
        // yields 0 is not written back.
        if (extType != 0) {
            writer.setAttributeValue("v:ext", ExtTypeConverter.format(extType));
        }
        if (on != 0) {
            writer.setAttributeValue("on", OnOffConverter2.format(on));
        }
        if (weight != null) {
            writer.setAttributeValue("weight", weight);
        }
        if (color != null) {
            writer.setAttributeValue("color", color);
        }
        if (color2 != null) {
            writer.setAttributeValue("color2", color2);
        }
        if (opacity != null) {
            writer.setAttributeValue("opacity", opacity);
        }
        if (lineStyle != -1) {
            writer.setAttributeValue("linestyle", LineStyleConverter.format(lineStyle));
        }
        if (miterLimit != null) {
            writer.setAttributeValue("miterlimit", miterLimit);
        }
        if (joinStyle != -1) {
            writer.setAttributeValue("joinstyle", JoinStyleConverter.format(joinStyle));
        }
        if (endCap != -1) {
            writer.setAttributeValue("endcap", EndCapConverter.format(endCap));
        }
        if (dashStyle != null) {
            writer.setAttributeValue("dashstyle", dashStyle);
        }
        // insetPen, like on, imageAlignShape and forceDash, is formatted with OnOffConverter2, the
        // same converter that parsed it.
        if (insetPen != 0) {
            writer.setAttributeValue("insetpen", OnOffConverter2.format(insetPen));
        }
        if (fillType != 0) {
            writer.setAttributeValue("filltype", FillTypeConverter.format(fillType));
        }
        if (src != null) {
            writer.setAttributeValue("src", src);
        }
        if (imageAspect != 0) {
            writer.setAttributeValue("imageaspect", ImageAspectConverter.format(imageAspect));
        }
        if (imageSize != null) {
            writer.setAttributeValue("imagesize", imageSize);
        }
        if (imageAlignShape != 0) {
            writer.setAttributeValue("imagealignshape", OnOffConverter2.format(imageAlignShape));
        }
        if (startArrow != 0) {
            writer.setAttributeValue("startarrow", ArrowTypeConverter.format(startArrow));
        }
        // Arrow widths use ArrowSizeConverter and arrow lengths use ArrowLengthConverter, as in
        // parseAttributes; swapping them would format a code through the wrong table.
        if (startArrowWidth != 0) {
            writer.setAttributeValue("startarrowwidth", ArrowSizeConverter.format(startArrowWidth));
        }
        if (startArrowLength != 0) {
            writer.setAttributeValue("startarrowlength", ArrowLengthConverter.format(startArrowLength));
        }
        if (endArrow != 0) {
            writer.setAttributeValue("endarrow", ArrowTypeConverter.format(endArrow));
        }
        if (endArrowWidth != 0) {
            writer.setAttributeValue("endarrowwidth", ArrowSizeConverter.format(endArrowWidth));
        }
        if (endArrowLength != 0) {
            writer.setAttributeValue("endarrowlength", ArrowLengthConverter.format(endArrowLength));
        }
        if (href != null) {
            writer.setAttributeValue("o:href", href);
        }
        if (altHref != null) {
            writer.setAttributeValue("o:althref", altHref);
        }
        if (title != null) {
            writer.setAttributeValue("o:title", title);
        }
        if (forceDash != 0) {
            writer.setAttributeValue("o:forcedash", OnOffConverter2.format(forceDash));
        }
        writer.closeElement();
    }
    /**
     * Empty abstract subclasses of ConversionBase with no members of their own.
     */
    public static abstract class DelegateSetter extends ConversionBase {
    }
    public static abstract class DelegateAdder extends ConversionBase {
    }
}
