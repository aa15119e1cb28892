/*
 * Holds one time-style element of a number style: its attributes, an optional text properties
 * child, an ordered mix of hours, am-pm, minutes, seconds and text children, and a list of maps.
 * Reading parses the attributes, then dispatches each child start element by local name until the
 * element's own end tag. In-code construction starts from setDefaults, and outside code adds
 * children through the factory objects, which call addTextProperties and addContent. A single name
 * table numbers both child names and attribute names, and the writer uses the same numbers to cast
 * each stored child back to its type. writeXml emits only non-default attributes, then text
 * properties, the content entries in order, and the maps.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Time style element of an ODF number style: its attributes, text properties, time parts and text, and style maps.
 */
public class TimeStyleElement extends BaseElement {
    /**
     * Defaults to true; number:truncate-on-overflow is written only when this is false.
     */
    private boolean truncateOnOverflow;
    private String styleName;
    private String language;
    private String country;
    private String title;
    /**
     * Tri-state value for style:volatile: -1 means not present, 1 means true, and any other value
     * is written as false.
     */
    private byte volatileFlag;
    /**
     * Defaults to "1" and is written only when different.
     */
    private String transliterationFormat;
    private String transliterationLanguage;
    private String transliterationCountry;
    private int transliterationStyle;
    /**
     * Parsed with FormatSourceConverter; it starts as the parsed "fixed" value and is written only
     * when it differs from it.
     */
    private int formatSource;
    /**
     * Null until read or created; addTextProperties permits only one.
     */
    private TextPropertiesElement textProperties;
    /**
     * Content entries in document order. Each name chooses the value type: "hours"
     * NumberStyleElementData, "am-pm" PlainElement, "minutes" TextStyleElementData, "seconds"
     * NumberStyleProperties, and "text" String. writeXml casts by that name.
     */
    private List<NamedElement2> contents;
    /**
     * Map children, written after every content entry.
     */
    private List<ConditionalStyleMap> maps;

    /**
     * Created in initDelegates. The creator objects forward to addTextProperties and addContent;
     * the others hold only an identifier string.
     */
    private TextPropertiesElement.TextPropertiesFactory textPropertiesCreator;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;
    private NamedElement2.ElementFactory contentCreator;
    private ConditionalStyleMap.Getter mapCreator;
    private ConditionalStyleMap.Setter mapAppender;

    /**
     * Defaults compared against in writeXml, so attributes equal to them are left out.
     */
    public static final int defaultStyle = OdfValues.parse("short");
    public static final int defaultFormatSource = FormatSourceConverter.parse("fixed");

    /**
     * Positions 0–6 are child local names, used by readContent, writeXml and addContent; positions
     * 7–17 are qualified attribute names, used by parseAttributes. Case numbers throughout depend
     * on this order.
     */
    private static final NameIndex attributeIndex = new NameIndex(
            "text-properties", "hours", "am-pm", "minutes", "seconds", "text", "map",

            "number:truncate-on-overflow", "style:name", "number:language", "number:country", "number:title",
            "style:volatile", "number:transliteration-format", "number:transliteration-language",
            "number:transliteration-country", "number:transliteration-style", "number:format-source");

    @Override
    protected void readContent(XmlReader reader) {
        // Saved first so the loop can find this element's matching end tag.
        String elementName = reader.getLocalName();

        parseAttributes(reader);
        // Tested after parseAttributes has returned to the element node; an empty element has
        // nothing further to read.
        if (reader.isEmptyElement()) {
            return;
        }

        // True right after reader.skip(), which already positions the reader on the following
        // node. The next test then checks isEOF instead of reading again and losing that node.
        boolean skipRead = false;
        // Ends at an EndElement node (type 15) with the same local name as the start element, or
        // when no node can be read.
        while ((skipRead && !reader.isEOF() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            // Dispatches only Element nodes (type 1); other node kinds between children are passed
            // over.
            if (reader.getNodeType() == 1) {
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    case 0:
                        // Direct assignment, so the last text-properties child read wins.
                        textProperties = new TextPropertiesElement(reader);
                        break;
                    // Each time part is wrapped under the name that writeXml later uses both to
                    // pick the cast and as the output element name. These pairings must match
                    // those in writeXml and addContent.
                    case 1: {
                        NumberStyleElementData hoursElement = new NumberStyleElementData(reader);
                        contents.addItem(new NamedElement2("hours", hoursElement));
                        break;
                    }
                    case 2: {
                        PlainElement amPmElement = new PlainElement(reader);
                        contents.addItem(new NamedElement2("am-pm", amPmElement));
                        break;
                    }
                    case 3: {
                        TextStyleElementData minutesElement = new TextStyleElementData(reader);
                        contents.addItem(new NamedElement2("minutes", minutesElement));
                        break;
                    }
                    case 4: {
                        NumberStyleProperties secondsElement = new NumberStyleProperties(reader);
                        contents.addItem(new NamedElement2("seconds", secondsElement));
                        break;
                    }
                    case 5: {
                        // A text element without content stores the empty string. Otherwise the
                        // single following node's value is taken; for example, a text element
                        // holding "." stores ".".
                        String text = StringUtil.EMPTY;
                        if (!reader.isEmptyElement()) {
                            reader.read();
                            text = reader.getValue();
                        }
                        contents.addItem(new NamedElement2("text", text));
                        break;
                    }
                    case 6: {
                        ConditionalStyleMap mapElement = new ConditionalStyleMap(reader);
                        maps.addItem(mapElement);
                        break;
                    }
                    default:
                        // Skips the unrecognised child with all its descendants.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Reads each non-namespace attribute into its field and drops names the table does not know.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) { // skip namespace declarations
                continue;
            }
            boolean recognized = true;
            // First tries the literal qualified name from the document.
            switch (attributeIndex.indexOf(reader.getName())) {
                case 7:
                    // Converted with XmlNumberConverter.toBoolean into a plain boolean, unlike
                    // style:volatile, which goes through parseBoolean into a tri-state byte.
                    truncateOnOverflow = XmlNumberConverter.toBoolean(
                            reader.getValue());
                    break;
                case 8:
                    styleName = reader.getValue();
                    break;
                case 9:
                    language = reader.getValue();
                    break;
                case 10:
                    country = reader.getValue();
                    break;
                case 11:
                    title = reader.getValue();
                    break;
                case 12:
                    volatileFlag = parseBoolean(reader.getValue());
                    break;
                case 13:
                    transliterationFormat = reader.getValue();
                    break;
                case 14:
                    transliterationLanguage = reader.getValue();
                    break;
                case 15:
                    transliterationCountry = reader.getValue();
                    break;
                case 16:
                    transliterationStyle = OdfValues.parse(reader.getValue());
                    break;
                case 17:
                    formatSource = FormatSourceConverter.parse(
                            reader.getValue());
                    break;
                default:
                    recognized = false;
                    break;
            }
            // If the literal name did not match, tries again with resolveName's result, using
            // identical case handling.
            if (!recognized) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 7:
                        truncateOnOverflow = XmlNumberConverter.toBoolean(
                                reader.getValue());
                        break;
                    case 8:
                        styleName = reader.getValue();
                        break;
                    case 9:
                        language = reader.getValue();
                        break;
                    case 10:
                        country = reader.getValue();
                        break;
                    case 11:
                        title = reader.getValue();
                        break;
                    case 12:
                        volatileFlag = parseBoolean(reader.getValue());
                        break;
                    case 13:
                        transliterationFormat = reader.getValue();
                        break;
                    case 14:
                        transliterationLanguage = reader.getValue();
                        break;
                    case 15:
                        transliterationCountry = reader.getValue();
                        break;
                    case 16:
                        transliterationStyle = OdfValues.parse(reader.getValue());
                        break;
                    case 17:
                        formatSource = FormatSourceConverter.parse(
                                reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Moves back from the attributes to the element so readContent can test it and read its
        // children.
        reader.moveToElement();
    }

    /**
     * Builds the element from the reader via the inherited readFrom.
     */
    public TimeStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Builds an empty element in code via the inherited initialize.
     */
    public TimeStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        this.truncateOnOverflow = true;
        volatileFlag = -1;
        this.transliterationFormat = "1";
        this.transliterationStyle = defaultStyle;
        this.formatSource = defaultFormatSource;
        this.contents = new List<NamedElement2>();
        this.maps = new List<ConditionalStyleMap>();
    }

    @Override
    protected void initDelegates() {
        this.textPropertiesCreator = new TextPropertiesElement.TextPropertiesFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TimeStyleElementData.AddTextPropertiesInternal()";
            }

            @Override
            public TextPropertiesElement create() {
                return TimeStyleElement.this.addTextProperties();
            }
        };
        this.textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TimeStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
            }
        };
        this.contentCreator = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TimeStyleElementData.AddTimeAndTextInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return TimeStyleElement.this.addContent(name);
            }
        };
        this.mapCreator = new ConditionalStyleMap.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TimeStyleElementData.AddMapInternal()";
            }
        };
        this.mapAppender = new ConditionalStyleMap.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TimeStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver uriResolver, String nsuri) {
        // Opens the element that writeEndElement closes, with attributes set before any child is
        // written.
        uriResolver.addRelationship(localName, nsuri, null);

        // Entered only when the flag is false, so the value written here is "false"; the default
        // true is never written.
        if (!truncateOnOverflow) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:truncate-on-overflow",
                    truncateOnOverflow ? "true" : "false");
        }
        // Always emitted, even when styleName is null.
        uriResolver.setAttributeValue("style:name", styleName);
        if (language != null) {
            // Declares the datastyle namespace under "number" only if no prefix maps to it yet, so
            // repeated checks add it at most once.
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:language", language);
        }
        if (country != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:country", country);
        }
        if (title != null) {
            if (uriResolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null) {
                uriResolver.addMappedRelationship("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
            }
            uriResolver.setAttributeValue("number:title", title);
        }
        // -1 leaves the attribute out; otherwise 1 is written as "true" and anything else as
        // "false".
        if (volatileFlag != -1) {
            uriResolver.setAttributeValue("style:volatile", volatileFlag == 1 ? "true" : "false");
        }
        // Written only when it differs from "1"; for example, "I" is written and "1" is not.
        if (!"1".equals(transliterationFormat)) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-format", transliterationFormat);
        }
        if (transliterationLanguage != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-language", transliterationLanguage);
        }
        if (transliterationCountry != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-country", transliterationCountry);
        }
        // Both enum-like values are formatted back only when they differ from their defaults.
        if (transliterationStyle != defaultStyle) {
            uriResolver.setAttributeValue("number:transliteration-style",
                    OdfValues.format(transliterationStyle));
        }
        if (formatSource != defaultFormatSource) {
            uriResolver.setAttributeValue("number:format-source",
                    FormatSourceConverter.format(formatSource));
        }
        // Written before all content and maps.
        if (textProperties != null) {
            textProperties.writeXml("style", uriResolver, "text-properties");
        }

        // Entries go out in list order, so time parts and text separators keep their sequence. The
        // five cases cover every name that readContent and addContent can store.
        Iterator pairIter = contents.iterator();
        try {
            while (pairIter.hasNext()) {
                NamedElement2 pair = (NamedElement2) pairIter.next();
                switch (attributeIndex.indexOf(pair.getName())) {
                    case 1: {
                        ((NumberStyleElementData) pair.getValue()).writeXml("number", uriResolver,
                                pair.getName());
                    }
                    break;
                    case 2: {
                        ((PlainElement) pair.getValue()).writeXml("number", uriResolver,
                                pair.getName());
                    }
                    break;
                    case 3: {
                        ((TextStyleElementData) pair.getValue()).writeXml("number", uriResolver,
                                pair.getName());
                    }
                    break;
                    case 4: {
                        ((NumberStyleProperties) pair.getValue()).writeXml("number", uriResolver,
                                pair.getName());
                    }
                    break;
                    case 5: {
                        writeStringElement("number", uriResolver, "text",
                                (String) pair.getValue(), false);
                    }
                    break;
                }
            }
        } finally {
            // Disposal runs only for IDisposable iterators, and also when writing a child throws.
            if (TypeChecks.isInstanceOf(pairIter, IDisposable.class)) {
                ((IDisposable) pairIter).dispose();
            }
        }
        // Maps are written last, in list order.
        Iterator mapIter = maps.iterator();
        try {
            while (mapIter.hasNext()) {
                ((ConditionalStyleMap) mapIter.next()).writeXml("style", uriResolver, "map");
            }
        } finally {
            if (TypeChecks.isInstanceOf(mapIter, IDisposable.class)) {
                ((IDisposable) mapIter).dispose();
            }
        }

        uriResolver.writeEndElement();
    }

    /**
     * Lazily creates the one text properties child; a second call throws rather than overwriting
     * it.
     */
    private TextPropertiesElement addTextProperties() {
        if (textProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");

        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    /**
     * Creates and appends an empty child for a content name. For example, "minutes" appends a pair
     * holding a new TextStyleElementData, while "text-properties" (index 0) or "map" (index 6)
     * throws "Wrong element: " followed by the name.
     */
    private NamedElement2 addContent(String name) {
        NamedElement2 pair;
        switch (attributeIndex.indexOf(name)) {
            case 1: {
                pair = new NamedElement2("hours", new NumberStyleElementData());
            }
            break;
            case 2: {
                pair = new NamedElement2("am-pm", new PlainElement());
            }
            break;
            case 3: {
                pair = new NamedElement2("minutes", new TextStyleElementData());
            }
            break;
            case 4: {
                pair = new NamedElement2("seconds", new NumberStyleProperties());
            }
            break;
            case 5: {
                pair = new NamedElement2("text", StringUtil.EMPTY);
            }
            break;
            default: {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
            }
        }
        // Appended last, so the new child is written after all existing content entries.
        this.contents.addItem(pair);
        return pair;
    }
}
