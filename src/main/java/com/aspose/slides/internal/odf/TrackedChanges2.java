/*
 * Models a tracked-change container: a change-info record plus an ordered, mixed list of text,
 * table, index, drawing and change-marker elements. readContent dispatches each child element by
 * local name through elementNames. It stores change-info in changeInfo, wraps every other known
 * child in a NamedElement2 that pairs the name with its parsed object, and skips unknown children.
 * writeXml writes changeInfo first, then the list in order, choosing a namespace prefix per entry.
 * createElement, reached through contentDelegate, adds empty entries by name.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeCheck;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TrackedChanges2 extends com.aspose.slides.internal.odf.ElementBase
{
	/**
	 * Assigned in createChildren and replaced when a change-info child is read; writeXml uses it
	 * without a null check, so it must be set before writing.
	 */
	private ChangeInfo changeInfo;
	/**
	 * Entries keep document or insertion order; each entry's name decides both the cast and the
	 * element name used on writing.
	 */
	private com.aspose.slides.Collections.Generic.List<NamedElement2> elements;
	private NamedElement2.ElementFactory contentDelegate;

	/**
	 * The position of each name is the case label in readContent, writeXml and createElement, so
	 * inserting or reordering a name shifts every later label and must be matched in all three
	 * switches; for example ellipse sits at index 23.
	 */
	private static final NameIndex elementNames = new NameIndex(
		"change-info",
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
		"change-end"
	);

	@Override protected void readContent(XmlReader xrd)
	{
		boolean read = false;
		// The starting local name is kept to recognise this element's own end node.
		java.lang.String baseName = xrd.getLocalName();
		this.readAttributes(xrd);
		// An empty element has no children, so the list and changeInfo are left as they were
		// before reading.
		if (xrd.isEmptyElement()) return;

		do
		{
			// When skip() has already moved the reader, read() is not called again; otherwise
			// read() advances, and a false result ends the loop.
			if (!(read && !xrd.isEof() || xrd.read())) break;

			read = false;
			switch (xrd.getNodeType())
			{
				case 1:
				{
					// Lookup is by local name, so any prefix on the child is accepted. Each known
					// child is parsed by its own constructor from the shared reader, and read
					// stays false, so the next pass calls read() to leave that child.
					switch (elementNames.indexOf(xrd.getLocalName()))
					{
						case 0:
							// A second change-info child replaces the first instead of being kept.
							this.changeInfo = new ChangeInfo(xrd);
							break;
						case 1:
						{
							OdfTextParser hElt = new OdfTextParser(xrd);
							// The stored name is the literal table entry, so writeXml maps it back
							// to the same index, here 1.
							elements.addItem(new NamedElement2("h", hElt));
						}
						break;
						case 2:
						{
							TextElementContent pElt = new TextElementContent(xrd);
							elements.addItem(new NamedElement2("p", pElt));
						}
						break;
						case 3:
						{
							ListElement listElt = new ListElement(xrd);
							elements.addItem(new NamedElement2("list", listElt));
						}
						break;
						case 4:
						{
							NumberedParagraphElement numParagraphElt = new NumberedParagraphElement(xrd);
							elements.addItem(new NamedElement2("numbered-paragraph", numParagraphElt));
						}
						break;
						case 5:
						{
							TableElement tableElt = new TableElement(xrd);
							elements.addItem(new NamedElement2("table", tableElt));
						}
						break;
						case 6:
						{
							// The a child is parsed as a FrameElement; writeXml later casts the
							// stored object back to FrameElement and writes it with the draw
							// prefix.
							FrameElement hyperLinkElt = new FrameElement(xrd);
							elements.addItem(new NamedElement2("a", hyperLinkElt));
						}
						break;
						case 7:
						{
							SectionElement sectionElt = new SectionElement(xrd);
							elements.addItem(new NamedElement2("section", sectionElt));
						}
						break;
						case 8:
						{
							ContentContainer2 softPageBreak = new ContentContainer2(xrd);
							elements.addItem(new NamedElement2("soft-page-break", softPageBreak));
						}
						break;
						case 9:
						{
							TableOfContentElement tocElt = new TableOfContentElement(xrd);
							elements.addItem(new NamedElement2("table-of-content", tocElt));
						}
						break;
						case 10:
						{
							IllustrationIndexElement illIddx = new IllustrationIndexElement(xrd);
							elements.addItem(new NamedElement2("illustration-index", illIddx));
						}
						break;
						case 11:
						{
							TableIndexElement tableIddx = new TableIndexElement(xrd);
							elements.addItem(new NamedElement2("table-index", tableIddx));
						}
						break;
						case 12:
						{
							ObjectIndexElement obtIddx = new ObjectIndexElement(xrd);
							elements.addItem(new NamedElement2("object-index", obtIddx));
						}
						break;
						case 13:
						{
							UserIndex usrIddx = new UserIndex(xrd);
							elements.addItem(new NamedElement2("user-index", usrIddx));
						}
						break;
						case 14:
						{
							AlphabeticalIndexElement alphIddx = new AlphabeticalIndexElement(xrd);
							elements.addItem(new NamedElement2("alphabetical-index", alphIddx));
						}
						break;
						case 15:
						{
							BibliographySource bibSrc = new BibliographySource(xrd);
							elements.addItem(new NamedElement2("bibliography", bibSrc));
						}
						break;
						case 16:
						{
							RectElement rctElt = new RectElement(xrd);
							elements.addItem(new NamedElement2("rect", rctElt));
						}
						break;
						case 17:
						{
							LineElement2 lineElt = new LineElement2(xrd);
							elements.addItem(new NamedElement2("line", lineElt));
						}
						break;
						case 18:
						{
							PolylineElement polyLineElt = new PolylineElement(xrd);
							elements.addItem(new NamedElement2("polyline", polyLineElt));
						}
						break;
						case 19:
						{
							// polygon and regular-polygon use different classes, PolygonElement2
							// and PolygonElement; this pairing must match the casts in writeXml
							// and the objects built in createElement.
							PolygonElement2 polyGonElt = new PolygonElement2(xrd);
							elements.addItem(new NamedElement2("polygon", polyGonElt));
						}
						break;
						case 20:
						{
							PolygonElement regPolyGonElt = new PolygonElement(xrd);
							elements.addItem(new NamedElement2("regular-polygon", regPolyGonElt));
						}
						break;
						case 21:
						{
							PathElement pathElt = new PathElement(xrd);
							elements.addItem(new NamedElement2("path", pathElt));
						}
						break;
						case 22:
						{
							OdfCircleElement cirleElt = new OdfCircleElement(xrd);
							elements.addItem(new NamedElement2("circle", cirleElt));
						}
						break;
						case 23:
						{
							EllipseData elipseData = new EllipseData(xrd);
							elements.addItem(new NamedElement2("ellipse", elipseData));
						}
						break;
						case 24:
						{
							GroupElement groupElt = new GroupElement(xrd);
							elements.addItem(new NamedElement2("g", groupElt));
						}
						break;
						case 25:
						{
							DrawShapeElement pageThumbnail = new DrawShapeElement(xrd);
							elements.addItem(new NamedElement2("page-thumbnail", pageThumbnail));
						}
						break;
						case 26:
						{
							FrameElement2 frameElt = new FrameElement2(xrd);
							elements.addItem(new NamedElement2("frame", frameElt));
						}
						break;
						case 27:
						{
							MeasureElement measuteElt = new MeasureElement(xrd);
							elements.addItem(new NamedElement2("measure", measuteElt));
						}
						break;
						case 28:
						{
							DrawCaptionElement capElt = new DrawCaptionElement(xrd);
							elements.addItem(new NamedElement2("caption", capElt));
						}
						break;
						case 29:
						{
							ConnectorElementData connectorElt = new ConnectorElementData(xrd);
							elements.addItem(new NamedElement2("connector", connectorElt));
						}
						break;
						case 30:
						{
							ControlElement3 controlElt = new ControlElement3(xrd);
							elements.addItem(new NamedElement2("control", controlElt));
						}
						break;
						case 31:
						{
							SceneElement sceneElt = new SceneElement(xrd);
							elements.addItem(new NamedElement2("scene", sceneElt));
						}
						break;
						case 32:
						{
							CustomShapeElement customShapeElt = new CustomShapeElement(xrd);
							elements.addItem(new NamedElement2("custom-shape", customShapeElt));
						}
						break;
						case 33:
						{
							// The three change-marker names share ChangeReferenceElement and
							// differ only in the stored name, which is what writeXml writes back.
							ChangeReferenceElement changeReferenceElt = new ChangeReferenceElement(xrd);
							elements.addItem(new NamedElement2("change", changeReferenceElt));
						}
						break;
						case 34:
						{
							ChangeReferenceElement changeStart = new ChangeReferenceElement(xrd);
							elements.addItem(new NamedElement2("change-start", changeStart));
						}
						break;
						case 35:
						{
							ChangeReferenceElement changeEnd = new ChangeReferenceElement(xrd);
							elements.addItem(new NamedElement2("change-end", changeEnd));
						}
						break;
						default:
							// Children not in elementNames are skipped whole; skip() leaves the
							// reader on the next node, so read is set to avoid stepping past it.
							xrd.skip();
							read = true;
							break;
					}
				}
				continue;
				case 15:
					// Only node type 15 with the starting element's local name stops the loop;
					// every other node falls into default and is ignored.
					if (com.aspose.slides.ms.System.StringUtil.stringEquals(xrd.getLocalName(), baseName)) break;
					default: continue;
			}
			break;
		}
		while (true);
	}

	private void readAttributes(XmlReader xrd)
	{
		// element has no attributes
	}

	@Override protected void setDefaults()
	{
		// elements is assigned only here, so readContent and createElement depend on setDefaults
		// having run.
		this.elements = new com.aspose.slides.Collections.Generic.List<NamedElement2>();
	}

	@Override protected void initDelegates()
	{
		// Exposes createElement through an anonymous ElementFactory; create(name) adds a new empty
		// entry to this object's list and returns it.
		this.contentDelegate = new NamedElement2.ElementFactory() 
		{
			@Override public java.lang.String getDelegateId() { return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.odftext_CT_DeletionElementData.AddContentElementsInternal(System.String)"; }

			@Override public NamedElement2 create(java.lang.String name) { return TrackedChanges2.this.createElement(name); }
		};
	}

	@Override protected void createChildren()
	{
		// Once this has run, writeXml has a change-info record to write even if no change-info
		// child was read.
		this.changeInfo = new ChangeInfo();
	}

	public TrackedChanges2(XmlReader xrd) 
	{
		super();
		readFrom(xrd);
	}

	public TrackedChanges2()
	{
		super();
		initialize();
	}

	@Override public void writeXml(java.lang.String prefix, RelationshipUriResolver relations, java.lang.String objName)
	{
		relations.addRelationship(prefix, objName, null);
		// changeInfo is always written first with the office prefix, before every list entry,
		// whatever position the change-info child had in the source.
		this.changeInfo.writeXml("office", relations, "change-info");
		Iterator iterator = elements.iterator();
		try
		{
			while (iterator.hasNext())
			{
				NamedElement2 el = (NamedElement2)iterator.next();
				// The stored name picks the case and is also the element name written; each cast
				// throws ClassCastException if the entry's object is not the matching type. Names
				// with no case here, including change-info and names outside the table, are
				// silently left out.
				switch (elementNames.indexOf(el.getName()))
				{
					case 1:
					{
						OdfTextParser data = (OdfTextParser)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 2:
					{
						TextElementContent data = (TextElementContent)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 3:
					{
						ListElement data = (ListElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 4:
					{
						NumberedParagraphElement data = (NumberedParagraphElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 5:
					{
						TableElement data = (TableElement)el.getElement();
						// table is the only entry written with the table prefix.
						data.writeXml("table", relations, el.getName());
					}
					break;
					case 6:
					{
						FrameElement data = (FrameElement)el.getElement();
						// Entries 6, 16 to 30 and 32 use the draw prefix.
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 7:
					{
						SectionElement data = (SectionElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 8:
					{
						ContentContainer2 data = (ContentContainer2)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 9:
					{
						TableOfContentElement data = (TableOfContentElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 10:
					{
						IllustrationIndexElement data = (IllustrationIndexElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 11:
					{
						TableIndexElement data = (TableIndexElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 12:
					{
						ObjectIndexElement data = (ObjectIndexElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 13:
					{
						UserIndex data = (UserIndex)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 14:
					{
						AlphabeticalIndexElement data = (AlphabeticalIndexElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 15:
					{
						BibliographySource data = (BibliographySource)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 16:
					{
						RectElement data = (RectElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 17:
					{
						LineElement2 data = (LineElement2)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 18:
					{
						PolylineElement data = (PolylineElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 19:
					{
						PolygonElement2 data = (PolygonElement2)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 20:
					{
						PolygonElement data = (PolygonElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 21:
					{
						PathElement data = (PathElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 22:
					{
						OdfCircleElement data = (OdfCircleElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 23:
					{
						EllipseData data = (EllipseData)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 24:
					{
						GroupElement data = (GroupElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 25:
					{
						DrawShapeElement data = (DrawShapeElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 26:
					{
						FrameElement2 data = (FrameElement2)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 27:
					{
						MeasureElement data = (MeasureElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 28:
					{
						DrawCaptionElement data = (DrawCaptionElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 29:
					{
						ConnectorElementData data = (ConnectorElementData)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 30:
					{
						ControlElement3 data = (ControlElement3)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 31:
					{
						SceneElement data = (SceneElement)el.getElement();
						// scene alone uses the dr3d prefix.
						data.writeXml("dr3d", relations, el.getName());
					}
					break;
					case 32:
					{
						CustomShapeElement data = (CustomShapeElement)el.getElement();
						data.writeXml("draw", relations, el.getName());
					}
					break;
					case 33:
					{
						ChangeReferenceElement data = (ChangeReferenceElement)el.getElement();
						// The change markers, like the paragraph, list, section and index entries,
						// use the text prefix.
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 34:
					{
						ChangeReferenceElement data = (ChangeReferenceElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
					case 35:
					{
						ChangeReferenceElement data = (ChangeReferenceElement)el.getElement();
						data.writeXml("text", relations, el.getName());
					}
					break;
				}
			}
		}
		finally
		{
			// The finally block releases a disposable iterator even if an entry's writeXml throws;
			// in that case writeEndElement is not reached.
			if (TypeCheck.isInstanceOf(iterator, IDisposable.class))
			{
				((IDisposable)iterator).dispose();
			}
		}
		relations.writeEndElement();
	}

	/**
	 * Builds an empty element for a table name with its no-argument constructor, appends it to the
	 * end of elements and returns it, so the caller fills an object the list already holds. For
	 * example createElement("ellipse") finds index 23, wraps a new EllipseData under the name
	 * ellipse and adds it after existing entries.
	 */
	private NamedElement2 createElement(java.lang.String name)
	{
		NamedElement2 elt;
		switch (elementNames.indexOf(name))
		{
			case 1:
				elt = new NamedElement2("h", new OdfTextParser());
				break;
			case 2:
				elt = new NamedElement2("p", new TextElementContent());
				break;
			case 3:
				elt = new NamedElement2("list", new ListElement());
				break;
			case 4:
				elt = new NamedElement2("numbered-paragraph", new NumberedParagraphElement());
				break;
			case 5:
				elt = new NamedElement2("table", new TableElement());
				break;
			case 6:
				elt = new NamedElement2("a", new FrameElement());
				break;
			case 7:
				elt = new NamedElement2("section", new SectionElement());
				break;
			case 8:
				elt = new NamedElement2("soft-page-break", new ContentContainer2());
				break;
			case 9:
				elt = new NamedElement2("table-of-content", new TableOfContentElement());
				break;
			case 10:
				elt = new NamedElement2("illustration-index", new IllustrationIndexElement());
				break;
			case 11:
				elt = new NamedElement2("table-index", new TableIndexElement());
				break;
			case 12:
				elt = new NamedElement2("object-index", new ObjectIndexElement());
				break;
			case 13:
				elt = new NamedElement2("user-index", new UserIndex());
				break;
			case 14:
				elt = new NamedElement2("alphabetical-index", new AlphabeticalIndexElement());
				break;
			case 15:
				elt = new NamedElement2("bibliography", new BibliographySource());
				break;
			case 16:
				elt = new NamedElement2("rect", new RectElement());
				break;
			case 17:
				elt = new NamedElement2("line", new LineElement2());
				break;
			case 18:
				elt = new NamedElement2("polyline", new PolylineElement());
				break;
			case 19:
				elt = new NamedElement2("polygon", new PolygonElement2());
				break;
			case 20:
				elt = new NamedElement2("regular-polygon", new PolygonElement());
				break;
			case 21:
				elt = new NamedElement2("path", new PathElement());
				break;
			case 22:
				elt = new NamedElement2("circle", new OdfCircleElement());
				break;
			case 23:
				elt = new NamedElement2("ellipse", new EllipseData());
				break;
			case 24:
				elt = new NamedElement2("g", new GroupElement());
				break;
			case 25:
				elt = new NamedElement2("page-thumbnail", new DrawShapeElement());
				break;
			case 26:
				elt = new NamedElement2("frame", new FrameElement2());
				break;
			case 27:
				elt = new NamedElement2("measure", new MeasureElement());
				break;
			case 28:
				elt = new NamedElement2("caption", new DrawCaptionElement());
				break;
			case 29:
				elt = new NamedElement2("connector", new ConnectorElementData());
				break;
			case 30:
				elt = new NamedElement2("control", new ControlElement3());
				break;
			case 31:
				elt = new NamedElement2("scene", new SceneElement());
				break;
			case 32:
				elt = new NamedElement2("custom-shape", new CustomShapeElement());
				break;
			case 33:
				elt = new NamedElement2("change", new ChangeReferenceElement());
				break;
			case 34:
				elt = new NamedElement2("change-start", new ChangeReferenceElement());
				break;
			case 35:
				elt = new NamedElement2("change-end", new ChangeReferenceElement());
				break;
			default:
				// change-info and any name whose index has no case here end in an Exception whose
				// message is Wrong element followed by the name; nothing is added to the list.
				throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.StringUtil.concat("Wrong element: ", name));
		}

		// Adding happens inside createElement, so a caller that added the returned entry again
		// would have it listed, and written, twice.
		elements.addItem(elt);
		return elt;
	}
}
