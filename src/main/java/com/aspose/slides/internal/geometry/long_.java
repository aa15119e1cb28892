/*
 * Builds geometry with no adjustable values: a frame-sized rectangle and a triangle near the
 * frame's centre. Both are drawn more than once under different do__10 modes. size is the only
 * derived length, computed from the width and height with the fixed factor 3/8. It sets how far
 * the triangle's vertices sit from the half width and half height. The text box is the whole
 * frame.
 */
package com.aspose.slides.internal.geometry;

public class long_ extends ed {
    public long_(hi format) {
        super(format);
    }

    @Override
    public al do__9() {
        double size = if__4(com.aspose.slides.ms.System.ai.for__4(try__3().if__3().if__3(), try__3().if__3().do__4()),
                3.0, 8.0);
        // Each pair passes size on opposite sides of for__4, so topY/bottomY and leftX/rightX lie
        // on either side of the half height or half width.
        double topY = for__4(try__3().if__3().if__3() / 2.0, 0.0, size);
        double bottomY = for__4(try__3().if__3().if__3() / 2.0, size, 0.0);
        double leftX = for__4(try__3().if__3().do__4() / 2.0, 0.0, size);
        double rightX = for__4(try__3().if__3().do__4() / 2.0, size, 0.0);
        al path = new al(try__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, false);
        // The mode 0 sub-path holds both the rectangle and the triangle, each finished by its own
        // new__5.
        path.new__4(0.0, 0.0);
        path.try__4(try__3().if__3().do__4(), 0.0);
        path.try__4(try__3().if__3().do__4(), try__3().if__3().if__3());
        path.try__4(0.0, try__3().if__3().if__3());
        path.new__5();
        // The triangle points from (rightX, h/2) back to the base at leftX. For example, with h =
        // 100 the apex is at y = 50.
        path.new__4(rightX, try__3().if__3().if__3() / 2.0);
        path.try__4(leftX, topY);
        path.try__4(leftX, bottomY);
        path.new__5();
        // The mode 1 sub-path repeats only the triangle, in the same vertex order.
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 1, false, false);
        path.new__4(rightX, try__3().if__3().if__3() / 2.0);
        path.try__4(leftX, topY);
        path.try__4(leftX, bottomY);
        path.new__5();
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 5, false, true);
        path.new__4(rightX, try__3().if__3().if__3() / 2.0);
        // Under the first mode 5 sub-path the triangle is traced in reverse, bottomY before topY.
        // The rectangle is then drawn again under a second mode 5 sub-path.
        path.try__4(leftX, bottomY);
        path.try__4(leftX, topY);
        path.new__5();
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 5, false, true);
        path.new__4(0.0, 0.0);
        path.try__4(try__3().if__3().do__4(), 0.0);
        path.try__4(try__3().if__3().do__4(), try__3().if__3().if__3());
        path.try__4(0.0, try__3().if__3().if__3());
        path.new__5();
        path.do__9(new bb(0.0, 0.0, try__3().if__3().do__4(), try__3().if__3().if__3()));
        return path;
    }

    /**
     * No defaults are registered because do__9 reads no adjustment values.
     */
    @Override
    protected void do__6(final_.if_ adjustments) {}
}
