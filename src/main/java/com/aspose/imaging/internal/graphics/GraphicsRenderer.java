/*
 * Abstract drawing surface over java.awt.Graphics2D, with the concrete class chosen by owner type:
 * Metafile owners get WmfGraphics or SecondaryWmfGraphics, and any other image gets ImageGraphics.
 * Subclasses implement the long list of draw, fill, render, measure, clip and state methods, while
 * the concrete transform helpers here all work through getGraphics2. The static wrap builds a new
 * ImageGraphics over a bitmap the size of the device bounds and copies an existing Graphics2D's
 * clip, transform, selected rendering hints and composite onto it; wrapNew skips that copying.
 * Nested helpers snap path end points to an integer grid, stand in as a Stroke, and give
 * predicates the same begin/end asynchronous evaluation that BooleanDelegate uses.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.awtsupport.AffineFactory;
import com.aspose.imaging.internal.awtsupport.DoubleArrays;
import com.aspose.imaging.internal.awtsupport.ResolutionHints;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.graphics2.AffineMatrix;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.GraphicsStateHolder;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.metafile.RegionDelegate;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.MulticastDelegate;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;

/**
 * Callers get instances from the static factories below (createPrimary, createSecondary, wrap,
 * wrapNew), not from a constructor of this abstract type.
 */
public abstract class GraphicsRenderer implements IDisposable {
	/**
	 * The Metafile test comes first so metafiles get WmfGraphics; every other BaseImage falls
	 * through to ImageGraphics, and so does a null owner, because instanceof is false for null.
	 */
	public static GraphicsRenderer createPrimary(BaseImage owner) {
		if (owner instanceof Metafile)
			return new WmfGraphics((Metafile) owner);

		return new ImageGraphics(owner);
	}

	/**
	 * Same dispatch as createPrimary except that metafiles get SecondaryWmfGraphics; for
	 * non-metafile owners both factories return an ImageGraphics built the same way.
	 */
	public static GraphicsRenderer createSecondary(BaseImage owner) {
		if (owner instanceof Metafile)
			return new SecondaryWmfGraphics((Metafile) owner);

		return new ImageGraphics(owner);
	}

	@Override
	public abstract void dispose();

	public abstract void applyState(ArgbColor stateA);

	public abstract void drawBrushPoint(Pen2 pen2, IntRect intBrush, float x0, float y0);

	public abstract void drawPenPoint(Pen2 pen2, RectangleD penA, float x0, float y0);

	public abstract void drawArcInt(Pen2 pen2, int x0, int y0, int x1, int y1, int x2, int y2);

	public abstract void drawArcFloat(Pen2 pen2, float x0, float y0, float x1, float y1, float x2, float y2);

	public abstract void drawBezierX(Pen2 pen2, PathPoint pathPointA, PathPoint pathPointB, PathPoint pathPointC,
			PathPoint pathPointD);

	public abstract void drawBezierW(Pen2 pen2, PointDefaults pointA, PointDefaults pointB, PointDefaults pointC,
			PointDefaults pointD);

	public abstract void drawBezierFloat(Pen2 pen2, float x0, float y0, float x1, float y1, float x2, float y2,
			float x3, float y3);

	public abstract void drawPolyW(Pen2 pen2, PointDefaults[] pointsA);

	public abstract void drawPolyX(Pen2 pen2, PathPoint[] pathPointsA);

	public abstract void fillPolyX(Pen2 pen2, PathPoint[] pathPointsA);

	public abstract void fillPolyW(Pen2 pen2, PointDefaults[] pointsA);

	public abstract void drawPolyWidthW(Pen2 pen2, PointDefaults[] pointsA, float x0, int x1);

	public abstract void drawPolyWidthX(Pen2 pen2, PathPoint[] pathPointsA, float x0, int x1);

	public abstract void fillPolyAltW(Pen2 pen2, PointDefaults[] pointsA);

	public abstract void fillPolyAltX(Pen2 pen2, PathPoint[] pathPointsA);

	public abstract void drawPolyFloatX(Pen2 pen2, PathPoint[] pathPointsA, float x0);

	public abstract void drawPolyFloatW(Pen2 pen2, PointDefaults[] pointsA, float x0);

	public abstract void drawPolyOffsetX(Pen2 pen2, PathPoint[] pathPointsA, int x0, int y0);

	public abstract void drawPolyOffsetW(Pen2 pen2, PointDefaults[] pointsA, int x0, int y0, float x1);

	public abstract void drawPolyOffsetXScaled(Pen2 pen2, PathPoint[] pathPointsA, int x0, int y0, float x1);

	public abstract void fillShape(Pen2 pen2, IntRect intShape);

	public abstract void fillShapePen(Pen2 pen2, RectangleD penA);

	public abstract void fillRectInt(Pen2 pen2, int x0, int y0, int x1, int y1);

	public abstract void fillRectFloat(Pen2 pen2, float x0, float y0, float x1, float y1);

	public abstract void drawMask(Icon iconA, IntRect intRectA);

	public abstract void drawMaskAt(Icon iconA, int x0, int y0);

	public abstract void fillMask(Icon iconA, IntRect intRectA);

	public abstract void drawGlyph(BaseImage baseImage, PointDefaults pointA);

	public abstract void drawGlyphX(BaseImage baseImage, PathPoint pathPointA);

	public abstract void drawGlyphs(BaseImage baseImage, PointDefaults[] pointsA);

	public abstract void drawGlyphsX(BaseImage baseImage, PathPoint[] pathPointsA);

	public abstract void drawWithBrush(BaseImage baseImage, IntRect intRectA);

	public abstract void drawWithPen(BaseImage baseImage, RectangleD penA);

	public abstract void drawAt(BaseImage baseImage, int x0, int y0);

	public abstract void drawAtFloat(BaseImage baseImage, float x0, float y0);

	public abstract void drawGradientBrush(BaseImage baseImage, IntRect intRectA, IntRect intRectB, int x0);

	public abstract void drawGradientPen(BaseImage baseImage, RectangleD penA, RectangleD penB, int x0);

	public abstract void drawGlyphsBrush(BaseImage baseImage, PointDefaults[] pointsA, IntRect intRectA, int x0);

	public abstract void drawGlyphsPen(BaseImage baseImage, PathPoint[] pathPointsA, RectangleD penA, int x0);

	public abstract void drawGlyphsBrushStyled(BaseImage baseImage, PointDefaults[] pointsA, IntRect intRectA, int x0,
			ImageAttributes2 attrA);

	public abstract void drawGlyphsPenStyled(BaseImage baseImage, PathPoint[] pathPointsA, RectangleD penA, int x0,
			ImageAttributes2 attrA);

	public abstract void drawRectInt(BaseImage baseImage, int x0, int y0, int x1, int y1);

	public abstract void drawRectFloat(BaseImage baseImage, float x0, float y0, float x1, float y1);

	public abstract void drawRectBrush(BaseImage baseImage, int x0, int y0, IntRect intRectA, int x1);

	public abstract void drawRectPen(BaseImage baseImage, float x0, float y0, RectangleD penA, int x1);

	public abstract void drawRoundRectInt(BaseImage baseImage, IntRect intRectA, int x0, int y0, int x1, int y1, int x2);

	public abstract void drawRoundRectFloat(BaseImage baseImage, IntRect intRectA, float x0, float y0, float x1,
			float y1, int x2);

	public abstract void drawRoundRectIntStyled(BaseImage baseImage, IntRect intRectA, int x0, int y0, int x1, int y1,
			int x2, ImageAttributes2 attrA);

	public abstract void drawRoundRectFloatStyled(BaseImage baseImage, IntRect intRectA, float x0, float y0, float x1,
			float y1, int x2, ImageAttributes2 attrA);

	public abstract void drawGlyphsBrushFull(BaseImage baseImage, PointDefaults[] pointsA, IntRect intRectA, int x0,
			ImageAttributes2 attrA, PredicateDelegate predDelegateA);

	public abstract void drawGlyphsPenFull(BaseImage baseImage, PathPoint[] pathPointsA, RectangleD penA, int x0,
			ImageAttributes2 attrA, PredicateDelegate predDelegateA);

	public abstract void drawGlyphsBrushFullCount(BaseImage baseImage, PointDefaults[] pointsA, IntRect intRectA,
			int x0, ImageAttributes2 attrA, PredicateDelegate predDelegateA, int x1);

	public abstract void drawGlyphsPenFullCount(BaseImage baseImage, PathPoint[] pathPointsA, RectangleD penA, int x0,
			ImageAttributes2 attrA, PredicateDelegate predDelegateA, int x1);

	public abstract void drawRoundRectIntFull(BaseImage baseImage, IntRect intRectA, int x0, int y0, int x1, int y1,
			int x2, ImageAttributes2 attrA, PredicateDelegate predDelegateA);

	public abstract void drawRoundRectFloatFull(BaseImage baseImage, IntRect intRectA, float x0, float y0, float x1,
			float y1, int x2, ImageAttributes2 attrA, PredicateDelegate predDelegateA);

	/**
	 * The Full variants add an ImageAttributes2 and a PredicateDelegate, and the Hint variants
	 * also pass a CacheLocker, which is the argument PredicateDelegate.evaluate receives.
	 */
	public abstract void drawRoundRectIntFullHint(BaseImage baseImage, IntRect intRectA, int x0, int y0, int x1, int y1,
			int x2, ImageAttributes2 attrA, PredicateDelegate predDelegateA, CacheLocker cacheLkrA);

	public abstract void drawRoundRectFloatFullHint(BaseImage baseImage, IntRect intRectA, float x0, float y0, float x1,
			float y1, int x2, ImageAttributes2 attrA, PredicateDelegate predDelegateA, CacheLocker cacheLkrA);

	public abstract void fillGlyph(BaseImage baseImage, PointDefaults pointA);

	public abstract void fillWithBrush(BaseImage baseImage, IntRect intRectA);

	public abstract void fillAt(BaseImage baseImage, int x0, int y0);

	public abstract void fillRectIntG(BaseImage baseImage, int x0, int y0, int x1, int y1);

	public abstract void fillRoundBrush(BaseImage baseImage, IntRect intRectA);

	public abstract void drawLineX(Pen2 pen2, PathPoint pathPointA, PathPoint pathPointB);

	public abstract void drawLineW(Pen2 pen2, PointDefaults pointA, PointDefaults pointB);

	public abstract void fillRectIntS(Pen2 pen2, int x0, int y0, int x1, int y1);

	public abstract void fillRectFloatS(Pen2 pen2, float x0, float y0, float x1, float y1);

	public abstract void drawPolyDX(Pen2 pen2, PathPoint[] pathPointsA);

	public abstract void drawPolyDW(Pen2 pen2, PointDefaults[] pointsA);

	public abstract void drawShape(Pen2 pen2, ShapePath shapeA);

	public abstract void fillBrushPoint(Pen2 pen2, IntRect intRectA, float x0, float y0);

	public abstract void fillPenPoint(Pen2 pen2, RectangleD penA, float x0, float y0);

	public abstract void fillArcFloat(Pen2 pen2, float x0, float y0, float x1, float y1, float x2, float y2);

	public abstract void fillArcInt(Pen2 pen2, int x0, int y0, int x1, int y1, int x2, int y2);

	public abstract void drawPolyEW(Pen2 pen2, PointDefaults[] pointsA);

	public abstract void drawPolyEX(Pen2 pen2, PathPoint[] pathPointsA);

	public abstract void fillPen(Pen2 pen2, RectangleD penA);

	public abstract void fillBrush(Pen2 pen2, IntRect intRectA);

	public abstract void strokeRectFloat(Pen2 pen2, float x0, float y0, float x1, float y1);

	public abstract void strokeRectInt(Pen2 pen2, int x0, int y0, int x1, int y1);

	public abstract void drawPens(Pen2 pen2, RectangleD[] pensA);

	public abstract void drawBrushes(Pen2 pen2, IntRect[] intRectsA);

	public abstract void drawStringPen(String str, ImagingFont font, TransformablePaint paintA, RectangleD penA);

	public abstract void drawStringX(String str, ImagingFont font, TransformablePaint paintA, PathPoint pathPointA);

	public abstract void drawStringXFormat(String str, ImagingFont font, TransformablePaint paintA, PathPoint pathPointA,
			StringFormat2 strFormatA);

	public abstract void drawStringPenFormat(String str, ImagingFont font, TransformablePaint paintA, RectangleD penA,
			StringFormat2 strFormatA);

	public abstract void drawStringAt(String str, ImagingFont font, TransformablePaint paintA, float x0, float y0);

	public abstract void drawStringAtFormat(String str, ImagingFont font, TransformablePaint paintA, float x0, float y0,
			StringFormat2 strFormatA);

	public abstract void setPath(GraphicsStateHolder gsListA);

	public abstract GraphicsStateHolder getPath();

	public abstract GraphicsStateHolder createPathBrush(IntRect intRectA, IntRect intRectB, int x0);

	public abstract GraphicsStateHolder createPathPen(RectangleD penA, RectangleD penB, int x0);

	public abstract GraphicsState getRegion();

	public abstract void setRegion(GraphicsState stateA);

	public abstract void setRawData(byte[] param);

	public abstract void setBrush(IntRect intRectA);

	public abstract void setPaintSource(TransformMatrix alpha);

	public abstract void renderGlyphsX(TransformablePaint paintA, PathPoint[] pathPointsA);

	public abstract void renderGlyphsW(TransformablePaint paintA, PointDefaults[] pointsA);

	public abstract void renderGlyphsXAt(TransformablePaint paintA, PathPoint[] pathPointsA, int x0);

	public abstract void renderGlyphsWAt(TransformablePaint paintA, PointDefaults[] pointsA, int x0);

	public abstract void renderGlyphsXSpaced(TransformablePaint paintA, PathPoint[] pathPointsA, int x0, float x1);

	public abstract void renderGlyphsWSpaced(TransformablePaint paintA, PointDefaults[] pointsA, int x0, float x1);

	public abstract void renderBrushText(TransformablePaint paintA, IntRect intRectA);

	public abstract void renderPenText(TransformablePaint paintA, RectangleD penA);

	public abstract void renderRectFloat(TransformablePaint paintA, float x0, float y0, float x1, float y1);

	public abstract void renderRectInt(TransformablePaint paintA, int x0, int y0, int x1, int y1);

	public abstract void renderShape(TransformablePaint paintA, ShapePath shapeA);

	public abstract void renderBrushAt(TransformablePaint paintA, IntRect intRectA, float x0, float y0);

	public abstract void renderRectIntFull(TransformablePaint paintA, int x0, int y0, int x1, int y1, int x2, int x3);

	public abstract void renderRectFloatFull(TransformablePaint paintA, float x0, float y0, float x1, float y1, float x2,
			float x3);

	public abstract void paintGlyphsX(TransformablePaint paintA, PathPoint[] pathPointsA);

	public abstract void paintGlyphsW(TransformablePaint paintA, PointDefaults[] pointsA);

	public abstract void paintGlyphsWAt(TransformablePaint paintA, PointDefaults[] pointsA, int x0);

	public abstract void paintGlyphsXAt(TransformablePaint paintA, PathPoint[] pathPointsA, int x0);

	public abstract void paintPen(TransformablePaint paintA, RectangleD penA);

	public abstract void paintBrush(TransformablePaint paintA, IntRect intRectA);

	public abstract void paintRectInt(TransformablePaint paintA, int x0, int y0, int x1, int y1);

	public abstract void paintRectFloat(TransformablePaint paintA, float x0, float y0, float x1, float y1);

	public abstract void renderBrushes(TransformablePaint paintA, IntRect[] intRectsA);

	public abstract void renderPens(TransformablePaint paintA, RectangleD[] pensA);

	public abstract void renderPaintSource(TransformablePaint paintA, TransformMatrix alpha);

	public abstract void flush2();

	public abstract void setQuality(int x0);

	public abstract ArgbColor copyState(ArgbColor stateA);

	public abstract void setPaint2(TransformMatrix alpha);

	public abstract void setPen(RectangleD penA);

	public abstract void setPaintBrush(IntRect intRectA);

	public abstract boolean containsGlyph(PointDefaults pointA);

	public abstract boolean containsPen(RectangleD penA);

	public abstract boolean containsGlyphX(PathPoint pathPointA);

	public abstract boolean containsBrush(IntRect intRectA);

	public abstract boolean containsPoint(float x0, float y0);

	public abstract boolean containsPointInt(int x0, int y0);

	public abstract boolean intersectsRect(float x0, float y0, float x1, float y1);

	public abstract boolean intersectsRectInt(int x0, int y0, int x1, int y1);

	public abstract TransformMatrix[] measureGlyphs(String str, ImagingFont font, RectangleD penA,
			StringFormat2 strFormatA);

	public abstract SizeF2 measureString(String str, ImagingFont font);

	public abstract SizeF2 measureStringWith(String str, ImagingFont font, SizeF2 sizeFA);

	public abstract SizeF2 measureStringN(String str, ImagingFont font, int x0);

	public abstract SizeF2 measureStringFormat(String str, ImagingFont font, SizeF2 sizeFA, StringFormat2 strFormatA);

	public abstract SizeF2 measureStringNFormat(String str, ImagingFont font, int x0, StringFormat2 strFormatA);

	public abstract SizeF2 measureStringXFormat(String str, ImagingFont font, PathPoint pathPointA,
			StringFormat2 strFormatA);

	public abstract SizeF2 measureStringFull(String str, ImagingFont font, SizeF2 sizeFA, StringFormat2 strFormatA,
			int[] xMain, int[] xOut);

	public abstract void setTransform2(AffineMatrix rA);

	public abstract void setTransformMode(AffineMatrix rA, int x0);

	public abstract void saveState();

	public abstract void restoreState();

	public abstract void setLineWidth(float x0);

	public abstract void setLineWidthMode(float x0, int x1);

	public abstract void translate(float x0, float y0);

	public abstract void translateMode(float x0, float y0, int x1);

	public abstract void setPenStyle(RectangleD penA);

	public abstract void clipShape(ShapePath shapeA);

	public abstract void setBrushStyle(IntRect intRectA);

	public abstract void drawOnto(GraphicsRenderer graphicsRendererA);

	public abstract void setPaintRule(TransformMatrix alpha);

	public abstract void drawOntoMode(GraphicsRenderer graphicsRendererA, int x0);

	public abstract void setBrushMode(IntRect intRectA, int x0);

	public abstract void setPenMode(RectangleD penA, int x0);

	public abstract void setPaintMode(TransformMatrix alpha, int x0);

	public abstract void clipShapeMode(ShapePath shapeA, int x0);

	public abstract void drawRunsX(int x0, int x1, PathPoint[] pathPointsA);

	public abstract void drawRunsW(int x0, int x1, PointDefaults[] pointsA);

	public abstract void setOrigin(int x0, int y0);

	public abstract void setScale(float x0, float y0);

	public abstract void setSkew(float x0, float y0);

	public abstract void setOriginMode(float x0, float y0, int x1);

	public abstract TransformMatrix getPaint2();

	public abstract RectangleD getPen();

	public abstract int getAlphaRule();

	public abstract void setAlphaRule(int x0);

	public abstract int getLineJoin();

	public abstract void setLineJoin(int x0);

	public abstract float getLineWidth();

	public abstract float getMiterLimit();

	public abstract int getStrokeHint();

	public abstract void setStrokeHint(int x0);

	public abstract boolean isAntialiased();

	/**
	 * Callers must handle NoninvertibleTransformException, because the signature lets
	 * implementations throw it rather than return false.
	 */
	public abstract boolean isInvertible() throws NoninvertibleTransformException;

	public abstract float getAlpha();

	public abstract void setAlpha(float x0);

	public abstract int getTextMode();

	public abstract void setTextMode(int x0);

	public abstract int getInterpolation();

	public abstract void setInterpolation(int x0);

	public abstract PointDefaults getFont();

	public abstract void setFont(PointDefaults pointA);

	public abstract int getAntialiasing();

	public abstract void setAntialiasing(int x0);

	public abstract int getRenderHint();

	public abstract void setRenderHint(int x0);

	public abstract int getStrokeCap();

	public abstract void setStrokeCap(int x0);

	public abstract AffineMatrix getTransform2();

	public abstract void applyTransform(AffineMatrix rA);

	public abstract RectangleD getPenInfo();

	/**
	 * The renderTo methods take a RenderPredicateDelegate, whose evaluate receives a metafile, a
	 * record, a renderer and a RegionDelegate.
	 */
	public abstract void renderToX(Metafile metafileA, PathPoint[] pathPointsA, RenderPredicateDelegate predicateA);

	public abstract void renderToW(Metafile metafileA, PointDefaults[] pointsA, RenderPredicateDelegate predicateA);

	public abstract void renderToGlyph(Metafile metafileA, PointDefaults pointA, RenderPredicateDelegate predicateA);

	public abstract void renderToGlyphX(Metafile metafileA, PathPoint pathPointA, RenderPredicateDelegate predicateA);

	public abstract void renderToBrush(Metafile metafileA, IntRect intRectA, RenderPredicateDelegate predicateA);

	public abstract void renderToPen(Metafile metafileA, RectangleD penA, RenderPredicateDelegate predicateA);

	public abstract void renderToGlyphBrush(Metafile metafileA, PointDefaults pointA, IntRect intRectA, int x0,
			RenderPredicateDelegate predicateA);

	public abstract void renderToGlyphPen(Metafile metafileA, PathPoint pathPointA, RectangleD penA, int x0,
			RenderPredicateDelegate predicateA);

	public abstract void renderToGlyphsBrush(Metafile metafileA, PointDefaults[] pointsA, IntRect intRectA, int x0,
			RenderPredicateDelegate predicateA);

	public abstract void renderToGlyphsPen(Metafile metafileA, PathPoint[] pathPointsA, RectangleD penA, int x0,
			RenderPredicateDelegate predicateA);

	public abstract void renderToGradientBrush(Metafile metafileA, IntRect intRectA, IntRect intRectB, int x0,
			RenderPredicateDelegate predicateA);

	public abstract void renderToGradientPen(Metafile metafileA, RectangleD penA, RectangleD penB, int x0,
			RenderPredicateDelegate predicateA);

	/**
	 * getCurrentTransform, setCurrentTransform, transformBy and unwrap use this result with no
	 * null check, so implementations used with them must return a non-null Graphics2D.
	 */
	public abstract Graphics2D getGraphics2();

	public abstract void setCanvasTransform(BaseImage baseImage, AffineMatrix rA);

	/**
	 * Graphics2D.getTransform returns a copy, so the matrix returned here reflects the transform
	 * at call time and is not changed by later drawing calls.
	 */
	public AffineMatrix getCurrentTransform() {
		return AffineMatrix.wrap(getGraphics2().getTransform());
	}

	/**
	 * Replaces the whole device transform with the one in rA, unlike transformBy, which composes;
	 * a null rA throws NullPointerException when its transform is read.
	 */
	public void setCurrentTransform(AffineMatrix rA) {
		getGraphics2().setTransform(rA.getTransform());
	}

	/**
	 * Graphics2D.transform composes last-specified-first-applied, so affineTransform acts on user
	 * coordinates before the existing transform.
	 */
	public void transformBy(AffineTransform affineTransform) {
		getGraphics2().transform(affineTransform);
	}

	public abstract Shape getClipShape();

	public abstract void clipTo(Pen2 pen2, ShapePath shapeA);

	/**
	 * A null renderer maps to a null Graphics2D instead of throwing.
	 */
	public static Graphics2D unwrap(GraphicsRenderer graphics) {
		if (graphics == null)
			return null;

		return graphics.getGraphics2();
	}

	/**
	 * A null Graphics2D yields null. Otherwise it builds a Bitmap, wraps it in an ImageGraphics,
	 * copies state from graphics onto it, and finally stores graphics in the renderer's graphics
	 * field.
	 */
	public static GraphicsRenderer wrap(Graphics2D graphics) {
		if (graphics == null)
			return null;

		RenderingHints renderingHints = graphics.getRenderingHints();

		// The bitmap matches the whole device configuration bounds, not the clip or drawing area;
		// a 1920x1080 configuration gives a 1920x1080 compatible image.
		Rectangle deviceBounds = graphics.getDeviceConfiguration().getBounds();
		int deviceBoundsWidth = deviceBounds.width;
		int deviceBoundsHeight = deviceBounds.height;

		Bitmap image = Bitmap.fromBufferedImage(
				graphics.getDeviceConfiguration().createCompatibleImage(deviceBoundsWidth, deviceBoundsHeight));

		// Each axis is resolved on its own, from the ResolutionHints key when one is set and from
		// the AffineFactory default otherwise, so one axis can use a hint while the other falls
		// back; a hint value that is not a Number fails the cast.
		Number resX = (Number) renderingHints.get(ResolutionHints.HORIZONTAL_RESOLUTION);

		image.setResolution(resX != null ? resX.floatValue() : AffineFactory.defaultHorizontalResolution(),
				(((Number) renderingHints.get(ResolutionHints.VERTICAL_RESOLUTION)) != null)
						? ((Number) renderingHints.get(ResolutionHints.VERTICAL_RESOLUTION)).floatValue()
						: AffineFactory.defaultVerticalResolution());

		// The cast relies on the new Bitmap not being a Metafile, because createPrimary returns
		// ImageGraphics only for non-Metafile owners.
		ImageGraphics graphicsRenderer = (ImageGraphics) GraphicsRenderer.createPrimary(image);

		AffineTransform transform = graphics.getTransform();
		Shape clippingShape = graphics.getClip();

		// A present clip is converted to a ShapePath, wrapped in a TransformMatrix and handed to
		// setPaintRule; with a null clip no clip call is made.
		if (clippingShape != null) {
			graphicsRenderer.setPaintRule(new TransformMatrix(ShapePath.fromShape(clippingShape)));
		}
		if (transform != null) {
			graphicsRenderer.applyTransform(AffineMatrix.wrap(transform));
		}
		// Stroke cap is set only when both text antialiasing and fractional metrics are on; if
		// either key is missing or holds another value, nothing changes. Each containsKey check
		// comes before its get, so equals is never called on the null that a missing key returns.
		if (renderingHints.containsKey(RenderingHints.KEY_TEXT_ANTIALIASING)
				&& renderingHints.containsKey(RenderingHints.KEY_FRACTIONALMETRICS)
				&& renderingHints.get(RenderingHints.KEY_TEXT_ANTIALIASING)
						.equals(RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
				&& renderingHints.get(RenderingHints.KEY_FRACTIONALMETRICS)
						.equals(RenderingHints.VALUE_FRACTIONALMETRICS_ON)) {
			graphicsRenderer.setStrokeCap(4);
		}
		// The hint holds a single value, so at most one of the three checks matches; any other
		// interpolation value leaves the stroke hint unchanged.
		if (renderingHints.containsKey(RenderingHints.KEY_INTERPOLATION)) {
			Object hint = renderingHints.get(RenderingHints.KEY_INTERPOLATION);
			if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BILINEAR))
				graphicsRenderer.setStrokeHint(3);
			if (hint.equals(RenderingHints.VALUE_INTERPOLATION_BICUBIC))
				graphicsRenderer.setStrokeHint(7);
			if (hint.equals(RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR))
				graphicsRenderer.setStrokeHint(5);
		}
		// KEY_RENDERING is read before KEY_ANTIALIASING and both call setAntialiasing, so
		// antialiasing on overrides the value chosen here: quality with antialias on ends at 4,
		// while quality with antialias off stays at 2.
		if (renderingHints.containsKey(RenderingHints.KEY_RENDERING)) {
			Object hint = renderingHints.get(RenderingHints.KEY_RENDERING);
			if (hint.equals(RenderingHints.VALUE_RENDER_QUALITY))
				graphicsRenderer.setAntialiasing(2);
			if (hint.equals(RenderingHints.VALUE_RENDER_SPEED))
				graphicsRenderer.setAntialiasing(1);
		}
		if (renderingHints.containsKey(RenderingHints.KEY_ANTIALIASING)) {
			Object hint = renderingHints.get(RenderingHints.KEY_ANTIALIASING);
			if (hint.equals(RenderingHints.VALUE_ANTIALIAS_ON))
				graphicsRenderer.setAntialiasing(4);
		}
		// Only the quality and speed values set the line join; the default alpha-interpolation
		// value leaves it untouched.
		if (renderingHints.containsKey(RenderingHints.KEY_ALPHA_INTERPOLATION)) {
			Object hint = renderingHints.get(RenderingHints.KEY_ALPHA_INTERPOLATION);
			if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY))
				graphicsRenderer.setLineJoin(2);
			if (hint.equals(RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED))
				graphicsRenderer.setLineJoin(1);
		}
		// Only the exact Src and SrcOver composites are mapped. AlphaComposite.equals compares
		// both the rule and the extra alpha, so SrcOver with an extra alpha of 0.5 matches neither
		// check, and any other composite leaves the alpha rule unchanged.
		if (graphics.getComposite() != null) {
			if (graphics.getComposite().equals(AlphaComposite.Src)) {
				graphicsRenderer.setAlphaRule(1);
			}
			if (graphics.getComposite().equals(AlphaComposite.SrcOver)) {
				graphicsRenderer.setAlphaRule(0);
			}
		}

		graphicsRenderer.graphics = graphics;

		return graphicsRenderer;
	}

	/**
	 * Unlike wrap, this copies no clip, transform, hints or composite, sizes nothing from the
	 * device, and has no null check. The renderer owns a 1x1 bitmap, and the given Graphics2D,
	 * even null, is stored as is.
	 */
	public static GraphicsRenderer wrapNew(Graphics2D graphics) {
		ImageGraphics imageGraphics = new ImageGraphics(new Bitmap(1, 1));

		imageGraphics.graphics = graphics;

		return imageGraphics;
	}

	/**
	 * Wraps another PathIterator and moves each segment's end point onto the integer grid,
	 * shifting curve control points by matching offsets. Because offset state carries from one
	 * segment to the next, currentSegment must be called exactly once per segment, in iteration
	 * order; a second call on a quad or cubic would read its own offset as the previous one.
	 */
	protected static final class PixelAlignedPathIterator implements PathIterator {
		/**
		 * Wrapped source; next, isDone and getWindingRule pass straight through to it.
		 */
		PathIterator iterator;
		private static final float halfPixel = 0.5f;
		private static final float origin = 0;
		/**
		 * Offset given to the previous segment's end point; the next curve uses it to shift its
		 * first control point.
		 */
		private float lastDx = origin;
		private float lastDy = origin;
		/**
		 * Offset of the current subpath's MOVETO point, copied back into lastDx and lastDy on a
		 * close so the following segment starts from the subpath's start offset.
		 */
		private float startDx = origin;
		private float startDy = origin;

		@Override
		public void next() {
			iterator.next();
		}

		@Override
		public boolean isDone() {
			return iterator.isDone();
		}

		public PixelAlignedPathIterator(PathIterator iterator) {
			this.iterator = iterator;
		}

		/**
		 * Fills a temporary double array of the same length through the double variant and copies
		 * it back, so both variants share one snapping path and the same offset state; coordsOut
		 * needs room for six values, as PathIterator requires.
		 */
		@Override
		public int currentSegment(float[] coordsOut) {
			double[] coordsOutDouble = new double[coordsOut.length];

			int segmentType = currentSegment(coordsOutDouble);
			DoubleArrays.copyTo(coordsOutDouble, coordsOut);

			return segmentType;
		}

		// Index of the segment's end point in the coordinate array, or -1 when it has none.
		public static int mapSegmentType(int segmentType) {
			switch (segmentType) {
			case SEG_MOVETO:
				return 0;
			case SEG_LINETO:
				return 0;
			case SEG_QUADTO:
				return 2;
			case SEG_CUBICTO:
				return 4;
			default:
				return -1;
			}
		}

		/**
		 * Trace for an end x of 3.2: the floor is 3, adding 0.5 gives 3.5, and Math.round writes
		 * 4, while dx is about 0.3. For -1.7: the floor is -2, adding 0.5 gives -1.5, Math.round
		 * writes -1, and dx is about 0.2.
		 */
		@Override
		public int currentSegment(double[] coordsOut) {
			// xI keeps the raw segment type for the switch and the return; segmentType below is
			// the array index of the end point's x, not a type.
			int xI = iterator.currentSegment(coordsOut);

			int segmentType = mapSegmentType(xI);
			if (segmentType >= 0) {
				float xPrev = (float) coordsOut[segmentType];
				float yPrev = (float) coordsOut[segmentType + 1];
				float x = (float) Math.floor(xPrev + origin) + halfPixel;
				float y = (float) Math.floor(yPrev + origin) + halfPixel;
				coordsOut[segmentType] = x;
				coordsOut[segmentType + 1] = y;
				coordsOut[segmentType] = Math.round(coordsOut[segmentType]);
				coordsOut[segmentType + 1] = Math.round(coordsOut[segmentType + 1]);
				// dx and dy are measured from the half-pixel value, not from the rounded value
				// written out, so an end point that goes from 3.2 to 4 moves 0.8 while control
				// points shift by 0.3.
				float dx = x - xPrev;
				float dy = y - yPrev;
				// MOVETO only records its offset for a later close; LINETO has no control points,
				// so it needs no change beyond its end point.
				switch (xI) {
				case SEG_MOVETO:
					startDx = dx;
					startDy = dy;
					break;
				// The single quadratic control point moves by the mean of the previous and current
				// end offsets; offsets of 0.2 and 0.4 move it by 0.3.
				case SEG_QUADTO:
					coordsOut[0] += (dx + lastDx) / 2;
					coordsOut[1] += (dy + lastDy) / 2;
					break;
				// The first cubic control point follows the previous end point's offset, and the
				// second follows this segment's end point offset.
				case SEG_CUBICTO:
					coordsOut[0] += lastDx;
					coordsOut[1] += lastDy;
					coordsOut[2] += dx;
					coordsOut[3] += dy;
					break;
				default:
					break;
				}
				// Saved after the switch so that the next curve reads this segment's end offset as
				// its previous one.
				lastDx = dx;
				lastDy = dy;
			} else {
				lastDx = startDx;
				lastDy = startDy;
			}

			return xI;
		}

		@Override
		public int getWindingRule() {
			return iterator.getWindingRule();
		}
	}

	/**
	 * Any call to createStrokedShape throws NotImplementedException, so this object can fill a
	 * Stroke slot but cannot produce an outline.
	 */
	protected static final class DummyStroke implements Stroke {
		@Override
		public Shape createStrokedShape(Shape p) {
			throw new NotImplementedException("DummyStroke");
		}
	}

	/**
	 * Boolean predicate over a CacheLocker, using the same begin/end pattern as BooleanDelegate:
	 * beginEvaluate captures cacheLkrA in an AsyncAction that pushes evaluate's result, and
	 * endEvaluate calls AsyncHelper.endInvoke before reading that result.
	 */
	public abstract static class PredicateDelegate extends MulticastDelegate {
		public abstract boolean evaluate(CacheLocker cacheLkrA);

		public final IAsyncResult beginEvaluate(CacheLocker cacheLkrA, AsyncCallback callback, Object asyncState) {
			return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asyncState) {
				@Override
				public void invoke() {
					PredicateDelegate.this.pushResult(PredicateDelegate.this.evaluate(cacheLkrA));
				}
			});
		}

		public final boolean endEvaluate(IAsyncResult asyncResult) {
			AsyncHelper.endInvoke(this, asyncResult);
			// The cast unboxes whatever peekResult returns; if it returns null, the unboxing
			// throws NullPointerException.
			return (Boolean) peekResult();
		}
	}

	/**
	 * Predicate used by the renderTo methods; beginEvaluate captures the four references for the
	 * deferred evaluate call, so that call sees the same objects, though their contents may have
	 * changed by then.
	 */
	public abstract static class RenderPredicateDelegate extends MulticastDelegate {
		public abstract boolean evaluate(Metafile metafileA, EmfRecord2 recA, GraphicsRenderer graphicsRendererA,
				RegionDelegate regionDelegateA);

		public final IAsyncResult beginEvaluate(Metafile metafileA, EmfRecord2 recA, GraphicsRenderer graphicsRendererA,
				RegionDelegate regionDelegateA, AsyncCallback callback, Object asyncState) {
			return AsyncHelper.beginInvoke(new AsyncAction(this, callback, asyncState) {
				@Override
				public void invoke() {
					RenderPredicateDelegate.this.pushResult(
							RenderPredicateDelegate.this.evaluate(metafileA, recA, graphicsRendererA, regionDelegateA));
				}
			});
		}

		/**
		 * Reads the value that this delegate itself pushed, so the IAsyncResult passed in should
		 * come from this same delegate's beginEvaluate.
		 */
		public final boolean endEvaluate(IAsyncResult asyncResult) {
			AsyncHelper.endInvoke(this, asyncResult);
			return (Boolean) peekResult();
		}
	}
}
