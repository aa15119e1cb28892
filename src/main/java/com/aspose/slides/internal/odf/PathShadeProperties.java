/*
 * Models an element with an optional path attribute, stored as an int code, and an optional
 * fillToRect child, stored as RectInsets2. Reading maps the attribute text through PathTypeMapper
 * and parses the child. A caller can instead create the child through the fillToRectDelegate
 * factory, which allows only one. writeXml writes the path attribute only for a non-zero code and
 * the child only when present.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class PathShadeProperties extends ElementBase
{
	private int pathType;
	private RectInsets2 fillToRect;
	private RectInsets2.RectInsetsFactory fillToRectDelegate;
	private RectInsets2.RectInsetsBase fillToRectSetter;

	/**
	 * One table serves both jobs: index 0 is matched against child element names, index 1 against
	 * attribute names.
	 */
	private static final NameIndex attributeNames = new NameIndex ("fillToRect", "path"); 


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
				switch (attributeNames.indexOf(reader.getLocalName()))
				{
					// A repeated fillToRect child replaces the earlier one.
					case 0:
						fillToRect = new RectInsets2(reader);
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
    		
	    	// Only index 1 (path) is handled as an attribute. An attribute named fillToRect gets
	    	// index 0, falls to default, is retried by resolved name and is then ignored.
	    	switch (attributeNames.indexOf(reader.getAttributeLocalName()))
	        {
				case 1:
					pathType = PathTypeMapper.parsePathType(reader.getAttributeValue());
					break;
	            default:
	                isRead = false;
	                break;
	        }
	    	if (!isRead)
	    	{
	    		// retry with the resolved attribute name
		    	switch (attributeNames.indexOf(resolveName(reader)) )
		        {
					case 1:
						pathType = PathTypeMapper.parsePathType(reader.getAttributeValue());
						break;
			    	default:
			    		break;
		        }
	    	}
    	}
			reader.moveToElement(); 
	}

	public PathShadeProperties (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public PathShadeProperties ()
	{
		super();
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
		// 0 acts as the unset code, and writeXml omits the path attribute for it.
		pathType = 0;
	}


    @Override 
	protected void initDelegates()
    {
		// The factory routes to addFillToRectInternal and so shares its one-child rule; the id
		// string only names the delegate.
		fillToRectDelegate = new RectInsets2.RectInsetsFactory()
		{
			@Override
            public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PathShadePropertiesElementData.AddFillToRectInternal()";
			}

			@Override
            public RectInsets2 create() {
				return addFillToRectInternal();
			}
		};

		fillToRectSetter = new RectInsets2.RectInsetsBase()
		{
			@Override
            public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_PathShadePropertiesElementData.SetFillToRectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RelativeRectElementData)";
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
		// No namespace URI is passed for this element.
		resolver.addRelationship(prefixOut, currentPrefix, null);
		if (pathType != 0)
		{
			resolver.setAttributeValue("path", PathTypeMapper.formatPathType(pathType));
		}
		if (fillToRect != null)
		{
			fillToRect.writeXml("a", resolver, "fillToRect");
		}
		
		resolver.endElement();
	}

	public final RectInsets2.RectInsetsFactory getFillToRectDelegate()
	{
		return fillToRectDelegate;
	}
	
	private  RectInsets2 addFillToRectInternal()
	{
		// Throws when a fillToRect already exists, whether it was read from XML or created by an
		// earlier call; otherwise the new empty child is stored and returned.
		if (fillToRect != null)
			throw new Exception("Only one <fillToRect> element can be added.");

		return fillToRect = new RectInsets2();
	}

	public final int getPathType()
    {
        return pathType;
    }

    public final void setPathType(int value)
    {
        pathType = value;
    }

    public final RectInsets2 getFillToRect()
    {
        return fillToRect;
    }

}
