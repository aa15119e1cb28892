/*
 * Holds one typed value that may be a boolean, int, float, string or colour element, stored
 * together with its element name in a NamedElement2. readContent picks the wrapper type from each
 * child element's local name and builds it from the reader. The factory returned by
 * getValueFactory builds an empty one through createValue instead. writeXml switches on the stored
 * name to cast the element back to its type and write it as a child. createValue allows only one
 * value per instance.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class VariantValueElement extends ElementBase
{
	/**
	 * The one chosen child together with its name. The name is what writeXml uses to choose the
	 * cast.
	 */
	private NamedElement2 value;
	/**
	 * Created in initDelegates. Its create forwards to createValue.
	 */
	private NamedElement2.ElementFactory valueFactory;
	/**
	 * The order matters: readContent, writeXml and createValue all switch on these positions, from
	 * 0 for boolVal to 4 for clrVal.
	 */
	private static final NameIndex valueNames = new NameIndex("boolVal", "intVal", "fltVal", "strVal", "clrVal");

	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		parseAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}
		// Set only for unrecognised children that skip() has already passed.
		boolean unknown = false;
		// node type 15 is an end element, 1 is an element
		while ((unknown && !reader.isEof() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), elementName)))
		{
			unknown = false;
			if (reader.getNodeType() == 1)
			{
				// A known child is consumed by the reader constructor of its type. If there are
				// several known children, each one replaces the last instead of throwing as
				// createValue would.
				switch (valueNames.indexOf(reader.getLocalName()))
				{
					case 0:
						value = new NamedElement2("boolVal", new BoolValueElement(reader));
						break;
					case 1:
						value = new NamedElement2("intVal", new IntValueElement4(reader));
						break;
					case 2:
						value = new NamedElement2("fltVal", new FloatValueElement(reader));
						break;
					case 3:
						value = new NamedElement2("strVal", new StringValueElement3(reader));
						break;
					case 4:
						value = new NamedElement2("clrVal", new ColorElementData(reader));
						break;

					default:
						reader.skip();
						unknown = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader reader)
	{
	}

	public VariantValueElement(XmlReader reader)
	{
		readFrom(reader);
	}

	public VariantValueElement()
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
		// Calls to create from outside go through createValue, so they face the same single-value
		// check and name lookup.
		valueFactory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_TLAnimVariantElementData.AddValueInternal(System.String)";
			}
			@Override
			public NamedElement2 create(String name)
			{
				return createValue(name);
			}
		};
	}
	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String tagName, RelationshipUriResolver writer, String localName)
	{
		writer.addRelationship(tagName, localName, null);
		// With no value, only the opening and closing calls are made. A stored name outside the
		// five entries falls through the switch and writes no child.
		if (value != null)
		{
			switch (valueNames.indexOf(value.getName()))
			{
				// The cast relies on the pairing of names and types made in readContent and
				// createValue. Each child is written with the tag name "p" and its stored name.
				case 0:
					((BoolValueElement)value.getElement()).writeXml("p", writer, value.getName());
					break;
				case 1:
					((IntValueElement4)value.getElement()).writeXml("p", writer, value.getName());
					break;
				case 2:
					((FloatValueElement)value.getElement()).writeXml("p", writer, value.getName());
					break;
				case 3:
					((StringValueElement3)value.getElement()).writeXml("p", writer, value.getName());
					break;
				case 4:
					((ColorElementData)value.getElement()).writeXml("p", writer, value.getName());
					break;
			}
		}
		writer.endElement();
	}

	public final NamedElement2.ElementFactory getValueFactory()
	{
		return valueFactory;
	}

	private NamedElement2 createValue(String name)
	{
		// A second call throws even when the name is the same, so a value can be created only once
		// per instance.
		if (value != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Value already is initialized.");
		}

		// Creates an empty element through the no-argument constructor, unlike readContent, which
		// uses the reader constructors.
		switch (valueNames.indexOf(name))
		{
			case 0:
				value = new NamedElement2("boolVal", new BoolValueElement());
				break;
			case 1:
				value = new NamedElement2("intVal", new IntValueElement4());
				break;
			case 2:
				value = new NamedElement2("fltVal", new FloatValueElement());
				break;
			case 3:
				value = new NamedElement2("strVal", new StringValueElement3());
				break;
			case 4:
				value = new NamedElement2("clrVal", new ColorElementData());
				break;
			// An unknown name throws with the name in the message. For example, "dateVal" gives
			// "Wrong element: dateVal".
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		// Returns the stored wrapper so the caller can fill in the typed element it holds.
		return value;
	}

	public final NamedElement2 getValue()
	{
		return value;
	}

	public static abstract class VariantValueBase extends ConversionBase
	{
	}

	public static abstract class VariantValueFactory extends ConversionBase
	{
		public abstract VariantValueElement create();
	}
}
