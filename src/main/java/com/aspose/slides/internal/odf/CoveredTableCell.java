/*
 * Reads and writes a covered table cell element of an OpenDocument-style table. readContent takes
 * the attributes and then the child elements from an XmlReader, and writeXml emits them again
 * through a RelationshipUriResolver. One NameIndex, elementIndex, holds both child element names
 * (positions 0 to 37) and attribute names (38 to 49), so the same integer drives parsing, factory
 * creation and serialization. Scalar attributes live in fields whose setDefaults values mark them
 * as absent, and writeXml skips them. The cell-range-source, annotation and detective children sit
 * in single fields; every other child is kept in document order in contentElements as a
 * name/element pair.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.DateTime;
import com.aspose.slides.ms.System.DoubleExtensions;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.TimeSpan;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

/// <summary>
/// Represents a covered table cell XML element.
/// </summary>
public class CoveredTableCell extends BaseElement
{
	/**
	 * Reads the attributes first, then walks the child nodes until it meets the closing node of
	 * this same element. Known children are parsed by their own constructors, which take the same
	 * reader. Unknown children are skipped whole.
	 */
	@Override
	protected void readContent(XmlReader reader1)
	{
		// The element name is captured up front so the loop can tell this cell's own closing node
		// (type 15 with this name) from any other node.
		String func = reader1.getName();
		readAttributes(reader1);
		{
			// An empty element has no children and no closing node, so entering the loop would
			// read past the cell into its siblings.
			if (reader1.isEmptyElement())
				return;
		}

		// After a skipped element the reader already stands on the next node.
		int readBrother = 0;
		// The short-circuit is what keeps the skipped-to node from being lost: with readBrother
		// set, read() is not called and the current node is examined as it stands.
		while (((readBrother != 0) || reader1.read())
				&& ((reader1.getNodeType() != 15) || !StringExtensions.equals(reader1.getName(), func)))
		{
			readBrother = 0;

			// Only nodes of type 1 are dispatched; text, whitespace and other node kinds are
			// passed over by the next read().
			if ((reader1.getNodeType() == 1))
			{
				// Only positions 0 to 37 name child elements here. An attribute-name position or
				// an unmatched name falls into the default branch and is skipped.
				switch (elementIndex.indexOf(reader1.getName()))
				{
				// Cases 0 to 2 fill single fields, so a repeated cell-range-source, annotation or
				// detective replaces the earlier one instead of adding to it.
				case 0:
					cellRangeSource = new CellRangeSourceData(reader1);
					break;
				case 1:
					annotation = new DrawingShape(reader1);
					break;
				case 2:
					detective = new Detective(reader1);
					break;
				case 3:
					{
						// Content children are appended in document order together with their
						// local name. writeXml later looks that name up again to choose the cast
						// and the namespace prefix, so the name stored here must match the
						// elementIndex entry.
						OdfTextParser parser = new OdfTextParser(reader1);
						contentElements.addItem(new NamedElement2("h", parser));
						break;
					}
				case 4:
					{
						TextElementContent parser = new TextElementContent(reader1);
						contentElements.addItem(new NamedElement2("p", parser));
						break;
					}
				case 5:
					{
						ListElement parser = new ListElement(reader1);
						contentElements.addItem(new NamedElement2("list", parser));
						break;
					}
				case 6:
					{
						NumberedParagraphElement parser = new NumberedParagraphElement(reader1);
						contentElements.addItem(new NamedElement2("numbered-paragraph", parser));
						break;
					}
				case 7:
					{
						TableElement parser = new TableElement(reader1);
						contentElements.addItem(new NamedElement2("table", parser));
						break;
					}
				case 8:
					{
						FrameElement parser = new FrameElement(reader1);
						contentElements.addItem(new NamedElement2("a", parser));
						break;
					}
				case 9:
					{
						SectionElement parser = new SectionElement(reader1);
						contentElements.addItem(new NamedElement2("section", parser));
						break;
					}
				case 10:
					{
						ContentContainer2 parser = new ContentContainer2(reader1);
						contentElements.addItem(new NamedElement2("soft-page-break", parser));
						break;
					}
				case 11:
					{
						TableOfContentElement parser = new TableOfContentElement(reader1);
						contentElements.addItem(new NamedElement2("table-of-content", parser));
						break;
					}
				case 12:
					{
						IllustrationIndexElement parser = new IllustrationIndexElement(reader1);
						contentElements.addItem(new NamedElement2("illustration-index", parser));
						break;
					}
				case 13:
					{
						TableIndexElement parser = new TableIndexElement(reader1);
						contentElements.addItem(new NamedElement2("table-index", parser));
						break;
					}
				case 14:
					{
						ObjectIndexElement parser = new ObjectIndexElement(reader1);
						contentElements.addItem(new NamedElement2("object-index", parser));
						break;
					}
				case 15:
					{
						UserIndex parser = new UserIndex(reader1);
						contentElements.addItem(new NamedElement2("user-index", parser));
						break;
					}
				case 16:
					{
						AlphabeticalIndexElement parser = new AlphabeticalIndexElement(reader1);
						contentElements.addItem(new NamedElement2("alphabetical-index", parser));
						break;
					}
				case 17:
					{
						BibliographySource parser = new BibliographySource(reader1);
						contentElements.addItem(new NamedElement2("bibliography", parser));
						break;
					}
				case 18:
					{
						RectElement parser = new RectElement(reader1);
						contentElements.addItem(new NamedElement2("rect", parser));
						break;
					}
				case 19:
					{
						LineElement2 parser = new LineElement2(reader1);
						contentElements.addItem(new NamedElement2("line", parser));
						break;
					}
				case 20:
					{
						PolylineElement parser = new PolylineElement(reader1);
						contentElements.addItem(new NamedElement2("polyline", parser));
						break;
					}
				case 21:
					{
						PolygonElement2 parser = new PolygonElement2(reader1);
						contentElements.addItem(new NamedElement2("polygon", parser));
						break;
					}
				case 22:
					{
						PolygonElement parser = new PolygonElement(reader1);
						contentElements.addItem(new NamedElement2("regular-polygon", parser));
						break;
					}
				case 23:
					{
						PathElement parser = new PathElement(reader1);
						contentElements.addItem(new NamedElement2("path", parser));
						break;
					}
				case 24:
					{
						OdfCircleElement parser = new OdfCircleElement(reader1);
						contentElements.addItem(new NamedElement2("circle", parser));
						break;
					}
				case 25:
					{
						EllipseData parser = new EllipseData(reader1);
						contentElements.addItem(new NamedElement2("ellipse", parser));
						break;
					}
				case 26:
					{
						GroupElement parser = new GroupElement(reader1);
						contentElements.addItem(new NamedElement2("g", parser));
						break;
					}
				case 27:
					{
						DrawShapeElement parser = new DrawShapeElement(reader1);
						contentElements.addItem(new NamedElement2("page-thumbnail", parser));
						break;
					}
				case 28:
					{
						FrameElement2 parser = new FrameElement2(reader1);
						contentElements.addItem(new NamedElement2("frame", parser));
						break;
					}
				case 29:
					{
						MeasureElement parser = new MeasureElement(reader1);
						contentElements.addItem(new NamedElement2("measure", parser));
						break;
					}
				case 30:
					{
						DrawCaptionElement parser = new DrawCaptionElement(reader1);
						contentElements.addItem(new NamedElement2("caption", parser));
						break;
					}
				case 31:
					{
						ConnectorElementData parser = new ConnectorElementData(reader1);
						contentElements.addItem(new NamedElement2("connector", parser));
						break;
					}
				case 32:
					{
						ControlElement3 parser = new ControlElement3(reader1);
						contentElements.addItem(new NamedElement2("control", parser));
						break;
					}
				case 33:
					{
						SceneElement parser = new SceneElement(reader1);
						contentElements.addItem(new NamedElement2("scene", parser));
						break;
					}
				case 34:
					{
						CustomShapeElement parser = new CustomShapeElement(reader1);
						contentElements.addItem(new NamedElement2("custom-shape", parser));
						break;
					}
				case 35:
					{
						// Cases 35, 36 and 37 all build a ChangeReferenceElement; only the stored
						// name ("change", "change-start", "change-end") tells them apart when they
						// are written back.
						ChangeReferenceElement parser = new ChangeReferenceElement(reader1);
						contentElements.addItem(new NamedElement2("change", parser));
						break;
					}
				case 36:
					{
						ChangeReferenceElement parser = new ChangeReferenceElement(reader1);
						contentElements.addItem(new NamedElement2("change-start", parser));
						break;
					}
				case 37:
					{
						ChangeReferenceElement parser = new ChangeReferenceElement(reader1);
						contentElements.addItem(new NamedElement2("change-end", parser));
						break;
					}
				// skip() moves the reader past the whole unknown subtree onto the following node.
				// Setting the flag stops the next iteration from calling read() and jumping over
				// that node.
				default:
					reader1.skip();
					readBrother = 1;
					break;
				}
			}
		}
	}
	
	/**
	 * The position of each name is hard-coded in the switch statements of readContent,
	 * readAttributes, writeXml and addContentElements. Inserting or reordering an entry shifts
	 * every later index. For example, "table:number-columns-repeated" must stay at 38 and
	 * "table:protect" at 49.
	 */
	private static final NameIndex elementIndex = new NameIndex(
		"cell-range-source",
		"annotation",
		"detective",
		"h",
		"p",
		"list",
		"numbered-paragraph",
		"table",
		"a",
		"section",
		"soft-page-break",
		"table-of-content",
		"illustration-index",
		"table-index",
		"object-index",
		"user-index",
		"alphabetical-index",
		"bibliography",
		"rect",
		"line",
		"polyline",
		"polygon",
		"regular-polygon",
		"path",
		"circle",
		"ellipse",
		"g",
		"page-thumbnail",
		"frame",
		"measure",
		"caption",
		"connector",
		"control",
		"scene",
		"custom-shape",
		"change",
		"change-start",
		"change-end",
		"table:number-columns-repeated",
		"table:style-name",
		"table:content-validation-name",
		"table:formula",
		"office:value-type",
		"office:value",
		"office:currency",
		"office:date-value",
		"office:time-value",
		"office:boolean-value",
		"office:string-value",
		"table:protect");

	/**
	 * Walks every attribute of the current element and stores the recognized ones into fields.
	 * Unrecognized attributes are ignored.
	 */
	private void readAttributes(XmlReader reader1)
	{
		while (reader1.moveToNextAttribute())
		{
			// Attributes whose local name is xmlns carry no cell data and are passed over before
			// any lookup.
			if ("xmlns".equals(reader1.getAttributeLocalName()))
				continue;

		// A match on the qualified name assigns the field and the continue after the switch goes
		// to the next attribute. No match reaches break d1, which leaves the block and falls
		// through to the second lookup below.
		d1:
			{
				switch (this.elementIndex.indexOf(reader1.getAttributeQualifiedName()))
				{
				case 38:
					// The mask widens the parsed int to a long as an unsigned value. A value
					// parsed into the int bit pattern -1 becomes 4294967295L rather than -1, so
					// counts above 2147483647 keep their size.
					columnsRepeated = XmlNumberConverter.parseUnsignedInt(reader1.getAttributeValue()) & 0xFFFFFFFFL;
					break;
				case 39:
					styleName = reader1.getAttributeValue();
					break;
				case 40:
					contentValidationName = reader1.getAttributeValue();
					break;
				case 41:
					formula = reader1.getAttributeValue();
					break;
				case 42:
					// ValueTypeConverter turns the text into the int code kept in valueType.
					// writeXml treats code 0 as unset and formats any other code back through the
					// same converter.
					valueType = ValueTypeConverter.parse(reader1.getAttributeValue());
					break;
				case 43:
					value = parseDoubleValue(reader1.getAttributeValue());
					break;
				case 44:
					currency = reader1.getAttributeValue();
					break;
				case 45:
					// The parsed date is copied into the existing dateValue object rather than
					// replacing the field, matching how setDefaults fills it from minDate.
					DateTime.parse(reader1.getAttributeValue(), DefaultFormat.getDefault(), 16).copyTo(dateValue);
					break;
				case 46:
					parseDuration(reader1.getAttributeValue()).copyTo(timeValue);
					break;
				case 47:
					// parseBoolean yields a byte, not a boolean, so the field can also hold -1,
					// the "no attribute" marker that writeXml checks.
					booleanValue = parseBoolean(reader1.getAttributeValue());
					break;
				case 48:
					stringValue = reader1.getAttributeValue();
					break;
				case 49:
					protect = XmlNumberConverter.parseBoolean(reader1.getAttributeValue());
					break;
				default:
					break d1;
				}
				continue;
			}

			// Not matched by qualified name: try the prefixed attribute name.
			switch (this.elementIndex.indexOf(readAttributeName(reader1)))
			{
			case 38:
				columnsRepeated = XmlNumberConverter.parseUnsignedInt(reader1.getAttributeValue()) & 0xFFFFFFFFL;
				break;
			case 39:
				styleName = reader1.getAttributeValue();
				break;
			case 40:
				contentValidationName = reader1.getAttributeValue();
				break;
			case 41:
				formula = reader1.getAttributeValue();
				break;
			case 42:
				valueType = ValueTypeConverter.parse(reader1.getAttributeValue());
				break;
			case 43:
				value = parseDoubleValue(reader1.getAttributeValue());
				break;
			case 44:
				currency = reader1.getAttributeValue();
				break;
			case 45:
				DateTime.parse(reader1.getAttributeValue(), DefaultFormat.getDefault(), 16).copyTo(dateValue);
				break;
			case 46:
				parseDuration(reader1.getAttributeValue()).copyTo(timeValue);
				break;
			case 47:
				booleanValue = parseBoolean(reader1.getAttributeValue());
				break;
			case 48:
				stringValue = reader1.getAttributeValue();
				break;
			case 49:
				protect = XmlNumberConverter.parseBoolean(reader1.getAttributeValue());
				break;
			}
		}

		// Returning to the element node lets readContent's isEmptyElement check and its read loop
		// start from the element itself rather than from the last attribute.
		reader1.moveToElement();
		return;
	}

	/**
	 * Holds an unsigned 32-bit count in a long. It defaults to 1, and writeXml emits it only when
	 * it differs from 1.
	 */
	private long columnsRepeated;

	/// <summary>
	/// Used when initializing from XML.
	/// </summary>
	public CoveredTableCell(XmlReader reader)
	{
		// Builds the cell from the element the reader currently stands on, through the inherited
		// readFrom.
		readFrom(reader);
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="CoveredTableCell"/> class.
	/// </summary>
	public CoveredTableCell()
	{
		// Builds an empty cell through the inherited initialize, ready to be filled through
		// addContentElements and then written.
		initialize();
	}

	/**
	 * Each default is the same value that writeXml treats as "not present": 1, 0, NaN, minDate,
	 * zeroTime, -1 and false. Changing one here without changing writeXml makes the attribute
	 * appear or vanish on output. The fresh list is needed before readContent or
	 * addContentElements append to it.
	 */
	@Override
	protected void setDefaults()
	{
		columnsRepeated = 1;
		valueType = 0; // default
		value = Double.NaN;
		// Copying keeps dateValue a separate object from the shared static minDate. Later copyTo
		// calls into dateValue therefore write into the cell's own object and leave the sentinel
		// alone.
		minDate.copyTo(dateValue);
		zeroTime.copyTo(timeValue);
		booleanValue = -1;
		protect = false;
		contentElements = new List<NamedElement2>();
	}

	/// <summary>
	/// Initializes the delegate fields.
	/// </summary>
	@Override
	protected void initDelegates()
	{
		// Each delegate only reports an identifier string. The one for content elements is the
		// only delegate here that also does work: it routes createElement to addContentElements.
		addCellRangeSourceDelegate = new CellRangeSourceData.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.AddCellRangeSourceInternal()";
			}
		};
		setCellRangeSourceDelegate = new CellRangeSourceData.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.SetCellRangeSourceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CellRangeSourceElementData)";
			}
		};
		addAnnotationDelegate = new DrawingShape.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.AddAnnotationInternal()";
			}
		};
		setAnnotationDelegate = new DrawingShape.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.SetAnnotationInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odfoffice_CT_AnnotationElementData)";
			}
		};
		addDetectiveDelegate = new Detective.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.AddDetectiveInternal()";
			}
		};
		setDetectiveDelegate = new Detective.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.SetDetectiveInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_DetectiveElementData)";
			}
		};
		addContentElementsDelegate = new NamedElement2.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftbl_CT_CoveredTableCellElementData.AddContentElementsInternal(System.String)";
			}

			@Override
			public NamedElement2 createElement(String name)
			{
				// The outer instance is named so that new pairs land in this cell's
				// contentElements list.
				return CoveredTableCell.this.addContentElements(name);
			}
		};
	}

	/**
	 * A covered cell has no child that must exist, so nothing is created up front.
	 */
	@Override
	protected void createChildren()
	{
	}

	/// <summary>
	/// Serializes the element to XML.
	/// </summary>
	@Override
	public void writeXml(String prefix, RelationshipUriResolver resolver, String func)
	{
		// Opens the output for this element under the given prefix and name. All setAttributeValue
		// calls must come before any child is written, and endElement at the end closes it.
		resolver.addRelationship(prefix, func, null);
		// Both sides are masked so the comparison is on the unsigned 32-bit value. A cell with the
		// default count of 1 writes no attribute.
		if ((columnsRepeated & 0xFFFFFFFFL) != (1 & 0xFFFFFFFFL))
		{
			resolver.setAttributeValue(
				"table:number-columns-repeated",
				XmlNumberConverter.formatUnsigned(columnsRepeated));
		}

		if (styleName != null)
		{
			resolver.setAttributeValue("table:style-name", styleName);
		}

		if (contentValidationName != null)
		{
			resolver.setAttributeValue("table:content-validation-name", contentValidationName);
		}

		if (formula != null)
		{
			resolver.setAttributeValue("table:formula", formula);
		}

		if (valueType != (0))
		{
			resolver.setAttributeValue("office:value-type", ValueTypeConverter.format(valueType));
		}

		// NaN marks "no value", so a real 0.0 is still written while an unset value is left out.
		if (!DoubleExtensions.isNaN(value))
		{
			resolver.setAttributeValue("office:value", XmlNumberConverter.formatDouble(value));
		}

		if (currency != null)
		{
			resolver.setAttributeValue("office:currency", currency);
		}

		// A date equal to minDate cannot be told apart from "unset", so such a date read from
		// input is not written back.
		if (DateTime.isNotEqual(dateValue, minDate))
		{
			resolver.setAttributeValue(
				"office:date-value",
				XmlNumberConverter.formatDate(dateValue.getValue(), "yyyy-MM-ddTHH:mm:ss.fffffffK"));
		}

		// Likewise, a duration equal to zeroTime is treated as absent and left out.
		if (TimeSpan.isNotEqual(timeValue, zeroTime))
		{
			resolver.setAttributeValue(
				"office:time-value",
				formatDuration(timeValue.getValue()));

		}

		// -1 means the attribute was never given. A value of 1 writes "true" and any other value
		// writes "false".
		if (booleanValue != (((byte) -1)))
		{
			resolver.setAttributeValue(
				"office:boolean-value",
				(booleanValue == (((byte) 1))) ? "true" : "false");

		}

		if (stringValue != null)
		{
			resolver.setAttributeValue("office:string-value", stringValue);
		}

		// Only true is emitted, so an explicit table:protect="false" on input is not written back;
		// the output stays equivalent because false is the default.
		if (protect != false)
		{
			resolver.setAttributeValue(
				"table:protect",
				protect ? "true" : "false");

		}

		// Children follow the attributes in a fixed order: cell-range-source, annotation and
		// detective first, then the content elements in list order. The order from the input
		// between these two groups is not kept.
		if (cellRangeSource != null)
		{
			cellRangeSource.writeXml("table", resolver, "cell-range-source");
		}

		if (annotation != null)
		{
			annotation.writeXml("office", resolver, "annotation");
		}

		if (detective != null)
		{
			detective.writeXml("table", resolver, "detective");
		}

		Iterator<NamedElement2> iterator = contentElements.iterator();
		try 
		{
			while (iterator.hasNext())
			{
				NamedElement2 element = iterator.next();
				// The stored name selects both the cast and the prefix, for example "scene" is
				// written under dr3d and "rect" under draw. A name outside 3 to 37 has no case and
				// is skipped without output.
				switch (elementIndex.indexOf(element.getName()))
				{
				case 3:
					((OdfTextParser) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 4:
					((TextElementContent) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 5:
					((ListElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 6:
					((NumberedParagraphElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 7:
					((TableElement) element.getElement()).writeXml("table", resolver, element.getName());
					break;
				case 8:
					((FrameElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 9:
					((SectionElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 10:
					((ContentContainer2) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 11:
					((TableOfContentElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 12:
					((IllustrationIndexElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 13:
					((TableIndexElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 14:
					((ObjectIndexElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 15:
					((UserIndex) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 16:
					((AlphabeticalIndexElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 17:
					((BibliographySource) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 18:
					((RectElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 19:
					((LineElement2) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 20:
					((PolylineElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 21:
					((PolygonElement2) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 22:
					((PolygonElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 23:
					((PathElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 24:
					((OdfCircleElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 25:
					((EllipseData) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 26:
					((GroupElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 27:
					((DrawShapeElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 28:
					((FrameElement2) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 29:
					((MeasureElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 30:
					((DrawCaptionElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 31:
					((ConnectorElementData) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 32:
					((ControlElement3) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 33:
					((SceneElement) element.getElement()).writeXml("dr3d", resolver, element.getName());
					break;
				case 34:
					((CustomShapeElement) element.getElement()).writeXml("draw", resolver, element.getName());
					break;
				case 35:
					((ChangeReferenceElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 36:
					((ChangeReferenceElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				case 37:
					((ChangeReferenceElement) element.getElement()).writeXml("text", resolver, element.getName());
					break;
				}
			}
		}
		finally
		{
			// The iterator is disposed in the finally block when it implements IDisposable, so
			// this also happens when a child's writeXml throws.
			if (TypeChecks.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}

		// Closes the element opened by addRelationship.
		resolver.endElement();
	}

	/**
	 * Factory behind addContentElementsDelegate. It creates an empty element for a content name,
	 * appends it to contentElements and returns the pair so the caller can fill it. The pair is
	 * stored under the canonical name from the switch, not under the argument text.
	 */
	private NamedElement2 addContentElements(String name)
	{
		NamedElement2 pair = null;

		switch (this.elementIndex.indexOf(name))
		{
		case 3:
			pair = new NamedElement2("h", new OdfTextParser());
			break;
		case 4:
			pair = new NamedElement2("p", new TextElementContent());
			break;
		case 5:
			pair = new NamedElement2("list", new ListElement());
			break;
		case 6:
			pair = new NamedElement2("numbered-paragraph", new NumberedParagraphElement());
			break;
		case 7:
			pair = new NamedElement2("table", new TableElement());
			break;
		case 8:
			pair = new NamedElement2("a", new FrameElement());
			break;
		case 9:
			pair = new NamedElement2("section", new SectionElement());
			break;
		case 10:
			pair = new NamedElement2("soft-page-break", new ContentContainer2());
			break;
		case 11:
			pair = new NamedElement2("table-of-content", new TableOfContentElement());
			break;
		case 12:
			pair = new NamedElement2("illustration-index", new IllustrationIndexElement());
			break;
		case 13:
			pair = new NamedElement2("table-index", new TableIndexElement());
			break;
		case 14:
			pair = new NamedElement2("object-index", new ObjectIndexElement());
			break;
		case 15:
			pair = new NamedElement2("user-index", new UserIndex());
			break;
		case 16:
			pair = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
			break;
		case 17:
			pair = new NamedElement2("bibliography", new BibliographySource());
			break;
		case 18:
			pair = new NamedElement2("rect", new RectElement());
			break;
		case 19:
			pair = new NamedElement2("line", new LineElement2());
			break;
		case 20:
			pair = new NamedElement2("polyline", new PolylineElement());
			break;
		case 21:
			pair = new NamedElement2("polygon", new PolygonElement2());
			break;
		case 22:
			pair = new NamedElement2("regular-polygon", new PolygonElement());
			break;
		case 23:
			pair = new NamedElement2("path", new PathElement());
			break;
		case 24:
			pair = new NamedElement2("circle", new OdfCircleElement());
			break;
		case 25:
			pair = new NamedElement2("ellipse", new EllipseData());
			break;
		case 26:
			pair = new NamedElement2("g", new GroupElement());
			break;
		case 27:
			pair = new NamedElement2("page-thumbnail", new DrawShapeElement());
			break;
		case 28:
			pair = new NamedElement2("frame", new FrameElement2());
			break;
		case 29:
			pair = new NamedElement2("measure", new MeasureElement());
			break;
		case 30:
			pair = new NamedElement2("caption", new DrawCaptionElement());
			break;
		case 31:
			pair = new NamedElement2("connector", new ConnectorElementData());
			break;
		case 32:
			pair = new NamedElement2("control", new ControlElement3());
			break;
		case 33:
			pair = new NamedElement2("scene", new SceneElement());
			break;
		case 34:
			pair = new NamedElement2("custom-shape", new CustomShapeElement());
			break;
		case 35:
			pair = new NamedElement2("change", new ChangeReferenceElement());
			break;
		case 36:
			pair = new NamedElement2("change-start", new ChangeReferenceElement());
			break;
		case 37:
			pair = new NamedElement2("change-end", new ChangeReferenceElement());
			break;
		// Only positions 3 to 37 are accepted. Names such as "cell-range-source" (position 0) or
		// any attribute name land here and throw, with the rejected name in the message.
		default:
			throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Wrong element: ", name));
		}
		// Appending at the end makes output order equal to call order, the same way readContent
		// builds the list in document order.
		contentElements.addItem(pair);
		return pair;
	}

	/// <summary>
	/// Returns style name.
	/// </summary>
	public final String getStyleName()
	{
		return styleName;
	}

	private String styleName;

	/// <summary>
	/// Returns array of content elements.
	/// </summary>
	public final NamedElement2[] getContentElements()
	{
		// Elements come back in the order they were read or added, which is also the order
		// writeXml writes them.
		return contentElements.toArray(new NamedElement2[] {});
	}

	private String contentValidationName;

	private CellRangeSourceData cellRangeSource;

	private DrawingShape annotation;

	private Detective detective;

	private List<NamedElement2> contentElements;

	private String formula;

	/**
	 * Holds the ValueTypeConverter code; 0 means no value type was given.
	 */
	private int valueType;

	/**
	 * NaN means no office:value was given.
	 */
	private double value;

	private String currency;

	private DateTime dateValue = new DateTime();

	private TimeSpan timeValue = new TimeSpan();

	/**
	 * Three-state flag: -1 unset, 1 true, anything else false.
	 */
	private byte booleanValue;

	private String stringValue;

	private boolean protect;

	private NamedElement2.ElementFactory addContentElementsDelegate;

	private CellRangeSourceData.AddDelegate addCellRangeSourceDelegate;

	private CellRangeSourceData.SetDelegate setCellRangeSourceDelegate;

	private DrawingShape.AddDelegate addAnnotationDelegate;

	private DrawingShape.SetDelegate setAnnotationDelegate;

	private Detective.AddDelegate addDetectiveDelegate;

	private Detective.SetDelegate setDetectiveDelegate;

	/**
	 * Sentinel for "no date". dateValue is compared against it both in setDefaults and in
	 * writeXml.
	 */
	public static final DateTime minDate = DateTime.MIN.getValue();

	/**
	 * Sentinel for "no duration". It is compared against timeValue before the time is written.
	 */
	public static final TimeSpan zeroTime = TimeSpan.ZERO.getValue();
}
