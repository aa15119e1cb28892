/*
 * Reads and writes a percentage style element of an ODF document: its attributes (style name,
 * language, country, title, volatile flag and four transliteration settings) become fields, and
 * its children become one text-properties element, an ordered list of number and text entries, and
 * a list of conditional style maps. A single NameIndex puts child local names at indices 0 to 3
 * and attribute names at 4 to 12, and readContent, parseAttributes, writeXml and addNumberAndText
 * all switch on those indices. setDefaults gives the values writeXml treats as not given.
 * addTextProperties and addNumberAndText, reached through the factory objects built in
 * initDelegates, add content without a reader.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PercentageStyleElement extends ElementBase {
    @Override
    protected void readContent(XmlReader reader) {
        // The loop below stops at the end tag with this local name; a nested text child's end tag
        // has a different local name and is passed over.
        final String endName = reader.getLocalName();
        parseAttributes(reader);
        // An empty element has no children and no end tag, so reading on would leave this element.
        if (reader.isEmptyElement()) return;

        // reader.skip() already moves past the skipped subtree onto the next node, so when this
        // flag is set the loop checks that node instead of reading again.
        boolean skipped = false;
        // node type 1 is an element, 15 an end element
        while ((skipped && !reader.isEof() || reader.read()) &&
               ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getLocalName(), endName)))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // Children match by local name against indices 0 to 3; other names, including
                // scientific-number and fraction, fall to default and are skipped with their
                // subtrees.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        // A later text-properties child replaces an earlier one.
                        textProperties = new TextPropertiesElement(reader);
                        break;
                    }
                    case 1: {
                        // Number and text entries share one list, so their document order is kept
                        // when writing.
                        final DecimalNumberElementData numberElement = new DecimalNumberElementData(reader);
                        final EffectEntry entry = new EffectEntry("number", numberElement);
                        numbers.addItem(entry);
                        break;
                    }
                    case 2: {
                        // Moves onto the text node and keeps its value; an empty text element
                        // keeps an empty string.
                        String textName = StringUtil.EMPTY;
                        if (!reader.isEmptyElement()) {
                            // For plain text the reader now stands on the text node, and the
                            // loop's next read lands on the text element's end tag, which does not
                            // end the loop.
                            reader.read();
                            textName = reader.getValue();
                        }
                        final EffectEntry entry = new EffectEntry("text", textName);
                        numbers.addItem(entry);
                        break;
                    }
                    case 3: {
                        // Maps have their own list and are written after all number and text
                        // entries.
                        final ConditionalStyleMap map = new ConditionalStyleMap(reader);
                        maps.addItem(map);
                        break;
                    }
                    default:
                        reader.skip();
                        skipped = true;
                        break;
                }
            }
        }
    }

    private void parseAttributes(XmlReader reader) {
        while (reader.moveToNextAttribute()) {
            if ("xmlns".equals(reader.getPrefix()))
                continue;
            boolean useLocalAttributes = true;
            // For example number:title gives 7 and sets title; a name outside 4 to 12 falls to
            // default and is retried below.
            switch (attributeNames.indexOf(reader.getName())) {
                case 4: {
                    styleName = reader.getValue();
                    break;
                }
                case 5: {
                    language = reader.getValue();
                    break;
                }
                case 6: {
                    country = reader.getValue();
                    break;
                }
                case 7: {
                    title = reader.getValue();
                    break;
                }
                case 8: {
                    // The byte result lets the field also hold -1, the not-given value from
                    // setDefaults.
                    styleVolatile = parseBoolean(reader.getValue());
                    break;
                }
                case 9: {
                    transliterationFormat = reader.getValue();
                    break;
                }
                case 10: {
                    transliterationLanguage = reader.getValue();
                    break;
                }
                case 11: {
                    transliterationCountry = reader.getValue();
                    break;
                }
                case 12: {
                    // The int code from OdfValues.parse is what writeXml compares with
                    // defaultTransliterationStyle.
                    transliterationStyle = OdfValues.parse(reader.getValue());
                    break;
                }
                default: {
                    useLocalAttributes = false;
                    break;
                }
            }

            if (!useLocalAttributes) {
                // Retries with the name resolveName gives for the attribute; a name that still
                // misses, or hits a child index 0 to 3, changes nothing.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 4: {
                        styleName = reader.getValue();
                        break;
                    }
                    case 5: {
                        language = reader.getValue();
                        break;
                    }
                    case 6: {
                        country = reader.getValue();
                        break;
                    }
                    case 7: {
                        title = reader.getValue();
                        break;
                    }
                    case 8: {
                        styleVolatile = parseBoolean(reader.getValue());
                        break;
                    }
                    case 9: {
                        transliterationFormat = reader.getValue();
                        break;
                    }
                    case 10: {
                        transliterationLanguage = reader.getValue();
                        break;
                    }
                    case 11: {
                        transliterationCountry = reader.getValue();
                        break;
                    }
                    case 12: {
                        transliterationStyle = OdfValues.parse(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Returns the reader to the element node before readContent asks isEmptyElement and reads
        // children.
        reader.moveToElement();
    }

    /**
     * Indices 0 to 3 are child local names and 4 to 12 qualified attribute names, e.g. text is 2
     * and style:volatile is 8; the case labels in every method depend on this order.
     */
    private static final NameIndex attributeNames = new NameIndex("text-properties", "number", "text", "map", "style:name", "number:language", "number:country", "number:title", "style:volatile", "number:transliteration-format", "number:transliteration-language", "number:transliteration-country", "number:transliteration-style");
    private ConditionalStyleMap.Setter mapAppender;
    /**
     * Number and text entries in document order; a number entry holds a DecimalNumberElementData,
     * a text entry a String.
     */
    private List<EffectEntry> numbers;
    private TextPropertiesElement textProperties;
    private ConditionalStyleMap.Getter mapCreator;
    private String transliterationFormat;
    private String title;
    private String language;
    private String transliterationCountry;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;
    /**
     * -1 means not given, 1 means true, any other value false.
     */
    private byte styleVolatile;
    private String country;
    private List<ConditionalStyleMap> maps;
    private EffectEntry.EffectFactory numberAndTextCreator;
    private String styleName;
    /**
     * writeXml omits number:transliteration-style while the style equals this code for short.
     */
    public static final int defaultTransliterationStyle = OdfValues.parse("short");
    private int transliterationStyle;
    private String transliterationLanguage;

    public PercentageStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public PercentageStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // Markers for not given: -1 for volatile, format 1 and the short style each keep their
        // attribute out of writeXml's output. Empty lists let reading and addNumberAndText append.
        styleVolatile = -1;
        transliterationFormat = "1";
        transliterationStyle = defaultTransliterationStyle;
        numbers = new List<EffectEntry>();
        maps = new List<ConditionalStyleMap>();
    }

    @Override
    protected void initDelegates() {
        // Each factory object forwards invoke to a private add method of this instance and reports
        // a fixed identifier from getDelegateId.
        textPropertiesCreator = new TextPropertiesElement.TextPropertiesFactory() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_PercentageStyleElementData.AddTextPropertiesInternal()";}
            @Override
            public TextPropertiesElement invoke() {return PercentageStyleElement.this.addTextProperties();}
        };
        textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_PercentageStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";}
        };
        numberAndTextCreator = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_PercentageStyleElementData.AddNumberAndTextInternal(System.String)";}
            @Override
            public EffectEntry invoke(String name) {return PercentageStyleElement.this.addNumberAndText(name);}
        };
        mapCreator = new ConditionalStyleMap.Getter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_PercentageStyleElementData.AddMapInternal()";}
        };
        mapAppender = new ConditionalStyleMap.Setter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_PercentageStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";}
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
        // All attributes are set after this opening call and before any child; endElement closes
        // the element last.
        uriResolver.addRelationship(prefix, name, null);
        uriResolver.setAttributeValue("style:name", styleName);
        // The datastyle namespace is declared only once, when the resolver has no mapping for it yet.
        if (this.language != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:language", this.language);
        }
        if (this.country != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:country", this.country);
        }
        if (this.title != null) {
            if (uriResolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null) {
                uriResolver.addMappedRelationship("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
            }
            uriResolver.setAttributeValue("number:title", this.title);
        }
        // 1 writes true, 0 writes false, -1 writes nothing.
        if (styleVolatile != -1) {
            uriResolver.setAttributeValue("style:volatile", styleVolatile == 1 ? "true" : "false");
        }
        // Format 1 is the default and is left out; any other string is written.
        if (!"1".equals(this.transliterationFormat)) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-format", this.transliterationFormat);
        }
        if (this.transliterationLanguage != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-language", this.transliterationLanguage);
        }
        if (this.transliterationCountry != null) {
            if (uriResolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null) {
                uriResolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }
            uriResolver.setAttributeValue("number:transliteration-country", this.transliterationCountry);
        }
        if (transliterationStyle != defaultTransliterationStyle) {
            uriResolver.setAttributeValue("number:transliteration-style", OdfValues.format(transliterationStyle));
        }
        // Output order is fixed: text properties, then number and text entries, then maps.
        if (textProperties != null) {
            textProperties.writeXml("style", uriResolver, "text-properties");
        }
        Iterator iterator = numbers.iterator();
        try {
            while (iterator.hasNext()) {
                final EffectEntry entry = (EffectEntry) iterator.next();
                // Uses the same table as reading: number gives 1 and casts the value to
                // DecimalNumberElementData, text gives 2 and writes the stored String.
                switch (attributeNames.indexOf(entry.getName())) {
                    case 1:
                        ((DecimalNumberElementData) entry.getValue()).writeXml("number", uriResolver, entry.getName());
                        break;
                    case 2:
                        writeStringElement("number", uriResolver, "text", (String) entry.getValue(), false);
                        break;
                }
            }
        } finally {
            // The iterator is disposed when it is IDisposable, even if writing an entry throws.
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        // Each map is written under the style prefix with the element name map.
        Iterator mapIterator = maps.iterator();
        try {
            while (mapIterator.hasNext()) {
                ((ConditionalStyleMap) mapIterator.next()).writeXml("style", uriResolver, "map");
            }
        } finally {
            if (TypeUtil.isInstanceOf(mapIterator, IDisposable.class)) {
                ((IDisposable) mapIterator).dispose();
            }
        }
        uriResolver.endElement();
    }

    /**
     * Throws when text properties already exist, read or added; otherwise creates an empty one,
     * keeps it and returns it for the caller to fill.
     */
    private TextPropertiesElement addTextProperties() {
        if (textProperties != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
        }
        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    /**
     * Creates an empty entry for number or text, appends it and returns it; e.g. number yields an
     * entry with a new DecimalNumberElementData, while fraction, absent from this table, throws
     * Wrong element: fraction.
     */
    private EffectEntry addNumberAndText(String name) {
        EffectEntry entry;
        switch (attributeNames.indexOf(name)) {
            case 1:
                entry = new EffectEntry("number", new DecimalNumberElementData());
                break;
            case 2:
                entry = new EffectEntry("text", StringUtil.EMPTY);
                break;
            default:
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        numbers.addItem(entry);
        return entry;
    }

    /**
     * Set in initDelegates; its invoke calls addTextProperties on this instance.
     */
    private TextPropertiesElement.TextPropertiesFactory textPropertiesCreator;
}
