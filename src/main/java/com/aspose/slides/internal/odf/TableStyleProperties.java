/*
 * Holds the table properties of a style: width, alignment, margins, page breaks, background colour
 * and image, shadow, row breaking, border model, writing mode and display. Reading runs
 * parseAttributes over the element's attributes and then readContent over its children. There a
 * background-image child gets its own object, and every other child element is kept whole as a
 * NestedElement so it can be written back. writeXml emits the attributes in a fixed order, then
 * the background image, then the kept children. Enum fields use 0 and the two byte flags use -1
 * for unset, and writeXml leaves out unset values except for width and rel-width.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TableStyleProperties extends ElementBase
{
	/**
	 * Width, relWidth, the margins, pageNumber, backgroundColor and shadow keep the raw attribute
	 * text, with no parsing or checks.
	 */
	private String width;
	private String relWidth;
	private int align;
	private String marginLeft;
	private String marginRight;
	private String marginTop;
	private String marginBottom;
	private String margin;
	private String pageNumber;
	private int breakBefore;
	private int breakAfter;
	private String backgroundColor;
	private String shadow;
	private int keepWithNext;
	/**
	 * Three states: -1 means unset, 1 is written as "true", and any other value as "false".
	 */
	private byte mayBreakBetweenRows;
	private int borderModel;
	private int writingMode;
	/**
	 * Same three-state scheme as mayBreakBetweenRows.
	 */
	private byte display;
	private BackgroundImageElement backgroundImageElement;
	/**
	 * Unrecognised child elements in reading order. The list is created only in setDefaults, so
	 * readContent and writeXml depend on that having run first.
	 */
	private List<NestedElement> anyElements;
	/**
	 * Each of the four handler fields holds an object whose getDelegateId returns an identifier
	 * string. Only appendAnyElementHandler does further work, through visit.
	 */
	private BackgroundImageElement.BackgroundImageAddDelegate addBackgroundImageHandler;
	private BackgroundImageElement.BackgroundImageSetDelegate setBackgroundImageHandler;
	private UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate addAnyElementHandler;
	private NestedElement.Callback appendAnyElementHandler;
	/**
	 * Index 0 is an element name, matched in readContent. Indices 1 to 18 are attribute names,
	 * matched in parseAttributes, which has no case 0. So an attribute named background-image
	 * falls to default and is dropped.
	 */
	private static final com.aspose.slides.internal.runtime.NameIndex attributeNames = new com.aspose.slides.internal.runtime.NameIndex("background-image", 
		"style:width", "style:rel-width", "table:align", "fo:margin-left", "fo:margin-right", "fo:margin-top", 
		"fo:margin-bottom", "fo:margin", "style:page-number", "fo:break-before", "fo:break-after", 
		"fo:background-color", "style:shadow", "fo:keep-with-next", "style:may-break-between-rows", 
		"table:border-model", "style:writing-mode", "table:display");

	@Override
	protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		// Kept so that only this element's own end tag ends the loop, and not the end tag of a
		// nested child.
		String elementName = reader.getName();
		parseAttributes(reader);
		if (reader.getIsEmptyElement())
		{
			return;
		}
		// wasRead is set when a child has already moved the reader past itself. The next pass then
		// takes the current node without advance(), so no node is skipped.
		boolean wasRead = false;
		// node type 15 is an end element, 1 a start element
		while ((wasRead || reader.advance()) && (reader.getNodeType() != 15 || 
			!com.aspose.slides.ms.System.StringUtil.areEqual(reader.getName(), elementName)))
		{
			wasRead = false;
			if (reader.getNodeType() == 1)
			{
				// The full name is compared, so only an element named exactly "background-image"
				// reaches case 0. Every other start element, including a prefixed form, becomes a
				// NestedElement.
				switch (attributeNames.indexOf(reader.getName()))
				{
				case 0:
					// A second background-image child replaces the first. wasRead stays false
					// here, so the next pass calls advance() from wherever BackgroundImageElement
					// leaves the reader.
					this.backgroundImageElement = new BackgroundImageElement(reader);
					break;
				default:
					NestedElement anyElement = new NestedElement(reader);
					this.anyElements.addItem(anyElement);
					wasRead = true;
					break;
				}
			}
		}
	}

	private void parseAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			if ("xmlns".equals(reader.getPrefix()))
			{
				continue;
			}
			boolean isKnown = true;
			// Example: an attribute written as "fo:margin-top" gives index 6 and lands in
			// marginTop. The same attribute under another prefix misses here and is tried again
			// below.
			switch (attributeNames.indexOf(reader.getQualifiedName()))
			{
			case 1:
				this.width = reader.getValue();
				break;
			case 2:
				this.relWidth = reader.getValue();
				break;
			case 3:
				this.align = TableAlignConverter.parse(reader.getValue());
				break;
			case 4:
				this.marginLeft = reader.getValue();
				break;
			case 5:
				this.marginRight = reader.getValue();
				break;
			case 6:
				this.marginTop = reader.getValue();
				break;
			case 7:
				this.marginBottom = reader.getValue();
				break;
			case 8:
				this.margin = reader.getValue();
				break;
			case 9:
				this.pageNumber = reader.getValue();
				break;
			case 10:
				this.breakBefore = BreakBeforeConverter.parse(reader.getValue());
				break;
			case 11:
				this.breakAfter = BreakAfterConverter.parse(reader.getValue());
				break;
			case 12:
				this.backgroundColor = reader.getValue();
				break;
			case 13:
				this.shadow = reader.getValue();
				break;
			case 14:
				this.keepWithNext = KeepWithNextConverter.parse(reader.getValue());
				break;
			case 15:
				// parseBoolean's byte result is stored as it comes. writeXml treats 1 as true and
				// any other value except -1 as false.
				this.mayBreakBetweenRows = parseBoolean(reader.getValue());
				break;
			case 16:
				this.borderModel = BorderModelConverter.parse(reader.getValue());
				break;
			case 17:
				this.writingMode = WritingModeConverter.parse(reader.getValue());
				break;
			case 18:
				this.display = parseBoolean(reader.getValue());
				break;
			default:
				isKnown = false;
				break;
			}
			if (!isKnown)
			{

				// Same mapping as above, but keyed by the name that resolveName returns. A name
				// that matches neither lookup is ignored.
				switch (attributeNames.indexOf(resolveName(reader)))
				{
				case 1:
					this.width = reader.getValue();
					break;
				case 2:
					this.relWidth = reader.getValue();
					break;
				case 3:
					this.align = TableAlignConverter.parse(reader.getValue());
					break;
				case 4:
					this.marginLeft = reader.getValue();
					break;
				case 5:
					this.marginRight = reader.getValue();
					break;
				case 6:
					this.marginTop = reader.getValue();
					break;
				case 7:
					this.marginBottom = reader.getValue();
					break;
				case 8:
					this.margin = reader.getValue();
					break;
				case 9:
					this.pageNumber = reader.getValue();
					break;
				case 10:
					this.breakBefore = BreakBeforeConverter.parse(reader.getValue());
					break;
				case 11:
					this.breakAfter = BreakAfterConverter.parse(reader.getValue());
					break;
				case 12:
					this.backgroundColor = reader.getValue();
					break;
				case 13:
					this.shadow = reader.getValue();
					break;
				case 14:
					this.keepWithNext = KeepWithNextConverter.parse(reader.getValue());
					break;
				case 15:
					this.mayBreakBetweenRows = parseBoolean(reader.getValue());
					break;
				case 16:
					this.borderModel = BorderModelConverter.parse(reader.getValue());
					break;
				case 17:
					this.writingMode = WritingModeConverter.parse(reader.getValue());
					break;
				case 18:
					this.display = parseBoolean(reader.getValue());
					break;
				}
			}

		}
		// Moves the reader back from the last attribute to the element, so the empty-element test
		// in readContent works on the element node.
		reader.moveToElement();
	}

	public TableStyleProperties(com.aspose.slides.ms.System.Xml.XmlReader reader)
	{
		readFrom(reader);
	}

	public TableStyleProperties()
	{
		initialize();
	}

	@Override
	protected void setDefaults()
	{
		// The 0 and -1 values set here are the ones writeXml treats as unset, so a freshly built
		// object writes only width, rel-width and its children.
		this.align = 0;
		this.breakBefore = 0;
		this.breakAfter = 0;
		this.keepWithNext = 0;
		this.mayBreakBetweenRows = -1;
		this.borderModel = 0;
		this.writingMode = 0;
		this.display = -1;
		this.anyElements = new List<NestedElement>();
	}

	@Override
	protected void initDelegates()
	{
		// The identifier strings returned below are the only behaviour these first three handlers
		// have.
		this.addBackgroundImageHandler = new BackgroundImageElement.BackgroundImageAddDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTablePropertiesContentElementData.AddBackgroundImageInternal()";
			}
		}

		;
		this.setBackgroundImageHandler = new BackgroundImageElement.BackgroundImageSetDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTablePropertiesContentElementData.SetBackgroundImageInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfstyle_CT_BackgroundImageElementData)";
			}
		}

		;
		this.addAnyElementHandler = new UnsupportedOuterXmlElementData.AddObjectDefaultsDelegate()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTablePropertiesContentElementData.AddAnyElementInternal()";
			}
		}

		;
		this.appendAnyElementHandler = new NestedElement.Callback()
		{

			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_StyleTablePropertiesContentElementData.AppendAnyElementInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.AnyElementData)";
			}

			@Override
			public void visit(NestedElement el)
			{
				// Routes the visited element into anyElements through addAnyElement.
				addAnyElement(el);
			}
		}

		;
	}

	@Override
	protected void createChildren()
	{
	}

	@Override
	public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver resolver, String tagName)
	{
		resolver.addRelationship(prefix, tagName, null);
		// Unlike every later attribute, width and rel-width are passed even when null.
		resolver.setAttributeValue("style:width", this.width);
		resolver.setAttributeValue("style:rel-width", this.relWidth);
		if (this.align != 0)
		{
			resolver.setAttributeValue("table:align", TableAlignConverter.format(this.align));
		}
		if (this.marginLeft != null)
		{
			resolver.setAttributeValue("fo:margin-left", this.marginLeft);
		}
		if (this.marginRight != null)
		{
			resolver.setAttributeValue("fo:margin-right", this.marginRight);
		}
		if (this.marginTop != null)
		{
			resolver.setAttributeValue("fo:margin-top", this.marginTop);
		}
		if (this.marginBottom != null)
		{
			resolver.setAttributeValue("fo:margin-bottom", this.marginBottom);
		}
		if (this.margin != null)
		{
			resolver.setAttributeValue("fo:margin", this.margin);
		}
		if (this.pageNumber != null)
		{
			resolver.setAttributeValue("style:page-number", this.pageNumber);
		}
		if (this.breakBefore != 0)
		{
			resolver.setAttributeValue("fo:break-before", BreakBeforeConverter.format(this.breakBefore));
		}
		if (this.breakAfter != 0)
		{
			resolver.setAttributeValue("fo:break-after", BreakAfterConverter.format(this.breakAfter));
		}
		if (this.backgroundColor != null)
		{
			resolver.setAttributeValue("fo:background-color", this.backgroundColor);
		}
		if (this.shadow != null)
		{
			resolver.setAttributeValue("style:shadow", this.shadow);
		}
		if (this.keepWithNext != 0)
		{
			resolver.setAttributeValue("fo:keep-with-next", KeepWithNextConverter.format(this.keepWithNext));
		}
		// -1 writes nothing, 1 writes "true" and any other stored value, such as 0, writes
		// "false".
		if (this.mayBreakBetweenRows != -1)
		{
			resolver.setAttributeValue("style:may-break-between-rows", (this.mayBreakBetweenRows == 1 ? "true" : "false"));
		}
		if (this.borderModel != 0)
		{
			resolver.setAttributeValue("table:border-model", BorderModelConverter.format(this.borderModel));
		}
		if (this.writingMode != 0)
		{
			resolver.setAttributeValue("style:writing-mode", WritingModeConverter.format(this.writingMode));
		}
		if (this.display != -1)
		{
			resolver.setAttributeValue("table:display", (this.display == 1 ? "true" : "false"));
		}
		if (this.backgroundImageElement != null)
		{
			// The image is always written with prefix "style" and tag "background-image", whatever
			// name it was read under.
			this.backgroundImageElement.writeXml("style", resolver, "background-image");
		}
		// Kept children are written in reading order, with an empty prefix and tag passed to each.
		Iterator<NestedElement> iterator = this.anyElements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NestedElement anyElement = (NestedElement)iterator.next();
				anyElement.writeXml("", resolver, "");
			}
		}
		finally
		{
			// Runs even when a child's write throws, and disposes the iterator only if it
			// implements IDisposable.
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		// Called last, after every attribute and child has been handed to the resolver.
		resolver.addRelationship2();
	}

	private void addAnyElement(NestedElement value)
	{
		// Appends with no duplicate check. Reached through appendAnyElementHandler.visit.
		this.anyElements.addItem(value);
	}
}
