/*
 * Collects drawing and state calls as an ordered list of WMF record objects and packages them with
 * a metafile header into a WmfImage. Each overridden method appends records through addRecord, and
 * the record type written is set by the method body rather than its name; for example, moveTo
 * writes a SetWindowOrg record. Brushes, pens, fonts and regions are written as create records
 * carrying a native index, and getEntry finds them again by scanning the list, so they must be
 * created before they are selected or deleted. The constructor runs reset to seed the list.
 * applyIndices assigns handles over the finished list, and buildImage hands the header and records
 * to a WmfImage.
 */
package com.aspose.imaging.internal.geometry4;

import com.aspose.imaging.Color;
import com.aspose.imaging.Figure;
import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Region;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.wmf.WmfImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfArc;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateBrushInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateFontInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreatePenInDirect;
import com.aspose.imaging.fileformats.wmf.objects.WmfCreateRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeleteObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibCreatePatternBrush;
import com.aspose.imaging.fileformats.wmf.objects.WmfDibStrechBlt;
import com.aspose.imaging.fileformats.wmf.objects.WmfEllipse;
import com.aspose.imaging.fileformats.wmf.objects.WmfEof;
import com.aspose.imaging.fileformats.wmf.objects.WmfExtTextOut;
import com.aspose.imaging.fileformats.wmf.objects.WmfGraphicObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfLineTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfMoveTo;
import com.aspose.imaging.fileformats.wmf.objects.WmfObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfPie;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyLine;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolyPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfPolygon;
import com.aspose.imaging.fileformats.wmf.objects.WmfRectangle;
import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfRestoreDc;
import com.aspose.imaging.fileformats.wmf.objects.WmfSaveDc;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectClipRegion;
import com.aspose.imaging.fileformats.wmf.objects.WmfSelectObject;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetBkMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetPolyFillMode;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetRop2;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextAlign;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetTextColor;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetViewportOrg;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowExt;
import com.aspose.imaging.fileformats.wmf.objects.WmfSetWindowOrg;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.drawing.PointConverter;
import com.aspose.imaging.internal.emfconvert.EmfFontConverter;
import com.aspose.imaging.internal.emfrecord.EmfRecorder;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gdi.RegionConverter;
import com.aspose.imaging.internal.geometry7.EllipsePoints;
import com.aspose.imaging.internal.mathutils.RoundingUtils;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.recording.MetaObjectHandles;
import com.aspose.imaging.internal.wmfheader.MetaFileHeader;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

/**
 * Records drawing operations as WMF records
 */
public class WmfRenderer extends EmfRecorder {
    /**
     * Header that holds the output bounds, size and resolution; buildImage wraps it and
     * applyIndices writes the next free handle into its flags.
     */
    private final MetaFileHeader surface;
    private final Rectangle clipBounds = new Rectangle();
    /**
     * Records in output order. reset replaces the list, and every other method appends to it or,
     * in emitObjectChange, inserts into it.
     */
    private MetaObjectList records;
    /**
     * Native index of the font used by drawString and drawStrings. reset sets it to the stock
     * system font value, and setBkMode changes it only when the selected entry is a font create
     * record.
     */
    private int fontIndex;
    /**
     * Path stored by addPath and read by saveState and restoreState, so addPath must be called
     * before either of them.
     */
    private GraphicsPath path;

    /**
     * The header is sized from the raw bounds first, then its bitmap bounds are replaced by the
     * converted bounds. reset runs last so that the seed records can read the extent.
     */
    public WmfRenderer(Rectangle bounds, int resolution) {
        this.surface = new MetaFileHeader(bounds.getWidth(), bounds.getHeight());
        // A resolution of 0 falls back to RoundingUtils.round(96F), which is 96; any other value
        // is used as given.
        surface.getBitmapHeader().setResolution(resolution == 0 ? RoundingUtils.round(96F) : resolution);
        // The size is taken from the converted bounds, not from the raw width and height, so
        // computeObjectIndices reports the converted size.
        surface.getBitmapHeader().setBounds(surface.getBitmapHeader().convertBounds(bounds));
        surface.getBitmapHeader().setSize(surface.getBitmapHeader().getBounds().getSize());
        this.reset();
    }

    /**
     * Returns the converted bounds size stored in the header and does not touch the records.
     */
    public Size computeObjectIndices() {
        return surface.getBitmapHeader().getBounds().getSize();
    }

    /**
     * Starts a fresh record list and seeds it with background-mode, text-align and ROP2 records,
     * then a window origin and extent. Any records from before the call are dropped, so it must
     * not run after drawing that should be kept.
     */
    @Override
    public final void reset() {
        super.reset();
        // A new list rather than a cleared one, so an image built earlier keeps the records it was
        // given.
        this.records = new MetaObjectList();
        final WmfSetBkMode mode = new WmfSetBkMode();
        mode.setBkMode((short) 1);
        this.addRecord(mode);
        final WmfSetTextAlign align = new WmfSetTextAlign();
        align.setTextAlign(24);
        this.addRecord(align);
        final WmfSetRop2 rop2 = new WmfSetRop2();
        rop2.setDrawMode(13);
        this.addRecord(rop2);
        // These two calls write SetWindowOrg (0, 0) and SetWindowExt equal to the header extent,
        // so the window maps the full surface.
        this.moveTo(0, 0);
        this.lineTo(surface.getBitmapHeader().getExtent().getWidth(), surface.getBitmapHeader().getExtent().getHeight());
        // Copies the empty rectangle into the existing field object instead of replacing it, so
        // the final field keeps the same instance.
        Rectangle.getEmpty().CloneTo(this.clipBounds);
        // stock object SYSTEM_FONT
        this.fontIndex = -2147483635;
    }

    /**
     * Writes a SetWindowOrg record at (x, y) and does not update the base-class current position.
     */
    @Override
    public void moveTo(int x, int y) {
        WmfSetWindowOrg org = new WmfSetWindowOrg();
        org.setPoint(new Point(x, y));
        this.addRecord(org);
    }

    /**
     * Writes a SetWindowExt record with (x, y) as the extent; reset uses it to set the window
     * size.
     */
    @Override
    public void lineTo(int x, int y) {
        final WmfSetWindowExt ext = new WmfSetWindowExt();
        ext.setPoint(new Point(x, y));
        this.addRecord(ext);
    }

    /**
     * Writes a SetViewportOrg record at (left, top).
     */
    @Override
    public void arcTo(int left, int top) {
        final WmfSetViewportOrg org = new WmfSetViewportOrg();
        org.setPoint(new Point(left, top));
        this.addRecord(org);
    }

    /**
     * Writes a SetViewportExt record with (right, bottom) as the extent.
     */
    @Override
    public void rectTo(int right, int bottom) {
        final WmfSetViewportExt ext = new WmfSetViewportExt();
        ext.setPoint(new Point(right, bottom));
        this.addRecord(ext);
    }

    /**
     * Writes a WmfMoveTo record to (x, y) without calling setPosition, unlike drawPie and
     * fillPolygon.
     */
    @Override
    public void ellipseTo(int x, int y) {
        WmfMoveTo wmfMoveTo = new WmfMoveTo();
        wmfMoveTo.setPoint(new Point(x, y));
        this.addRecord(wmfMoveTo);
    }

    /**
     * Writes a WmfLineTo record to (x, y).
     */
    @Override
    public void polylineTo(int x, int y) {
        WmfLineTo wmfLineTo = new WmfLineTo();
        wmfLineTo.setPoint(new Point(x, y));
        this.addRecord(wmfLineTo);
    }

    /**
     * Computes the two ellipse points for the angles and writes one WmfArc over rect. No
     * current-position record follows.
     */
    @Override
    public void drawArc(Rectangle rect, float startAngle, float sweepAngle) {
        Point recordStart = new Point();
        Point recordEnd = new Point();
        Point[] startPointOut = new Point[]{recordEnd};
        Point[] endPointOut = new Point[]{recordStart};
        // The holders are crossed: the point computed for the start angle lands in recordEnd, and
        // the point for the end lands in recordStart. The arc record therefore takes its start
        // from the computed end point.
        EllipsePoints.getEllipseEndpoints(rect, startAngle, sweepAngle, startPointOut, endPointOut);
        // Copying back from the array slots keeps the locals correct whether the helper fills the
        // passed points or replaces the slots with new ones.
        startPointOut[0].CloneTo(recordEnd);
        endPointOut[0].CloneTo(recordStart);
        WmfArc arc = new WmfArc();
        arc.setRectangle(rect);
        arc.setStartArc(recordStart);
        arc.setEndArc(recordEnd);
        this.addRecord(arc);
    }

    /**
     * Writes the same crossed-endpoint WmfArc as drawArc, then a WmfMoveTo to recordEnd. It also
     * sets the base-class position there, so later relative drawing continues from the computed
     * start-angle point.
     */
    @Override
    public void drawPie(Rectangle rect, float startAngle, float sweepAngle) {
        Point recordStart = new Point();
        Point recordEnd = new Point();
        Point[] startPointOut = new Point[]{recordEnd};
        Point[] endPointOut = new Point[]{recordStart};
        EllipsePoints.getEllipseEndpoints(rect, startAngle, sweepAngle, startPointOut, endPointOut);
        startPointOut[0].CloneTo(recordEnd);
        endPointOut[0].CloneTo(recordStart);
        WmfArc arc = new WmfArc();
        arc.setRectangle(rect);
        arc.setStartArc(recordStart);
        arc.setEndArc(recordEnd);
        this.addRecord(arc);
        // recordEnd holds the point computed for the start angle because of the crossed holders
        // above.
        WmfMoveTo wmfMoveTo = new WmfMoveTo();
        wmfMoveTo.setPoint(recordEnd);
        this.addRecord(wmfMoveTo);
        setPosition(recordEnd);
    }

    /**
     * Writes a WmfEllipse bounded by rect.
     */
    @Override
    public void drawRectangle(Rectangle rect) {
        WmfEllipse ellipse = new WmfEllipse();
        ellipse.setRectangle(rect);
        addRecord(ellipse);
    }

    /**
     * Computes ellipse endpoints with the same crossed holders as drawArc and writes a WmfPie. Its
     * first radial is the computed end point and its second the computed start point.
     */
    @Override
    public void drawRoundRect(Rectangle rect, float startAngle, float sweepAngle) {
        Point recordStart = new Point();
        Point recordEnd = new Point();
        Point[] startPointOut = new Point[]{recordEnd};
        Point[] endPointOut = new Point[]{recordStart};
        EllipsePoints.getEllipseEndpoints(rect, startAngle, sweepAngle, startPointOut, endPointOut);
        startPointOut[0].CloneTo(recordEnd);
        endPointOut[0].CloneTo(recordStart);
        WmfPie pie = new WmfPie();
        pie.setRectangle(rect);
        pie.setRadial1(recordStart);
        pie.setRadial2(recordEnd);
        this.addRecord(pie);
    }

    /**
     * Writes a WmfPolygon from the points exactly as given; rect is not used.
     */
    @Override
    public void drawPolygonInRect(Point[] points, Rectangle rect) {
        final WmfPolygon polygon = new WmfPolygon();
        polygon.setAPoints(points);
        this.addRecord(polygon);
    }

    /**
     * Writes a WmfPolyLine from the points; rect is not used. drawPolygon, fillPolygon and
     * saveState all route through here.
     */
    @Override
    public void fillPolygonInRect(Point[] points, Rectangle rect) {
        final WmfPolyLine line = new WmfPolyLine();
        line.setAPoints(points);
        this.addRecord(line);
    }

    /**
     * The points are converted to floats, passed through ShapeUtils.flattenBezier, rounded back to
     * integers and then written as a polyline.
     */
    @Override
    public void drawPolygon(Point[] points) {
        fillPolygonInRect(PointConverter.toRoundedPoints(ShapeUtils.flattenBezier(PointConverter.toFloatPoints(points))), Rectangle.getEmpty());
    }

    /**
     * Flattens and rounds like drawPolygon, writes the polyline, then moves to its last point both
     * in the record stream and in the base-class position.
     */
    @Override
    public void fillPolygon(Point[] points) {
        final Point[] roundedPoints = PointConverter.toRoundedPoints(ShapeUtils.flattenBezier(PointConverter.toFloatPoints(points)));
        fillPolygonInRect(roundedPoints, Rectangle.getEmpty());
        final WmfMoveTo moveTo = new WmfMoveTo();
        // Reads the last element, so the flattened, rounded array must hold at least one point.
        moveTo.setPoint(roundedPoints[roundedPoints.length - 1]);
        addRecord(moveTo);
        setPosition(roundedPoints[roundedPoints.length - 1]);
    }

    /**
     * Writes all sub-paths as one WmfPolyPolygon; rect is not used.
     */
    @Override
    public void fillPathInRect(Point[][] pathPoints, Rectangle rect) {
        final WmfPolyPolygon polygon = new WmfPolyPolygon();
        polygon.setAPoints(pathPoints);
        this.addRecord(polygon);
    }

    /**
     * Splits the stored path by figure. Each open figure is written at once as its own polyline,
     * and all closed figures are gathered and written afterwards as one polypolygon. For example,
     * with figures [closed A, open B, closed C], the output is polyline B, then polypolygon {A,
     * C}.
     */
    @Override
    public void saveState() {
        final List<Point[]> points = new List<Point[]>();
        for (int i = 0; i < path.getFigures().length; i++) {
            final Figure figure = path.getFigures()[i];
            if (figure.isClosed()) {
                points.addItem(ShapeUtils.toPoints(figure));
            } else {
                fillPolygonInRect(ShapeUtils.toPoints(figure), Rectangle.getEmpty());
            }
        }
        // No polypolygon is written when no figure was closed.
        addPolyPolygonRecord(points.toArray(new Point[0][0]));
    }

    /**
     * Writes every figure of the stored path, open or closed, as one polypolygon in figure order.
     * A path with no figures writes nothing.
     */
    @Override
    public void restoreState() {
        final Point[][] value = new Point[path.getFigures().length][];
        for (int i = 0; i < path.getFigures().length; i++) {
            value[i] = ShapeUtils.toPoints(path.getFigures()[i]);
        }

        addPolyPolygonRecord(value);
    }

    /**
     * Writes a WmfRectangle over rect.
     */
    @Override
    public void fillRectangle(Rectangle rect) {
        final WmfRectangle rectangle = new WmfRectangle();
        rectangle.setRectangle(rect);
        addRecord(rectangle);
    }

    /**
     * Measures each string with the font at fontIndex and writes one ExtTextOut per string.
     * location is indexed in step with s, so it needs at least as many entries as s.
     */
    @Override
    public void drawStrings(String[] s, Point[] location) {
        final EmfLogFont logFont = (EmfLogFont) getObject(fontIndex);
        final FontMetrics2 fontMetrics = EmfFontConverter.convertLogFont(logFont);
        for (int i = 0; i < s.length; i++) {
            final SizeF2 stringSize = fontMetrics.measureStringSize(s[i]);
            // The record rectangle starts at the text point and takes the measured size, converted
            // to int by ValueConverter.toInt.
            final Rectangle clip = new Rectangle(location[i].getX(), location[i].getY(),
                    ValueConverter.toInt(stringSize.getWidth()), ValueConverter.toInt(stringSize.getHeight()));
            final WmfExtTextOut textOut = new WmfExtTextOut();
            textOut.setText(s[i]);
            textOut.setPoint(location[i]);
            textOut.setRectangle(clip);
            addRecord(textOut);
        }
    }

    /**
     * Returns false for every input and writes no record.
     */
    @Override
    public boolean drawImageData(byte[] data, Rectangle destRect) {
        return false;
    }

    /**
     * Writes one ExtTextOut whose rectangle is the measured text size at location. The current
     * font object receives the rotation as its escapement before measuring.
     */
    @Override
    public void drawString(String s, Point location, float angle) {
        final WmfExtTextOut textOut = new WmfExtTextOut();
        textOut.setText(s);
        textOut.setPoint(location);
        final EmfLogFont logFont = (EmfLogFont) getObject(fontIndex);
        // Escapement is in tenths of a degree, so an angle of 45.0 becomes 450 and 12.34 rounds to
        // 123.
        logFont.setEscapement(RoundingUtils.round(angle * 10F));
        final FontMetrics2 fontMetrics = EmfFontConverter.convertLogFont(logFont);
        final SizeF2 stringSize = fontMetrics.measureStringSize(s);
        textOut.setRectangle(new Rectangle(location.getX(), location.getY(),
                ValueConverter.toInt(stringSize.getWidth()), ValueConverter.toInt(stringSize.getHeight())));
        addRecord(textOut);
    }

    /**
     * Writes one DibStretchBlt that copies the bounds region of bitmap into targetRect, with the
     * raster operation fixed.
     */
    @Override
    public void drawBitmap(WmfDeviceIndependentBitmap bitmap, Rectangle bounds, Rectangle targetRect) {
        final WmfDibStrechBlt strBlt = new WmfDibStrechBlt();
        strBlt.setRasterOperation(0x00CC0020);
        // Each coordinate is cast to short, so values outside -32768..32767 wrap; for example, a
        // width of 40000 is stored as -25536.
        strBlt.setDestHeight((short) targetRect.getHeight());
        strBlt.setDestWidth((short) targetRect.getWidth());
        strBlt.setXDest((short) targetRect.getX());
        strBlt.setYDest((short) targetRect.getY());
        strBlt.setSrcHeight((short) bounds.getHeight());
        strBlt.setSrcWidth((short) bounds.getWidth());
        strBlt.setXSrc((short) bounds.getX());
        strBlt.setYSrc((short) bounds.getY());
        strBlt.setSourceBitmap(bitmap);
        addRecord(strBlt);
    }

    /**
     * Converts the region to WMF form, writes a CreateRegion without setting an index on it, and
     * then writes a SelectClipRegion that refers to that same record.
     */
    @Override
    public void fillRegion(Region region) {
        final WmfRegion wmfRegion = RegionConverter.toWmfRegion(region);
        final WmfCreateRegion createRegion = new WmfCreateRegion();
        createRegion.setRegion(wmfRegion);
        addRecord(createRegion);
        // This must follow the create record it references, which is why the two records are added
        // in this order.
        addRecord(new WmfSelectClipRegion(createRegion));
    }

    /**
     * Always throws, so any caller that starts a path here fails before a record is written.
     */
    @Override
    public void beginPath() {
        throw new NotImplementedException("Wmf not supported operation SelectClipPath");
    }

    @Override
    public void endPath() {

    }

    /**
     * Treats mode as an object handle and writes a SelectObject for it. The four stock values
     * listed below build a new create record on every call, and each of those calls appends its
     * create record before the select. Any other value is looked up among the existing create
     * records.
     */
    @Override
    public void setBkMode(int mode) {
        WmfGraphicObject obj;
        switch (mode) {
            case -2147483643: // NULL_BRUSH
                obj = createNullBrush(mode);
                break;
            case -2147483640: // NULL_PEN
                obj = createNullPen(mode);
                break;
            case -2147483630: // DC_BRUSH
                obj = createWhiteBrush(mode);
                break;
            case -2147483629: // DC_PEN
                obj = createBlackPen(mode);
                break;
            default:
                // fontIndex changes only when the entry is a font create record and not a brush or
                // pen one. A handle that matches a brush or pen is still selected but leaves the
                // text font as it was.
                final WmfGraphicObject tmp = getEntry(mode);
                if (!ValueConverter.isInstance2(tmp, WmfCreateBrushInDirect.class) &&
                        !ValueConverter.isInstance2(tmp, WmfCreatePenInDirect.class)
                        && ValueConverter.isInstance2(tmp, WmfCreateFontInDirect.class)
                ) {
                    fontIndex = mode;
                }
                obj = getEntry(mode);
                break;
        }
        // A handle with no matching create record writes nothing.
        if (obj != null) {
            addRecord(new WmfSelectObject(obj));
        }
    }

    @Override
    public void setPolyFillMode(int mode) {
        throw new NotImplementedException("Wmf not supported operation SetMiterLimit");
    }

    @Override
    public void setWorldTransform(Matrix matrix) {

    }

    @Override
    public void modifyWorldTransform(Matrix matrix, int mode) {

    }

    /**
     * Builds a zero-width pen with a zero color and style 5, then records it under nativeIndex
     * through createPen.
     */
    private WmfGraphicObject createNullPen(int nativeIndex) {
        final EmfLogPen penRecord = new EmfLogPen();
        penRecord.setWidth(Point.getEmpty());
        penRecord.setArgb32ColorRef(0);
        penRecord.setPenStyle(5);
        return createPen(penRecord, nativeIndex);
    }

    /**
     * Builds a brush with zero color, style 1 and hatch 6, then records it under nativeIndex.
     */
    private WmfGraphicObject createNullBrush(int nativeIndex) {
        final EmfLogBrushEx brushRecord = new EmfLogBrushEx();
        brushRecord.setArgb32ColorRef(0);
        brushRecord.setBrushStyle(1);
        brushRecord.setBrushHatch(6);
        return createBrush(brushRecord, nativeIndex);
    }

    /**
     * Builds a black pen one unit wide with style 0 and records it under the given index.
     */
    private WmfGraphicObject createBlackPen(int mode) {
        final EmfLogPen penRecord = new EmfLogPen();
        penRecord.setWidth(new Point(1, 1));
        penRecord.setArgb32ColorRef(Color.getBlack().toArgb());
        penRecord.setPenStyle(0);
        return createPen(penRecord, mode);
    }

    /**
     * Builds a white brush with style 0 and records it under the given index; no hatch is set.
     */
    private WmfGraphicObject createWhiteBrush(int mode) {
        final EmfLogBrushEx brushRecord = new EmfLogBrushEx();
        brushRecord.setArgb32ColorRef(Color.getWhite().toArgb());
        brushRecord.setBrushStyle(0);
        return createBrush(brushRecord, mode);
    }

    /**
     * Writes a SetPolyFillMode record whose value is the flags cast to short, keeping the low 16
     * bits.
     */
    @Override
    public void setTextAlign(int flags) {
        final WmfSetPolyFillMode setPolyFillMode = new WmfSetPolyFillMode();
        setPolyFillMode.setPolyFillMode((short) flags);
        this.addRecord(setPolyFillMode);
    }

    /**
     * Writes a SetBkColor record with the given color reference.
     */
    @Override
    public void setTextColor(int color) {
        final WmfSetBkColor setBkColor = new WmfSetBkColor();
        setBkColor.setColorRef(color);
        this.addRecord(setBkColor);
    }

    /**
     * Writes a SetBkMode record with the value cast to short, so only the low 16 bits of color are
     * kept.
     */
    @Override
    public void setBkColor(int color) {
        final WmfSetBkMode setBkMode = new WmfSetBkMode();
        setBkMode.setBkMode((short) color);
        this.addRecord(setBkMode);
    }

    /**
     * Writes a SetTextColor record with the given value as its color reference.
     */
    @Override
    public void selectClipPath(int color) {
        final WmfSetTextColor setTextColor = new WmfSetTextColor();
        setTextColor.setColorRef(color);
        this.addRecord(setTextColor);
    }

    /**
     * Stores the path by reference for later saveState or restoreState calls and writes no record.
     */
    @Override
    public void addPath(GraphicsPath path) {
        this.path = path;
    }

    /**
     * Writes a SaveDc record.
     */
    @Override
    public void strokeAndFillPath() {
        final WmfSaveDc wmfSaveDc = new WmfSaveDc();
        addRecord(wmfSaveDc);
    }

    /**
     * Writes a RestoreDc record, which pairs with the SaveDc written by strokeAndFillPath.
     */
    @Override
    public void closeFigure() {
        final WmfRestoreDc restoreDc = new WmfRestoreDc();
        addRecord(restoreDc);
    }

    /**
     * Returns the number of records written so far. The value is a valid insertion position for
     * records.insertItem, as used by emitObjectChange.
     */
    @Override
    public int getCurrentBrushIndex() {
        return records.size();
    }

    /**
     * Wraps the brush in a create record tagged with nativeIndex, appends it, and returns it so
     * that setBkMode can select it directly.
     */
    public WmfCreateBrushInDirect createBrush(EmfLogBrushEx logBrush, int nativeIndex) {
        final WmfCreateBrushInDirect createBrushInDirect = new WmfCreateBrushInDirect();
        createBrushInDirect.setLogBrush(logBrush);
        createBrushInDirect.setIndex(nativeIndex);
        addRecord(createBrushInDirect);
        return createBrushInDirect;
    }

    /**
     * Writes a DIB pattern brush with style 5 under nativeIndex and returns nothing. getEntry
     * still finds it only if the record is a WmfGraphicObject.
     */
    public void createPatternBrush(int colorUsage, WmfDeviceIndependentBitmap sourceBitmap, int nativeIndex) {
        final WmfDibCreatePatternBrush brush = new WmfDibCreatePatternBrush();
        brush.setColorUsage(colorUsage);
        brush.setSourceBitmap(sourceBitmap);
        brush.setStyle(5);
        brush.setIndex(nativeIndex);
        addRecord(brush);
    }

    /**
     * A zero color reference changes the style on the caller's pen object itself, not on a copy.
     * The pen is then attached to a create record through ValueConverter.tryCast as EmfLogPen.
     */
    public WmfCreatePenInDirect createPen(EmfBasePen logPen, int nativeIndex) {
        // a zero color reference is written as a null pen
        if (logPen.getArgb32ColorRef() == 0) {
            logPen.setPenStyle(5);
        }
        final WmfCreatePenInDirect createPenInDirect = new WmfCreatePenInDirect();
        createPenInDirect.setLogPen(ValueConverter.<EmfLogPen>tryCast(logPen, EmfLogPen.class));
        createPenInDirect.setIndex(nativeIndex);
        addRecord(createPenInDirect);
        return createPenInDirect;
    }

    /**
     * Writes a font create record under nativeIndex. setBkMode later finds it by that index to
     * update fontIndex.
     */
    public void createFont(EmfLogFont logFont, int nativeIndex) {
        final WmfCreateFontInDirect createFontInDirect = new WmfCreateFontInDirect();
        createFontInDirect.setLogFont(logFont);
        createFontInDirect.setIndex(nativeIndex);
        addRecord(createFontInDirect);
    }

    /**
     * Writes a region create record under nativeIndex. Unlike fillRegion, it neither selects the
     * region nor clips with it.
     */
    public void createRegion(WmfRegion region, int nativeIndex) {
        final WmfCreateRegion createRegion = new WmfCreateRegion();
        createRegion.setRegion(region);
        createRegion.setIndex(nativeIndex);
        addRecord(createRegion);
    }

    /**
     * Dispatches by runtime type to the matching create method, testing brush, DIB pattern brush,
     * pen, font and region in that order. An object of any other type writes nothing.
     */
    @Override
    public void recordObject(Object emfObject, int nativeIndex) {
        if (ValueConverter.isInstance2(emfObject, EmfLogBrushEx.class)) {
            createBrush((EmfLogBrushEx) emfObject, nativeIndex);
        } else if (ValueConverter.isInstance2(emfObject, DibMetaObject.class)) {
            final DibMetaObject dibObject = ValueConverter.tryCast(emfObject, DibMetaObject.class);
            createPatternBrush(dibObject.getUsage(), dibObject.getDib(), nativeIndex);
        } else if (ValueConverter.isInstance2(emfObject, EmfBasePen.class)) {
            final EmfBasePen logPen = (EmfBasePen) emfObject;
            createPen(logPen, nativeIndex);
        } else if (ValueConverter.isInstance2(emfObject, EmfLogFont.class)) {
            final EmfLogFont logFont = (EmfLogFont) emfObject;
            createFont(logFont, nativeIndex);
        } else if (ValueConverter.isInstance2(emfObject, WmfRegion.class)) {
            final WmfRegion emfRegion = (WmfRegion) emfObject;
            createRegion(emfRegion, nativeIndex);
        }
    }

    /**
     * Wraps the header and the current record list in a WmfImage. Records count only if they were
     * added before this call, including the Eof and handle assignment from applyObjectIndices.
     */
    public WmfImage buildImage() {
        final WmfImage wmfImage = WmfImage.fromCore(surface);
        wmfImage.setRecords(records);
        return wmfImage;
    }

    /**
     * Appends at the end, so the output order is the order of calls.
     */
    public void addRecord(WmfObject record) {
        records.addItem(record);
    }

    /**
     * Appends the Eof record before the base-class step runs, so any record added afterwards falls
     * after end-of-file.
     */
    @Override
    public void applyObjectIndices() {
        final WmfEof eof = new WmfEof();
        addRecord(eof);
        super.applyObjectIndices();
    }

    /**
     * indexMap is not read. Handles are assigned by scanning the records themselves, and the next
     * free handle is stored in the header flags.
     */
    @Override
    protected void applyIndices(int[] indexMap) {
        MetaObjectHandles.assignIndices(records);
        surface.setFlags(MetaObjectHandles.getNextIndex(records));
    }

    /**
     * Inserts a DeleteObject for the entry with this native index at position, shifting every
     * later record by one.
     */
    @Override
    protected void emitObjectChange(int position, int index) {
        final WmfGraphicObject obj = getEntry(index);
        records.insertItem(position, new WmfDeleteObject(obj));
    }

    /**
     * Linear scan that returns the first create record tagged with nativeIndex, so when indices
     * repeat, the earliest record wins. Records that are not WmfGraphicObject are skipped, and
     * null is returned when nothing matches.
     */
    private WmfGraphicObject getEntry(int nativeIndex) {
        final Iterator iterator = records.iterator();
        while (iterator.hasNext()) {
            final WmfObject obj = (WmfObject) iterator.next();
            final WmfGraphicObject graphicObj = ValueConverter.tryCast(obj, WmfGraphicObject.class);
            if (graphicObj != null && graphicObj.getIndex() == nativeIndex) {
                return graphicObj;
            }
        }
        return null;
    }

    /**
     * Skips an empty array, so callers can pass an empty figure set without writing a record that
     * has no polygons.
     */
    private void addPolyPolygonRecord(Point[][] points) {
        if (points.length > 0) {
            final WmfPolyPolygon polyPolygon = new WmfPolyPolygon();
            polyPolygon.setAPoints(points);
            addRecord(polyPolygon);
        }
    }
}
