/*
 * Reads and writes the row properties of a table row style. These are seven attributes (row
 * heights, an optimal-height flag, background colour and break/keep rules), one optional
 * background-image child, and any other child elements, which are kept as NestedElement objects so
 * they can be written back. readContent first pulls the attributes through readAttributes, then
 * walks the child nodes until the matching end tag. writeXml emits the same data in a fixed order.
 * Values missing from the input keep the defaults from setDefaults and are left out again on
 * output.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableRowProperties extends BaseElement
{

	private String rowHeight;

	private String minRowHeight;

	/**
	 * Tri-state flag: -1 means the attribute was absent and is not written, 1 is written as
	 * "true", and any other value is written as "false".
	 */
	private byte useOptimalRowHeight;


	private String backgroundColor;


	/**
	 * 0 means unset for this field and the next two; writeXml omits an attribute whose field is 0.
	 */
	private int breakBefore;

	private int breakAfter;

	private int keepTogether;


	private BackgroundImageElement backgroundImage;


	/**
	 * Children not recognised by readContent, in document order; writeXml writes them back after
	 * the background image.
	 */
	private List<com.aspose.slides.internal.odf.NestedElement> anyElements;



	private BackgroundImageElement.BackgroundImageAddDelegate backgroundImageFactory;

	private BackgroundImageElement.BackgroundImageSetDelegate backgroundImageSetter;

	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate anyElementFactory;

	/**
	 * The only delegate here whose body does work: visit appends the given element to anyElements
	 * through addAnyElement.
	 */
	private NestedElement.Callback anyElementAppender;



	@Override
	protected void readContent(XmlReader reader)
	{
		String elementName = reader.getLocalName();
		readAttributes(reader);

		// An empty element has no children and no end tag, so reading further would consume nodes
		// that belong to the parent.
		if (reader.isEmptyElement())
			return;
		boolean _break = false;

		// The loop stops at end of stream, or at node type 15 (EndElement) whose local name equals
		// this element's; node type 1 (Element) is a child start tag.
		do
		{
			// after an unknown child was read, the reader already stands on the next node
			if ((_break && !reader.isEOF() || reader.read()) && (reader.getNodeType() != 15 || !StringUtil.sameOrEqual(reader.getLocalName(), elementName)))
			{
				_break = false;
				if (reader.getNodeType() == 1)
				{
					// Children are looked up by local name in the same table as the attributes;
					// only index 0, background-image, is a known child, whatever its prefix.
					switch (attributeNames.indexOf(reader.getLocalName()))
					{
						case 0:
						{
							// A second background-image child replaces the first.
							backgroundImage = new BackgroundImageElement(reader);
							break;
						}
						default:
						{
							NestedElement anyElement = new NestedElement(reader);
							anyElements.addItem(anyElement);
							_break = true;
							break;
						}
					}
				}
			}
			else
			{
				break;
			}

		}
		while(true);
	}

	/**
	 * Walks every attribute of the current element, matching qualified names such as
	 * "style:row-height" at indices 1 to 7 of attributeNames. It ends with moveToElement so that
	 * readContent's isEmptyElement and read calls act on the element, not on its last attribute.
	 */
	private void readAttributes(XmlReader reader)
	{
		do
		{
			if (reader.moveToNextAttribute())
			{
				// Namespace declarations carry no property and are skipped.
				if ("xmlns".equals(reader.getPrefix()))
				{

					continue;
				}
				boolean _cn_continue = true;
				// A later duplicate of the same attribute overwrites the earlier value.
				switch (attributeNames.indexOf(reader.getName()))
				{
					case 1:
					{
						rowHeight = reader.getValue();
						break;
					}
					case 2:
					{
						minRowHeight = reader.getValue();
						break;
					}
					case 3:
					{
						useOptimalRowHeight = parseBoolean(reader.getValue());
						break;
					}
					case 4:
					{
						backgroundColor = reader.getValue();
						break;
					}
					case 5:
					{
						breakBefore = BreakBefore.parse(reader.getValue());
						break;
					}
					case 6:
					{
						breakAfter = BreakAfter.parse(reader.getValue());
						break;
					}
					case 7:
					{
						keepTogether = KeepTogether.parse(reader.getValue());
						break;
					}
					default:
					{
						_cn_continue = false;
						break;
					}
				}

				// unknown name as written: try again with the resolved name
				if (!_cn_continue)
				{
					// If the resolved name also misses, the attribute is ignored.
					switch (attributeNames.indexOf(resolveName(reader)))
					{
						case 1:
						{
							rowHeight = reader.getValue();
							break;
						}
						case 2:
						{
							minRowHeight = reader.getValue();
							break;
						}
						case 3:
						{
							useOptimalRowHeight = parseBoolean(reader.getValue());
							break;
						}
						case 4:
						{
							backgroundColor = reader.getValue();
							break;
						}
						case 5:
						{
							breakBefore = BreakBefore.parse(reader.getValue());
							break;
						}
						case 6:
						{
							breakAfter = BreakAfter.parse(reader.getValue());
							break;
						}
						case 7:
						{
							keepTogether = KeepTogether.parse(reader.getValue());
							break;
						}
					}
				}

			}
			else
			{
				reader.moveToElement();
				break;
			}

		}
		while(true);
	}



	public TableRowProperties(XmlReader reader)
	{
		readFrom(reader);
	}

	public TableRowProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// -1 marks the optional flag as absent; the three break/keep fields use 0 for the same
		// purpose.
		useOptimalRowHeight = -1;
		breakBefore = 0;
		breakAfter = 0;
		keepTogether = 0;
		// Unknown children are appended to this list, so it must exist before any content is read.
		anyElements = new List<com.aspose.slides.internal.odf.NestedElement>();
	}

	@Override
	protected void initDelegates()
	{
		backgroundImageFactory = new BackgroundImageElement.BackgroundImageAddDelegate()
		{


			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableRowPropertiesContentElementData.AddBackgroundImageInternal()";
			}
		};
		backgroundImageSetter = new BackgroundImageElement.BackgroundImageSetDelegate()
		{


			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableRowPropertiesContentElementData.SetBackgroundImageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_BackgroundImageElementData)";
			}
		};
		anyElementFactory = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{


			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableRowPropertiesContentElementData.AddAnyElementInternal()";
			}
		};
		anyElementAppender = new NestedElement.Callback()
		{
			
			

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTableRowPropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
			}
			@Override
			public void visit(NestedElement anyElement)
			{
				addAnyElement(anyElement);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String name)
	{
		// Starts the element; every attribute is set before the first child is written, and
		// writeEndElement at the end closes the element.
		resolver.addRelationship(prefix, name, null);
		if (rowHeight != null)
		{
			resolver.setAttributeValue("style:row-height", rowHeight);
		}
		if (minRowHeight != null)
		{
			resolver.setAttributeValue("style:min-row-height", minRowHeight);
		}
		if (useOptimalRowHeight != -1)
		{
			// Only 1 maps to "true"; any other stored value, for instance 0, writes "false".
			resolver.setAttributeValue("style:use-optimal-row-height", useOptimalRowHeight == 1 ? "true" : "false");
		}
		if (backgroundColor != null)
		{
			resolver.setAttributeValue("fo:background-color", backgroundColor);
		}
		if (breakBefore != 0)
		{
			resolver.setAttributeValue("fo:break-before", BreakBefore.toXmlString(breakBefore));
		}
		if (breakAfter != 0)
		{
			resolver.setAttributeValue("fo:break-after", BreakAfter.toXmlString(breakAfter));
		}
		if (keepTogether != 0)
		{
			resolver.setAttributeValue("fo:keep-together", KeepTogether.toXmlString(keepTogether));
		}
		if (backgroundImage != null)
		{
			// The background image goes out under the "style" prefix, ahead of the preserved
			// unknown children.
			backgroundImage.writeXml("style", resolver, "background-image");
		}
		// Preserved children are written in the order they were read.
		Iterator<com.aspose.slides.internal.odf.NestedElement> iterator = anyElements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NestedElement anyElement = iterator.next();
				anyElement.writeXml("", resolver, "");
			}
		}
		finally
		{
			// The iterator is disposed in finally only when it implements IDisposable, so an
			// exception while a child is written still releases it.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		resolver.writeEndElement();
	}

	/**
	 * Reached through anyElementAppender's visit.
	 */
	private void addAnyElement(NestedElement anyElement)
	{
		anyElements.addItem(anyElement);
	}


	public final String getRowHeight()
	{
		return rowHeight;
	}

	public final void setRowHeight(String value)
	{
		rowHeight = value;
	}

	/**
	 * Both readers rely on this order: index 0 is the only recognised child element, and indices 1
	 * to 7 are the attributes. Inserting or reordering names shifts every case label in
	 * readContent and readAttributes.
	 */
	private static final NameIndex attributeNames = new NameIndex("background-image",
		"style:row-height",
		"style:min-row-height",
		"style:use-optimal-row-height",
		"fo:background-color",
		"fo:break-before",
		"fo:break-after",
		"fo:keep-together");




}
