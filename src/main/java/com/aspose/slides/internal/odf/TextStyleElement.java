/*
 * Holds one number-style element: its attributes, an optional text properties child, an ordered
 * list of text and text-content children, and a list of map children. The reading constructor
 * parses attributes first, then walks child elements until the element's own end tag. The
 * no-argument constructor starts from defaults, and the factory objects built in initDelegates let
 * outside code add children through addTextProperties and addContent. One name table drives the
 * switches in the reader, the writer and addContent. writeXml leaves out attributes still at their
 * defaults, then writes text properties, the content entries in stored order, and the maps.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.helpers.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Text style element of an ODF number style: its attributes, text properties, text content and style maps.
 */
public class TextStyleElement extends BaseElement {
    /**
     * Value of style:name; writeXml emits it whether or not one was read.
     */
    private String styleName;
    private String language;
    private String country;
    private String title;
    /**
     * Tri-state value for style:volatile: -1 (the default) means absent and suppresses the
     * attribute, 1 is written as true, and any other value is written as false.
     */
    private byte volatileFlag;
    /**
     * Defaults to "1". writeXml omits the attribute while it equals "1", so a document that spells
     * out "1" is written back without it.
     */
    private String transliterationFormat;
    private String transliterationLanguage;
    private String transliterationCountry;
    /**
     * Parsed through OdfValues and compared with defaultStyle to decide whether it is written.
     */
    private int transliterationStyle;
    /**
     * Null until a text-properties child is read or addTextProperties creates one.
     */
    private TextPropertiesElement textProperties;
    /**
     * Text and text-content children in document order. Each entry's name is "text" or
     * "text-content" and fixes the value's type (String or PlaceholderElement2) that writeXml
     * casts to.
     */
    private List<NamedElement2> contents;
    /**
     * Map children, kept in read or add order and written after all content.
     */
    private List<ConditionalStyleMap> maps;

    /**
     * Set by initDelegates. The two creator objects forward to addTextProperties and addContent on
     * this instance; the other three only supply an identifier string.
     */
    private TextPropertiesElement.TextPropertiesFactory textPropertiesCreator;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;
    private NamedElement2.ElementFactory contentCreator;
    private ConditionalStyleMap.Getter mapCreator;
    private ConditionalStyleMap.Setter mapAppender;

    /**
     * Parsed value of "short"; number:transliteration-style is written only when the stored style
     * differs from it.
     */
    public static final int defaultStyle = OdfValues.parse("short");

    /**
     * One table serves two purposes: positions 0–3 are child local names for readContent, writeXml
     * and addContent, and 4–12 are qualified attribute names for parseAttributes. Reordering it
     * shifts every case number in this class.
     */
    private static final NameIndex attributeIndex = new NameIndex(
            "text-properties", "text-content", "text", "map",
            "style:name", "number:language", "number:country", "number:title",
            "style:volatile", "number:transliteration-format", "number:transliteration-language",
            "number:transliteration-country", "number:transliteration-style");

    @Override
    protected void readContent(XmlReader reader) {
        // Captured before parsing attributes so the loop can recognise this element's own end tag.
        String elementName = reader.getLocalName();

        parseAttributes(reader);
        // Checked after parseAttributes has moved back to the element; an empty element has no
        // children and no end tag to wait for.
        if (reader.isEmptyElement()) {
            return;
        }

        // Set after reader.skip(), which already leaves the reader on the next node. The loop then
        // checks isEOF instead of calling read() again, which would jump over that node.
        boolean skipRead = false;
        // Stops at an end tag (node type 15, EndElement) whose local name matches the start
        // element, or when read() returns false.
        while ((skipRead && !reader.isEOF() || reader.read()) &&
                (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName))) {
            skipRead = false;
            // Only start elements (node type 1) are dispatched; text, whitespace and comments
            // between children fall through.
            if (reader.getNodeType() == 1) {
                switch (attributeIndex.indexOf(reader.getLocalName())) {
                    case 0:
                        // Assigned directly, so when several text-properties children appear, the
                        // last one read is kept.
                        textProperties = new TextPropertiesElement(reader);
                        break;
                    case 1: {
                        // The child's constructor consumes the placeholder element from the
                        // reader.
                        PlaceholderElement2 contentElement = new PlaceholderElement2(reader);
                        contents.addItem(new NamedElement2("text-content", contentElement));
                        break;
                    }
                    case 2: {
                        // An empty text element yields the empty string. Otherwise one read()
                        // moves onto its text node and that node's value is stored; for example, a
                        // text element containing ":" stores ":".
                        String text = StringUtil.EMPTY;
                        if (!reader.isEmptyElement()) {
                            reader.read();
                            text = reader.getValue();
                        }
                        contents.addItem(new NamedElement2("text", text));
                        break;
                    }
                    case 3: {
                        ConditionalStyleMap mapElement = new ConditionalStyleMap(reader);
                        maps.addItem(mapElement);
                        break;
                    }
                    default:
                        // Unknown child elements are skipped together with their subtrees.
                        reader.skip();
                        skipRead = true;
                        break;
                }
            }
        }
    }

    /**
     * Walks every attribute of the current element, ignores namespace declarations, and stores the
     * recognised ones; unrecognised attributes are dropped.
     */
    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix())) { // skip namespace declarations
                continue;
            }
            boolean recognized = true;
            // The first lookup uses the qualified name exactly as written in the document, such as
            // "number:language".
            switch (attributeIndex.indexOf(reader.getName())) {
                case 4:
                    styleName = reader.getValue();
                    break;
                case 5:
                    language = reader.getValue();
                    break;
                case 6:
                    country = reader.getValue();
                    break;
                case 7:
                    title = reader.getValue();
                    break;
                case 8:
                    volatileFlag = parseBoolean(reader.getValue());
                    break;
                case 9:
                    transliterationFormat = reader.getValue();
                    break;
                case 10:
                    transliterationLanguage = reader.getValue();
                    break;
                case 11:
                    transliterationCountry = reader.getValue();
                    break;
                case 12:
                    transliterationStyle = OdfValues.parse(reader.getValue());
                    break;
                default:
                    recognized = false;
                    break;
            }
            // A second lookup with the name returned by resolveName, handled case for case the
            // same way, gives an attribute whose literal name missed the table one more chance to
            // match.
            if (!recognized) {
                switch (attributeIndex.indexOf(resolveName(reader))) {
                    case 4:
                        styleName = reader.getValue();
                        break;
                    case 5:
                        language = reader.getValue();
                        break;
                    case 6:
                        country = reader.getValue();
                        break;
                    case 7:
                        title = reader.getValue();
                        break;
                    case 8:
                        volatileFlag = parseBoolean(reader.getValue());
                        break;
                    case 9:
                        transliterationFormat = reader.getValue();
                        break;
                    case 10:
                        transliterationLanguage = reader.getValue();
                        break;
                    case 11:
                        transliterationCountry = reader.getValue();
                        break;
                    case 12:
                        transliterationStyle = OdfValues.parse(reader.getValue());
                        break;
                    default:
                        break;
                }
            }
        }
        // Returns the reader from the last attribute to the element node, which readContent needs
        // for isEmptyElement and for reading children.
        reader.moveToElement();
    }

    /**
     * Reading constructor; fills the element through the inherited readFrom.
     */
    public TextStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    /**
     * Constructor for building a new element in code, through the inherited initialize.
     */
    public TextStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        volatileFlag = -1;
        this.transliterationFormat = "1";
        this.transliterationStyle = defaultStyle;
        this.contents = new List<NamedElement2>();
        this.maps = new List<ConditionalStyleMap>();
    }

    @Override
    protected void initDelegates() {
        this.textPropertiesCreator = new TextPropertiesElement.TextPropertiesFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TextStyleElementData.AddTextPropertiesInternal()";
            }

            @Override
            public TextPropertiesElement create() {
                return TextStyleElement.this.addTextProperties();
            }
        };
        this.textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TextStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
            }
        };
        this.contentCreator = new NamedElement2.ElementFactory() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TextStyleElementData.AddTextContentAndTextInternal(System.String)";
            }

            @Override
            public NamedElement2 create(String name) {
                return TextStyleElement.this.addContent(name);
            }
        };
        this.mapCreator = new ConditionalStyleMap.Getter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TextStyleElementData.AddMapInternal()";
            }
        };
        this.mapAppender = new ConditionalStyleMap.Setter() {
            @Override
            public String getDelegateId() {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_TextStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
            }
        };
    }

    @Override
    protected void createChildren() {
    }

    @Override
    public void writeXml(String localName, RelationshipUriResolver uriResolver, String nsuri) {
        // Starts the output element that writeEndElement closes at the end. All attributes are set
        // before any child element is written.
        uriResolver.addRelationship(localName, nsuri, null);

        // Written unconditionally, even when no name was read.
        uriResolver.setAttributeValue("style:name", styleName);
        if (language != null) {
            // Before writing the attribute, declares the datastyle namespace under the "number" prefix
            // if no prefix maps to it yet; the same check repeats before each such attribute so
            // the declaration is added at most once.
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
        // Only -1 suppresses the attribute; 1 gives "true", and every other value gives "false".
        if (volatileFlag != -1) {
            uriResolver.setAttributeValue("style:volatile", volatileFlag == 1 ? "true" : "false");
        }
        // Compared with the default "1": a value such as "A" is written, while "1" is omitted.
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
        // Formatted back through OdfValues only when it differs from the parsed "short" default.
        if (transliterationStyle != defaultStyle) {
            uriResolver.setAttributeValue("number:transliteration-style",
                    OdfValues.format(transliterationStyle));
        }
        // Text properties come before content and maps in the output.
        if (textProperties != null) {
            textProperties.writeXml("style", uriResolver, "text-properties");
        }

        // Entries are written in list order, so text and text-content children keep their read or
        // add order. Only cases 1 and 2 are handled because readContent and addContent store only
        // these two names.
        Iterator pairIter = contents.iterator();
        try {
            while (pairIter.hasNext()) {
                NamedElement2 pair = (NamedElement2) pairIter.next();
                switch (attributeIndex.indexOf(pair.getName())) {
                    case 1: {
                        ((PlaceholderElement2) pair.getValue()).writeXml("number", uriResolver,
                                pair.getName());
                    }
                    break;
                    case 2: {
                        writeStringElement("number", uriResolver, "text",
                                (String) pair.getValue(), false);
                    }
                    break;
                }
            }
        } finally {
            // Disposed in finally, only if the iterator implements IDisposable, so this also runs
            // when a child write throws.
            if (TypeChecks.isInstanceOf(pairIter, IDisposable.class)) {
                ((IDisposable) pairIter).dispose();
            }
        }
        // Maps follow all content entries, in list order.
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
     * Creates the text properties child on demand. A second call throws instead of replacing the
     * existing child.
     */
    private TextPropertiesElement addTextProperties() {
        if (textProperties != null)
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");

        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    /**
     * Appends a new empty child of the named kind and returns it for the caller to fill. "text"
     * gives an entry holding the empty string and "text-content" a new PlaceholderElement2; any
     * other name, such as "map" at index 3, throws "Wrong element: map".
     */
    private NamedElement2 addContent(String name) {
        NamedElement2 pair;
        switch (attributeIndex.indexOf(name)) {
            case 1: {
                pair = new NamedElement2("text-content", new PlaceholderElement2());
            }
            break;
            case 2: {
                pair = new NamedElement2("text", StringUtil.EMPTY);
            }
            break;
            default: {
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
            }
        }
        // Appended at the end, so it is written after every existing content entry.
        this.contents.addItem(pair);
        return pair;
    }
}
