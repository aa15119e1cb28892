package com.aspose.imaging.internal.svg;

import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.PathPoint;
import com.aspose.imaging.internal.graphics.Size2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.globalization.CultureInfo;
import com.aspose.imaging.internal.drawing4.Matrix2;
import com.aspose.imaging.internal.paths.CanvasElement;
import com.aspose.imaging.internal.paths.PathElement;
import com.aspose.imaging.internal.render4.PathDrawer;
import com.aspose.imaging.internal.serialization.contracts.ObjectWriter;
import com.aspose.imaging.internal.dom.SvgElement;
import com.aspose.imaging.internal.units.MarkerUnits;
import com.aspose.imaging.system.collections.Generic.List;

/** 
 The marker renderer.
 
*/
abstract class MarkerRenderer
{
	/** 
	 Renders the markers.
	 
	 @param element The SVG element.
	 @param path The path element.
	 @param canvas The canvas.
	 @param size The SVG size.
	 @param parent The element renderer.
	 @param lengthParser The length parser.
	 @param writer The SVG writer.
	*/
	void renderMarkers(SvgElement element, PathElement path, CanvasElement canvas, SizeF2 size, ElementRenderer parent, LengthParser lengthParser, ObjectWriter writer)
	{
		// The attribute name comes from the subclass. When the attribute is absent, nothing is
		// added.
		String markerName = (String)element.getAttributes().get(getMarkerName());
		if (markerName == null)
		{
			return;
		}

		// Only references are resolved. An id missing from the document is silently ignored.
		if (ElementRenderer.isReference(markerName))
		{
			String markerId = ElementRenderer.getReferenceId(markerName);
			if (parent.getDocument().getElementsById().containsKey(markerId))
			{
				SvgElement marker = (SvgElement)parent.getDocument().getElementsById().get_Item(markerId);
				// When the marker omits markerWidth or markerHeight, each defaults to 3.
				float markerWidth = 3F;
				int units;
				float markerHeight = 3F;
				float markerScale;
				float markerAngle;
				boolean isAutoOrientation;
				CultureInfo culture = CultureInfo.getInvariantCulture();
				if (marker.getAttributes().containsKey("markerWidth"))
				{
                    markerWidth = Base64Encoder.parseFloat((String)marker.getAttributes().get("markerWidth"), culture);
				}

				if (marker.getAttributes().containsKey("markerHeight"))
				{
                    markerHeight = Base64Encoder.parseFloat((String)marker.getAttributes().get("markerHeight"), culture);
				}

				float strokeWidth = 1F;
				if (element.getAttributes().containsKey("stroke-width"))
				{
					// The stroke width is parsed as "xy", so a percentage scales by the viewport
					// diagonal.
					strokeWidth = lengthParser.parseLength(StringUtils2.trim(element.getAttributes().get("stroke-width").toString()), "xy", element);
				}

				markerAngle = 0F;
				isAutoOrientation = false;
				if (marker.getAttributes().containsKey("orient"))
				{
					String angleStr =(String)marker.getAttributes().get("orient");
					float[] tempRef_markerAngle = new float[] {
						markerAngle
					};
					// When parsing fails, the angle is 0, and auto orientation turns on only for
					// the exact trimmed text "auto".
					if (!AngleParser.parseAngle(angleStr, tempRef_markerAngle))
					{
						markerAngle = tempRef_markerAngle[0];
                        isAutoOrientation = "auto".equals(StringUtils2.trim(angleStr));
					}
					else
					{
						markerAngle = tempRef_markerAngle[0];
					}
				}

				// When units is 0, markers are scaled by the stroke width (see markerScale below).
				units = 0;
				if (marker.getAttributes().containsKey("markerUnits"))
				{
					int[] tempRef_units = new int[] {
						units
					};
					MarkerUnits.tryParse((String)marker.getAttributes().get("markerUnits"), tempRef_units);
					units = tempRef_units[0];
				}

				List<CanvasElement> markers =new List<CanvasElement>();
				List<Matrix2> transformMatrices =new List<Matrix2>();
				// One marker element is always added to the canvas, even when the path has no
				// segments or points.
				CanvasElement marker0 =new CanvasElement();
				marker0.setTransform(new Matrix2());
				markers.addItem(marker0);
				transformMatrices.addItem(marker0.getTransform());
				canvas.addChild(marker0);
				if (path.getSegmentCount() > 0)
				{
					PathDrawer drawer =new PathDrawer();
					path.draw(drawer);

					// At least two points are needed. Subclasses may append further elements
					// through addMarkerElements.
					if (drawer.getPath().getPoints().length > 1)
					{
						PathPoint[] points = drawer.getPath().getPoints();
						// These one-element arrays let addMarkerElements replace or extend the
						// lists.
						List[] tempRef_markers = new List[] {
							markers
						};
						List[] tempRef_transformMatrices = new List[] {
							transformMatrices
						};
						addMarkerElements(canvas, points, tempRef_markers, tempRef_transformMatrices);
						transformMatrices = tempRef_transformMatrices[0];
						markers = tempRef_markers[0];

						float offsetX = 0f, offsetY = 0F;
						if (marker.getAttributes().containsKey("refX"))
						{
                            // Parsed with the parent's length parser against the marker element,
                            // so percentages use its viewport.
                            offsetX = parent.getLengthParser().parseLength(marker.getAttributes().get("refX").toString(), "x", marker);
						}

						if (marker.getAttributes().containsKey("refY"))
						{
                            offsetY = parent.getLengthParser().parseLength(marker.getAttributes().get("refY").toString(), "y", marker);
						}

						// The offsets are negated so that the reference point lands on the path
						// vertex.
						markerScale = units == 0 ? strokeWidth : 1f;
						applyMarker(points, -offsetX, -offsetY, transformMatrices, markerWidth, markerHeight, markerAngle, isAutoOrientation, markerScale);
					}
				}

				// With no writer, the elements stay empty on the canvas.
				if (writer != null)
				{
					final int count = markers.size();
					SizeF2[] tempRef_size = new SizeF2[] {
						size
					};
					// Every element is written from the same marker definition. The size written
					// back by one call is passed to the next.
					for (int i = 0; i != count; ++i)
					{
						writer.write(marker, markers.get_Item(i), Size2.EMPTY, tempRef_size);
						// Copy the size returned by the writer back into the given size
						tempRef_size[0].copyTo(size);
					}
				}
			}
		}
	}


	/** 
	 Applies the marker.
	 
	 @param points The points.
	 @param offsetX The offset on x-axis.
	 @param offsetY The offset on y-axis.
	 @param transformMatrices The transform matrices.
	 @param markerWidth Width of the marker.
	 @param markerHeight Height of the marker.
	 @param angle The angle.
	 @param autoOrientation Whether auto orientation is enabled.
	 @param strokeScaling The stroke scaling.
	*/
	protected abstract void applyMarker(PathPoint[] points, float offsetX, float offsetY, List<Matrix2> transformMatrices, float markerWidth, float markerHeight, float angle, boolean autoOrientation, float strokeScaling );

	/** 
	 Gets the name of the marker.
	 
	 @return The name of the marker.
	*/
	protected abstract String getMarkerName();

	/** 
	 Adds the marker elements for the path.
	 
	 @param canvas The canvas.
	 @param points The path points.
	 @param markers The markers.
	 @param transformMatrices The transform matrices.
	*/
	protected void addMarkerElements(CanvasElement canvas, PathPoint[] points, List<CanvasElement>[] markers, List<Matrix2>[] transformMatrices)
	{
	}
}
