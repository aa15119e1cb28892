/*
 * Turns drawing calls into records appended to the Metafile given at construction; nothing is
 * rasterized here. The many int, float, point and rectangle overloads truncate their coordinates
 * and funnel into a few private writers. When such a writer writes anything, it writes a pen
 * record, then a shape record bracketed by beginState and endState, which share the stateDepth
 * counter. Writers driven by a TransformablePaint wrap that sequence in an extended pen record and
 * background colour changes. Clipping is kept as a list of rectangles combined by setBrushMode,
 * and scale and translation records are mirrored in an AffineTransform so restoreState can write
 * their inverse. Operations the format cannot express throw NotSupportedException or
 * NotImplementedException, and some setters ignore their arguments.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.conversion.CacheLocker;
import com.aspose.imaging.internal.graphics2.GraphicsBrush;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.GraphicsStateHolder;
import com.aspose.imaging.internal.graphics2.GraphicsTransform;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafile.ImageAttributes2;
import com.aspose.imaging.internal.metafile.Metafile;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.wmfrecords.StretchDibRecord;
import com.aspose.imaging.internal.kT.ArcFloatRecord;
import com.aspose.imaging.internal.kT.ArcRecord;
import com.aspose.imaging.internal.kT.DrawTextRecord;
import com.aspose.imaging.internal.kT.LineToRecord;
import com.aspose.imaging.internal.kT.PolygonRecord;
import com.aspose.imaging.internal.kT.PolylineRecord;
import com.aspose.imaging.internal.kT.RectangleFillRecord;
import com.aspose.imaging.internal.kT.RectangleRecord;
import com.aspose.imaging.internal.kT.SaveDcRecord;
import com.aspose.imaging.internal.wmfobjects.ClipRegionRecord;
import com.aspose.imaging.internal.wmfobjects.ColorRecord;
import com.aspose.imaging.internal.wmfobjects.DeleteObjectRecord;
import com.aspose.imaging.internal.wmfobjects.ExtendedPenRecord;
import com.aspose.imaging.internal.wmfobjects.ObjectDataRecord;
import com.aspose.imaging.internal.wmfobjects.PaletteRecord;
import com.aspose.imaging.internal.kW.MoveToRecord;
import com.aspose.imaging.internal.kW.ScaleRecord;
import com.aspose.imaging.internal.kW.SetBkModeRecord;
import com.aspose.imaging.internal.kW.SetColorRecord;
import com.aspose.imaging.internal.kW.SetPolyFillModeRecord;
import com.aspose.imaging.internal.kW.SetRop2Record;
import com.aspose.imaging.internal.kW.SetTextColorRecord;
import com.aspose.imaging.internal.kW.SetTextFormatRecord;
import com.aspose.imaging.internal.kW.TranslateRecord;
import com.aspose.imaging.internal.kf.AffineFactory;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.StringRecord;
import com.aspose.imaging.system.collections.Generic.List;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

class WmfGraphics extends ViewSettings {
    /**
     * Receives every record written here; its width and height size the initial clip rectangle and
     * the canvas fill in applyState, and dispose disposes it.
     */
    private final Metafile output;
    /**
     * Current compositing mode; setAlphaRule limits it to 0 or 1 and getAlphaRule returns it
     * unchanged.
     */
    private int compositingMode = 0;
    /**
     * Mirrors the scale and translation records written by translateMode and setOriginMode so
     * restoreState can write their inverses; only scale and translate are ever applied to it in
     * this class.
     */
    private final AffineTransform transform = new AffineTransform();
    /**
     * Unit that image source rectangles are converted to before being written; setTextMode rejects
     * 0, and drawRectInt passes this same value as source unit, so no conversion happens on that
     * path.
     */
    private int renderHint = 2;
    /**
     * Clip area as a list of rectangles whose union is the region; point tests scan every entry,
     * and setBrushMode, setBrushStyle and saveState rebuild it.
     */
    private List<IntRect> clipRegions = new List<>();
    /**
     * Nesting counter shared by beginState and endState; the value it holds when beginState runs
     * is the index written by both records of that pair.
     */
    private int stateDepth = 0;
    /**
     * Set from stateDepth just before each SaveDcRecord is written and used as that record's
     * index.
     */
    private int savedStateIndex = -1;
    /**
     * Last colour stored by setBrushColor; resetBrushColor puts white back, and every call to
     * applyBrushColor in this class follows resetBrushColor, so applyBrushColor writes white.
     */
    private Color brushColor = Color.WHITE;

    /**
     * Starts with one clip rectangle covering the whole output, so point tests succeed anywhere on
     * the canvas until a clip is set.
     */
    public WmfGraphics(Metafile output) {
        this.output = output;
        clipRegions.add(new IntRect(0, 0, output.getWidth(), output.getHeight()));
    }

    @Override
    public void dispose() {
        // Disposing this graphics disposes the metafile it writes to.
        this.output.dispose();
    }

    @Override
    public void applyState(ArgbColor color) {
        // Covers the canvas with a margin of one unit on the left and top: the rectangle runs from
        // -1 to the output width and height, and it is written through the extended pen path of
        // fillRectangleInt.
        fillRectangleInt(new SolidBrush2(color), -1, -1, output.getWidth() + 1, output.getHeight() + 1);
    }

    @Override
    public void drawBrushPoint(Pen2 brush, IntRect pointBounds, float startAngle, float sweepAngle) {
        // Both point overloads draw an arc outline through drawArcFloat, which truncates the
        // bounds and the angles to integers.
        drawArcFloat(brush, pointBounds.getX(), pointBounds.getY(), pointBounds.getWidth(), pointBounds.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawPenPoint(Pen2 pen, RectangleD pointBounds, float startAngle, float sweepAngle) {
        drawArcFloat(pen, pointBounds.getX(), pointBounds.getY(), pointBounds.getWidth(), pointBounds.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArcInt(Pen2 pen,  int left,  int top,  int width,  int height,  int startAngle,  int sweepAngle) {
        // Writes an ArcRecord whose end points arcEndpoints computes from the integer angles
        // widened to float.
        drawArcInts(new ColorRecord(pen), left, top, width, height,
                startAngle, sweepAngle);
    }

    @Override
    public void drawArcFloat(Pen2 pen, float left, float top, float width, float height, float startAngle, float sweepAngle) {
        // All six values, angles included, are truncated toward zero, so a sweep of 45.9 degrees
        // is written as 45; fillArcFloat keeps fractional angles instead.
        drawArcInts(new ColorRecord(pen), (int) left, (int) top, (int) width, (int) height, (int) startAngle, (int) sweepAngle);
    }

    @Override
    public void drawBezierX(Pen2 pen, PathPoint startPoint, PathPoint firstControlPoint, PathPoint secondControlPoint, PathPoint endPoint) {
        // Bezier and curve overloads build a ShapePath and hand it to drawShape, which flattens it
        // and writes it as one PolygonRecord.
        ShapePath path = new ShapePath();
        path.addBezierX(startPoint, firstControlPoint, secondControlPoint, endPoint);
        drawShape(pen, path);
    }

    @Override
    public void drawBezierW(Pen2 brush, PointDefaults startPoint, PointDefaults firstControlPoint, PointDefaults secondControlPoint, PointDefaults endPoint) {
        ShapePath path = new ShapePath();
        path.addBezierW(startPoint, firstControlPoint, secondControlPoint, endPoint);
        drawShape(brush, path);
    }

    @Override
    public void drawBezierFloat(Pen2 pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        ShapePath path = new ShapePath();
        path.addBezierFloats(x1, y1, x2, y2, x3, y3, x4, y4);
        drawShape(pen, path);
    }

    @Override
    public void drawPolyW(Pen2 brush, PointDefaults[] polygon) {
        ShapePath path = new ShapePath();
        path.addBeziersW(polygon);
        drawShape(brush, path);
    }

    @Override
    public void drawPolyX(Pen2 brush, PathPoint[] polygon) {
        ShapePath path = new ShapePath();
        path.addBeziersX(polygon);
        drawShape(brush, path);
    }

    @Override
    public void fillPolyX(Pen2 brush, PathPoint[] polygon) {
        // Filling goes through the closed curve path with 0.5 as the curve argument and cap type
        // 0; no separate fill record is written.
        drawPolyWidthX(brush, polygon, 0.5f, 0);
    }

    @Override
    public void fillPolyW(Pen2 brush, PointDefaults[] polygon) {
        drawPolyWidthW(brush, polygon, 0.5f, 0);
    }

    @Override
    public void drawPolyWidthW(Pen2 pen, PointDefaults[] polygon, float width, int capType) {
        // capType goes to the ShapePath constructor and width to addClosedCurveW, so the figure is
        // closed before drawShape flattens it into a polygon.
        ShapePath path=new ShapePath(capType);
        path.addClosedCurveW(polygon,width);
        drawShape(pen, path);
    }

    @Override
    public void drawPolyWidthX(Pen2 pen, PathPoint[] polygon, float width, int capType) {
        ShapePath path=new ShapePath(capType);
        path.addClosedCurveX(polygon,width);
        drawShape(pen, path);
    }

    @Override
    public void fillPolyAltW(Pen2 pen, PointDefaults[] polygon) {
        // Writes an open curve over every point through drawPolyFloatW, passing 0.5 as the curve
        // argument.
        drawPolyFloatW(pen, polygon, 0.5f);
    }

    @Override
    public void fillPolyAltX(Pen2 pen, PathPoint[] polygon) {
        drawPolyFloatX(pen, polygon, 0.5f);
    }

    @Override
    public void drawPolyFloatX(Pen2 brush, PathPoint[] polygon, float width) {
        // A null array is rejected before any record is written; otherwise indices 0 through
        // length minus one form one open curve.
        if (polygon == null)
            throw new ArgumentNullException("Value 'points' cannot be null");
        drawPolyOffsetXScaled(brush, polygon, 0, polygon.length - 1, width);
    }

    @Override
    public void drawPolyFloatW(Pen2 pen, PointDefaults[] polygon, float width) {
        if (polygon == null)
            throw new ArgumentNullException("Value 'points' cannot be null");
        drawPolyOffsetW(pen, polygon, 0, polygon.length - 1, width);
    }

    @Override
    public void drawPolyOffsetX(Pen2 pen, PathPoint[] polygon, int startIndex, int endIndex) {
        // Uses 0.5 as the curve argument for the given index range.
        drawPolyOffsetXScaled(pen, polygon, startIndex, endIndex, 0.5f);
    }

    @Override
    public void drawPolyOffsetW(Pen2 brush, PointDefaults[] polygon, int startIndex, int endIndex, float shiftY) {
        ShapePath path = new ShapePath();
        // Only points from startIndex to endIndex join the curve; shiftY is forwarded unchanged to
        // addCurveW.
        path.addCurveW(polygon, startIndex, endIndex, shiftY);
        drawShape(brush, path);
    }

    @Override
    public void drawPolyOffsetXScaled(Pen2 pen, PathPoint[] polygon, int startIndex, int endIndex, float shiftY) {
        ShapePath path = new ShapePath();
        path.addCurveX(polygon, startIndex, endIndex, shiftY);
        drawShape(pen, path);
    }

    @Override
    public void fillShape(Pen2 brush, IntRect rect) {
        fillRectInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillShapePen(Pen2 brush, RectangleD rect) {
        fillRectFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectInt(Pen2 brush, int left, int top, int width, int height) {
        // Writes the pen's ColorRecord and a RectangleRecord; strokeRectInt, by contrast, writes a
        // RectangleFillRecord.
        drawRectangle(new ColorRecord(brush), left, top, width, height);
    }

    @Override
    public void fillRectFloat(Pen2 brush, float left, float top, float width, float height) {
        // Truncates toward zero, so (1.9, 2.9, 10.5, 4.2) becomes (1, 2, 10, 4).
        fillRectInt(brush, (int) left, (int) top, (int) width, (int) height);
    }

    @Override
    public void drawMask(final Icon icon, final IntRect rect) {
        // A null icon fails here before its reader is requested; the image path receives
        // rect.copy() rather than rect.
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        drawWithBrush(icon.getReader(), rect.copy());
    }

    @Override
    public void drawMaskAt(final Icon icon, final int left, final int top) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        // Places the icon's reader at its own size with its top-left corner at (left, top).
        drawAt(icon.getReader(), left, top);
    }

    @Override
    public void fillMask(final Icon icon, final IntRect rect) {
        if (icon == null) {
            throw new ArgumentNullException("Value of 'icon' cannot be null");
        }
        fillWithBrush(icon.getReader(), rect.copy());
    }

    @Override
    public void drawGlyph(BaseImage image, PointDefaults point) {
        // Places the image at its own width and height with its top-left corner at the point.
        drawAt(image, point.getX(), point.getY());
    }

    @Override
    public void drawGlyphX(BaseImage image, PathPoint point) {
        drawAtFloat(image, point.getX(), point.getY());
    }

    @Override
    public void drawGlyphs(BaseImage image, PointDefaults[] point) {
       // The point array image overloads throw NotImplementedException without writing anything.
       throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsX(BaseImage image, PathPoint[] point) {
        throw new NotImplementedException();
    }

    @Override
    public void drawWithBrush(final BaseImage image, final IntRect rect) {
        drawRectInt(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawWithPen(final BaseImage image, final RectangleD rect) {
        drawRectFloat(image, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawAt(final BaseImage image, final int left, final int top) {
        // The destination size comes from the image's getWidth5 and getHeight4, so the image is
        // written unscaled.
        drawRectInt(image, left, top, image.getWidth5(), image.getHeight4());
    }

    @Override
    public void drawAtFloat(final BaseImage image, final float left, final float top) {
        drawAt(image, (int) left, (int) top);
    }

    @Override
    public void drawGradientBrush(BaseImage image, final IntRect destRect, final IntRect srcRect, final int srcUnit) {
        drawGradientPen(image, RectangleD.fromIntRect(destRect), RectangleD.fromIntRect(srcRect), srcUnit);
    }

    @Override
    public void drawGradientPen(BaseImage image, final RectangleD destRect, RectangleD srcRect, final int srcUnit) {
        // The source rectangle is converted only when srcUnit differs from getTextMode; equal
        // units leave srcRect as given.
        final RectangleD converted = (srcUnit != getTextMode()) ?
                AffineFactory.convert(srcUnit, getTextMode(), srcRect) : srcRect;

        // Source coordinates are rounded, while the destination is truncated when the record is
        // built below.
        int srcX = Math.round(converted.getX());
        int srcY = Math.round(converted.getY());
        int srcWidth = Math.round(converted.getWidth());
        int srcHeight = Math.round(converted.getHeight());

        // Clamps the source to end at the image's right and bottom edges: for a 100 by 80 image
        // and source (10, 20, 120, 70), the width drops from 120 to 90 and the height from 70 to
        // 60.
        if (srcX + srcWidth > image.getWidth5()) {
            srcWidth -= srcX + srcWidth - image.getWidth5();
        }
        if (srcY + srcHeight > image.getHeight4()) {
            srcHeight -= srcY + srcHeight - image.getHeight4();
        }
        // The source y is counted from the bottom of the image.
        srcY = image.getHeight4()- (srcY + srcHeight);

        // The current frame is wrapped in a PaintImage and both rectangles become java.awt
        // rectangles; continuing the example, the source y counted from the bottom is 80 - (20 +
        // 60) = 0.
        StretchDibRecord stretchDibRecord = new StretchDibRecord(new PaintImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
                new Rectangle(srcX, srcY, srcWidth, srcHeight),
                new Rectangle((int)destRect.getX(), (int)destRect.getY(), (int)destRect.getWidth(), (int)destRect.getHeight()));
        output.addRecord(stretchDibRecord);
    }

    @Override
    public void drawGlyphsBrush(BaseImage image, PointDefaults[] point, IntRect rectangle, int unit) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsPen(BaseImage image, PathPoint[] point, RectangleD rect, int unit) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsBrushStyled(BaseImage image, PointDefaults[] mapPoints, IntRect rectangle, int unit, ImageAttributes2 imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsPenStyled(BaseImage image, PathPoint[] mapPoints, RectangleD rect, int unit, ImageAttributes2 imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRectInt(BaseImage image, final int left, final int top, final int width, final int height) {
        // The source is the whole image in the current unit, so drawGradientBrush passes it on
        // without conversion and the image is stretched to the destination.
        drawGradientBrush(image, new IntRect(left, top, width, height),
                new IntRect(0, 0, image.getWidth5(), image.getHeight4()), getTextMode());
    }

    @Override
    public void drawRectFloat(BaseImage image, final float left, final float top, final float width, final float height) {
        drawRectInt(image, (int) left, (int) top, (int) width, (int) height);
    }

    @Override
    public void drawRectBrush(BaseImage image, int left, int top, IntRect srcRect, int srcUnit) {
        drawRectPen(image, left, top, RectangleD.fromIntRect(srcRect), srcUnit);
    }

    @Override
    public void drawRectPen(BaseImage image, float left, float top, RectangleD srcRect, int srcUnit) {
        // The destination takes its position from left and top and its size from the source
        // converted into the current unit; drawGradientPen converts the original source again on
        // its own.
        final RectangleD converted = AffineFactory.convert(srcUnit, this.renderHint, srcRect);

        drawGradientPen(image, new RectangleD(left, top, converted.getWidth(), converted.getHeight()),
                srcRect, srcUnit);
    }

    @Override
    public void drawRoundRectInt(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        drawRoundRectFloat( image, destRect, (float) srcX, (float) srcY, (float) srcWidth, (float) srcHeight, srcUnit);
    }

    @Override
    public void drawRoundRectFloat(BaseImage image, IntRect parent, float left, float top, float width, float height, int srcUnit) {
        // The parent rectangle is the destination and the four float values form the source, in
        // srcUnit.
        drawGradientPen(image, RectangleD.fromIntRect(parent), new RectangleD(left, top, width, height), srcUnit);
    }

    @Override
    public void drawRoundRectIntStyled(BaseImage image, IntRect parent, int left, int top, int width, int height, int unit, ImageAttributes2 imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRoundRectFloatStyled(BaseImage image, IntRect parent, float left, float top, float width, float height, int unit, ImageAttributes2 imageAttributes) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsBrushFull(BaseImage image, PointDefaults[] points, IntRect srcRect, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsPenFull(BaseImage image, PathPoint[] points, RectangleD srcRect, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsBrushFullCount(BaseImage image, PointDefaults[] points, IntRect srcRect, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawGlyphsPenFullCount(BaseImage image, PathPoint[] points, RectangleD srcRect, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate, int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRoundRectIntFull(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRoundRectFloatFull(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRoundRectIntFullHint(BaseImage image, IntRect destRect, int srcX, int srcY, int srcWidth, int srcHeight, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate, CacheLocker locker) {
        throw new NotImplementedException();
    }

    @Override
    public void drawRoundRectFloatFullHint(BaseImage image, IntRect destRect, float srcX, float srcY, float srcWidth, float srcHeight, int unit, ImageAttributes2 attributes, PredicateDelegate convertPredicate, CacheLocker locker) {
        throw new NotImplementedException();
    }

    @Override
    public void fillGlyph(BaseImage image, PointDefaults point) {
        fillAt(image, point.getX(), point.getY());
    }

    @Override
    public void fillWithBrush(BaseImage image, IntRect rectangle) {
        fillRectIntG(image, rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight());
    }

    @Override
    public void fillAt(BaseImage image, int x, int y) {
        // Stretches the whole image into a rectangle of its own size at (x, y).
        fillRectIntG(image, x, y, image.getWidth5(), image.getHeight4());
    }

    @Override
    public void fillRectIntG(BaseImage image, int x, int y, int width, int height) {
        // The full image is the source; for a full height source the y counted from the bottom is
        // 0 anyway, so no flip step is needed here.
        StretchDibRecord stretchDibRecord = new StretchDibRecord(new PaintImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
                new Rectangle(0, 0, image.getWidth5(), image.getHeight4()),
                new Rectangle(x, y, width, height));
        output.addRecord(stretchDibRecord);
    }

    @Override
    public void fillRoundBrush(BaseImage image, IntRect rectangle) {
        // Takes a source of the destination's size from the image's top-left corner, clamped to
        // the image: for a 50 by 40 image and rectangle (5, 5, 60, 30) the source becomes 50 by 30
        // and is stretched across 60 by 30.
        int srcX = 0;
        int srcY = 0;
        int srcWidth = rectangle.getWidth();
        int srcHeight = rectangle.getHeight();
        if (srcX + srcWidth > image.getWidth5()) {
            srcWidth -= srcX + srcWidth - image.getWidth5();
        }
        if (srcY + srcHeight > image.getHeight4()) {
            srcHeight -= srcY + srcHeight - image.getHeight4();
        }
        // Counts the source y from the bottom as drawGradientPen does; in the example it becomes
        // 40 - 30 = 10.
        srcY = image.getHeight4() - (srcY + srcHeight);

        StretchDibRecord stretchDibRecord = new StretchDibRecord(new PaintImage((BufferedImage) image.getCurrentFrame().getImage(), true, null),
                new Rectangle(srcX, srcY, srcWidth, srcHeight),
                new Rectangle(rectangle.getX(), rectangle.getY(), rectangle.getWidth(), rectangle.getHeight()));
        output.addRecord(stretchDibRecord);
    }

    @Override
    public void drawLineX(Pen2 pen, PathPoint startPoint, PathPoint endPoint) {
        // The two end points go to fillRectFloatS, which truncates them and writes a move-to plus
        // one line-to.
        fillRectFloatS(pen, startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY());
    }

    @Override
    public void drawLineW(Pen2 pen, PointDefaults startPoint, PointDefaults endPoint) {
        fillRectIntS(pen, startPoint.getX(), startPoint.getY(), endPoint.getX(), endPoint.getY());
    }

    @Override
    public void fillRectIntS(Pen2 pen, int x1, int y1, int x2, int y2) {
        // Two points meet the minimum that drawLines checks.
        final Point[] points = new Point[] { new Point(x1, y1), new Point(x2, y2) };
        drawLines(new ColorRecord(pen), points);
    }

    @Override
    public void fillRectFloatS(Pen2 pen, float x1, float y1, float x2, float y2) {
        fillRectIntS(pen, (int) x1, (int) y1, (int) x2, (int) y2);
    }

    @Override
    public void drawPolyDX(Pen2 brush, PathPoint[] points) {
        // The first point becomes a move-to and each later one a line-to, so fewer than two points
        // throw ArgumentException.
        drawLines(new ColorRecord(brush), toPointsFromFloat(points));
    }

    @Override
    public void drawPolyDW(Pen2 brush, PointDefaults[] points) {
        drawLines(new ColorRecord(brush), toPoints(points));
    }

    @Override
    public void drawShape(Pen2 pen, ShapePath shape) {
        // Every ShapePath drawn with a Pen2 is written as a PolygonRecord, or not at all when
        // flattening fails.
        fillPath(new ColorRecord(pen), shape);
    }

    @Override
    public void fillBrushPoint(Pen2 pen, IntRect rect, float startAngle, float sweepAngle) {
        fillArcFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillPenPoint(Pen2 pen, RectangleD rect, float startAngle, float sweepAngle) {
        fillArcFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillArcFloat(Pen2 pen, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The bounding rectangle is truncated but the end points use the fractional angles; the
        // record is an ArcFloatRecord, not the ArcRecord written by drawArcFloat.
        drawArcFloats(new ColorRecord(pen), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void fillArcInt(Pen2 pen, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        // Integer values widen to float without change.
        fillArcFloat(pen, x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void drawPolyEW(Pen2 pen, PointDefaults[] points) {
        // Writes one PolylineRecord holding every point, unlike drawPolyDW, which writes separate
        // move-to and line-to records.
        drawPolyline(new ColorRecord(pen), toPoints(points));
    }

    @Override
    public void drawPolyEX(Pen2 pen, PathPoint[] points) {
        drawPolyline(new ColorRecord(pen), toPointsFromFloat(points));
    }

    @Override
    public void fillPen(Pen2 pen, RectangleD rect) {
        // Rectangle outlines here become RectangleFillRecords through drawRectangles, one per
        // rectangle.
        strokeRectFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillBrush(Pen2 pen, IntRect rect) {
        strokeRectInt(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void strokeRectFloat(Pen2 pen, float x, float y, float width, float height) {
        strokeRectInt(pen, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void strokeRectInt(Pen2 pen, int x, int y, int width, int height) {
        final Rectangle[] rectangles = new Rectangle[]{new Rectangle(x, y, width, height)};
        drawRectangles(new ColorRecord(pen), rectangles);
    }

    @Override
    public void drawPens(Pen2 pen, RectangleD[] rectangles) {
        // All rectangles share one ColorRecord and one state pair; float rectangles are truncated
        // field by field.
        drawRectangles(new ColorRecord(pen), toRectanglesFromFloat(rectangles));
    }

    @Override
    public void drawBrushes(Pen2 pen, IntRect[] rectangles) {
        drawRectangles(new ColorRecord(pen), toRectangles(rectangles));
    }

    @Override
    public void drawStringPen(String text, ImagingFont font, TransformablePaint paint, RectangleD rectangle) {
        // Passes a null format, so no SetTextFormatRecord is written.
        drawStringPenFormat(text, font, paint, rectangle, null);
    }

    @Override
    public void drawStringX(String text, ImagingFont font, TransformablePaint paint, PathPoint origin) {
        drawStringXFormat(text, font, paint, origin, null);
    }

    @Override
    public void drawStringXFormat(String text, ImagingFont font, TransformablePaint paint, PathPoint origin, StringFormat2 format) {
        // The font record is written before beginState, so it comes ahead of the state pair and
        // the colour and text records inside it.
        LogFont logFont = new LogFont(font.getNativeFont());
        final ObjectDataRecord objectDataRecord = new ObjectDataRecord(logFont);
        output.addRecord(objectDataRecord);

        beginState();

        // Text colour comes from resolveGraphics, so paints other than SolidBrush2 and
        // GraphicsBrush fall back to ArgbColor.getDefault().
        output.addRecord(new SetTextColorRecord(ArgbColor.toColor(resolveGraphics(paint))));

        if (format != null) {
            output.addRecord(new SetTextFormatRecord(format));
        }
        // The text is encoded with AsciiEncoding2's default encoding and anchored at the origin
        // truncated to integers.
        output.addRecord(new DrawTextRecord(
                new StringRecord(text, AsciiEncoding2.getEncoding(AsciiEncoding2.getDefault()),
                        new Point((int) origin.getX(), (int) origin.getY())
                )
        ));

        endState();
    }

    @Override
    public void drawStringPenFormat(String text, ImagingFont font, TransformablePaint paint, RectangleD rectangle, StringFormat2 format) {
        // Writes the same record sequence as drawStringXFormat, except that the text is laid into
        // a truncated rectangle instead of placed at a point.
        LogFont logFont = new LogFont(font.getNativeFont());
        final ObjectDataRecord objectDataRecord = new ObjectDataRecord(logFont);
        output.addRecord(objectDataRecord);
        beginState();
        output.addRecord(new SetTextColorRecord(ArgbColor.toColor(resolveGraphics(paint))));
        if (format != null) {
            output.addRecord(new SetTextFormatRecord(format));
        }
        output.addRecord(new DrawTextRecord(
                new StringRecord(text, AsciiEncoding2.getEncoding(AsciiEncoding2.getDefault()),
                        new Rectangle((int) rectangle.getX(), (int) rectangle.getY(), (int) rectangle.getWidth(), (int) rectangle.getHeight())
                )
        ));
        endState();
    }

    @Override
    public void drawStringAt(String text, ImagingFont font,  TransformablePaint paint, float x, float y) {
        drawStringAtFormat(text, font, paint, x, y, null);
    }

    @Override
    public void drawStringAtFormat(String text, ImagingFont font,  TransformablePaint paint, float x, float y, StringFormat2 format) {
        // Wraps x and y in a PathPoint so both point overloads share one writer.
        drawStringXFormat(text, font, paint, new PathPoint(x, y), format);
    }

    /**
     * Path and region accessors are inert: the setters drop their argument and the getters return
     * null.
     */
    @Override
    public void setPath(GraphicsStateHolder path) {

    }

    @Override
    public GraphicsStateHolder getPath() {
        return null;
    }

    @Override
    public GraphicsStateHolder createPathBrush(IntRect destRect, IntRect srcRect, int unit) {
        return null;
    }

    @Override
    public GraphicsStateHolder createPathPen(RectangleD destRect, RectangleD srcRect, int unit) {
        return null;
    }

    @Override
    public GraphicsState getRegion() {
        return null;
    }

    @Override
    public void setRegion(GraphicsState state) {

    }

    @Override
    public void setRawData(byte[] rawData) {
    }

    @Override
    public void setBrush(IntRect brushBounds) {
        // Removes the rectangle from the clip area, using combine mode 4 of setBrushMode.
        setBrushMode(brushBounds, 4);
    }

    @Override
    public void setPaintSource(TransformMatrix data) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void renderGlyphsX(TransformablePaint brush, PathPoint[] origin) {
        // The glyph render overloads default the fill mode to 0 and the curve argument to 0.5
        // before building a closed ShapePath.
        renderGlyphsXAt(brush, origin, 0);
    }

    @Override
    public void renderGlyphsW(TransformablePaint brush, PointDefaults[] origin) {
        renderGlyphsWAt(brush, origin, 0);
    }

    @Override
    public void renderGlyphsXAt(TransformablePaint brush, PathPoint[] origin, int fillMode) {
        renderGlyphsXSpaced(brush, origin, fillMode, 0.5f);
    }

    @Override
    public void renderGlyphsWAt(TransformablePaint brush, PointDefaults[] origin, int fillMode) {
        renderGlyphsWSpaced(brush, origin, fillMode, 0.5f);
    }

    @Override
    public void renderGlyphsXSpaced(TransformablePaint brush, PathPoint[] origin, int fillMode, float shiftY) {
        // fillMode goes to the ShapePath constructor and shiftY to addClosedCurveX; renderShape
        // then writes the figure under an extended pen.
        ShapePath path=new ShapePath(fillMode);
        path.addClosedCurveX(origin,shiftY);
        renderShape(brush, path);
    }

    @Override
    public void renderGlyphsWSpaced(TransformablePaint brush, PointDefaults[] origin, int fillMode, float shiftY) {
        ShapePath path=new ShapePath(fillMode);
        path.addClosedCurveW(origin,shiftY);
        renderShape(brush, path);
    }

    @Override
    public void renderBrushText(TransformablePaint imageWriter, IntRect origin) {
        renderRectInt(imageWriter, origin.getX(), origin.getY(), origin.getWidth(), origin.getHeight());
    }

    @Override
    public void renderPenText(TransformablePaint imageWriter, RectangleD origin) {
        renderRectFloat(imageWriter, origin.getX(), origin.getY(), origin.getWidth(), origin.getHeight());
    }

    @Override
    public void renderRectFloat(TransformablePaint imageWriter, float x, float y, float width, float height) {
        renderRectInt(imageWriter, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void renderRectInt(TransformablePaint imageWriter, int x, int y, int width, int height) {
        // ExtendedPenRecord.fromPaint turns the paint into a pen record, which
        // drawRectangleWithPen writes ahead of the RectangleRecord.
        drawRectangleWithPen(ExtendedPenRecord.fromPaint(imageWriter), x, y, width, height);
    }

    @Override
    public void renderShape(TransformablePaint imageWriter, ShapePath shape) {
        fillPathWithPen(ExtendedPenRecord.fromPaint(imageWriter), shape);
    }

    @Override
    public void renderRectFloatFull(TransformablePaint imageWriter, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        // The arc is written as an ArcFloatRecord under an extended pen, keeping fractional angles
        // for the end points.
        drawArcFloatsWithPen(ExtendedPenRecord.fromPaint(imageWriter), x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void renderRectIntFull(TransformablePaint imageWriter, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        renderRectFloatFull(imageWriter, x, y, width, height, startAngle, sweepAngle);
    }

    @Override
    public void renderBrushAt(TransformablePaint imageWriter, IntRect origin, float startAngle, float sweepAngle) {
        renderRectFloatFull(imageWriter, origin.getX(), origin.getY(), origin.getWidth(), origin.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void fillPolygonX(TransformablePaint brush, PathPoint[] points) {
        // Polygon fills are written as polylines through drawPolylineWithPen after the points are
        // truncated.
        drawPolylineWithPen(ExtendedPenRecord.fromPaint(brush), toPointsFromFloat(points));
    }

    @Override
    public void fillPolygonW(TransformablePaint brush, PointDefaults[] points) {
        drawPolylineWithPen(ExtendedPenRecord.fromPaint(brush), toPoints(points));
    }

    @Override
    public void fillPolygonModeW(TransformablePaint brush, PointDefaults[] points, int fillMode) {
        // Fill modes 0 and 1 each write a SetPolyFillModeRecord before the points; other values
        // write none.
        drawPolygonWithFillMode(ExtendedPenRecord.fromPaint(brush), toPoints(points), fillMode);
    }

    @Override
    public void fillPolygonModeX(TransformablePaint brush, PathPoint[] points, int fillMode) {
        drawPolygonWithFillMode(ExtendedPenRecord.fromPaint(brush), toPointsFromFloat(points), fillMode);
    }

    @Override
    public void fillRectangleF(TransformablePaint brush, RectangleD rect) {
        fillRectangleFloat(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(TransformablePaint brush, IntRect rect) {
        fillRectangleInt(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangleInt(TransformablePaint brush, int x, int y, int width, int height) {
        // Writes a RectangleFillRecord under an extended pen; applyState uses this path for its
        // canvas fill.
        drawRectanglesWithPen(ExtendedPenRecord.fromPaint(brush), new Rectangle[]{new Rectangle(x, y, width, height)});
    }

    @Override
    public void fillRectangleFloat(TransformablePaint brush, float x, float y, float width, float height) {
        fillRectangleInt(brush, (int) x, (int) y, (int) width, (int) height);
    }

    @Override
    public void renderBrushes(TransformablePaint imageWriter, IntRect[] origin) {
        drawRectanglesWithPen(ExtendedPenRecord.fromPaint(imageWriter), toRectangles(origin));
    }

    @Override
    public void renderPens(TransformablePaint imageWriter, RectangleD[] origin) {
        drawRectanglesWithPen(ExtendedPenRecord.fromPaint(imageWriter), toRectanglesFromFloat(origin));
    }

    /**
     * Ignores its arguments and writes nothing.
     */
    @Override
    public void renderPaintSource(TransformablePaint imageWriter, TransformMatrix data) {

    }

    /**
     * Every call writes straight to the output, so nothing is held back for a flush.
     */
    @Override
    public void flush2() {
    }

    @Override
    public void setQuality(int value) {

    }


    @Override
    public ArgbColor copyState(ArgbColor color) {
        throw new NotImplementedException();
    }

    @Override
    public void setPaint2(TransformMatrix brush) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setPen(RectangleD rect) {
        // Intersects the clip with the rectangle, which setPenMode truncates to integers.
        setPenMode(rect, 1);
    }

    @Override
    public void setPaintBrush(IntRect rect) {
        // Intersects the clip with the rectangle, using combine mode 1.
        setBrushMode(rect, 1);
    }

    @Override
    public boolean containsGlyph(PointDefaults point) {
        return containsPointInt(point.getX(), point.getY());
    }

    @Override
    public boolean containsPen(RectangleD rect) {
        // Rectangle tests reach intersectsRect, which throws NotImplementedException, so
        // containsPen, containsBrush and intersectsRectInt throw as well.
        return intersectsRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public boolean containsGlyphX(PathPoint point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
    public boolean containsBrush(IntRect rect) {
        return containsPen(RectangleD.fromIntRect(rect));
    }

    @Override
    public boolean containsPoint(float x, float y) {
        // Float points are truncated first, so (2.9, 3.9) is tested as (2, 3).
        return containsPointInt((int) x, (int) y);
    }

    @Override
    public boolean containsPointInt(int x, int y) {
        // Returns true at the first clip rectangle holding the point; an empty list, which exclude
        // or complement can produce, gives false.
        for (IntRect region : clipRegions) {
            if (region.containsPoint(x, y)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean intersectsRect(float x, float y, float width, float height) {
        throw new NotImplementedException();
    }

    @Override
    public boolean intersectsRectInt(int x, int y, int width, int height) {
        return intersectsRect(x, y, width, height);
    }

    @Override
    public TransformMatrix[] measureGlyphs(String string, ImagingFont font, RectangleD origin, StringFormat2 format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureString(String string, ImagingFont font) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringWith(String string, ImagingFont font, SizeF2 origin) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringN(String string, ImagingFont font, int count) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringFormat(String string, ImagingFont font, SizeF2 origin,  StringFormat2 format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringNFormat(String string, ImagingFont font, int stringLength, StringFormat2 format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringXFormat(String string, ImagingFont font, PathPoint origin, StringFormat2 format) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public SizeF2 measureStringFull(String string, ImagingFont font, SizeF2 origin, StringFormat2 format, int[] charsFitted, int[] linesFilled) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setTransform2(GraphicsTransform transform) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setTransformMode(GraphicsTransform transform, int globalOrLocalMode) {
        throw new NotSupportedException("Operation is not supported by WMF");

    }

    @Override
    public void saveState() {
        // Resets the clip to the full output, dropping earlier combinations, and writes it as a
        // PaletteRecord of one rectangle.
        clipRegions = new List<>();
        clipRegions.add(new IntRect(0, 0, output.getWidth(), output.getHeight()));
        output.addRecord(new PaletteRecord(new ColorTable(toRectangles(clipRegions.toArray(new IntRect[0])))));
        // Takes the depth before beginState raises it, so the SaveDcRecord carries the depth at
        // which this state opens; no endState follows in this method, so stateDepth stays one
        // higher.
        savedStateIndex = stateDepth;
        beginState();
        output.addRecord(new SaveDcRecord(savedStateIndex));
    }

    @Override
    public void restoreState() {
        // Writes the reciprocal of the current scale and applies it to the mirror: with 2 on x and
        // 0.5 on y the record holds 0.5 and 2, and both factors become 1.
        output.addRecord(new ScaleRecord(1.0F / (float) transform.getScaleX(), 1.0F / (float) transform.getScaleY()));
        transform.scale(1.0F / (float) transform.getScaleX(), 1.0F / (float) transform.getScaleY());
        // Undoes the accumulated translation by emitting and applying its negation, truncated to
        // whole units.
        // The scale is undone first so the translation is undone in unscaled units.
        output.addRecord(new TranslateRecord((int) -transform.getTranslateX(), (int) -transform.getTranslateY()));
        // With the scale back at 1, translate adds the truncated negation directly, so a
        // translation of 10.5 ends at 0.5, not 0.
        transform.translate((int) -transform.getTranslateX(), (int) -transform.getTranslateY());
    }

    @Override
    public void setLineWidth(float value) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void setLineWidthMode(float value, int mode) {
        throw new NotSupportedException("Operation is not supported by WMF");
    }

    @Override
    public void translate(float sx, float sy) {
        // Uses order 0.
        translateMode(sx, sy, 0);
    }

    @Override
    public void translateMode(float sx, float sy, int order) {
        // Writes a ScaleRecord and scales the mirror by sx and sy; order 1 is rejected and any
        // other value is accepted.
        if (order == 1) {
            throw new NotImplementedException();
        }

        // Factors multiply in the mirror, so two calls with 2 leave a factor of 4, which
        // restoreState later undoes with 0.25.
        output.addRecord(new ScaleRecord(sx, sy));
        transform.scale(sx, sy);
    }

    @Override
    public void setPenStyle(RectangleD rect) {
        // Truncates the rectangle and makes it the only clip rectangle.
        setBrushStyle(new IntRect((int) rect.getX(),
                (int) rect.getY(),
                (int) rect.getWidth(),
                (int) rect.getHeight()
        ));
    }

    @Override
    public void clipShape(ShapePath path) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void setBrushStyle(IntRect rect) {
        // Replaces the clip with exactly this rectangle, then writes the same palette and save
        // records as setBrushMode.
        clipRegions = new List<>();
        clipRegions.add(rect);
        output.addRecord(new PaletteRecord(new ColorTable(toRectangles(clipRegions.toArray(new IntRect[0])))));
        savedStateIndex = stateDepth;
        beginState();
        output.addRecord(new SaveDcRecord(savedStateIndex));
    }

    @Override
    public void drawOnto(ViewSettings graphics) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");

    }

    @Override
    public void setPaintRule(TransformMatrix region) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle) instead");
    }

    @Override
    public void drawOntoMode(ViewSettings imageWriter, int mode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");

    }

    @Override
    public void setBrushMode(IntRect rect, int combineMode) {
        // Every mode ends by writing the resulting rectangles and a SaveDcRecord; an unknown mode
        // throws before anything is written.
        switch (combineMode) {
            case 0: // replace
                clipRegions.clear();
                clipRegions.addItem(rect);
                break;
            case 1: // intersect
                // Regions are intersected in place, so the same IntRect objects change, and empty
                // results are kept, so the count stays the same.
                List<IntRect> regions = new List<>();
                for (IntRect region : clipRegions) {
                    region.intersect(rect);
                    regions.addItem(region);
                }

                clipRegions = regions;
                break;
            case 2: // union
                // Appends without merging; overlaps remain, and point tests still work because
                // they accept any containing rectangle.
                clipRegions.addItem(rect);
                break;
            case 3: // xor
                // wheat holds the clip minus rect and shaf holds rect minus every clip rectangle;
                // clip (0, 0, 10, 10) with rect (5, 0, 10, 10) gives (0, 0, 5, 10) and (10, 0, 5,
                // 10).
                List<IntRect> wheat = excludeRectangle(rect, clipRegions);
                List<IntRect> shaf = new List<>();
                shaf.addItem(rect);
                for (IntRect region : clipRegions) {
                    shaf = excludeRectangle(region, shaf);
                }

                clipRegions = wheat;
                clipRegions.addRange(shaf);
                break;
            case 4: // exclude
                // Removing (4, 4, 2, 2) from (0, 0, 10, 10) leaves the eight rectangles around the
                // hole.
                clipRegions = excludeRectangle(rect, clipRegions);
                break;
            case 5: // complement
                // Keeps the part of rect outside every existing clip rectangle, removing those
                // rectangles one at a time from the growing list.
                List<IntRect> buff = new List<>();
                buff.addItem(rect);
                for (IntRect region : clipRegions) {
                    buff = excludeRectangle(region, buff);
                }

                clipRegions = buff;
                break;
            default:
                throw new ArgumentOutOfRangeException("combineMode");

        }

        // The list becomes java.awt rectangles in a ColorTable for the PaletteRecord;
        // savedStateIndex takes the depth before beginState raises it.
        output.addRecord(new PaletteRecord(new ColorTable(toRectangles(clipRegions.toArray(new IntRect[0])))));
        savedStateIndex = stateDepth;
        beginState();
        output.addRecord(new SaveDcRecord(savedStateIndex));
    }

    @Override
    public void setPenMode(RectangleD rect, int combineMode) {
        // Truncates each field, so (0.9, 1.5, 10.7, 5.2) becomes (0, 1, 10, 5).
        setBrushMode(new IntRect((int) rect.getX(),(int) rect.getY(),(int) rect.getWidth(),(int) rect.getHeight()), combineMode);
    }

    @Override
    public void setPaintMode(TransformMatrix painter, int globalOrLocal) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void clipShapeMode(ShapePath path, int combineMode) {
        throw new NotSupportedException("Operation is not supported by WMF. Try use setClip(Rectangle, int) instead.");
    }

    @Override
    public void drawRunsX(int destSpace, int srcSpace, PathPoint[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void drawRunsW(int destSpace, int srcSpace, PointDefaults[] points) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setOrigin(int x, int y) {
        throw new NotImplementedException();
    }

    @Override
    public void setScale(float x, float y) {
        throw new NotImplementedException();
    }

    @Override
    public void setSkew(float x, float y) {
        // Translates through setOriginMode with mode 0.
        setOriginMode(x, y, 0);
    }

    @Override
    public void setOriginMode(float x, float y, int globalOrLocal) {
        // Mode 1 is rejected; any other value translates.
        if (globalOrLocal == 1) {
            throw new NotImplementedException();
        }

        // The record and the mirror both get the truncated offsets, so a shift of 2.7 is written
        // and applied as 2.
        output.addRecord(new TranslateRecord((int)x, (int)y));
        transform.translate((int)x, (int)y);
    }

    @Override
    public TransformMatrix getPaint2() {
        // Unions every clip rectangle into a fresh TransformMatrix.
        TransformMatrix bounds = new TransformMatrix();
        for (IntRect region : clipRegions) {
            bounds.union(region);
        }
        return bounds;
    }

    @Override
    public RectangleD getPen() {
        // Starts from the first clip rectangle and grows the union, so it expects the list to hold
        // at least one rectangle.
        RectangleD rect = RectangleD.fromIntRect(clipRegions.get_Item(0));
        for (int i = 1; i < clipRegions.size(); i++) {
            rect = RectangleD.union(rect, RectangleD.fromIntRect(clipRegions.get_Item(i)));
        }

        return rect;
    }

    @Override
    public int getAlphaRule() {
        return compositingMode;
    }

    @Override
    public void setAlphaRule(int mode) {
        // Only 0 and 1 are accepted; mode 1 writes raster operation 13 and mode 0 writes 15.
        if (mode < 0 || mode > 1)
            throw new ArgumentException("invalid compositing mode");
        compositingMode = mode;
        int index;
        if (compositingMode == 1)
            index = 13;
        else
            index = 15;
        output.addRecord(new SetRop2Record((short)index));
    }

    @Override
    public void setAlpha(float value) {

    }

    @Override
    public int getTextMode() {
        return renderHint;
    }

    @Override
    public void setTextMode(int textMode) {
        // 0 is rejected; any other value becomes the unit that image sources are converted to.
        if (textMode == 0)
            throw new ArgumentException("Bad argument", "value");
        renderHint = textMode;
    }

    @Override
    public int getInterpolation() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setInterpolation(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public PointDefaults getFont() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setFont(PointDefaults value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getAntialiasing() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setAntialiasing(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getRenderHint() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setRenderHint(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getStrokeCap() {
        // Stroke cap and line join read 0, and their setters ignore the value.
        return 0;
    }

    @Override
    public void setStrokeCap(int value) {

    }

    @Override
    public float getLineWidth() {
        // No line width is stored; the output's horizontal DPI is returned.
        return output.getDpiX();
    }

    @Override
    public int getLineJoin() {
        return 0;
    }

    @Override
    public void setLineJoin(int value) {

    }

    @Override
    public float getMiterLimit() {
        // No miter limit is stored; the output's vertical DPI is returned.
        return output.getDpiY();
    }

    @Override
    public GraphicsTransform getTransform2() {
        // Wraps the mirror that translateMode, setOriginMode and restoreState update.
        return GraphicsTransform.wrap(transform);
    }

    @Override
    public void applyTransform(GraphicsTransform transform) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public int getStrokeHint() {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public void setStrokeHint(int value) {
        throw new NotSupportedException("Operation is not supported by WMF.");
    }

    @Override
    public boolean isAntialiased() {
        return false;
    }

    @Override
    public boolean isInvertible() {
        return false;
    }

    @Override
    public float getAlpha() {
        return 0;
    }

    @Override
    public RectangleD getPenInfo() {
        // Computes the same union as getPen.
        RectangleD rect = RectangleD.fromIntRect(clipRegions.get_Item(0));
        for (int i = 1; i < clipRegions.size(); i++) {
            rect = RectangleD.union(rect, RectangleD.fromIntRect(clipRegions.get_Item(i)));
        }

        return rect;
    }

    /**
     * The renderTo overloads ignore their arguments and write nothing.
     */
    @Override
    public void renderToX(Metafile imageWriter, PathPoint[] origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToW(Metafile imageWriter, PointDefaults[] origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyph(Metafile imageWriter, PointDefaults origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyphX(Metafile imageWriter, PathPoint origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToBrush(Metafile imageWriter, IntRect origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToPen(Metafile imageWriter, RectangleD origin, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyphBrush(Metafile imageWriter, PointDefaults origin, IntRect destinationRect, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyphPen(Metafile imageWriter, PathPoint origin, RectangleD destinationRect, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyphsBrush(Metafile imageWriter, PointDefaults[] origin, IntRect destinationRect, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGlyphsPen(Metafile imageWriter, PathPoint[] origin, RectangleD destinationRect, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGradientBrush(Metafile imageWriter, IntRect destinationRect, IntRect region, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public void renderToGradientPen(Metafile imageWriter, RectangleD destinationRect, RectangleD region, int unit, RenderPredicateDelegate convertCallback) {

    }

    @Override
    public Graphics2D getGraphics2() {
        // No Graphics2D backs this class, so null is returned.
        return null;
    }

    @Override
    public void setCanvasTransform(final BaseImage image, final GraphicsTransform transform) {
        throw new NotSupportedException();
    }

    @Override
    public Shape getClipShape() {
        throw new NotImplementedException();
    }

    @Override
    public void clipTo(Pen2 pen, ShapePath path) {

    }

    /**
     * Writes the pen record, then the ArcRecord inside one beginState and endState pair;
     * drawRectangle, drawPolyline, drawLines and drawRectangles follow the same order.
     */
    private void drawArcInts(ColorRecord fillSpecFactory, int left, int top, int width, int height, int startAngle, int sweepAngle) {
        output.addRecord(fillSpecFactory);
        beginState();
        final Rectangle boundingRect = new Rectangle(left, top, width, height);
        final Point[] endPoints = arcEndpoints(left, top, width, height, startAngle, sweepAngle);
        output.addRecord(new ArcRecord(boundingRect, endPoints[0], endPoints[1]));
        endState();
    }

    private void drawRectangle(ColorRecord fillSpecFactory, int left, int top, int width, int height) {
        output.addRecord(fillSpecFactory);
        beginState();
        output.addRecord(new RectangleRecord(new Rectangle(left, top, width, height)));
        endState();
    }

    /**
     * The ExtendedPenRecord and an outer state pair wrap a background colour change and the
     * ColorRecord path with its own inner pair; then the background is reset and applyBrushColor
     * writes a white pen record.
     */
    private void drawRectangleWithPen(ExtendedPenRecord fillSpecFactory, int left, int top, int width, int height) {
        output.addRecord(fillSpecFactory);
        beginState();
        // A null pen colour skips the background mode and colour records.
        setBrushColor(fillSpecFactory.getColor());
        drawRectangle(fillSpecFactory.toColorRecord(), left, top, width, height);
        resetBrushColor();
        endState();
        // Runs after endState, so the beginState inside applyBrushColor lies outside the outer
        // pair and raises stateDepth by one.
        applyBrushColor();
    }

    private void fillPath(ColorRecord fillSpecFactory, ShapePath shape) {
        // Flattening is applied to the object deepClone returns, not to shape.
        ShapePath shape1 = (ShapePath) shape.deepClone();

        // Only a path that flattens is written, as a polygon of its points.
        if (shape1.getInnerPath().flatten(null, 25f)) {
            // When flattening fails nothing is written, not even the pen record.
            output.addRecord(fillSpecFactory);
            beginState();

            PathPoint[] points = shape1.getPathPoints();
            // Flattened float coordinates are truncated toward zero, so (3.8, -1.2) becomes (3,
            // -1).
            Point[] intPoints = new Point[points.length];
            for (int i = 0; i < points.length; i++) {
                intPoints[i] = new Point((int)points[i].getX(), (int)points[i].getY());
            }

            output.addRecord(new PolygonRecord(intPoints));

            endState();
        }
    }

    private void fillPathWithPen(ExtendedPenRecord fillSpecFactory, ShapePath shape) {
        ShapePath shape1 = (ShapePath) shape.deepClone();
        shape1.closeAllFigures();

        // fillPath flattens on its own and may write nothing, in which case only the pen, colour
        // and state records appear.
        output.addRecord(fillSpecFactory);
        beginState();
        setBrushColor(fillSpecFactory.getColor());
        fillPath(fillSpecFactory.toColorRecord(), shape);
        resetBrushColor();
        endState();
        applyBrushColor();
    }

    /**
     * The rectangle is truncated while the end points use the float angles; the record is an
     * ArcFloatRecord.
     */
    private void drawArcFloats(ColorRecord fillSpecFactory, float left, float top, float width, float height, float startAngle, float sweepAngle) {
        output.addRecord(fillSpecFactory);
        beginState();
        final Rectangle boundingRect = new Rectangle((int) left, (int) top, (int) width, (int) height);
        final Point[] endPoints = arcEndpoints(left, top, width, height, startAngle, sweepAngle);
        output.addRecord(new ArcFloatRecord(boundingRect, endPoints[0], endPoints[1]));
        endState();
    }

    private void drawArcFloatsWithPen(ExtendedPenRecord fillSpecFactory, float left, float top, float width, float height, float startAngle, float sweepAngle) {
        output.addRecord(fillSpecFactory);
        beginState();
        setBrushColor(fillSpecFactory.getColor());
        drawArcFloats(fillSpecFactory.toColorRecord(), left, top, width, height, startAngle, sweepAngle);
        resetBrushColor();
        endState();
        applyBrushColor();
    }

    private void drawPolyline(final ColorRecord fillSpecFactory, Point[] points) {
        output.addRecord(fillSpecFactory);
        beginState();
        output.addRecord(new PolylineRecord(points));
        endState();
    }

    private void drawPolylineWithPen(final ExtendedPenRecord fillSpecFactory, Point[] points) {
        output.addRecord(fillSpecFactory);
        beginState();
        setBrushColor(fillSpecFactory.getColor());
        drawPolyline(fillSpecFactory.toColorRecord(), points);
        resetBrushColor();
        endState();
        applyBrushColor();
    }

    /**
     * Values 0 and 1 map to poly fill mode records 1 and 2.
     */
    private void drawPolygonWithFillMode(final ExtendedPenRecord fillSpecFactory, Point[] points, int mode) {
        if (mode == 0) {
            output.addRecord(new SetPolyFillModeRecord((short)1));
        }
        else if (mode == 1) {
            output.addRecord(new SetPolyFillModeRecord((short)2));
        }
        drawPolylineWithPen(fillSpecFactory, points);
        applyBrushColor();
    }

    private void drawLines(final ColorRecord fillSpecFactory, Point[] points) {
        // A start and an end point are required; the check runs before any record is written.
        if (points.length < 2) {
            throw new ArgumentException("Need more points");
        }
        output.addRecord(fillSpecFactory);
        beginState();

        // The first point sets the current position and each later point writes a LineToRecord, so
        // n points give n - 1 segments.
        output.addRecord(new MoveToRecord(points[0].x, points[0].y));
        for (int i = 1; i < points.length; i++) {
            output.addRecord(new LineToRecord(points[i].x, points[i].y));
        }
        endState();
    }

    private void drawRectangles(final ColorRecord fillSpecFactory, final Rectangle[] rects) {
        output.addRecord(fillSpecFactory);
        beginState();

        // Writes one RectangleFillRecord per rectangle, all inside the same state pair.
        for (Rectangle rect : rects) {
            output.addRecord(new RectangleFillRecord(rect));
        }
        endState();
    }

    private void drawRectanglesWithPen(final ExtendedPenRecord fillSpecFactory, final Rectangle[] rects) {
        output.addRecord(fillSpecFactory);
        beginState();
        setBrushColor(fillSpecFactory.getColor());
        drawRectangles(fillSpecFactory.toColorRecord(), rects);
        resetBrushColor();
        endState();
        applyBrushColor();
    }

    private Rectangle[] toRectangles(IntRect[] arr) {
        Rectangle[] intRects = new Rectangle[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // Converts with IntRect.toRectangle, keeping the array order.
            intRects[i] = IntRect.toRectangle(arr[i]);
        }
        return intRects;
    }

    private Rectangle[] toRectanglesFromFloat(RectangleD[] arr) {
        Rectangle[] intRects = new Rectangle[arr.length];
        for (int i = 0; i < arr.length; i++) {
            // Fields are truncated one by one: (0.6, 0, 1.6, 1) becomes (0, 0, 1, 1), so the right
            // edge moves from 2.2 to 1.
            intRects[i] = new Rectangle((int) arr[i].getX(), (int) arr[i].getY(), (int) arr[i].getWidth(), (int) arr[i].getHeight());
        }
        return intRects;
    }


    // End points of an arc on the circle inscribed in the bounding box, angles in degrees.
    private Point[] arcEndpoints(float left, float top, float width, float height, float startAngle, float sweepAngle) {
        // Centre of the box; ym is kept as a double while xm is a float.
        float xm = left + width / 2;
        double ym = top + height / 2;
        float alpha;
        float beta;

        // The shorter half side is the radius, so for a non-square box the points lie on the
        // inscribed circle rather than the ellipse: a 100 by 40 box gives radius 20.
        double radius = Math.min(width / 2, height / 2);

        // The first point gets the larger angle and the second the smaller: a sweep of 90 from 0
        // gives 90 then 0, and a sweep of -90 from 0 gives 0 then -90.
        if (sweepAngle < 0) {
            alpha = startAngle;
            beta = alpha + sweepAngle;
        }
        else {
            alpha = startAngle + sweepAngle;
            beta = startAngle;
        }

        // Degrees become radians and coordinates are truncated: box (0, 0, 100, 100) with angles
        // 90 and 0 yields (50, 100) and (100, 50), so positive angles move toward larger y.
        Point p1 = new Point((int) (xm + radius * Math.cos(alpha * Math.PI / 180)), (int) (ym + radius * Math.sin(alpha * Math.PI / 180)));
        Point p2 = new Point((int) (xm + radius * Math.cos(beta * Math.PI / 180)), (int) (ym + radius * Math.sin(beta * Math.PI / 180)));

        return new Point[]{p1, p2};
    }

    private Point[] toPoints(PointDefaults[] src) {
        Point[] result = new Point[src.length];
        for (int i = 0; i < src.length; i++) {
            // Converts with PointDefaults.toPoint, keeping the array order.
            result[i] = PointDefaults.toPoint(src[i]);
        }
        return result;
    }

    private Point[] toPointsFromFloat(PathPoint[] src) {
        Point[] result = new Point[src.length];
        for (int i = 0; i < src.length; i++) {
            // Truncates each coordinate toward zero.
            result[i] = new Point((int) src[i].getX(), (int) src[i].getY());
        }
        return result;
    }

    private void beginState() {
        // Writes the current depth, then increments; endState decrements and writes the same
        // number, so a begin at depth 3 and its end both carry 3.
        output.addRecord(new DeleteObjectRecord(stateDepth++));
    }

    private void endState() {
        output.addRecord(new ClipRegionRecord(--stateDepth));
    }

    private void setBrushColor(Color value) {
        // A null colour writes nothing and leaves brushColor unchanged.
        if (value != null) {
            // Background mode 2 is written with the colour, and resetBrushColor writes mode 1
            // afterwards.
            output.addRecord(new SetBkModeRecord((short) 2));
            output.addRecord(new SetColorRecord(value));
            brushColor = value;
        }
    }

    private void resetBrushColor() {
        output.addRecord(new SetBkModeRecord((short) 1));
        brushColor = Color.WHITE;
    }

    private void applyBrushColor() {
        // Writes a pen record for the stored colour and opens a state without closing it.
        output.addRecord(new ExtendedPenRecord(new FillSpec(brushColor)));
        beginState();
    }

    private ArgbColor resolveGraphics(TransformablePaint param) {
        // Other paint types, and null, keep ArgbColor.getDefault().
        ArgbColor res = ArgbColor.getDefault();
        if (param instanceof SolidBrush2) {
            res = ((SolidBrush2) param).getColor();
        } else if (param instanceof GraphicsBrush) {
            res = ((GraphicsBrush) param).getColor();
        }
        return res;
    }

    // Replaces each region overlapping rect by its up to eight pieces lying outside rect.
    private List<IntRect> excludeRectangle(IntRect rect, List<IntRect> source) {
        // Regions disjoint from rect are kept whole; overlapping ones are split around their
        // intersection with rect.
        List<IntRect> excluded = new List<>();

        for(IntRect region : source) {
            final IntRect buffer = region.copy();
            buffer.intersect(rect);
            if (!buffer.isEmpty()) {
                // Pieces follow a 3 by 3 grid around the intersection, row by row with the centre
                // left out: top-left, top, top-right, left, right, bottom-left, bottom,
                // bottom-right.
                IntRect[] subregions = new IntRect[]{
                        new IntRect(region.getLeft(), region.getTop(), buffer.getLeft() - region.getLeft(), buffer.getTop() - region.getTop()),
                        new IntRect(buffer.getLeft(), region.getTop(), buffer.getWidth(), buffer.getTop() - region.getTop()),
                        new IntRect(buffer.getRight(), region.getTop(), region.getRight() - buffer.getRight(), buffer.getTop() - region.getTop()),
                        new IntRect(region.getLeft(), buffer.getTop(), buffer.getLeft() - region.getLeft(), buffer.getHeight()),
                        new IntRect(buffer.getRight(), buffer.getTop(), region.getRight() - buffer.getRight(), buffer.getHeight()),
                        new IntRect(region.getLeft(), buffer.getBottom(), buffer.getLeft() - region.getLeft(), region.getBottom() - buffer.getBottom()),
                        new IntRect(buffer.getLeft(), buffer.getBottom(), buffer.getWidth(), region.getBottom() - buffer.getBottom()),
                        new IntRect(buffer.getRight(), buffer.getBottom(), region.getRight() - buffer.getRight(), region.getBottom() - buffer.getBottom())
                };
                // Pieces without positive size are dropped: excluding (-5, 0, 8, 10) from (0, 0,
                // 10, 10) leaves only the right piece (3, 0, 7, 10).
                for (IntRect subregion : subregions) {
                    if (subregion.getWidth() > 0 && subregion.getHeight() > 0) {
                        addIfMissing(excluded, subregion);
                    }
                }
                // Skips the whole-region add below, since the region has been replaced by its
                // pieces.
                continue;
            }
            addIfMissing(excluded, region);
        }

        return excluded;
    }

    private static void addIfMissing(List<IntRect> list, IntRect rect) {
        // A rectangle is skipped when any entry already contains it; entries that it would contain
        // are not removed, so containment, not equality, decides duplicates.
        boolean dublicate = false;
        for (IntRect buf : list) {
            if (buf.containsRect(rect)) {
                dublicate = true;
                break;
            }
        }
        if (!dublicate)
            list.addItem(rect);
    }
}
