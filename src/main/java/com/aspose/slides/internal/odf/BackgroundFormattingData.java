/*
 * Holds a background's formatting in two slots, each an EffectEntry of element name and parsed
 * object. The fill slot holds one of no, solid, gradient, picture, pattern or group fill. The
 * effect slot holds either an effect list or an effect graph. readContent fills the slots from
 * child elements, and writeXml writes the fill before the effect, choosing each cast from the
 * stored name. addFillProperties and addEffectProperties, reached through the factories built in
 * initDelegates, create an empty object for a named type and refuse to run once their slot is set.
 * Both slots stay null until read or added.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackgroundFormattingData extends ElementBase
{
	public BackgroundFormattingData(XmlReader reader)
	{
		this.readFrom(reader);
	}

	public BackgroundFormattingData()
	{
		this.initialize();
	}

	@Override
	protected void readContent(XmlReader reader)
	{
		// The element name is saved so that the end tag of this element, and not of a nested
		// child, ends reading.
		final String elmName = reader.getName();
		this.readAttributes(reader);
		if (reader.isEmptyElement())
		{
			return;
		}

		boolean read = false;
		// The read flag is set after skipElement, which has already moved the reader on, so the
		// loop examines the current node instead of advancing again.
		while (read || reader.readNext())
		{
			read = false;
			// node type 1 is an element, 15 an end element
			if (reader.getNodeType() == 1)
			{
				// Indexes 0 to 5 go to the fill slot and 6 and 7 to the effect slot. A second fill
				// or effect child overwrites the first here rather than throwing as the add
				// methods do.
				switch (BackgroundFormattingData.attributeNames.indexOf(reader.getName()))
				{
					case 0:
						this.fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement(reader));
						break;
					case 1:
						this.fillProperties = new EffectEntry("solidFill", new ColorChoice2(reader));
						break;
					case 2:
						this.fillProperties = new EffectEntry("gradFill", new GradientFill(reader));
						break;
					case 3:
						this.fillProperties = new EffectEntry("blipFill", new BlipFillProperties(reader));
						break;
					case 4:
						this.fillProperties = new EffectEntry("pattFill", new PatternFillProperties(reader));
						break;
					case 5:
						this.fillProperties = new EffectEntry("grpFill", new GroupFillData(reader));
						break;
					case 6:
						this.effectProperties = new EffectEntry("effectLst", new EffectListParser(reader));
						break;
					case 7:
						this.effectProperties = new EffectEntry("effectDag", new EffectDagData(reader));
						break;
					default:
						reader.skipElement();
						read = true;
						break;
				}
				continue;
			}
			if (reader.getNodeType() == 15 && StringExtensions.equals(reader.getName(), elmName))
			{
				return;
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{

	}

	/**
	 * Fill names must stay at positions 0 to 5 and effect names at 6 and 7, since readContent,
	 * writeXml and both add methods switch on these positions.
	 */
	private static final NameIndex attributeNames =
		new NameIndex("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill", "effectLst", "effectDag");

	private EffectEntry fillProperties;
	private EffectEntry effectProperties;
	private EffectEntry.EffectFactory fillPropertiesAdder;
	private EffectEntry.EffectFactory effectPropertiesAdder;
	@Override
	protected void setDefaults()
	{

	}

	@Override
	protected void initDelegates()
	{
		this.fillPropertiesAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackgroundFormattingElementData.AddFillPropertiesInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return addFillProperties(name);
			}
		};
		this.effectPropertiesAdder = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_BackgroundFormattingElementData.AddEffectPropertiesInternal(System.String)";
			}

			@Override
			public EffectEntry create(String name)
			{
				return addEffectProperties(name);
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
		// Only positions 0 to 5 are handled here, so a fill entry whose name falls outside that
		// range is not written.
		if (this.fillProperties != null)
			switch (BackgroundFormattingData.attributeNames.indexOf(fillProperties.getName()))
			{
				case 0:
					((DrawingMlNamespaceElement)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
				case 1:
					((ColorChoice2)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
				case 2:
					((GradientFill)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
				case 3:
					((BlipFillProperties)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
				case 4:
					((PatternFillProperties)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
				case 5:
					((GroupFillData)this.fillProperties.getValue()).writeXml("a", writer, this.fillProperties.getName());
					break;
			}
		// The effect follows the fill in the output, and it is written only if its name sits at
		// position 6 or 7.
		if (this.effectProperties != null)
			switch (BackgroundFormattingData.attributeNames.indexOf(effectProperties.getName()))
			{
				case 6:
					((EffectListParser)this.effectProperties.getValue()).writeXml("a", writer, this.effectProperties.getName());
					break;
				case 7:
					((EffectDagData)this.effectProperties.getValue()).writeXml("a", writer, this.effectProperties.getName());
					break;
			}
		writer.endElement();
	}

	public final EffectEntry.EffectFactory getEffectPropertiesAdder()
	{
		return this.effectPropertiesAdder;
	}

	private EffectEntry addEffectProperties(String name)
	{
		// The slot check runs before the name check, so once an effect is set, every call throws
		// this message, even with a wrong name. Example: with no effect yet, "effectDag" is index
		// 7 and stores an empty EffectDagData, while "solidFill" is index 1, reaches default and
		// throws "Wrong element: solidFill".
		if (this.effectProperties != null) throw new Exception("EffectProperties already is initialized.");
		switch (BackgroundFormattingData.attributeNames.indexOf(name))
		{
			case 6:
				this.effectProperties = new EffectEntry("effectLst", new EffectListParser());
				break;
			case 7:
				this.effectProperties = new EffectEntry("effectDag", new EffectDagData());
				break;
			default:
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return this.effectProperties;
	}

	public final EffectEntry.EffectFactory getFillPropertiesAdder()
	{
		return this.fillPropertiesAdder;
	}

	private EffectEntry addFillProperties(String name)
	{
		// A fill already read from XML also blocks this method, because readContent sets the same
		// field.
		if (this.fillProperties != null) throw new Exception("FillProperties already is initialized.");
		switch (BackgroundFormattingData.attributeNames.indexOf(name))
		{
			case 0:
				this.fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement());
				break;
			case 1:
				this.fillProperties = new EffectEntry("solidFill", new ColorChoice2());
				break;
			case 2:
				this.fillProperties = new EffectEntry("gradFill", new GradientFill());
				break;
			case 3:
				this.fillProperties = new EffectEntry("blipFill", new BlipFillProperties());
				break;
			case 4:
				this.fillProperties = new EffectEntry("pattFill", new PatternFillProperties());
				break;
			case 5:
				this.fillProperties = new EffectEntry("grpFill", new GroupFillData());
				break;
			default:
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
		}
		// Returns the same entry now held in fillProperties, so later changes to its value are
		// what writeXml emits.
		return this.fillProperties;
	}

	public final EffectEntry getFillProperties()
	{
		return this.fillProperties;
	}

	public final EffectEntry getEffectProperties()
	{
		return this.effectProperties;
	}

	public static abstract class ValueFactory extends ConversionBase
	{
		public abstract BackgroundFormattingData create();
	}

	public static abstract class ValueSetter extends ConversionBase
	{
	}
}
