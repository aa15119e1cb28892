package com.aspose.imaging.internal.emfrecord;

import com.aspose.imaging.GraphicsPath;
import com.aspose.imaging.Image;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.RectangleF;
import com.aspose.imaging.Region;
import com.aspose.imaging.Size;
import com.aspose.imaging.fileformats.emf.EmfImage;
import com.aspose.imaging.fileformats.emf.MetaObjectList;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPenEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionData;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfRegionDataHeader;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfText;
import com.aspose.imaging.fileformats.emf.emf.records.EmfArc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfArcTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCloseFigure;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCommentEmfPlus;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateBrushIndirect;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreateDibPatternBrushPt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfDeleteObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEllipse;
import com.aspose.imaging.fileformats.emf.emf.records.EmfEof;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreateFontIndirectW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtCreatePen;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtSelectClipRgn;
import com.aspose.imaging.fileformats.emf.emf.records.EmfExtTextOutW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfLineTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMetafileHeader;
import com.aspose.imaging.fileformats.emf.emf.records.EmfModifyWorldTransform;
import com.aspose.imaging.fileformats.emf.emf.records.EmfMoveToEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPie;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezier;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezier16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyBezierTo16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyPolygon;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyTextOutW;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolygon;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolygon16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyline;
import com.aspose.imaging.fileformats.emf.emf.records.EmfPolyline16;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRecord;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRectangle;
import com.aspose.imaging.fileformats.emf.emf.records.EmfRestoreDc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSaveDc;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectClipPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSelectObject;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetArcDirection;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetBkMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetMiterLimit;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetPolyFillMode;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetRop2;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextAlign;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetTextColor;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetViewportOrgEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowExtEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWindowOrgEx;
import com.aspose.imaging.fileformats.emf.emf.records.EmfSetWorldTransform;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStretchBlt;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStrokeAndFillPath;
import com.aspose.imaging.fileformats.emf.emf.records.EmfStrokePath;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusBitmap;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusCompressedImage;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusGraphicsVersion;
import com.aspose.imaging.fileformats.emf.emfplus.objects.EmfPlusImage;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusDrawImage;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusEndOfFile;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusGetDc;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusHeader;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusObject;
import com.aspose.imaging.fileformats.emf.emfplus.records.EmfPlusRecord;
import com.aspose.imaging.fileformats.png.PngImage;
import com.aspose.imaging.fileformats.wmf.objects.WmfDeviceIndependentBitmap;
import com.aspose.imaging.internal.geometry7.EllipsePoints;
import com.aspose.imaging.internal.dibobjects.DibMetaObject;
import com.aspose.imaging.internal.emfconvert.EmfFontConverter;
import com.aspose.imaging.internal.emfconvert.RectangleConverter;
import com.aspose.imaging.internal.emfstate2.EmfRectangleConverter;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.gdi.RegionConverter;
import com.aspose.imaging.internal.geometry2.MatrixHelper;
import com.aspose.imaging.internal.helpers.GeometryUtils;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.graphics.SizeF2;
import com.aspose.imaging.internal.drawing4.FontMetrics2;
import com.aspose.imaging.internal.async.AsyncAction;
import com.aspose.imaging.internal.async.AsyncHelper;
import com.aspose.imaging.internal.recording.GraphicsPathRecorder;
import com.aspose.imaging.internal.recording.MetaObjectHandles;
import com.aspose.imaging.system.AsyncCallback;
import com.aspose.imaging.system.IAsyncResult;
import com.aspose.imaging.system.MulticastDelegate;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Emf image graphics recorder.
 */
public class EmfGraphicsRecorder extends EmfRecorder
{
    /**
     * The records.
     */
    private MetaObjectList records;
    /**
     * The header.
     */
    private final EmfHeaderObject header;

    /**
     * The bounds of the last added path.
     */
    private final Rectangle bounds = new Rectangle();

    /**
     * The font handle.
     */
    private int fontHandle;

    /**
     * The listener.
     */
    private EmfGraphicsRecorder.FloatDelegate listener;
    /**
     * emf+ graphics version
     */
    private final EmfPlusGraphicsVersion graphicsVersion;
    private int imageCount = 0;
    private boolean headerWritten = false;

    /**
     * Initializes a new instance of the {@link EmfGraphicsRecorder} class.
     *
     * @param bounds The bounds.
     * @param devResolution The device size.
     * @param refResolution The size in millimeters.
     */
    public EmfGraphicsRecorder(Rectangle bounds, Size devResolution, Size refResolution)
    {
        graphicsVersion = new EmfPlusGraphicsVersion();
        graphicsVersion.setGraphicsVersion(1);
        graphicsVersion.setMetafileSignature(900097);
        this.header = new EmfHeaderObject();
        this.header.setBounds(EmfRectangleConverter.scaleRectangle(bounds, devResolution, refResolution));
        this.header.setFrame(bounds);
        this.header.setDevice(devResolution);
        this.header.setMillimeters(refResolution);
        this.header.setRecordSignature(0x464D4520);
        this.reset();
    }

    /**
     * Resets recordings.
     */
    @Override
    public void reset()
    {
        super.reset();

        this.records = new MetaObjectList();

        EmfMetafileHeader metafileHeader = new EmfMetafileHeader();
        metafileHeader.setEmfHeader(this.header);
        this.addRecord(metafileHeader);

        EmfSetBkMode setBkMode = new EmfSetBkMode();
        setBkMode.setBackgroundMode(1);
        this.addRecord(setBkMode);

        EmfSetTextAlign setTextAlign = new EmfSetTextAlign();
        setTextAlign.setTextAlignmentMode(24);
        this.addRecord(setTextAlign);

        EmfSetRop2 setRop2 = new EmfSetRop2();
        setRop2.setRop2Mode(13);
        this.addRecord(setRop2);

        // Clears the last path bounds, so stroke records made before any path get an empty
        // rectangle.
        Rectangle.getEmpty().CloneTo(this.bounds);
        // Resets the selected font to the stock object handle used before any font is created.
        this.fontHandle = Integer.MIN_VALUE + 13;
    }

    /**
     * Gets the listener.
     *
     * @return the listener.
     */
    public EmfGraphicsRecorder.FloatDelegate computeObjectIndices()
    {
        return this.listener;
    }

    /**
     * Sets the listener.
     *
     * @param value The listener.
     */
    public void setListener(EmfGraphicsRecorder.FloatDelegate value)
    {
        listener = value;
    }

    /**
     * Records the window origin.
     *
     * @param translateX The X coordinate of the origin.
     * @param translateY The Y coordinate of the origin.
     */
    @Override
    public void moveTo(int translateX, int translateY)
    {
        EmfSetWindowOrgEx emfSetWindowOrgEx = new EmfSetWindowOrgEx();
        emfSetWindowOrgEx.setOrigin(new Point(translateX, translateY));
        this.addRecord(emfSetWindowOrgEx);
    }

    /**
     * Records the window extent.
     *
     * @param scaleX The horizontal extent.
     * @param scaleY The vertical extent.
     */
    @Override
    public void lineTo(int scaleX, int scaleY)
    {
        EmfSetWindowExtEx emfSetWindowExtEx = new EmfSetWindowExtEx();
        emfSetWindowExtEx.setExtent(new Size(scaleX, scaleY));
        this.addRecord(emfSetWindowExtEx);
    }

    /**
     * Records the viewport origin.
     *
     * @param translateX The X coordinate of the origin.
     * @param translateY The Y coordinate of the origin.
     */
    @Override
    public void arcTo(int translateX, int translateY)
    {
        EmfSetViewportOrgEx emfSetViewportOrgEx = new EmfSetViewportOrgEx();
        emfSetViewportOrgEx.setOrigin(new Point(translateX, translateY));
        this.addRecord(emfSetViewportOrgEx);
    }

    /**
     * Records the viewport extent.
     *
     * @param scaleX The horizontal extent.
     * @param scaleY The vertical extent.
     */
    @Override
    public void rectTo(int scaleX, int scaleY)
    {
        EmfSetViewportExtEx emfSetViewportExtEx = new EmfSetViewportExtEx();
        emfSetViewportExtEx.setExtent(new Size(scaleX, scaleY));
        this.addRecord(emfSetViewportExtEx);
    }

    /**
     * The set arc direction handler.
     *
     * @param direction The arc direction.
     */
    public void getEntry(int direction)
    {
        EmfSetArcDirection emfSetArcDirection = new EmfSetArcDirection();
        emfSetArcDirection.setArcDirection(direction);
        this.addRecord(emfSetArcDirection);
    }

    /**
     * Records a move to the given point and updates the current position.
     *
     * @param startPointX The X coordinate.
     * @param endPointY The Y coordinate.
     */
    @Override
    public void ellipseTo(int startPointX, int endPointY)
    {
        EmfMoveToEx emfMoveToEx = new EmfMoveToEx();
        emfMoveToEx.setOffset(new Point(startPointX, endPointY));
        this.addRecord(emfMoveToEx);
        // The current position is kept so that later bezier bounds can include it.
        this.setPosition(startPointX, endPointY);
    }

    /**
     * Records a line to the given point and updates the current position.
     *
     * @param endPointX End point X.
     * @param endPointY End point Y.
     */
    @Override
    public void polylineTo(int endPointX, int endPointY)
    {
        EmfLineTo emfLineTo = new EmfLineTo();
        emfLineTo.setPoint(new Point(endPointX, endPointY));
        this.addRecord(emfLineTo);
        this.setPosition(endPointX, endPointY);
    }

    /**
     * The Draw arc handler.
     *
     * @param bounds The bounds.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    @Override
    public void drawArc(Rectangle bounds, float startAngle, float sweepAngle)
    {
        Point start = new Point();
        Point end = new Point();
        Point[] start_tempRef = new Point[]
            {
                start
            };
        Point[] end_tempRef = new Point[]
            {
                end
            };
        // The angles are turned into the start and end points on the ellipse that the arc record
        // needs.
        EllipsePoints.getEllipseEndpoints(bounds, startAngle, sweepAngle, start_tempRef, end_tempRef);
        start = start_tempRef[0];
        end = end_tempRef[0];
        EmfArc emfArc = new EmfArc();
        emfArc.setBox(bounds);
        emfArc.setStart(start);
        emfArc.setEnd(end);
        this.addRecord(emfArc);
    }

    /**
     * Records an arc-to and moves the current position to the arc end.
     *
     * @param bounds The bounds.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    @Override
    public void drawPie(Rectangle bounds, float startAngle, float sweepAngle)
    {
        Point start = new Point();
        Point end = new Point();
        Point[] start_tempRef = new Point[]
            {
                start
            };
        Point[] end_tempRef = new Point[]
            {
                end
            };
        EllipsePoints.getEllipseEndpoints(bounds, startAngle, sweepAngle, start_tempRef, end_tempRef);
        start = start_tempRef[0];
        end = end_tempRef[0];
        EmfArcTo emfArcTo = new EmfArcTo();
        emfArcTo.setBox(bounds);
        emfArcTo.setStart(start);
        emfArcTo.setEnd(end);
        this.addRecord(emfArcTo);
        // After an arc-to, the current position is the arc end point.
        this.setPosition(end);
    }

    /**
     * Records an ellipse.
     *
     * @param bounds The bounds.
     */
    @Override
    public void drawRectangle(Rectangle bounds)
    {
        EmfEllipse emfEllipse = new EmfEllipse();
        emfEllipse.setBox(bounds);
        this.addRecord(emfEllipse);
    }

    /**
     * Records a pie.
     *
     * @param bounds The bounds.
     * @param startAngle The start angle.
     * @param sweepAngle The sweep angle.
     */
    @Override
    public void drawRoundRect(Rectangle bounds, float startAngle, float sweepAngle)
    {
        Point start = new Point();
        Point end = new Point();
        Point[] start_tempRef = new Point[]
            {
                start
            };
        Point[] end_tempRef = new Point[]
            {
                end
            };
        EllipsePoints.getEllipseEndpoints(bounds, startAngle, sweepAngle, start_tempRef, end_tempRef);
        start = start_tempRef[0];
        end = end_tempRef[0];
        EmfPie emfPie = new EmfPie();
        emfPie.setBox(bounds);
        emfPie.setStart(start);
        emfPie.setEnd(end);
        this.addRecord(emfPie);
    }

    /**
     * The draw polygon handler.
     *
     * @param points The points.
     * @param rectangle The rectangle; filled with the points' bounds when empty.
     */
    @Override
    public void drawPolygonInRect(Point[] points, Rectangle rectangle)
    {
        if ((points == null) || (points.length == 0))
        {
            return;
        }

        // An empty rectangle is overwritten in place with the points' bounds, so the caller's
        // rectangle changes too.
        if (rectangle.isEmpty())
        {
            GeometryUtils.getBoundingRectangle(points).CloneTo(rectangle);
        }

        // The 16-bit record is used only when every edge fits in a signed short; otherwise the
        // 32-bit form keeps the coordinates exact.
        if ((Short.MIN_VALUE <= rectangle.getLeft()) && (rectangle.getRight() <= Short.MAX_VALUE)
            && (Short.MIN_VALUE <= rectangle.getTop()) && (rectangle.getBottom() <= Short.MAX_VALUE))
        {
            EmfPolygon16 emfPolygon16 = new EmfPolygon16();
            emfPolygon16.setAPoints(points);
            emfPolygon16.setBounds(rectangle.Clone());
            this.addRecord(emfPolygon16);
        }
        else
        {
            EmfPolygon emfPolygon = new EmfPolygon();
            emfPolygon.setAPoints(points);
            emfPolygon.setBounds(rectangle.Clone());
            this.addRecord(emfPolygon);
        }
    }

    /**
     * Records a poly-polygon.
     *
     * @param points The polygons.
     * @param rectangle The bounds.
     */
    @Override
    public void fillPathInRect(Point[][] points, Rectangle rectangle)
    {
        if ((points == null) || (points.length == 0))
        {
            return;
        }

        EmfPolyPolygon emfPolyPolygon = new EmfPolyPolygon();
        emfPolyPolygon.setAPoints(points);
        emfPolyPolygon.setBounds(rectangle.Clone());
        this.addRecord(emfPolyPolygon);
    }

    /**
     * Records a polyline.
     *
     * @param points The points.
     * @param rectangle The rectangle.
     */
    @Override
    public void fillPolygonInRect(Point[] points, Rectangle rectangle)
    {
        if ((points == null) || (points.length == 0))
        {
            return;
        }

        // Unlike the polygon case, this replaces only the local reference, so the caller's
        // rectangle is not changed.
        if (rectangle.isEmpty())
        {
            rectangle = GeometryUtils.getBoundingRectangle(points);
        }

        if ((Short.MIN_VALUE <= rectangle.getLeft()) && (rectangle.getRight() <= Short.MAX_VALUE)
            && (Short.MIN_VALUE <= rectangle.getTop()) && (rectangle.getBottom() <= Short.MAX_VALUE))
        {
            EmfPolyline16 emfPolyline16 = new EmfPolyline16();
            emfPolyline16.setAPoints(points);
            emfPolyline16.setBounds(rectangle);
            this.addRecord(emfPolyline16);
        }
        else
        {
            EmfPolyline emfPolyline = new EmfPolyline();
            emfPolyline.setAPoints(points);
            emfPolyline.setBounds(rectangle);
            this.addRecord(emfPolyline);
        }
    }

    /**
     * Records a poly-bezier.
     *
     * @param point The points.
     */
    @Override
    public void drawPolygon(Point[] point)
    {
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;

        int[] minX_tempRef = new int[]
            {
                minX
            };
        int[] minY_tempRef = new int[]
            {
                minY
            };
        int[] maxX_tempRef = new int[]
            {
                maxX
            };
        int[] maxY_tempRef = new int[]
            {
                maxY
            };
        this.computeBounds(point, minX_tempRef, minY_tempRef, maxX_tempRef, maxY_tempRef);
        minX = minX_tempRef[0];
        minY = minY_tempRef[0];
        maxX = maxX_tempRef[0];
        maxY = maxY_tempRef[0];
        // The range test uses the bounds from the current position and the points, and picks the
        // 16-bit bezier record when all of them fit in a short.
        if ((Short.MIN_VALUE <= minX) && (maxX <= Short.MAX_VALUE) && (Short.MIN_VALUE <= minY) && (maxY <= Short.MAX_VALUE))
        {
            EmfPolyBezier16 emfPolyBezier16 = new EmfPolyBezier16();
            emfPolyBezier16.setAPoints(point);
            emfPolyBezier16.setBounds(new Rectangle(minX, minY, maxX - minX, maxY - minY));
            this.addRecord(emfPolyBezier16);
        }
        else
        {
            EmfPolyBezier emfPolyBezier = new EmfPolyBezier();
            emfPolyBezier.setAPoints(point);
            emfPolyBezier.setBounds(new Rectangle(minX, minY, maxX - minX, maxY - minY));
            this.addRecord(emfPolyBezier);
        }
    }

    /**
     * Records a poly-bezier-to and moves the current position to the last point.
     *
     * @param points The points.
     */
    @Override
    public void fillPolygon(Point[] points)
    {
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;

        int[] minX_tempRef = new int[]
            {
                minX
            };
        int[] minY_tempRef = new int[]
            {
                minY
            };
        int[] maxX_tempRef = new int[]
            {
                maxX
            };
        int[] maxY_tempRef = new int[]
            {
                maxY
            };
        this.computeBounds(points, minX_tempRef, minY_tempRef, maxX_tempRef, maxY_tempRef);
        minX = minX_tempRef[0];
        minY = minY_tempRef[0];
        maxX = maxX_tempRef[0];
        maxY = maxY_tempRef[0];
        if ((Short.MIN_VALUE <= minX) && (maxX <= Short.MAX_VALUE) && (Short.MIN_VALUE <= minY) && (maxY <= Short.MAX_VALUE))
        {
            EmfPolyBezierTo16 emfPolyBezierTo16 = new EmfPolyBezierTo16();
            emfPolyBezierTo16.setAPoints(points);
            emfPolyBezierTo16.setBounds(new Rectangle(minX, minY, maxX - minX, maxY - minY));
            this.addRecord(emfPolyBezierTo16);
        }
        else
        {
            EmfPolyBezierTo emfPolyBezierTo = new EmfPolyBezierTo();
            emfPolyBezierTo.setAPoints(points);
            emfPolyBezierTo.setBounds(new Rectangle(minX, minY, maxX - minX, maxY - minY));
            this.addRecord(emfPolyBezierTo);
        }

        // Fails with an index error on an empty array, since the last point becomes the new
        // current position.
        this.setPosition(points[points.length - 1]);
    }

    /**
     * Records a stroke of the current path.
     */
    @Override
    public void saveState()
    {
        EmfStrokePath emfStrokePath = new EmfStrokePath();
        emfStrokePath.setBounds(this.bounds);
        this.addRecord(emfStrokePath);
    }

    /**
     * Records a stroke and fill of the current path.
     */
    @Override
    public void restoreState()
    {
        EmfStrokeAndFillPath emfStrokeAndFillPath = new EmfStrokeAndFillPath();
        emfStrokeAndFillPath.setBounds(this.bounds);
        this.addRecord(emfStrokeAndFillPath);
    }

    /**
     * The draw rectangle handler.
     *
     * @param rectangle The rectangle.
     */
    @Override
    public void fillRectangle(Rectangle rectangle)
    {
        EmfRectangle emfRectangle = new EmfRectangle();
        emfRectangle.setBox(rectangle);
        this.addRecord(emfRectangle);
    }

    /**
     * The draw strings handler.
     *
     * @param strings The strings.
     * @param points The reference points of the strings.
     */
    @Override
    public void drawStrings(String[] strings, Point[] points)
    {
        // Expects the selected font handle to name an EmfLogFont; the text rectangles are measured
        // with that font.
        FontMetrics2 fontMetrics = EmfFontConverter.convertLogFont((EmfLogFont)this.getObject(this.fontHandle));
        EmfText[] emrText = new EmfText[strings.length];
        for (int i = 0; i < strings.length; i++)
        {
            SizeF2 textSize = fontMetrics.measureStringSize(strings[i]);
            // Each rectangle uses the reference point as its top-left corner and the measured size
            // rounded to int.
            Rectangle textRect = new Rectangle(points[i].getX(), points[i].getY(),
                ValueConverter.toInt(textSize.getWidth()), ValueConverter.toInt(textSize.getHeight()));

            EmfText EmfText = new EmfText();
            EmfText.setStringBuffer(strings[i]);
            EmfText.setReference(points[i]);
            EmfText.setRectangle(textRect);
            emrText[i] = EmfText;
        }

        EmfPolyTextOutW emfPolyTextOutW = new EmfPolyTextOutW();
        emfPolyTextOutW.setWEmrText(emrText);
        this.addRecord(emfPolyTextOutW);
    }

    /**
     * The draw string handler.
     *
     * @param text The text.
     * @param textOrigin The text origin.
     * @param angle The angle.
     */
    @Override
    public void drawString(String text, Point textOrigin, float angle)
    {
        EmfText emfText = new EmfText();
        emfText.setStringBuffer(text);
        emfText.setReference(textOrigin);

        EmfLogFont logFont = (EmfLogFont)this.getObject(this.fontHandle);
        // The escapement is in tenths of a degree, e.g. 45.5 degrees becomes 455; this changes the
        // stored font object itself.
        logFont.setEscapement(ValueConverter.toInt(MathUtils.round(angle * 10)));

        FontMetrics2 fontMetrics = EmfFontConverter.convertLogFont(logFont);
        SizeF2 textSize = fontMetrics.measureStringSize(text);
        Rectangle textRect = new Rectangle(textOrigin.getX(), textOrigin.getY(),
            ValueConverter.toInt(textSize.getWidth()), ValueConverter.toInt(textSize.getHeight()));

        EmfExtTextOutW emfExtTextOutW = new EmfExtTextOutW();
        emfExtTextOutW.setBounds(textRect);
        emfExtTextOutW.setWEmrText(emfText);
        emfExtTextOutW.setIGraphicsMode(1);
        emfExtTextOutW.setExScale(1.0f);
        emfExtTextOutW.setEyScale(1.0f);
        this.addRecord(emfExtTextOutW);
    }

    /**
     * The draw bitmap handler.
     *
     * @param bitmap The bitmap.
     * @param src A {@link com.aspose.imaging.Rectangle} that
     * specifies the portion of the target {@link WmfDeviceIndependentBitmap}
     * object that is copied to the Graphics.
     * @param dst A {@link com.aspose.imaging.Rectangle} that
     * specifies the top-left corner, height and width of the destination
     * rectangle.
     */
    @Override
    public void drawBitmap(WmfDeviceIndependentBitmap bitmap, Rectangle src, Rectangle dst)
    {
        EmfStretchBlt emfStretchBlt = new EmfStretchBlt();
        emfStretchBlt.setBounds(src);
        emfStretchBlt.setSourceBitmap(bitmap);
        emfStretchBlt.setSrcRect(src);
        emfStretchBlt.setDestRect(dst);
        emfStretchBlt.setArgb32BkColorSrc(0xFFFFFFFF);
        emfStretchBlt.setUsageSrc(0);
        emfStretchBlt.setBitBltRasterOperation(13369376);
        this.addRecord(emfStretchBlt);
    }

    /**
     * Records the given region as the clip region.
     *
     * @param region The region.
     */
    @Override
    public void fillRegion(Region region)
    {
        EmfExtSelectClipRgn emfExtSelectClipRgn = new EmfExtSelectClipRgn();
        emfExtSelectClipRgn.setRgnData(RegionConverter.toEmfRegionData(region));
        emfExtSelectClipRgn.setRegionMode(5);
        this.addRecord(emfExtSelectClipRgn);
    }

    /**
     * Records selecting the current path as the clip path.
     */
    @Override
    public void beginPath()
    {
        EmfSelectClipPath emfSelectClipPath = new EmfSelectClipPath();
        emfSelectClipPath.setRegionMode(5);
        this.addRecord(emfSelectClipPath);
    }

    /**
     * Records an empty clip region.
     */
    @Override
    public void endPath()
    {
        EmfExtSelectClipRgn emfExtSelectClipRgn = new EmfExtSelectClipRgn();
        // An empty region with zero rectangles is recorded as the clip region.
        emfExtSelectClipRgn.setRgnData(new EmfRegionData());
        emfExtSelectClipRgn.getRgnData().setRegionDataHeader(new EmfRegionDataHeader());
        emfExtSelectClipRgn.getRgnData().getRegionDataHeader().setCountRects(0);
        emfExtSelectClipRgn.getRgnData().setData(new Rectangle[0]);
        emfExtSelectClipRgn.setRegionMode(5);
        this.addRecord(emfExtSelectClipRgn);
    }

    /**
     * Selects an object by the specified handle into the device context
     * (DC). The new object replaces the previous object of the same type.
     *
     * @param objectHandle The index of an object in the graphics state
     * list.
     */
    @Override
    public void setBkMode(int objectHandle)
    {
        // Stock object handles are selected as they are and never become the current font.
        switch (objectHandle)
        {
            case Integer.MIN_VALUE + 5:
            case Integer.MIN_VALUE + 8:
            case Integer.MIN_VALUE + 18:
            case Integer.MIN_VALUE + 19:
                break;
            default:
                // Only selected fonts update the font handle used to measure text.
                if (ValueConverter.isInstance2(getObject(objectHandle), EmfLogFont.class))
                {
                    this.fontHandle = objectHandle;
                }
                break;
        }

        EmfSelectObject emfSelectObject = new EmfSelectObject();
        emfSelectObject.setObjectHandle(objectHandle);
        this.addRecord(emfSelectObject);
    }

    /**
     * Records the miter limit.
     *
     * @param miterLimit The miter limit.
     */
    @Override
    public void setPolyFillMode(int miterLimit)
    {
        EmfSetMiterLimit emfSetMiterLimit = new EmfSetMiterLimit();
        emfSetMiterLimit.setMiterLimit(miterLimit);
        this.addRecord(emfSetMiterLimit);
    }

    /**
     * Sets the world transformation..
     *
     * @param matrix The matrix describing world transformation.
     */
    @Override
    public void setWorldTransform(Matrix matrix)
    {
        if (matrix == null)
        {
            // A null matrix is recorded as a new default Matrix.
            EmfSetWorldTransform emfSetWorldTransform = new EmfSetWorldTransform();
            emfSetWorldTransform.setXform(new Matrix());
            this.addRecord(emfSetWorldTransform);
        }
        else
        {
            EmfSetWorldTransform emfSetWorldTransform = new EmfSetWorldTransform();
            // A copy is stored so later changes to the caller's matrix do not reach the record.
            emfSetWorldTransform.setXform(MatrixHelper.copyMatrix(matrix));
            this.addRecord(emfSetWorldTransform);
        }
    }

    @Override
    public void modifyWorldTransform(Matrix matrix, int value)
    {
        // A missing or identity matrix changes nothing, so no record is written.
        if ((matrix == null) || (MatrixHelper.isIdentity(matrix)))
        {
            return;
        }

        EmfModifyWorldTransform emfModifyWorldTransform = new EmfModifyWorldTransform();
        emfModifyWorldTransform.setXform(MatrixHelper.copyMatrix(matrix));
        // A value of 1 maps to mode 3 and any other value to mode 2.
        emfModifyWorldTransform.setModifyWorldTransformMode((value == 1) ? 3 : 2);
        this.addRecord(emfModifyWorldTransform);
    }

    /**
     * Creates the brush.
     *
     * @param brush The brush.
     * @param brushHandle The brush handle.
     */
    public void createBrush(EmfLogBrushEx brush, int brushHandle)
    {
        EmfCreateBrushIndirect emfCreateBrushIndirect = new EmfCreateBrushIndirect();
        emfCreateBrushIndirect.setLogBrush(brush);
        emfCreateBrushIndirect.setIhBrush(brushHandle);
        this.addRecord(emfCreateBrushIndirect);
    }

    /**
     * Creates the dib pattern brush.
     *
     * @param usage The usage.
     * @param dibs The dibs.
     * @param brushHandle The brush handle.
     */
    public void createDibPatternBrush(int usage, WmfDeviceIndependentBitmap dibs, int brushHandle)
    {
        EmfCreateDibPatternBrushPt emfCreateDibPatternBrushPt = new EmfCreateDibPatternBrushPt();
        emfCreateDibPatternBrushPt.setUsage(usage);
        emfCreateDibPatternBrushPt.setBitmapBuffer(dibs);
        emfCreateDibPatternBrushPt.setIhBrush(brushHandle);
        this.addRecord(emfCreateDibPatternBrushPt);
    }

    /**
     * Creates the EmfBasePen..
     *
     * @param pen The pen.
     * @param penHandle The pen handle.
     */
    public void createPen(EmfBasePen pen, int penHandle)
    {
        // Extended pens get the extended create record; any other pen is cast to EmfLogPen.
        if (ValueConverter.isInstance2(pen, EmfLogPenEx.class))
        {
            EmfExtCreatePen emfExtCreatePen = new EmfExtCreatePen();
            emfExtCreatePen.setElp(ValueConverter.tryCast(pen, EmfLogPenEx.class));
            emfExtCreatePen.setIhPen(penHandle);
            this.addRecord(emfExtCreatePen);
        }
        else
        {
            EmfCreatePen emfCreatePen = new EmfCreatePen();
            emfCreatePen.setLogPen(ValueConverter.tryCast(pen, EmfLogPen.class));
            emfCreatePen.setIhPen(penHandle);
            this.addRecord(emfCreatePen);
        }
    }

    /**
     * Creates the font.
     *
     * @param font The font.
     * @param objectHandle The font handle.
     */
    public void createFont(EmfLogFont font, int objectHandle)
    {
        EmfExtCreateFontIndirectW emfExtCreateFontIndirectW = new EmfExtCreateFontIndirectW();
        emfExtCreateFontIndirectW.setElw(font);
        emfExtCreateFontIndirectW.setIhFonts(objectHandle);
        this.addRecord(emfExtCreateFontIndirectW);
    }

    /**
     * The record object handler.
     *
     * @param obj The object to record.
     * @param objectHandle Object handle.
     */
    @Override
    public void recordObject(Object obj, int objectHandle)
    {
        // Objects of any other type produce no record.
        if (ValueConverter.isInstance2(obj, EmfLogBrushEx.class))
        {
            // handle brush
            this.createBrush((EmfLogBrushEx)obj, objectHandle);
        }
        else if (ValueConverter.isInstance2(obj, DibMetaObject.class))
        {
            // handle dib
            DibMetaObject dibMetaObject = ValueConverter.tryCast(obj, DibMetaObject.class);
            this.createDibPatternBrush(dibMetaObject.getUsage(), dibMetaObject.getDib(), objectHandle);
        }
        else if (ValueConverter.isInstance2(obj, EmfBasePen.class))
        {
            // handle pen
            this.createPen((EmfBasePen)obj, objectHandle);
        }
        else if (ValueConverter.isInstance2(obj, EmfLogFont.class))
        {
            // handle font
            this.createFont((EmfLogFont)obj, objectHandle);
        }
    }

    /**
     * Records the polygon fill mode.
     *
     * @param polyFillMode The polygon fill mode.
     */
    @Override
    public void setTextAlign(int polyFillMode)
    {
        EmfSetPolyFillMode emfSetPolyFillMode = new EmfSetPolyFillMode();
        emfSetPolyFillMode.setPolygonFillMode(polyFillMode);
        this.addRecord(emfSetPolyFillMode);
    }

    /**
     * Records the background color.
     *
     * @param backgroundColor Color of the background.
     */
    @Override
    public void setTextColor(int backgroundColor)
    {
        EmfSetBkColor emfSetBkColor = new EmfSetBkColor();
        emfSetBkColor.setArgb32Color(backgroundColor);
        this.addRecord(emfSetBkColor);
    }

    /**
     * Records the background mode.
     *
     * @param backgroundMode The background mode.
     */
    @Override
    public void setBkColor(int backgroundMode)
    {
        EmfSetBkMode emfSetBkMode = new EmfSetBkMode();
        emfSetBkMode.setBackgroundMode(backgroundMode);
        this.addRecord(emfSetBkMode);
    }

    /**
     * Records the text color.
     *
     * @param textColor Color of the text.
     */
    @Override
    public void selectClipPath(int textColor)
    {
        EmfSetTextColor emfSetTextColor = new EmfSetTextColor();
        emfSetTextColor.setArgb32Color(textColor);
        this.addRecord(emfSetTextColor);
    }

    /**
     * The add path handler; records the path and keeps its bounds.
     *
     * @param path The path.
     */
    @Override
    public void addPath(GraphicsPath path)
    {
        RectangleF rectangleF = new RectangleF();
        RectangleF[] rectangleF_tempRef = new RectangleF[]
            {
                rectangleF
            };
        // The path recorder writes the path records through this recorder and returns the path
        // bounds, which later stroke and fill records use.
        GraphicsPathRecorder.recordPath(path, this, rectangleF_tempRef);
        rectangleF = rectangleF_tempRef[0];
        RectangleConverter.toRectangle(rectangleF).CloneTo(this.bounds);
    }

    /**
     * Records saving the device context.
     */
    @Override
    public void strokeAndFillPath()
    {
        this.addRecord(new EmfSaveDc());
    }

    /**
     * Records restoring the last saved device context.
     */
    @Override
    public void closeFigure()
    {
        EmfRestoreDc emfRestoreDc = new EmfRestoreDc();
        // A value of -1 restores the most recently saved state.
        emfRestoreDc.setSavedDc(-1);
        this.addRecord(emfRestoreDc);
    }

    /**
     * Records closing the current figure.
     */
    public void closeFigure2()
    {
        this.addRecord(new EmfCloseFigure());
    }


    /**
     * Gets the number of records.
     *
     * @return the number of records.
     */
    @Override
    public int getCurrentBrushIndex()
    {
        return this.records.size();
    }

    /**
     * Adds the record.
     *
     * @param record The record.
     */
    public void addRecord(EmfRecord record)
    {
        this.records.addItem(record);
    }

    /**
     * Adds the closing records and applies the indices.
     */
    @Override
    public void applyObjectIndices()
    {
        // The EMF+ end comment must come before the EMF end-of-file record, and both before the
        // handle indices are applied.
        writeEmfPlusEnd();
        addRecord(new EmfEof());
        super.applyObjectIndices();
    }

    /**
     * Draws the image.
     *
     * @param imageBytes The image data.
     * @param destRect The destination rectangle.
     * @return true if the image was recorded.
     */
    @Override
    public boolean drawImageData(byte[] imageBytes, Rectangle destRect)
    {
        // The EMF+ header is written only after the first image record exists; a recording without
        // PNG images stays plain EMF.
        if (addImageRecords(imageBytes, destRect))
        {
            writeEmfPlusHeader();
            return true;
        }
        return false;
    }

    /**
     * Gets the image.
     *
     * @return the image.
     */
    public EmfImage getImage()
    {

        // The first record is always the metafile header added by reset, so this cast holds.
        EmfMetafileHeader firstRecord = (EmfMetafileHeader)this.records.get(0);
        // The record and handle counts are narrowed to short; counts above 32767 wrap.
        firstRecord.getEmfHeader().setRecords((short)this.records.size());
        // One is added to the object count because handle slot zero is reserved in the handle
        // table.
        firstRecord.getEmfHeader().setHandles((short)(this.getObjectCount() + 1));

        EmfImage emfImage = new EmfImage();
        emfImage.setHeader((EmfMetafileHeader)this.records.get(0));
        emfImage.setRecords(this.records);
        return emfImage;
    }

    @Override
    protected void applyIndices(int[] indices)
    {
        MetaObjectHandles.remapRecordHandles(this.records, indices);
    }

    @Override
    protected void emitObjectChange(int index, int objectIndex)
    {
        EmfDeleteObject emfDeleteObject = new EmfDeleteObject();
        emfDeleteObject.setObjectHandle(objectIndex);
        // The delete record is inserted before the given record position, so later positions shift
        // by one.
        this.records.insertItem(index, emfDeleteObject);
    }

    /**
     * Computes the bounds of the points and the current position.
     *
     * @param points The points.
     * @param minX The minimum x.
     * @param minY The minimum y.
     * @param maxX The maximum x.
     * @param maxY The maximum y.
     */
    private void computeBounds(Point[] points, int[] minX, int[] minY, int[] maxX, int[] maxY)
    {
        // The bounds start from the current position because bezier-to and poly records begin
        // there; with no points the bounds are just that position.
        minX[0] = this.getCurrentX();
        minY[0] = this.getCurrentY();
        maxX[0] = minX[0];
        maxY[0] = minY[0];
        for (Point p : points)
        {
            // The else-if is sound because min and max start equal, so one coordinate cannot be
            // below the minimum and above the maximum at once.
            if (minX[0] > p.getX())
            {
                minX[0] = p.getX();
            }
            else if (maxX[0] < p.getX())
            {
                maxX[0] = p.getX();
            }

            if (minY[0] > p.getY())
            {
                minY[0] = p.getY();
            }
            else if (maxY[0] < p.getY())
            {
                maxY[0] = p.getY();
            }
        }
    }

    /**
     * Puts the EMF+ header comment right after the metafile header so that it is the second
     * record, as readers expect.
     */
    private void writeEmfPlusHeader()
    {
        int pos = 0;
        // If the second record is already an EMF+ comment, a header was written by an earlier
        // image and nothing more is added.
        if (records.size() > 1)
        {
            if (ValueConverter.isInstance2(records.get(1), EmfCommentEmfPlus.class))
            {
                return;
            }
            // The header is inserted at index 1, ahead of the image comments added before this
            // call.
            pos = 1;
        }
        EmfPlusHeader header = new EmfPlusHeader(new EmfPlusRecord());
        header.setLogicalDpiX(96);
        header.setLogicalDpiY(96);
        header.setDualMode(true);
        header.setEmfPlusFlags(1);
        header.setFlags((short)1);
        header.setVideoDisplay(true);
        header.setVersion(graphicsVersion);

        EmfCommentEmfPlus plusComment = new EmfCommentEmfPlus(new EmfRecord());
        plusComment.setType(0x46);
        plusComment.setCommentIdentifier(0x2B464D45);
        plusComment.setEmfPlusRecords(new EmfPlusRecord[2]);
        plusComment.getEmfPlusRecords()[0] = header;
        plusComment.getEmfPlusRecords()[1] = new EmfPlusGetDc(new EmfPlusRecord());
        // With only one record there is nothing to insert before, so appending leaves it at index
        // 1 as well.
        if (pos != 0)
        {
            records.insertItem(pos, plusComment);
        }
        else
        {
            records.addItem(plusComment);
        }
        // Marks that an EMF+ end-of-file comment must be added when the recording is closed.
        headerWritten = true;
    }

    private void writeEmfPlusEnd()
    {
        // Without a header there is no EMF+ stream to close, so no end record is written.
        if (!headerWritten)
        {
            return;
        }
        EmfCommentEmfPlus plusComment = new EmfCommentEmfPlus(new EmfRecord());
        plusComment.setType(0x46);
        plusComment.setCommentIdentifier(0x2B464D45);
        plusComment.setEmfPlusRecords(new EmfPlusRecord[1]);
        plusComment.getEmfPlusRecords()[0] = new EmfPlusEndOfFile(new EmfPlusRecord());
        records.addItem(plusComment);
    }

    /**
     * Only PNG data is recorded; any other decodable format returns false without adding a record,
     * so the caller writes no EMF+ header for it.
     */
    private boolean addImageRecords(byte[] data, Rectangle rect)
    {
        final Rectangle srcRect;
        int type;
        // The stream and the decoded image are only needed to check the format and read the size,
        // so both are released before any record is built.
        MemoryStream ms = new MemoryStream(data);
        try
        {
            Image img = Image.loadStreamFromStart(ms);
            try
            {
                if (img instanceof PngImage)
                {
                    // The bitmap type for PNG data; it stays 1 because the only path that reaches
                    // the record building is the PNG branch.
                    type = 1;
                    // The source rectangle is the full image, so the whole picture is drawn into
                    // the destination rectangle.
                    srcRect = img.getBounds();
                }
                else
                {
                    return false;
                }
            }
            finally
            {
                img.close();
            }
        }
        finally
        {
            ms.dispose();
        }

        EmfPlusCompressedImage compressedImage = new EmfPlusCompressedImage();
        // The original bytes are stored unchanged as compressed image data; the decoded image is
        // not kept.
        compressedImage.setCompressedImageData(data);
        EmfPlusBitmap bitmap = new EmfPlusBitmap();
        bitmap.setType(type);
        bitmap.setBitmapData(compressedImage);
        bitmap.setHeight(srcRect.getHeight());
        bitmap.setWidth(srcRect.getWidth());
        // The stride assumes four bytes per pixel, e.g. a 100 pixel wide image gives a stride of
        // 400.
        bitmap.setStride(srcRect.getWidth() * 4);
        bitmap.setPixelFormat(0);

        EmfPlusImage image = new EmfPlusImage();
        image.setType(1);
        image.setImageData(bitmap);
        image.setVersion(graphicsVersion);

        EmfPlusObject object = new EmfPlusObject(new EmfPlusRecord());
        object.setObjectData(image);
        // The object id is truncated to a byte, so after 256 images the ids wrap and repeat.
        object.setObjectId((byte)imageCount);
        object.setObjectType((byte)5);

        EmfPlusDrawImage draw = new EmfPlusDrawImage(new EmfPlusRecord());
        draw.setCompressed(true);
        draw.setImageAttributesId(-1);
        draw.setRectData(RectangleF.to_RectangleF(rect));
        draw.setSrcRect(RectangleF.to_RectangleF(srcRect));
        draw.setSrcUnit(2);
        // The draw record refers to the object added just above through the same id, so both must
        // use imageCount before it is incremented.
        draw.setObjectId((byte)imageCount);

        EmfCommentEmfPlus plusComment = new EmfCommentEmfPlus(new EmfRecord());
        plusComment.setType(0x46);
        plusComment.setCommentIdentifier(0x2B464D45);
        plusComment.setEmfPlusRecords(new EmfPlusRecord[3]);
        plusComment.getEmfPlusRecords()[0] = object;
        plusComment.getEmfPlusRecords()[1] = draw;
        // Each image comment ends with a GetDC record so that the plain EMF records that follow
        // are drawn again.
        plusComment.getEmfPlusRecords()[2] = new EmfPlusGetDc(new EmfPlusRecord());
        records.addItem(plusComment);
        // Incremented only after a record was added, so ids stay consecutive among recorded
        // images.
        imageCount++;
        return true;
    }

    /**
     * A delegate that takes a float value.
     */
    public abstract static class FloatDelegate extends MulticastDelegate
    {
        /**
         * The invoke method.
         *
         * @param value The value.
         */
        public abstract void invoke(float value);

        /**
         * Begins the invoke.
         *
         * @param value The value.
         * @param callback The callback.
         * @param object The object.
         * @return The {@link IAsyncResult}.
         */
        public final IAsyncResult beginInvoke(float value, AsyncCallback callback, Object object)
        {
            return AsyncHelper.beginInvoke(new AsyncAction<Object>(this, callback, object)
            {
                @Override
                public void run()
                {
                    FloatDelegate.this.invoke(value);
                }
            });
        }

        /**
         * Ends the invoke.
         *
         * @param result The result.
         */
        public final void endInvoke(IAsyncResult result)
        {
            AsyncHelper.endInvoke(this, result);
        }
    }

}
