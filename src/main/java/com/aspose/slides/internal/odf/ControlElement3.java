/*
 * Holds one drawing control's attributes, plus its title, description and glue-point children,
 * reading them from an XmlReader and writing them back through the writer. readContent first pulls
 * every attribute through readAttributes and then walks the child nodes until this element's own
 * end tag. writeXml emits only the attributes that were set, followed by title, desc and the glue
 * points. Unset values are marked by sentinels from setDefaults, and writeXml tests for those same
 * sentinels. Reading resolves names through the static knownAttributes table, and the switch cases
 * hard-code its positions: 0 to 2 are child element names and 3 to 24 are attribute names, so
 * reordering that table breaks both switches.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/**
 * Control Element
 */
public class ControlElement3 extends ElementBase
{
	/**
	 * Identifier
	 */
	private String controlRef;

	/**
	 * Horizontal position
	 */
	private String x;

	/**
	 * Vertical position
	 */
	private String y;

	/**
	 * Width
	 */
	private String width;

	/**
	 * Height
	 */
	private String height;

	/**
	 * Position in Z order
	 */
	private long zIndex;

	/**
	 * Identifier
	 */
	private String id;

	/**
	 * Layer
	 */
	private String layer;

	/**
	 * Style Identifier
	 */
	private String styleName;

	/**
	 * Class Identifiers
	 */
	private String classNames;

	/**
	 * Presentation Style Identifier
	 */
	private String presentationStyleName;

	/**
	 * Presentation Class Identifiers
	 */
	private String presentationClassNames;

	/**
	 * Transformations
	 */
	private String transform;

	/**
	 * Name
	 */
	private String name;

	/**
	 * End Cell Position
	 */
	private String endCellAddress;

	/**
	 * Horizontal End Cell Position
	 */
	private String endX;

	/**
	 * Vertical End Cell Position
	 */
	private String endY;

	/**
	 * Spreadsheet Background
	 */
	private byte tableBackground;

	/**
	 * Anchor Type
	 */
	private int anchorType;

	/**
	 * Page Number For Anchor
	 */
	private long anchorPageNumber;

	/**
	 * Text Style Identifier
	 */
	private String textStyleName;

	/**
	 * Caption Identifier
	 */
	private String captionId;

	/**
	 * Title
	 */
	private String title;

	/**
	 * Description
	 */
	private String description;

	/**
	 * Glue Points
	 */
	private List<GluePointElement> gluePoints;
	
	/**
	 * Glue-point element adding method
	 */
	private GluePointElement.AddGluePointHandler addGluePointDelegate;

	/**
	 * Glue-point element appending method
	 */
	private GluePointElement.AppendGluePointHandler appendGluePointDelegate;

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void readContent(XmlReader reader)
	{
		// The name is captured before anything else is read because the loop below stops only at
		// an end element carrying this same name, so end tags of nested children do not end the
		// walk.
		String elementName = reader.getName();

		readAttributes(reader);

		// A self-closing element has no children and no end tag, so returning here keeps the loop
		// from reading on into the following siblings.
		if (reader.isEmptyElement())
		{
			return;
		}

		// node type 15 is an end element, 1 is an element
		boolean skipRead = false;
		// Precedence makes this (skipRead && !isEof) || readNext. After a skip the reader already
		// sits on the next unread node, so it must not advance again; otherwise it reads one node
		// per pass.
		while ((skipRead && !reader.isEof() || reader.readNext())
			&& (reader.getNodeType() != 15 || !StringUtil.isEqual(reader.getName(), elementName)))
		{
			skipRead = false;

			// Only element nodes are dispatched; text, comments and end tags of nested children
			// pass through untouched.
			if (reader.getNodeType() == 1)
			{
				// Looks up the raw element name; only indexes 0 (title), 1 (desc) and 2
				// (glue-point) have cases, and every other name, including attribute-style entries
				// of the table, goes to default.
				switch (knownAttributes.indexOf(reader.getName()))
				{
					// "title"
					case 0:
						title = reader.readText();
						if (reader.isEmptyElement())
						{
							// An empty title element has no end tag to wait for, so nothing more
							// is collected.
							continue;
						}

						// Text is appended until the reader reaches any end element; this inner
						// test does not compare names.
						while (reader.getNodeType() != 15)
						{
							reader.readNext();
							title = StringUtil.concat(title, reader.readText());
						}

						continue;

					// "desc"
					case 1:
						description = reader.readText();
						if (reader.isEmptyElement())
						{
							continue;
						}

						while (reader.getNodeType() != 15)
						{
							reader.readNext();
							description = StringUtil.concat(description, reader.readText());
						}

						continue;

					// "glue-point"
					case 2:
						// The glue point is built from the reader at its own node and appended in
						// document order, which writeXml later keeps.
						GluePointElement element = new GluePointElement(reader);
						gluePoints.addItem(element);
						continue;

					default:
						// Moves past the whole unknown child, including its descendants.
						reader.skip();
						// Tells the loop head not to advance, since skip has already left the
						// reader on the next node, which would otherwise be lost.
						skipRead = true;
						continue;
				}
			}
		}
	}
	
	/**
	 * Reads control element attributes
	 * 
	 * @param reader     XML reader
	 */
	private void readAttributes(XmlReader reader)
	{
		while (reader.moveToNextAttribute())
		{
			// Only an attribute named exactly "xmlns" is dropped here; a prefixed declaration such
			// as "xmlns:draw" falls through both lookups and is ignored by their default cases.
			if ("xmlns".equals(reader.getAttributeName()))
			{
				continue;
			}

			boolean isKnownNamespace = true;

			// First lookup uses the local name; a hit sets the field and leaves isKnownNamespace
			// true, so the second lookup is skipped. Indexes 0 to 2 have no case here and fall to
			// default.
			switch (knownAttributes.indexOf(reader.getAttributeLocalName()))
			{
				// "draw", "caption-id"
				case 24:
					captionId = reader.getValue();
					break;

				// "draw", "class-names"
				case 12:
					classNames = reader.getValue();
					break;

				// "draw", "control"
				case 3:
					controlRef = reader.getValue();
					break;

				// "draw", "id"
				case 9:
					id = reader.getValue();
					break;

				// "draw", "layer"
				case 10:
					layer = reader.getValue();
					break;

				// "draw", "name"
				case 16:
					name = reader.getValue();
					break;

				// "draw", "style-name"
				case 11:
					styleName = reader.getValue();
					break;

				// "draw", "text-style-name"
				case 23:
					textStyleName = reader.getValue();
					break;

				// "draw", "transform"
				case 15:
					transform = reader.getValue();
					break;

				// "draw", "z-index"
				case 8:
					// Masking keeps the low 32 bits, so the stored value lies in 0..4294967295; a
					// value equal to 4294967295 matches the unset sentinel and will not be written
					// back.
					zIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
					break;

				// "presentation", "class-names"
				case 14:
					presentationClassNames = reader.getValue();
					break;

				// "presentation", "style-name"
				case 13:
					presentationStyleName = reader.getValue();
					break;

				// "svg", "height"
				case 7:
					height = reader.getValue();
					break;

				// "svg", "width"
				case 6:
					width = reader.getValue();
					break;

				// "svg", "x"
				case 4:
					x = reader.getValue();
					break;

				// "svg", "y"
				case 5:
					y = reader.getValue();
					break;

				// "table", "end-cell-address"
				case 17:
					endCellAddress = reader.getValue();
					break;

				// "table", "end-x"
				case 18:
					endX = reader.getValue();
					break;

				// "table", "end-y"
				case 19:
					endY = reader.getValue();
					break;

				// "table", "table-background"
				case 20:
					// Stored as a byte tri-state, where -1 (from setDefaults) means the attribute
					// was absent.
					tableBackground = parseBoolean(reader.getValue());
					break;

				// "text", "anchor-page-number"
				case 22:
					anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
					break;

				// "text", "anchor-type"
				case 21:
					// An anchor type of 0 is treated by writeXml as not given.
					anchorType = AnchorTypeConverter.parse(reader.getValue());
					break;

				default:
					// Marks the attribute for the second lookup by prefixed name.
					isKnownNamespace = false;
					break;
			}

			if (!isKnownNamespace)
			{
				// Second lookup uses the name built by getPrefixedName; its cases mirror the first
				// switch, using continue instead of break since nothing follows in the loop body.
				switch (knownAttributes.indexOf(getPrefixedName(reader)))
				{
					// "draw", "caption-id"
					case 24:
						captionId = reader.getValue();
						continue;

					// "draw", "class-names"
					case 12:
						classNames = reader.getValue();
						continue;

					// "draw", "control"
					case 3:
						controlRef = reader.getValue();
						continue;

					// "draw", "id"
					case 9:
						id = reader.getValue();
						continue;

					// "draw", "layer"
					case 10:
						layer = reader.getValue();
						continue;

					// "draw", "name"
					case 16:
						name = reader.getValue();
						continue;

					// "draw", "style-name"
					case 11:
						styleName = reader.getValue();
						continue;

					// "draw", "text-style-name"
					case 23:
						textStyleName = reader.getValue();
						continue;

					// "draw", "transform"
					case 15:
						transform = reader.getValue();
						continue;

					// "draw", "z-index"
					case 8:
						zIndex = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
						continue;

					// "presentation", "class-names"
					case 14:
						presentationClassNames = reader.getValue();
						continue;

					// "presentation", "style-name"
					case 13:
						presentationStyleName = reader.getValue();
						continue;

					// "svg", "height"
					case 7:
						height = reader.getValue();
						continue;

					// "svg", "width"
					case 6:
						width = reader.getValue();
						continue;

					// "svg", "x"
					case 4:
						x = reader.getValue();
						continue;

					// "svg", "y"
					case 5:
						y = reader.getValue();
						continue;

					// "table", "end-cell-address"
					case 17:
						endCellAddress = reader.getValue();
						continue;

					// "table", "end-x"
					case 18:
						endX = reader.getValue();
						continue;

					// "table", "end-y"
					case 19:
						endY = reader.getValue();
						continue;

					// "table", "table-background"
					case 20:
						tableBackground = parseBoolean(reader.getValue());
						continue;

					// "text", "anchor-page-number"
					case 22:
						anchorPageNumber = XmlNumberConverter.parseUnsignedInt(reader.getValue()) & 4294967295L;
						continue;

					// "text", "anchor-type"
					case 21:
						anchorType = AnchorTypeConverter.parse(reader.getValue());
						continue;

					default:
						// Names matched by neither lookup are ignored and their values are not
						// kept.
						continue;
				}
			}
		}

		// Runs once, after every attribute has been visited and before readContent tests for an
		// empty element and reads children.
		reader.endAttributes();
	}

	/**
	 * Initializes a new instance of the control element class
	 * 
	 * @param reader     XML reader
	 */
	public ControlElement3(XmlReader reader)
	{
		// Fills the object through the inherited readFrom, which takes the reader positioned at
		// this element.
		readFrom(reader);
	}

	/**
	 * Initializes a new instance of the control element class
	 */
	public ControlElement3()
	{
		// Builds an empty element through the inherited initialize, for filling in code rather
		// than from XML.
		initialize();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void setDefaults()
	{
		// Sentinels meaning "not set": 4294967295 for both unsigned numbers, -1 for the background
		// flag and 0 for the anchor type. writeXml omits any attribute still holding its sentinel,
		// just as it omits null strings.
		zIndex = 4294967295L;
		tableBackground = -1;
		anchorType = 0;
		anchorPageNumber = 4294967295L;
		// The list must exist before readContent appends glue points or writeXml iterates them.
		gluePoints = new List<GluePointElement>();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void initDelegates()
	{
		// Each handler overrides only getDelegateId, which returns a fixed identifier string.
		addGluePointDelegate = new GluePointElement.AddGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ControlElementData.AddGluePointInternal()";
			}		
		};

		appendGluePointDelegate = new GluePointElement.AppendGluePointHandler()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_ControlElementData.AppendGluePointInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfdraw_CT_GluePointElementData)";
			}	
		};
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void createChildren()
	{
	}
	
	/**
	 * Writes the control element into specified XML writer
	 * 
	 * @param elementPrefix   Element namespace prefix
	 * @param writer          XML writer
	 * @param elementName     Control element name
	 */
	@Override
	public void writeXml(String elementPrefix, RelationshipUriResolver writer, String elementName)
	{
		// Called first, with the prefix and element name and a null third argument; endElement at
		// the end pairs with it, and all attribute values are set between the two.
		writer.addRelationship(elementPrefix, elementName, null);
		// Unlike the other attributes, draw:control is set without a null check, so controlRef is
		// passed even when it was never read.
		writer.setAttributeValue("draw:control", controlRef);
		
		if (x != null)
		{
			writer.setAttributeValue("svg:x", x);
		}

		if (y != null)
		{
			writer.setAttributeValue("svg:y", y);
		}

		if (width != null)
		{
			writer.setAttributeValue("svg:width", width);
		}

		if (height != null)
		{
			writer.setAttributeValue("svg:height", height);
		}

		// Example: the default 4294967295 masks to itself and is skipped, while a zIndex of 3 is
		// written as "3".
		if ((zIndex & 4294967295L) != 4294967295L)
		{
			writer.setAttributeValue("draw:z-index", XmlNumberConverter.formatUnsignedInt(zIndex));
		}

		if (id != null)
		{
			writer.setAttributeValue("draw:id", id);
		}
		
		if (layer != null)
		{
			writer.setAttributeValue("draw:layer", layer);
		}

		if (styleName != null)
		{
			writer.setAttributeValue("draw:style-name", styleName);
		}

		if (classNames != null)
		{
			writer.setAttributeValue("draw:class-names", classNames);
		}

		if(presentationStyleName != null)
		{
			writer.setAttributeValue("presentation:style-name", presentationStyleName);
		}

		if(presentationClassNames != null)
		{
			writer.setAttributeValue("presentation:class-names", presentationClassNames);
		}

		if(transform != null)
		{
			writer.setAttributeValue("draw:transform", transform);
		}

		if(name != null)
		{
			writer.setAttributeValue("draw:name", name);
		}

		if(endCellAddress != null)
		{
			writer.setAttributeValue("table:end-cell-address", endCellAddress);
		}
		
		if(endX != null)
		{
			writer.setAttributeValue("table:end-x", endX);
		}

		if(endY != null)
		{
			writer.setAttributeValue("table:end-y", endY);
		}
		
		// A value of 1 is written as "true" and any other value apart from -1 as "false".
		if (tableBackground != -1)
		{
			writer.setAttributeValue("table:table-background", tableBackground == 1 ? "true" : "false");
		}
		
		// AnchorTypeConverter.format turns the stored code back into text, the reverse of the
		// parse done when reading.
		if(anchorType != 0)
		{
			writer.setAttributeValue("text:anchor-type", AnchorTypeConverter.format(anchorType));
		}

		if ((anchorPageNumber & 4294967295L) != 4294967295L)
		{
			writer.setAttributeValue("text:anchor-page-number", XmlNumberConverter.formatUnsignedInt(anchorPageNumber));
		}

		if (textStyleName != null)
		{
			writer.setAttributeValue("draw:text-style-name", textStyleName);
		}

		if (captionId != null)
		{
			writer.setAttributeValue("draw:caption-id", captionId);
		}
		
		// Child elements are written only after every attribute: title and desc under the "svg"
		// prefix, then the glue points.
		if (title != null)
		{
			writeStringElement("svg", writer, "title", title, false);
		}

		if (description != null)
		{
			writeStringElement("svg", writer, "desc", description, false);
		}

		// Glue points are written in list order, each as "draw:glue-point".
		Iterator iterator = gluePoints.iterator();
		try
		{
			while (iterator.hasNext())
			{
				((GluePointElement) iterator.next()).writeXml("draw", writer, "glue-point");
			}
		}
		finally
		{
			// Runs in finally so the iterator is disposed even if writing a glue point throws, but
			// only when it implements IDisposable.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		// Closes the element opened by the first call, after every child has been written.
		writer.endElement();
	}

	/**
	 * Known child element and attribute names of the control element
	 */
	private static final NameIndex knownAttributes = new NameIndex("title", "desc", 
		"glue-point", "draw:control", "svg:x", "svg:y", "svg:width", "svg:height",
		"draw:z-index", "draw:id", "draw:layer", "draw:style-name", "draw:class-names", 
		"presentation:style-name", "presentation:class-names", "draw:transform", "draw:name", 
		"table:end-cell-address", "table:end-x", "table:end-y", "table:table-background", 
		"text:anchor-type", "text:anchor-page-number", "draw:text-style-name", "draw:caption-id");
}
