package com.aspose.slides.internal.path2;

import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.fs.PointF2;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.shapepath.PathConsumer;
import com.aspose.slides.internal.shapepath.PathDispatch;

/**
 *  입력: Geometry
 *  출력: 연속된 중복점이 제거된 PathSource
 */
public class PathBuilder implements PathConsumer {

    private final PathSource path = new PathSource();
    /**
     * moveTo, lineTo, quadTo and curveTo update this point. After a quadTo or curveTo, the next lineTo is
     * compared with the end point of the curve.
     */
    public final PointF2 lastPoint = new PointF2();

    public PathSource getPath() {
        return path;
    }

    @Override
    public void moveTo(float x, float y) {
        path.addLast(PathSegment.moveTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void lineTo(float x, float y) {
        // 직전 점과 거의 같은 점은 건너뛴다
        if (Geometry2D.nearlyEqual(lastPoint, new PointF2(x, y), 1e-06F))
            return;
        path.addLast(PathSegment.lineTo(x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }
    
    @Override
    public void quadTo(float cx0, float cy0, float x, float y) {
        path.addLast(PathSegment.quadTo(cx0, cy0, x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
    public void curveTo(float cx0, float cy0, float cx1, float cy1, float x, float y) {
        path.addLast(PathSegment.curveTo(cx0, cy0, cx1, cy1, x, y));
        lastPoint.setX(x);
        lastPoint.setY(y);
    }

    @Override
        public void close() {
        path.addLast(PathSegment.close());
    }

    @Override
    public void end() {
        
    }
    
    /**
     * Creates a fresh builder for each call and returns the path it accumulated.
     */
    public static PathSource buildPath(Geometry geom) {
        PathBuilder b = new PathBuilder();
        PathDispatch.feedShape(geom, b);
        return b.getPath();
    }
}
