/*
 * Models an element with one optional fillRect child, held as RectInsets2. The child is read from
 * XML or created once through fillRectDelegate, and written back as a:fillRect when present. The
 * element has no attributes of its own and skips any other child element.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.common.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class StretchInfo extends ElementBase
{
	private RectInsets2 fillRect;
	private RectInsets2.RectInsetsFactory fillRectDelegate;
	private RectInsets2.RectInsetsBase fillRectSetter;

	/**
	 * The table holds the child element name fillRect, matched by index 0 in readContent.
	 */
	private static final NameIndex attributeNames = new NameIndex ("fillRect"); 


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
					case 0:
						// A repeated fillRect child replaces the earlier one.
						fillRect = new RectInsets2(reader);
						break;

					default: reader.skipElement();

						skipRead = true;break;
				}
			}
		}
	}

	private void readAttributes(XmlReader reader)
	{
	}

	public StretchInfo (XmlReader reader)
	{
		super();
		readFrom(reader);
	}
	public StretchInfo ()
	{
		super();
		initialize();
	}
	
	@Override
	protected void setDefaults()
	{
	}


    @Override 
	protected void initDelegates()
    {
		// The factory routes to addFillRectInternal and shares its one-child rule; the id string
		// only names the delegate.
		fillRectDelegate = new RectInsets2.RectInsetsFactory()
		{
			@Override
            public String getDelegateId() {
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_StretchInfoPropertiesElementData.AddFillRectInternal()";
			}

			@Override
            public RectInsets2 create() {
				return addFillRectInternal();
			}
		};

		fillRectSetter = new RectInsets2.RectInsetsBase()
		{
			@Override
            public String getDelegateId() {
			    return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_StretchInfoPropertiesElementData.SetFillRectInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_RelativeRectElementData)";
			}
		};
    }


	@Override
	protected void createChildren()
	{

	}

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
		// With no fillRect the element is closed without any child.
		if (fillRect != null)
		{
			fillRect.writeXml("a", resolver, "fillRect");
		}
		
		resolver.endElement();
	}

	public final RectInsets2.RectInsetsFactory getFillRectDelegate()
	{
		return fillRectDelegate;
	}
	
	private  RectInsets2 addFillRectInternal()
	{
		// Throws if fillRect was already read or created; otherwise stores and returns a new empty
		// RectInsets2.
		if (fillRect != null)
			throw new Exception("Only one <fillRect> element can be added.");

		return fillRect = new RectInsets2();
	}

	public final RectInsets2 getFillRect()
    {
        return fillRect;
    }

}
