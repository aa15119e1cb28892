/*
 * Holds the text-formatting attributes of an ODF style text-properties element, reads them from an
 * XmlReader and writes them back out. On reading, readAttributes looks up each attribute name's
 * position in ATTRIBUTE_INDEX and stores the value in the matching field, either as the raw string
 * or as an int or byte code from a parse helper. Attributes it does not recognise are kept in
 * children as name/value pairs, and nested child elements are wrapped in NestedElement and kept in
 * anyElements. setDefaults puts every non-string field into an "unset" state, and writeXml emits
 * only fields that differ from that state, then the kept extras, so a read-then-write round trip
 * keeps unknown content.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TextPropertiesElement extends BaseElement
{
    /**
     * Int fields such as this one hold codes returned by the matching parse helper; writeXml
     * treats 0 as "not set" and writes no attribute for it.
     */
    private int fontVariant;
    private int textTransform;
    /**
     * String fields are stored exactly as read and written back verbatim; null means the attribute
     * is absent, and writeXml skips it.
     */
    private String color;
    /**
     * Byte flags are three-state: -1 means unset and is not written, 1 is written as "true", and
     * any other value is written as "false".
     */
    private byte useWindowFontColor;
    private byte textOutline;
    private int lineThroughType;
    private int lineThroughStyle;
    private String lineThroughWidth;
    private String lineThroughColor;
    private String lineThroughText;
    private String lineThroughTextStyle;
    private String textPosition;
    private String fontName;
    private String fontNameAsian;
    private String fontNameComplex;
    private String fontFamily;
    private String fontFamilyAsian;
    private String fontFamilyComplex;
    private int fontFamilyGeneric;
    private int fontFamilyGenericAsian;
    private int fontFamilyGenericComplex;
    private String fontStyleName;
    private String fontStyleNameAsian;
    private String fontStyleNameComplex;
    private int fontPitch;
    private int fontPitchAsian;
    private int fontPitchComplex;
    private String fontCharset;
    private String fontCharsetAsian;
    private String fontCharsetComplex;
    private String fontSize;
    private String fontSizeAsian;
    private String fontSizeComplex;
    private String fontSizeRel;
    private String fontSizeRelAsian;
    private String fontSizeRelComplex;
    private int scriptType;
    private String letterSpacing;
    private String language;
    private String languageAsian;
    private String languageComplex;
    private String country;
    private String countryAsian;
    private String countryComplex;
    private int fontStyle;
    private int fontStyleAsian;
    private int fontStyleComplex;
    private int fontRelief;
    private String textShadow;
    private int textUnderlineType;
    private int textUnderlineStyle;
    private String textUnderlineWidth;
    private String textUnderlineColor;
    private int fontWeight;
    private int fontWeightAsian;
    private int fontWeightComplex;
    private int textUnderlineMode;
    private int textLineThroughMode;
    private byte letterKerning;
    private byte textBlinking;
    private String backgroundColor;
    private int textCombine;
    /**
     * The two combine characters use 0 as "not set"; writeXml skips them when they are 0.
     */
    private char textCombineStartChar;
    private char textCombineEndChar;
    private String textEmphasize;
    private String textScale;
    private int textRotationAngle;
    private int textRotationScale;
    private byte hyphenate;
    /**
     * Long, not int, so the unsigned 32-bit count fits without a sign. 0xffffffff marks "not set",
     * which makes that single count value impossible to write.
     */
    private long hyphenationRemainCharCount;
    private long hyphenationPushCharCount;
    private int textDisplay;
    private int textCondition;
    /**
     * Attributes whose names are not in ATTRIBUTE_INDEX, kept as qualified-name/value pairs so
     * writeXml can emit them again after the known attributes.
     */
    private List<NamedElement2> children;
    /**
     * Nested child elements captured while reading content, or added through
     * appendAnyElementDelegate, written after all attributes.
     */
    private List<NestedElement> anyElements;
    /**
     * Created in initDelegates; this one only supplies an identifier string and adds no behaviour
     * of its own here.
     */
    private ElementDelegates.AddObjectDefaultsDelegate addAnyElementDelegate;
    /**
     * Callback whose visit adds a NestedElement to anyElements through appendAnyElement.
     */
    private NestedElement.Callback appendAnyElementDelegate;
    /**
     * Each name's position is the case label used in readAttributes. For example, "fo:color" is at
     * position 2, so case 2 stores it in color. Inserting or removing a name shifts every later
     * position, so the switch labels would have to be renumbered to match.
     */
    private static final NameIndex ATTRIBUTE_INDEX = new NameIndex(
        "fo:font-variant",
        "fo:text-transform",
        "fo:color",
        "style:use-window-font-color",
        "style:text-outline",
        "style:text-line-through-type",
        "style:text-line-through-style",
        "style:text-line-through-width",
        "style:text-line-through-color",
        "style:text-line-through-text",
        "style:text-line-through-text-style",
        "style:text-position",
        "style:font-name",
        "style:font-name-asian",
        "style:font-name-complex",
        "fo:font-family",
        "style:font-family-asian",
        "style:font-family-complex",
        "style:font-family-generic",
        "style:font-family-generic-asian",
        "style:font-family-generic-complex",
        "style:font-style-name",
        "style:font-style-name-asian",
        "style:font-style-name-complex",
        "style:font-pitch",
        "style:font-pitch-asian",
        "style:font-pitch-complex",
        "style:font-charset",
        "style:font-charset-asian",
        "style:font-charset-complex",
        "fo:font-size",
        "style:font-size-asian",
        "style:font-size-complex",
        "style:font-size-rel",
        "style:font-size-rel-asian",
        "style:font-size-rel-complex",
        "style:script-type",
        "fo:letter-spacing",
        "fo:language",
        "style:language-asian",
        "style:language-complex",
        "fo:country",
        "style:country-asian",
        "style:country-complex",
        "fo:font-style",
        "style:font-style-asian",
        "style:font-style-complex",
        "style:font-relief",
        "fo:text-shadow",
        "style:text-underline-type",
        "style:text-underline-style",
        "style:text-underline-width",
        "style:text-underline-color",
        "fo:font-weight",
        "style:font-weight-asian",
        "style:font-weight-complex",
        "style:text-underline-mode",
        "style:text-line-through-mode",
        "style:letter-kerning",
        "style:text-blinking",
        "fo:background-color",
        "style:text-combine",
        "style:text-combine-start-char",
        "style:text-combine-end-char",
        "style:text-emphasize",
        "style:text-scale",
        "style:text-rotation-angle",
        "style:text-rotation-scale",
        "fo:hyphenate",
        "fo:hyphenation-remain-char-count",
        "fo:hyphenation-push-char-count",
        "text:display",
        "text:condition");

    /**
     * Reads this element's attributes, then walks its content up to the matching end tag,
     * capturing every child element as a NestedElement.
     */
    @Override
    protected void readContent(XmlReader reader)
    {
        // The element name is saved before the attributes are read, so the loop can spot the end
        // tag with the same name.
        String dstName = reader.getName();
        // readAttributes ends with moveToElement, which puts the reader back on the element node
        // so that isEmptyElement below checks the element rather than its last attribute.
        readAttributes(reader);
        // A self-closing element has no content and no end tag; reading on would consume nodes
        // that belong to the parent.
        if (reader.isEmptyElement())
            return;
        // Set after a NestedElement is built, so that the next pass looks at the node the reader
        // is already on instead of calling read() and skipping it.
        boolean continueRead = false;
        // The loop ends at end of input or at an end-element node (type 15) whose name equals
        // dstName. When continueRead is true and input remains, read() is not called for that
        // pass.
        while ((continueRead && !reader.isEof() || reader.read()) &&
               (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getName(), dstName))) {
            continueRead = false;
            // Only element-start nodes (type 1) are captured; text, whitespace and other node
            // kinds are passed over by the next read().
            if (reader.getNodeType() == 1) {
                // The switch has only a default branch, so every child element, whatever its name,
                // is wrapped and stored in anyElements.
                switch (ATTRIBUTE_INDEX.indexOf(reader.getName())) {
                    default:
                        // NestedElement is built from the reader's current position and takes over
                        // reading that child.
                        NestedElement nestedElement = new NestedElement(
                                reader);
                        anyElements.addItem(nestedElement);
                        // Makes the loop test the reader's current node next rather than advancing
                        // past it.
                        continueRead = true;
                        continue;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element and copies it into a field, or keeps it in
     * children when the name is not recognised.
     */
    private void readAttributes(XmlReader reader)
    {
        // When there are no attributes the loop body never runs, and all fields keep their current
        // values.
        while (reader.moveToNextAttribute()) {
            // Namespace declarations are skipped, so they are neither mapped to fields nor kept in
            // children for writing back.
            if ("xmlns".equals(reader.getPrefix())) {
                continue;
            }
            // The name passed to the lookup comes from resolveName, not directly from the reader,
            // and must match the prefixed names in ATTRIBUTE_INDEX for a field to be set.
            String name = resolveName(reader);
            // indexOf gives a position in ATTRIBUTE_INDEX; any result that matches no case label,
            // including a miss, goes to the default branch.
            switch (ATTRIBUTE_INDEX.indexOf(name)) {
                case 0:
                    // Enumerated attributes are turned into int codes by their parse helper.
                    // writeXml formats them back with the matching format helper and treats code 0
                    // as unset.
                    fontVariant = FontVariant.parse(reader.getValue());
                    break;
                case 1:
                    textTransform = TextTransform.parse(reader.getValue());
                    break;
                case 2:
                    // Colours, lengths and names are kept as raw strings without checking, and are
                    // written back unchanged.
                    color = reader.getValue();
                    break;
                case 3:
                    // parseBoolean yields the byte form used for the three-state flags, which
                    // writeXml turns back into "true" when the byte is 1 and "false" otherwise.
                    useWindowFontColor = parseBoolean(reader.getValue());
                    break;
                case 4:
                    textOutline = parseBoolean(reader.getValue());
                    break;
                case 5:
                    lineThroughType = LineType.parse(reader.getValue());
                    break;
                case 6:
                    lineThroughStyle = LineStyle.parse(reader.getValue());
                    break;
                case 7:
                    lineThroughWidth = reader.getValue();
                    break;
                case 8:
                    lineThroughColor = reader.getValue();
                    break;
                case 9:
                    lineThroughText = reader.getValue();
                    break;
                case 10:
                    lineThroughTextStyle = reader.getValue();
                    break;
                case 11:
                    textPosition = reader.getValue();
                    break;
                case 12:
                    fontName = reader.getValue();
                    break;
                case 13:
                    fontNameAsian = reader.getValue();
                    break;
                case 14:
                    fontNameComplex = reader.getValue();
                    break;
                case 15:
                    fontFamily = reader.getValue();
                    break;
                case 16:
                    fontFamilyAsian = reader.getValue();
                    break;
                case 17:
                    fontFamilyComplex = reader.getValue();
                    break;
                case 18:
                    // The generic-family attribute and its asian and complex variants share one
                    // parse helper, so they share one set of codes.
                    fontFamilyGeneric = FontFamilyGeneric.parse(
                        reader.getValue());
                    break;
                case 19:
                    fontFamilyGenericAsian = FontFamilyGeneric.parse(
                        reader.getValue());
                    break;
                case 20:
                    fontFamilyGenericComplex = FontFamilyGeneric.parse(
                        reader.getValue());
                    break;
                case 21:
                    fontStyleName = reader.getValue();
                    break;
                case 22:
                    fontStyleNameAsian = reader.getValue();
                    break;
                case 23:
                    fontStyleNameComplex = reader.getValue();
                    break;
                case 24:
                    fontPitch = FontPitch.parse(reader.getValue());
                    break;
                case 25:
                    fontPitchAsian = FontPitch.parse(reader.getValue());
                    break;
                case 26:
                    fontPitchComplex = FontPitch.parse(reader.getValue());
                    break;
                case 27:
                    fontCharset = reader.getValue();
                    break;
                case 28:
                    fontCharsetAsian = reader.getValue();
                    break;
                case 29:
                    fontCharsetComplex = reader.getValue();
                    break;
                case 30:
                    fontSize = reader.getValue();
                    break;
                case 31:
                    fontSizeAsian = reader.getValue();
                    break;
                case 32:
                    fontSizeComplex = reader.getValue();
                    break;
                case 33:
                    fontSizeRel = reader.getValue();
                    break;
                case 34:
                    fontSizeRelAsian = reader.getValue();
                    break;
                case 35:
                    fontSizeRelComplex = reader.getValue();
                    break;
                case 36:
                    scriptType = ScriptType.parse(reader.getValue());
                    break;
                case 37:
                    letterSpacing = reader.getValue();
                    break;
                case 38:
                    language = reader.getValue();
                    break;
                case 39:
                    languageAsian = reader.getValue();
                    break;
                case 40:
                    languageComplex = reader.getValue();
                    break;
                case 41:
                    country = reader.getValue();
                    break;
                case 42:
                    countryAsian = reader.getValue();
                    break;
                case 43:
                    countryComplex = reader.getValue();
                    break;
                case 44:
                    // The three font-style variants share the FontStyle2 codes; the three
                    // font-weight variants below likewise share FontWeight.
                    fontStyle = FontStyle2.parse(reader.getValue());
                    break;
                case 45:
                    fontStyleAsian = FontStyle2.parse(reader.getValue());
                    break;
                case 46:
                    fontStyleComplex = FontStyle2.parse(reader.getValue());
                    break;
                case 47:
                    fontRelief = FontRelief.parse(reader.getValue());
                    break;
                case 48:
                    textShadow = reader.getValue();
                    break;
                case 49:
                    // Underline type and style reuse the same LineType and LineStyle parsers as
                    // the line-through pair at cases 5 and 6.
                    textUnderlineType = LineType.parse(reader.getValue());
                    break;
                case 50:
                    textUnderlineStyle = LineStyle.parse(reader.getValue());
                    break;
                case 51:
                    textUnderlineWidth = reader.getValue();
                    break;
                case 52:
                    textUnderlineColor = reader.getValue();
                    break;
                case 53:
                    fontWeight = FontWeight.parse(reader.getValue());
                    break;
                case 54:
                    fontWeightAsian = FontWeight.parse(reader.getValue());
                    break;
                case 55:
                    fontWeightComplex = FontWeight.parse(reader.getValue());
                    break;
                case 56:
                    textUnderlineMode = LineMode.parse(
                        reader.getValue());
                    break;
                case 57:
                    textLineThroughMode = LineMode.parse(
                        reader.getValue());
                    break;
                case 58:
                    letterKerning = parseBoolean(reader.getValue());
                    break;
                case 59:
                    textBlinking = parseBoolean(reader.getValue());
                    break;
                case 60:
                    backgroundColor = reader.getValue();
                    break;
                case 61:
                    textCombine = TextCombine.parse(reader.getValue());
                    break;
                case 62:
                    // The combine characters are converted to single chars; a converted value of 0
                    // cannot be told apart from "not set" and will not be written.
                    textCombineStartChar = XmlNumberConverter.toChar(
                        reader.getValue());
                    break;
                case 63:
                    textCombineEndChar = XmlNumberConverter.toChar(
                        reader.getValue());
                    break;
                case 64:
                    textEmphasize = reader.getValue();
                    break;
                case 65:
                    textScale = reader.getValue();
                    break;
                case 66:
                    // The rotation angle is stored as a plain int; writeXml omits it when it is 0.
                    textRotationAngle = XmlNumberConverter.toInt32(reader.getValue());
                    break;
                case 67:
                    textRotationScale = RotationScale.parse(
                        reader.getValue());
                    break;
                case 68:
                    hyphenate = parseBoolean(reader.getValue());
                    break;
                case 69:
                    // The mask keeps only the low 32 bits as an unsigned long. For example, an
                    // input of "3" stores 3, and a 32-bit pattern with the top bit set becomes a
                    // positive long rather than a negative one.
                    hyphenationRemainCharCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0x00000000ffffffffL;
                    break;
                case 70:
                    hyphenationPushCharCount = XmlNumberConverter.toUInt32(reader.getValue()) & 0x00000000ffffffffL;
                    break;
                case 71:
                    textDisplay = TextDisplay.parse(reader.getValue());
                    break;
                case 72:
                    textCondition = TextCondition.parse(reader.getValue());
                    break;
                default:
                    // Unknown attributes keep their qualified name as read, so they are written
                    // back under the same prefix.
                    children.addItem(new NamedElement2(
                        reader.getQualifiedName(),
                        reader.getValue()));
                    break;
            }
        }
        // Moves the reader back from the last attribute to the element; readContent depends on
        // this before it checks isEmptyElement.
        reader.moveToElement();
    }

    /**
     * Builds the element from a reader through the inherited readFrom.
     */
    public TextPropertiesElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an empty element through the inherited initialize.
     */
    public TextPropertiesElement()
    {
        initialize();
    }

    // -1 marks an unset boolean attribute, 0xffffffff an unset count
    @Override
    protected void setDefaults()
    {
        // String fields are not assigned here, so they keep whatever value they already hold,
        // which is null on a new object. Int enumeration codes and chars are set to 0, the value
        // writeXml treats as absent.
        fontVariant = 0;
        textTransform = 0;
        useWindowFontColor = ((byte)(-1));
        textOutline = ((byte)(-1));
        fontFamilyGeneric = 0;
        fontFamilyGenericAsian = 0;
        fontFamilyGenericComplex = 0;
        fontPitch = 0;
        fontPitchAsian = 0;
        fontPitchComplex = 0;
        scriptType = 0;
        fontStyle = 0;
        fontStyleAsian = 0;
        fontStyleComplex = 0;
        fontRelief = 0;
        lineThroughType = 0;
        lineThroughStyle = 0;
        textUnderlineType = 0;
        textUnderlineStyle = 0;
        fontWeight = 0;
        fontWeightAsian = 0;
        fontWeightComplex = 0;
        textUnderlineMode = 0;
        textLineThroughMode = 0;
        letterKerning = ((byte)(-1));
        textBlinking = ((byte)(-1));
        textCombine = 0;
        textCombineStartChar = ((char)0);
        textCombineEndChar = ((char)0);
        textRotationAngle = 0;
        textRotationScale = 0;
        hyphenate = ((byte)(-1));
        hyphenationRemainCharCount = 0x00000000ffffffffL;
        hyphenationPushCharCount = 0x00000000ffffffffL;
        textDisplay = 0;
        textCondition = 0;
        // Both lists are created here; readAttributes, readContent and writeXml all call methods
        // on them, so they must exist before any of those run.
        children = new List<NamedElement2>();
        anyElements = new List<NestedElement>();
    }

    /**
     * Creates the two delegate objects. Each carries a fixed identifier string, and only the
     * append delegate does any work.
     */
    @Override
    protected void initDelegates()
    {
        addAnyElementDelegate = new ElementDelegates.AddObjectDefaultsDelegate() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData.AddAnyElementInternal()";
            }
        };
        appendAnyElementDelegate = new NestedElement.Callback() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
            }
            // Routes a visited NestedElement into anyElements, so nested content added this way is
            // written out with the rest.
            @Override
            public void visit(NestedElement obj) {
                appendAnyElement(obj);
            }
        };
    }

    /**
     * Nothing to build here: the only child collections are the two lists created in setDefaults.
     */
    @Override
    protected void createChildren()
    {
    }

    /**
     * Writes the element: opens it through the resolver, sets each attribute whose field is not in
     * its unset state (in ATTRIBUTE_INDEX order), then sets the kept extra attributes, writes
     * nested elements, and closes it.
     */
    @Override
    public void writeXml(String xmlns, RelationshipUriResolver strNamespaceUri, String xmlName)
    {
        // Called before any attribute is set, and paired with closeElement at the end of the
        // method.
        strNamespaceUri.addRelationship(xmlns, xmlName, null);
        if (fontVariant != 0)
            strNamespaceUri.setAttributeValue(("fo:font-variant"),
                    FontVariant.format(fontVariant));
        if (textTransform != 0)
            strNamespaceUri.setAttributeValue(("fo:text-transform"),
                TextTransform.format(textTransform));
        if (color != null)
            strNamespaceUri.setAttributeValue(("fo:color"), color);
        // Three-state flags: -1 writes nothing, 1 writes "true", and any other byte, for example
        // 0, writes "false".
        if (useWindowFontColor != ((byte)(-1)))
            strNamespaceUri.setAttributeValue(("style:use-window-font-color"),
                (useWindowFontColor == 1) ? ("true") : ("false"));
        if (textOutline != ((byte)(-1)))
            strNamespaceUri.setAttributeValue(("style:text-outline"),
                (textOutline == 1) ? ("true") : ("false"));
        if (lineThroughType != 0)
            strNamespaceUri.setAttributeValue(("style:text-line-through-type"),
                LineType.format(lineThroughType));
        if (lineThroughStyle != 0)
            strNamespaceUri.setAttributeValue(("style:text-line-through-style"),
                LineStyle.format(lineThroughStyle));
        if (lineThroughWidth != null)
            strNamespaceUri.setAttributeValue(("style:text-line-through-width"),
                lineThroughWidth);
        if (lineThroughColor != null)
            strNamespaceUri.setAttributeValue(("style:text-line-through-color"),
                lineThroughColor);
        if (lineThroughText != null)
            strNamespaceUri.setAttributeValue(("style:text-line-through-text"),
                lineThroughText);
        if (lineThroughTextStyle != null)
            strNamespaceUri
                .setAttributeValue(("style:text-line-through-text-style"),
                    lineThroughTextStyle);
        if (textPosition != null)
            strNamespaceUri.setAttributeValue(("style:text-position"),
                textPosition);
        if (fontName != null)
            strNamespaceUri.setAttributeValue(("style:font-name"), fontName);
        if (fontNameAsian != null)
            strNamespaceUri.setAttributeValue(("style:font-name-asian"),
                fontNameAsian);
        if (fontNameComplex != null)
            strNamespaceUri.setAttributeValue(("style:font-name-complex"),
                fontNameComplex);
        if (fontFamily != null)
            strNamespaceUri.setAttributeValue(("fo:font-family"),
                fontFamily);
        if (fontFamilyAsian != null)
            strNamespaceUri.setAttributeValue(("style:font-family-asian"),
                fontFamilyAsian);
        if (fontFamilyComplex != null)
            strNamespaceUri.setAttributeValue(("style:font-family-complex"),
                fontFamilyComplex);
        if (fontFamilyGeneric != 0)
            strNamespaceUri.setAttributeValue(("style:font-family-generic"),
                FontFamilyGeneric.format(fontFamilyGeneric));
        if (fontFamilyGenericAsian != 0)
            strNamespaceUri
                .setAttributeValue(("style:font-family-generic-asian"),
                    FontFamilyGeneric.format(fontFamilyGenericAsian));
        if (fontFamilyGenericComplex != 0)
            strNamespaceUri
                .setAttributeValue(("style:font-family-generic-complex"),
                    FontFamilyGeneric.format(fontFamilyGenericComplex));
        if (fontStyleName != null)
            strNamespaceUri.setAttributeValue(("style:font-style-name"),
                fontStyleName);
        if (fontStyleNameAsian != null)
            strNamespaceUri
                .setAttributeValue(("style:font-style-name-asian"),
                    fontStyleNameAsian);
        if (fontStyleNameComplex != null)
            strNamespaceUri
                .setAttributeValue(("style:font-style-name-complex"),
                    fontStyleNameComplex);
        if (fontPitch != 0)
            strNamespaceUri.setAttributeValue(("style:font-pitch"),
                FontPitch.format(fontPitch));
        if (fontPitchAsian != 0)
            strNamespaceUri.setAttributeValue(("style:font-pitch-asian"),
                FontPitch.format(fontPitchAsian));
        if (fontPitchComplex != 0)
            strNamespaceUri.setAttributeValue(("style:font-pitch-complex"),
                FontPitch.format(fontPitchComplex));
        if (fontCharset != null)
            strNamespaceUri.setAttributeValue(("style:font-charset"),
                fontCharset);
        if (fontCharsetAsian != null)
            strNamespaceUri.setAttributeValue(("style:font-charset-asian"),
                fontCharsetAsian);
        if (fontCharsetComplex != null)
            strNamespaceUri.setAttributeValue(("style:font-charset-complex"),
                fontCharsetComplex);
        if (fontSize != null)
            strNamespaceUri.setAttributeValue(("fo:font-size"), fontSize);
        if (fontSizeAsian != null)
            strNamespaceUri.setAttributeValue(("style:font-size-asian"),
                fontSizeAsian);
        if (fontSizeComplex != null)
            strNamespaceUri.setAttributeValue(("style:font-size-complex"),
                fontSizeComplex);
        if (fontSizeRel != null)
            strNamespaceUri.setAttributeValue(("style:font-size-rel"),
                fontSizeRel);
        if (fontSizeRelAsian != null)
            strNamespaceUri.setAttributeValue(("style:font-size-rel-asian"),
                fontSizeRelAsian);
        if (fontSizeRelComplex != null)
            strNamespaceUri
                .setAttributeValue(("style:font-size-rel-complex"),
                    fontSizeRelComplex);
        if (scriptType != 0)
            strNamespaceUri.setAttributeValue(("style:script-type"),
                ScriptType.format(scriptType));
        if (letterSpacing != null)
            strNamespaceUri.setAttributeValue(("fo:letter-spacing"),
                letterSpacing);
        if (language != null)
            strNamespaceUri.setAttributeValue(("fo:language"), language);
        if (languageAsian != null)
            strNamespaceUri.setAttributeValue(("style:language-asian"),
                languageAsian);
        if (languageComplex != null)
            strNamespaceUri.setAttributeValue(("style:language-complex"),
                languageComplex);
        if (country != null)
            strNamespaceUri.setAttributeValue(("fo:country"), country);
        if (countryAsian != null)
            strNamespaceUri.setAttributeValue(("style:country-asian"),
                countryAsian);
        if (countryComplex != null)
            strNamespaceUri.setAttributeValue(("style:country-complex"),
                countryComplex);
        if (fontStyle != 0)
            strNamespaceUri.setAttributeValue(("fo:font-style"),
                FontStyle2.format(fontStyle));
        if (fontStyleAsian != 0)
            strNamespaceUri.setAttributeValue(("style:font-style-asian"),
                FontStyle2.format(fontStyleAsian));
        if (fontStyleComplex != 0)
            strNamespaceUri.setAttributeValue(("style:font-style-complex"),
                FontStyle2.format(fontStyleComplex));
        if (fontRelief != 0)
            strNamespaceUri.setAttributeValue(("style:font-relief"),
                FontRelief.format(fontRelief));
        if (textShadow != null)
            strNamespaceUri.setAttributeValue(("fo:text-shadow"),
                textShadow);
        if (textUnderlineType != 0)
            strNamespaceUri.setAttributeValue(("style:text-underline-type"),
                LineType.format(textUnderlineType));
        if (textUnderlineStyle != 0)
            strNamespaceUri.setAttributeValue(("style:text-underline-style"),
                LineStyle.format(textUnderlineStyle));
        if (textUnderlineWidth != null)
            strNamespaceUri.setAttributeValue(("style:text-underline-width"),
                textUnderlineWidth);
        if (textUnderlineColor != null)
            strNamespaceUri.setAttributeValue(("style:text-underline-color"),
                textUnderlineColor);
        if (fontWeight != 0)
            strNamespaceUri.setAttributeValue(("fo:font-weight"),
                FontWeight.format(fontWeight));
        if (fontWeightAsian != 0)
            strNamespaceUri.setAttributeValue(("style:font-weight-asian"),
                FontWeight.format(fontWeightAsian));
        if (fontWeightComplex != 0)
            strNamespaceUri.setAttributeValue(("style:font-weight-complex"),
                FontWeight.format(fontWeightComplex));
        if (textUnderlineMode != 0)
            strNamespaceUri.setAttributeValue(("style:text-underline-mode"),
                LineMode.format(textUnderlineMode));
        if (textLineThroughMode != 0)
            strNamespaceUri
                .setAttributeValue(("style:text-line-through-mode"),
                    LineMode.format(textLineThroughMode));
        if (letterKerning != ((byte)(-1)))
            strNamespaceUri.setAttributeValue(("style:letter-kerning"),
                (letterKerning == 1) ? ("true") : ("false"));
        if (textBlinking != ((byte)(-1)))
            strNamespaceUri.setAttributeValue(("style:text-blinking"),
                (textBlinking == 1) ? ("true") : ("false"));
        if (backgroundColor != null)
            strNamespaceUri.setAttributeValue(("fo:background-color"),
                backgroundColor);
        if (textCombine != 0)
            strNamespaceUri.setAttributeValue(("style:text-combine"),
                TextCombine.format(textCombine));
        // A combine char of 0 is skipped, matching the default set in setDefaults.
        if (textCombineStartChar != ((char)0))
            strNamespaceUri
                .setAttributeValue(("style:text-combine-start-char"),
                    XmlNumberConverter.charToString(textCombineStartChar));
        if (textCombineEndChar != ((char)0))
            strNamespaceUri
                .setAttributeValue(("style:text-combine-end-char"),
                    XmlNumberConverter.charToString(textCombineEndChar));
        if (textEmphasize != null)
            strNamespaceUri.setAttributeValue(("style:text-emphasize"),
                textEmphasize);
        if (textScale != null)
            strNamespaceUri.setAttributeValue(("style:text-scale"),
                textScale);
        // An angle of 0 is indistinguishable from unset, so a rotation of exactly 0 is never
        // written.
        if (textRotationAngle != 0)
            strNamespaceUri.setAttributeValue(("style:text-rotation-angle"),
                XmlNumberConverter.int32ToString(textRotationAngle));
        if (textRotationScale != 0)
            strNamespaceUri
                .setAttributeValue(("style:text-rotation-scale"),
                    RotationScale.format(textRotationScale));
        if (hyphenate != ((byte)(-1)))
            strNamespaceUri.setAttributeValue(("fo:hyphenate"),
                (hyphenate == 1) ? ("true") : ("false"));
        // Only the low 32 bits are compared with the sentinel. For example, a stored 5 is written
        // as "5", while 4294967295 (0xffffffff) is treated as unset and omitted.
        if ((hyphenationRemainCharCount & 0x00000000ffffffffL) != 0x00000000ffffffffL)
            strNamespaceUri
                .setAttributeValue(("fo:hyphenation-remain-char-count"),
                    XmlNumberConverter.uint32ToString(hyphenationRemainCharCount));
        if ((hyphenationPushCharCount & 0x00000000ffffffffL) != 0x00000000ffffffffL)
            strNamespaceUri
                .setAttributeValue(("fo:hyphenation-push-char-count"),
                    XmlNumberConverter.uint32ToString(hyphenationPushCharCount));
        if (textDisplay != 0)
            strNamespaceUri.setAttributeValue(("text:display"),
                TextDisplay.format(textDisplay));
        if (textCondition != 0)
            strNamespaceUri.setAttributeValue(("text:condition"),
                TextCondition.format(textCondition));
        // The kept unknown attributes are written after the known ones and before any nested
        // element, so every attribute precedes child content.
        Iterator iterator = children.iterator();
        try {
            while (iterator.hasNext()) {
                NamedElement2 xattribute = (NamedElement2)iterator.next();
                strNamespaceUri.setAttributeValue(xattribute.getName(),
                    (String)xattribute.getValue());
            }
        } finally {
            // The iterator is disposed in finally only when it implements IDisposable, so this
            // runs even if writing an attribute throws.
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
        // Nested elements are written with empty namespace and name arguments, in the order they
        // were captured or appended.
        Iterator elementIterator = anyElements.iterator();
        try {
            while (elementIterator.hasNext()) {
                ((NestedElement)elementIterator.next()).writeXml((""), strNamespaceUri,
                    (""));
            }
        } finally {
            if (TypeChecks.isInstanceOf(elementIterator, IDisposable.class))
                ((IDisposable)elementIterator).dispose();
        }
        // Closes the element opened by addRelationship at the top of the method.
        strNamespaceUri.closeElement();
    }

    /**
     * Target of appendAnyElementDelegate; adds the element to the end of anyElements without
     * checking for duplicates or null.
     */
    private void appendAnyElement(NestedElement anyElementData)
    {
        anyElements.addItem(anyElementData);
    }

    /**
     * Takes a FontVariant code; 0 removes the attribute from the output.
     */
    public final void setFontVariant(int value)
    {
        fontVariant = value;
    }

    /**
     * Takes a TextTransform code; 0 means no attribute is written.
     */
    public final void setTextTransform(int value)
    {
        textTransform = value;
    }

    /**
     * Returns the colour string as read or set, or null when it is absent.
     */
    public final String getColor()
    {
        return color;
    }

    /**
     * Passing null stops the fo:color attribute from being written.
     */
    public final void setColor(String value)
    {
        color = value;
    }

    /**
     * Takes the three-state byte: -1 omits the attribute, 1 writes "true", and other values write
     * "false".
     */
    public final void setTextOutline(byte value)
    {
        textOutline = value;
    }

    /**
     * Takes a LineType code; 0 omits the line-through type.
     */
    public final void setLineThroughType(int value)
    {
        lineThroughType = value;
    }

    /**
     * Returns the LineStyle code, where 0 means unset.
     */
    public final int getLineThroughStyle()
    {
        return lineThroughStyle;
    }

    /**
     * Takes a LineStyle code; 0 omits the attribute.
     */
    public final void setLineThroughStyle(int value)
    {
        lineThroughStyle = value;
    }

    /**
     * Passing null omits the line-through width.
     */
    public final void setLineThroughWidth(String value)
    {
        lineThroughWidth = value;
    }

    /**
     * Passing null omits the line-through colour.
     */
    public final void setLineThroughColor(String value)
    {
        lineThroughColor = value;
    }

    /**
     * Passing null omits the line-through text style.
     */
    public final void setLineThroughTextStyle(String value)
    {
        lineThroughTextStyle = value;
    }

    /**
     * Returns the raw text-position string, or null when it is absent.
     */
    public final String getTextPosition()
    {
        return textPosition;
    }

    /**
     * The value is written verbatim with no format check; null omits it.
     */
    public final void setTextPosition(String value)
    {
        textPosition = value;
    }

    /**
     * Returns the font name as read, or null; there is no setter for it here.
     */
    public final String getFontName()
    {
        return fontName;
    }

    /**
     * Returns the fo:font-family string, or null when it is absent.
     */
    public final String getFontFamily()
    {
        return fontFamily;
    }

    /**
     * Null omits fo:font-family on write.
     */
    public final void setFontFamily(String value)
    {
        fontFamily = value;
    }

    /**
     * Asian-script font family string, or null.
     */
    public final String getFontFamilyAsian()
    {
        return fontFamilyAsian;
    }

    /**
     * Null omits the asian font family.
     */
    public final void setFontFamilyAsian(String value)
    {
        fontFamilyAsian = value;
    }

    /**
     * Complex-script font family string, or null.
     */
    public final String getFontFamilyComplex()
    {
        return fontFamilyComplex;
    }

    /**
     * Null omits the complex font family.
     */
    public final void setFontFamilyComplex(String value)
    {
        fontFamilyComplex = value;
    }

    /**
     * Returns the raw charset string; only reading sets it.
     */
    public final String getFontCharset()
    {
        return fontCharset;
    }

    /**
     * Returns the raw font-size string, which may be a length or another form; it is never parsed
     * here.
     */
    public final String getFontSize()
    {
        return fontSize;
    }

    /**
     * Stored and written verbatim; null omits fo:font-size.
     */
    public final void setFontSize(String value)
    {
        fontSize = value;
    }

    /**
     * Returns the raw letter-spacing string, or null.
     */
    public final String getLetterSpacing()
    {
        return letterSpacing;
    }

    /**
     * Null omits fo:letter-spacing.
     */
    public final void setLetterSpacing(String value)
    {
        letterSpacing = value;
    }

    /**
     * Null omits fo:language; the asian and complex variants are set only by reading.
     */
    public final void setLanguage(String value)
    {
        language = value;
    }

    /**
     * Null omits fo:country.
     */
    public final void setCountry(String value)
    {
        country = value;
    }

    /**
     * Returns the FontStyle2 code for the default script, where 0 means unset.
     */
    public final int getFontStyle()
    {
        return fontStyle;
    }

    /**
     * Takes a FontStyle2 code; only the default-script variant can be set here.
     */
    public final void setFontStyle(int value)
    {
        fontStyle = value;
    }

    /**
     * Takes a FontRelief code; 0 omits it.
     */
    public final void setFontRelief(int value)
    {
        fontRelief = value;
    }

    /**
     * Returns the raw text-shadow string, or null.
     */
    public final String getTextShadow()
    {
        return textShadow;
    }

    /**
     * Null omits fo:text-shadow.
     */
    public final void setTextShadow(String value)
    {
        textShadow = value;
    }

    /**
     * Returns the LineType code for underlines; 0 means unset.
     */
    public final int getTextUnderlineType()
    {
        return textUnderlineType;
    }

    /**
     * Takes a LineType code; 0 omits the underline type.
     */
    public final void setTextUnderlineType(int value)
    {
        textUnderlineType = value;
    }

    /**
     * Returns the LineStyle code for underlines; 0 means unset.
     */
    public final int getTextUnderlineStyle()
    {
        return textUnderlineStyle;
    }

    /**
     * Takes a LineStyle code; 0 omits the underline style.
     */
    public final void setTextUnderlineStyle(int value)
    {
        textUnderlineStyle = value;
    }

    /**
     * Returns the FontWeight code for the default script; 0 means unset.
     */
    public final int getFontWeight()
    {
        return fontWeight;
    }

    /**
     * Takes a FontWeight code; 0 omits fo:font-weight.
     */
    public final void setFontWeight(int value)
    {
        fontWeight = value;
    }

    /**
     * Takes the three-state byte, where -1 omits style:letter-kerning.
     */
    public final void setLetterKerning(byte value)
    {
        letterKerning = value;
    }

    /**
     * Returns the raw background-colour string, or null.
     */
    public final String getBackgroundColor()
    {
        return backgroundColor;
    }

    /**
     * Null omits fo:background-color.
     */
    public final void setBackgroundColor(String value)
    {
        backgroundColor = value;
    }

    /**
     * Abstract hook whose implementations supply a new TextPropertiesElement through create.
     */
    public static abstract class TextPropertiesFactory extends ConversionBase
    {
        public abstract TextPropertiesElement create();
    }

    /**
     * Declares no members of its own beyond what ConversionBase provides.
     */
    public static abstract class TextPropertiesSetter extends ConversionBase
    {
    }
}
