/*
 * Stores one path command as a type code plus a flat coordinate array, where the end point is the
 * last coordinate pair. The static factories are the only way to create a segment, and the private
 * constructor rejects any other code. getEndPoint and setEndPoint locate that last pair by type,
 * and emit replays the segment into a PathConsumer.
 */
package com.aspose.slides.internal.path2;

import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.shapepath.PathConsumer;

public class PathSegment {
    // 타입 코드: 2 = moveTo, 4 = lineTo, 6 = quadTo, 8 = curveTo, 10 = close
    private int type;
    /**
     * Holds 2, 4, 6 or 0 values depending on type; getCoords returns this same array, so changing
     * the returned array changes the segment.
     */
    private float[] coords;
    
    public static PathSegment moveTo(float x, float y) {
        return new PathSegment(2, new float [] {x,y});
    }
    
    public static PathSegment lineTo(float x, float y) {
        return new PathSegment(4, new float [] {x,y});
    }
    
    public static PathSegment quadTo(float cx0, float cy0, float x, float y) {
        return new PathSegment(6, new float [] {cx0, cy0, x, y});
    } 
    
    public static PathSegment curveTo(float cx0, float cy0, float cx1, float cy1, float x, float y) {
        return new PathSegment(8, new float [] {cx0, cy0, cx1, cy1, x, y});
    }
    
    public static PathSegment close() {
        return new PathSegment(10, new float [] {});
    }
    
    private PathSegment(int type, float [] coords) {
        switch(type) {
            case 2:
            case 4:
            case 6:
            case 8:
            case 10:
                this.type = type;
                this.coords = coords;
                break;
            default:
                throw new IllegalArgumentException("Illegal type " + type + " for PathItem");
        }  
    }
    
    public int getType() {
        return type;
    }
    
    /**
     * The new code is not validated. A code that does not match the coords length makes later
     * index accesses fail, and an unknown code makes getEndPoint and setEndPoint throw while emit
     * does nothing.
     */
    public void setType(int type) {
        this.type = type;
    }

    public float[] getCoords() {
        return coords;
    }

    /**
     * Writes the first pair, which is the end point only for moveTo and lineTo. For quadTo and
     * curveTo it moves the first control point, and on a close segment's empty array it throws
     * ArrayIndexOutOfBoundsException.
     */
    public void setPoint(PointF2 pt) {
        coords[0] = pt.getX();
        coords[1] = pt.getY();
    }
    
    public void setEndPoint(PointF2 pt) {
        switch(type) {
            case 2:
                coords[0] = pt.getX();
                coords[1] = pt.getY();
                break;
            case 4:
                
                coords[0] = pt.getX();
                coords[1] = pt.getY();
                break;
            case 6:
                coords[2] = pt.getX();
                coords[3] = pt.getY();
                break;
            case 8:
                coords[4] = pt.getX();
                coords[5] = pt.getY();
                break;
            // Close has no point, so nothing changes.
            case 10:
                break;
            default:
                throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
        } 
    }
    
    public PointF2 getEndPoint() {
        switch(type) {
            case 2:
                return new PointF2(coords[0], coords[1]);
            case 4:
                return new PointF2(coords[0], coords[1]);
            case 6:
                return new PointF2(coords[2], coords[3]);
            case 8:
                return new PointF2(coords[4], coords[5]);
            case 10:
                // Close has no end point, so callers must handle null here.
                return null;
            default:
                throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
        }
    }
    
    public void emit(PathConsumer consumer) {
        // An unknown code emits nothing instead of throwing.
        switch(type) {
            case 2:
                consumer.moveTo(coords[0], coords[1]);
                break;
            case 4:
                consumer.lineTo(coords[0], coords[1]);
                break;
            case 6:
                consumer.quadTo(coords[0], coords[1], coords[2], coords[3]);
                break;
            case 8:
                consumer.curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                break;
            case 10:
                consumer.close();
                break;
        } 
    }
}
