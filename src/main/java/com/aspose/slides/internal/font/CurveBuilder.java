package com.aspose.slides.internal.font;

/** 
 Builds curve segments
 
*/
class CurveBuilder {
    /**
     * True only between begin and finish, while points are being collected.
     */
    private boolean privateBuilt = false;

    public final boolean isBuilt() {
        return privateBuilt;
    }

    private CurveSegment[] privateSegments;

    public final CurveSegment[] getSegments() {
        return privateSegments;
    }

    private PathContext context;
    private int stepIndex;
    private double[] ctrlY;

    private double[] ctrlX;

    private double[] endY;

    private double[] endX;
    private double startX;

    private double startY;

    /** 
     Creates new instance of the <see cref="CurveBuilder"/>
     
     @param context Instance context
    */
    public CurveBuilder(PathContext context) {
        this.context = context;
    }

    /** 
     Begins curve building.
     
    */
    public final void begin() {
        privateBuilt = true;
        stepIndex = 0;
        privateSegments = new CurveSegment[2];

        ctrlY = new double[3];
        ctrlX = new double[3];
        endY = new double[3];
        endX = new double[3];
    }

    /** 
     Finishes curve building.
     
    */
    public final void finish() {
        // Must be called after all seven points; points that were never added leave zeros from
        // begin in the arrays.
        privateSegments[0] = BezierFactory.create(context, ctrlX[0], ctrlY[0], ctrlX[1], ctrlY[1], ctrlX[2], ctrlY[2]);
        privateSegments[1] = BezierFactory.create(context, endX[0], endY[0], endX[1], endY[1], endX[2], endY[2]);
        privateBuilt = false;
    }

    /** 
     Adds X and Y value of the curve point.
     
     @param x X value of the point
     @param y Y value of the point
    */
    public final void addPoint(double x, double y) {
        // Seven points make up two segments: a start point, three control points for the first
        // segment and three for the second.
        double pX = x;
        double pY = y;

        switch (stepIndex) {
            case 0:
                startX = pX;
                startY = pY;
                break;
            // Only the first control point is relative to the start point; the other points are
            // taken as absolute.
            case 1:
                ctrlX[stepIndex - 1] = pX + startX;
                ctrlY[stepIndex - 1] = pY + startY;
                break;
            case 2:
            case 3:
                ctrlX[stepIndex - 1] = pX;
                ctrlY[stepIndex - 1] = pY;
                break;
            case 4:
            case 5:
            case 6:
                endX[stepIndex - 4] = pX;
                endY[stepIndex - 4] = pY;
                break;
            // Points after the seventh are ignored until begin resets the step counter.
            default:
                break;
        }
        stepIndex++;
    }
}
