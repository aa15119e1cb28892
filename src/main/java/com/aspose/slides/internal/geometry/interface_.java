/*
 * Builds the outline for a shape with one adjustment. The "adj" value is read through if__3,
 * bounded by do__4 between 0 and 50000, and used to scale cornerSize. cornerSize sets the radius
 * of every arc and where each straight edge meets an arc. The first sub-path is closed: three
 * lines and four arcs, ended by new__5. The second sub-path, under mode 5, redraws two opposite
 * corners as separate pieces. The text box is inset by a smaller amount taken from the same corner
 * size.
 */
package com.aspose.slides.internal.geometry;

public class interface_ extends ed {
    public interface_(hi format) {
        super(format);
    }

    @Override
    public al do__9() {
        double adjValue = do__4(0.0, if__3().do__4("adj"), 50000.0);
        double cornerSize = if__4(com.aspose.slides.ms.System.ai.for__4(try__3().if__3().if__3(), try__3().if__3().do__4()),
                adjValue, 100000.0);
        // rightX and bottomY pass the width or height to for__4 with cornerSize, giving the
        // far-side points where the straight edges hand over to arcs.
        double rightX = for__4(try__3().if__3().do__4(), 0.0, cornerSize);
        double bottomY = for__4(try__3().if__3().if__3(), 0.0, cornerSize);
        // inset depends only on cornerSize and the fixed ratio 29289/100000, so the text box
        // follows the corner size; one value serves all four sides.
        double inset = if__4(cornerSize, 29289.0, 100000.0);
        double textRight = for__4(try__3().if__3().do__4(), 0.0, inset);
        double textBottom = for__4(try__3().if__3().if__3(), 0.0, inset);
        al path = new al(try__3());
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 0, false, false);
        path.new__4(0.0, cornerSize);
        // The start angles run 1.08E07, 1.62E07, 0, 5.4E06 with every sweep 5.4E06. Each arc
        // therefore starts where the previous start plus sweep ends, with 2.16E07 wrapping back to
        // 0. Reordering them would break the chain.
        path.do__11(cornerSize, cornerSize, 1.08E07, 5.4E06);
        path.try__4(rightX, 0.0);
        path.do__11(cornerSize, cornerSize, 1.62E07, 5.4E06);
        path.try__4(try__3().if__3().do__4(), bottomY);
        path.do__11(cornerSize, cornerSize, 0.0, 5.4E06);
        path.try__4(cornerSize, try__3().if__3().if__3());
        path.do__11(cornerSize, cornerSize, 5.4E06, 5.4E06);
        path.new__5();
        // This sub-path has no closing new__5, and a second new__4 partway through splits it. The
        // result is two unconnected pieces, each an arc, a line and an arc, matching two corners
        // of the outline above.
        path.do__10(try__3().if__3().do__4(), try__3().if__3().if__3(), 5, false, true);
        path.new__4(cornerSize, try__3().if__3().if__3());
        path.do__11(cornerSize, cornerSize, 5.4E06, 5.4E06);
        path.try__4(0.0, cornerSize);
        path.do__11(cornerSize, cornerSize, 1.08E07, 5.4E06);
        path.new__4(rightX, 0.0);
        path.do__11(cornerSize, cornerSize, 1.62E07, 5.4E06);
        path.try__4(try__3().if__3().do__4(), bottomY);
        path.do__11(cornerSize, cornerSize, 0.0, 5.4E06);
        path.do__9(new bb(inset, inset, textRight, textBottom));
        return path;
    }

    // Default adjustment values.
    @Override
    protected void do__6(final_.if_ adjustments) {
        adjustments.if__3("adj", 16667.0);
    }
}
