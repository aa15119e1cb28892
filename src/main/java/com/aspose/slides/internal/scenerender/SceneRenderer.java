/*
 * Draws a scene tree onto a GraphicsContext by visiting its nodes. Groups draw filled and outlined
 * text, glyph paths are assembled by a shared PathBuilder between enterGlyphPath and
 * visitGlyphPath and then filled and stroked, and gradients draw image data into a mapped
 * rectangle. pushState and popState save and restore every transform, clip and alpha change a node
 * makes. Fills of mode-7 glyph paths on the matching bitmap format are batched off-screen and
 * XOR-blended into the target.
 */
package com.aspose.slides.internal.scenerender;

import com.aspose.slides.Collections.Generic.Stack;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.internal.bezier.Contour;
import com.aspose.slides.internal.bezier.CubicCurve;
import com.aspose.slides.internal.bezier.Element2;
import com.aspose.slides.internal.bezier.Gradient;
import com.aspose.slides.internal.bezier.GlyphPath;
import com.aspose.slides.internal.bezier.Group;
import com.aspose.slides.internal.bezier.Linkable;
import com.aspose.slides.internal.bezier.OperationUtil;
import com.aspose.slides.internal.bezier.PolyPath;
import com.aspose.slides.internal.bezier.ShapeVisitor;
import com.aspose.slides.internal.bezier.Stroke2;
import com.aspose.slides.internal.buffers.ByteBuffers;
import com.aspose.slides.internal.compression.FontResolver;
import com.aspose.slides.internal.compression.PaintFactory;
import com.aspose.slides.internal.compression.PenFactory;
import com.aspose.slides.internal.compression.RenderLock;
import com.aspose.slides.internal.compression.TransformFactory;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.fs.Bitmap;
import com.aspose.slides.internal.drawing.ClipPath;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.GraphicsContext;
import com.aspose.slides.internal.fs.IntRectangle;
import com.aspose.slides.internal.fs.PenSettings;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.fs.StringFormat2;
import com.aspose.slides.internal.fs.TransformedPaint;
import com.aspose.slides.internal.graphics2.Color2;
import com.aspose.slides.internal.imaging.BitmapData;
import com.aspose.slides.internal.imaging.MultiFrameImage;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.pen.PenBrush;
import com.aspose.slides.internal.util.RenderUtil;
import com.aspose.slides.ms.System.IDisposable;

public class SceneRenderer extends ShapeVisitor
{
	private GraphicsContext graphics;
	private Bitmap bitmap;
	private Bitmap cacheBitmap;
	private GraphicsContext cacheGraphics;
	/**
	 * Static, so the batch count is shared by every SceneRenderer, while the cache bitmap it
	 * counts belongs to one instance.
	 */
	private static int cacheCount;

	private final PathBuilder pathBuilder = new PathBuilder();
	private final Stack<Matrix2> savedStates = new Stack<Matrix2>();
	private final Stack<ClipPath> savedClips = new Stack<ClipPath>();
	private final Stack<Integer> savedIndices = new Stack<Integer>();
	/**
	 * One text format shared by all instances; the static block below ORs the extra flag in once
	 * at class load.
	 */
	private static final StringFormat2 format = new StringFormat2(StringFormat2.createGenericTypographic());
	private RenderLock currentLock;

	static
	{
		format.setFormatFlags(format.getFormatFlags() | 0x800);
	}

	public final void renderNode(Element2 node, GraphicsContext graphics)
	{
		renderNodeWithDepth(node, graphics, 3);
	}

	/**
	 * Throws for a null node or graphics. Otherwise it saves the context's join style and
	 * flatness, sets them to maxBezierDepth and 1.0 for the walk, and puts them back once the
	 * visit returns. The RenderLock lives only for this walk and is passed to each font lookup in
	 * visitGroup.
	 */
	public final void renderNodeWithDepth(Element2 node, GraphicsContext graphics, int maxBezierDepth)
	{
		if (node == null)
			throw new ArgumentNullException("node");
		if (graphics == null)
			throw new ArgumentNullException("graphics");
		int joinStyle = graphics.getJoinStyle();
		graphics.setJoinStyle(maxBezierDepth);
		float lineSize = graphics.getFlatness();
		graphics.setFlatness(1.0f);
		this.graphics = graphics;
		this.currentLock = new RenderLock();
		IDisposable tempVar = this.currentLock;
		try
		{
			this.visit(node);
		}
		finally
		{
			if (tempVar != null)
				tempVar.dispose();
		}
		graphics.setFlatness(lineSize);
		graphics.setJoinStyle(joinStyle);
	}

	@Override
	public void visitGroup(Group group)
	{
		pushState(group);
		PointF2 loc = new PointF2(group.getX(), group.getY());

		// Because of the short-circuit, the PenBrush cast runs only when the brush type is 0; a
		// type-0 brush with an empty color draws nothing.
		if (group.getFillBrush() != null && (group.getFillBrush().getBrushType() != 0 ||
				Color2.isNotEqual(((PenBrush) group.getFillBrush()).getColor(), Color2.Empty)))
		{
			TransformedPaint paint = PaintFactory.createPaint(group.getFillBrush());
			try
			{
				FontInfo font = FontResolver.resolve(group.getFont(), currentLock);
				try
				{
					graphics.drawResource(group.getText(), font, paint, loc.copy(), format);
				}
				finally
				{
					if (font != null)
						font.dispose();
				}
			}
			finally
			{
				if (paint != null)
					paint.dispose();
			}
		}
		// The outline comes from turning the text into Geometry with the font's family and style
		// and the group's font size, then stroking that geometry with a pen built from the group's
		// pen.
		if (group.getPen() != null && group.getPen().getBrush() != null &&
				(group.getPen().getBrush().getBrushType() != 0 || Color2.isNotEqual(((PenBrush) group.getPen().getBrush()).getColor(), Color2.Empty)))
		{
			Geometry geometry = new Geometry();
			FontInfo font = FontResolver.resolve(group.getFont(), currentLock);
			try
			{
				geometry.drawString(group.getText(), font.getFamily(), font.getStyle(), group.getFont().getSize(), loc.copy(), format);
			}
			finally
			{
				if (font != null)
					font.dispose();
			}
			PenSettings pen = PenFactory.createPen(group.getPen());
			try
			{
				graphics.drawString(pen, geometry);
			}
			finally
			{
				if (pen != null)
					pen.dispose();
			}
		}
		popState(group);
	}

	@Override
	public void enterStroke2(Stroke2 stroke)
	{
		// The background paint is set before pushState and popState does not restore it, so it
		// stays in effect after the stroke is left.
		if (stroke.getBackground() != null)
			graphics.setPaint3(stroke.getBackground().getColor().toDrawingColor());

		pushState(stroke);
	}

	@Override
	public void leaveStroke2(Stroke2 stroke)
	{
		popState(stroke);
	}

	@Override
	public void enterGlyphPath(GlyphPath glyphPath)
	{
		// State is pushed before a fresh geometry starts; the matching popState ends
		// visitGlyphPath, so each enterGlyphPath needs a visitGlyphPath.
		pushState(glyphPath);
		pathBuilder.enterGlyphPath(glyphPath);
	}

	@Override
	public void visitGlyphPath(GlyphPath glyphPath)
	{
		pathBuilder.visitGlyphPath(glyphPath);

		if (glyphPath.getBrush() != null)
		{
			TransformedPaint paint = PaintFactory.createPaint(glyphPath.getBrush());
			try
			{
				// mode 7 on a 32bpp ARGB bitmap (2498570) is drawn off-screen and blended in
				if (glyphPath.getMaxDepth() == 7 &&
					bitmap != null &&
					bitmap.getPixelFormat() == 2498570)
				{
					// The 91st batched fill (count above 90) blends the cache into bitmap and
					// resets cache and count; the next mode-7 fill then creates a new cache sized
					// like bitmap.
					cacheCount++;

					if (cacheBitmap == null)
					{
						cacheBitmap = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), 2498570);
						cacheGraphics = GraphicsContext.create(cacheBitmap);
						// The cache copies the main context's join style and current transform so
						// batched fills land where a direct draw would.
						cacheGraphics.setJoinStyle(graphics.getJoinStyle());
						cacheGraphics.setStroke2(graphics.getStroke().copyMatrix());
					}
					cacheGraphics.drawStringResource(paint, pathBuilder.getPath());

					if (cacheCount > 90)
					{
						blendBitmaps(cacheBitmap);

						cacheBitmap = null;
						cacheCount = 0;
					}
				}
				else
				{
					// Any other fill first flushes pending batched fills so they reach bitmap
					// before this one, keeping draw order.
					if (cacheBitmap != null)
					{
						blendBitmaps(cacheBitmap);

						cacheBitmap = null;
						cacheCount = 0;
					}

					graphics.drawStringResource(paint, pathBuilder.getPath());
				}
			}
			finally
			{
				if (paint != null)
					paint.dispose();
			}
		}

		if (glyphPath.getFontParams() != null)
		{
			PenSettings pen = PenFactory.createPen(glyphPath.getFontParams());
			try
			{
				if (glyphPath.getMaxDepth() == 7 &&
					bitmap != null &&
					bitmap.getPixelFormat() == 2498570)
				{
					// Mode-7 strokes are not batched: each is drawn on its own bitmap, blended at
					// once, and that bitmap is disposed.
					Bitmap bmp = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixelFormat());
					try
					{
						GraphicsContext gr = GraphicsContext.create(bmp);
						gr.setJoinStyle(graphics.getJoinStyle());
						gr.setStroke2(graphics.getStroke().copyMatrix());
						gr.drawString(pen, pathBuilder.getPath());

						blendBitmaps(bmp);
					}
					finally
					{
						if (bmp != null)
							bmp.dispose();
					}
				}
				else
				{
					// As with fills, pending batched fills are flushed before a direct stroke.
					if (cacheBitmap != null)
					{
						blendBitmaps(cacheBitmap);

						cacheBitmap = null;
						cacheCount = 0;
					}

					graphics.drawString(pen, pathBuilder.getPath());
				}
			}
			finally
			{
				if (pen != null)
					pen.dispose();
			}
		}

		popState(glyphPath);
	}

	@Override
	public void visitContour(Contour contour)
	{
		pathBuilder.visitContour(contour);
	}

	@Override
	public void finishContour(Contour contour)
	{
		pathBuilder.finishContour(contour);
	}

	@Override
	public void visitPolyPath(PolyPath polyPath)
	{
		pathBuilder.visitPolyPath(polyPath);
	}

	@Override
	public void visitCubicCurve(CubicCurve cubicCurve)
	{
		pathBuilder.visitCubicCurve(cubicCurve);
	}

	@Override
	public void visitGradient(Gradient gradient)
	{
		// If drawing throws a RuntimeException, the gradient is drawn once more from
		// Gradient.toFallback; an exception from that second attempt propagates.
		try
		{
			fillPath(gradient);
		}
		catch (RuntimeException ignored)
		{
			fillPath(Gradient.toFallback(gradient));
		}
	}

	/**
	 * Decodes the gradient's image data into a bitmap, flips it when flip mode is 1, and draws it
	 * into the gradient's bounds through RenderUtil; a color key becomes a MultiFrameImage built
	 * from its low and high colors.
	 */
	private void fillPath(Gradient gradient)
	{
		Bitmap bmp = new Bitmap(new MemoryStream2(gradient.getImageData()));
		try
		{
			if (gradient.getFlipMode() == 1)
				bmp.flip();

			AffineMatrix matrix = gradient.getMatrix();
			MultiFrameImage multiFrame = null;
			if (gradient.getColorKey() != null)
			{
				multiFrame = new MultiFrameImage();
				multiFrame.setTransforms(gradient.getColorKey().getLow().getColor().toDrawingColor(), gradient.getColorKey().getHigh()
					.getColor().toDrawingColor());
			}
			int unit = 2;
			// unit goes by reference through a one-element array, so getBounds can change it, and
			// drawPathData receives the updated value.
			int[] tempVar = new int[] { unit };
			FloatRectangle srcRect = bmp.getBounds(tempVar).copy();
			unit = tempVar[0];
			FloatRectangle boundRect = gradient.getBounds().copy();
			// Top-left, top-right and bottom-left corners fix the destination parallelogram;
			// bounds (10,20,100,50) give (10,20), (110,20) and (10,70).
			PointF2[] corners = new PointF2[] { boundRect.getLocation(),
				new PointF2((boundRect.getX() + boundRect.getWidth()), boundRect.getY()),
				new PointF2(boundRect.getX(), (boundRect.getY() + boundRect.getHeight())) };

			// A null or zero matrix leaves the source rectangle as the bitmap bounds; otherwise
			// the rectangle is replaced by its transformed copy.
			if (!AffineMatrix.isNullOrZero(matrix))
				matrix.transformRect(srcRect.copy()).copyTo(srcRect);

			RenderUtil.drawPathData(bmp, corners, srcRect.copy(), unit, multiFrame, graphics);
		}
		finally
		{
			if (bmp != null)
				bmp.dispose();
		}
	}

	/**
	 * Transform and clip are saved only when the node has them, but alpha is saved always.
	 * popState relies on hasTransform and hasClip answering the same way, or the stacks fall out
	 * of step.
	 */
	private void pushState(Linkable linkable)
	{
		if (OperationUtil.hasTransform(linkable))
		{
			savedStates.push(graphics.getStroke().copyMatrix());
			Matrix2 matrix = TransformFactory.createMatrix(linkable.nextPath());
			try
			{
				RenderUtil.applyTransform(graphics, matrix, 0);
			}
			finally
			{
				if (matrix != null)
					matrix.dispose();
			}
		}
		if (OperationUtil.hasClip(linkable))
		{
			savedClips.push(graphics.getClip().cloneRegion());
			// A fresh ClipRenderer walks the clip tree, and both its combined mask and its last
			// built path go to RenderUtil.setClip.
			ClipRenderer clipRenderer = new ClipRenderer();
			clipRenderer.visit(linkable.getClip());
			RenderUtil.setClip(graphics, clipRenderer.getMask(), clipRenderer.getPath(), 1);
		}
		savedIndices.push(graphics.getAlpha());
	}

	private void popState(Linkable linkable)
	{
		if (OperationUtil.hasClip(linkable))
			graphics.setComposite(savedClips.pop());
		if (OperationUtil.hasTransform(linkable))
			graphics.setStroke2(savedStates.pop());
		graphics.setAlpha(savedIndices.pop().intValue());
	}

	private void blendBitmaps(Bitmap source)
	{
		// Both bitmaps are copied out as bytes in the same pixel format. The loop runs over the
		// target's length and reads the source at the same offsets, so the source must be at least
		// as large; bitmaps created with bitmap's size and format meet this.
		BitmapData dataSource = source.lockBits(new IntRectangle(0, 0, source.getWidth(), source.getHeight()),
			1, 2498570);
		int sourceLen = dataSource.getStride() * source.getHeight();
		byte[] sourceData = new byte[sourceLen];
		ByteBuffers.readBytes(dataSource.getPixelBuffer(), sourceData, 0, sourceLen);
		source.unlockBits(dataSource);

		BitmapData dataTarget = bitmap.lockBits(new IntRectangle(0, 0, bitmap.getWidth(), bitmap.getHeight()),
			3, 2498570);
		int targetLen = dataTarget.getStride() * bitmap.getHeight();
		byte[] targetData = new byte[targetLen];
		ByteBuffers.readBytes(dataTarget.getPixelBuffer(), targetData, 0, targetLen);

		// XOR the colour channels of every non-transparent source pixel into the target
		for (int line = 0; line < targetData.length; line += 4)
			if ((sourceData[line + 3] & 0xFF) != 0)
			{
				// Byte 3 of each 4-byte pixel is only tested, and only bytes 0 to 2 change; for
				// example, target 0xF0 with source 0x0F becomes 0xFF.
				targetData[line] = (byte) (((targetData[line] & 0xFF) ^ (sourceData[line] & 0xFF)));
				targetData[line + 1] = (byte) (((targetData[line + 1] & 0xFF) ^ (sourceData[line + 1] & 0xFF)));
				targetData[line + 2] = (byte) (((targetData[line + 2] & 0xFF) ^ (sourceData[line + 2] & 0xFF)));
			}
		// The changed bytes are written back before unlocking so the result reaches bitmap.
		ByteBuffers.writeBytes(targetData, 0, dataTarget.getPixelBuffer(), targetLen);
		bitmap.unlockBits(dataTarget);
	}
}
