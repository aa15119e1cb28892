/*
 * Describes a layer effect with enabled, present and show-in-dialog flags, a long blend mode code
 * and a byte alpha. It can render pixel values into a result paired with a rectangle, and apply
 * pushes its state back into its stored form, as PatternOverlayEffect does with its descriptor.
 */
package com.aspose.imaging.internal.effects2;

import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.psd.PsdImage;
import com.aspose.imaging.internal.psdresources.LayerResource;
import com.aspose.imaging.internal.raster2.Pair2;

public interface LayerEffect {
    public int getEffectId();

    public Pair2<int[], Rectangle> render(int[] values, LayerResource width, Rectangle effectDataRect, Point bevelGlossMap, Point emSpace, PsdImage infoIndex);

    public void apply();

    public boolean isEnabled();

    public void setEnabled(boolean value);

    public long getBlendMode();

    public void setBlendMode(long value);

    public byte getAlpha();

    public void setAlpha(byte value);

    public boolean isPresent();

    public void setPresent(boolean value);

    public boolean isShowInDialog();

    public void setShowInDialog(boolean value);
}
