package com.aspose.slides.internal.arc;

import com.aspose.slides.internal.geometry.EllipticArc;
import com.aspose.slides.internal.geometry.Geometry2D;
import com.aspose.slides.internal.path2.PathSegment;
import com.aspose.slides.internal.path2.PathSource;
import com.aspose.slides.internal.shapepath.PathConsumer;
import com.aspose.slides.internal.shapepath.PathDispatch;

import java.awt.geom.PathIterator;

/**
 * 실타원 호의 outline 결과.
 */
public class ArcOutline {
    /**
     * Holds the flattened arc as an open path with no close segment.
     */
    private PathSource path;
    private final boolean reversed;

    /**
     * 실타원 호의 outline를 생성.
     *
     * @param mat ArcEllipse
     * @param startX 시작점 X
     * @param startY 시작점 Y
     * @param endX 끝점 X
     * @param endY 끝점 Y
     * @param strokeClockwise 실제 출력 방향
     */
    public ArcOutline(ArcEllipse mat, float startX, float startY, float endX, float endY, boolean strokeClockwise) {
        // 시작/끝 각도 계산
        double[] angles = computeSweepAngles(mat, startX, startY, endX, endY, strokeClockwise);
        double startAngle = angles[0];
        double endAngle = angles[1];
        // EllipticArc is always given a ≤ b. This flag records that the computed sweep ran from
        // the larger to the smaller angle, so callers can restore the stroke direction.
        reversed = startAngle > endAngle;
        double a = startAngle, b = endAngle;
        if (reversed) {
            // endAngle < startAngle인 경우만 swap
            double t = a;
            a = b;
            b = t;
        }

        // mat 기반 타원 호 flatten
        EllipticArc arcInst = new EllipticArc(0, 0, mat.radiusY, mat.radiusX, mat.angle, a, b, false);
        path = flatten(arcInst);
    }

    /**
     * outline를 반환.
     *
     * @return outline PathSource
     */
    public PathSource getPath() {
        return path;
    }

    /**
     * 시작/끝 각도를 swap했는지 여부를 반환.
     *
     * @return swap 여부
     */
    public boolean isReversed() { return reversed; }

    /**
     * 타원(mat) 기준 회전된 호의 swept 각도 범위 리턴
     * 
     * @param mat     타원 파라미터(ArcEllipse)
     * @param startX  호의 시작 X
     * @param startY  호의 시작 Y
     * @param endX    호의 끝 X
     * @param endY    호의 끝 Y
     * @param strokeClockwise 시계방향 여부
     * @return double[0] = swept start angle, double[1] = swept end angle (mat.angle 기준 상대 각도)
     */
    public double[] computeSweepAngles(ArcEllipse mat,
                                       float startX, float startY,
                                       float endX, float endY,
                                       boolean strokeClockwise)
    {
        // 원점 기준 각도 절대 angle 
        double absoluteAngle1 = Geometry2D.polarAngle(startX, startY, 1f, 0f); // absolute를 원점 기준으로 1짜리 벡터 만들어 각도 구하기
        // The same normalization that produced mat.angle is applied here, so the two can be
        // subtracted directly.
        absoluteAngle1 = mat.normalizeAngle(absoluteAngle1);
        double absoluteAngle2 = Geometry2D.polarAngle(endX, endY, 1f, 0f);
        absoluteAngle2 = mat.normalizeAngle(absoluteAngle2);
        // mat-oriented ellipse 기준으로 angle을 보정
        //    sweepAngle1 = mat가 기울어진 기준에서 startX, startY angle
        //    sweepAngle2 = mat가 기울어진 기준에서 endX, endY angle
        double sweepAngle1 = absoluteAngle1 - mat.angle; // offset
        double sweepAngle2 = absoluteAngle2 - mat.angle;

        // strokeClockwise 여부에 따라 각도 범위를 조정
        if (!strokeClockwise) {
            // 시작 각도가 끝 각도보다 작아지도록 2π 보정
            if (sweepAngle1 >= sweepAngle2) sweepAngle1 -= 2 * Math.PI;
        } else {
            // 끝 각도가 시작 각도보다 작아지도록 2π 보정
            if (sweepAngle2 >= sweepAngle1) sweepAngle2 -= 2 * Math.PI;
        }
        // The angles are not wrapped back into [0, 2π) and may be negative.
        return new double[] { sweepAngle1, sweepAngle2 };
    }

    /**
     * Copies the iterator's segments into a PathSource. close and end are dropped, so the result
     * never contains a close segment. A null transform leaves the coordinates untransformed.
     */
    private PathSource flatten(EllipticArc arcInst) {
        PathIterator iterator = arcInst.getPathIterator(null);
        PathSource result = new PathSource();
        PathDispatch.feedPathIterator(iterator, new PathConsumer() {
            @Override public void moveTo(float x, float y) {
                result.addLast(PathSegment.moveTo(x, y));
            }
            @Override public void lineTo(float x, float y) {
                result.addLast(PathSegment.lineTo(x, y));
            }
            @Override public void quadTo(float cx, float cy, float x, float y) {
                result.addLast(PathSegment.quadTo(cx, cy, x, y));
            }
            @Override public void curveTo(float cx1, float cy1, float cx2, float cy2, float x, float y) {
                result.addLast(PathSegment.curveTo(cx1, cy1, cx2, cy2, x, y));
            }
            @Override public void close() { }
            @Override public void end() { }
        });
        return result;
    }
}
