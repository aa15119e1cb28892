/*
 * Keeps an ordered list of colour children, each a NamedElement2 that pairs the element name with
 * one of six parsed colour types. Repeated children accumulate here rather than replace each
 * other. readContent appends each recognised element in document order, and the factory delegate
 * appends a new empty colour on every call. writeXml replays the list in that order under prefix
 * a, choosing each cast from the entry's name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ColorMruElementData extends BaseElement
{
	private NamedElement2.ElementFactory factory;
	
	/**
	 * The order of entries is the order they are written out, and duplicate names are allowed.
	 */
	private List<NamedElement2> colors;
	@Override
	protected void readContent(XmlReader reader)
	{
		String oldName = reader.getLocalName();
		readAttributes(reader);
		if (reader.isEmptyElement())
			return;
		
		ScRgbColor scRgbColor;
		SRgbColorElementData sRgbColor;
		HslColor hslColor;
		SystemColor sysColor;
		SchemeColorData schemeColor;
		ColorTransformList colorTransforms;
		boolean doAdvance = false;
		// after a skip the reader already stands on the next node, so it is not read again
		while ((doAdvance && !reader.isEof() || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.areEqual(reader.getLocalName(), oldName)))
		{
			doAdvance = false;
			
			// 1 = element node, 15 = end element node
			if (reader.getNodeType() == 1)
			{
				// Unknown children are skipped without adding an entry; e.g. children srgbClr,
				// foo, sysClr give two entries, from indices 1 and 3.
				switch (colorNames.indexOf(reader.getLocalName()))
				{
					case 0:  scRgbColor = new ScRgbColor(reader); colors.addItem(new NamedElement2("scrgbClr", scRgbColor)); break;
					case 1:  sRgbColor = new SRgbColorElementData(reader); colors.addItem(new NamedElement2("srgbClr", sRgbColor)); break;
					case 2:  hslColor = new HslColor(reader); colors.addItem(new NamedElement2("hslClr", hslColor)); break;
					case 3:  sysColor = new SystemColor(reader); colors.addItem(new NamedElement2("sysClr", sysColor)); break;
					case 4:  schemeColor = new SchemeColorData(reader); colors.addItem(new NamedElement2("schemeClr", schemeColor)); break;
					case 5:  colorTransforms = new ColorTransformList(reader); colors.addItem(new NamedElement2("prstClr", colorTransforms)); break;
					default: reader.skip(); doAdvance = true; break;
				}
			}
		}
	}
	
	private void readAttributes(XmlReader reader)
	{
	}
	public ColorMruElementData(XmlReader reader)
	{
		readFrom(reader);
	}
	
	public ColorMruElementData()
	{
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// The list is created here, and readContent and createColor add to it.
		colors = new List<NamedElement2>();
	}
	
	@Override
	protected void initDelegates()
	{
		factory = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorMRUElementData.AddColorInternal(System.String)";
			}
			
			@Override
			public NamedElement2 invoke(String name)
			{
				return ColorMruElementData.this.createColor(name);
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
		
		// Entries come back untyped and are cast to NamedElement2 one at a time.
		Iterator iterator = colors.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 color = (NamedElement2) iterator.next();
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
		}
		finally
		{
			// Disposes the iterator if it implements IDisposable, even when a child's writeXml
			// throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class))
				((IDisposable) iterator).dispose();
		}
		// The element is closed only when the loop finishes without an exception.
		rels.writeEndElement();
	}
	
	/**
	 * There is no single-instance check: each call appends a fresh empty colour and returns it for
	 * the caller to fill; an unknown name throws before anything is added.
	 */
	private NamedElement2 createColor(String name)
	{
		NamedElement2 color;
		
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
		colors.addItem(color);
		return color;
	}
	
	/**
	 * The switches in readContent, writeXml and createColor rely on these positions.
	 */
	private static final NameIndex colorNames = new NameIndex("scrgbClr",
			"srgbClr",
			"hslClr",
			"sysClr",
			"schemeClr",
			"prstClr");
	
	public static abstract class Getter extends ConversionBase
	{
	}
	public static abstract class Setter extends ConversionBase
	{
	}
}
