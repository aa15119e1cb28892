/*
 * Builds a closed ten-point outline from two adjustments and the format's size, with a point at
 * the middle of the left and right edges and a horizontal bar between guide1 and guide2 joining
 * them. adj1 sets the bar height as a fraction of the shape height. adj2, scaled by the smaller
 * side, sets how far in from each edge the pointed ends reach.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.ms.System.SystemMath;

public class TwoAdjustmentPreset extends PresetGeometry {
    public TwoAdjustmentPreset(TextWarpFormat format) {
        super(format);
    }

    /**
     * Generates the geometry of the shape.
     *
     * @return generated geometry
     */
    @Override
    public GeometryPath buildGeometry() {
        //calculating adjX values
        //upper limit for adj2
        double adjYUpperLimit = PresetGeometry.mulDiv(50000.0, getFormat().getSize().getWidth(),
                SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()));
        //pin adj1 between 0 and 100000
        double adjValue1 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj1"), 100000.0);
        //pin adj2 between 0 and adjYUpperLimit
        double adjValue2 = PresetGeometry.pin(0.0, getAdjustments().getAdjustment("adj2"), adjYUpperLimit);
        //calculating guides
        double guide3 = PresetGeometry.mulDiv(SystemMath.min(getFormat().getSize().getHeight(), getFormat().getSize().getWidth()), adjValue2, 100000.0);
        // Because adj2 is pinned to 50000·width/min(width, height), guide3 = min·adj2/100000 is at
        // most width/2. So guide3 ≤ guide4, and the two ends never cross.
        double guide4 = PresetGeometry.addSubtract(getFormat().getSize().getWidth(), 0.0, guide3);
        double guide0 = PresetGeometry.mulDiv(getFormat().getSize().getHeight(), adjValue1, 200000.0);
        double guide1 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, 0.0, guide0);
        double guide2 = PresetGeometry.addSubtract(getFormat().getSize().getHeight() / 2.0, guide0, 0.0);
        // Example for 200×100 with the defaults: guide3 = 50, guide4 = 150, guide0 = 25, guide1 =
        // 25, guide2 = 75, and guide5 = 25·50/50 = 25, which puts the text edges at 25 and 175.
        double guide5 = PresetGeometry.mulDiv(guide1, guide3, getFormat().getSize().getHeight() / 2.0);
        double textGuide3 = PresetGeometry.addSubtract(guide3, 0.0, guide5);
        double textGuide4 = PresetGeometry.addSubtract(guide4, guide5, 0.0);

        GeometryPath geom = new GeometryPath(getFormat());

        geom.addSegment(getFormat().getSize().getWidth(), getFormat().getSize().getHeight(),
                0, false, true);
        //Left point
        geom.moveTo(0.0, getFormat().getSize().getHeight() / 2.0);
        geom.lineTo(guide3, 0.0);
        geom.lineTo(guide3, guide1);
        geom.lineTo(guide4, guide1);
        geom.lineTo(guide4, 0.0);
        geom.lineTo(getFormat().getSize().getWidth(), getFormat().getSize().getHeight() / 2.0);
        geom.lineTo(guide4, getFormat().getSize().getHeight());
        geom.lineTo(guide4, guide2);
        geom.lineTo(guide3, guide2);
        geom.lineTo(guide3,  getFormat().getSize().getHeight());
        geom.close();
        // The text box runs from guide1 to guide2 vertically and reaches past guide3 and guide4 by
        // guide5. guide5 shrinks to 0 as guide1 does, which happens when adj1 is 100000.
        geom.setTextBounds(new ShapeBounds(textGuide3, guide1, textGuide4, guide2));
        return geom;
    }

    /**
     * Sets default values of shape adjustments.
     *
     * @param adjustments Shape adjustments.
     */
    @Override
    protected void setDefaults(AdjustmentHost.AdjustmentList adjustments) {
        // Both defaults lie inside the pins: adj1 ≤ 100000, and adj2 ≤ 50000·width/min(width,
        // height), which is never below 50000.
        adjustments.setDefault("adj1", 50000.0);
        adjustments.setDefault("adj2", 50000.0);
    }
}
