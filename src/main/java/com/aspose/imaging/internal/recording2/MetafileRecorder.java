/*
 * Records drawing calls as a list of metafile records and packages them with a placeable header
 * and a resource header into a WmfMetafile. Each drawing method appends one or more Record objects
 * to the commands list. Graphics objects go through the inherited registerObject, which assigns
 * ids and emits their creation records through dispatchObject, and setLastUse, which marks where
 * each one is last needed. Shapes given to setClip are turned into closed polygons, open polylines
 * or a grid of rectangles before they are recorded. Callers finish with reorderCommands, which
 * remaps object ids and inserts a ClipRegionRecord after each object's last use, and then call
 * toMetafile.
 */
package com.aspose.imaging.internal.recording2;

import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.errors2.ImageException2;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FillSpec;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.font2.StrokeStyle;
import com.aspose.imaging.internal.records8.Record;
import com.aspose.imaging.internal.wmfrecords.RectPairRecord;
import com.aspose.imaging.internal.wmfheaders.EmptyMetaHeader;
import com.aspose.imaging.internal.wmfheaders.MetaHeader;
import com.aspose.imaging.internal.wmfheaders.PlaceableHeader;
import com.aspose.imaging.internal.metafilerecords.ExtTextOutRecord;
import com.aspose.imaging.internal.metafilerecords.ObjectStyleRecord;
import com.aspose.imaging.internal.records8.PointRecord;
import com.aspose.imaging.internal.metafilerecords.PolyPolygonRecord;
import com.aspose.imaging.internal.metafilerecords.PolygonRecord;
import com.aspose.imaging.internal.metafilerecords.PolylineRecord;
import com.aspose.imaging.internal.drawingrecords.RectangleRecord;
import com.aspose.imaging.internal.wmfobjects.BrushRecord;
import com.aspose.imaging.internal.wmfobjects.ClipRegionRecord;
import com.aspose.imaging.internal.wmfobjects.ColorRecord;
import com.aspose.imaging.internal.wmfobjects.DeleteObjectRecord;
import com.aspose.imaging.internal.wmfobjects.ExtendedPenRecord;
import com.aspose.imaging.internal.wmfobjects.ObjectDataRecord;
import com.aspose.imaging.internal.wmfobjects.PaletteRecord;
import com.aspose.imaging.internal.wmfobjects.SelectObjectRecord;
import com.aspose.imaging.internal.records9.FillModeRecord;
import com.aspose.imaging.internal.records9.OffsetRecord;
import com.aspose.imaging.internal.records9.SetFontRecord;
import com.aspose.imaging.internal.records9.SetIndexRecord;
import com.aspose.imaging.internal.records9.SetMapModeRecord;
import com.aspose.imaging.internal.records9.SetScaleRecord;
import com.aspose.imaging.internal.records9.TextColorRecord;
import com.aspose.imaging.internal.records9.ViewportExtentRecord;
import com.aspose.imaging.internal.records9.ViewportOriginRecord;
import com.aspose.imaging.internal.records9.WindowExtentRecord;
import com.aspose.imaging.internal.staterecords.WindowOriginRecord;
import com.aspose.imaging.internal.metafiletext.CacheKey;
import com.aspose.imaging.internal.metafiletext.PaintImage;
import com.aspose.imaging.internal.metafiletext.StringRecord;

import java.awt.Color;
import java.awt.Point;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.image.BufferedImage;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.TreeSet;

/**
 * Metafile driver.
 */
public class MetafileRecorder extends Renderer {
    /**
     * Recorded records in output order. Positions in this list are what getCommandCount, the
     * LiveRange start and end values, and insertCommand refer to.
     */
    private ArrayList commands = new ArrayList();
    /**
     * Bounds and units per inch come from the constructor; setViewTransform reads the bounds back.
     */
    private PlaceableHeader header = new PlaceableHeader();
    /**
     * Its object count is set only in reorderCommands.
     */
    private MetaHeader resources = new MetaHeader();
    /**
     * Shape used by fillPath, strokePath and fillArea. It must be set through setClip before those
     * are called, because they ask it for a path iterator or for its bounds.
     */
    private java.awt.Shape clip;
    private int depth = 0;
    /**
     * Used for every text record; it is never null after construction.
     */
    Charset charset;

    static final int FLATTEN_LIMIT = 10;

    public MetafileRecorder(java.awt.Rectangle bounds, Charset charset, short mapToMm) {
        header.bounds = bounds;
        header.unitsPerInch = mapToMm;
        // A null charset falls back to ISO-8859-1, so the text records always have an encoding.
        this.charset = charset != null ? charset : Charset.forName("ISO-8859-1");
        // These three setup records come first in every recording, ahead of anything the caller
        // draws.
        addCommand(new SetScaleRecord((short) 8));
        addCommand(new SetIndexRecord((short) 1));
        addCommand(new FillModeRecord((short) 24));
    }

    @Override
    public void setAlpha(int alpha, int stripe) {
    }

    @Override
    public void setClip(java.awt.Shape clip) {
        this.clip = clip;
    }

    @Override
    public void moveTo(int x, int y) {
        // Only appends a record; the inherited current point is not changed here.
        addCommand(new ViewportOriginRecord(x, y));
    }

    @Override
    public void lineTo(int x, int y) {
        addCommand(new ViewportExtentRecord(x, y));
    }

    @Override
    public void quadTo(int x, int y) {
        addCommand(new WindowOriginRecord(x, y));
    }

    @Override
    public void cubicTo(int x, int y) {
        addCommand(new WindowExtentRecord(x, y));
    }

    @Override
    public void arcTo(int x, int y) {
        addCommand(new OffsetRecord(x, y));
    }

    @Override
    public void offsetBy(int dx, int dy) {
        addCommand(new PointRecord(dx, dy));
    }

    @Override
    public void polyLineFromCurrent(Point[] pts) {
        // Builds a copy one element longer so the current point can lead the given points, leaving
        // the input array as it is. For example, current point (5,5) and points (10,5),(10,10)
        // give (5,5),(10,5),(10,10).
        Point[] pts2 = new Point[pts.length + 1];
        System.arraycopy(pts, 0, pts2, 1, pts.length);
        pts2[0] = new Point(getCurrentX(), getCurrentY());
        addCommand(new PolylineRecord(pts2));
    }

    @Override
    public void polyLine(Point[] pts) {
        addCommand(new PolygonRecord(pts));
    }

    @Override
    public void polyLines(Point[][] pts) {
        addCommand(new PolyPolygonRecord(pts));
    }

    @Override
    public void polygon(Point[] pts) {
        addCommand(new PolylineRecord(pts));
    }

    @Override
    public void polygons(Point[][] pts) {
        // Adds one record per sub-array; an empty outer array adds nothing.
        for (int i = 0; i < pts.length; i++)
            addCommand(new PolylineRecord(pts[i]));
    }

    @Override
    public void polyBezierFromCurrent(Point[] pts) {
        // The points must come in groups of three (two control points, then an end point), or
        // flattenCurves reads past the end of the array.
        Point[] flat = flattenCurves(getCurrentX(), getCurrentY(), 0, pts);
        Point[] pts2 = new Point[flat.length + 1];
        System.arraycopy(flat, 0, pts2, 1, flat.length);
        // The flattened points leave out the start point, so the current point is put in front, as
        // in polyLineFromCurrent.
        pts2[0] = new Point(getCurrentX(), getCurrentY());
        addCommand(new PolylineRecord(pts2));
    }

    @Override
    public void fillPath() {
        // registerObject returns the existing id if FILL was registered before, so its creation
        // record is emitted only once per recording.
        int i = registerObject(StrokeStyle.FILL);
        addCommand(new DeleteObjectRecord(i));
        // The clip's subpaths become closed polygons at flatness 1 and are recorded together as
        // one PolyPolygonRecord.
        polyLines(toClosedPolygons(clip));
        // penIndex starts at -1 and is set only by selectIndex, so this record is added only after
        // a pen has been selected.
        if (penIndex > 0)
            addCommand(new DeleteObjectRecord(penIndex));
        // Ends the fill object's live range after the polygons, so its slot stays reserved across
        // them.
        setLastUse(i);
    }

    @Override
    public void drawRegion(ColorTable mask, int colourBitsPerSample) {
        // A ColorTable goes to the overridden dispatchObject and is recorded as a PaletteRecord.
        int i = registerObject(mask);
        addCommand(new ObjectStyleRecord(i, colourBitsPerSample));
        setLastUse(i);
    }

    @Override
    public void strokePath() {
        // Outlines are flattened more coarsely (flatness 4) than fills and recorded as one
        // PolylineRecord per subpath.
        polygons(toOpenPolylines(clip));
    }

    @Override
    void dispatchObject(Object object, int id) {
        // Catches ColorTable objects before the base dispatch, which handles the four other object
        // kinds.
        if (object instanceof ColorTable)
            addCommand(new PaletteRecord((ColorTable) object));
        else
            super.dispatchObject(object, id);
    }

    @Override
    public void pushLayer(java.awt.Rectangle rect, int comp) {
        // comp is used as an object id here, and its live range end is moved at the end of this
        // method, so it must already be registered.
        addCommand(new DeleteObjectRecord(comp));
        int i = registerObject(StrokeStyle.FILL);
        addCommand(new DeleteObjectRecord(i));
        addCommand(new RectangleRecord(rect));
        if (penIndex > 0)
            addCommand(new DeleteObjectRecord(penIndex));
        setLastUse(i);
        // Like penIndex, brushIndex stays -1 until selectIndex picks a FillSpec or a CacheKey.
        if (brushIndex > 0)
            addCommand(new DeleteObjectRecord(brushIndex));
        setLastUse(comp);
    }

    @Override
    public void pushClip(java.awt.Rectangle rect) {
        // Uses FillSpec.EMPTY instead of StrokeStyle.FILL; otherwise the steps match pushLayer
        // without the comp handling.
        int i = registerObject(FillSpec.EMPTY);
        addCommand(new DeleteObjectRecord(i));
        addCommand(new RectangleRecord(rect));
        if (penIndex > 0)
            addCommand(new DeleteObjectRecord(penIndex));
        setLastUse(i);
    }

    @Override
    public void clipRect(java.awt.Rectangle rect) {
        addCommand(new RectangleRecord(rect));
    }

    @Override
    public void drawStrings(String[] text, Point[] pos, FontRenderContext frc) {
        // text and pos are paired by index, so pos must be at least as long as text.
        for (int i = 0; i < text.length; i++)
            addCommand(new ExtTextOutRecord(new StringRecord(text[i], charset, pos[i])));
    }

    @Override
    public void drawString(String text, Point pos, FontRenderContext frc) {
        addCommand(new ExtTextOutRecord(new StringRecord(text, charset, pos)));
    }

    @Override
    public void drawImageRegion(BufferedImage img, java.awt.Rectangle srcRect, java.awt.Rectangle destRect) {
        try {
            int[] n = new int[1];
            // If building the PaintImage throws ImageException2, no record is appended and the
            // call returns normally.
            new PaintImage(img, false, n);
            addCommand(new RectPairRecord());
        } catch (ImageException2 ignored) {
        }
    }

    @Override
    public void drawGradientMesh(Point[] corners, Color[] colours, int[] patches) {
    }

    @Override
    public void fillRegion(ColorTable mask) {
        int i = registerObject(mask);
        // The region object stays registered, and its live range ends after this select record.
        addCommand(new SelectObjectRecord(i));
        setLastUse(i);
    }

    @Override
    public void popState() {
        // Selects id 0, which registerObject never hands out because ids start at 1.
        addCommand(new SelectObjectRecord(0));
    }

    @Override
    public void fillArea() {
        // The clip is sampled into rectangles and recorded as a region object.
        fillRegion(toRectangles(clip));
    }

    @Override
    public void selectIndex(int i) {
        // Throws for an id below 1 or above the number of registered objects, because the range is
        // looked up by list position.
        Renderer.LiveRange range = getLiveRange(i);
        // FillSpec and CacheKey both count as brushes. Objects of other types, such as ColorTable,
        // change no index but still get the record below.
        if (range.object instanceof FillSpec)
            brushIndex = i;
        else if (range.object instanceof CacheKey)
            brushIndex = i;
        else if (range.object instanceof StrokeStyle)
            penIndex = i;
        else if (range.object instanceof LogFont)
            fontIndex = i;
        addCommand(new DeleteObjectRecord(i));
    }

    @Override
    public void releaseObject(int i) {
    }

    @Override
    public void setLineWidth(int lineWidth) {
        // The width is cast to short, so values outside the short range wrap.
        addCommand(new SetMapModeRecord((short) lineWidth));
    }

    @Override
    public void setViewTransform(AffineTransform transform) {
        java.awt.Rectangle dst, src;
        // A null or identity transform maps the bounds onto themselves.
        if (transform != null && !transform.isIdentity()) {
            dst = header.bounds;
            // Inverts only the scale and translation; the shear terms are not read. For example,
            // bounds 200x100 at (0,0) with scale 2 and translation (10,20) give a source rectangle
            // of (-5,-10,100,50).
            src = new java.awt.Rectangle(
                    (int) Math.round(-transform.getTranslateX() / transform.getScaleX()),
                    (int) Math.round(-transform.getTranslateY() / transform.getScaleY()),
                    (int) Math.round(dst.width / (double) transform.getScaleX()),
                    (int) Math.round(dst.height / (double) transform.getScaleY()));
        } else {
            src = dst = header.bounds;
        }
        // moveToRect emits the viewport origin and extent from src, and lineToRect emits the
        // window origin and extent from dst.
        moveToRect(src);
        lineToRect(dst);
    }

    @Override
    public void drawBitmap(FillSpec fill, int comp) {
        // Called from dispatchObject when a FillSpec is first registered; comp is the new id and
        // is not written into the record.
        addCommand(new ExtendedPenRecord(fill));
    }

    @Override
    public void drawText(CacheKey spans, int comp) {
        addCommand(new BrushRecord(spans));
    }

    @Override
    public void drawPathObject(StrokeStyle stroke, int comp) {
        addCommand(new ColorRecord(stroke));
    }

    @Override
    public void drawPattern(LogFont font, int comp) {
        addCommand(new ObjectDataRecord(font));
    }

    @Override
    public int getCommandCount() {
        return commands.size();
    }

    @Override
    public void applyIds(int[] newIds) {
        // Each record rewrites any object ids it holds through this table, where newIds[oldId] is
        // the slot chosen by computeIdMapping.
        int[] mapping = newIds;
        int size = commands.size();
        for (int i = 0; i < size; i++)
            ((Record) commands.get(i)).applyIndexes(mapping);
    }

    /**
     * Inserts a record for the given object id at the given command position.
     */
    @Override
    public void insertCommand(int pos, int clipFillOrAction) {
        // Shifts every later command by one; computeIdMapping accounts for this when it inserts
        // several.
        commands.add(pos, new ClipRegionRecord(clipFillOrAction));
    }

    private void addCommand(Record cmd) {
        commands.add(cmd);
    }

    @Override
    public void setLineStyle(int i) {
        addCommand(new SetFontRecord((short) i));
    }

    @Override
    public void setColor(Color c) {
        addCommand(new TextColorRecord(c));
    }

    @Override
    public void reorderCommands() {
        // Appended before the base reordering, so commands inserted at the final command count
        // land ahead of this closing record.
        addCommand(new EmptyMetaHeader());
        // The slot count is one more than the number of registered objects, cast to short.
        resources.setNumObjects((short) (nodes.size() + 1));
        super.reorderCommands();
    }

    public WmfMetafile toMetafile() {
        // Copies the current command list, so it includes the reordering only if reorderCommands
        // ran first.
        return new WmfMetafile(header, resources, (Record[]) commands.toArray(new Record[commands.size()]));
    }

    private Point[] flattenCurves(int x0, int y0, int start, Point[] pts) {
        int j = start;
        ArrayList aggr = new ArrayList();
        // Each loop step takes two control points and an end point; that end point becomes the
        // start of the next segment.
        while (j < pts.length) {
            Point pt1 = pts[j++];
            Point pt2 = pts[j++];
            Point pt3 = pts[j++];
            subdivideCubic(aggr, x0, y0, pt1.x, pt1.y, pt2.x, pt2.y, pt3.x, pt3.y);
            x0 = pt3.x;
            y0 = pt3.y;
        }
        return (Point[]) aggr.toArray(new Point[aggr.size()]);
    }

    private void subdivideCubic(ArrayList pts, int x0, int y0, int x1, int y1, int x2, int y2, int x3, int y3) {
        int x0a, y0a, x1a, y1a, x2a, y2a;

        int xmin = Math.min(Math.min(x0, x1), Math.min(x2, x3));
        int ymin = Math.min(Math.min(y0, y1), Math.min(y2, y3));
        int xmax = Math.max(Math.max(x0, x1), Math.max(x2, x3));
        int ymax = Math.max(Math.max(y0, y1), Math.max(y2, y3));
        // Splits while the control polygon's bounding box is 4 or more units wide or tall. For
        // example, (0,0),(0,8),(8,8),(8,0) splits into (0,0),(0,4),(2,6),(4,6) and
        // (4,6),(6,6),(8,4),(8,0), with integer division truncating each midpoint.
        if (xmax - xmin >= 4 || ymax - ymin >= 4) {
            // De Casteljau midpoints: x1a, x2a and x0a halve the three control legs, x1 and x2
            // halve those, and the final x2a is the point on the curve at t = 0.5.
            x2a = (x1 + x2) / 2;
            y2a = (y1 + y2) / 2;
            x1a = (x0 + x1) / 2;
            y1a = (y0 + y1) / 2;
            x0a = (x3 + x2) / 2;
            y0a = (y3 + y2) / 2;
            x1 = (x1a + x2a) / 2;
            y1 = (y1a + y2a) / 2;
            x2 = (x0a + x2a) / 2;
            y2 = (y0a + y2a) / 2;
            x2a = (x1 + x2) / 2;
            y2a = (y1 + y2) / 2;
            subdivideCubic(pts, x0, y0, x1a, y1a, x1, y1, x2a, y2a);
            subdivideCubic(pts, x2a, y2a, x2, y2, x0a, y0a, x3, y3);
        } else if (xmin < xmax || ymin < ymax) {
            pts.add(new Point(x3, y3));
        }
    }

    private static Point[][] toClosedPolygons(java.awt.Shape shape) {
        ArrayList polygons = new ArrayList();
        ArrayList poly = new ArrayList();
        // At flatness 1 curves are turned into line segments, so only MOVETO, LINETO and CLOSE
        // segments appear.
        PathIterator pi = shape.getPathIterator(null, 1);
        while (!pi.isDone()) {
            float[] coords = new float[6];
            switch (pi.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    // A subpath ended by a new MOVETO is kept only if it has at least three points
                    // and ends where it starts; the repeated end point is dropped.
                    if (poly.size() > 2 && poly.get(0).equals(poly.get(poly.size() - 1))) {
                        poly.remove(poly.size() - 1);
                        polygons.add(poly.toArray(new Point[poly.size()]));
                    }
                    poly.clear();
                    // fall through
                case PathIterator.SEG_LINETO:
                    poly.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    // An explicit CLOSE keeps the subpath whatever its size.
                    polygons.add(poly.toArray(new Point[poly.size()]));
                    poly.clear();
                    break;
            }
            pi.next();
        }
        // Applies the same rule as at MOVETO to the last subpath when the path has no trailing
        // CLOSE.
        if (poly.size() > 2 && poly.get(0).equals(poly.get(poly.size() - 1))) {
            poly.remove(poly.size() - 1);
            polygons.add(poly.toArray(new Point[poly.size()]));
        }
        return (Point[][]) polygons.toArray(new Point[polygons.size()][]);
    }

    private Point[][] toOpenPolylines(java.awt.Shape shape) {
        ArrayList polylines = new ArrayList();
        ArrayList poly = new ArrayList();
        // A coarser flatness than for fills, giving fewer points per curve.
        PathIterator pi = shape.getPathIterator(null, 4.0);
        while (!pi.isDone()) {
            float[] coords = new float[6];
            switch (pi.currentSegment(coords)) {
                case PathIterator.SEG_MOVETO:
                    // Subpaths with at least two points are emitted as they stand, without being
                    // closed.
                    if (poly.size() > 1) {
                        polylines.add(poly.toArray(new Point[poly.size()]));
                        poly.clear();
                    }
                    // fall through
                case PathIterator.SEG_LINETO:
                    poly.add(new Point(Math.round(coords[0]), Math.round(coords[1])));
                    break;
                case PathIterator.SEG_CLOSE:
                    // CLOSE appends the first point unless the polyline already ends there, so the
                    // outline includes its closing edge.
                    if (poly.size() > 1 && !poly.get(0).equals(poly.get(poly.size() - 1)))
                        poly.add(poly.get(0));
                    break;
            }
            pi.next();
        }
        // The trailing subpath is kept when it has two or more points.
        if (poly.size() > 1)
            polylines.add(poly.toArray(new Point[poly.size()]));
        return (Point[][]) polylines.toArray(new Point[polylines.size()][]);
    }

    private static ColorTable toRectangles(java.awt.Shape shape) {
        ArrayList polylines = new ArrayList();
        TreeSet xpts = new TreeSet();
        TreeSet ypts = new TreeSet();
        java.awt.Rectangle extents = shape.getBounds();
        // The shape is sampled on a grid of at most 256 columns and 256 rows over its bounds;
        // narrower shapes get one column or row per unit.
        int xsteps = Math.min(256, extents.width);
        int ysteps = Math.min(256, extents.height);
        // A shape with empty bounds yields a table holding one zero-sized rectangle.
        if (xsteps == 0 || ysteps == 0)
            return new ColorTable(new java.awt.Rectangle(0, 0, 0, 0));
        int y0 = extents.y;
        int prevRowStart = 0;
        int rowStart = 0;
        for (int yi = 1; yi <= ysteps; yi++) {
            // Row edges are spread evenly using long arithmetic, so height times row index cannot
            // overflow. For example, height 1000 with 256 rows puts the first edge at y+3 and the
            // second at y+7.
            int y1 = (int) (extents.y + (long) extents.height * yi / ysteps);
            int xStart = extents.x;
            // MIN_VALUE means no run of covered cells is open in this row.
            int xTemp = Integer.MIN_VALUE;
            float y = ((float) y0 + y1) / 2f;
            for (int xi = 1; xi <= xsteps; xi++) {
                int x1 = (int) (extents.x + (long) extents.width * xi / xsteps);
                // Each cell is tested at its centre. A run opens at the first covered cell and
                // closes at the next uncovered one, giving one rectangle per run.
                if (shape.contains(((float) xStart + x1) / 2f, y)) {
                    if (xTemp == Integer.MIN_VALUE)
                        xTemp = xStart;
                } else {
                    if (xTemp != Integer.MIN_VALUE) {
                        polylines.add(new java.awt.Rectangle(xTemp, y0, x1 - xTemp, y1 - y0));
                        xTemp = Integer.MIN_VALUE;
                    }
                }
                xStart = x1;
            }
            // collate
            if (xTemp != Integer.MIN_VALUE)
                polylines.add(new java.awt.Rectangle(xTemp, y0, extents.x + extents.width - xTemp, y1 - y0));
            if (prevRowStart < rowStart && rowStart - prevRowStart == polylines.size() - rowStart) {
                int rowLength = rowStart - prevRowStart;
                boolean differs = false;
                for (int i = 0; i < rowLength; i++) {
                    java.awt.Rectangle r1 = (java.awt.Rectangle) polylines.get(prevRowStart + i);
                    java.awt.Rectangle r2 = (java.awt.Rectangle) polylines.get(rowStart + i);
                    if (r1.x != r2.x || r1.width != r2.width) {
                        differs = true;
                        break;
                    }
                }
                if (!differs) {
                    // merge the current row into the previous one
                    while (rowStart < polylines.size())
                        polylines.remove(polylines.size() - 1);
                    for (int j = prevRowStart; j < rowStart; j++) {
                        java.awt.Rectangle r1 = (java.awt.Rectangle) polylines.get(j);
                        r1.height = y1 - r1.y;
                    }
                }
            }
            // The next row starts at this row's bottom edge, so the rows tile the bounds without
            // gaps.
            y0 = y1;
        }
        return new ColorTable((java.awt.Rectangle[]) polylines.toArray(new java.awt.Rectangle[polylines.size()]));
    }
}
