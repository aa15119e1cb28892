/*
 * Holds a glyph outline as points: coordinates, per-point flags and the last point index of each
 * contour. createPath turns that outline into a path. Each contour starts with MoveTo and ends
 * with CloseFigure. On-curve to on-curve steps become LineTo, and runs of off-curve points become
 * cubic Matrix2D segments built from two control points and an end point. Instances come only from
 * createEmpty, allocate or copy, and copy duplicates the coordinate, flag and end-point arrays.
 * createPath rewrites pointFlags in place, so later calls see only bit 0 of each flag.
 */
package com.aspose.slides.internal.font;

public class GlyphDataBuffer extends ShapeSource {
    
    public int contourCount;
    
    /**
     * Each entry is the index of a contour's last point, read as an unsigned 16-bit value. Entries
     * must be ascending because each contour begins right after the previous one ends.
     */
    public int[] contourEndPoints;
    /**
     * After createPath only bit 0 remains; a set bit means an on-curve point.
     */
    public byte[] pointFlags;
    
    /**
     * Number of leading flags that createPath masks; contour traversal itself is bounded by
     * contourEndPoints.
     */
    public int pointCount;
    
    public double[] xCoords;
    public double[] yCoords;
    
    public boolean[] startFlags;
    public boolean[] endFlags;
    
    public byte[] pointTypes;
    
    private GlyphDataBuffer() {
    }
    
    /**
     * Every array has length zero, so createPath returns the base path with no segments added.
     */
    public static GlyphDataBuffer createEmpty() {
        GlyphDataBuffer buffer = new GlyphDataBuffer();
        buffer.contourCount = 0;
        buffer.contourEndPoints = new int[buffer.contourCount];
        buffer.pointFlags = new byte[buffer.contourCount];
        buffer.pointCount = 0;
        buffer.xCoords = new double[buffer.contourCount];
        buffer.yCoords = new double[buffer.contourCount];
        buffer.startFlags = new boolean[buffer.contourCount];
        buffer.endFlags = new boolean[buffer.contourCount];
        buffer.pointTypes = new byte[buffer.contourCount];
        return buffer;
    }

    /**
     * Leaves every array null. The caller must fill them before calling copy or createPath, both
     * of which read the arrays' lengths or contents.
     */
    public static GlyphDataBuffer allocate() {
        return new GlyphDataBuffer();
    }

    /**
     * BlockCopyHelper counts bytes, not elements. The int array is copied as length times 4 and
     * the double arrays as length times 8, so 10 x coordinates copy 80 bytes. Byte and boolean
     * arrays copy one byte per element.
     */
    public final GlyphDataBuffer copy() {
        GlyphDataBuffer copy = new GlyphDataBuffer();
        copy.contourEndPoints = new int[this.contourEndPoints.length];
        copy.pointFlags = new byte[this.pointFlags.length];
        copy.xCoords = new double[this.xCoords.length];
        copy.yCoords = new double[this.yCoords.length];
        copy.pointTypes = new byte[this.pointTypes.length];
        copy.startFlags = new boolean[this.startFlags.length];
        copy.endFlags = new boolean[this.endFlags.length];
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.contourEndPoints), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.contourEndPoints), 0, this.contourEndPoints.length * 4);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.pointFlags), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.pointFlags), 0, this.pointFlags.length);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.xCoords), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.xCoords), 0, this.xCoords.length * 8);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.yCoords), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.yCoords), 0, this.yCoords.length * 8);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.startFlags), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.startFlags), 0, this.startFlags.length);
        com.aspose.slides.ms.System.BlockCopyHelper.copy(com.aspose.slides.ms.System.ArrayHolder.wrap(this.endFlags), 0, 
            com.aspose.slides.ms.System.ArrayHolder.wrap(copy.endFlags), 0, this.endFlags.length);
        copy.pointCount = this.pointCount;
        copy.contourCount = this.contourCount;
        return copy;
    }
    
    @Override
    public GraphicsPath2 createPath() {

        GraphicsPath2 path = super.createPath();
        double pointX = 0.0;
        double pointY = 0.0;
        
        // Last point index of the previous contour; starting at -1 makes the first contour begin
        // at point 0.
        int endPoint = -1;
                
        // Clears every flag bit except bit 0 on the buffer itself, not on a copy.
        for (int pointIndex = 0; pointIndex < this.pointCount; pointIndex++) {
            this.pointFlags[pointIndex] = (byte) (this.pointFlags[pointIndex] & 255 & 1);
        }
        
        for (int contourIndex = 0; contourIndex < this.contourEndPoints.length; contourIndex++) {
            double contourStartX = 0.0;
            double contourStartY = 0.0;
            boolean started = false;
            
            // Walks from the point after the previous contour's end up to this contour's end.
            // numPoint is also moved inside the body, both backward and forward.
            for (int numPoint = endPoint + 1; numPoint <= (this.contourEndPoints[contourIndex] & 0xffff); numPoint++) {
                // When the first point is off-curve and the last is on-curve, the figure starts at
                // the last point. numPoint is then stepped back, so the first point is read again
                // as the start of a curve run. For example, with flags off, on, on, on for points
                // 0 to 3, MoveTo goes to point 3 and point 0 becomes a curve handle. In every
                // other case, including a first point that is off-curve while the last is also
                // off-curve, the figure starts at the first point itself.
                if (numPoint == endPoint + 1 && !started) {
                    if (((this.pointFlags[numPoint] & 255) & 1) == 0
                        && ((this.pointFlags[this.contourEndPoints[contourIndex] & 0xffff] & 255) & 1) != 0) {
                        pointX = this.xCoords[this.contourEndPoints[contourIndex] & 0xffff];
                        pointY = this.yCoords[this.contourEndPoints[contourIndex] & 0xffff];
                        contourStartX = pointX;
                        contourStartY = pointY;
                        path.getSegments().add(new MoveTo(pointX, pointY));
                        numPoint--;
                    } else {
                        pointX = this.xCoords[numPoint];
                        pointY = this.yCoords[numPoint];
                        contourStartX = pointX;
                        contourStartY = pointY;
                        path.getSegments().add(new MoveTo(pointX, pointY));
                    }
                    started = true;
                } else {
                    // segmentStart is the on-curve point before the run. When that index equals
                    // the previous contour's end, the run starts the contour, so previousPoint
                    // wraps to this contour's last point.
                    if (((this.pointFlags[numPoint] & 255) & 1) == 0) {
                        // Run of off-curve points: turned into cubic segments ending at the next on-curve point
                        int segmentStart = numPoint - 1;
                        int previousPoint = segmentStart == endPoint ? this.contourEndPoints[contourIndex] & 0xffff : segmentStart;
                        int handleCount = 0;
                        int bezierLength = 0;
                        // Each off-curve point advances numPoint and adds to bezierLength until an
                        // on-curve point is found. Passing the contour's last point closes the run
                        // onto the contour's first point. The break after the switch ends the
                        // loop, and the for loop's increment then skips the end point already
                        // drawn.
                        do {
                            int segmentEnd;
                            if (numPoint != (this.contourEndPoints[contourIndex] & 0xffff) + 1) {
                                if (((this.pointFlags[numPoint] & 255) & 1) != 0) {
                                    segmentEnd = numPoint;
                                } else {
                                    numPoint++;
                                    bezierLength++;
                                    continue;
                                }
                            } else {
                                segmentEnd = endPoint + 1;
                            }
                            // bezierLength is the number of off-curve points between the anchor
                            // previousPoint and segmentEnd. Their indices are segmentStart plus 1
                            // through segmentStart plus bezierLength.
                            switch (bezierLength) {
                                case 0:
                                    pointX = this.xCoords[segmentEnd];
                                    pointY = this.yCoords[segmentEnd];
                                    path.getSegments().add(new LineTo(pointX, pointY));
                                    break;
                                // Raises one quadratic to a cubic: c1 = (P0 + 2Q)/3 and c2 = (2Q +
                                // P2)/3. For P0 (0,0), Q (3,3) and end (6,0), this gives c1 (2,2)
                                // and c2 (4,2).
                                case 1:
                                    pointX = this.xCoords[segmentEnd];
                                    pointY = this.yCoords[segmentEnd];
                                    
                                    double c1x = (this.xCoords[previousPoint] + 2.0 * this.xCoords[segmentStart + 1]) / 3.0;
                                    double c1y = (this.yCoords[previousPoint] + 2.0 * this.yCoords[segmentStart + 1]) / 3.0;
                                    double c2x = (2.0 * this.xCoords[segmentStart + 1] + this.xCoords[segmentEnd]) / 3.0;
                                    double c2y = (2.0 * this.yCoords[segmentStart + 1] + this.yCoords[segmentEnd]) / 3.0;
                                    
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    break;
                                // Draws a single cubic with c1 = (4·Q1 − P0)/3 and c2 = (4·Q2 −
                                // end)/3. For P0 (0,0), Q1 (3,3), Q2 (6,3) and end (9,0), this
                                // gives c1 (4,4) and c2 (5,4).
                                case 2:
                                    pointX = this.xCoords[segmentEnd];
                                    pointY = this.yCoords[segmentEnd];

                                    c1x = (-this.xCoords[previousPoint] + 4.0 * this.xCoords[segmentStart + 1]) / 3.0;
                                    c1y = (-this.yCoords[previousPoint] + 4.0 * this.yCoords[segmentStart + 1]) / 3.0;

                                    c2x = (4.0 * this.xCoords[segmentStart + 2] - this.xCoords[segmentEnd]) / 3.0;
                                    c2y = (4.0 * this.yCoords[segmentStart + 2] - this.yCoords[segmentEnd]) / 3.0;
                                    
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, this.xCoords[segmentEnd], this.yCoords[segmentEnd]));
                                    break;
                                // Splits the run at the midpoints of neighbouring off-curve points
                                // and raises each quadratic piece, so three off-curve points yield
                                // three cubics. An inner control point is (5·Q + neighbour)/6,
                                // which equals (2Q + midpoint)/3.
                                case 3:
                                    c1x = (this.xCoords[previousPoint] + 2.0 * this.xCoords[segmentStart + 1]) / 3.0;
                                    c1y = (this.yCoords[previousPoint] + 2.0 * this.yCoords[segmentStart + 1]) / 3.0;
                                    c2x = (5.0 * this.xCoords[segmentStart + 1] + this.xCoords[segmentStart + 2]) / 6.0;
                                    c2y = (5.0 * this.yCoords[segmentStart + 1] + this.yCoords[segmentStart + 2]) / 6.0;
                                    pointX = (this.xCoords[segmentStart + 1] + this.xCoords[segmentStart + 2]) / 2.0;
                                    pointY = (this.yCoords[segmentStart + 1] + this.yCoords[segmentStart + 2]) / 2.0;
                                    
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    
                                    c1x = (this.xCoords[segmentStart + 1] + 5.0 * this.xCoords[segmentStart + 2]) / 6.0;                                    
                                    c1y = (this.yCoords[segmentStart + 1] + 5.0 * this.yCoords[segmentStart + 2]) / 6.0;
                                    c2x = (5.0 * this.xCoords[segmentStart + 2] + this.xCoords[segmentStart + 3]) / 6.0;
                                    c2y = (5.0 * this.yCoords[segmentStart + 2] + this.yCoords[segmentStart + 3]) / 6.0;
                                    pointX = (this.xCoords[segmentStart + 3] + this.xCoords[segmentStart + 2]) / 2.0;
                                    pointY = (this.yCoords[segmentStart + 3] + this.yCoords[segmentStart + 2]) / 2.0;
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    
                                    pointX = this.xCoords[segmentEnd];
                                    pointY = this.yCoords[segmentEnd];
                                    c1x = (this.xCoords[segmentStart + 2] + 5.0 * this.xCoords[segmentStart + 3]) / 6.0;
                                    c1y = (this.yCoords[segmentStart + 2] + 5.0 * this.yCoords[segmentStart + 3]) / 6.0;
                                    
                                    c2x = (2.0 * this.xCoords[segmentStart + 3] + this.xCoords[segmentEnd]) / 3.0;
                                    c2y = (2.0 * this.yCoords[segmentStart + 3] + this.yCoords[segmentEnd]) / 3.0;
                                    
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    break;
                                // Handles four or more off-curve points in the same way as three.
                                // handleStart is the first handle and handleCount is the index of
                                // the last one. The first cubic ends at the midpoint of the first
                                // two handles, the loop adds one cubic per interior handle, and
                                // the last cubic ends at segmentEnd. Four handles therefore
                                // produce four cubics.
                                default:
                                    handleCount = segmentStart + bezierLength;
                                    int handleStart = segmentStart + 1;
                                    
                                    c1x = (this.xCoords[previousPoint] + 2.0 * this.xCoords[handleStart]) / 3.0;
                                    c1y = (this.yCoords[previousPoint] + 2.0 * this.yCoords[handleStart]) / 3.0;
                                    c2x = (5.0 * this.xCoords[handleStart] + this.xCoords[handleStart + 1]) / 6.0;
                                    c2y = (5.0 * this.yCoords[handleStart] + this.yCoords[handleStart + 1]) / 6.0;
                                    pointX = (this.xCoords[handleStart] + this.xCoords[handleStart + 1]) / 2.0;
                                    pointY = (this.yCoords[handleStart] + this.yCoords[handleStart + 1]) / 2.0;
                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    
                                    for (int curveIndex = handleStart + 1; curveIndex <= handleCount - 1; curveIndex++) {
                                        c1x = (this.xCoords[curveIndex - 1] + 5.0 * this.xCoords[curveIndex]) / 6.0;
                                        c1y = (this.yCoords[curveIndex - 1] + 5.0 * this.yCoords[curveIndex]) / 6.0;
                                        c2x = (5.0 * this.xCoords[curveIndex] + this.xCoords[curveIndex + 1]) / 6.0;
                                        c2y = (5.0 * this.yCoords[curveIndex] + this.yCoords[curveIndex + 1]) / 6.0;
                                        pointX = (this.xCoords[curveIndex] + this.xCoords[curveIndex + 1]) / 2.0;
                                        pointY = (this.yCoords[curveIndex] + this.yCoords[curveIndex + 1]) / 2.0;
                                        path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    }
                                    pointX = this.xCoords[segmentEnd];
                                    pointY = this.yCoords[segmentEnd];
                                    c1x = (this.xCoords[handleCount - 1] + 5.0 * this.xCoords[handleCount]) / 6.0;
                                    c1y = (this.yCoords[handleCount - 1] + 5.0 * this.yCoords[handleCount]) / 6.0;
                                    c2x = (2.0 * this.xCoords[handleCount] + this.xCoords[segmentEnd]) / 3.0;
                                    c2y = (2.0 * this.yCoords[handleCount] + this.yCoords[segmentEnd]) / 3.0;

                                    path.getSegments().add(new Matrix2D(c1x, c1y, c2x, c2y, pointX, pointY));
                                    break;
                            }
                            break;
                        } while (true);
                    } else {
                        // An on-curve point that follows another on-curve point is a straight
                        // edge.
                        pointX = this.xCoords[numPoint];
                        pointY = this.yCoords[numPoint];
                        path.getSegments().add(new LineTo(pointX, pointY));
                    }
                }
            }
            // Records this contour's last index so the next contour starts right after it and the
            // wrap test at segmentStart works.
            endPoint = this.contourEndPoints[contourIndex] & 0xffff;
            // CloseFigure carries the contour's start coordinates, which may be those of its last
            // point when the figure began there.
            path.getSegments().add(new CloseFigure(contourStartX, contourStartY));
        }
        return path;
    }

}
