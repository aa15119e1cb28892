/*
 * Reads and writes a currency number style element: attributes become fields, the <text>, <number>
 * and <currency-symbol> children are kept in one ordered list, <map> children in another, and a
 * single <text-properties> child in its own field. readContent calls readAttributes and then walks
 * the child nodes up to the element's own end tag, creating child objects straight from the
 * reader. writeXml reverses this: attributes first, then the text properties, the mixed value list
 * in stored order, the maps, and the end tag. The shared elementNames index maps both child names
 * and attribute names to the case numbers used in every switch. The delegate fields expose
 * addTextProperties and addTextOrNumberValue to callers under identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CurrencyStyleElement extends ElementBase
{
	private String styleName;
	private String language;
	private String country;
	private String title;
	/**
	 * Tri-state value: -1 means the attribute is absent and is not written; 1 writes "true" and
	 * any other value writes "false".
	 */
	private byte volatileFlag;
	/**
	 * The default "1" is never written back; only other values produce the attribute.
	 */
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	private int transliterationStyle;
	/**
	 * Parsed with XmlNumberConverter.toBoolean and written only when true, so a false value read
	 * from input is dropped on output.
	 */
	private boolean automaticOrder;

	private TextPropertiesElement textProperties;
	/**
	 * Keeps <text>, <number> and <currency-symbol> children interleaved in document order; each
	 * entry's name later selects its writer, and its value is a String, a DecimalNumberElementData
	 * or a LocaleElement respectively.
	 */
	private List<EffectEntry> textAndNumberValues;
	private List<ConditionalStyleMap> maps;

	private TextPropertiesElement.TextPropertiesFactory addTextPropertiesDelegate;
	private TextPropertiesElement.TextPropertiesSetter setTextPropertiesDelegate;
	/**
	 * The setter and map delegates only report an identifier; the two factories also create and
	 * append children.
	 */
	private EffectEntry.EffectFactory addCurrencySymbolDelegate;
	private ConditionalStyleMap.Getter addMapDelegate;
	private ConditionalStyleMap.Setter appendMapDelegate;

	/**
	 * The transliteration style assumed when the attribute is missing; writeXml emits the
	 * attribute only for other values.
	 */
	public static final int defaultTransliterationStyle = 
		ODTransliterationValueEnum.parse("short");

	/**
	 * Positions 0 to 4 are child local names and 5 to 14 are qualified attribute names; for
	 * example "number:automatic-order" is 14, so the switches below break if this list is
	 * reordered.
	 */
	private static final NameIndex elementNames = new NameIndex("text-properties",
		"text", "number", "currency-symbol", "map", "style:name", "number:language", 
		"number:country", "number:title", "style:volatile", "number:transliteration-format",
		"number:transliteration-language", "number:transliteration-country", 
		"number:transliteration-style", "number:automatic-order");

	/**
	 * The start tag's local name is kept so the loop stops only at an end element with that same
	 * name.
	 */
	@Override protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		// readAttributes returns the reader to the element node, which isEmptyElement needs in
		// order to answer for the start tag.
		readAttributes(reader);
		if (reader.isEmptyElement()) // startTagIsEmpty
		{
			return;
		}

		boolean skipRead = false;
		// skipRead is set after reader.skip(), which already moves past the skipped subtree;
		// testing the current node instead of calling read() keeps the following sibling from
		// being lost, and isEof stops the loop at the end of input.
		while ((skipRead && !reader.isEof() || reader.read()) &&  //Read
		       !(reader.getNodeType() == 15 && // end element
			   StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			skipRead = false;
			switch (reader.getNodeType())
			{
				case 1: // element
				{
					switch (elementNames.indexOf(reader.getLocalName()))
					{
						case 0: // <text-properties>
							// A repeated <text-properties> child overwrites the earlier one,
							// unlike addTextProperties, which throws.
							textProperties = new TextPropertiesElement(reader);
							break;

						case 1: // <text>
						{
							// The value is taken from the next node; an empty <text/> has no text
							// node and keeps an empty string.
							String text = StringUtil.EMPTY;
							if (!reader.isEmptyElement())
							{
								reader.read();
								text = reader.getValue();
							}
							textAndNumberValues.addItem(new EffectEntry("text", text));
							break;
						}

						case 2: // <number>
						{
							DecimalNumberElementData decimalNumber = 
								new DecimalNumberElementData(reader);
							textAndNumberValues.addItem(new EffectEntry("number", decimalNumber));
							break;
						}

						case 3: // <currency-symbol>
						{
							// Currency symbols are read as LocaleElement values but are stored
							// under the name "currency-symbol", which writeXml uses to restore the
							// tag.
							LocaleElement locale = new LocaleElement(reader);
							textAndNumberValues.addItem(new EffectEntry("currency-symbol", locale));
							break;
						}

						case 4: // <map>
						{
							ConditionalStyleMap map = new ConditionalStyleMap(reader);
							maps.addItem(map);
							break;
						}

						default:
						{
							// Unknown child elements and everything inside them are skipped
							// without being stored.
							reader.skip();
							skipRead = true;
							break;
						}
					}

					break;
				}
				default:
				{
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		// Walks every attribute once; xmlns declarations are passed over and unknown names leave
		// the fields untouched.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) // This is XMLNS.
			{
				continue;
			}

			// Matching first uses the name exactly as written; for example "style:volatile" gives
			// index 9.
			int id = elementNames.indexOf(reader.getName());
			boolean succeed = true;
			switch (id)
			{
				case 5: // style:name
					styleName = reader.getValue();
					break;
				case 6: // number:language
					language = reader.getValue();
					break;
				case 7: // number:country
					country = reader.getValue();
					break;
				case 8: // number:title
					title = reader.getValue();
					break;
				case 9: // style:volatile
					volatileFlag = parseOptionalBoolean(reader.getValue());
					break;
				case 10: // number:transliteration-format
					transliterationFormat = reader.getValue();
					break;
				case 11: // number:transliteration-language
					transliterationLanguage = reader.getValue();
					break;
				case 12: // number:transliteration-country
					transliterationCountry = reader.getValue();
					break;
				case 13: // number:transliteration-style
					transliterationStyle = ODTransliterationValueEnum.parse(reader.getValue());
					break;
				case 14: // number:automatic-order
					automaticOrder = XmlNumberConverter.toBoolean(reader.getValue());
					break;

				default:
					succeed = false;
					break;
			}

			if (!succeed)
			{
				// On a miss, the lookup is repeated with the name from resolveName, using the same
				// assignments as above.
				id = elementNames.indexOf(resolveName(reader));
				switch (id)
				{
					case 5: // style:name
						styleName = reader.getValue();
						break;
					case 6: // number:language
						language = reader.getValue();
						break;
					case 7: // number:country
						country = reader.getValue();
						break;
					case 8: // number:title
						title = reader.getValue();
						break;
					case 9: // style:volatile
						volatileFlag = parseOptionalBoolean(reader.getValue());
						break;
					case 10: // number:transliteration-format
						transliterationFormat = reader.getValue();
						break;
					case 11: // number:transliteration-language
						transliterationLanguage = reader.getValue();
						break;
					case 12: // number:transliteration-country
						transliterationCountry = reader.getValue();
						break;
					case 13: // number:transliteration-style
						transliterationStyle = ODTransliterationValueEnum.parse(reader.getValue());
						break;
					case 14: // number:automatic-order
						automaticOrder = XmlNumberConverter.toBoolean(reader.getValue());
						break;

					default:
						break;
				}
			}
		}

		// Returns the reader from the last attribute to the element node so readContent can
		// continue from the start tag.
		reader.moveToElement();
	}

	/**
	 * Expects the reader on this element's start tag, since readContent takes the end-tag name
	 * from the current node.
	 */
	public CurrencyStyleElement(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public CurrencyStyleElement()
	{
		super();
		initialize();
	}

	/**
	 * These defaults match the values writeXml treats as absent: volatile -1, format "1", the
	 * default transliteration style and automaticOrder false; both lists start empty, never null.
	 */
	@Override protected void setDefaults()
	{
		this.volatileFlag = -1;
		this.transliterationFormat = "1";
		this.transliterationStyle = defaultTransliterationStyle;
		this.automaticOrder = false;
		this.textAndNumberValues = new List<EffectEntry>();
		this.maps = new List<ConditionalStyleMap>();
	}

	/**
	 * Only the add delegates implement create, forwarding to addTextProperties and
	 * addTextOrNumberValue; the others supply an identifier only.
	 */
	@Override protected void initDelegates()
	{
		addTextPropertiesDelegate = new TextPropertiesElement.TextPropertiesFactory()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_CurrencyStyleElementData.AddTextPropertiesInternal()";
			}

			@Override
			public TextPropertiesElement create(){
				return addTextProperties();
			}
		};
		setTextPropertiesDelegate = new TextPropertiesElement.TextPropertiesSetter()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_CurrencyStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
			}
		};
		addCurrencySymbolDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_CurrencyStyleElementData.AddCurrencySymbolNumberAndTextInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name){
				return addTextOrNumberValue(name);
			}
		};
		addMapDelegate = new ConditionalStyleMap.Getter()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_CurrencyStyleElementData.AddMapInternal()";
			}
		};
		appendMapDelegate = new ConditionalStyleMap.Setter()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_CurrencyStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
			}
		};
	}

	/**
	 * Nothing to build: the lists come from setDefaults, and textProperties stays null until it is
	 * read or added.
	 */
	@Override protected void createChildren()
	{
	}

	@Override
	public void writeXml(String localName, RelationshipUriResolver resolver, 
		String prefix)
	{
		// start tag
		resolver.addRelationship(localName, prefix, null);

		// style:name is always set, with no null check.
		resolver.setAttributeValue("style:name", this.styleName);
		if (this.language != null) 
		{
			// Each optional attribute from the text namespace first maps that namespace to
			// "odftext" if the resolver cannot yet resolve it.
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:language", this.language);
		}
		if (this.country != null) 
		{
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:country", this.country);
		}
		if (this.title != null) 
		{
			// The title attribute needs the XML Schema namespace under the "xs" prefix instead.
			if (resolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null) 
				resolver.addMappedRelationship("xmlns", "xs", null, 
					"http://www.w3.org/2001/XMLSchema");
			resolver.setAttributeValue("number:title", this.title);
		}
		// Only a flag that was read or set is written.
		if (this.volatileFlag != -1) 
		{
			resolver.setAttributeValue("style:volatile", 
				this.volatileFlag == 1 ? "true" : "false");
		}
		// Writing only non-default formats lets an input without the attribute round-trip
		// unchanged.
		if (!"1".equals(this.transliterationFormat)) 
		{
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:transliteration-format", 
				this.transliterationFormat);
		}
		if (this.transliterationLanguage != null) 
		{
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:transliteration-language", 
				this.transliterationLanguage);
		}
		if (this.transliterationCountry != null) 
		{
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:transliteration-country", 
				this.transliterationCountry);
		}
		// A style equal to the default is omitted, matching what setDefaults assigns.
		if (this.transliterationStyle != defaultTransliterationStyle) 
			resolver.setAttributeValue("number:transliteration-style", 
				ODTransliterationValueEnum.format(this.transliterationStyle));
		// Since this branch runs only when the flag is true, the attribute is always written as
		// "true".
		if (this.automaticOrder) 
		{
			if (resolver.resolveUri("urn:oasis:names:tc:opendocument:xmlns:text:1.0") == null) 
				resolver.addMappedRelationship("xmlns", "odftext", null, 
					"urn:oasis:names:tc:opendocument:xmlns:text:1.0");
			resolver.setAttributeValue("number:automatic-order", 
				this.automaticOrder ? "true" : "false");
		}

		// <text-properties>
		if (this.textProperties != null) 
		{
			// Text properties come before the value list in the output.
			this.textProperties.writeXml("style", resolver, "text-properties");
		}

		// <text and <number> and <currency-symbol>
		Iterator iterator = textAndNumberValues.iterator();
		// Values are written in stored order, so a text, number, currency-symbol sequence read
		// from input comes out in the same sequence.
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry value = (EffectEntry)iterator.next();
				// The entry name picks the writer by index: 1 writes a string element, 2 and 3
				// delegate to the stored object; any other name writes nothing.
				switch (elementNames.indexOf(value.getName()))
				{
					case 1: // <text>
					{
						writeStringElement("number", resolver, "text", 
							(String)value.getValue(), false);
						break;
					}
					case 2: // <number>
					{
						((DecimalNumberElementData)value.getValue()).writeXml("number", 
							resolver, value.getName());
						break;
					}
					case 3: // <currency-symbol>
					{
						((LocaleElement)value.getValue()).writeXml("number", resolver, 
							value.getName());
						break;
					}
				}
			}
		}
		finally
		{
			// Disposal runs in finally, so an IDisposable iterator is released even when a child
			// write throws.
			if (TypeUtil.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// <map>
		Iterator mapIterator = this.maps.iterator();
		// Maps are written last before the end tag, after all value entries.
		try
		{
			while (mapIterator.hasNext())
			{
				((ConditionalStyleMap)mapIterator.next()).writeXml("style", resolver, "map");
			}
		}
		finally
		{
			if (TypeUtil.isInstanceOf(mapIterator, IDisposable.class))
			{
				((IDisposable)mapIterator).dispose();
			}
		}

		// end tag
		resolver.writeEndElement();
	}

	/**
	 * Guards the single text-properties child: the first call creates and returns it, and a second
	 * call throws.
	 */
	private TextPropertiesElement addTextProperties()
	{
		if (textProperties != null) 
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
		}
		textProperties = new TextPropertiesElement();
		return textProperties;
	}

	/**
	 * Accepts "text" (1), "number" (2) or "currency-symbol" (3); for example,
	 * addTextOrNumberValue("number") appends an entry holding a new DecimalNumberElementData and
	 * returns it, while "map" (index 4) or an unknown name throws "Wrong element: " followed by
	 * that name.
	 */
	private EffectEntry addTextOrNumberValue(String qname)
	{
		EffectEntry value;
		switch (elementNames.indexOf(qname))
		{
			case 1: // <text>
			{
				value = new EffectEntry("text", StringUtil.EMPTY);
				break;
			}
			case 2: // <number>
			{
				value = new EffectEntry("number", new DecimalNumberElementData());
				break;
			}
			case 3: // <currency-symbol>
			{
				value = new EffectEntry("currency-symbol", new LocaleElement());
				break;
			}
			default:
			{
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", qname));
			}
		}
		textAndNumberValues.addItem(value);
		return value;
	}
}
