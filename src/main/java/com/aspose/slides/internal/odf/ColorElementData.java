/*
 * Holds at most one colour child as a NamedElement2, which pairs the element name with a parsed
 * colour object of one of six types. readContent scans children up to the matching end tag and
 * builds the object for each recognised name. writeXml writes the colour back by casting its value
 * according to its name. The factory delegate from initDelegates creates a colour by name, and
 * only while none is set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorElementData extends BaseElement
{
	private NamedElement2.ElementFactory factory;
	
	/**
	 * Stays null until a colour child is read or created; the stored name decides the runtime type
	 * of the value.
	 */
	private NamedElement2 color;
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
				// Each recognised child replaces the previous colour, so when two colour children
				// appear the last one wins.
				switch (colorNames.indexOf(reader.getLocalName()))
				{
					case 0:  color = new NamedElement2("scrgbClr", new ScRgbColor(reader)); break;
					case 1:  color = new NamedElement2("srgbClr", new SRgbColorElementData(reader)); break;
					case 2:  color = new NamedElement2("hslClr", new HslColor(reader)); break;
					case 3:  color = new NamedElement2("sysClr", new SystemColor(reader)); break;
					case 4:  color = new NamedElement2("schemeClr", new SchemeColorData(reader)); break;
					// prstClr is read as a ColorTransformList; writeXml and createColor pair that
					// name with the same type.
					case 5:  color = new NamedElement2("prstClr", new ColorTransformList(reader)); break;
					default: reader.skip(); doAdvance = true; break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
	}
	public ColorElementData(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ColorElementData()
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
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData.AddColorInternal(System.String)";
			}
			
			@Override
			public NamedElement2 invoke(String name)
			{
				return ColorElementData.this.createColor(name);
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
		
		if (color != null)
		{
			// The cast chosen by name has to match the type stored under that name by readContent
			// or createColor, or a ClassCastException follows; a name outside the table writes no
			// child.
			switch (colorNames.indexOf(color.getName()))
			{
				case 0:  ((ScRgbColor)color.getValue()).writeXml("a", rels, color.getName()); break;
				case 1:  ((SRgbColorElementData)color.getValue()).writeXml("a", rels, color.getName()); break;
				case 2:  ((HslColor)color.getValue()).writeXml("a", rels, color.getName()); break;
				case 3:  ((SystemColor)color.getValue()).writeXml("a", rels, color.getName()); break;
				case 4:  ((SchemeColorData)color.getValue()).writeXml("a", rels, color.getName()); break;
				case 5:  ((ColorTransformList)color.getValue()).writeXml("a", rels, color.getName()); break;
			}
		}
		rels.writeEndElement();
	}
	
	public final NamedElement2.ElementFactory getFactory()
	{
		return factory;
	}
	
	/**
	 * Throws if a colour is already set or the name is unknown; e.g. hslClr gives index 2 and
	 * stores a new HslColor, and the NamedElement2 returned is the same one getColor then returns.
	 */
	private NamedElement2 createColor(String name)
	{
		if (color != null)
			throw new com.aspose.slides.exceptions.Exception("Color already is initialized.");
		
		switch (colorNames.indexOf(name))
		{
			case 0:  color = new NamedElement2("scrgbClr", new ScRgbColor()); break;
			case 1:  color = new NamedElement2("srgbClr", new SRgbColorElementData()); break;
			case 2:  color = new NamedElement2("hslClr", new HslColor()); break;
			case 3:  color = new NamedElement2("sysClr", new SystemColor()); break;
			case 4:  color = new NamedElement2("schemeClr", new SchemeColorData()); break;
			case 5:  color = new NamedElement2("prstClr", new ColorTransformList()); break;
			default: throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return color;
	}
	
	public final NamedElement2 getColor()
	{
		return color;
	}
	
	/**
	 * Positions 0 to 5 must stay in step with every switch in this class.
	 */
	private static final NameIndex colorNames = new NameIndex("scrgbClr",
			"srgbClr",
			"hslClr",
			"sysClr",
			"schemeClr",
			"prstClr");
	
	public static abstract class PenClrSetter extends ConversionBase
	{
	}
	public static abstract class Getter extends ConversionBase
	{
		public abstract ColorElementData invoke();
	}
}
