/*
 * Holds one of two alternatives: a masterClrMapping marker stored as EmptyElement3, or an
 * overrideClrMapping that carries a full ClrMap. Children are read up to the element's end tag,
 * and the last recognised one is kept. writeXml emits the stored alternative under prefix a. The
 * factory delegate creates one alternative by name, and only while none is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorMapOverrideElement extends BaseElement
{
	private NamedElement2.ElementFactory factory;
	
	/**
	 * Stays null when neither alternative has been read or created.
	 */
	private NamedElement2 mapping;
	@Override
	protected void readContent(XmlReader reader)
	{
		String oldName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		
		boolean doAdvance = false;
		// after a skip the reader already stands on the next node, so it is not read again
		while ((doAdvance && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), oldName)))
		{
			doAdvance = false;
			
			// 1 = element node, 15 = end element node
			if (reader.getNodeType() == 1)
			{
				switch (mappingNames.indexOf(reader.getLocalName()))
				{
					case 0:  mapping = new NamedElement2("masterClrMapping", new EmptyElement3(reader)); break;
					// The nested ClrMap reads its own attributes and extLst from the reader.
					case 1:  mapping = new NamedElement2("overrideClrMapping", new ClrMap(reader)); break;
					default: reader.skip(); doAdvance = true; break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
	}
	public ColorMapOverrideElement(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ColorMapOverrideElement()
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
		factory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMappingOverrideElementData.AddColorMappingOverrideInternal(System.String)";
			}
			
			@Override
			public NamedElement2 invoke(String name)
			{
				return ColorMapOverrideElement.this.createMapping(name);
			}
		};
	}
	
	@Override
	protected void createChildren()
	{
	}
	
	@Override
	public void writeXml(String prefix, RelationshipUriResolver rels, String name)
	{
		rels.addRelationship(prefix, name, null);
		
		if (mapping != null)
		{
			// The name decides the cast; a name outside the table writes only the empty wrapper.
			switch (mappingNames.indexOf(mapping.getName()))
			{
				case 0:  ((EmptyElement3)mapping.getValue()).writeXml("a", rels, mapping.getName()); break;
				case 1:  ((ClrMap)mapping.getValue()).writeXml("a", rels, mapping.getName()); break;
			}
		}
		rels.writeEndElement();
	}
	
	public final NamedElement2.ElementFactory getFactory()
	{
		return factory;
	}
	
	/**
	 * E.g. overrideClrMapping gives index 1 and a new ClrMap built with its no-argument
	 * constructor; a second call throws.
	 */
	private NamedElement2 createMapping(String name)
	{
		if (mapping != null)
			throw new com.aspose.slides.exceptions.Exception("ColorMappingOverride already is initialized.");
		
		switch (mappingNames.indexOf(name))
		{
			case 0:  mapping = new NamedElement2("masterClrMapping", new EmptyElement3()); break;
			case 1:  mapping = new NamedElement2("overrideClrMapping", new ClrMap()); break;
			default: throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return mapping;
	}
	
	public final NamedElement2 getMapping()
	{
		return mapping;
	}
	
	private static final NameIndex mappingNames = new NameIndex("masterClrMapping",
			"overrideClrMapping");
	
	public static abstract class Setter extends ConversionBase
	{
	}
	public static abstract class Getter extends ConversionBase
	{
		public abstract ColorMapOverrideElement invoke();
	}
}
