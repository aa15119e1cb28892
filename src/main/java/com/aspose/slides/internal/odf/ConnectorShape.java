/*
 * Models a connector shape with two optional attributes, a non-visual property block, shape
 * properties and an optional style, parsed from XML and serialized back. Reading consumes the
 * attributes first, then walks the child elements until the element's own end tag. Writing emits
 * the attributes, then the non-visual properties, the shape properties and the style. Attribute
 * names and child names share one NameIndex: indexes 0 to 2 are children and 3 and 4 are
 * attributes. The style can also be created empty through a factory delegate, which allows only
 * one.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.serialization.XmlElementWriter;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

// Struct CT_Connector 
public class ConnectorShape extends ShapeBase 
{
	/**
	 * Written only when non-null.
	 */
	private String macro;
	/**
	 * Written only when true, so the default false never appears in the output.
	 */
	private boolean published;
	
	private NonVisualConnectorProps nonVisualProps;
	private ShapePropertiesElementData shapeProps;
	/**
	 * Optional: stays null unless a style child is read or addStyle is called.
	 */
	private ChildElementsData style;
	
	private ChildElementsData.AddChildElementDelegate styleGetterDelegate;
	private ChildElementsData.StyleSetter styleSetterDelegate;

	@Override
	protected void readContent(XmlReader reader) 
	{
		String end = reader.getName();

		// Attributes are read first, while the reader still sits on the element's start tag.
		readAttributes(reader);

		if (reader.isEmptyElement())
			return;

		boolean _isInsideLoop = false;
		// node type 15 is an end element
		while ((_isInsideLoop || reader.read())
				&& (reader.getNodeType() != 15 || !StringExtensions.equals(reader.getName(), end)))
		{
			_isInsideLoop = false;

			// node type 1 is an element
			if (reader.getNodeType() == 1)
			{
				switch (childElementNames.indexOf(reader.getName()))
				{
					// cdr:nvCxnSpPr
					case 0:
					nonVisualProps = new NonVisualConnectorProps(reader);
					
					break;
					
					// cdr:spPr
					case 1:
					shapeProps = new ShapePropertiesElementData(reader);
					
					break;
					
					// cdr:style
					case 2:
					style = new ChildElementsData(reader);
					
					break;

					default:
					// skip lands on the node after the unknown subtree, so the flag keeps the loop
					// test from reading past that node.
					reader.skip();
					_isInsideLoop = true;
					break;
				}
			}
		}
	}

	private static final NameIndex childElementNames = new NameIndex
		( 
			"nvCxnSpPr", 
			"spPr", 
			"style", 
			"macro", 
			"fPublished" 			
		);

	private void readAttributes(XmlReader reader) 
	{
		while (reader.moveToNextAttribute())
		{
			// Namespace declarations named xmlns are not data attributes and are passed over.
			if ("xmlns".equals(reader.getAttributeName()))
				continue;

			boolean handled = true;

			// The local name is tried first, and only a miss clears handled and triggers the
			// second lookup below.
			switch (childElementNames.indexOf(reader.getAttributeLocalName()))
			{
				// macro
				case 3:
				macro = reader.getAttributeValue();
				break;
				
				// fPublished
				case 4:
				published = XmlNumberConverter.toBoolean(reader.getAttributeValue());
				break;
				
				default:
				handled = false;
				break;
			}

			// fall back to the resolved attribute name
			if (!handled)
			{
				// A name that also misses here is ignored.
				switch (childElementNames.indexOf(resolveName(reader)))
				{
					// macro
					case 3:
					macro = reader.getAttributeValue();
					break;
					
					// fPublished
					case 4:
					published = XmlNumberConverter.toBoolean(reader.getAttributeValue());
					break;
				}
			}
		}

		// Returns the reader from the last attribute to the element node, so readContent's
		// empty-element check and read loop start from the element itself.
		reader.moveToElement();

	}

	public ConnectorShape(XmlReader reader)
	{
		readFrom(reader);
	}

	public ConnectorShape()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		published = false;
	}

	@Override
	protected void initDelegates()
	{
		styleGetterDelegate = new ChildElementsData.AddChildElementDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ConnectorElementData.AddStyleInternal()";
			}

			@Override
			public ChildElementsData create()
			{
				return addStyle();
			}			
		};

		styleSetterDelegate = new ChildElementsData.StyleSetter()
			{
				@Override
				public String getDelegateId()
				{
					return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cdr_CT_ConnectorElementData.SetStyleInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapeStyleElementData)";
				}

			};
	}

	@Override
	protected void createChildren()
	{
		nonVisualProps = new NonVisualConnectorProps();
		shapeProps = new ShapePropertiesElementData();
	}

	@Override 
	public void writeXml(String prefix, XmlElementWriter xmlResolver, String localName) 
	{
		// Paired with the endElement call that closes the element after all children are written.
		xmlResolver.addRelationship(prefix, localName, null);

		if (macro != null)
		{
			xmlResolver.setAttributeValue("macro", macro);
		}

		if (published)
		{
			xmlResolver.setAttributeValue("fPublished", published ? "1" : "0");
		}

		nonVisualProps.writeXml("cdr", xmlResolver, "nvCxnSpPr");
		shapeProps.writeXml("cdr", xmlResolver, "spPr");
		
		if (style != null)
		{
			style.writeXml("cdr", xmlResolver, "style");
		}
	
		xmlResolver.endElement();
	}

	@Override
	public ChildElementsData.AddChildElementDelegate getStyleDelegate()
	{
		return styleGetterDelegate;
	}

	private ChildElementsData addStyle() 
	{
		// Throws when a style already exists, whether it came from reading or from an earlier
		// addStyle call.
		if (style != null)
		{
			throw new com.aspose.slides.exceptions.Exception("Only one <style> element can be added.");
		}

		style = new ChildElementsData();

		return style;
	}

	@Override
	public NonVisualPropsBase getNonVisualProps()
	{
		return nonVisualProps;
	}

	@Override
	public ShapePropertiesElementData getShapeProps()
	{
		return shapeProps;
	}

	@Override
	public ChildElementsData getStyle()
	{
		return style;
	}
}
