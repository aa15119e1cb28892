/*
 * Converts a public Brush into the internal paint object used for drawing by testing its runtime
 * type in a fixed order: hatch, linear gradient, path gradient, texture, solid. Each branch copies
 * the brush's colors, geometry, blend, transform and wrap mode into the matching internal brush,
 * using the converter classes and the ColorExtensions, ColorBlendExtensions and
 * ImageAttributesExtensions helpers. PenExtensions relies on this method to build a pen's fill. A
 * brush of a type with no branch yields null.
 */
package com.aspose.imaging.extensions;

import com.aspose.imaging.Brush;
import com.aspose.imaging.brushes.HatchBrush;
import com.aspose.imaging.brushes.LinearGradientBrush;
import com.aspose.imaging.brushes.LinearGradientBrushBase;
import com.aspose.imaging.brushes.LinearMulticolorGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrush;
import com.aspose.imaging.brushes.PathGradientBrushBase;
import com.aspose.imaging.brushes.PathMulticolorGradientBrush;
import com.aspose.imaging.brushes.SolidBrush;
import com.aspose.imaging.brushes.TextureBrush;
import com.aspose.imaging.internal.convert.BlendConverter;
import com.aspose.imaging.internal.convert.ColorConverter;
import com.aspose.imaging.internal.convert.GraphicsPathConverter;
import com.aspose.imaging.internal.convert.ImageConverter;
import com.aspose.imaging.internal.convert.MatrixConverter;
import com.aspose.imaging.internal.convert.PointConverter;
import com.aspose.imaging.internal.convert.RectangleConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.graphics.ArgbColor;
import com.aspose.imaging.internal.graphics.RectangleD;
import com.aspose.imaging.internal.graphics.SolidBrush2;
import com.aspose.imaging.internal.graphics.TransformablePaint;
import com.aspose.imaging.internal.graphics.TextureBrush2;
import com.aspose.imaging.internal.graphics2.HatchGdiBrush;
import com.aspose.imaging.internal.graphics2.LinearGradientGdiBrush;
import com.aspose.imaging.internal.graphics2.PathGdiBrush;

/**
 * Contains extension methods for brush
 **/
public final class BrushExtensions
{
	private BrushExtensions()
	{
	}
	
	/**
	 * Returns the converted paint, or null when the brush matches no handled type; the caller must
	 * tolerate a null result.
	 */
	public static TransformablePaint toGdiBrush(Brush brush)
	{
		// Stays null unless a branch below assigns it, which is how unhandled brush types end up
		// returning null.
		TransformablePaint transformablePaint = null;
		if (ValueConverter.isInstance2(brush, HatchBrush.class))
		{
			HatchBrush hatchBrush = ValueConverter.<HatchBrush>tryCast(brush, HatchBrush.class);
			transformablePaint = new HatchGdiBrush(hatchBrush.getHatchStyle(),
					ColorConverter.toColorValue(hatchBrush.getForegroundColor()), ColorConverter.toColorValue(hatchBrush.getBackgroundColor()));
		}
		else if (ValueConverter.isInstance2(brush, LinearGradientBrushBase.class))
		{
			// The base type is kept so the shared gradient settings can be copied after the
			// subclass-specific construction below.
			LinearGradientBrushBase linearGradientBrush = ValueConverter.<LinearGradientBrushBase>tryCast(brush, LinearGradientBrushBase.class);
			// Remains null if the brush is a LinearGradientBrushBase but neither of the two
			// subclasses tested below, and then nothing is returned for it.
			LinearGradientGdiBrush linearGradientGdiBrush = null;
			if (ValueConverter.isInstance2(brush, LinearGradientBrush.class))
			{
				LinearGradientBrush lineBrush =  ValueConverter.<LinearGradientBrush>tryCast(brush, LinearGradientBrush.class);
				RectangleD rect = RectangleConverter.toRectangleData(lineBrush.getRectangle());
				// A zero width or height is raised to 1 before the gradient rectangle is used, so
				// the gradient never spans a degenerate axis; for example, a 0 x 40 rectangle
				// becomes 1 x 40.
				if (rect.getWidth() == 0.0f)
				{
					rect.setWidth(1);
				}
				if (rect.getHeight() == 0.0f)
				{
					rect.setHeight(1);
				}
				linearGradientGdiBrush = new LinearGradientGdiBrush(rect, ColorConverter.toColorValue(lineBrush.getStartColor()), 
						ColorConverter.toColorValue(lineBrush.getEndColor()), lineBrush.getAngle(), lineBrush.isAngleScalable());
				
				linearGradientGdiBrush.setBlend(BlendConverter.toColorBlend(lineBrush.getBlend()));
			}
			else if (ValueConverter.isInstance2(brush, LinearMulticolorGradientBrush.class))
			{
				LinearMulticolorGradientBrush lineBrush = ValueConverter.<LinearMulticolorGradientBrush>tryCast(brush, LinearMulticolorGradientBrush.class);

				// The start and end colors are passed as empty because the interpolation colors
				// set on the next line define the gradient.
				linearGradientGdiBrush = new LinearGradientGdiBrush(RectangleConverter.toRectangleData(lineBrush.getRectangle()), ArgbColor.empty(), ArgbColor.empty(), lineBrush.getAngle(), lineBrush.isAngleScalable());
				
				linearGradientGdiBrush.setInterpolationColors(ColorBlendExtensions.toGdiColorBlend(lineBrush.getInterpolationColors()));
			}

			// Settings common to both linear subclasses are applied only after one of them has
			// built the brush.
			if (linearGradientGdiBrush != null)
			{
				linearGradientGdiBrush.setGammaCorrection(linearGradientBrush.getGammaCorrection());
				// The transform is copied only when the source reports it changed, so an untouched
				// brush leaves the internal brush's own transform in place.
				if (linearGradientBrush.isTransformChanged())
					linearGradientGdiBrush.setTransform(MatrixConverter.toMatrixData(linearGradientBrush.getTransform()));
				
				linearGradientGdiBrush.setWrapMode(linearGradientBrush.getWrapMode());

				transformablePaint = linearGradientGdiBrush;
			}
		}
		else if (ValueConverter.isInstance2(brush, PathGradientBrushBase.class))
		{
			PathGradientBrushBase gradientBrush = ValueConverter.<PathGradientBrushBase>tryCast(brush, PathGradientBrushBase.class);

			PathGdiBrush pathGradientBrush;
			// Geometry comes from the graphics path when one is set; otherwise the brush's path
			// points are used instead.
			if (gradientBrush.getGraphicsPath() != null)
			{
				pathGradientBrush = new PathGdiBrush(GraphicsPathConverter.convertPath(gradientBrush.getGraphicsPath()));
			}
			else
			{
				pathGradientBrush = new PathGdiBrush(PointConverter.toPointDataArray(gradientBrush.getPathPoints()));
			}

			// Center point, focus scales, transform and wrap mode are copied for every path
			// gradient, whichever subclass it is.
			pathGradientBrush.setCenterPoint(PointConverter.toPointData(gradientBrush.getCenterPoint()));
			pathGradientBrush.setFocusScales(PointConverter.toPointData(gradientBrush.getFocusScales()));
			// Unlike the linear branch, the transform is copied here without checking whether it
			// changed.
			pathGradientBrush.setTransform(MatrixConverter.toMatrixData(gradientBrush.getTransform()));
			pathGradientBrush.setWrapMode(gradientBrush.getWrapMode());
			// A plain path gradient supplies a blend, a center color and surround colors, while
			// the multicolor variant supplies only interpolation colors.
			if (ValueConverter.isInstance2(brush, PathGradientBrush.class))
			{
				PathGradientBrush pathBrush = ValueConverter.<PathGradientBrush>tryCast(brush, PathGradientBrush.class);
				pathGradientBrush.setBlend(BlendConverter.toColorBlend(pathBrush.getBlend()));
				pathGradientBrush.setCenterColor(ColorConverter.toColorValue(pathBrush.getCenterColor()));
				pathGradientBrush.setSurroundColors(ColorExtensions.toGdiColors(pathBrush.getSurroundColors()));
			}
			else if (ValueConverter.isInstance2(brush, PathMulticolorGradientBrush.class))
			{
				PathMulticolorGradientBrush pathBrush = ValueConverter.<PathMulticolorGradientBrush>tryCast(brush, PathMulticolorGradientBrush.class);
				pathGradientBrush.setInterpolationColors(ColorBlendExtensions.toGdiColorBlend(pathBrush.getInterpolationColors()));
			}

			transformablePaint = pathGradientBrush;
		}
		else if (ValueConverter.isInstance2(brush, TextureBrush.class))
		{
			TextureBrush textureBrush = ValueConverter.<TextureBrush>tryCast(brush, TextureBrush.class);
			// The texture is built from the converted image, the source rectangle within it and
			// the converted image attributes.
			TextureBrush2 gdiTextureBrush = new TextureBrush2(ImageConverter.convertImageWithPixelLoader(textureBrush.getImage()), 
					RectangleConverter.toRectangleData(textureBrush.getImageRectangle()), ImageAttributesExtensions.toGdiImageAttributes(textureBrush.getImageAttributes()));
			gdiTextureBrush.setTransform(MatrixConverter.toMatrixData(textureBrush.getTransform()));
			gdiTextureBrush.setWrapMode(textureBrush.getWrapMode());

			transformablePaint = gdiTextureBrush;
		}
		else if (ValueConverter.isInstance2(brush, SolidBrush.class))
		{
			SolidBrush solidBrush = ValueConverter.<SolidBrush>tryCast(brush, SolidBrush.class);
			
			// A solid brush needs only its single color converted.
			transformablePaint = new SolidBrush2(ColorConverter.toColorValue(solidBrush.getColor()));
		}

		return transformablePaint;
	}
}
