/*
 * Holds one DrawingML color choice out of six element kinds. The color is read from XML or built
 * through a factory delegate, and writeXml writes it back out. readContent and addColorInternal
 * both fill the single currentColor entry, pairing an element name with a parsed or empty color
 * object. writeXml then uses that name to pick both the cast and the tag it writes. The colorNames
 * table is the shared key: its index order drives every switch, so all three switches must stay in
 * step with it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.ConversionBase;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class ColorChoice2 extends ElementBase
{
	/**
	 * Pairs the element name with its color object; the name alone decides which cast writeXml
	 * applies, so the two must always be created together.
	 */
	private EffectEntry currentColor;
	private EffectEntry.EffectFactory addColorDelegate;
	private static final NameIndex colorNames = new NameIndex ("scrgbClr", "srgbClr", "hslClr", "sysClr",
		"schemeClr", "prstClr"); 

	@Override
	protected void readContent (XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		
		// read child elements until the matching end tag
		boolean skipRead = false;
		// Node type 15 is an end element and 1 is a start element, as in the usual XmlReader node
		// types, and the loop stops at the end tag that carries this element's own local name.
		// Non-element nodes do nothing in the body, so hasMoreNodes is what moves the reader on.
		// It is bypassed only when skipRead says skipElement has already moved it.
		while ((skipRead || reader.hasMoreNodes()) 
			&& (reader.getNodeType() != 0xf || !StringExtensions.isEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (colorNames.indexOf(reader.getLocalName()))
				{
					// Each recognised child is parsed by its own constructor from the reader and
					// replaces currentColor, so if several color children appear the last one
					// wins. The continue leaves skipRead false, so hasMoreNodes moves on from
					// where the child parser stopped.
					case 0: 
						currentColor = new EffectEntry("scrgbClr", new ScRgbColor(reader));
						continue;
					case 1:
						currentColor = new EffectEntry ("srgbClr", new SRgbColorElementData (reader));
						continue;
					case 2:
						currentColor = new EffectEntry ("hslClr", new HslColor(reader));
						continue;
					case 3:
						currentColor = new EffectEntry ("sysClr", new SystemColor(reader));
						continue;
					case 4:
						currentColor = new EffectEntry("schemeClr", new SchemeColorData(reader));
						continue;
					case 5:
						currentColor = new EffectEntry ("prstClr", new ColorTransformList(reader));
						continue;
					// Unknown children are skipped whole, and skipRead tells the loop that the
					// reader already sits on the following node.
					default: 
						reader.skipElement();
						skipRead = true;
						continue;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{}

	public ColorChoice2 (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public ColorChoice2 ()
	{
		super();
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{}


    @Override 
	protected void initDelegates()
    {
		// The factory lets a caller create the color by element name. It routes to
		// addColorInternal, so it shares that method's one-color rule; the id string only names
		// the delegate.
		addColorDelegate = new EffectEntry.EffectFactory()
		{
			@Override
            public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_SolidColorFillPropertiesElementData.AddColorInternal(System.String)";
			}

			@Override
            public EffectEntry create(String elementName) {
				return addColorInternal(elementName);
			}
		};
    }


	@Override
	protected void createChildren()
	{}

	@Override
	public void writeXml (String prefixOut, RelationshipUriResolver resolver,
			String currentPrefix)
	{
		// The DrawingML namespace URI is handed to addRelationship only when the resolver does not
		// already map it to the prefix a; otherwise null is passed.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			resolver.addRelationship(prefixOut, currentPrefix, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			resolver.addRelationship(prefixOut, currentPrefix, null);
		if (currentColor != null)
		{
			// The cast in each case depends on the stored name matching the object type created
			// with it. For example, the name srgbClr gives index 1 and an SRgbColorElementData. A
			// name outside the table writes nothing inside the element, and children are always
			// written with prefix a under their stored name.
			switch (colorNames.indexOf(currentColor.getName()))
			{
				case 0 : 
					((ScRgbColor)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
				case 1:
					((SRgbColorElementData)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
				case 2:
					((HslColor)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
				case 3:
					((SystemColor)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
				case 4:
					((SchemeColorData)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
				case 5:
					((ColorTransformList)currentColor.getValue()).writeXml("a", resolver, currentColor.getName());
					break;
			    default: 
				    break;
			}
		}
		
		resolver.endElement();
	}

	public final EffectEntry.EffectFactory getAddColorDelegate()
	{
		return addColorDelegate;
	}
	 
	private EffectEntry addColorInternal(String name)
	{
		// Only one color may exist, so a second call, or a call after readContent has already set
		// a color, throws instead of replacing it.
		if (currentColor != null)
			throw new Exception("Color already is initialized.");

		switch (colorNames.indexOf(name))
		{
			case 0:
				currentColor = new EffectEntry("scrgbClr" , new ScRgbColor());
				break;
			case 1:
				currentColor = new EffectEntry("srgbClr" , new SRgbColorElementData());
				break;
			case 2:
				currentColor = new EffectEntry ("hslClr" , new HslColor());
				break;
			case 3:
				currentColor = new EffectEntry ("sysClr" , new SystemColor());
				break;
			case 4:
				currentColor = new EffectEntry("schemeClr" , new SchemeColorData());
				break;
			case 5:
				currentColor = new EffectEntry("prstClr" , new ColorTransformList());
				break;
			default:
				// A name outside the six in colorNames is rejected, e.g. name foo gives the
				// message "Wrong element: foo", and currentColor stays unchanged.
				throw new Exception(StringExtensions.concat("Wrong element: ", name));
		}
		return currentColor;
	}

	public final EffectEntry getColor()
    {
        return currentColor;
    }

	public abstract static class ColorChoiceSetter extends ConversionBase
	{}
	public abstract static class ColorChoiceGetter extends ConversionBase
	{}

}
