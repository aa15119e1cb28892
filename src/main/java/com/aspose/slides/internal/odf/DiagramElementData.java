/*
 * Holds diagram settings read from ten attributes of one element plus an optional "relationtable"
 * child, and writes them back. readContent first collects the attributes through readAttributes,
 * then walks the children, building a RelationTableElement for a child whose local name is
 * "relationtable" and skipping any other. writeXml emits each attribute only when it differs from
 * its unset marker, then the child, then ends the element. The set-delegate built in initDelegates
 * lets outside code replace the relation table even though its setter is private.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.lookup.NameIndex;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.Strings;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

public class DiagramElementData extends ElementBase
{
	/**
	 * Set either by a "relationtable" child during reading or through setRelationTableDelegate;
	 * while null, no child is written.
	 */
	private com.aspose.slides.internal.odf.RelationTableElement relationTable;
	/**
	 * Built in initDelegates with only its identifier overridden.
	 */
	private com.aspose.slides.internal.odf.RelationTableElement.AddRelationTableDelegate addRelationTableDelegate;
	private com.aspose.slides.internal.odf.RelationTableElement.SetRelationTableDelegate setRelationTableDelegate;

	/**
	 * The int fields here use 0 as unset: setDefaults zeroes them and writeXml skips any still at
	 * 0, so dgmstyle="0" leaves style at 0 and no dgmstyle attribute is written.
	 */
	private int extType;
	private int style;
	private int autoFormat;
	private int reverse;
	private int autoLayout;
	private int scaleX;
	private int scaleY;
	private int fontSize;
	/**
	 * Kept as the raw attribute text and written only when non-null.
	 */
	private String constrainBounds;
	private int baseTextScale;

	/**
	 * Index 0 is matched only against child local names in readContent, while indices 1 to 10 are
	 * the attribute cases in readAttributes, so reordering this list changes both switches.
	 */
	private final static NameIndex keyNames = new NameIndex("relationtable", "v:ext", "dgmstyle", "autoformat",
		"reverse", "autolayout", "dgmscalex", "dgmscaley", "dgmfontsize", "constrainbounds", "dgmbasetextscale");

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		String name = xmlReader.getName();
		readAttributes(xmlReader);
		if (xmlReader.get_IsEmptyElement())
			return;

		boolean nextElement = false;
		// after a skip the reader already stands on the next node
		while ((nextElement && !xmlReader.isEof() || xmlReader.read()) && (xmlReader.getNodeType() != 15
			|| !Strings.areEqual(xmlReader.getName(), name)))
		{
			nextElement = false;
			if (xmlReader.getNodeType() == 1)
			{
				// Matching on the local name recognises a "relationtable" child whatever its
				// prefix, for example o:relationtable.
				switch (keyNames.indexOf(xmlReader.getLocalName()))
				{
					case 0:
					{
						// nextElement stays false on this path, so the loop calls read() again
						// once the child has been built.
						relationTable = new com.aspose.slides.internal.odf.RelationTableElement(xmlReader);
						break;
					}

					default:
					{
						xmlReader.skip();
						nextElement = true;
						break;
					}
				}
			}
		}
	}

	private void readAttributes(XmlReader xmlReader)
	{
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
				continue;

			boolean attribute = true;
			// An attribute named "relationtable" has no case in either switch and is ignored,
			// since index 0 is used only for the child element.
			switch (keyNames.indexOf(xmlReader.getQualifiedName()))
			{
				case 1:
				{
					extType = ExtConverter.parse(xmlReader.getValue());
					break;
				}

				case 2:
				{
					// dgmstyle, both scales, the font size and the base text scale are parsed as
					// 32-bit integers; autoformat, reverse and autolayout go through
					// TrueFalseConverter.
					style = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;
				}

				case 3:
				{
					autoFormat = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 4:
				{
					reverse = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 5:
				{
					autoLayout = TrueFalseConverter.parse(xmlReader.getValue());
					break;
				}

				case 6:
				{
					scaleX = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;
				}

				case 7:
				{
					scaleY = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;
				}

				case 8:
				{
					fontSize = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;
				}

				case 9:
				{
					constrainBounds = xmlReader.getValue();
					break;
				}

				case 10:
				{
					baseTextScale = XmlNumberConverter.toInt32(xmlReader.getValue());
					break;
				}

				default:
				{
					attribute = false;
					break;
				}
			}

			// retry with the namespace-resolved attribute name
			if (!attribute)
			{
				switch (keyNames.indexOf(resolveName(xmlReader)))
				{
					case 1:
					{
						extType = ExtConverter.parse(xmlReader.getValue());
						break;
					}

					case 2:
					{
						style = XmlNumberConverter.toInt32(xmlReader.getValue());
						break;
					}

					case 3:
					{
						autoFormat = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 4:
					{
						reverse = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 5:
					{
						autoLayout = TrueFalseConverter.parse(xmlReader.getValue());
						break;
					}

					case 6:
					{
						scaleX = XmlNumberConverter.toInt32(xmlReader.getValue());
						break;
					}

					case 7:
					{
						scaleY = XmlNumberConverter.toInt32(xmlReader.getValue());
						break;
					}

					case 8:
					{
						fontSize = XmlNumberConverter.toInt32(xmlReader.getValue());
						break;
					}

					case 9:
					{
						constrainBounds = xmlReader.getValue();
						break;
					}

					case 10:
					{
						baseTextScale = XmlNumberConverter.toInt32(xmlReader.getValue());
						break;
					}
				}
			}
		}

		// Moves back from the last attribute to the element so the empty-element check in
		// readContent reads the element itself.
		xmlReader.moveToElement();
	}

	public DiagramElementData(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	public DiagramElementData()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		extType = 0;
		style = 0;
		autoFormat = 0;
		reverse = 0;
		autoLayout = 0;
		scaleX = 0;
		scaleY = 0;
		fontSize = 0;
		baseTextScale = 0;
	}

	@Override
	protected void initDelegates()
	{
		// Only getDelegateId is overridden, and it returns a fixed identifier string.
		addRelationTableDelegate = new com.aspose.slides.internal.odf.RelationTableElement.AddRelationTableDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_DiagramElementData.AddRelationtableInternal()";
			}
		};

		// invoke routes to the private setRelationTable, so whoever obtains this delegate from
		// getSetRelationTableDelegate can install a relation table.
		setRelationTableDelegate = new com.aspose.slides.internal.odf.RelationTableElement.SetRelationTableDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_DiagramElementData.SetRelationtableInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.o_CT_RelationTableElementData)";
			}

			@Override
			public void invoke(RelationTableElement value)
			{
				setRelationTable(value);
			}
		};
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, RelationshipUriResolver relationshipUriResolver, String elementName)
	{
		// The element is started first and every attribute is set before the child is written, in
		// the order an XML start tag's attributes precede its content.
		relationshipUriResolver.addRelationship(prefix, elementName, null);
		if (extType != 0)
			relationshipUriResolver.setAttributeValue("v:ext", ExtConverter.format(extType));
		if (style != 0)
			relationshipUriResolver.setAttributeValue("dgmstyle", XmlNumberConverter.formatInt32(style));
		if (autoFormat != 0)
			relationshipUriResolver.setAttributeValue("autoformat", TrueFalseConverter.format(autoFormat));
		if (reverse != 0)
			relationshipUriResolver.setAttributeValue("reverse", TrueFalseConverter.format(reverse));
		if (autoLayout != 0)
			relationshipUriResolver.setAttributeValue("autolayout", TrueFalseConverter.format(autoLayout));
		if (scaleX != 0)
			relationshipUriResolver.setAttributeValue("dgmscalex", XmlNumberConverter.formatInt32(scaleX));
		if (scaleY != 0)
			relationshipUriResolver.setAttributeValue("dgmscaley", XmlNumberConverter.formatInt32(scaleY));
		if (fontSize != 0)
			relationshipUriResolver.setAttributeValue("dgmfontsize", XmlNumberConverter.formatInt32(fontSize));
		if (constrainBounds != null)
			relationshipUriResolver.setAttributeValue("constrainbounds", constrainBounds);
		if (baseTextScale != 0)
			relationshipUriResolver.setAttributeValue("dgmbasetextscale", XmlNumberConverter.formatInt32(baseTextScale));
		// The child is always written with prefix "o" and name "relationtable", whatever prefix it
		// was read with.
		if (relationTable != null)
			relationTable.writeXml("o", relationshipUriResolver, "relationtable");
		relationshipUriResolver.writeEndElement();
	}

	/**
	 * Returns the delegate created in initDelegates; it is null until initDelegates has run.
	 */
	public final RelationTableElement.SetRelationTableDelegate getSetRelationTableDelegate()
	{
		return setRelationTableDelegate;
	}

	private void setRelationTable(RelationTableElement value)
	{
		relationTable = value;
	}

	public final void setExtType(int value)
	{
		extType = value;
	}

	public final void setStyle(int value)
	{
		style = value;
	}

	public final int getReverse()
	{
		return reverse;
	}

	public final void setScaleX(int value)
	{
		scaleX = value;
	}

	public final void setScaleY(int value)
	{
		scaleY = value;
	}

	public final void setFontSize(int value)
	{
		fontSize = value;
	}

	public final void setConstrainBounds(String value)
	{
		constrainBounds = value;
	}

	public final RelationTableElement getRelationTable()
	{
		return relationTable;
	}
}
