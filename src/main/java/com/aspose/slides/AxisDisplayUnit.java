/*
 * Tracks which display unit a chart axis uses, plus a flag that stays true until a unit is set
 * explicitly. It also supplies the unit label's name, font and color. The name and the font come
 * from the owner's axis and its unit-label element, not from the stored field. The color comes
 * from the chart resolved through the owner's render context.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;

class AxisDisplayUnit {
    private final ChartAxis owner;
    private boolean unitAuto;
    private int displayUnit;
    private FillApplier unitLabel;

    public final boolean isUnitAuto() {
        return unitAuto;
    }

    public final int getDisplayUnit2() {
        return displayUnit;
    }

    /**
     * Setting any value clears the automatic flag, so isUnitAuto reports false from then on.
     */
    public final void setDisplayUnit(int value) {
        displayUnit = value;
        unitAuto = false;
    }


    public AxisDisplayUnit(ChartAxis ca) {
        owner = ca;
        // The owner is dereferenced here, so a null axis fails during construction.
        unitLabel = new FillApplier(null, owner.getRenderContext(), this);

        unitAuto = true;
    }

    /**
     * Codes without a case, such as 3 or 6, fall through to "None", the same as 0.
     */
    public final String getDisplayUnitName() {
        switch (getDisplayUnitValue()) {
            case 0:
                return "None";
            case 1:
                return "Hundreds";
            case 2:
                return "Thousands";
            case 5:
                return "Millions";
            case 8:
                return "Billions";
            case 9:
                return "Trillions";
        }
        return "None";
    }

    private int getDisplayUnitValue() {
        return owner.getAxis().getDisplayUnit();
    }


    final FontInfo getTextFormatData() {
        return owner.getRenderContext().getFontManager().resolveFont
                (owner.getAxis().getUnitLabelElement().getTextFormat());
    }

    public final ArgbColor getFormatCase() {
        Chart cfs = owner.getRenderContext().getFontManager();

        // Chart styles above 40 start from the other theme color variant
        ArgbColor fc = new ArgbColor();
        // With style 40, 40 + 1 = 41 > 40 picks theme color 1, while style 39 gives 40 and picks
        // theme color 0.
        if (cfs.getStyle() + 1 > 40)
            cfs.resolveThemeColor((byte) 1).copyTo(fc);
        else cfs.resolveThemeColor((byte) 0).copyTo(fc);

        // The label's text format then resolves the final color from that base, and the result
        // overwrites fc. Each call returns a new instance.
        cfs.resolveFontColor(owner.getAxis().getUnitLabelElement().getTextFormat(),
                fc.toArgb()).copyTo(fc);

        return fc;
    }
}
