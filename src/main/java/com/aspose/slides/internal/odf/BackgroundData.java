/*
 * Holds one slide background: a bwMode attribute and at most one child, either bgPr or bgRef. It
 * is filled in one of two ways. Parsing reads the attribute through readAttributes, then walks
 * child elements until its own end tag. Building goes through the factory from getElementFactory,
 * which calls createElement by name. writeXml writes the same shape back: the attribute first,
 * then the single child.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.helpers.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class BackgroundData extends ElementBase
{
	private byte fillMode;
	private EffectEntry bgElement;
	private EffectEntry.EffectFactory elementFactory;
	
	/**
	 * Mode parsed from "white"; writeXml leaves out bwMode while fillMode equals it, so a default
	 * background writes no attribute.
	 */
	public static final byte defaultFill = BlackWhiteMode.parse("white");
	
	/**
	 * One lookup serves both passes: indices 0 and 1 are child elements and index 2 is only an
	 * attribute, so a bwMode child element falls to the default branch and is skipped.
	 */
	private static final NameIndex childNames = new NameIndex(new String[] {
		"bgPr",
		"bgRef",
		"bwMode"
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
		
			// A second bgPr or bgRef replaces the first here, whereas createElement refuses a
			// second one.
			switch (childNames.indexOf(reader.getLocalName()))
			{
				case 0:
				{	
					bgElement = new EffectEntry("bgPr", new BackgroundPropertiesData(reader));
					break;
				}
				case 1:
				{	
					bgElement = new EffectEntry("bgRef", new BackgroundReferenceData(reader));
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
										
			// Namespace declarations are skipped above; a name that misses this lookup is retried
			// under the name resolveName gives, and anything still unmatched is ignored.
			switch (childNames.indexOf(reader.getName()))
			{
				case 2:
				{	
					fillMode = BlackWhiteMode.parse(reader.getValue());
					break;
				}
				default:
				{
					switch (childNames.indexOf(resolveName(reader)))
					{
						case 2:
						{	
							fillMode = BlackWhiteMode.parse(reader.getValue());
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
		
		// Returns the reader from its last attribute to the element node, which readContent needs
		// before it calls isEmptyElement and read.
		reader.moveToElement();
	}

	public BackgroundData(XmlReader reader)
	{	
		readFrom(reader);
	}
		
	public BackgroundData()
	{	
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		fillMode = defaultFill;
	};

	@Override
	protected void initDelegates()
	{
		elementFactory = new EffectEntry.EffectFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.p_CT_BackgroundElementData.AddBackgroundInternal(System.String)";
			}
			
			@Override
			public EffectEntry create(String name) {
				return BackgroundData.this.createElement(name);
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
			
		if (fillMode != defaultFill)
		{	
			resolver.setAttributeValue("bwMode", BlackWhiteMode.format(fillMode));
		}
	
		if (bgElement != null)
		{	
			// The child is written under the p prefix whatever ns this element was written with;
			// an entry whose name matches neither case writes nothing.
			switch (childNames.indexOf(bgElement.getName()))
			{	
				case 0:
					((BackgroundPropertiesData)bgElement.getElement()).writeXml("p", resolver, bgElement.getName());
					break;
				case 1:
					((BackgroundReferenceData)bgElement.getElement()).writeXml("p", resolver, bgElement.getName());
					break;
			}
		}
		
		resolver.endElement();
	}

	public final EffectEntry.EffectFactory getElementFactory()
	{
		return elementFactory;
	}	

	/**
	 * Serves the factory: builds an empty child by name and stores it as the only background
	 * element. Example: createElement("bgRef") on a fresh object stores and returns a bgRef entry;
	 * a later createElement("bgPr") throws because one is already set, and createElement("bwMode")
	 * throws as a wrong element because index 2 has no case.
	 */
	private EffectEntry createElement(String name)
	{
		if (bgElement != null)
			throw new com.aspose.slides.exceptions.Exception("Background already is initialized.");
		
		switch (childNames.indexOf(name))
		{
			case 0:
				{
					bgElement = new EffectEntry("bgPr", new BackgroundPropertiesData());
					break;
				}
			case 1:
				{
					bgElement = new EffectEntry("bgRef", new BackgroundReferenceData());
					break;
				}
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
			
		return bgElement;
	}
	
	public final byte getFillMode()
	{
		return this.fillMode;
	}
	
	public final void setFillMode(byte fillMode)
	{
		this.fillMode = fillMode;
	}
	
	public final EffectEntry getBgElement()
	{
		return this.bgElement;
	}

	public abstract static class BackgroundHolder extends ConversionBase
	{
	}

	/**
	 * Callback type whose create supplies a new BackgroundData to a caller.
	 */
	public abstract static class BackgroundCreator extends ConversionBase
	{
		public abstract BackgroundData create();
	}

}
