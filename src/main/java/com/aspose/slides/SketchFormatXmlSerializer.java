/*
 * Converts a line's sketch settings to and from the lineSketchStyleProps element held in an Office
 * Art extension with a fixed GUID. readSketch finds that element through getStylePropsElement,
 * rebuilds the style geometry from a custom or preset geometry child, and then sets flags and
 * sketch type. writeSketch does the reverse only when the sketch type is not -1: it serialises the
 * element to a UTF-8 string and sets it as a new extension list on the line properties. Both
 * methods cast the ISketchFormat to SketchFormat.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.odf.CustomGeometry2D;
import com.aspose.slides.internal.odf.ExtensionListBase;
import com.aspose.slides.internal.ooxml.ExtensionPartReader;
import com.aspose.slides.internal.odf.LineProperties;
import com.aspose.slides.internal.odf.LineSketchStylePropsElementData;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.ooxml.OfficeArtExtension;
import com.aspose.slides.internal.odf.OfficeArtExtensionList;
import com.aspose.slides.internal.odf.Path2D2;
import com.aspose.slides.internal.odf.PathList;
import com.aspose.slides.internal.ooxml.PresetGeometry;
import com.aspose.slides.internal.odf.RectBounds;
import com.aspose.slides.internal.text3.Encoding;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Xml.XmlElement;
import com.aspose.slides.ms.System.Xml.XmlElementReader;
import com.aspose.slides.ms.System.Xml.XmlReader;

class SketchFormatXmlSerializer
{
	/**
	 * Positions matter: 0 and 1 name geometry kinds and 2 to 5 name sketch types, and the indexOf
	 * results below are matched against these numbers.
	 */
	private static final NameIndex SKETCH_TYPE_NAMES = new NameIndex(
		"custGeom",
		"prstGeom",
		//lineSketchTypes
		"lineSketchNone",
		"lineSketchCurved",
		"lineSketchFreehand",
		"lineSketchScribble");

	public static void readSketch(ISketchFormat sketchFormat, ExtensionListBase extensionList)
	{
		XmlElement extension = getStylePropsElement(extensionList);
		// When there is no extension or no matching element, the format is left unchanged.
		if (extension != null)
		{
			XmlReader reader = new XmlElementReader(extension);
			reader.moveToContent();

			LineSketchStylePropsElementData styleProps = new LineSketchStylePropsElementData(reader);
			SketchFormat sketchFormat2 = (SketchFormat)sketchFormat;
			Dictionary guides = null;
			// A geometry child replaces the style data with a fresh GeometryRenderer before it is
			// filled; without one, the existing style data is kept.
			if (styleProps.getGeometry() != null)
			{
				sketchFormat2.setStyleData(new GeometryRenderer());
				switch (SKETCH_TYPE_NAMES.indexOf(styleProps.getGeometry().getName()))
				{
					case 0: //custGeom
						// The one-element array lets convertGuideList hand back the guide
						// dictionary, which is then passed to each later converter.
						Dictionary[] tmp = new Dictionary[] { guides };
						CustomGeometry2D geometry = (CustomGeometry2D)styleProps.getGeometry().getElement();

						sketchFormat2.getStyleData().setGuides(GeometryWriter.convertGuideList(
							geometry.getAvList(),
							null,
							tmp));
						guides = tmp[0];
						// Geometry type 0 marks custom geometry, the value writeSketch tests for.
						sketchFormat2.getStyleData().setGeometryType(0);
						List<FormulaExpression> formulas = GeometryWriter.getFormulas(geometry.getGdList(), guides);
						sketchFormat2.getStyleData().setConnections(GeometryWriter.convertConnections(geometry.getAhList(), guides, formulas));
						sketchFormat2.getStyleData().setConnectionSites(GeometryWriter.convertPathList(geometry.getCxnList(), guides, formulas));
						// The rectangle is stored as one start point (left, top) and one end point
						// (right, bottom), which writeSketch reads back in that order.
						RectBounds rect = geometry.getRect();
						if (rect != null)
						{
							sketchFormat2.getStyleData().setStartPoints(new PresetPoint[1]);
							sketchFormat2.getStyleData().getStartPoints()[0] = new PresetPoint(rect.getLeft(), rect.getTop(), guides, formulas);
							sketchFormat2.getStyleData().setEndPoints(new PresetPoint[1]);
							sketchFormat2.getStyleData().getEndPoints()[0] = new PresetPoint(rect.getRight(), rect.getBottom(), guides, formulas);
						}
						PathList pathList = geometry.getPathList();
						if (pathList != null)
						{
							List<GeometryPath2> paths = new List<>();
							for (Path2D2 path2D : pathList.getPaths())
							{
								paths.addItem(new GeometryPath2(path2D, guides, formulas));
							}
							sketchFormat2.getStyleData().setPaths(paths.toArray(new GeometryPath2[0]));
						}
						sketchFormat2.getStyleData().setFormulas(formulas.toArray(new FormulaExpression[0]));
						break;

					case 1: //prstGeom
						PresetGeometry geometry2 = (PresetGeometry)styleProps.getGeometry().getElement();
						sketchFormat2.getStyleData().setGeometryType(geometry2.getGeometryType());
						// If no preset matches the geometry type, the method returns here and the
						// flags and sketch type below are not updated.
						sketchFormat2.getStyleData().setPresetGeometry(PresetGeometryLookup.getPreset(geometry2.getGeometryType()));
						if (sketchFormat2.getStyleData().getPresetGeometry() == null) { return; }
						Dictionary[] tmp2 = new Dictionary[] { guides };
						sketchFormat2.getStyleData().setGuides(GeometryWriter.convertGuideList(
							geometry2.getGuideList(),
								sketchFormat2.getStyleData().getPresetGeometry().getAdjustValues(),
							tmp2));
						guides = tmp2[0];
						break;

					default:
						throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"", styleProps.getGeometry().getName(), "\""));
				}
			}

			sketchFormat2.setFlags(styleProps.getSdValue());
			NamedElement2 geometryType = styleProps.getType().getNamedElement();
			// The type is cleared first, so an absent or unrecognised name leaves -1 rather than
			// the old value.
			sketchFormat2.setSketchType(-1);
			if (geometryType != null)
			{
				// The sketch number is the index minus 2, so lineSketchFreehand at index 4 becomes
				// type 2; custGeom or prstGeom here stay -1.
				switch (SKETCH_TYPE_NAMES.indexOf(geometryType.getName()))
				{
					case 2:
						sketchFormat2.setSketchType(0);
						break;

					case 3:
						sketchFormat2.setSketchType(1);
						break;

					case 4:
						sketchFormat2.setSketchType(2);
						break;

					case 5:
						sketchFormat2.setSketchType(3);
						break;
				}
			}
		}
	}

	public static void writeSketch(ISketchFormat sketchFormat, LineProperties lineProperties)
	{
		SketchFormat sketchFormat2 = (SketchFormat)sketchFormat;
		// A sketch type of -1 writes nothing and leaves the line's extension list as it was.
		if (sketchFormat2.getSketchType() != -1)
		{
			MemoryStream2 stream = new MemoryStream2();

			RelationshipUriResolver resolver = new RelationshipUriResolver(stream, Encoding.getUtf8(), 0);
			resolver.addRelationship("a", "ext", "http://schemas.openxmlformats.org/drawingml/2006/main");

			// The uri attribute carries the same GUID that getStylePropsElement looks for on read.
			resolver.setAttributeValue("uri", "{C807C97D-BFC1-408E-A445-0C87EB9F89A2}");

			LineSketchStylePropsElementData styleData = new LineSketchStylePropsElementData();
			styleData.setSdValue(sketchFormat2.getFlags());

			// Types 1 to 3 mirror the read mapping; 0 and any other number are written as
			// lineSketchNone.
			String name = "lineSketchNone";
			switch (sketchFormat2.getSketchType())
			{
				case 1:
					name = "lineSketchCurved";
					break;

				case 2:
					name = "lineSketchFreehand";
					break;

				case 3:
					name = "lineSketchScribble";
					break;
			}

			styleData.getTypeFactory().create().getNameElement().setName(name);
			// Geometry type -1 writes no geometry child, 0 writes custGeom, and any other value
			// writes prstGeom.
			if (sketchFormat2.getStyleData().getGeometryType() != -1)
			{
				FormulaExpression[] formulas = sketchFormat2.getStyleData().getFormulas();
				AdjustmentValue[] adjustValues = sketchFormat2.getStyleData().getAdjustValues();
				GeometryPath3[] connectionPaths = sketchFormat2.getStyleData().getConnections();
				ConnectionSite[] connectionSites = sketchFormat2.getStyleData().getConnectionSites();
				if (sketchFormat2.getStyleData().getGeometryType() == 0) // custGeom
				{
					CustomGeometry2D geometry2D = (CustomGeometry2D)styleData.getGeometryFactory().createGeometry("custGeom").getElement();
					GeometryWriter.writeGuideListHolder(adjustValues, geometry2D.getAddAvLstDelegate());
					GeometryWriter.writeFormulas(formulas, adjustValues, geometry2D.getAddGdLstDelegate());
					GeometryWriter.writeConnections(connectionPaths, formulas, adjustValues, geometry2D.getAddAhLstDelegate());
					GeometryWriter.writePaths(connectionSites, formulas, adjustValues, geometry2D.getAddCxnLstDelegate());
					PresetPoint[] startPoints = sketchFormat2.getStyleData().getStartPoints();
					if (startPoints != null)
					{
						// The rectangle is rebuilt from the first start and end points, so
						// getEndPoints must then hold at least one entry.
						RectBounds rect = geometry2D.getAddRectDelegate().getRect();
						rect.setLeft(GeometryWriter.resolveValue(startPoints[0].getFrom(), formulas, adjustValues));
						rect.setTop(GeometryWriter.resolveValue(startPoints[0].getTo(), formulas, adjustValues));
						rect.setRight(GeometryWriter.resolveValue(sketchFormat2.getStyleData().getEndPoints()[0].getFrom(), formulas, adjustValues));
						rect.setBottom(GeometryWriter.resolveValue(sketchFormat2.getStyleData().getEndPoints()[0].getTo(), formulas, adjustValues));
					}

					if (sketchFormat2.getStyleData().getPaths() != null)
					{
						GeometryPath2[] paths = sketchFormat2.getStyleData().getPaths();
						for (GeometryPath2 path : paths)
						{
							PathApplier.applyPath(path, geometry2D.getPathList(), formulas, adjustValues);
						}
					}
				}
				else // prstGeom
				{
					PresetGeometry geometry2D2 = (PresetGeometry)styleData.getGeometryFactory().createGeometry("prstGeom").getElement();
					GeometryWriter.writeGuideList(
						adjustValues,
						geometry2D2.getGuideListHolder().getGuideList());
					geometry2D2.setPresetName(sketchFormat2.getStyleData().getPresetName());
				}
			}

			styleData.writeXml("", resolver, "lineSketchStyleProps");
			// The resolver is ended, flushed and closed before toArray, so the buffer holds the
			// whole XML.
			resolver.endElement();
			resolver.flush();
			resolver.close();

			byte[] buffer = stream.toArray();
			String data = Encoding.getUtf8().getString(buffer);

			OfficeArtExtensionList extensionList = new OfficeArtExtensionList();
			((OfficeArtExtension)extensionList.getOrCreateExtension().getExtension()).setContent(data);
			lineProperties.getExtLstSetter().setExtList(extensionList);
		}
	}

	static XmlElement getStylePropsElement(ExtensionListBase extensionList)
	{
		// A null list, or one with no extensions, yields null without reading anything.
		if (extensionList == null || extensionList.getExtensions().length == 0)
		{
			return null;
		}

		// Reads the extension with the sketch GUID and selects its lineSketchStyleProps child in
		// the namespace given here, or returns null when there is no document element.
		XmlElement element = ExtensionPartReader.read(extensionList, "{C807C97D-BFC1-408E-A445-0C87EB9F89A2}").getDocumentElement();
		return element != null
			? (XmlElement)SmartArtXmlHelper.selectElement(element, "lineSketchStyleProps", "http://schemas.microsoft.com/office/drawing/2018/sketchyshapes")
			: null;                 
	}
}
