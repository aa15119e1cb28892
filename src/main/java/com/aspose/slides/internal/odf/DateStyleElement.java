/*
 * Reads and writes one ODF date-style element: its attributes, an optional text-properties child,
 * an ordered list of date and time parts mixed with literal text, and a list of conditional maps.
 * readContent first takes the attributes through readAttributes, then walks the child nodes and
 * wraps each known child in a NamedElement whose name records which concrete type it holds.
 * writeXml emits the same data in a fixed order: attributes that differ from the setDefaults
 * values, then text-properties, then the children in list order, then the maps. ELEMENT_NAMES is
 * shared by reading, writing and createChild, so its positions tie all their switches together.
 * initDelegates gives outside builders getOrCreateTextProperties and createChild, so an element
 * can also be assembled in code.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class DateStyleElement extends ElementBase
{
    private String styleName;

    private String language;

    private String country;

    private String title;

    // -1: not set, 0: false, 1: true
    private byte volatileStyle;

    /**
     * Defaults to "1" in setDefaults, and writeXml writes the attribute only when the value is
     * something else.
     */
    private String transliterationFormat;

    private String transliterationLanguage;

    private String transliterationCountry;

    /**
     * Holds a code from OdfValues.parseStyle; when it equals SHORT_STYLE the attribute is left out
     * on write.
     */
    private int transliterationStyle;

    private boolean automaticOrder;

    /**
     * Holds a code from FormatSourceConverter; when it equals FIXED_SOURCE the attribute is left
     * out on write.
     */
    private int formatSource;

    private TextPropertiesElement textProperties;

    /**
     * Keeps the date and time parts and the literal text in document order; each entry's name
     * decides the concrete type of its element, and writeXml casts back by that name.
     */
    private List<NamedElement> children;

    /**
     * Kept apart from children, so maps are always written after every date part, whatever their
     * position in the input.
     */
    private List<ConditionalStyleMap> maps;

    @Override
    protected void readContent(XmlReader reader)
    {

        // The element's own name is captured before readAttributes moves the reader, so the loop
        // can recognise its matching closing tag.
        String startName = reader.getName();

        readAttributes(reader);

        // A self-closing element has no children, so children and maps stay as setDefaults left
        // them.
        if (reader.isEmpty())
        {
            return;
        }

        boolean skipRead = false;
        do
        {
            // after skip() the reader already stands on the next node, so read() is not called
            if ((skipRead && !reader.atEnd()) || reader.read())
            {
                // Node type 15 is an end tag in the System.Xml node-type numbering this reader
                // follows; end tags of nested children carry other names and fall through.
                if ((reader.getNodeType() == 15) && (StringUtil.areEqual(reader.getName(), startName)))
                {
                    break;
                }

                skipRead = false;
                if (reader.getNodeType() == 1)
                {
                    // Children are matched by local name, so their prefix plays no part; only
                    // indices 0 to 13 can match here, and anything else is skipped whole.
                    switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
                    {
                        case 0:
                            // A second text-properties child simply replaces the first one here,
                            // whereas getOrCreateTextProperties throws in that case.
                            textProperties = new TextPropertiesElement(reader);
                            break;
                        case 1:
                            DayElement dayElement = new DayElement(reader);
                            children.addItem(new NamedElement("day", dayElement));
                            break;
                        case 2:
                            // The "month" entry holds a DateStyleElementData, and writeXml casts
                            // it back to that same type.
                            DateStyleElementData element = new DateStyleElementData(reader);
                            children.addItem(new NamedElement("month", element));
                            break;
                        case 3:
                            NumberStyle numberStyle = new NumberStyle(reader);
                            children.addItem(new NamedElement("year", numberStyle));
                            break;
                        case 4:
                            OdfDataStyle element2 = new OdfDataStyle(reader);
                            children.addItem(new NamedElement("era", element2));
                            break;
                        case 5:
                            DayOfWeekElement dayOfWeek = new DayOfWeekElement(reader);
                            children.addItem(new NamedElement("day-of-week", dayOfWeek));
                            break;
                        case 6:
                            CalendarStyle calendarStyle = new CalendarStyle(reader);
                            children.addItem(new NamedElement("week-of-year", calendarStyle));
                            break;
                        case 7:
                            OdfNumberStyle element3 = new OdfNumberStyle(reader);
                            children.addItem(new NamedElement("quarter", element3));
                            break;
                        case 8:
                            NumberStyleElementData element4 = new NumberStyleElementData(reader);
                            children.addItem(new NamedElement("hours", element4));
                            break;
                        case 9:
                            PlainElement plain = new PlainElement(reader);
                            children.addItem(new NamedElement("am-pm", plain));
                            break;
                        case 10:
                            TextStyleElementData element5 = new TextStyleElementData(reader);
                            children.addItem(new NamedElement("minutes", element5));
                            break;
                        case 11:
                            NumberStyleProperties properties = new NumberStyleProperties(reader);
                            children.addItem(new NamedElement("seconds", properties));
                            break;
                        case 12:
                            // Moves onto the text node inside number:text. An empty <text/> keeps an
                            // empty string and the reader stays on it.
                            String text = StringUtil.EMPTY;
                            if (!reader.isEmpty())
                            {
                                reader.read();
                                text = reader.getValue();
                            }
                            // After reading the text node, the next read reaches the
                            // </number:text> end tag, whose name differs from startName, so the
                            // loop passes over it.
                            children.addItem(new NamedElement("text", text));
                            break;
                        case 13:
                            // Maps go into their own list rather than children.
                            ConditionalStyleMap map = new ConditionalStyleMap(reader);
                            maps.addItem(map);
                            break;
                        default:
                            // skip() leaves the reader on the node after the skipped subtree, so
                            // the flag makes the next pass inspect that node instead of reading
                            // past it.
                            reader.skip();
                            skipRead = true;
                            break;
                    }

                    continue;
                }

                continue;
            }

            break;
        } while (true);
    }

    /**
     * Indices 0 to 13 are child element names and 14 to 24 are attribute names; readContent,
     * readAttributes, writeXml and createChild all switch on these positions, so inserting or
     * reordering an entry shifts every case.
     */
    private static final NameIndex ELEMENT_NAMES = new NameIndex(
            "text-properties",
            "day",
            "month",
            "year",
            "era",
            "day-of-week",
            "week-of-year",
            "quarter",
            "hours",
            "am-pm",
            "minutes",
            "seconds",
            "text",
            "map",

            "style:name",
            "number:language",
            "number:country",
            "number:title",
            "style:volatile",
            "number:transliteration-format",
            "number:transliteration-language",
            "number:transliteration-country",
            "number:transliteration-style",
            "number:automatic-order",
            "number:format-source"
    );

    /**
     * Each attribute is looked up twice: first by its local name, and, when that finds no
     * attribute index, by the name resolveName returns. Both switches assign the same fields, so a
     * hit in either sets the value.
     */
    private void readAttributes(XmlReader reader)
    {
        while (reader.moveToNextAttribute())
        {
            // Namespace declarations are not data attributes and are passed over.
            if ("xmlns".equals(reader.getPrefix()))
            {
                continue;
            }

            boolean skipTryToken = true;
            switch (ELEMENT_NAMES.indexOf(reader.getLocalName()))
            {
                case 14:
                    styleName = reader.getValue();
                    break;
                case 15:
                    language = reader.getValue();
                    break;
                case 16:
                    country = reader.getValue();
                    break;
                case 17:
                    title = reader.getValue();
                    break;
                case 18:
                    volatileStyle = parseBoolean(reader.getValue());
                    break;
                case 19:
                    transliterationFormat = reader.getValue();
                    break;
                case 20:
                    transliterationLanguage = reader.getValue();
                    break;
                case 21:
                    transliterationCountry = reader.getValue();
                    break;
                case 22:
                    transliterationStyle = OdfValues.parseStyle(reader.getValue());
                    break;
                case 23:
                    // Only a parse result of 1 makes the flag true; 0 or -1 leave it false.
                    automaticOrder = parseBoolean(reader.getValue()) == 1;
                    break;
                case 24:
                    formatSource = FormatSourceConverter.parseSource(reader.getValue());
                    break;
                default:
                    skipTryToken = false;
                    break;
            }

            if (skipTryToken)
            {
                continue;
            }

            // Reached only when the local-name lookup found none of indices 14 to 24; names that
            // still don't match leave every field untouched.
            switch (ELEMENT_NAMES.indexOf(resolveName(reader)))
            {
                case 14:
                    styleName = reader.getValue();
                    break;
                case 15:
                    language = reader.getValue();
                    break;
                case 16:
                    country = reader.getValue();
                    break;
                case 17:
                    title = reader.getValue();
                    break;
                case 18:
                    volatileStyle = parseBoolean(reader.getValue());
                    break;
                case 19:
                    transliterationFormat = reader.getValue();
                    break;
                case 20:
                    transliterationLanguage = reader.getValue();
                    break;
                case 21:
                    transliterationCountry = reader.getValue();
                    break;
                case 22:
                    transliterationStyle = OdfValues.parseStyle(reader.getValue());
                    break;
                case 23:
                    automaticOrder = parseBoolean(reader.getValue()) == 1;
                    break;
                case 24:
                    formatSource = FormatSourceConverter.parseSource(reader.getValue());
                    break;
            }
        }

        // Returns the reader from the last attribute to the element node, so readContent's isEmpty
        // and read calls act on the element itself.
        reader.moveToElement();
    }

    /**
     * Builds the element from the reader's current element through the base class readFrom.
     */
    public DateStyleElement(XmlReader reader)
    {
        readFrom(reader);
    }

    /**
     * Builds an empty element through the base class initialize, ready to be filled by createChild
     * and the delegates.
     */
    public DateStyleElement()
    {
        initialize();
    }

    /**
     * These values are exactly the ones writeXml omits, so an attribute read with its default
     * value (for example number:transliteration-style="short") is not written back.
     */
    @Override
    protected void setDefaults()
    {
        volatileStyle = -1;
        transliterationFormat = "1";
        transliterationStyle = SHORT_STYLE;
        automaticOrder = false;
        formatSource = FIXED_SOURCE;
        // readContent and createChild add to these lists, so they must exist first; only this
        // method creates them.
        children = new List<>();
        maps = new List<>();
    }

    private TextPropertiesElement.TextPropertiesFactory textPropertiesDelegate;
    private TextPropertiesElement.TextPropertiesSetter textPropertiesSetter;
    private NamedElement.ElementFactory childDelegate;
    private ConditionalStyleMap.Getter mapDelegate;
    private ConditionalStyleMap.Setter mapSetter;

    /**
     * The two factories route outside builders to getOrCreateTextProperties and createChild; the
     * setter and the map delegates here supply only an identifier string.
     */
    @Override
    protected void initDelegates()
    {
        textPropertiesDelegate = new TextPropertiesElement.TextPropertiesFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_DateStyleElementData.AddTextPropertiesInternal()";
            }

            @Override
            public TextPropertiesElement create()
            {
                // Fails if text properties already exist, so this factory can be used once per
                // element.
                return getOrCreateTextProperties();
            }
        };
        textPropertiesSetter = new TextPropertiesElement.TextPropertiesSetter()

        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_DateStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
            }
        };
        childDelegate = new NamedElement.ElementFactory()

        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_DateStyleElementData.AddDateTimeAndTextInternal(System.String)";
            }

            @Override
            public NamedElement create(String name)
            {
                // The created entry is already appended to children when it is returned.
                return createChild(name);
            }
        };
        mapDelegate = new ConditionalStyleMap.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_DateStyleElementData.AddMapInternal()";
            }
        };

        mapSetter = new ConditionalStyleMap.Setter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_DateStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
            }
        };
    }

    /**
     * Nothing is created up front; children appear only when read or when added through
     * createChild.
     */
    @Override
    protected void createChildren()
    {

    }

    /**
     * Opens the element with addRelationship and closes it with endElement at the end, so every
     * child writer must close its own element before the next one starts.
     */
    @Override
    public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
    {
        // style:name is written unconditionally, unlike the other attributes, which are guarded.
        resolver.addRelationship(prefix, name, null);
        resolver.setAttributeValue("style:name", styleName);

        if (language != null)
        {
            // The number namespace is declared only when the resolver can't yet resolve it, so
            // repeated checks across attributes add the mapping at most once.
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:language", language);
        }

        if (country != null)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:country", country);
        }

        if (title != null)
        {
            if (resolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null)
            {
                resolver.addMappedRelationship("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
            }

            resolver.setAttributeValue("number:title", title);
        }

        // Tri-state: -1 writes nothing, 1 writes "true", and any other value writes "false".
        if (volatileStyle != -1)
        {
            resolver.setAttributeValue("style:volatile", volatileStyle == 1 ? "true" : "false");
        }

        if ("1".equals(transliterationFormat) == false)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:transliteration-format", transliterationFormat);
        }

        if (transliterationLanguage != null)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:transliteration-language", transliterationLanguage);
        }

        if (transliterationCountry != null)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:transliteration-country", transliterationCountry);
        }

        // With the default "short" style code the attribute is skipped; any other code is turned
        // back into text by OdfValues.formatStyle.
        if (transliterationStyle != SHORT_STYLE)
        {
            resolver.setAttributeValue("number:transliteration-style", OdfValues.formatStyle(transliterationStyle));
        }

        // Only true is ever written, because false is also the default; the "false" branch of the
        // conditional below is never taken.
        if (automaticOrder)
        {
            if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0") == null)
            {
                resolver.addMappedRelationship("xmlns", "number", null, "urn:oasis:names:tc:opendocument:xmlns:datastyle:1.0");
            }

            resolver.setAttributeValue("number:automatic-order", automaticOrder ? "true" : "false");
        }

        if (formatSource != FIXED_SOURCE)
        {
            resolver.setAttributeValue("number:format-source", FormatSourceConverter.formatSource(formatSource));
        }

        // text-properties is always written before the date parts, even if it came after them in
        // the input.
        if (textProperties != null)
        {
            textProperties.writeXml("style", resolver, "text-properties");
        }

        Iterator<NamedElement> iterator_ = children.iterator();
        try
        {
            while (iterator_.hasNext())
            {
                NamedElement entry = iterator_.next();
                // Names at indices 0 and 13 never appear in children, because readContent and
                // createChild only add names 1 to 12; any such entry would be written as nothing.
                switch (ELEMENT_NAMES.indexOf(entry.getName()))
                {
                    case 1:
                        ((DayElement) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 2:
                        ((DateStyleElementData) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 3:
                        ((NumberStyle) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 4:
                        ((OdfDataStyle) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 5:
                        ((DayOfWeekElement) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 6:
                        ((CalendarStyle) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 7:
                        ((OdfNumberStyle) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 8:
                        ((NumberStyleElementData) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 9:
                        ((PlainElement) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 10:
                        ((TextStyleElementData) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 11:
                        ((NumberStyleProperties) entry.getElement()).writeXml("number", resolver, entry.getName());
                        break;
                    case 12:
                        // Literal text is written as a number:text element carrying the stored
                        // string.
                        writeStringElement("number", resolver, "text", (String) entry.getElement(), false);
                        break;
                }
            }
        }
        finally
        {
            // Disposes the iterator only when it implements IDisposable; the finally block runs
            // even if a child writer throws.
            if (TypeChecks.isInstance(iterator_, IDisposable.class))
            {
                ((IDisposable) (iterator_)).dispose();
            }
        }

        Iterator<ConditionalStyleMap> iterator2_ = maps.iterator();
        try
        {
            while (iterator2_.hasNext())
            {
                ConditionalStyleMap item = iterator2_.next();
                item.writeXml("style", resolver, "map");
            }
        }
        finally
        {
            if (TypeChecks.isInstance(iterator2_, IDisposable.class))
            {
                ((IDisposable) (iterator2_)).dispose();
            }
        }

        // Closes the element after all maps, so a map written after this call would land outside
        // it.
        resolver.endElement();
    }

    /**
     * Despite the name, this never returns an existing instance: a second call throws, so each
     * element can get at most one text-properties child this way.
     */
    private TextPropertiesElement getOrCreateTextProperties()
    {
        if (textProperties != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
        }

        textProperties = new TextPropertiesElement();
        return textProperties;
    }

    /**
     * Builds an empty child for a part name and appends it to children, so write order follows
     * creation order. For example, createChild("day") adds NamedElement("day", new DayElement()),
     * and "text" adds an empty string.
     */
    private NamedElement createChild(String name)
    {
        NamedElement entry;

        switch (ELEMENT_NAMES.indexOf(name))
        {
            case 1:
                entry = new NamedElement("day", new DayElement());
                break;
            case 2:
                entry = new NamedElement("month", new DateStyleElementData());
                break;
            case 3:
                entry = new NamedElement("year", new NumberStyle());
                break;
            case 4:
                entry = new NamedElement("era", new OdfDataStyle());
                break;
            case 5:
                entry = new NamedElement("day-of-week", new DayOfWeekElement());
                break;
            case 6:
                entry = new NamedElement("week-of-year", new CalendarStyle());
                break;
            case 7:
                entry = new NamedElement("quarter", new OdfNumberStyle());
                break;
            case 8:
                entry = new NamedElement("hours", new NumberStyleElementData());
                break;
            case 9:
                entry = new NamedElement("am-pm", new PlainElement());
                break;
            case 10:
                entry = new NamedElement("minutes", new TextStyleElementData());
                break;
            case 11:
                entry = new NamedElement("seconds", new NumberStyleProperties());
                break;
            case 12:
                entry = new NamedElement("text", StringUtil.EMPTY);
                break;
            default:
                // "text-properties" and "map" (indices 0 and 13) also land here, because they are
                // not kept in children.
                throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
        }

        children.addItem(entry);
        return entry;
    }

    /**
     * Taken from the parser itself, so comparisons in setDefaults and writeXml use the same code
     * that reading "short" yields.
     */
    public static final int SHORT_STYLE = OdfValues.parseStyle("short");

    /**
     * Taken from FormatSourceConverter's own parse of "fixed", so it matches what reading that
     * value would store.
     */
    public static final int FIXED_SOURCE = FormatSourceConverter.parseSource("fixed");
}
