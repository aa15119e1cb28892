/*
 * Holds a TextMasterStyle built for a style id, lets callers push level formats down by one level,
 * and exposes the result. The constructor resets the levels for styleId and sets the first level's
 * char format index to 0. shiftPalette then makes levels 4 to 1 each inherit from the level below.
 */
package com.aspose.slides;

final class ColorSeriesBuilder
{
    private int styleId;
    private ShapeSaveState scheme;

    private com.aspose.slides.internal.records5.TextMasterStyle palette;

    ColorSeriesBuilder(int styleId, ShapeSaveState scheme) {
        this.scheme = scheme;
        this.styleId = styleId;

        // level 0 gets index 0 (default)
        palette = new com.aspose.slides.internal.records5.TextMasterStyle();
        palette.resetLevels(this.styleId, false);
        if (palette.getLevels().size() > 0) {
            ((com.aspose.slides.internal.records5.TextMasterStyleLevel) palette.getLevels().get_Item(0)).getCharFormat().setIndex(new com.aspose.slides.ms.System.Nullable<Byte>((byte)0));
        }
    }

    final void shiftPalette() {

        // Runs from the top down, so each level inherits from its neighbour before that neighbour
        // is itself changed. A null level on either side skips that pair.
        for (int level = 4; level > 0; level--) {
            if (palette.getLevels().get_Item(level) == null)
                continue;
            if (palette.getLevels().get_Item(level - 1) == null)
                continue;

            ((com.aspose.slides.internal.records5.TextMasterStyleLevel) palette.getLevels().get_Item(level)).inheritFrom((com.aspose.slides.internal.records5.TextMasterStyleLevel) palette.getLevels().get_Item(level - 1));
        }
    }

    final com.aspose.slides.internal.records5.TextMasterStyle getPalette() {

        return palette;
    }
}
