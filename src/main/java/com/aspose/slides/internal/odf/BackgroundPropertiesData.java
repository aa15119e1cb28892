/*
 * Holds background properties: a shadeToTitle flag, at most one fill, at most one effect container
 * and an optional extension list. Parsing reads the flag through readAttributes, then walks child
 * elements and picks the fill or effect slot by each child's name. Building goes through four
 * callbacks made in initDelegates; they create or set those slots and refuse to overwrite a fill,
 * an effect or an extension list that is already there. writeXml writes the flag, then the fill,
 * the effect and extLst, in that order.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackgroundPropertiesData extends ElementBase
{
	private boolean shadeToTitle;
	private EffectEntry fillProperties;
	private EffectEntry effectProperties;
	private ExtLstElement extLst;
	private EffectEntry.EffectFactory fillFactory;
	private EffectEntry.EffectFactory effectFactory;
	private ExtensionListBase.ExtLstFactory extLstFactory;
	private ExtensionListBase.ExtLstSetter2 extLstSetter;
	
	/**
	 * Indices 0 to 5 name the fill choices, 6 and 7 the effect choices, 8 the extension list and 9
	 * the only attribute; these ranges decide which slot a name lands in when reading, creating
	 * and writing.
	 */
	private static final NameIndex fillNames = new NameIndex(new String[] {
			"noFill",
			"solidFill",
			"gradFill",
			"blipFill",
			"pattFill",
			"grpFill",
			"effectLst",
			"effectDag",
			"extLst",
			"shadeToTitle"
	});
	
	@Override
	protected void readContent(XmlReader reader)
	{
		String name = reader.getLocalName();
		
		readAttributes(reader);
		
		if (reader.isEmptyElement())
			return;
		
		// After skip() the reader already stands on the next node, so it is not read again.
		boolean skipped = false;
		// Node type 15 is an end element.
		while ((skipped && !reader.isEof() || reader.read())
			&& (reader.getNodeType() != 15 || !StringUtil.areEqual(reader.getLocalName(), name)))
		{	
			skipped = false;
			if (reader.getNodeType() != 1)
				continue;			
		
			// Each fill case overwrites fillProperties and each effect case overwrites
			// effectProperties, so when the input holds two fills the last one is kept. A
			// shadeToTitle child element reaches index 9, which has no case here, and is skipped.
			switch (fillNames.indexOf(reader.getLocalName()))
			{
				case 0:
				{	
					fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement(reader));
					break;
				}
				case 1:
				{	
					fillProperties = new EffectEntry("solidFill", new ColorChoice2(reader));
					break;
				}
				case 2:
				{	
					fillProperties = new EffectEntry("gradFill", new GradientFill(reader));
					break;
				}
				case 3:
				{	
					fillProperties = new EffectEntry("blipFill", new BlipFillProperties(reader));
					break;
				}
				case 4:
				{	
					fillProperties = new EffectEntry("pattFill", new PatternFillProperties(reader));
					break;
				}
				case 5:
				{	
					fillProperties = new EffectEntry("grpFill", new GroupFillData(reader));
					break;
				}
				case 6:
				{
					effectProperties = new EffectEntry("effectLst", new EffectListParser(reader));
					break;
				}
				case 7:
				{
					effectProperties = new EffectEntry("effectDag", new EffectDagData(reader));
					break;
				}
				case 8:
				{
					extLst = new ExtLstElement(reader);
					break;
				}
				default:
				{
					reader.skip();
					skipped = true;
					break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
				continue;
										
			// Same two-step name match as for child elements, first the raw name and then
			// resolveName; only index 9 is acted on and every other attribute is ignored.
			switch (fillNames.indexOf(reader.getName()))
			{
				case 9:
				{	
					shadeToTitle = XmlNumberConverter.toBoolean(reader.getValue());
					break;
				}
				default:
				{
					switch (fillNames.indexOf(resolveName(reader)))
					{
						case 9:
						{	
							shadeToTitle = XmlNumberConverter.toBoolean(reader.getValue());
							break;
						}
						default:
						{	
							break;
						}
					}
					break;
				}
			}
		}
		
		// Moves back to the element node so that readContent can test isEmptyElement and read the
		// children.
		reader.moveToElement();
	}

	public BackgroundPropertiesData(XmlReader reader)
	{	
		readFrom(reader);
	}
		
	public BackgroundPropertiesData()
	{	
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// The flag stays false unless an attribute or setShadeToTitle sets it; writeXml treats
		// false as nothing to write.
		shadeToTitle = false;
	};

	@Override
	protected void initDelegates()
	{
		// Callback that builds a fill by name; it only forwards to createFill, so the single-fill
		// rule lives there.
		fillFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundPropertiesElementData.AddFillPropertiesInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String name)
			{
				return BackgroundPropertiesData.this.createFill(name);
			}
		};
		
		effectFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundPropertiesElementData.AddEffectPropertiesInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String name)
			{
				return BackgroundPropertiesData.this.createEffect(name);
			}
		};
		
		// Unlike extLstSetter, this callback makes the extension list itself and throws if one
		// already exists.
		extLstFactory = new ExtensionListBase.ExtLstFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundPropertiesElementData.AddExtLstInternal()";
			}
			
			@Override
			public ExtensionListBase create()
			{
				return BackgroundPropertiesData.this.getOrCreateExtLst();
			}
		};
		
		// Replaces the extension list outright, with no check for an existing one; the value must
		// be an ExtLstElement or the cast in setExtLst throws ClassCastException.
		extLstSetter = new ExtensionListBase.ExtLstSetter2()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundPropertiesElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.BaseCT_ExtensionListElementData)";
			}
			
			@Override
			public void set(ExtensionListBase value)
			{
				BackgroundPropertiesData.this.setExtLst(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}
		
	@Override
	public void writeXml(String ns, RelationshipUriResolver resolver, String name)
	{
		resolver.addRelationship(ns, name, null);
			
		// The attribute is written only when true, so the ternary yields "1" here; false is
		// expressed by leaving the attribute out.
		if (shadeToTitle)
		{	
			resolver.setAttributeValue("shadeToTitle", shadeToTitle ? "1" : "0");
		}
	
		if (fillProperties != null)
		{	
			// Fill choices are written with the a prefix; an entry whose name falls outside
			// indices 0 to 5 writes nothing.
			switch (fillNames.indexOf(fillProperties.getName()))
			{	
				case 0:
					((DrawingMlNamespaceElement)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
				case 1:
					((ColorChoice2)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
				case 2:
					((GradientFill)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
				case 3:
					((BlipFillProperties)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
				case 4:
					((PatternFillProperties)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
				case 5:
					((GroupFillData)fillProperties.getElement()).writeXml("a", resolver, fillProperties.getName());
					break;
			}
		}
		
		// Only names at indices 6 and 7 are written; an effect entry under any other name writes
		// nothing.
		if (effectProperties != null)
		{	
			switch (fillNames.indexOf(effectProperties.getName()))
			{				
				case 6:
					((EffectListParser)effectProperties.getElement()).writeXml("a", resolver, effectProperties.getName());
					break;
				case 7:
					((EffectDagData)effectProperties.getElement()).writeXml("a", resolver, effectProperties.getName());
					break;
			}
		}
		
		// The extension list goes last and under the p prefix, unlike the fill and effect
		// children.
		if (extLst != null)
			extLst.writeXml("p", resolver, "extLst");
		
		resolver.endElement();
	}


	public final ExtensionListBase.ExtLstSetter2 getExtLstSetter()
	{
		return extLstSetter;
	}

	
	private ExtensionListBase getOrCreateExtLst()
	{
		if (extLst != null)
			throw new com.aspose.slides.exceptions.Exception("Only one <extLst> element can be added.");
		
		extLst = new ExtLstElement();
		return extLst;
	}
	
	private void setExtLst(ExtensionListBase value)
	{
		extLst = (ExtLstElement)value;
	}
	
	public final EffectEntry.EffectFactory getEffectFactory()
	{
		return effectFactory;
	}

	/**
	 * Example: createEffect("effectDag") on a fresh object stores and returns an empty effectDag
	 * entry. Calling it again throws, and createEffect("solidFill") throws as a wrong element
	 * because fill names lie outside the accepted 6 and 7.
	 */
	private EffectEntry createEffect(String name)
	{
		if (effectProperties != null)
			throw new com.aspose.slides.exceptions.Exception("EffectProperties already is initialized.");
		
		switch (fillNames.indexOf(name))
		{
			case 6:
				{
					effectProperties = new EffectEntry("effectLst", new EffectListParser());
					break;
				}
			case 7:
				{
					effectProperties = new EffectEntry("effectDag", new EffectDagData());
					break;
				}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
			
		return effectProperties;
	}
	
	public final EffectEntry.EffectFactory getFillFactory()
	{
		return fillFactory;
	}

	/**
	 * Accepts only names at indices 0 to 5 and refuses to run when a fill is already held, whether
	 * it came from parsing or from an earlier call. The stored entry is returned so the caller can
	 * fill it in.
	 */
	private EffectEntry createFill(String name)
	{
		if (fillProperties != null)
			throw new com.aspose.slides.exceptions.Exception("FillProperties already is initialized.");
		
		switch (fillNames.indexOf(name))
		{
			case 0:
				{
					fillProperties = new EffectEntry("noFill", new DrawingMlNamespaceElement());
					break;
				}
			case 1:
				{
					fillProperties = new EffectEntry("solidFill", new ColorChoice2());
					break;
				}
			case 2:
				{
					fillProperties = new EffectEntry("gradFill", new GradientFill());
					break;
				}
			case 3:
				{
					fillProperties = new EffectEntry("blipFill", new BlipFillProperties());
					break;
				}
			case 4:
				{
					fillProperties = new EffectEntry("pattFill", new PatternFillProperties());
					break;
				}
			case 5:
				{
					fillProperties = new EffectEntry("grpFill", new GroupFillData());
					break;
				}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
			
		return fillProperties;
	}

	public final boolean getShadeToTitle()
	{
		return this.shadeToTitle;
	}
	
	public final void setShadeToTitle(boolean shadeToTitle)
	{
		this.shadeToTitle = shadeToTitle;
	}

	public final EffectEntry getFillProperties()
	{
		return this.fillProperties;
	}

	public final EffectEntry getEffectProperties()
	{
		return this.effectProperties;
	}

	public final ExtensionListBase getExtLst()
	{
		return this.extLst;
	}
}
