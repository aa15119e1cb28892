/*
 * Turns items parsed from a page into shapes on a slide. Text boxes become auto shapes with one
 * text portion per styled run. Bitmap pictures become picture frames with flip, rotation and
 * cropping. Vector shapes are painted into an off-screen bitmap, which is then added as a picture.
 * The private helpers choose a fill brush (linear gradient, radial path gradient, texture or
 * solid) and build an outline pen. Every stream, bitmap, graphics context, pen and brush is
 * disposed in a finally block, in the reverse order of creation.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.Size2;
import com.aspose.slides.internal.drawing.SolidPaint;
import com.aspose.slides.internal.fs.TextureBrush2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.GradientBrush;
import com.aspose.slides.internal.drawing2d.LinearGradientBrush;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.drawing6.PathData;
import com.aspose.slides.internal.gradient.ShapeItem;
import com.aspose.slides.internal.image.ImageCodec;
import com.aspose.slides.internal.streams.MemoryStream2;

class ShapeBuilder
{
	/**
	 * Sizes the box from the combined bounds of the runs, with fixed padding added. For example,
	 * x=100, y=200, width=50 and height=12 give left 96.04, top 182.6 (200-12-5.4), width 78.8 and
	 * height 19.2.
	 */
	public static void addTextBoxShape(ISlide slide, com.aspose.slides.internal.gradient.ColorStopList textBoxItem)
	{
		final float left = textBoxItem.combine().getX() - 3.96F;
		final float top = textBoxItem.combine().getY() - textBoxItem.combine().getHeight() - 5.3999996F;
		final float width = textBoxItem.combine().getWidth() + 28.8F;
		// The two 3.6 terms equal the top and bottom margins set below, so the text height fits
		// inside the frame.
		final float height = textBoxItem.combine().getHeight() + 3.6F + 3.6F;
		
		// Only a negative size is skipped; a zero width or height still creates a shape.
		if (width < 0 || height < 0)
		{
			return;
		}		
		
		IAutoShape textBoxShape = slide.getShapes().addAutoShape(5, left, top, width, height);
		// The shape and its outline get the same fill type code, and the outline width is zeroed,
		// so the frame itself draws nothing.
		textBoxShape.getFillFormat().setFillType((byte) 0);
		textBoxShape.getLineFormat().getFillFormat().setFillType((byte) 0);
		textBoxShape.getLineFormat().setWidth(0.0D);
		
		textBoxShape.getTextFrame().getTextFrameFormat().setMarginBottom(3.6F);
		textBoxShape.getTextFrame().getTextFrameFormat().setMarginTop(3.6F);
		textBoxShape.getTextFrame().getTextFrameFormat().setMarginRight(3.6F);
		textBoxShape.getTextFrame().getTextFrameFormat().setMarginLeft(3.6F);
		
		Paragraph paragraph = new Paragraph();
		// The new paragraph is emptied so that it holds only the portions built from the stops.
		paragraph.getPortions().clear();
		paragraph.getParagraphFormat().setMarginLeft(0);
		paragraph.getParagraphFormat().setMarginRight(0);
		
		// Each stop becomes one portion, in list order; an empty stop list leaves a paragraph with
		// no text.
		for (com.aspose.slides.internal.gradient.ColorStop colorStop : textBoxItem.getStops())
		{
			IPortion portion = createPortion(colorStop);
			paragraph.getPortions().add(portion);
		}
		
		// Existing paragraphs are removed so the frame holds exactly this one paragraph.
		textBoxShape.getTextFrame().getParagraphs().clear();
		textBoxShape.getTextFrame().getParagraphs().add(paragraph);
	}
	
	/**
	 * Copies the text, font, size and styles of one run into a new portion. Booleans map to byte
	 * codes: 1 or 0 for strikethrough, bold and italic, and 2 or 0 for underline.
	 */
	private static IPortion createPortion(com.aspose.slides.internal.gradient.ColorStop colorStop)
	{
		IPortion portion = new Portion(colorStop.getText());
		portion.getPortionFormat().setLatinFont(new FontData(colorStop.getFontName()));
		portion.getPortionFormat().setFontHeight(colorStop.getFontSize());
		portion.getPortionFormat().setStrikethroughType(
			colorStop.isStrikethrough() ? (byte) 1 : (byte) 0);
		portion.getPortionFormat().setFontUnderline(colorStop.isUnderline() ? (byte) 2 : (byte) 0);
		portion.getPortionFormat().setFontBold(colorStop.isBold() ? (byte) 1 : (byte) 0);
		portion.getPortionFormat().setFontItalic(colorStop.isItalic() ? (byte) 1 : (byte) 0);
		
		// The fill type is set before the solid color is written. The cast assumes the color
		// object is the ColorFormat implementation.
		portion.getPortionFormat().getFillFormat().setFillType((byte) 1);
		((ColorFormat) portion.getPortionFormat().getFillFormat().getSolidFillColor()).setColor(
			colorStop.getColor().toArgbColor());
		return portion;
	}

	/**
	 * Serializes the picture's image data into memory, decodes it into a bitmap and registers it
	 * with the presentation. It then adds a frame at the picture's bounds with its flips and
	 * rotation, and sets cropping percentages.
	 */
	public static void addBitmapPicture(ISlide slide, com.aspose.slides.internal.gradient.PictureItem picture)
	{
		MemoryStream2 imageDataStream = new MemoryStream2();
		try
		{
			picture.getImageData().writeTo(imageDataStream);
			imageDataStream.flush();
			
			// The bytes are copied out first so that a second, independent stream can be handed to
			// the Bitmap decoder.
			byte[] streamData = imageDataStream.toArray();
			
			// Empty image data adds no shape; the finally block still disposes the stream.
			if (imageDataStream.getLength() <= 0)
			{
				return;
			}
			
			MemoryStream2 imageDataStream2 = new MemoryStream2(streamData);
			try
			{
				Bitmap preBitmap = new Bitmap(imageDataStream2);
				try
				{
					ImageCodec imageCodec = picture.getImageData().getCodec();
					
					// Encoded images, or images without a codec, are added as decoded. Otherwise
					// the alpha channel is rebuilt from the codec's palette bytes.
					IPPImage resourcePicture = 
							(com.aspose.slides.internal.operators.TypeChecks.isInstance(picture.getImageData(),
								com.aspose.slides.internal.image.EncodedImage.class) || imageCodec == null)
									? ((ImageCollection) slide.getPresentation().getImages()).addImage(preBitmap)
									: createPaletteImage(slide, imageCodec, preBitmap);
					
					// A copy is taken so that later changes to the frame bounds cannot alter the
					// picture item's own bounds.
					FloatRectangle bounds = picture.getBounds().copy();
					
					if (picture.getAlphaMask() != null)
					{
					}

					if (com.aspose.slides.internal.operators.TypeChecks.toInt32(Double.valueOf(com.aspose.slides.ms.System.MathHelper.roundToEven(picture.getRotation())), 14) != 0)
					{
						picture.getBounds().copyTo(bounds);
					}

					IPictureFrame frame = slide.getShapes().addPictureFrame(
						5, 
						bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), 
						resourcePicture);
					// addPictureFrame takes only the position and size, so the frame is set again
					// to carry flips and rotation.
					frame.setFrame(new ShapeFrame(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), 
						picture.isFlipHorizontal() ? (byte) 1 : (byte) 0,
						picture.isFlipVertical() ? (byte) 1 : (byte) 0, picture.getRotation()));
					
					PictureFillFormat pictureFillFormat = (PictureFillFormat) frame.getPictureFormat();
					
					FloatRectangle original = picture.getBounds().copy();
					
					Vector4f cropping = new Vector4f();
					// Each side is the gap between the original and the frame edge, as a
					// percentage of the original size. For example, an original top of 0 and
					// height 200 with a frame top of 20 gives a top crop of 10.
					cropping.bottom = ((original.getBottom() - bounds.getBottom()) / original.getHeight()) * 100;
					cropping.top = ((bounds.getTop() - original.getTop()) / original.getHeight()) * 100;
					cropping.right = ((original.getRight() - bounds.getRight()) / original.getWidth()) * 100;
					cropping.left = ((bounds.getLeft() - original.getLeft()) / original.getWidth()) * 100;
					
					pictureFillFormat.setCropping(cropping.copy());
				}
				finally
				{
					if (preBitmap != null)
					{
						preBitmap.dispose();
					}
				}
			}
			finally
			{
				if (imageDataStream2 != null)
				{
					imageDataStream2.dispose();
				}
			}
		}
		finally
		{
			if (imageDataStream != null)
			{
				imageDataStream.dispose();
			}
		}
	}

	/**
	 * Paints a vector shape into a bitmap sized to its bounds and adds that bitmap as a picture
	 * frame at the same place. Invisible shapes are skipped. So are filled shapes whose fill alpha
	 * is 0 and that have no effects.
	 */
	public static void addRenderedPicture(ISlide slide, com.aspose.slides.internal.gradient.ShapeItem shapeItem)
	{
		if (shapeItem.isInvisible() || (shapeItem.isFilled() && (shapeItem.getFill().getAlpha() & 0xff) == 0 && !shapeItem.hasEffects()))
		{
			return;
		}
			
		final int pixelDensity = 1;
		final FloatRectangle shapeBounds = shapeItem.getGeometry().getBounds().copy();
		// Both the bitmap and the frame get one extra pixel in each direction, so the image is
		// placed at its own size.
		final int bitmapWidth = com.aspose.slides.internal.operators.TypeChecks.toInt32(Float.valueOf(shapeBounds.getWidth()), 13) + pixelDensity;
		final int bitmapHeight = com.aspose.slides.internal.operators.TypeChecks.toInt32(Float.valueOf(shapeBounds.getHeight()), 13) + pixelDensity;
		Bitmap bitmap = new Bitmap(bitmapWidth, bitmapHeight, 2498570);
		try
		{
			GraphicsContext graphicsContext = GraphicsContext.create(bitmap);
			try
			{
				configureGraphics(graphicsContext);
				Matrix2 shapeMatrix = new Matrix2();
				// Translating by the negative bounds origin moves the shape's top-left corner to
				// pixel (0,0). Bounds at (40,60) are shifted by (-40,-60). applyMatrix changes the
				// shape item itself.
				shapeMatrix.translate6(-shapeBounds.getX(), -shapeBounds.getY());
				shapeItem.applyMatrix(shapeMatrix);
				
				// The fill is painted before the outline, so the outline stays on top.
				if (shapeItem.isFilled())
				{
					applyStrokeEffects(shapeItem, graphicsContext, shapeItem.getGeometry());
				}
				if (shapeItem.hasEffects())
				{
					applyShapeEffects(shapeItem, graphicsContext, shapeItem.getGeometry());
				}
				
				// The image is registered only after all drawing is done. The frame uses the
				// untranslated bounds origin, so it lands where the shape was.
				IPPImage resourceImage = ((ImageCollection) slide.getPresentation().getImages()).addImage(bitmap);
				slide.getShapes().addPictureFrame(5, 
					shapeBounds.getX(), 
					shapeBounds.getY(), 
					shapeBounds.getWidth() + pixelDensity, 
					shapeBounds.getHeight() + pixelDensity, 
					resourceImage);
			}
			finally
			{
				if (graphicsContext != null)
				{
					graphicsContext.dispose();
				}
			}
		}
		finally
		{
			if (bitmap != null)
			{
				bitmap.dispose();
			}
		}
	}
	
	/**
	 * Registers a palette-remapped copy of the bitmap and disposes that temporary copy once it has
	 * been added to the image collection.
	 */
	private static IPPImage createPaletteImage(ISlide slide, ImageCodec imageCodec, Bitmap preBitmap)
	{
		final Bitmap paletteBitmap = remapPaletteColors(imageCodec, preBitmap);
		try
		{
			IPPImage image = ((ImageCollection) slide.getPresentation().getImages()).addImage(paletteBitmap);
			
			return image;			
		}
		finally
		{
			if (paletteBitmap != null)
			{
				paletteBitmap.dispose();
			}
		}
	}
	
	/**
	 * Builds a new bitmap the size of the source. It iterates over the codec's width and height,
	 * not the bitmap's, and reads the palette in row-major order. With w=4, pixel (1,2) uses byte
	 * 1+2*4=9. The palette needs at least w*h bytes, and pixels outside the codec's area keep the
	 * new bitmap's initial value.
	 */
	private static Bitmap remapPaletteColors(ImageCodec imageCodec, Bitmap preBitmap)
	{
		final int w = imageCodec.getWidth();
		final int h = imageCodec.getHeight();
		byte[] paletteData = imageCodec.getPalette().getBytes();

		Bitmap paletteBitmap = new Bitmap(preBitmap.getWidth(), preBitmap.getHeight(), 2498570);

		for (int i = 0; i < w; i++)
		{
			for (int j = 0; j < h; j++)
			{
				ArgbColor srcColor = preBitmap.getPixel(i, j).toArgbColor();
				byte alpha = paletteData[i + j * w];
				
				// the palette byte replaces the pixel's alpha, the color channels are kept
				ArgbColor dstColor = ArgbColor.fromArgb(
					alpha & 0xff, 
					srcColor.getRed() & 0xff, 
					srcColor.getGreen() & 0xff, 
					srcColor.getBlue() & 0xff);

				paletteBitmap.setPixel(i, j, dstColor.toArgbColor().toArgbColor());
			}
		}
		
		return paletteBitmap;
	}

	/**
	 * Fills the geometry with the first brush whose source exists. Gradient stops take precedence,
	 * then a radial path, then a raster texture, and last a solid color from the fill.
	 */
	private static void applyStrokeEffects(ShapeItem shape, GraphicsContext dc, Geometry geometry)
	{
		TransformedPaint solidBrush = null;

		if (shape.getGradientStops() != null)
		{
			PathData pdata = new PathData();
			pdata.setTypes(shape.getGradientStops().getColors());
			pdata.setValues(shape.getGradientStops().getPositions());

			// Both end colors start as the default color; the interpolation colors set next on the
			// brush define the gradient.
			LinearGradientBrush brush = new LinearGradientBrush(
				shape.getGradientStops().getStartPoint().getValue(),
				shape.getGradientStops().getEndPoint().getValue(),
				ArgbColor.getDefault().toArgbColor(),
				ArgbColor.getDefault().toArgbColor());
			brush.setPathData(pdata);
			solidBrush = brush;
		}
		else if (shape.getPath() != null)
		{
			solidBrush = createPath(shape);
		}
		else if (shape.getRasterImage() != null)
		{
			solidBrush = rasterizeShape(shape);
		}
		else
		{
			// The alpha normally comes from the fill. A color adjustment replaces it and also sets
			// the context-wide alpha.
			int alpha = (int)(shape.getFill().getAlpha() & 0xff);
			if (shape.getColorAdjust() != null)
			{
				dc.setAlpha(shape.getColorAdjust().getAlphaEffect().getAlphaValue());
				alpha = com.aspose.slides.internal.operators.TypeChecks.toInt32(shape.getColorAdjust().getAlphaEffect().getColorValue(), 13);
			}
			ArgbColor rgba = ArgbColor.fromArgb(
				alpha,
				shape.getFill().getRed() & 0xff, 
				shape.getFill().getGreen() & 0xff, 
				shape.getFill().getBlue() & 0xff).toArgbColor();
			solidBrush = new SolidPaint(rgba.toArgbColor());
		}

		try
		{
			// The brush is disposed after drawing, even if drawing throws.
			dc.drawStringResource(solidBrush, geometry);
		}
		finally
		{
			if (solidBrush != null)
			{
				solidBrush.dispose();
			}
		}
	}
	
	/**
	 * Creates a radial brush over a square centered on the path center, with side twice the
	 * radius. Center (50,50) and radius 10 give bounds (40,40,20,20).
	 */
	private static GradientBrush createPath(ShapeItem shape)
	{
		Geometry path = new Geometry();
		try
		{
			float centerX = shape.getPath().getCenter().getX();
			float centerY = shape.getPath().getCenter().getY();
			float radius = shape.getPath().getRadius();
			path.setBounds(centerX - radius, centerY - radius, radius * 2, radius * 2);
			
			// the array is created with initialized elements so each one can be copied into
			ArgbColor[] colors = (ArgbColor[]) com.aspose.slides.ms.System.ArrayHelper.toJavaArray(
				com.aspose.slides.ms.System.ArrayHelper.createInstance(
					com.aspose.slides.internal.operators.TypeChecks.typeOf(ArgbColor.class),
					shape.getPath().getSegments().length));
			for (int i = 0; i < shape.getPath().getSegments().length; i++)
			{
				// Colors are copied in reverse order, so with three segments colors[0] takes
				// segments[2].
				shape.getPath().getSegments()[shape.getPath().getSegments().length - 1 - i].copyTo(colors[i]);
			}

			PathData pdata = new PathData();
			pdata.setTypes(colors);
			pdata.setValues(shape.getPath().getValues());

			GradientBrush solidBrush = new GradientBrush(path);
			solidBrush.copyCenterPoint(shape.getPath().getOrigin().getValue());
			solidBrush.setInterpolationColors(pdata);
			
			return solidBrush;
		}
		finally
		{
			// Only the bounding geometry is disposed here; the returned brush belongs to the
			// caller.
			if (path != null)
			{
				path.dispose();
			}
		}
	}

	/**
	 * Decodes the shape's raster image and renders it to a texture the size of the shape bounds.
	 * It returns null when the image data is empty.
	 */
	private static TextureBrush2 rasterizeShape(ShapeItem shape)
	{
		TextureBrush2 texture = null;
		
		FloatRectangle shapeBounds = shape.getGeometry().getBounds().copy();
		Size2 shapeSize = new Size2(
			com.aspose.slides.internal.operators.TypeChecks.toInt32(Float.valueOf(shapeBounds.getWidth()), 13),
			com.aspose.slides.internal.operators.TypeChecks.toInt32(Float.valueOf(shapeBounds.getHeight()), 13));

		MemoryStream2 imageDataStream = new MemoryStream2();
		try
		{
			shape.getRasterImage().writeTo(imageDataStream);
			imageDataStream.flush();
			
			byte[] streamData = imageDataStream.toArray();
			
			if (imageDataStream.getLength() <= 0)
			{
				return texture;
			}
			
			MemoryStream2 imageDataStream2 = new MemoryStream2(streamData);
			try
			{
				Bitmap preBitmap = new Bitmap(imageDataStream2);
				try
				{
					ImageCodec imageCodec = shape.getRasterImage().getCodec();			
					
					// When a codec exists, its palette supplies the alpha channel, and the
					// remapped copy is disposed after rendering.
					if (imageCodec != null)
					{
						Bitmap paletteBitmap = remapPaletteColors(imageCodec, preBitmap);
						try
						{
							texture = renderToBitmap(paletteBitmap, shapeSize.copy());
						}
						finally
						{
							if (paletteBitmap != null)
							{
								paletteBitmap.dispose();
							}
						}
					}
					else
					{
						texture = renderToBitmap(preBitmap, shapeSize.copy());
					}
				}
				finally
				{
					if (preBitmap != null)
					{
						preBitmap.dispose();
					}
				}
			}
			finally
			{
				if (imageDataStream2 != null)
				{
					imageDataStream2.dispose();
				}
			}
		}
		finally
		{
			if (imageDataStream != null)
			{
				imageDataStream.dispose();
			}
		}
		
		return texture;
	}
	
	/**
	 * Scales the whole source bitmap into a new bitmap of the requested size, using the source's
	 * pixel format, and wraps the result in a texture brush.
	 */
	private static TextureBrush2 renderToBitmap(Bitmap resourceBmp, Size2 bmpSize)
	{
		// A zero width or height is raised to 1 so that the target bitmap can be created.
		if (bmpSize.getWidth() == 0)
		{
			bmpSize.setWidth(1);
		}

		if (bmpSize.getHeight() == 0)
		{
			bmpSize.setHeight(1);
		}

		FloatRectangle rc = new FloatRectangle(0, 0, bmpSize.getWidth(), bmpSize.getHeight());

		int pixelFormat = resourceBmp.getPixelFormat();

		Bitmap cloneBmp = new Bitmap(bmpSize.getWidth(), bmpSize.getHeight(), pixelFormat);
		try
		{
			// For these pixel formats, drawing goes into a Bitmap built from the clone rather than
			// into the clone itself.
			if (pixelFormat == 196865 || pixelFormat == 197634
				|| pixelFormat == 198659 || pixelFormat == 0
				|| pixelFormat == 0
				|| pixelFormat == 397319
				|| pixelFormat == 1052676)
			{
				Bitmap bmp = new Bitmap(cloneBmp);
				GraphicsContext dc = GraphicsContext.create(bmp);
				try
				{
					dc.setCapStyle(7);
					dc.setRenderingHints2(2);
					dc.setTextAntialias(2);
					dc.fillShape(resourceBmp, rc.copy());

					return new TextureBrush2(bmp, 4);
				}
				finally
				{
					if (dc != null)
					{
						dc.dispose();
					}
				}
			}
			else
			{
				GraphicsContext dc = GraphicsContext.create(cloneBmp);
				try
				{
					dc.setCapStyle(7);
					dc.setRenderingHints2(2);
					dc.setTextAntialias(2);
					dc.fillShape(resourceBmp, rc.copy());

					return new TextureBrush2(cloneBmp, 4);
				}
				finally
				{
					if (dc != null)
					{
						dc.dispose();
					}
				}
			}
		}
		finally
		{
			if (cloneBmp != null)
			{
				cloneBmp.dispose();
			}
		}
	}	

	/**
	 * Sets the shared drawing state before any fill or outline is painted; the default paint is
	 * black.
	 */
	private static void configureGraphics(GraphicsContext dc)
	{
		dc.setCapStyle(6);
		dc.setStrokeWidth(2);
		dc.setRenderingHints2(2);
		dc.setTextAntialias(4);
		dc.setPaint3(ArgbColor.getBlack().toArgbColor());
	}

	/**
	 * Strokes the geometry with a pen built from the shadow color and the shape's line settings.
	 * Alpha is chosen the same way as for the fill.
	 */
	private static void applyShapeEffects(ShapeItem shape, GraphicsContext dc, Geometry geometry)
	{
		int alpha = (int)(shape.getShadow().getAlpha() & 0xff);
		if (shape.getColorAdjust() != null)
		{
			dc.setAlpha(shape.getColorAdjust().getAlphaEffect().getAlphaValue());
			alpha = com.aspose.slides.internal.operators.TypeChecks.toInt32(shape.getColorAdjust().getAlphaEffect().getColorValue(), 13);
		}

		ArgbColor rgba = ArgbColor.fromArgb(
			alpha,
			shape.getShadow().getRed() & 0xff, 
			shape.getShadow().getGreen() & 0xff, 
			shape.getShadow().getBlue() & 0xff).toArgbColor();
		
		PenSettings pen = new PenSettings(rgba.toArgbColor(), shape.getLineWidth());
		try
		{
			// Dash settings are copied only when the dash mode is 1; in every other mode the pen
			// keeps its default dash settings.
			if (shape.getDashMode() == 1)
			{
				pen.setDashStyle(shape.getDashMode());
				pen.setDashes(shape.getDashes());
				pen.setDashOffset(shape.getDashOffset());
			}
			
			pen.setLineWidth(shape.getLineWidth());
			pen.setMiterLimit(shape.getMiterLimit());
			pen.setLineJoin(shape.getLineJoin());
			// The shape's single cap style is used for both the start and the end cap.
			pen.setCapStyles(shape.getCapStyle(), shape.getCapStyle(), shape.getAlignment());
	
			dc.drawString(pen, geometry);
		}
		finally
		{
			if (pen != null)
			{
				pen.dispose();
			}
		}
	}
}
