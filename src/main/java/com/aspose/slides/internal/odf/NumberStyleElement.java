/*
 * Reads and writes a number style element of an ODF document: its attributes (style name,
 * language, country, title, volatile flag and four transliteration settings) become fields, and
 * its children become one text-properties element, an ordered list of number, scientific-number,
 * fraction and text entries, and a list of conditional style maps. A single NameIndex holds child
 * local names at indices 0 to 5 and attribute names at 6 to 14, so readContent, parseAttributes,
 * writeXml and addNumberAndText all switch on the same indices. setDefaults gives the values that
 * writeXml treats as not given and leaves out. addTextProperties and addNumberAndText, wrapped as
 * factory objects in initDelegates, build content without a reader.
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

public class NumberStyleElement extends ElementBase {
    @Override
    protected void readContent(XmlReader reader) {
        // Kept so the loop ends at the end tag whose local name matches this start tag; end tags
        // of nested children, such as the one closing a text child, have other local names and do
        // not stop it.
        final String endName = reader.getLocalName();
        parseAttributes(reader);
        // An empty style element has no children and no end tag, so the child loop must not run.
        if (reader.isEmptyElement()) return;

        // After reader.skip() the reader already stands on the next node, so this flag stops the
        // loop condition from calling read() and passing over that node.
        boolean skipped = false;
        // node type 1 is an element, 15 an end element
        while ((skipped && !reader.isEof() || reader.read()) &&
               ((reader.getNodeType() != 15) || (!StringUtil.areEqual(reader.getLocalName(), endName)))) {
            skipped = false;
            if (reader.getNodeType() == 1) {
                // Child elements are matched by local name against indices 0 to 5; any other child
                // goes to default and is skipped with its whole subtree.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        // A second text-properties child replaces the first instead of adding to
                        // it.
                        textProperties = new TextPropertiesElement(reader);
                        break;
                    }
                    case 1: {
                        // Every number kind is wrapped in an EffectEntry named after its element,
                        // and all kinds share one list, so document order such as number, text,
                        // number is kept for writing.
                        final DecimalNumberElementData numberElement = new DecimalNumberElementData(reader);
                        final EffectEntry entry = new EffectEntry("number", numberElement);
                        numbers.addItem(entry);
                        break;
                    }
                    case 2: {
                        final NumberProperties numberElement = new NumberProperties(reader);
                        final EffectEntry entry = new EffectEntry("scientific-number", numberElement);
                        numbers.addItem(entry);
                        break;
                    }
                    case 3: {
                        final NumberElementData numberElement = new NumberElementData(reader);
                        final EffectEntry entry = new EffectEntry("fraction", numberElement);
                        numbers.addItem(entry);
                        break;
                    }
                    case 4: {
                        // Moves onto the text node and stores its value; an empty text element
                        // stores an empty string and the reader stays on it.
                        String textName = StringUtil.EMPTY;
                        if (!reader.isEmptyElement()) {
                            // When the text element holds plain text, the reader now stands on
                            // that text node; the loop's next read reaches the text element's end
                            // tag, whose local name differs from endName, so reading continues.
                            reader.read();
                            textName = reader.getValue();
                        }
                        final EffectEntry entry = new EffectEntry("text", textName);
                        numbers.addItem(entry);
                        break;
                    }
                    case 5: {
                        // Maps go to their own list and are always written after every number and
                        // text entry.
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
            // For example number:country gives 8 and sets country; an unknown name, or one
            // matching a child index 0 to 5, falls to default and is retried below.
            switch (attributeNames.indexOf(reader.getName())) {
                case 6: {
                    styleName = reader.getValue();
                    break;
                }
                case 7: {
                    language = reader.getValue();
                    break;
                }
                case 8: {
                    country = reader.getValue();
                    break;
                }
                case 9: {
                    title = reader.getValue();
                    break;
                }
                case 10: {
                    // The byte result lets this field share the unset value -1 from setDefaults;
                    // writeXml writes true only for 1 and false for any other set value.
                    styleVolatile = parseBoolean(reader.getValue());
                    break;
                }
                case 11: {
                    transliterationFormat = reader.getValue();
                    break;
                }
                case 12: {
                    transliterationLanguage = reader.getValue();
                    break;
                }
                case 13: {
                    transliterationCountry = reader.getValue();
                    break;
                }
                case 14: {
                    // OdfValues.parse turns the text into the int code that writeXml compares with
                    // defaultTransliterationStyle and converts back with OdfValues.format.
                    transliterationStyle = OdfValues.parse(reader.getValue());
                    break;
                }
                default: {
                    useLocalAttributes = false;
                    break;
                }
            }

            if (!useLocalAttributes) {
                // The qualified name did not match, so the lookup is retried with the name from
                // resolveName; a name that still fails, or that lands on a child index, changes
                // nothing.
                switch (attributeNames.indexOf(resolveName(reader))) {
                    case 6: {
                        styleName = reader.getValue();
                        break;
                    }
                    case 7: {
                        language = reader.getValue();
                        break;
                    }
                    case 8: {
                        country = reader.getValue();
                        break;
                    }
                    case 9: {
                        title = reader.getValue();
                        break;
                    }
                    case 10: {
                        styleVolatile = parseBoolean(reader.getValue());
                        break;
                    }
                    case 11: {
                        transliterationFormat = reader.getValue();
                        break;
                    }
                    case 12: {
                        transliterationLanguage = reader.getValue();
                        break;
                    }
                    case 13: {
                        transliterationCountry = reader.getValue();
                        break;
                    }
                    case 14: {
                        transliterationStyle = OdfValues.parse(reader.getValue());
                        break;
                    }
                }
            }
        }
        // Leaves the reader on the element node again, where readContent's isEmptyElement check
        // and child loop expect it.
        reader.moveToElement();
    }

    /**
     * One table serves two lookups: indices 0 to 5 are child local names and 6 to 14 qualified
     * attribute names, e.g. indexOf of fraction is 3 and of style:volatile is 10; reordering it
     * shifts every case label in this class.
     */
    private static final NameIndex attributeNames = new NameIndex("text-properties", "number", "scientific-number", "fraction", "text", "map", "style:name", "number:language", "number:country", "number:title", "style:volatile", "number:transliteration-format", "number:transliteration-language", "number:transliteration-country", "number:transliteration-style");
    private ConditionalStyleMap.Setter mapAppender;
    /**
     * Number, scientific-number, fraction and text entries in document order; the entry name fixes
     * the value's type: DecimalNumberElementData, NumberProperties, NumberElementData or String.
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
     * -1 means not given, 1 means true and any other value false.
     */
    private byte styleVolatile;
    private String country;
    private List<ConditionalStyleMap> maps;
    private EffectEntry.EffectFactory numberAndTextCreator;
    private String styleName;
    /**
     * The int code of short, the transliteration style writeXml treats as default and leaves out.
     */
    public static final int defaultTransliterationStyle = OdfValues.parse("short");
    private int transliterationStyle;
    private String transliterationLanguage;

    public NumberStyleElement(XmlReader reader) {
        readFrom(reader);
    }

    public NumberStyleElement() {
        initialize();
    }

    @Override
    protected void setDefaults() {
        // These are the not-given markers writeXml checks: -1 for volatile, format 1 and the short
        // style each suppress their attribute. The lists start empty so reading and
        // addNumberAndText can append to them.
        styleVolatile = -1;
        transliterationFormat = "1";
        transliterationStyle = defaultTransliterationStyle;
        numbers = new List<EffectEntry>();
        maps = new List<ConditionalStyleMap>();
    }

    @Override
    protected void initDelegates() {
        // Each factory object forwards invoke to a private add method of this instance;
        // getDelegateId returns a fixed identifier string for it.
        textPropertiesCreator = new TextPropertiesElement.TextPropertiesFactory() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberStyleElementData.AddTextPropertiesInternal()";}
            @Override
            public TextPropertiesElement invoke() {return NumberStyleElement.this.addTextProperties();}
        };
        textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";}
        };
        numberAndTextCreator = new EffectEntry.EffectFactory() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberStyleElementData.AddNumberAndTextInternal(System.String)";}
            @Override
            public EffectEntry invoke(String name) {return NumberStyleElement.this.addNumberAndText(name);}
        };
        mapCreator = new ConditionalStyleMap.Getter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberStyleElementData.AddMapInternal()";}
        };
        mapAppender = new ConditionalStyleMap.Setter() {
            @Override
            public String getDelegateId() {return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_NumberStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";}
        };
    }

    @Override
    protected void createChildren() {

    }

    @Override
    public void writeXml(String prefix, RelationshipUriResolver uriResolver, String name) {
        // Attributes are set after the opening call and before any child element is written;
        // endElement is the last call and closes the element.
        uriResolver.addRelationship(prefix, name, null);
        uriResolver.setAttributeValue("style:name", styleName);
        // The datastyle namespace is declared only if the resolver does not map it yet, so several
        // attributes needing it add one declaration at most.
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
        // Written only when the flag was set: 1 gives true, 0 gives false, -1 writes nothing.
        if (styleVolatile != -1) {
            uriResolver.setAttributeValue("style:volatile", styleVolatile == 1 ? "true" : "false");
        }
        // The default format 1 is left out; any other format string is written as
        // number:transliteration-format.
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
        // Children are written in a fixed order, text properties, then number and text entries,
        // then maps, whatever order they were read in.
        if (textProperties != null) {
            textProperties.writeXml("style", uriResolver, "text-properties");
        }
        Iterator iterator = numbers.iterator();
        try {
            while (iterator.hasNext()) {
                final EffectEntry entry = (EffectEntry) iterator.next();
                // Entry names are looked up in the same table as on reading, so number gives 1 and
                // text gives 4, and each value is cast to the type stored for that name.
                switch (attributeNames.indexOf(entry.getName())) {
                    case 1:
                        ((DecimalNumberElementData) entry.getValue()).writeXml("number", uriResolver, entry.getName());
                        break;
                    case 2:
                        ((NumberProperties) entry.getValue()).writeXml("number", uriResolver, entry.getName());
                        break;
                    case 3:
                        ((NumberElementData) entry.getValue()).writeXml("number", uriResolver, entry.getName());
                        break;
                    case 4:
                        // A text entry holds a plain string, written back as a text element under
                        // the number prefix.
                        writeStringElement("number", uriResolver, "text", (String) entry.getValue(), false);
                        break;
                }
            }
        } finally {
            // The finally block disposes the iterator when it is IDisposable, even if writing a
            // child throws.
            if (TypeUtil.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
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
     * Throws when a text-properties element already exists, whether it came from reading or an
     * earlier call; otherwise creates an empty one, stores it and returns it for the caller to
     * fill.
     */
    private TextPropertiesElement addTextProperties() {
        if (textProperties != null) {
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
        }
        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    /**
     * Creates an empty entry of the kind named, appends it after the existing entries and returns
     * it; e.g. fraction yields an entry holding a new NumberElementData, while map, index 5,
     * throws Wrong element: map.
     */
    private EffectEntry addNumberAndText(String name) {
        EffectEntry entry;
        switch (attributeNames.indexOf(name)) {
            case 1:
                entry = new EffectEntry("number", new DecimalNumberElementData());
                break;
            case 2:
                entry = new EffectEntry("scientific-number", new NumberProperties());
                break;
            case 3:
                entry = new EffectEntry("fraction", new NumberElementData());
                break;
            case 4:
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
