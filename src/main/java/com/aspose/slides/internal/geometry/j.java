/*
 * Builds one closed six-vertex outline from a single "adj" value. That value is bounded by do__4
 * between 0 and maxAdj, which depends on both the width and the height. headSize, derived from it,
 * sets both where the tip section starts (headX) and how far the left edge is cut in. The tip at
 * (w, h/2) and the notch at (headSize, h/2) lie on the same middle line. The text box spans the
 * full height between textLeft and textRight, both chosen by new__3.
 */
package com.aspose.slides.internal.geometry;

public class j extends ed {
    public j(hi format) {
        super(format);
    }

    @Override
    public al do__9() {
        // maxAdj makes the allowed adj range follow the frame's proportions instead of a fixed
        // 100000, so headSize stays bounded for any width-to-height ratio.
        double maxAdj = if__4(100000.0, try__3().if__3().do__4(),
                com.aspose.slides.ms.System.ai.for__4(try__3().if__3().if__3(), try__3().if__3().do__4()));
        double adjValue = do__4(0.0, if__3().do__4("adj"), maxAdj);
        double headSize = if__4(com.aspose.slides.ms.System.ai.for__4(try__3().if__3().if__3(), try__3().if__3().do__4()),
                adjValue, 100000.0);
        double headX = for__4(try__3().if__3().do__4(), 0.0, headSize);
        // Result is not used.
        if__4(headX, 1.0, 2.0);
        // innerX is used only to pick the text box edges; no vertex is placed at it.
        double innerX = for__4(headX, 0.0, headSize);
        double textLeft = new__3(innerX, headSize, 0.0);
        double textRight = new__3(innerX, headX, try__3().if__3().do__4());
        al path = new al(try__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, true);
        path.new__4(0.0, 0.0);
        path.try__4(headX, 0.0);
        path.try__4(try__3().if__3().do__4(), try__3().if__3().if__3() / 2.0);
        path.try__4(headX, try__3().if__3().if__3());
        path.try__4(0.0, try__3().if__3().if__3());
        // The closing vertex sits on the middle line at x = headSize, so the left notch depth
        // matches the offset that sets headX.
        path.try__4(headSize, try__3().if__3().if__3() / 2.0);
        path.new__5();
        path.do__9(new bb(textLeft, 0.0, textRight, try__3().if__3().if__3()));
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj", 50000.0);
    }
}
