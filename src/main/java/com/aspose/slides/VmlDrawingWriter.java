/*
 * Reads and writes the legacy VML drawing part of a slide. On load, processLegacyShapes walks the
 * reader's elements and matches each shape or group to an existing slide component by name or
 * spid. It applies frame, fill and image data, and lays out legacy diagrams only once all their
 * style sets are known. On save, writeDocument emits one root xml element with the VML namespaces,
 * at most one shared picture shape type, and a shape or group per registered component, named as
 * _x0000_s followed by a padded number. Shape ids from the drawing part are read lazily into
 * shapeIdMap, which is reset at the start of each load.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.geometry.Rect;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.odf.FillElement;
import com.aspose.slides.internal.odf.ShapeTypeElement;
import com.aspose.slides.internal.odf.StrokeElement;
import com.aspose.slides.internal.odf.VmlChildEntry;
import com.aspose.slides.internal.odf.VmlContainer;
import com.aspose.slides.internal.odf.VmlFormulas;
import com.aspose.slides.internal.odf.VmlGroup;
import com.aspose.slides.internal.odf.VmlLock;
import com.aspose.slides.internal.odf.VmlRecolorEntry;
import com.aspose.slides.internal.odf.VmlRecolorInfo;
import com.aspose.slides.internal.odf.VmlShape3;
import com.aspose.slides.internal.odf.VmlShapeData;
import com.aspose.slides.internal.odf.VmlTextData;
import com.aspose.slides.internal.opc.BinaryPartType;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PartRelationship;
import com.aspose.slides.internal.opc.PresentationPackage;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.support.XmlOutputWriter;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.NumericHelper;
import com.aspose.slides.ms.System.StringHelper;
import com.aspose.slides.ms.System.Xml.XmlDocument;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlNode;

class VmlDrawingWriter extends OfficeElementBase {
	/**
	 * Set of spid values found in the drawing part, each keyed and valued by the same string; null
	 * until a shape first needs it during a load.
	 */
	private Dictionary<String, String> shapeIdMap;
	/**
	 * Positions in this list are the case numbers of the element switch in processLegacyShapes.
	 */
	private static final NameIndex elementNames = new NameIndex("shapelayout", "shapetype", "shape", "xml", "group");

	final void processLegacyShapes(IBaseSlide slide, AdjustmentEntry adjustmentEntry) {
		clearState();
		// Cleared so that ids read for a previous drawing are not reused for this one.
		shapeIdMap = null;

		List<LegacyDiagram> legacyDiagrams = new List<LegacyDiagram>();

		// After skip() the reader already rests on the next node, so this flag lets the following
		// pass examine that node without another advance, unless it is an end tag.
		boolean inRoot = false;

		while ((inRoot && !getReader().isEndElement()) || getReader().hasMoreNodes()) {
			inRoot = false;

			// only element nodes are handled
			if (getReader().getNodeType() != 1) {
				continue;
			}

			switch (elementNames.indexOf(getReader().getNameIndex())) {
			case 0: // shapelayout
				getReader().skip();
				inRoot = true;
				break;
			case 1: // shapetype
				getReader().skip();
				inRoot = true;
				break;
			case 2: // shape
				loadShape(slide, adjustmentEntry);
				break;
			// The xml root is not skipped, so later passes reach the shapes and groups inside it.
			case 3: // xml
				break;
			case 4: // group
				LegacyDiagram legacyDiagram = loadDiagram(adjustmentEntry);
				if (legacyDiagram != null) {
					legacyDiagrams.addItem(legacyDiagram);
				}
				break;
			default:
				getReader().skip();
				inRoot = true;
				break;
			}
		}

		// All style sets are gathered first because each diagram is built against the full list,
		// not just its own.
		List<VmlGroup> styleSets = new List<VmlGroup>();
		for (LegacyDiagram legacyDiagram : legacyDiagrams) {
			styleSets.addItem(legacyDiagram.getThemeContext().getStyleSet());
		}

		for (LegacyDiagram legacyDiagram : legacyDiagrams) {
			LegacyDiagramBuilder.build(legacyDiagram.getDiagramShape(), legacyDiagram.getThemeContext().getStyleSet(), styleSets,
					adjustmentEntry.getContext());

			// The bounds set on the point by building are copied onto the diagram shape's size and
			// position.
			Rect bounds = legacyDiagram.getDiagramShape().getPoint().getBounds();
			legacyDiagram.getDiagramShape().setSize(new DoubleSize(bounds.getWidth(), bounds.getHeight()));
			legacyDiagram.getDiagramShape().setPosition(new DoubleSize(bounds.getX(), bounds.getY()));
		}

		finishProcessing();
	}

	public VmlDrawingWriter(com.aspose.slides.internal.opc.PackagePart2 docxPart, ResourceRegistry registry) {
		super(docxPart, registry);
	}
	public VmlDrawingWriter(com.aspose.slides.internal.opc.PackagePart2 docxPart, ConnectorWriteArgs state)
	{
		super(docxPart, state);
	}

	/**
	 * Looks up the component for one VML shape in order: by name, then by spid, then by the tail
	 * of an id shaped like _x<digits>_s<tail>. For _x0000_s1025 the digit scan stops at index 6,
	 * where _s follows, so 1025 is tried. Any runtime failure is swallowed, so the rest of the
	 * drawing still loads.
	 */
	private void loadShape(IBaseSlide slide, AdjustmentEntry adjustmentEntry) {
		VmlShapeData vmlShapeData = new VmlShapeData(getReader());

		try {
			String name = vmlShapeData.getName();
			// A missing name or spid becomes an empty string, so the emptiness checks below cover
			// both null and blank.
			if (name == null) {
				name = "";
			}
			String fixedName = name;

			String spid = vmlShapeData.getSpid();
			if (spid == null) {
				spid = "";
			}
			String id = spid;

			String fixedIdFromName = null;
			ISlideComponent slideComponent = null;

			if (!"".equals(fixedName)) {
				ISlideComponent[] slideComponentRef = new ISlideComponent[] { slideComponent };
				adjustmentEntry.getNamedComponents().tryGetValue(fixedName, slideComponentRef);
				slideComponent = slideComponentRef[0];
			}

			if (slideComponent == null && !"".equals(id)) {
				ISlideComponent[] slideComponentRef = new ISlideComponent[] { slideComponent };
				adjustmentEntry.getNamedComponents().tryGetValue(id, slideComponentRef);
				slideComponent = slideComponentRef[0];

				if (slideComponent == null && id.startsWith("_x")) {
					int i = 2;
					for (; i < id.length(); ++i) {
						if (id.charAt(i) < '0' || id.charAt(i) > '9') {
							break;
						}
					}

					// The i + 2 bound demands at least one character after _s, so an id of just
					// _x12_s gets no tail lookup.
					if ((i + 2 < id.length()) && (id.charAt(i) == '_') && (id.charAt(i + 1) == 's')) {
						fixedIdFromName = StringHelper.substringFrom(id, i + 2);

						ISlideComponent[] slideComponentRef2 = new ISlideComponent[] { slideComponent };
						adjustmentEntry.getNamedComponents().tryGetValue(fixedIdFromName, slideComponentRef2);
						slideComponent = slideComponentRef2[0];
					}
				}
			}

			boolean containsShape = true;

			// Only reached when no component matched and at least one of name or spid is set; with
			// both empty the shape goes on to be applied as new.
			if (slideComponent == null && ("".equals(fixedName) == false || "".equals(id) == false)) {
				// The drawing part is parsed at most once per load, on the first shape that needs
				// it.
				if (null == shapeIdMap) {
					shapeIdMap = readShapeIds(adjustmentEntry.getDrawing());
				}

				containsShape = shapeIdMap.containsKey(fixedName) || shapeIdMap.containsKey(id);

				if (fixedIdFromName != null && !containsShape) {
					containsShape = shapeIdMap.containsKey(fixedIdFromName);
				}

				// After this inversion the shape is applied only when none of the tried keys is
				// among the drawing part's spid values.
				containsShape = !containsShape;
			}

			if (containsShape) {
				// A missing component or a shape goes to applyShape, which may create a new shape
				// when none matched; any other component is treated as a control.
				if (slideComponent == null || TypeChecks.is(slideComponent, IShape.class)) {
					applyShape(slide, (IShape) slideComponent, vmlShapeData, getShapeContext());
				} else {
					applyControl((IControl) slideComponent, vmlShapeData, getShapeContext());
				}
			}
		} catch (RuntimeException ex) {
			CommonUtils.ignoreException(ex);
		}
	}

	/**
	 * With no matching shape, builds a new one from the VML data: a picture frame when an image
	 * can be obtained, otherwise a blank auto shape with reset style indices. An existing OLE
	 * frame only receives frame, fill, substitute image and recolor data; other existing shape
	 * types are left unchanged.
	 */
	private static void applyShape(IBaseSlide slide, IShape ishape, VmlShapeData vmlShapeData, ResourceRegistry registry) {
		if (ishape == null) {
			VmlShapeData shapeData = vmlShapeData;
			VmlChildEntry[] children = shapeData.getChildElements();
			for (VmlChildEntry child : children) {
				// Shapes carrying a ClientData child are not turned into slide shapes.
				if ("ClientData".equals(child.getName())) {
					return;
				}
			}

			ShapeCollection shapes = (ShapeCollection) slide.getShapes();

			// The helper reports through this one-element array whether the image is a
			// placeholder.
			boolean[] isPlaceholderRef = new boolean[] { false };
			IPPImage image = VmlImageHelper.getOrRenderImage(slide, shapeData, registry, isPlaceholderRef);
			boolean isPlaceholder = isPlaceholderRef[0];


			if (image != null) {
				PictureFrame picture = shapes.appendPictureFrame();
				picture.getPictureFormat().getPicture().setImage(image);
				picture.getPictureFormat().setPictureFillMode(1);
				picture.setShapeType(5);

				// A placeholder picture is moved to position 0 of the shape collection.
				if (isPlaceholder) {
					slide.getShapes().reorder(0, picture);
				}
				VmlFrameHelper.applyRawFrame(picture, shapeData.getStyle());

				VmlImageHelper.loadImageFill((PictureFillFormat) picture.getPictureFormat(), shapeData);
			} else {
				GeometryShape geometryShape = shapes.createBlankAutoShape();
				geometryShape.setShapeType(5);
				IShapeStyle style = geometryShape.getShapeStyle();
				if (style != null) {
					style.setLineStyleIndex(0);
					style.setFillStyleIndex((short) 0);
					style.setEffectStyleIndex(0L);
					style.setFontCollectionIndex((byte) 0);
				}

				VmlFrameHelper.applyRawFrame(geometryShape, shapeData.getStyle());

				// Drops the leading character of the type reference, so #_x0000_t75 becomes
				// _x0000_t75, the picture shape type this writer emits.
				String type = StringHelper.substringFrom(shapeData.getShapeType(), 1);

				// For that type both the shape fill and the line fill get fill type 0 instead of
				// values read from the VML.
				if ("_x0000_t75".equals(type)) {
					geometryShape.getFillFormat().setFillType((byte) 0);
					geometryShape.getLineFormat().getFillFormat().setFillType((byte) 0);
				} else {
					VmlFillHelper.readFillAndLine(geometryShape.getFillFormat(), geometryShape.getLineFormat(), shapeData, registry);
				}
			}
		} else if (TypeChecks.is(ishape, IOleObjectFrame.class)) {
			OleObjectFrame oleFrame = (OleObjectFrame) ishape;
			// The VML style supplies the frame only when the OLE frame has no X position yet,
			// marked by NaN.
			if (NumericHelper.isNaN(oleFrame.getRawFrame().getX())) {
				VmlFrameHelper.applyRawFrame(ishape, vmlShapeData.getStyle());
			}

			VmlFillHelper.readFillAndLineWithFlags(ishape.getFillFormat(), ishape.getLineFormat(), vmlShapeData, false, false, registry);

			VmlImageHelper.applyImageFill((PictureFillFormat) oleFrame.getSubstitutePictureFormat(), vmlShapeData, registry);

			VmlRecolorInfo recolorInfo = (VmlRecolorInfo) vmlShapeData.getElementByName("recolorinfo");
			oleFrame.getRecolorInfo().setRecolorState(recolorInfo);
		}
	}

	/**
	 * Controls take only their frame and substitute image from the VML; fill and line are not
	 * read.
	 */
	private static void applyControl(IControl control, VmlShapeData vmlShapeData, ResourceRegistry registry) {
		VmlFrameHelper.applyControlFrame(control, vmlShapeData.getStyle());

		VmlImageHelper.applyImageFill((PictureFillFormat) control.getSubstitutePictureFormat(), vmlShapeData, registry);
	}

	/**
	 * Parses the whole part into an XmlDocument; the stream is disposed in finally even if parsing
	 * fails.
	 */
	private static Dictionary<String, String> readShapeIds(com.aspose.slides.internal.opc.PackagePart2 part) {
		XmlDocument xDoc = new XmlDocument();

		MemoryStream2 stream = part.getStream();
		try {
			xDoc.load(stream);
		} finally {
			if (stream != null)
				stream.dispose();
		}

		Dictionary<String, String> result = new Dictionary<String, String>();
		collectShapeIds(result, xDoc.getDocumentElement());

		return result;
	}

	/**
	 * Depth-first search that records an element's non-empty spid and stops there, so spids nested
	 * under an element that has one are not collected. A repeated spid overwrites the same entry.
	 */
	private static void collectShapeIds(Dictionary<String, String> ids, XmlElement xElem) {
		String spid = xElem.getAttribute("spid", "");
		if (!StringHelper.isNullOrEmpty(spid)) {
			ids.set_Item(spid, spid);

			return;
		}
		for (Object childNode : xElem.getChildNodes()) {
			XmlNode xChild = (XmlNode) childNode;
			XmlElement xChildElem = TypeChecks.as(xChild, XmlElement.class);
			if (xChildElem != null)
				collectShapeIds(ids, xChildElem);
		}
	}

	/**
	 * Matches a VML group to a LegacyDiagram by name, then spid, and returns null when nothing
	 * matches or the match is another component type. A matching diagram keeps the group as its
	 * style set and receives each textdata element whose id names a relationship of the
	 * presentation part.
	 */
	private LegacyDiagram loadDiagram(AdjustmentEntry adjustmentEntry) {
		VmlGroup group = new VmlGroup(getReader());

		String name = group.getName();
		String spid = group.getSpid();

		ISlideComponent slideComponent = null;

		if (!StringHelper.isNullOrEmpty(name)) {
			ISlideComponent[] slideComponentRef = new ISlideComponent[] { slideComponent };
			adjustmentEntry.getNamedComponents().tryGetValue(name, slideComponentRef);
			slideComponent = slideComponentRef[0];
		}

		if (slideComponent == null && !StringHelper.isNullOrEmpty(spid)) {
			ISlideComponent[] slideComponentRef = new ISlideComponent[] { slideComponent };
			adjustmentEntry.getNamedComponents().tryGetValue(spid, slideComponentRef);
			slideComponent = slideComponentRef[0];
		}

		LegacyDiagram diagram = TypeChecks.as(slideComponent, LegacyDiagram.class);
		if (diagram != null) {
			ThemeContext themeContext = diagram.getThemeContext();
			themeContext.setStyleSet(group);

			List<VmlTextData> textDataElements = new List<VmlTextData>();
			collectTextData(group, textDataElements);

			// Relationships are fetched only when there is text data to match.
			if (textDataElements.size() > 0) {
				PartRelationship[] rels = adjustmentEntry.getContext().getPresentationPart()
						.getRelationshipsOf(BinaryPartType.DEFAULT);

				for (VmlTextData textData : textDataElements) {
					PartRelationship rel = null;

					// Linear search per text element; the first relationship with an equal id
					// wins, and text data with no match is ignored.
					for (PartRelationship r : rels) {
						if (StringHelper.sameOrEqual(textData.getElementId(), r.getId())) {
							rel = r;
							break;
						}
					}

					if (rel != null) {
						themeContext.getFontFaces().addItem(textData, rel.getPart().getContentType());
						// The matched part is flagged with setTarget(true) after its content type
						// has been recorded with the text data.
						rel.getPart().setTarget(true);
					}
				}
			}
		}

		return diagram;
	}

	/**
	 * Collects textdata children depth-first through nested containers, in document order; a
	 * textdata entry itself is not searched further.
	 */
	private static void collectTextData(VmlContainer group, List<VmlTextData> result) {
		for (VmlChildEntry childNode : group.getChildren()) {
			if ("textdata".equals(childNode.getName())) {
				result.addItem((VmlTextData) childNode.getElement());
			} else if (TypeChecks.is(childNode.getElement(), VmlContainer.class)) {
				collectTextData((VmlContainer) childNode.getElement(), result);
			}
		}
	}

	/**
	 * Iteration follows the order of getComponentIds, and only OLE frames, controls and legacy
	 * diagrams produce output; other components are passed over.
	 */
	final void writeDocument(ChartSerializationContext serializationContext) {
		beginWriting();
		serializationContext.setCurrentDrawing(createRoot());

		getWriter().writeStartElement(null, "xml", null);

		getWriter().writeAttribute("xmlns", "v", null, "urn:schemas-microsoft-com:vml");
		getWriter().writeAttribute("xmlns", "o", null, "urn:schemas-microsoft-com:office:office");
		getWriter().writeAttribute("xmlns", "xs", null, "http://www.w3.org/2001/XMLSchema");
		getWriter()
				.writeAttribute("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
		getWriter().writeAttribute("xmlns", "wvml", null, "urn:schemas-microsoft-com:office:word");
		getWriter().writeAttribute("xmlns", "x", null, "urn:schemas-microsoft-com:office:excel");
		getWriter().writeAttribute("xmlns", "ppt", null, "urn:schemas-microsoft-com:office:powerpoint");

		boolean typeWritten = false;
		// The picture shape type is written once, before the first OLE frame or control, since
		// those shapes refer to it as #_x0000_t75; diagrams do not need it.
		for (Object difff : serializationContext.getComponentIds()) {
			KeyValuePair<ISlideComponent, Integer> dl = (KeyValuePair<ISlideComponent, Integer>) difff;
			ISlideComponent component = (ISlideComponent) dl.getKey();
			int num = (Integer) dl.getValue();
			if (TypeChecks.is(component, OleObjectFrame.class)) {
				if (!typeWritten) {
					writeShapeType(getWriter());
					typeWritten = true;
				}
				writeOleObject((OleObjectFrame) component, num, getWriter(), serializationContext);
			} else if (TypeChecks.is(component, Control.class)) {
				if (!typeWritten) {
					writeShapeType(getWriter());
					typeWritten = true;
				}
				writeControl((Control) component, num, getWriter(), serializationContext);
			} else if (TypeChecks.is(component, LegacyDiagram.class)) {
				writeDiagram((LegacyDiagram) component, num, getWriter(), serializationContext);
			}
		}

		getWriter().close();
		endWriting();
	}

	/**
	 * Emits an OLE frame as a VML picture shape named with the padded shape id: 7 gives
	 * _x0000_s0007, while 12345 keeps all five digits as _x0000_s12345.
	 */
	private static void writeOleObject(OleObjectFrame oleObjectFrame, int shapeId, XmlOutputWriter writer,
			ChartSerializationContext serializationContext) {
		VmlShapeData vmlShapeData = new VmlShapeData();

		vmlShapeData.setName(StringHelper.format("_x0000_s{0:D4}", shapeId));
		vmlShapeData.setType(StringHelper.concatAll("#", "_x0000_t75"));
		VmlFrameHelper.writeFrameStyle(vmlShapeData, oleObjectFrame.getFrame());
		VmlFillHelper.writeFillAndLine(vmlShapeData, oleObjectFrame.getFillFormat(), oleObjectFrame.getLineFormat(),
				serializationContext);

		IPPImage image;
		// With no substitute image the presentation's default image is used; otherwise the icon
		// image when the object is shown as an icon, else the substitute image.
		if (oleObjectFrame.getSubstitutePictureFormat().getPicture().getImage() == null) {
			image = ((ImageCollection) serializationContext.getDrawing().getPresentation().getImages()).getDefaultImage();
		} else {
			if (oleObjectFrame.isObjectIcon()) {
				image = oleObjectFrame.getIcon().getPicture().getImage();
			} else {
				image = oleObjectFrame.getSubstitutePictureFormat().getPicture().getImage();
			}
		}

		VmlImageHelper.setImageData(vmlShapeData, image, serializationContext);

		VmlLockHelper.writeLock(vmlShapeData, oleObjectFrame.getGraphicalObjectLock());

		VmlRecolorInfo recolorInfoToCopy = oleObjectFrame.getRecolorInfo().getRecolorState();

		// Recolor data is copied only when the stored state has entries. States 1 and 3 both
		// become 1, and the color count is the entry count taken as an unsigned value.
		if (recolorInfoToCopy != null && recolorInfoToCopy.getEntries().length > 0) {
			VmlRecolorInfo recolorInfo = (VmlRecolorInfo) vmlShapeData.getChildAccessor().getChild("recolorinfo").getElement();

			if (recolorInfoToCopy.getRecolorState() == 1 || recolorInfoToCopy.getRecolorState() == 3) {
				recolorInfo.setRecolorState(1);
			}

			recolorInfo.setNumColors(recolorInfoToCopy.getEntries().length & 0xffffffffL);

			for (VmlRecolorEntry entry : recolorInfoToCopy.getEntries()) {
				VmlRecolorEntry newEntry = recolorInfo.getEntryFactory().createEntry();
				newEntry.setToColor(entry.getElementId());
				newEntry.setFromColor(entry.getFromColor());
			}
		}

		vmlShapeData.writeXml("v", writer, "shape");
	}

	/**
	 * Unlike an OLE frame, a control keeps its own name, and the padded shape id goes into the id
	 * attribute instead.
	 */
	private static void writeControl(Control control, int shapeId, XmlOutputWriter writer, ChartSerializationContext serializationContext) {
		VmlShapeData vmlShapeData = new VmlShapeData();

		vmlShapeData.setName(control.getName());
		vmlShapeData.setId(StringHelper.format("_x0000_s{0:D4}", shapeId));
		vmlShapeData.setType(StringHelper.concatAll("#", "_x0000_t75"));
		VmlFrameHelper.writeFrameStyle(vmlShapeData, control.getFrame());

		VmlImageHelper.setImageData(vmlShapeData, control.getSubstitutePictureFormat().getPicture().getImage(),
				serializationContext);

		vmlShapeData.writeXml("v", writer, "shape");
	}

	/**
	 * Stores each font face's bytes in a new binary part under /ppt/drawings, related from the
	 * slide part, and writes the new relationship id back into its textdata element. Color table
	 * fills only get a new relationship to their existing part. Both loops must run before the
	 * style set is written, since these ids end up in its XML.
	 */
	private static void writeDiagram(LegacyDiagram diagram, int shapeId, XmlOutputWriter writer,
			ChartSerializationContext serializationContext) {
		PackagePart2 slidePackagePart = serializationContext.getSlideOwner();

		ThemeContext themeContext = diagram.getThemeContext();

		PresentationPackage package_ = serializationContext.getDrawing().getPackage();

		for (Object temp0 : themeContext.getFontFaces()) {
			KeyValuePair<VmlTextData, byte[]> pair = (KeyValuePair<VmlTextData, byte[]>) temp0;
			PackagePart2 matrixDiagramPart = package_.addPart(
					StringHelper.format("/ppt/drawings/legacyDiagramText{0}.bin", serializationContext.getDrawing().getNextId()),
					null, new BinaryPartType(), pair.getValue());

			PartRelationship rel = (slidePackagePart.getTarget()).addRelationship(matrixDiagramPart);

			pair.getKey().setElementId(rel.getId());
		}

		for (Object temp1 : themeContext.getColorTable()) {
			KeyValuePair<FillElement, PackagePart2> pair = (KeyValuePair<FillElement, PackagePart2>) temp1;
			PartRelationship rel = (slidePackagePart.getTarget()).addRelationship(pair.getValue());

			pair.getKey().setRelationId(rel.getId());
		}

		// The group is renamed with the padded shape id, following the same pattern as OLE shapes.
		themeContext.getStyleSet().setName(StringHelper.format("_x0000_s{0:D4}", shapeId));
		themeContext.getStyleSet().writeXml("v", writer, "group");
	}

	/**
	 * Defines the _x0000_t75 shape type that written OLE and control shapes reference, in a 21600
	 * by 21600 coordinate space.
	 */
	private static void writeShapeType(XmlOutputWriter writer) {
		ShapeTypeElement shapeType = new ShapeTypeElement();
		shapeType.setCoordSize("21600,21600");
		shapeType.setName("_x0000_t75");
		shapeType.setRatio(75.0f);
		shapeType.setEnd(1);
		shapeType.setNote("m@4@5l@4@11@9@11@9@5xe");
		shapeType.setCount(2);
		shapeType.setMode(2);

		StrokeElement stroke = (StrokeElement) shapeType.getChildAccessor().getChild("stroke").getElement();
		stroke.setJoinStyle((byte) 2);

		VmlFormulas formulas = (VmlFormulas) shapeType.getChildAccessor().getChild("formulas").getElement();
		// VML numbers formulas by insertion order and @n refers to the result of formula n, so
		// these lines must stay in this order.
		formulas.getFormulas().addFormula().setExpression("if lineDrawn pixelLineWidth 0");
		formulas.getFormulas().addFormula().setExpression("sum @0 1 0");
		formulas.getFormulas().addFormula().setExpression("sum 0 0 @1");
		formulas.getFormulas().addFormula().setExpression("prod @2 1 2");
		formulas.getFormulas().addFormula().setExpression("prod @3 21600 pixelWidth");
		formulas.getFormulas().addFormula().setExpression("prod @3 21600 pixelHeight");
		formulas.getFormulas().addFormula().setExpression("sum @0 0 1");
		formulas.getFormulas().addFormula().setExpression("prod @6 1 2");
		formulas.getFormulas().addFormula().setExpression("prod @7 21600 pixelWidth");
		formulas.getFormulas().addFormula().setExpression("sum @8 21600 0");
		formulas.getFormulas().addFormula().setExpression("prod @7 21600 pixelHeight");
		formulas.getFormulas().addFormula().setExpression("sum @10 21600 0");

		VmlShape3 vmlPath = (VmlShape3) shapeType.getChildAccessor().getChild("path").getElement();
		vmlPath.setExtrusionOk(2);
		vmlPath.setGradientShapeOk(1);
		vmlPath.setConnectType(2);

		VmlLock lock = (VmlLock) shapeType.getChildAccessor().getChild("lock").getElement();
		lock.setExtension(2);
		lock.setAspectRatio(1);

		shapeType.writeXml("v", writer, "shapetype");
	}
}
