/*
 * Reads and writes one ODF font-face element: attributes listed in attributeNames, plus up to two
 * child elements, font-face-src and definition-src. Parsing starts in readContent, which first
 * pulls every attribute through readAttributes and then walks the children until the matching end
 * tag. Text attributes are kept as raw strings, numeric ones go through XmlNumberConverter, and
 * keyword ones go through small parse helpers into int codes. writeXml reverses this: it emits the
 * attributes, then the children, then closes the element. Zero-valued ints and null strings are
 * left out, except style:name, which is always written.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

/**
 * Each private field mirrors one attribute or child of the element. The case numbers in the
 * switches below are positions in the attributeNames table.
 */
public class FontFaceElement extends ElementBase {
    /**
     * String fields hold the attribute text unchanged and stay null when the attribute was absent;
     * writeXml tests for null before emitting all of them except styleName.
     */
    private String fontFamily;
    /**
     * Int fields hold parsed numbers or keyword codes, and 0 doubles as "not present". So an
     * attribute whose value parses to 0 is read but not written back by writeXml.
     */
    private int fontStyle;
    private int fontVariant;
    private int fontWeight;
    private int fontStretch;
    private String fontSize;
    private String unicodeRange;
    private int unitsPerEm;
    private String panose1;
    private int stemv;
    private int stemh;
    private int slope;
    private int capHeight;
    private int xHeight;
    private int accentHeight;
    private int ascent;
    private int descent;
    private String widths;
    private String bbox;
    private int ideographic;
    private int alphabetic;
    private int mathematical;
    private int hanging;
    private int vIdeographic;
    private int vAlphabetic;
    private int vMathematical;
    private int vHanging;
    private int underlinePosition;
    private int underlineThickness;
    private int strikethroughPosition;
    private int strikethroughThickness;
    private int overlinePosition;
    private int overlineThickness;
    private String styleName;
    private String fontAdornments;
    private int fontFamilyGeneric;
    private int fontPitch;
    private String fontCharset;
    /**
     * Set from a font-face-src child while parsing and written under the fixed svg prefix; it
     * stays null when the child never appears.
     */
    private FontFaceSrcElement fontFaceSrc;
    /**
     * Set from a definition-src child in the same way as fontFaceSrc; a second occurrence of
     * either child replaces the earlier one.
     */
    private OdfXlinkElement definitionSrc;

    public abstract static class AdderDelegate extends ConversionBase {
    }

    @Override
    protected void readContent(XmlReader reader) {
        // The element's local name is captured before readAttributes moves the reader onto its
        // attributes, so the loop can recognise this element's own closing tag.
        String parent = reader.getLocalName();
        readAttributes(reader);
        // An empty element has no children and no end tag. Returning here keeps the loop below
        // from reading on into the following sibling nodes.
        if (reader.isEmptyElement()) {
            return;
        }
        // The value flag is true right after reader.skip has passed an unknown child, leaving the
        // reader already on the next node. In that case the loop test checks that node without
        // calling read() again, unless the reader is at end of file.
        boolean value = false;
        // node type 15 is the end element, 1 a child element
        while ((value && !reader.isEof() || reader.read())
                && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), parent))) {
            // The flag is cleared each pass, so after a recognised child is parsed, the next test
            // calls read() to advance.
            value = false;
            // Only element nodes are dispatched. Text, whitespace and comment nodes fall through,
            // and the loop simply reads on.
            if (reader.getNodeType() == 1)
                switch (attributeNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        // Children are looked up by local name, so the child prefix does not
                        // matter; index 0 is font-face-src and index 1 is definition-src.
                        this.fontFaceSrc = new FontFaceSrcElement(reader);
                        break;
                    case 1:
                        this.definitionSrc = new OdfXlinkElement(reader);
                        break;
                    default:
                        // Unknown child elements are skipped whole, including their descendants.
                        // Setting value stops the next test from reading past the node that skip
                        // landed on.
                        reader.skip();
                        value = true;
                        break;
                }

        }
    }

    /**
     * Copies each recognised attribute into its field by trying two lookups: first the name
     * exactly as written, then the name produced by the base class's resolveName.
     */
    private void readAttributes(XmlReader reader) {
        boolean skip;
        while (reader.moveToNextAttribute()) {
            // Namespace declarations carry the xmlns prefix and are not font data, so they are
            // passed over before any lookup.
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            // Here skip means "already handled": it starts true and only the default case clears
            // it, which sends the attribute on to the second lookup.
            skip = true;
            // This first lookup uses the qualified name as it appears in the document. An
            // attribute spelled differently from the table, for example under another prefix,
            // reaches the default case.
            switch (attributeNames.indexOf(reader.getName()))
            {
                case 2:
                    fontFamily = reader.getValue();
                    break;
                case 3:
                    // Keyword attributes are turned into int codes. writeXml turns them back with
                    // the matching toXmlString, and a code of 0 is treated as unset there.
                    fontStyle = SvgFontStyle.parse(reader.getValue());
                    break;
                case 4:
                    fontVariant = SvgFontVariant.parse(reader.getValue());
                    break;
                case 5:
                    fontWeight = SvgFontWeight.parse(reader.getValue());
                    break;
                case 6:
                    fontStretch = SvgFontStretch.parse(reader.getValue());
                    break;
                case 7:
                    fontSize = reader.getValue();
                    break;
                case 8:
                    unicodeRange = reader.getValue();
                    break;
                case 9:
                    // Numeric attributes are stored as ints. For example, svg:units-per-em="2048"
                    // sets unitsPerEm to 2048, which writeXml later emits again as text.
                    unitsPerEm = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 10:
                    panose1 = reader.getValue();
                    break;
                case 11:
                    stemv = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 12:
                    stemh = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 13:
                    slope = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 14:
                    capHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 15:
                    xHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 16:
                    accentHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 17:
                    ascent = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 18:
                    descent = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 19:
                    widths = reader.getValue();
                    break;
                case 20:
                    bbox = reader.getValue();
                    break;
                case 21:
                    ideographic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 22:
                    alphabetic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 23:
                    mathematical = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 24:
                    hanging = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 25:
                    vIdeographic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 26:
                    vAlphabetic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 27:
                    vMathematical = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 28:
                    vHanging = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 29:
                    underlinePosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 30:
                    underlineThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 31:
                    strikethroughPosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 32:
                    strikethroughThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 33:
                    overlinePosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 34:
                    overlineThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 35:
                    styleName = reader.getValue();
                    break;
                case 36:
                    fontAdornments = reader.getValue();
                    break;
                case 37:
                    fontFamilyGeneric = StyleFontFamilyGeneric.parse(reader.getValue());
                    break;
                case 38:
                    fontPitch = StyleFontPitch.parse(reader.getValue());
                    break;
                case 39:
                    fontCharset = reader.getValue();
                    break;
                // Names at positions 0 and 1 (the child element names) also land here, because
                // this switch has no cases for them. The second switch has none either, so such
                // attributes are ignored.
                default:
                    skip = false;
                    break;
            }
            if (skip)
                continue;
            // not matched by its raw name: retry with the name resolved by the base class
            switch (attributeNames.indexOf(resolveName(reader)))
            {
                // The field assignments here duplicate the first switch case for case. Any change
                // to one switch has to be copied to the other, or attributes found only through
                // resolveName will behave differently.
                case 2:
                    fontFamily = reader.getValue();
                    break;
                case 3:
                    fontStyle = SvgFontStyle.parse(reader.getValue());
                    break;
                case 4:
                    fontVariant = SvgFontVariant.parse(reader.getValue());
                    break;
                case 5:
                    fontWeight = SvgFontWeight.parse(reader.getValue());
                    break;
                case 6:
                    fontStretch = SvgFontStretch.parse(reader.getValue());
                    break;
                case 7:
                    fontSize = reader.getValue();
                    break;
                case 8:
                    unicodeRange = reader.getValue();
                    break;
                case 9:
                    unitsPerEm = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 10:
                    panose1 = reader.getValue();
                    break;
                case 11:
                    stemv = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 12:
                    stemh = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 13:
                    slope = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 14:
                    capHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 15:
                    xHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 16:
                    accentHeight = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 17:
                    ascent = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 18:
                    descent = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 19:
                    widths = reader.getValue();
                    break;
                case 20:
                    bbox = reader.getValue();
                    break;
                case 21:
                    ideographic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 22:
                    alphabetic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 23:
                    mathematical = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 24:
                    hanging = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 25:
                    vIdeographic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 26:
                    vAlphabetic = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 27:
                    vMathematical = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 28:
                    vHanging = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 29:
                    underlinePosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 30:
                    underlineThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 31:
                    strikethroughPosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 32:
                    strikethroughThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 33:
                    overlinePosition = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 34:
                    overlineThickness = XmlNumberConverter.toInt(reader.getValue());
                    break;
                case 35:
                    styleName = reader.getValue();
                    break;
                case 36:
                    fontAdornments = reader.getValue();
                    break;
                case 37:
                    fontFamilyGeneric = StyleFontFamilyGeneric.parse(reader.getValue());
                    break;
                case 38:
                    fontPitch = StyleFontPitch.parse(reader.getValue());
                    break;
                case 39:
                    fontCharset = reader.getValue();
                    break;
            }
        }
        // Returns the reader from its last attribute to the element itself. readContent relies on
        // this: its isEmptyElement check and its read loop must start from the element node.
        reader.moveToElement();
    }

    /**
     * The order of this table fixes every case number. Entries 0–1 are child element names and
     * 2–39 are attribute names, so inserting an entry shifts all later cases in both switches of
     * readAttributes.
     */
    private static final NameIndex attributeNames = new NameIndex("font-face-src", "definition-src", "svg:font-family", "svg:font-style", "svg:font-variant", "svg:font-weight", "svg:font-stretch", "svg:font-size", "svg:unicode-range", "svg:units-per-em", "svg:panose-1", "svg:stemv", "svg:stemh", "svg:slope", "svg:cap-height", "svg:x-height", "svg:accent-height", "svg:ascent", "svg:descent", "svg:widths", "svg:bbox", "svg:ideographic", "svg:alphabetic", "svg:mathematical", "svg:hanging", "svg:v-ideographic", "svg:v-alphabetic", "svg:v-mathematical", "svg:v-hanging", "svg:underline-position", "svg:underline-thickness", "svg:strikethrough-position", "svg:strikethrough-thickness", "svg:overline-position", "svg:overline-thickness", "style:name", "style:font-adornments", "style:font-family-generic", "style:font-pitch", "style:font-charset");

    /**
     * Builds the element straight from the reader through the base class's readFrom entry point;
     * no field is set directly here.
     */
    public FontFaceElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Creates an element without parsing, going through the base class's initialize instead of
     * readFrom.
     */
    public FontFaceElement() {
        initialize();
    }

    /**
     * Puts every int field back to 0, the value writeXml treats as unset. The string fields and
     * the two child fields are not touched here.
     */
    @Override
    protected void setDefaults() {
        fontStyle = 0;
        fontVariant = 0;
        fontWeight = 0;
        fontStretch = 0;
        unitsPerEm = 0;
        stemv = 0;
        stemh = 0;
        slope = 0;
        capHeight = 0;
        xHeight = 0;
        accentHeight = 0;
        ascent = 0;
        descent = 0;
        ideographic = 0;
        alphabetic = 0;
        mathematical = 0;
        hanging = 0;
        vIdeographic = 0;
        vAlphabetic = 0;
        vMathematical = 0;
        vHanging = 0;
        underlinePosition = 0;
        underlineThickness = 0;
        strikethroughPosition = 0;
        strikethroughThickness = 0;
        overlinePosition = 0;
        overlineThickness = 0;
        fontFamilyGeneric = 0;
        fontPitch = 0;
    }

    /**
     * The four delegate fields are filled only in initDelegates; each holds an anonymous subclass
     * that supplies nothing but a fixed identifier string.
     */
    private FontFaceSrcElement.AddDelegate addFontFaceSrcDelegate;

    private OdfXlinkElement.AddDelegate addDefinitionSrcDelegate;

    private FontFaceSrcElement.SetterDelegate setFontFaceSrcDelegate;

    private OdfXlinkElement.AppendDelegate setDefinitionSrcDelegate;

    /**
     * Each anonymous delegate overrides only getDelegateId, returning a constant string naming an
     * add or set operation for one of the two children.
     */
    @Override
    protected void initDelegates() {
        addFontFaceSrcDelegate = new FontFaceSrcElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FontFaceElementData.AddFontFaceSrcInternal()";
            }
        };
        setFontFaceSrcDelegate = new FontFaceSrcElement.SetterDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FontFaceElementData.SetFontFaceSrcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_FontFaceSrcElementData)";
            }
        };
        addDefinitionSrcDelegate = new OdfXlinkElement.AddDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FontFaceElementData.AddDefinitionSrcInternal()";
            }
        };
        setDefinitionSrcDelegate = new OdfXlinkElement.AppendDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_FontFaceElementData.SetDefinitionSrcInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfsvg_CT_DefinitionSrcElementData)";
            }
        };
    }

    /**
     * Nothing is created ahead of time. fontFaceSrc and definitionSrc are only ever assigned while
     * readContent parses the element.
     */
    @Override
    protected void createChildren() {
    }

    /**
     * An empty abstract subtype of ConversionBase that declares no members of its own.
     */
    public abstract static class SetterDelegate extends ConversionBase {
    }

    /**
     * Opens the element with prefix and name through addRelationship, sets attributes in table
     * order, writes any children, and closes the element with endElement.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver xml, String name) {
        xml.addRelationship(prefix, name, null);
        // Strings are written as stored and skipped when null, so an attribute absent on read is
        // also absent on write.
        if (fontFamily != null) {
            xml.setAttributeValue("svg:font-family", fontFamily);
        }
        // Keyword codes go back to their text form only when non-zero; an element built with the
        // no-argument constructor and never edited writes none of them.
        if (fontStyle != 0) {
            xml.setAttributeValue("svg:font-style", SvgFontStyle.toXmlString(fontStyle));
        }
        if (fontVariant != 0) {
            xml.setAttributeValue("svg:font-variant", SvgFontVariant.toXmlString(fontVariant));
        }
        if (fontWeight != 0) {
            xml.setAttributeValue("svg:font-weight", SvgFontWeight.toXmlString(fontWeight));
        }
        if (fontStretch != 0) {
            xml.setAttributeValue("svg:font-stretch", SvgFontStretch.toXmlString(fontStretch));
        }
        if (fontSize != null) {
            xml.setAttributeValue("svg:font-size", fontSize);
        }
        if (unicodeRange != null) {
            xml.setAttributeValue("svg:unicode-range", unicodeRange);
        }
        // Numbers are skipped when 0. A font with svg:descent="0" in its source therefore loses
        // that attribute on output.
        if (unitsPerEm != 0) {
            xml.setAttributeValue("svg:units-per-em", XmlNumberConverter.toXmlString(unitsPerEm));
        }
        if (panose1 != null) {
            xml.setAttributeValue("svg:panose-1", panose1);
        }
        if (stemv != 0) {
            xml.setAttributeValue("svg:stemv", XmlNumberConverter.toXmlString(stemv));
        }
        if (stemh != 0) {
            xml.setAttributeValue("svg:stemh", XmlNumberConverter.toXmlString(stemh));
        }
        if (slope != 0) {
            xml.setAttributeValue("svg:slope", XmlNumberConverter.toXmlString(slope));
        }
        if (capHeight != 0) {
            xml.setAttributeValue("svg:cap-height", XmlNumberConverter.toXmlString(capHeight));
        }
        if (xHeight != 0) {
            xml.setAttributeValue("svg:x-height", XmlNumberConverter.toXmlString(xHeight));
        }
        if (accentHeight != 0) {
            xml.setAttributeValue("svg:accent-height", XmlNumberConverter.toXmlString(accentHeight));
        }
        if (ascent != 0) {
            xml.setAttributeValue("svg:ascent", XmlNumberConverter.toXmlString(ascent));
        }
        if (descent != 0) {
            xml.setAttributeValue("svg:descent", XmlNumberConverter.toXmlString(descent));
        }
        if (widths != null) {
            xml.setAttributeValue("svg:widths", widths);
        }
        if (bbox != null) {
            xml.setAttributeValue("svg:bbox", bbox);
        }
        if (ideographic != 0) {
            xml.setAttributeValue("svg:ideographic", XmlNumberConverter.toXmlString(ideographic));
        }
        if (alphabetic != 0) {
            xml.setAttributeValue("svg:alphabetic", XmlNumberConverter.toXmlString(alphabetic));
        }
        if (mathematical != 0) {
            xml.setAttributeValue("svg:mathematical", XmlNumberConverter.toXmlString(mathematical));
        }
        if (hanging != 0) {
            xml.setAttributeValue("svg:hanging", XmlNumberConverter.toXmlString(hanging));
        }
        if (vIdeographic != 0) {
            xml.setAttributeValue("svg:v-ideographic", XmlNumberConverter.toXmlString(vIdeographic));
        }
        if (vAlphabetic != 0) {
            xml.setAttributeValue("svg:v-alphabetic", XmlNumberConverter.toXmlString(vAlphabetic));
        }
        if (vMathematical != 0) {
            xml.setAttributeValue("svg:v-mathematical", XmlNumberConverter.toXmlString(vMathematical));
        }
        if (vHanging != 0) {
            xml.setAttributeValue("svg:v-hanging", XmlNumberConverter.toXmlString(vHanging));
        }
        if (underlinePosition != 0) {
            xml.setAttributeValue("svg:underline-position", XmlNumberConverter.toXmlString(underlinePosition));
        }
        if (underlineThickness != 0) {
            xml.setAttributeValue("svg:underline-thickness", XmlNumberConverter.toXmlString(underlineThickness));
        }
        if (strikethroughPosition != 0) {
            xml.setAttributeValue("svg:strikethrough-position", XmlNumberConverter.toXmlString(strikethroughPosition));
        }
        if (strikethroughThickness != 0) {
            xml.setAttributeValue("svg:strikethrough-thickness", XmlNumberConverter.toXmlString(strikethroughThickness));
        }
        if (overlinePosition != 0) {
            xml.setAttributeValue("svg:overline-position", XmlNumberConverter.toXmlString(overlinePosition));
        }
        if (overlineThickness != 0) {
            xml.setAttributeValue("svg:overline-thickness", XmlNumberConverter.toXmlString(overlineThickness));
        }
        // Unlike every other attribute, style:name is written without a null or zero check, so it
        // is passed even when styleName was never read.
        xml.setAttributeValue("style:name", styleName);
        if (fontAdornments != null) {
            xml.setAttributeValue("style:font-adornments", fontAdornments);
        }
        if (fontFamilyGeneric != 0) {
            xml.setAttributeValue("style:font-family-generic", StyleFontFamilyGeneric.toXmlString(fontFamilyGeneric));
        }
        if (fontPitch != 0) {
            xml.setAttributeValue("style:font-pitch", StyleFontPitch.toXmlString(fontPitch));
        }
        if (fontCharset != null) {
            xml.setAttributeValue("style:font-charset", fontCharset);
        }
        // Children come after all attributes and always use the svg prefix, whatever prefix this
        // element itself was given.
        if (fontFaceSrc != null) {
            fontFaceSrc.writeXml("svg", xml, "font-face-src");
        }
        if (definitionSrc != null) {
            definitionSrc.writeXml("svg", xml, "definition-src");
        }
        // Closes the element opened by addRelationship. It must come after both children so they
        // are nested inside it.
        xml.endElement();
    }
}
