/*
 * Holds the editable data of a color-change effect and recolors raw pixel buffers with it. The
 * data is a from color, a to color and a three-state alpha flag, and the two colors live in
 * ColorHolder2 objects. Every method reaches those holders through getFromHolder and getToHolder,
 * which create them on first access, so the fields may stay null until then. Data enters through
 * create, copyFrom or loadFrom; loadFrom copies a source effect and then overlays the owner's
 * settings. transform then swaps near-matching pixels for the to color.
 */
package com.aspose.slides;

import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.Strings;

import java.awt.Color;

final class ColorChangeEffect extends OwnedEffectData<ColorChange, ColorChangeEffect>
        implements IColorChangeEffectiveData {
    // region Editable properties

    ColorHolder2 from;
    ColorHolder2 to;

    /** -1 => false */
    private byte useAlpha = -1;

    @Override
    public final Color getFromColor() {
        return ArgbColor.toColor(getFromColorData());
    }

    ArgbColor getFromColorData() {
        return getFromHolder().getColor();
    }

    @Override
    public final Color getToColor() {
        return ArgbColor.toColor(getToColorData());
    }

    ArgbColor getToColorData() {
        return getToHolder().getColor();
    }

    @Override
    public final boolean getUseAlpha() {
        // Only the value 1 counts as true, so both the initial -1 and the 0 set by createDefault
        // read as false.
        return useAlpha == 1;
    }

    // -- EditableDefaultInstance --

    static final ColorChangeEffect DEFAULT = createDefault();

    /**
     * Builds the DEFAULT instance with no owner, setting both holders from the default color and
     * useAlpha to an explicit 0 instead of the initial -1.
     */
    static ColorChangeEffect createDefault() {
        ColorChangeEffect o = new ColorChangeEffect(null);

        o.getFromHolder().setColor(ArgbColor.defaultColor().copy());
        o.getToHolder().setColor(ArgbColor.defaultColor().copy());
        o.useAlpha = 0;

        return o;
    }

    final void copyFrom(EffectData2 src) {
        // The source must be a ColorChangeEffect, otherwise the cast throws ClassCastException;
        // the target holders are created on demand before being copied into.
        ColorChangeEffect _src = ((ColorChangeEffect) src);

        this.useAlpha = _src.useAlpha;
        this.getFromHolder().copyFrom(_src.getFromHolder());
        this.getToHolder().copyFrom(_src.getToHolder());
    }

    // -- ctor --

    ColorChangeEffect(ColorChange ownerEffect) {
        super(ownerEffect);
    }

    @Override
    void loadFrom(EffectData2 src, ColorChange ownerEffect) {
        copyFrom(src);

        // The owner's flag is mapped to 1 or 0, which then replaces whatever useAlpha copyFrom
        // brought over.
        int nullable = (ownerEffect.getUseAlphaValue() ? 1 : 0);
        if (nullable != -1)
            this.useAlpha = (byte) nullable;

        // Colors are loaded after copyFrom, so the owner's colors take precedence over the
        // source's holders; the casts require the owner to return ColorFormat instances.
        this.getFromHolder().load((ColorFormat) ownerEffect.getFromColor());
        this.getToHolder().load((ColorFormat) ownerEffect.getToColor());
    }

    @Override
    public void applyToSlide(IBaseSlide newSlide, RenderContext2 ownerShapeContext) {
        // apply colors to slide
        this.getFromHolder().applyToSlide(newSlide, ownerShapeContext);
        this.getToHolder().applyToSlide(newSlide, ownerShapeContext);
    }

    @Override
    boolean isEqualTo(ColorChangeEffect other) {
        if (other == null) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, other)) {
            return true;
        }

        // Compared through getUseAlpha, so a stored -1 and a stored 0 count as equal, since both
        // read as false.
        if (getUseAlpha() != other.getUseAlpha())
            return false;

        // Going through the getters creates an empty holder on either side that had none before
        // the comparison.
        if (!getFromHolder().equals(other.getFromHolder()))
            return false;
        if (!getToHolder().equals(other.getToHolder()))
            return false;

        return true;
    }

    /**
     * Always returns a new instance tied to owner; a null value leaves it with empty holders
     * created on demand and useAlpha at -1.
     */
    static ColorChangeEffect create(ColorChange owner, ColorChangeEffect value) {
        ColorChangeEffect res = new ColorChangeEffect(owner);
        if (value != null) {
            res.copyFrom(value);
        }
        return res;
    }

    // -- Colors --

    final ColorHolder2 getFromHolder() {
        if (from == null) {
            from = new ColorHolder2();
        }
        return from;
    }

    final ColorHolder2 getToHolder() {
        if (to == null) {
            to = new ColorHolder2();
        }
        return to;
    }

    // Pixels are stored as B, G, R, A; each pixel within 17 of the from color on every
    // compared channel is replaced by the to color.
    @Override
    public ImageData transform(ImageData image) {
        ArgbColor fromColor = getFromColorData().copy();
        ArgbColor toColor = getToColorData().copy();
        // Bounds are exclusive, so a channel matches only strictly between them: a from red of 200
        // gives r1 = 183 and r2 = 217, accepting reds 184 through 216; for a red of 5, r1 is -12,
        // so every red from 0 through 21 matches.
        int r1 = (fromColor.getRed() & 0xFF) - 17;
        int r2 = (fromColor.getRed() & 0xFF) + 17;
        int g1 = (fromColor.getGreen() & 0xFF) - 17;
        int g2 = (fromColor.getGreen() & 0xFF) + 17;
        int b1 = (fromColor.getBlue() & 0xFF) - 17;
        int b2 = (fromColor.getBlue() & 0xFF) + 17;
        // With alpha in use, the alpha channel must also match and is overwritten; otherwise alpha
        // is ignored and left as it was.
        if (getUseAlpha()) {
            int a1 = (fromColor.getAlpha() & 0xFF) - 17;
            int a2 = (fromColor.getAlpha() & 0xFF) + 17;
            // Steps four bytes per pixel, so the data length must be a multiple of four; the
            // buffer is changed in place and the same image object is returned.
            for (int i = 0; i < image.getData().length; i += 4) {
                if (a1 < (image.getData()[i + 3] & 0xFF) && (image.getData()[i + 3] & 0xFF) < a2) {
                    if (r1 < (image.getData()[i + 2] & 0xFF) && (image.getData()[i + 2] & 0xFF) < r2) {
                        if (g1 < (image.getData()[i + 1] & 0xFF) && (image.getData()[i + 1] & 0xFF) < g2) {
                            if (b1 < (image.getData()[i] & 0xFF) && (image.getData()[i] & 0xFF) < b2) {
                                image.getData()[i + 3] = toColor.getAlpha();
                                image.getData()[i + 2] = toColor.getRed();
                                image.getData()[i + 1] = toColor.getGreen();
                                image.getData()[i] = toColor.getBlue();
                            }
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < image.getData().length; i += 4) {
                if (r1 < (image.getData()[i + 2] & 0xFF) && (image.getData()[i + 2] & 0xFF) < r2) {
                    if (g1 < (image.getData()[i + 1] & 0xFF) && (image.getData()[i + 1] & 0xFF) < g2) {
                        if (b1 < (image.getData()[i] & 0xFF) && (image.getData()[i] & 0xFF) < b2) {
                            image.getData()[i + 2] = toColor.getRed();
                            image.getData()[i + 1] = toColor.getGreen();
                            image.getData()[i] = toColor.getBlue();
                        }
                    }
                }
            }
        }

        return image;
    }

    // -- DebugName --

    @Override
    public String getName() {
        // The raw useAlpha byte is named through NullableBool, so an unset -1 shows differently
        // from 0; holders that were never created contribute empty strings.
        return Strings.concatValues(super.getName(),
                ' ', from != null ? from.toString() : "",
                ' ', to != null ? to.toString() : "",
                ' ', Enums.getName(NullableBool.class, useAlpha)
        );
    }
}
