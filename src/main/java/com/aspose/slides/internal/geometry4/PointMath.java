/*
 * Planar point geometry on PointF2: offsetting along a direction, distances, direction angles,
 * segment membership and line intersection. isNearlyDegenerate combines getDistance with
 * getSegmentAngle, which uses orderPoints so that a segment's angle does not depend on which
 * endpoint comes first. Angles are in radians.
 */
package com.aspose.slides.internal.geometry4;

import com.aspose.slides.internal.fs.PointF2;

public class PointMath {
    public static PointF2 offsetPoint(PointF2 p, double angle, double offset) {
        // Exact matches on the four axis directions avoid cos and sin rounding; for example,
        // cos(PI/2) is about 6e-17 rather than 0. Other angles, including -PI, use the general
        // formula.
        if (angle == 0.0) {
            return new PointF2((float) (p.getX() + offset), p.getY());
        }
        if (angle == Math.PI) {
            return new PointF2((float) (p.getX() - offset), p.getY());
        }
        if (angle == Math.PI / 2) {
            return new PointF2(p.getX(), (float) (p.getY() + offset));
        }
        if (angle == -Math.PI / 2) {
            return new PointF2(p.getX(), (float) (p.getY() - offset));
        }
        float dx = (float) (offset * Math.cos(angle));
        float dy = (float) (offset * Math.sin(angle));
        return new PointF2(p.getX() + dx, p.getY() + dy);
    }

    public static boolean isNearlyDegenerate(PointF2 p1, PointF2 p2, PointF2 p3, float tolerance) {
        double l1 = getSegmentAngle(p1, p2);
        double l2 = getSegmentAngle(p1, p3);
        double l3 = getSegmentAngle(p2, p3);

        // Any two points closer than tolerance count as degenerate. Otherwise two segment
        // directions within 0.0001 radians mean the points are about collinear.
        if (getDistance(p1, p2) < tolerance) return true;
        if (getDistance(p1, p3) < tolerance) return true;
        if (getDistance(p2, p3) < tolerance) return true;

        float t = 0.0001f;
        return (Math.abs(l1 - l2) < t) || (Math.abs(l1 - l3) < t) || (Math.abs(l2 - l3) < t);
    }

    public static boolean isOnSegment(PointF2 a, PointF2 b, PointF2 p, float tolerance) {
        double ab = getDistance(a, b);
        double ap = getDistance(a, p);
        double bp = getDistance(b, p);
        // By the triangle inequality, ap + bp equals ab only when p lies on the segment. Example:
        // a = (0, 0), b = (4, 0), p = (2, 1) gives 4.472 - 4 = 0.472.
        if (Math.abs(ap + bp - ab) < tolerance)
            return true;

        return false;
    }

    public static double distance(double x1, double y1, double x2, double y2) {
        double dx = x2 - x1;
        double dy = y2 - y1;
        return Math.sqrt(dx * dx + dy * dy);
    }

    public static float distanceF(float x1, float y1, float x2, float y2) {
        float dx = x2 - x1;
        float dy = y2 - y1;

        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static float getDistance(PointF2 p1, PointF2 p2) {
        return (float) distanceF(p1.getX(), p1.getY(), p2.getX(), p2.getY());
    }

    public static double getAngle(PointF2 p1, PointF2 p2) {
        float x1 = p1.getX();
        float y1 = p1.getY();
        float x2 = p2.getX();
        float y2 = p2.getY();
        double dX = x2 - x1;
        double dY = y2 - y1;

        // Handle special cases for horizontal and vertical lines
        if (dX == 0 && dY == 0)
            return 0; // Both points coincide

        if (dX == 0 && dY != 0) // Vertical line
            return y1 > y2 ? -Math.PI / 2 : Math.PI / 2; // Return -90° or 90°

        if (dX != 0 && dY == 0) // Horizontal line
            return x1 > x2 ? Math.PI : 0; // return 180° or 0°

        // atan only covers (-PI/2, PI/2), so the adjustments move left-pointing directions into
        // the other half-plane, giving results in (-PI, PI]. Example: (0, 0) to (-1, -1) gives
        // PI/4 - PI = -3PI/4.
        double val = Math.atan(dY / dX);
        if (dX < 0 && dY < 0)
            val -= Math.PI; // subtract 180° to point to NW

        if (dX < 0 && dY >= 0)
            val += Math.PI;

        return val;
    }

    public static PointF2[] orderPoints(PointF2 a, PointF2 b) {
        if (a.getX() < b.getX())
            return new PointF2[]{a, b};

        if (a.getX() > b.getX())
            return new PointF2[]{b, a};

        // Same X value, smaller Y value first
        if (a.getY() > b.getY())
            return new PointF2[]{b, a};

        return new PointF2[]{a, b};
    }

    private static double getSegmentAngle(PointF2 p1, PointF2 p2) {
        // Ordering by x makes dX non-negative, so results lie in (-PI/2, PI/2] and AB and BA give
        // the same angle.
        PointF2[] pts = orderPoints(p1, p2);
        float x1 = pts[0].getX();
        float y1 = pts[0].getY();
        float x2 = pts[1].getX();
        float y2 = pts[1].getY();
        float dX = x2 - x1;
        float dY = y2 - y1;

        if (dX == 0 && dY == 0) {
            return 0;
        }

        if (dX == 0 && dY != 0) { // Vertical line
            return y1 > y2 ? -Math.PI / 2 : Math.PI / 2; // Return -90° or 90°
        }

        if (dX != 0 && dY == 0) { // Horizontal line
            return 0;
        }

        return Math.atan(dY / dX);
    }

    public static PointF2 intersect(PointF2 p1, PointF2 l1, PointF2 p2, PointF2 l2) {
        // translate so that p1 is the origin
        float L1 = p1.getX();
        float M1 = p1.getY();
        float L2 = l1.getX() - L1;
        float M2 = l1.getY() - M1;
        float L3 = p2.getX() - L1;
        float M3 = p2.getY() - M1;
        float L4 = l2.getX();
        float M4 = l2.getY();
        float L5 = L4 - L1;
        float M5 = M4 - M1;

        float a;
        float d;
        float b;
        float f;
        float m1;
        float m2;

        a = L2;
        d = M2;
        b = L5 - L3;
        f = M5 - M3;
        m1 = d / a;
        m2 = f / b;

        // Equal slopes, or both slopes infinite from dividing by zero, mean parallel lines and a
        // null result.
        if (m1 == m2 || (Float.isInfinite(m1) && Float.isInfinite(m2))) {
            return null;
        }

        float c = L5;
        float e = M5;
        float y;
        float x;

        x = L5;
        y = M5;

        if (b == 0 && a != 0) {
            x = L5;
            y = m1 * L5;
        } else if (b == 0 && a == 0) {
            x = L3;
            y = M3;
        }
        float n = e - m2 * c;
        if (b != 0) {
            if (m1 != 0) {
                y = n / (1 - m2 / m1);
                x = y / m1;
            } else if (m2 != 0) {
                y = (-1 * n * m1) / m2 / (1 - m1 / m2);
                x = (y - n) / m2;
            }
        }

        return new PointF2(x + L1, y + M1);
    }
}
