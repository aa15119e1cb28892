/*
 * Models a pattern fill: a pattern code from the prst attribute plus optional foreground and
 * background colors from fgClr and bgClr children, each a ColorElementData. Reading maps prst
 * through PatternTypeMapper and parses the children. Callers can instead create each color once
 * through the getter delegates, which route to addFgColorInternal and addBgColorInternal. writeXml
 * emits prst only for a non-zero code, then fgClr before bgClr, each only when set.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PatternFillProperties extends ElementBase
{
    /**
     * Byte code from PatternTypeMapper, where 0 is the unset value that writeXml leaves out.
     */
    private byte pattern;
    private ColorElementData fgColor;
    private ColorElementData bgColor;

    private ColorElementData.Getter fgColorDelegate;
    private ColorElementData.PenClrSetter fgColorSetter;
    private ColorElementData.Getter bgColorDelegate;
    private ColorElementData.PenClrSetter bgColorSetter;

	/**
	 * Indexes 0 and 1 are child element names and index 2 is the attribute name; the switches in
	 * readContent and readAttributes rely on this order.
	 */
	private static final NameIndex colorNames = new NameIndex ("fgClr", "bgClr", "prst"); 


	@Override
	protected void readContent (XmlReader reader)
	{
		String localName = reader.getLocalName();
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;
		
		// read child elements until the matching end tag
		boolean skipRead = false;
		while ((skipRead || reader.hasMoreNodes()) 
			&& (reader.getNodeType() != 0xf || !StringExtensions.isEqual(reader.getLocalName(), localName)))
		{
			skipRead = false;
			if (reader.getNodeType() == 1)
			{
				switch (colorNames.indexOf(reader.getLocalName()))
				{
					// A repeated fgClr or bgClr child replaces the earlier one.
					case 0:
						fgColor = new ColorElementData(reader);
						break;
					case 1:
						bgColor = new ColorElementData(reader);
						break;

					default: reader.skipElement();

						skipRead = true;break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
    	{
    		if ("xmlns".equals(reader.getAttributePrefix()))
    			continue;
    		boolean isRead = true;
    		
	    	// prst is the only attribute read. Any other name, including an attribute called
	    	// fgClr, goes on to the retry with the resolved name and is otherwise ignored.
	    	switch (colorNames.indexOf(reader.getAttributeLocalName()))
	        {
				case 2:
					pattern = PatternTypeMapper.parsePattern(reader.getAttributeValue());
					break;
	            default:
	                isRead = false;
	                break;
	        }
	    	if (!isRead)
	    	{
	    		// retry with the resolved attribute name
		    	switch (colorNames.indexOf(resolveName(reader)) )
		        {
					case 2:
						pattern = PatternTypeMapper.parsePattern(reader.getAttributeValue());
						break;
			    	default:
			    		break;
		        }
	    	}
    	}
			reader.moveToElement(); 
	}

	public PatternFillProperties (XmlReader reader)
	{
		super();
		readFrom(reader);
    }

	public PatternFillProperties ()
	{
		super();
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		pattern = 0;
	}


    @Override 
	protected void initDelegates()
    {
		// Each getter delegate creates its color through the matching add method, so each color
		// can be added only once; the id strings only name the delegates.
		fgColorDelegate = new ColorElementData.Getter()
		{
			@Override
            public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PatternFillPropertiesElementData.AddFgClrInternal()";
			}

			@Override
            public ColorElementData get() {
				return addFgColorInternal();
			}
		};

		fgColorSetter = new ColorElementData.PenClrSetter()
		{
			@Override
            public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PatternFillPropertiesElementData.SetFgClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
			}
		};

		bgColorDelegate = new ColorElementData.Getter()
		{
			@Override
            public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PatternFillPropertiesElementData.AddBgClrInternal()";
			}

			@Override
            public ColorElementData get() {
				return addBgColorInternal();
			}
		};

		bgColorSetter = new ColorElementData.PenClrSetter()
		{
			@Override
            public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PatternFillPropertiesElementData.SetBgClrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ColorElementData)";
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
		// The DrawingML namespace URI is handed to addRelationship only when it does not already
		// resolve to the prefix a.
		if (!"a".equals(resolver.resolveUri("http://schemas.openxmlformats.org/drawingml/2006/main")))
			resolver.addRelationship(prefixOut, currentPrefix, "http://schemas.openxmlformats.org/drawingml/2006/main");
		else
			resolver.addRelationship(prefixOut, currentPrefix, null);

		if (pattern != 0)
		{
			resolver.setAttributeValue("prst", PatternTypeMapper.formatPattern(pattern));
		}
		// Colors are written in a fixed order, fgClr then bgClr, each with prefix a.
		if (fgColor != null)
		{
			fgColor.writeXml("a", resolver, "fgClr");
		}
		if (bgColor != null)
		{
			bgColor.writeXml("a", resolver, "bgClr");
		}
		
		resolver.endElement();
	}

	public final ColorElementData.Getter getFgColorDelegate()
	{
		return fgColorDelegate;
	}
	
	private  ColorElementData addFgColorInternal()
	{
		// Throws when fgClr already exists, from reading or from an earlier call; otherwise stores
		// and returns a new empty color.
		if (fgColor != null)
			throw new Exception("Only one <fgClr> element can be added.");

		return fgColor = new ColorElementData();
	}

	public final ColorElementData.Getter getBgColorDelegate()
	{
		return bgColorDelegate;
	}
	
	private  ColorElementData addBgColorInternal()
	{
		// Same one-only rule as for fgClr, applied to bgClr independently, so one of each color
		// can be added.
		if (bgColor != null)
			throw new Exception("Only one <bgClr> element can be added.");

		return bgColor = new ColorElementData();
	}

	public final byte getPattern()
    {
        return pattern;
    }

    public final void setPattern(byte value)
    {
        pattern = value;
    }

    public final ColorElementData getFgColor()
    {
        return fgColor;
    }

    public final ColorElementData getBgColor()
    {
        return bgColor;
    }

}
