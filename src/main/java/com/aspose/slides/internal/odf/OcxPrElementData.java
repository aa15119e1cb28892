/*
 * Holds one ocxPr entry: an ax:name attribute, an optional ax:value attribute and at most one
 * child that is either a font or a picture. Reading takes the attributes first, then parses the
 * child by its tag name into a NamedElement2 pairing tag and object. Writing repeats that order. A
 * font child is a FontElementData, which in turn lists ocxPr entries, so these two classes can
 * nest to any depth the input has. addFontOrPicture, reached through the factory built in
 * initDelegates, creates an empty child by name and refuses a second one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.support.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtils;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class OcxPrElementData extends ElementBase
{
	private String name;
	private String value;
	/**
	 * The pair's name, "font" or "picture", decides which cast writeXml applies to the stored
	 * object.
	 */
	private NamedElement2 fontOrPicture;

	@Override
	protected void readContent(XmlReader reader)
	{

		String elementName = reader.getName();
		skipAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		boolean skipNext = false;
		// after skip() the reader already stands on the next node
		while ((skipNext && !reader.isEof() || reader.moveNext()) &&
			(reader.getNodeType() != 15 || !com.aspose.slides.ms.System.StringUtils.isEqual(reader.getName(), elementName)))
		{
			skipNext = false;
			if (reader.getNodeType() == 1)
			{
				// Only positions 0 and 1 are child elements; 2 and 3 are attributes, and any other
				// child is skipped with its subtree.
				switch (names.indexOf(reader.getName()))
				{
					case 0:
						fontOrPicture = new NamedElement2("font", new FontElementData(reader));
						continue;
					case 1:
						fontOrPicture = new NamedElement2("picture", new PictureElementData(reader));
						continue;
					default:
						reader.skip();
						skipNext = true;
						continue;
				}
			}
		}
	}
	private void skipAttributes(XmlReader reader)
	{

		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getAttributePrefix()))
			{
				continue;
			}
			boolean attributeHandled = true;
			// The table holds prefixed names, so ax:value usually misses by its local name "value"
			// and is matched on the second lookup through resolveName.
			switch (names.indexOf(reader.getAttributeLocalName()))
			{
				case 2:
					this.name = reader.readValue();
					break;
				case 3:
					this.value = reader.readValue();
					break;
				default:
					attributeHandled = false;
					break;
			}
			if (!attributeHandled)
			{
				switch (names.indexOf(resolveName(reader)))
				{
					case 2:
						this.name = reader.readValue();
						break;
					case 3:
						this.value = reader.readValue();
						break;
				}
			}
		}
		// Returns the reader from the attributes to the element, so isEmptyElement and the child
		// loop start from it.
		reader.moveToElement();
	}

	private static final NameIndex names = new NameIndex("font", "picture", "ax:name", "ax:value");

	public OcxPrElementData(XmlReader reader)
	{
		load(reader);
	}
	public OcxPrElementData()
	{
		initialize();
	}
	@Override
	protected void setDefaults()
	{
	}
	@Override
	protected void initDelegates()
	{
		fontOrPictureFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.ax_CT_OcxPrElementData.AddFontOrPictureInternal(System.String)";
			}
			
			@Override
			public NamedElement2 create(String fontOrPictureName)
			{
				return addFontOrPicture(fontOrPictureName);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver writer, String ns)
	{
		writer.addRelationship(prefix, ns, null);
		// ax:name is passed to the writer even when null, unlike ax:value, which is written only
		// when set.
		writer.setAttributeValue("ax:name", this.name);
		if (this.value != null)
		{
			writer.setAttributeValue("ax:value", value);
		}
		if (fontOrPicture != null)
		{
			// A child name outside font and picture matches no case and is not written.
			switch (names.indexOf(fontOrPicture.getName()))
			{
				case 0:
					((FontElementData)fontOrPicture.getElement()).writeXml("ax", writer, fontOrPicture.getName());
					break;
				case 1:
					((PictureElementData)fontOrPicture.getElement()).writeXml("ax", writer, fontOrPicture.getName());
					break;
			}
		}
		writer.finish();
	}

	private NamedElement2.ElementFactory fontOrPictureFactory;

	/**
	 * Throws if a child already exists. Any name other than "font" or "picture" throws "Wrong
	 * element: " followed by that name; for example "image" gives no table position and reaches
	 * default.
	 */
	private NamedElement2 addFontOrPicture(String fontOrPictureName)
	{
		if (fontOrPicture != null)
		{
			throw new Exception("FontOrPicture already is initialized.");
		}
		else
		{
			switch (names.indexOf(fontOrPictureName))
			{
				case 0:
					fontOrPicture = new NamedElement2("font", new FontElementData());
					break;
				case 1:
					fontOrPicture = new NamedElement2("picture", new PictureElementData());
					break;
				default:
					throw new Exception(StringUtils.concat("Wrong element: ", fontOrPictureName));
			}
			return fontOrPicture;
		}
	}
	public final String getName()
	{
		return name;
	}

	public final void setName(String value)
	{
		name = value;
	}

	public final String getValue()
	{
		return value;
	}

	public final void setValue(String value)
	{
		this.value = value;
	}

	/**
	 * Abstract factory whose create returns an ocxPr entry; FontElementData overrides it so each
	 * call appends a new empty entry to its list.
	 */
	public static abstract class OcxPrBuilder extends ConversionBase
	{
		public abstract OcxPrElementData create();
	}

	/**
	 * Declares no members of its own; FontElementData builds an anonymous subclass of it that
	 * supplies only a delegate id.
	 */
	public static abstract class OcxPrBuilderBase extends ConversionBase
	{
	}
}
