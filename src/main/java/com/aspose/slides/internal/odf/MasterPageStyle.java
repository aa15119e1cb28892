/*
 * Reads and writes a master-page style element: five naming attributes, optional header,
 * header-left, footer, footer-left and forms children, any number of style children, a list of
 * drawing shapes and an optional notes child. readContent walks the children of the element the
 * reader stands on. It maps each local name through the shared elementNames table to a child
 * parser built straight from the reader. writeXml sends the same parts back through a
 * RelationshipUriResolver in a fixed order. Shapes are kept as NamedElement pairs whose name both
 * matches an entry in elementNames and picks the cast on output. Empty shapes can also be added
 * through addShape, reached from outside via getAddShapeDelegate.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.od.NameIndex;
import com.aspose.slides.internal.od.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class MasterPageStyle extends BaseElement
{
	private String styleName;
	private String displayName;
	private String pageLayoutName;
	private String drawStyleName;
	private String nextStyleName;
	private HeaderElement headerStyle;
	private HeaderLeftElement headerLeftStyle;
	private OdfTextContainer footerStyle;
	private FooterLeftElement footerLeftStyle;
	private FormsElement formsStyle;
	/**
	 * Style children in document order; setDefaults creates the list and readContent appends to
	 * it, so it must exist before reading starts.
	 */
	private List<ElementStyle> styles;
	/**
	 * Drawing shapes in the order they were read or added through addShape, each tagged with the
	 * local name that later selects its cast and writer prefix in writeXml.
	 */
	private List<NamedElement> shapes;
	/**
	 * Parsed notes child; writeXml writes it last, after all shapes, and only when it is non-null.
	 */
	private DrawPageParser notesStyle;

	private HeaderLeftElement.Getter addHeaderLeftDelegate;
	private HeaderLeftElement.Setter setHeaderLeftDelegate;
	private FooterLeftElement.AddDelegate addFooterLeftDelegate;
	private FooterLeftElement.SetDelegate setFooterLeftDelegate;
	private FormsElement.FormsElementFactory addFormsDelegate;
	private FormsElement.FormsElementBase setFormsDelegate;
	private ElementStyle.AddDelegate addStyleDelegate;
	private ElementStyle.AppendDelegate appendStyleDelegate;
	private NamedElement.ElementFactory addShapeDelegate;
	private DrawPageParser.ShapeDelegate addNotesDelegate;
	private DrawPageParser.FormsDelegate setNotesDelegate;

	/**
	 * Each string's position is the case number used in every switch of this class: 0–5 are
	 * container children, 6–22 shapes, 23 notes, and 24–28 qualified attribute names. Inserting or
	 * reordering an entry shifts every later case and breaks reading, writing and addShape
	 * together.
	 */
	private static final NameIndex elementNames = new NameIndex (
			"header",
			"header-left",
			"footer",
			"footer-left",
			"forms",
			"style",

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

			"notes",

			"style:name",
			"style:display-name",
			"style:page-layout-name",
			"draw:style-name",
			"style:next-style-name"
	);

	@Override
	protected void readContent(XmlReader xmlReader)
	{
		// Remembered so the loop can tell the node that ends this element from nodes of nested
		// children with other names.
		String elementName = xmlReader.getLocalName();

		// Attributes are read first, and parseAttributes moves the reader back to the element, so
		// isEmptyElement below still refers to the element itself.
		parseAttributes(xmlReader);

		boolean isEmptyElement = xmlReader.isEmptyElement();
		// A self-closing element has no children, so reading further would consume nodes that
		// belong to the parent.
		if (isEmptyElement)
		{
			return;
		}

		boolean skip = false;
		while (true)
		{
			// after a skipped child the reader already stands on the next node
			if (!((skip && !xmlReader.isEOF()) || xmlReader.read()))
			{
				break;
			}
			skip = false;
			// A node of type 15 with this element's own local name ends the loop, since nested
			// children are consumed by their own parsers.
			if (xmlReader.getNodeType() == 15 && StringUtil.areEqual(xmlReader.getLocalName(), elementName))
			{
				break;
			}
			// Only type 1 nodes are dispatched; any other node type falls through and the loop
			// reads on.
			if (xmlReader.getNodeType() == 1)
			{
				// Matching uses the local name only, so the prefix is ignored; for example a
				// draw:circle child gives index 12 and is appended to shapes as an
				// OdfCircleElement.
				switch (elementNames.indexOf(xmlReader.getLocalName()))
				{
					// For the single-valued children in cases 0–4, a repeated element replaces the
					// earlier one, so only the last is kept.
					case 0:
						headerStyle = new HeaderElement(xmlReader);
						break;
					case 1:
						headerLeftStyle = new HeaderLeftElement(xmlReader);
						break;
					case 2:
						footerStyle = new OdfTextContainer(xmlReader);
						break;
					case 3:
						footerLeftStyle = new FooterLeftElement(xmlReader);
						break;
					case 4:
						formsStyle = new FormsElement(xmlReader);
						break;
					case 5:
						// style
						ElementStyle odsStyle = new ElementStyle(xmlReader);
						// Unlike header or forms, styles accumulate, so every style child is kept
						// in document order.
						styles.addItem(odsStyle);
						break;

					case 6:
						// rect
						RectElement rect = new RectElement(xmlReader);
						shapes.addItem(new NamedElement("rect", rect));
						break;
					case 7:
						// line
						LineElement2 line = new LineElement2(xmlReader);
						shapes.addItem(new NamedElement("line", line));
						break;
					case 8:
						// polyline
						PolylineElement polyline = new PolylineElement(xmlReader);
						shapes.addItem(new NamedElement("polyline", polyline));
						break;
					case 9:
						// polygon
						PolygonElement2 polygon = new PolygonElement2(xmlReader);
						shapes.addItem(new NamedElement("polygon", polygon));
						break;
					case 10:
						// regular-polygon
						PolygonElement regularPolygon = new PolygonElement(xmlReader);
						shapes.addItem(new NamedElement("regular-polygon", regularPolygon));
						break;
					case 11:
						// path
						PathElement path = new PathElement(xmlReader);
						shapes.addItem(new NamedElement("path", path));
						break;
					case 12:
						// circle
						OdfCircleElement circle = new OdfCircleElement(xmlReader);
						shapes.addItem(new NamedElement("circle", circle));
						break;
					case 13:
						// ellipse
						EllipseData ellipse = new EllipseData(xmlReader);
						shapes.addItem(new NamedElement("ellipse", ellipse));
						break;
					case 14:
						// g
						GroupElement group = new GroupElement(xmlReader);
						shapes.addItem(new NamedElement("g", group));
						break;
					case 15:
						// page-thumbnail
						DrawShapeElement pageThumbnail = new DrawShapeElement(xmlReader);
						shapes.addItem(new NamedElement("page-thumbnail", pageThumbnail));
						break;
					case 16:
						// frame
						FrameElement2 frame = new FrameElement2(xmlReader);
						shapes.addItem(new NamedElement("frame", frame));
						break;
					case 17:
						// measure
						MeasureElement measure = new MeasureElement(xmlReader);
						shapes.addItem(new NamedElement("measure", measure));
						break;
					case 18:
						// caption
						DrawCaptionElement caption = new DrawCaptionElement(xmlReader);
						shapes.addItem(new NamedElement("caption", caption));
						break;
					case 19:
						// connector
						ConnectorElementData connector = new ConnectorElementData(xmlReader);
						shapes.addItem(new NamedElement("connector", connector));
						break;
					case 20:
						// control
						ControlElement3 control = new ControlElement3(xmlReader);
						shapes.addItem(new NamedElement("control", control));
						break;
					case 21:
						// scene
						SceneElement scene = new SceneElement(xmlReader);
						shapes.addItem(new NamedElement("scene", scene));
						break;
					case 22:
						// custom-shape
						CustomShapeElement customShape = new CustomShapeElement(xmlReader);
						shapes.addItem(new NamedElement("custom-shape", customShape));
						break;

					// A second notes child replaces the first.
					case 23:
						// notes
						notesStyle = new DrawPageParser(xmlReader);
						break;

					// Unknown children are skipped whole, as are the attribute entries 24–28 if
					// they appear as element names; the flag makes the next pass reuse the current
					// node instead of calling read().
					default:
						xmlReader.skip();
						skip = true;
						break;
				}
			}
		}
	}

	private void parseAttributes(XmlReader xmlReader)
	{
		// Walks every attribute of the current element and ignores namespace declarations that
		// carry the xmlns prefix.
		while (xmlReader.moveToNextAttribute())
		{
			if ("xmlns".equals(xmlReader.getPrefix()))
			{
				continue;
			}

			boolean hit = true;
			// Tries the qualified name as written first; for example style:page-layout-name gives
			// 26 and sets pageLayoutName.
			switch (elementNames.indexOf(xmlReader.getName()))
			{
				case 24:
					styleName = xmlReader.getValue();
					break;

				case 25:
					displayName = xmlReader.getValue();
					break;

				case 26:
					pageLayoutName = xmlReader.getValue();
					break;

				case 27:
					drawStyleName = xmlReader.getValue();
					break;

				case 28:
					nextStyleName = xmlReader.getValue();
					break;

				default:
					hit = false;
					break;
			}

			// Only when the written name is not in the table is the name from resolveAttributeName
			// tried against the same indices 24–28; a name matching neither is dropped silently.
			if (!hit)
			{
				switch (elementNames.indexOf(resolveAttributeName(xmlReader)))
				{
					case 24:
						styleName = xmlReader.getValue();
						break;

					case 25:
						displayName = xmlReader.getValue();
						break;

					case 26:
						pageLayoutName = xmlReader.getValue();
						break;

					case 27:
						drawStyleName = xmlReader.getValue();
						break;

					case 28:
						nextStyleName = xmlReader.getValue();
						break;
				}
			}
		}

		// Moves the reader from the last attribute back to the element node, which readContent
		// relies on for its empty-element check and for reading children.
		xmlReader.moveToElement();
	}

	/**
	 * Builds the object from the element the reader currently stands on, through the base
	 * readFrom.
	 */
	public MasterPageStyle(XmlReader xmlReader)
	{
		readFrom(xmlReader);
	}

	/**
	 * Builds an object without input, through the base initialize.
	 */
	public MasterPageStyle()
	{
		initialize();
	}

	/**
	 * Creates the empty style and shape lists that readContent and addShape append to.
	 */
	@Override
	protected void setDefaults()
	{
		styles = new List<ElementStyle>();
		shapes = new List<NamedElement>();
	}

	@Override
	protected void initDelegates()
	{
		// Each delegate object only reports an identifier string naming a method; addShapeDelegate
		// is the only one that also does work, forwarding createElement to addShape.
		addHeaderLeftDelegate = new HeaderLeftElement.Getter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddHeaderLeftInternal()";
			}
		};
		setHeaderLeftDelegate = new HeaderLeftElement.Setter()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.SetHeaderLeftInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfstyle_CT_HeaderLeftElementData" + ")";
			}
		};
		addFooterLeftDelegate = new FooterLeftElement.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddFooterLeftInternal()";
			}
		};
		setFooterLeftDelegate = new FooterLeftElement.SetDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.SetFooterLeftInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfstyle_CT_FooterLeftElementData" + ")";
			}
		};
		addFormsDelegate = new FormsElement.FormsElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddFormsInternal()";
			}
		};
		setFormsDelegate = new FormsElement.FormsElementBase()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.SetFormsInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfoffice_CT_FormsElementData" + ")";
			}
		};
		addStyleDelegate = new ElementStyle.AddDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddStyleInternal()";
			}
		};
		appendStyleDelegate = new ElementStyle.AppendDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AppendStyleInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfstyle_CT_StyleElementData" + ")";
			}
		};
		addShapeDelegate = new NamedElement.ElementFactory()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddShapeInternal(" +
						"System.String" + ")";
			}

			@Override
			public NamedElement createElement(String str)
			{
				return addShape(str);
			}
		};
		addNotesDelegate = new DrawPageParser.ShapeDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.AddNotesInternal()";
			}
		};
		setNotesDelegate = new DrawPageParser.FormsDelegate()
		{
			@Override
			public String getDelegateId()
			{
				return "Aspose.Slides.PptxSerialization.PartParser.XmlParser." +
						"odfstyle_CT_MasterPageElementData.SetNotesInternal(" +
						"Aspose.Slides.PptxSerialization.PartParser." +
						"XmlParser.odfpres_CT_NotesElementData" + ")";
			}
		};
	}

	/**
	 * Supplies an empty header and footer, so an object built this way writes both even before
	 * anything has been set.
	 */
	@Override
	protected void createChildren()
	{
		headerStyle = new HeaderElement();
		footerStyle = new OdfTextContainer();
	}

	@Override
	public void writeXml(String nsPrefix, RelationshipUriResolver emitter, String localName)
	{
		// Opens the element under the given prefix and local name; the writeEndElement at the end
		// closes it, so every attribute and child below goes inside it.
		emitter.addRelationship(nsPrefix, localName, null);
		// style:name and style:page-layout-name are passed without a null check, while the other
		// three attributes are written only when set.
		emitter.setAttributeValue("style:name", styleName);

		if (displayName != null)
		{
			emitter.setAttributeValue("style:display-name", displayName);
		}

		emitter.setAttributeValue("style:page-layout-name", pageLayoutName);

		if (drawStyleName != null)
		{
			emitter.setAttributeValue("draw:style-name", drawStyleName);
		}

		if (nextStyleName != null)
		{
			emitter.setAttributeValue("style:next-style-name", nextStyleName);
		}

		// Children go out in a fixed order: header, header-left, footer, footer-left, forms,
		// styles, shapes, then notes, whatever order they were read in.
		if (headerStyle != null)
		{
			headerStyle.writeXml("style", emitter, "header");
		}

		if (headerLeftStyle != null)
		{
			headerLeftStyle.writeXml("style", emitter, "header-left");
		}

		if (footerStyle != null)
		{
			footerStyle.writeXml("style", emitter, "footer");
		}

		if (footerLeftStyle != null)
		{
			footerLeftStyle.writeXml("style", emitter, "footer-left");
		}

		if (formsStyle != null)
		{
			// Forms use the office prefix, while the header and footer parts use the style prefix.
			formsStyle.writeXml("office", emitter, "forms");
		}

		Iterator styleIterator = styles.iterator();
		try
		{
			while (styleIterator.hasNext())
			{
				((ElementStyle)styleIterator.next()).writeXml("style", emitter, "style");
			}
		}
		finally
		{
			// Disposal sits in finally, so an IDisposable iterator is released even when a style's
			// writeXml throws.
			if (TypeChecks.isInstanceOf(styleIterator, IDisposable.class))
			{
				((IDisposable)styleIterator).dispose();
			}
		}

		Iterator shapeIterator = shapes.iterator();
		try
		{
			while (shapeIterator.hasNext())
			{
				NamedElement shape = (NamedElement)shapeIterator.next();
				// The stored name picks both the cast and the local name written; for example a
				// shape named frame gives 16, is cast to FrameElement2 and is written as
				// draw:frame.
				switch (elementNames.indexOf(shape.getName()))
				{
					case 6:
						((RectElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 7:
						((LineElement2)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 8:
						((PolylineElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 9:
						((PolygonElement2)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 10:
						((PolygonElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 11:
						((PathElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 12:
						((OdfCircleElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 13:
						((EllipseData)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 14:
						((GroupElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 15:
						((DrawShapeElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 16:
						((FrameElement2)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 17:
						((MeasureElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 18:
						((DrawCaptionElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 19:
						((ConnectorElementData)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					case 20:
						((ControlElement3)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					// Scene is the only shape written under the dr3d prefix; every other shape
					// uses draw.
					case 21:
						((SceneElement)shape.getElement()).writeXml(
								"dr3d", emitter, shape.getName());
						break;
					case 22:
						((CustomShapeElement)shape.getElement()).writeXml(
								"draw", emitter, shape.getName());
						break;
					// Names outside 6–22 are not written, but readContent and addShape only ever
					// store names from that range.
					default:
						break;
				}
			}
		}
		finally
		{
			if (TypeChecks.isInstanceOf(shapeIterator, IDisposable.class))
			{
				((IDisposable)shapeIterator).dispose();
			}
		}

		if (notesStyle != null)
		{
			// Notes are written after every shape, under the presentation prefix.
			notesStyle.writeXml("presentation", emitter, "notes");
		}

		emitter.writeEndElement();
	}

	/**
	 * Exposes the factory through which outside code adds an empty shape by local name; its
	 * createElement calls addShape.
	 */
	public final NamedElement.ElementFactory getAddShapeDelegate()
	{
		return addShapeDelegate;
	}

	/**
	 * Creates an empty shape of the class that matches a local name, appends it to shapes and
	 * returns it so the caller can fill it. For example, addShape("path") gives index 11 and a new
	 * PathElement named path.
	 */
	private NamedElement addShape(String name)
	{
		NamedElement shape;

		switch (elementNames.indexOf(name))
		{
			case 6:
				shape = new NamedElement("rect", new RectElement());
				break;
			case 7:
				shape = new NamedElement("line", new LineElement2());
				break;
			case 8:
				shape = new NamedElement("polyline", new PolylineElement());
				break;
			case 9:
				shape = new NamedElement("polygon", new PolygonElement2());
				break;
			case 10:
				shape = new NamedElement("regular-polygon", new PolygonElement());
				break;
			case 11:
				shape = new NamedElement("path", new PathElement());
				break;
			case 12:
				shape = new NamedElement("circle", new OdfCircleElement());
				break;
			case 13:
				shape = new NamedElement("ellipse", new EllipseData());
				break;
			case 14:
				shape = new NamedElement("g", new GroupElement());
				break;
			case 15:
				shape = new NamedElement("page-thumbnail", new DrawShapeElement());
				break;
			case 16:
				shape = new NamedElement("frame", new FrameElement2());
				break;
			case 17:
				shape = new NamedElement("measure", new MeasureElement());
				break;
			case 18:
				shape = new NamedElement("caption", new DrawCaptionElement());
				break;
			case 19:
				shape = new NamedElement("connector", new ConnectorElementData());
				break;
			case 20:
				shape = new NamedElement("control", new ControlElement3());
				break;
			case 21:
				shape = new NamedElement("scene", new SceneElement());
				break;
			case 22:
				shape = new NamedElement("custom-shape", new CustomShapeElement());
				break;
			// Any name that is not a shape entry, including header or notes, throws with the name
			// in the message, and nothing is added.
			default:
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat("Wrong element: ", name));
		}
		shapes.addItem(shape);
		return shape;
	}

	public final String getStyleName()
	{
		return styleName;
	}

	public final void setStyleName(String value)
	{
		styleName = value;
	}

	public final String getPageLayoutName()
	{
		return pageLayoutName;
	}

	public final void setPageLayoutName(String value)
	{
		pageLayoutName = value;
	}

	public final String getDrawStyleName()
	{
		return drawStyleName;
	}

	public final void setDrawStyleName(String value)
	{
		drawStyleName = value;
	}

	/**
	 * Returns the shapes as an array in list order.
	 */
	public final NamedElement[] getShapes()
	{
		return shapes.toArray(new NamedElement[0]);
	}

	public final DrawPageParser getNotes()
	{
		return notesStyle;
	}
}
