/*
 * Reads and writes a currency number style element: attributes become fields, the <text>, <number>
 * and <currency-symbol> children go into one ordered list, <map> children go into another, and a
 * single <text-properties> child goes into its own field. Reading runs readAttributes first, then
 * walks the child nodes until the element's own end tag. Writing emits the attributes, then the
 * text properties, then the boolean and text list in stored order, then the maps, and finally
 * closes the element. Both directions share the elementNames index, so child and attribute names
 * are matched by their position in it. The delegate fields expose the add methods to callers under
 * identifier strings.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.common.TypeUtil;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class BooleanStyleElement extends ElementBase
{
	private String styleName;
	private String language;
	private String country;
	private String title;
	/**
	 * Tri-state value: -1 means the attribute was absent and is not written back; 1 is written as
	 * "true" and any other value as "false".
	 */
	private byte volatileFlag;
	/**
	 * Defaults to "1", and writeXml omits the attribute while the field still equals "1".
	 */
	private String transliterationFormat;
	private String transliterationLanguage;
	private String transliterationCountry;
	private int transliterationStyle;

	private TextPropertiesElement textProperties;
	/**
	 * Holds <boolean> and <text> children interleaved in document order, each entry tagged with
	 * its element name so writeXml can choose how to write it.
	 */
	private List<EffectEntry> booleanAndTextValues;
	private List<ConditionalStyleMap> maps;

	/**
	 * Only the two add delegates carry a create method; the setter and map delegates here supply
	 * just an identifier string.
	 */
	private TextPropertiesElement.TextPropertiesFactory addTextPropertiesDelegate;
	private TextPropertiesElement.TextPropertiesSetter setTextPropertiesDelegate;
	private EffectEntry.EffectFactory addChildValueDelegate;
	private ConditionalStyleMap.Getter addMapDelegate;
	private ConditionalStyleMap.Setter appendMapDelegate;

	/**
	 * The value kept when number:transliteration-style is absent; writeXml skips the attribute
	 * while the field equals it.
	 */
	public static final int defaultTransliterationStyle = 
		ODTransliterationValueEnum.parse("short");

	/**
	 * Indices 0 to 3 are child local names and 4 to 12 are qualified attribute names; every switch
	 * in this class depends on this order, so inserting a name shifts all later cases.
	 */
	private static final NameIndex elementNames = new NameIndex("text-properties", 
		"boolean", "text", "map", "style:name", "number:language", "number:country", 
		"number:title", "style:volatile", "number:transliteration-format", 
		"number:transliteration-language", "number:transliteration-country", 
		"number:transliteration-style");

	/**
	 * The local name is captured first so the loop below can stop at the matching end tag.
	 */
	@Override protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		// Attributes are read first; readAttributes ends with moveToElement, so the empty check
		// and the reads below start from the element node.
		readAttributes(reader);
		if (reader.isEmptyElement()) //startTagIsEmpty
		{
			return;
		}

		boolean skipRead = false;
		// After reader.skip() the reader already sits on the node after the skipped subtree, so
		// skipRead makes the next pass test that node instead of calling read() and passing over
		// it; the isEof check ends the loop if the skip reached the end.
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
							// A later <text-properties> child replaces an earlier one here; only
							// addTextProperties refuses a second one.
							textProperties = new TextPropertiesElement(reader);
							break;

						case 1: // <boolean>
						{
							BooleanElement booleanElement = new BooleanElement(reader);
							booleanAndTextValues.addItem(new EffectEntry("boolean", booleanElement));
							break;
						}

						// The value is taken from the node right after the start tag; an empty
						// <text/> has no text node and keeps an empty string.
						case 2: // <text>
						{
							String text = StringUtil.EMPTY;
							if (!reader.isEmptyElement())
							{
								reader.read();
								text = reader.getValue();
							}
							booleanAndTextValues.addItem(new EffectEntry("text", text));
							break;
						}

						case 3: // <map>
						{
							ConditionalStyleMap mapElement = new ConditionalStyleMap(reader);
							maps.addItem(mapElement);
							break;
						}

						default:
						{
							// An unknown child is skipped together with its whole subtree.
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
		// Namespace declarations are ignored, and attributes matching no case are dropped without
		// error.
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix())) // This is XMLNS.
			{
				continue;
			}

			// First tries the attribute name as written; for example "style:name" gives index 4.
			int id = elementNames.indexOf(reader.getName());
			boolean succeed = true;
			switch (id)
			{
				case 4: // style:name
					styleName = reader.getValue();
					break;
				case 5: // number:language
					language = reader.getValue();
					break;
				case 6: // number:country
					country = reader.getValue();
					break;
				case 7: // number:title
					title = reader.getValue();
					break;
				case 8: // style:volatile
					volatileFlag = parseOptionalBoolean(reader.getValue());
					break;
				case 9: // number:transliteration-format
					transliterationFormat = reader.getValue();
					break;
				case 10: // number:transliteration-language
					transliterationLanguage = reader.getValue();
					break;
				case 11: // number:transliteration-country
					transliterationCountry = reader.getValue();
					break;
				case 12: // number:transliteration-style
					transliterationStyle = ODTransliterationValueEnum.parse(reader.getValue());
					break;

				default:
					succeed = false;
					break;
			}

			if (!succeed)
			{
				// When the written name matches nothing, it retries with the name from
				// resolveName, using the same cases as the first switch.
				id = elementNames.indexOf(resolveName(reader));
				switch (id)
				{
					case 4: // style:name
						styleName = reader.getValue();
						break;
					case 5: // number:language
						language = reader.getValue();
						break;
					case 6: // number:country
						country = reader.getValue();
						break;
					case 7: // number:title
						title = reader.getValue();
						break;
					case 8: // style:volatile
						volatileFlag = parseOptionalBoolean(reader.getValue());
						break;
					case 9: // number:transliteration-format
						transliterationFormat = reader.getValue();
						break;
					case 10: // number:transliteration-language
						transliterationLanguage = reader.getValue();
						break;
					case 11: // number:transliteration-country
						transliterationCountry = reader.getValue();
						break;
					case 12: // number:transliteration-style
						transliterationStyle = ODTransliterationValueEnum.parse(reader.getValue());
						break;

					default:
						break;
				}
			}
		}

		reader.moveToElement();
	}

	/**
	 * The reader should be on this element's start tag, because readContent takes the end-tag name
	 * from the current node.
	 */
	public BooleanStyleElement(XmlReader reader)
	{
		super();
		readFrom(reader);
	}

	public BooleanStyleElement()
	{
		super();
		initialize();
	}

	/**
	 * volatileFlag starts unset at -1, the format starts at "1" and the style starts at the
	 * default, so that writeXml leaves out all three; both lists are created here, so they are
	 * never null.
	 */
	@Override protected void setDefaults()
	{
		this.volatileFlag = -1;
		this.transliterationFormat = "1";
		this.transliterationStyle = defaultTransliterationStyle;
		this.booleanAndTextValues = new List<EffectEntry>();
		this.maps = new List<ConditionalStyleMap>();
	}

	/**
	 * Each delegate pairs an identifier string with, for the two add delegates, a create call
	 * forwarding to addTextProperties or addChildValue.
	 */
	@Override protected void initDelegates()
	{
		addTextPropertiesDelegate = new TextPropertiesElement.TextPropertiesFactory()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_BooleanStyleElementData.AddTextPropertiesInternal()";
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_BooleanStyleElementData.SetTextPropertiesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTextPropertiesContentElementData)";
			}
		};
		addChildValueDelegate = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_BooleanStyleElementData.AddBooleanAndTextInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name){
				return addChildValue(name);
			}
		};
		addMapDelegate = new ConditionalStyleMap.Getter()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_BooleanStyleElementData.AddMapInternal()";
			}
		};
		appendMapDelegate = new ConditionalStyleMap.Setter()
		{
			@Override
			public String getDelegateId(){
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfnum_CT_BooleanStyleElementData.AppendMapInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_MapElementData)";
			}
		};
	}

	/**
	 * Nothing to build here: the lists come from setDefaults, and textProperties stays null until
	 * it is read or added.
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

		// style:name is set without a null check, unlike the optional attributes below.
		resolver.setAttributeValue("style:name", this.styleName);
		if (this.language != null) 
		{
			// Before each attribute that needs the text namespace, that namespace is mapped to the
			// "odftext" prefix unless the resolver already resolves it.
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
			// A title needs the XML Schema namespace instead, mapped to "xs".
			if (resolver.resolveUri("http://www.w3.org/2001/XMLSchema") == null) 
				resolver.addMappedRelationship("xmlns", "xs", null, 
					"http://www.w3.org/2001/XMLSchema");
			resolver.setAttributeValue("number:title", this.title);
		}
		// Written only when the attribute was present on input or was set later.
		if (this.volatileFlag != -1) 
		{
			resolver.setAttributeValue("style:volatile", 
				this.volatileFlag == 1 ? "true" : "false");
		}
		// Only a non-default format is written, so the default "1" round-trips as an absent
		// attribute.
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
		if (this.transliterationStyle != defaultTransliterationStyle) 
			resolver.setAttributeValue("number:transliteration-style", 
				ODTransliterationValueEnum.format(this.transliterationStyle));

		// <text-properties>
		if (this.textProperties != null) 
		{
			// Text properties are written before the value list.
			this.textProperties.writeXml("style", resolver, "text-properties");
		}

		// <boolean> and <text>
		Iterator iterator = booleanAndTextValues.iterator();
		// Entries are written in list order, so reading and then writing keeps the interleaving of
		// <boolean> and <text>.
		try
		{
			while (iterator.hasNext())
			{
				EffectEntry value = (EffectEntry)iterator.next();
				// The stored name selects the writer through its elementNames index; an entry
				// named anything but "boolean" or "text" matches no case and is not written.
				switch (elementNames.indexOf(value.getName()))
				{
					case 1: // <boolean>
					{
						((BooleanElement)value.getValue()).writeXml("number", resolver, 
							value.getName());
						break;
					}
					case 2: // <text>
					{
						writeStringElement("number", resolver, "text", 
							(String)value.getValue(), false);
						break;
					}
				}
			}
		}
		finally
		{
			// The iterator is disposed in finally when it implements IDisposable, even if a write
			// throws.
			if (TypeUtil.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}

		// <map>
		Iterator mapIterator = this.maps.iterator();
		// Maps are written after every boolean and text entry.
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
	 * Allows one text-properties child: the first call creates it and returns it for the caller to
	 * fill, and any later call throws.
	 */
	private TextPropertiesElement addTextProperties()
	{
		if (textProperties != null) {
			throw new com.aspose.slides.exceptions.Exception("Only one <text_properties> element can be added.");
		}
		textProperties = new TextPropertiesElement();
		return textProperties;
	}

	/**
	 * Accepts only "boolean" (index 1) or "text" (index 2); for example, addChildValue("text")
	 * appends an entry named "text" holding an empty string and returns it, while "map" (index 3)
	 * throws "Wrong element: map".
	 */
	private EffectEntry addChildValue(String qname)
	{
		EffectEntry value;
		switch (elementNames.indexOf(qname))
		{
			case 1: // <boolean>
			{
				value = new EffectEntry("boolean", new BooleanElement());
				break;
			}
			case 2: // <text>
			{
				value = new EffectEntry("text", StringUtil.EMPTY);
				break;
			}
			default:
			{
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", qname));
			}
		}
		booleanAndTextValues.addItem(value);
		return value;
	}
}
