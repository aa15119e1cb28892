/*
 * Turns a parsed custom shape element into an AutoShape added to the given collection. Text boxes
 * become a type-5 shape whose text frame is reset, styled, set to autofit mode 1 and filled with
 * paragraphs. Other shapes take a type from the geometry type or preset name, falling back to a
 * type-0 shape built from the enhanced geometry. They then get flips, adjust values, name, text,
 * styles and layer visibility. Preset lookup walks a parallel name/id table, and adjust values
 * come from a space-separated string.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.SingleHelper;
import com.aspose.slides.ms.System.StringUtil;

class ShapeFactory2
{
	public static Shape createShapeFromCustomData(ShapeCollection shapes, com.aspose.slides.internal.odf.CustomShapeElement customShapeElementData, StyleCache styleCacheData)
	{
		if (shapes == null)
		{
			throw new ArgumentNullException("shapes");
		}
		if (customShapeElementData == null)
		{
			throw new ArgumentNullException("customShapeElementData");
		}

		// Without enhanced geometry nothing is added and the caller gets null.
		if (customShapeElementData.getEnhancedGeometry() == null)
		{
			return null;
		}

		SourceAdapter sourceAdapter = new SourceAdapter(customShapeElementData);

		FloatRectangle shapeBounds = ColorConverter.getSvgRectangle(customShapeElementData.getSvgX(), customShapeElementData.getSvgY(),
				customShapeElementData.getSvgWidth(), customShapeElementData.getSvgHeight()).copy();

		AutoShape shape = null;

		if (customShapeElementData.getEnhancedGeometry().isTextBox())
		{
			shape = (AutoShape)shapes.addAutoShape(5, shapeBounds.getX(), shapeBounds.getY(),
				shapeBounds.getWidth(), shapeBounds.getHeight(), false);

			// The frame is created with empty text and reset before styles and paragraphs are
			// applied, the same order the other branch follows.
			TextFrame frame = (TextFrame)shape.addTextFrame("");
			TextStyleApplier.resetTextFrame(frame, styleCacheData);
			TextStyleApplier.applyTextStyles((TextFrame)shape.getTextFrame(), sourceAdapter, styleCacheData);
			((TextFrameFormat)shape.getTextFrame().getTextFrameFormat()).getBodyProperties().setAutoFitMode((byte)1);
			TextPortionWriter.loadTextParagraphs((TextFrame)shape.getTextFrame(), sourceAdapter, customShapeElementData.getElements(), styleCacheData, TextScope.getDefault());

			// In this branch the draw style goes only to the paragraphs; the naming, shape styles
			// and visibility further down are not applied to text boxes.
			if (ColorConverter.hasValue(customShapeElementData.getDrawStyleName()))
			{
				StyleApplicator.applyCollectionStyle(shape.getTextFrame().getParagraphs(), customShapeElementData.getDrawStyleName(), styleCacheData);
			}
		}
		else
		{
			if ("ellipse".equals(customShapeElementData.getEnhancedGeometry().getGeometryType()))
			{
				shape = (AutoShape)shapes.addAutoShape(35, shapeBounds.getX(), shapeBounds.getY(),
					shapeBounds.getWidth(), shapeBounds.getHeight(), true);
			}
			else if ("ooxml-rect".equals(customShapeElementData.getEnhancedGeometry().getGeometryType()))
			{
				shape = (AutoShape)shapes.addAutoShape(5, shapeBounds.getX(), shapeBounds.getY(),
					shapeBounds.getWidth(), shapeBounds.getHeight(), true);
			}
			else
			{
				// A trapezoid never goes through preset lookup, so it always gets the custom
				// geometry below. An unknown preset name reaches it too, because the lookup then
				// returns null.
				if (!StringUtil.sameOrEqual("trapezoid", customShapeElementData.getEnhancedGeometry().getGeometryType()))
				{
					shape = addShapeByPresetName(customShapeElementData.getEnhancedGeometry().getPresetName(),
						shapes, shapeBounds.copy());
				}

				// no matching preset: build a custom geometry from the enhanced geometry
				if (shape == null)
				{
					// The adjust count is cleared before the enhanced geometry's adjustments are
					// applied. If that throws, the shape is kept and a level-1 warning is
					// reported.
					shape = (AutoShape)shapes.addAutoShape(0, shapeBounds.getX(), shapeBounds.getY(),
						shapeBounds.getWidth(), shapeBounds.getHeight(), true);
					shape.getGeometry().setAdjustCount(0);

					try
					{
						GeometryAdjuster.applyAdjustments(shape.getGeometry(), shapeBounds.copy(), customShapeElementData.getEnhancedGeometry());
					}
					catch (RuntimeException x)
					{
						styleCacheData.getPresentationData().reportWarning("Geometry adjustments parse failed", 1);
					}
				}

				// Order matters here: the frame center is set from its bounds, then the shape
				// center from the frame, then the flip is applied with the current rotation kept.
				if ((customShapeElementData.getEnhancedGeometry().isFlipVertical() || customShapeElementData.getEnhancedGeometry().isFlipHorizontal()))
				{
					FrameTransform ft = shape.getFrameTransform();

					int flipHorizontal = (((customShapeElementData.getEnhancedGeometry().isFlipHorizontal())) ? 1 : 0);
					int flipVertical = (((customShapeElementData.getEnhancedGeometry().isFlipVertical())) ? 1 : 0);
					ft.setCenter(ft.getBounds().getCenter());
					shape.setCenter(shape.getFrameCenter().getCenter());
					ft.setFlip(ft.getRotation(), (byte)flipHorizontal, (byte)flipVertical);
				}

				if (ColorConverter.hasValue(customShapeElementData.getEnhancedGeometry().getAdjustValueString()))
				{
					// Only shapes with a type above 0 take adjust values, so a type-0 custom
					// geometry skips this step.
					if (shape.getShapeType() > 0)
					{
						// With scale 10000, an entry that is empty or cannot be parsed becomes
						// 10000. For example, "5400 x" yields the rounded 5400 followed by 10000.
						int[] adjustments = parseScaledValues(customShapeElementData.getEnhancedGeometry().getAdjustValueString(), 10000);

						ArcConverter.applyPathStyle(shape.getGeometry().getAdjustValues(), shape.getShapeType(), adjustments, shape.getRawFrame().getWidth(),
							shape.getRawFrame().getHeight());
					}
				}
			}

			if (ColorConverter.hasValue(customShapeElementData.getDrawName()))
			{
				shape.setName(customShapeElementData.getDrawName());
			}

			TextStyleApplier.resetTextFrame((TextFrame)shape.getTextFrame(), styleCacheData);

			TextScope textScope = TextScope.getDefault();

			// The text scope comes from the local name with 10, else from the namespace URI with
			// 9, else it stays at the default.
			if (ColorConverter.hasValue(sourceAdapter.getLocalName()))
			{
				textScope = TextScope.create(sourceAdapter.getLocalName(), 10);
			}
			else if (ColorConverter.hasValue(sourceAdapter.getNamespaceUri()))
			{
				textScope = TextScope.create(sourceAdapter.getNamespaceUri(), 9);
			}
			TextPortionWriter.loadTextParagraphs((TextFrame)shape.getTextFrame(), sourceAdapter, customShapeElementData.getElements(), styleCacheData, textScope);

			// The draw style is applied first, then the presentation style.
			TextPortionWriter.applyShapeStyle(shape, customShapeElementData.getDrawStyleName(), styleCacheData);
			TextPortionWriter.applyShapeStyle(shape, customShapeElementData.getPresentationStyleName(), styleCacheData);

			TextPortionWriter.applyVisibility(shape, customShapeElementData.getDrawLayer(), styleCacheData);
		}

		return (shape);
	}

	/**
	 * Returns null for an unknown name so the caller falls back to custom geometry; a match gets a
	 * 0.5 line width and dash style 0.
	 */
	private static AutoShape addShapeByPresetName(String presetName, IShapeCollection shapes, FloatRectangle rect)
	{
		int presetShapeType = getPresetShapeType(presetName);
		if (presetShapeType == -1)
			return null;

		AutoShape shape = (AutoShape)shapes.addAutoShape(presetShapeType, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), true);
		shape.getLineFormat().setWidth(0.5d);
		shape.getLineFormat().setDashStyle((byte)0);
		return shape;
	}

	private static int getPresetShapeType(String name)
	{
		// Linear search over the parallel NAMES and IDS arrays; the first equal name wins, and -1
		// marks no match.
		for (int i = 0; i < PresetShapeTable.NAMES.length; i++)
		{
			if (StringUtil.sameOrEqual(PresetShapeTable.NAMES[i], name))
			{
				return PresetShapeTable.IDS[i];
			}
		}

		return -1;
	}

	private static int[] parseScaledValues(String list, int scale)
	{
		// Null or empty input yields an empty array rather than null.
		if (!StringUtil.isNullOrEmpty(list))
		{
			// The trimmed string is split on single spaces, giving one result entry per segment.
			String[] segments = StringUtil.splitChar(StringUtil.trim(list), ' ');
			int[] result = new int[segments.length];
			for (int i = 0; i < result.length; i++)
			{
				// entries that cannot be parsed get the default value
				float[] tempOut_val = {0.0F};
				result[i] = (!StringUtil.isNullOrEmpty(segments[i]) && SingleHelper.tryParse(segments[i], tempOut_val)) ? TypeChecks.roundToPrecision(tempOut_val[0], 13) : scale;
			}

			return result;
		}

		return new int[0];
	}
}
