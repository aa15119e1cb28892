/*
 * Builds a three-adjustment preset outline from the format's size. adj3 is clamped first, adj1 is
 * clamped against 100000 − adj3, and adj2 against a limit taken from the width. The clamped values
 * yield guide coordinates consumed by three addSegment runs; the first and third trace the same
 * point sequence. Two open line pieces and the text box follow. setDefaults registers the three
 * default values.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.SystemMath;

public class ThreeAdjustmentPreset extends PresetGeometry {
    public ThreeAdjustmentPreset(TextWarpFormat format) {
        super(format);
    }

    /**
     * Generates the geometry of the shape.
     *
     * @return generated geometry
     */
    @Override
    public GeometryPath buildGeometry() {
        //Calculating adjX
        //pin adj3 from 0 to 33333
        double adjValue3 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj3"), 33333.0);
        //pin adj1 from 0 to 100000-adj3
        double adjXUpperLimit = PresetGeometry.addSubtract(100_000.0, 0.0, adjValue3);//100000 is upper range of scale
        // Bounding adj1 by 100000 − adj3 keeps (adj1 + adj3)·height/200000 ≤ height/2, so guide1
        // never goes below 0 and guide2 never goes above height.
        double adjValue1 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj1"), adjXUpperLimit);
        //pin adj2 from 0 to a limit derived from width/2 - width/32
        double adjYUpperLimit = PresetGeometry.mulDiv(100_000.0, PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0, (getFormat().getSize().getWidth() / 32.0)), SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        // The limit makes guide3 = min(width, height)·adj2/100000 at most width/2 − width/32, so
        // guide3 never lies right of textGuide1. Example for 320×100: limit = 100000·(160 −
        // 10)/100 = 150000.
        double adjValue2 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj2"), adjYUpperLimit);
        //Calculating guides
        double guide3 = PresetGeometry.mulDiv(SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adjValue2, 100_000.0);
        double guide4 = PresetGeometry.addSubtract(getFormat().getSize().getWidth(), 0.0, guide3);
        // Example for 320×100 with the defaults: guide0 = 25, guide5 ≈ −8.33, guide1 ≈ 16.67,
        // guide2 ≈ 83.33, guide6 ≈ 41.67, guide8 ≈ 83.33, guide10 ≈ 66.67 and guide11 ≈ 33.33.
        // guide5 is negative because of the −200000 divisor, which is why guide1 adds it and
        // guide2 subtracts it.
        double guide0 = PresetGeometry.mulDiv(getFormat().getSize().getHeight(), adjValue1, 200_000.0);
        double guide5 = PresetGeometry.mulDiv(getFormat().getSize().getHeight(), adjValue3, -200_000.0);
        double guide1 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide5, guide0);
        double guide2 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide0, guide5);
        double guide6 = PresetGeometry.addSubtract(guide1, guide0, 0.0);
        double guide7 = PresetGeometry.addSubtract(getFormat().getSize().getHeight(), 0.0, guide6);
        double guide8 = PresetGeometry.mulDiv(guide6, 2.0, 1.0);
        double guide9 = PresetGeometry.addSubtract(getFormat().getSize().getHeight(), 0.0, guide8);
        double guide10 = PresetGeometry.addSubtract(guide8, 0.0, guide1);
        double guide11 = PresetGeometry.addSubtract(getFormat().getSize().getHeight(), 0.0, guide10);

        // guide13 = adj3·min(width, height)/400000 (≈ 4.17 in the example) is the first argument
        // of every cubicTo, with width/32 as the second. It also moves textGuide3 below guide1 and
        // textGuide4 above guide11.
        double guide13 = PresetGeometry.mulDiv(adjValue3, SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()),
                400_000.0);
        double textGuide1 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0, 0.0,
                (getFormat().getSize().getWidth() / 32.0));
        double textGuide2 = PresetGeometry.addSubtract(getFormat().getSize().getWidth() / 2.0,
                (getFormat().getSize().getWidth() / 32.0), 0.0);
        double textGuide3 = PresetGeometry.addSubtract(guide1, guide13, 0.0);
        double textGuide4 = PresetGeometry.addSubtract(guide11, 0.0, guide13);

        GeometryPath geom = new GeometryPath(getFormat());

        // The first and third runs repeat the same moveTo…close sequence and differ only in
        // addSegment's last three arguments (0, false, false versus 5, false, true). The second
        // run, with 2, draws a smaller closed piece at textGuide2.
        geom.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
                0, false, false);
        //Left point
        geom.moveTo(0.0, guide6);
        geom.lineTo(guide3, 0.0);
        geom.lineTo(guide3, guide1);
        geom.lineTo(getFormat().getSize().getWidth() / 2.0, guide1);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 16_200_000, 10_800_000);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 16_200_000, -10_800_000);
        geom.lineTo(guide4, guide11);
        geom.lineTo(guide4, guide9);
        geom.lineTo(getFormat().getSize().getWidth(), guide7);//Right point
        geom.lineTo(guide4, getFormat().getSize().getHeight());
        geom.lineTo(guide4, guide2);
        geom.lineTo(getFormat().getSize().getWidth() / 2.0, guide2);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 5_400_000, 5_400_000);
        geom.lineTo(textGuide1, guide10);
        geom.lineTo(guide3, guide10);
        geom.lineTo(guide3, guide8);
        geom.close();

        geom.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
                2, false, false);
        geom.moveTo(textGuide2, textGuide3);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 0.0, 5_400_000);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 16_200_000, -10_800_000);
        geom.lineTo(textGuide2, guide11);
        geom.close();

        geom.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
                5, false, true);
        //Left point
        geom.moveTo(0.0, guide6);
        geom.lineTo(guide3, 0.0);
        geom.lineTo(guide3, guide1);
        geom.lineTo(getFormat().getSize().getWidth() / 2.0, guide1);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 16_200_000, 10_800_000);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 16_200_000, -10_800_000);
        geom.lineTo(guide4, guide11);
        geom.lineTo(guide4, guide9);
        geom.lineTo(getFormat().getSize().getWidth(), guide7);//Right point
        geom.lineTo(guide4, getFormat().getSize().getHeight());
        geom.lineTo(guide4, guide2);
        geom.lineTo(getFormat().getSize().getWidth() / 2.0, guide2);
        geom.cubicTo(guide13, (getFormat().getSize().getWidth() / 32.0), 5_400_000, 5_400_000);
        geom.lineTo(textGuide1, guide10);
        geom.lineTo(guide3, guide10);
        geom.lineTo(guide3, guide8);
        geom.close();

        // These two moveTo/lineTo pairs follow the third run and are not closed. They are vertical
        // pieces at textGuide2 (textGuide3 to guide11) and at textGuide1 (textGuide4 to guide10).
        geom.moveTo(textGuide2, textGuide3);
        geom.lineTo(textGuide2, guide11);
        geom.moveTo(textGuide1, textGuide4);
        geom.lineTo(textGuide1, guide10);
        // The text box spans guide3 to guide4 across and guide1 to guide2 down, for example 50 to
        // 270 and about 16.67 to 83.33 for 320×100.
        geom.setTextBounds(new ShapeBounds(guide3, guide1, guide4, guide2));
        return geom;
    }

    /**
     * Sets default values of shape adjustments.
     *
     * @param adjustments Shape adjustments.
     */
    @Override
    protected void setDefaults(AdjustmentHost.AdjustmentList adjustments) {
        // The defaults 50000, 50000 and 16667 lie inside the pins for adj3 (≤ 33333) and adj1 (≤
        // 100000 − 16667). adj2's limit depends on the size.
        adjustments.setDefault("adj1", 50000.0);
        adjustments.setDefault("adj2", 50000.0);
        adjustments.setDefault("adj3", 16667.0);
    }
}
