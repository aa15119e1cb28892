/*
 * Copies a gradient between GradientFormat and e2 fill objects. loadGradient sets tile flip and
 * the default direction. It then takes a linear angle and scale flag from a "lin" element, or a
 * shape and fill rectangle from a "path" element, and finally replaces all stops with those in the
 * stop list. saveGradient writes the stops (only when there are two or more), tile flip, the "lin"
 * or "path" element for the shape, and the tile rectangle. Percent values are divided by 100 on
 * load and multiplied by 100 on save.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.e2;
import com.aspose.slides.internal.odf.e3;
import com.aspose.slides.internal.odf.e4;
import com.aspose.slides.internal.odf.fq;
import com.aspose.slides.internal.odf.gc;

class GradientXmlConverter {
    private final static com.aspose.slides.internal.od.try_ pathTypes;

    static {
        // loadGradient switches on pathTypes.do__4 of the element name: 0 leads to the linear
        // settings, 1 to the path settings, and anything else throws.
        pathTypes = new com.aspose.slides.internal.od.try_("lin", "path");
    }

    /**
     * Does nothing for a null fill; otherwise gradient must be a GradientFormat, because it is
     * cast below.
     */
    public static void loadGradient(IGradientFormat gradient, e2 fill) {
        if (fill == null)
            return;

        GradientFormat gf = (GradientFormat) gradient;
        gf.setTileFlip(fill.byte__3());
        gf.int__3().do__7(anm.do__4(fill.goto__2())
                .if__4());

        //Default gradient direction
        gf.setGradientDirection(-1);

        // When else__2() is null, shape, angle and fill rectangle are left as they were; only the
        // direction has been reset.
        if (fill.else__2() != null) {
            switch (pathTypes.do__4(fill.else__2().do__4())) {
                case 0:
                    fq lin = (fq) fill.else__2()
                            .if__3();
                    gf.setGradientShape((byte) 0);
                    gf.setLinearGradientAngle(lin.int__4());
                    gf.setLinearGradientScaled(lin.new__3());
                    break;

                case 1:
                    gc p = (gc) fill.else__2()
                            .if__3();

                    // Path values map 1 to shape 3, 2 to 2 and 3 to 1, the inverse of
                    // saveGradient; anything else gives -1.
                    switch (p.new__3()) {
                        case 1:
                            gf.setGradientShape((byte) 3);
                            break;
                        case 2:
                            gf.setGradientShape((byte) 2);
                            break;
                        case 3:
                            gf.setGradientShape((byte) 1);
                            break;
                        default:
                            gf.setGradientShape((byte) -1);
                            break;
                    }

                    if (p.try__2() != null) {
                        // The values are percentages: int__4 and new__3 give left and top, while
                        // try__2 and byte__3 shrink width and height from the far sides, so 25 on
                        // each side yields 0.25, 0.25, 0.5, 0.5; without them the full 0, 0, 1, 1
                        // is used.
                        gf.do__11(
                                p.try__2().int__4() / 100f,
                                p.try__2().new__3() / 100f,
                                1f - p.try__2().try__2() / 100f - p.try__2().int__4() / 100f,
                                1f - p.try__2().byte__3() / 100f - p.try__2().new__3() / 100f
                        );
                    } else
                        gf.do__11(0f, 0f, 1f, 1f);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(com.aspose.slides.ms.System.t.do__48("Unknown element \"", fill.else__2().do__4(), "\""));
            }
        }

        // Existing stops are always dropped, so a fill without a stop list leaves the gradient
        // with none.
        gf.getGradientStops().clear();

        if (fill.char__2() != null) {
            for (e3 gsXml : fill.char__2().new__3()) {
                IGradientStop stop = ((GradientStopCollection) gf.getGradientStops()).int__3();
                // A value of 40 becomes position 0.4; saveGradient multiplies it back by 100.
                stop.setPosition(gsXml.new__3() / 100f);
                h2.do__5(stop.getColor(), gsXml.try__2());
            }
        }
    }

    /**
     * Fewer than two stops write no stop list at all.
     */
    public static void saveGradient(IGradientFormat gradient, e2 fill) {
        /*
         * Save color stops.
         */
        if (gradient.getGradientStops().size() >= 2) {
            e4 gsLst = fill.int__4().do__4();
            for (IGradientStop stop : gradient.getGradientStops()) {
                e3 gsXml = gsLst.int__4().do__4();
                gsXml.do__11(stop.getPosition() * 100);
                /*
                 * Colors.
                 */
                h2.do__8(stop.getColor(), gsXml.int__4());
            }
        }

        fill.do__11(gradient.getTileFlip());

        if (gradient.getGradientShape() == 0) {
            // Only when gradient shape is linear gradient we save corresponding stuff
            fq lin = (fq) fill.try__2().do__4("lin").if__3();
            lin.do__10(gradient.getLinearGradientAngle());
            lin.do__11(gradient.getLinearGradientScaled());
        } else if (gradient.getGradientShape() != -1) {
            // Shape==-1 is for inner use only. Do not write it.
            gc pth = (gc) fill.try__2().do__4("path").if__3();

            switch (gradient.getGradientShape()) {
                case 2:
                    pth.do__10(2);
                    break;
                case 3:
                    pth.do__10(1);
                    break;
                case 1:
                    pth.do__10(3);
                    break;
                case (byte) -1:
                    pth.do__10(0);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception();
            }

            anm.do__5(((GradientFormat) gradient).new__3().if__4(), pth.int__4());
        }

        am1 tileRect = ((GradientFormat) gradient)
                .int__3().byte__3().if__4();
        // The tile rectangle is written only when anl.if__5 accepts it; otherwise nothing is
        // added.
        if (anl.if__5(tileRect.if__4()))
            anm.
                    do__6(tileRect.if__4(), fill.new__3().do__4());
    }
}
