/*
 * Keeps the drawing state used while a metafile is played back: map mode, window and viewport
 * extents and origins, world transform, color and color mode, palette, clip region, fonts, text
 * and fill modes, and an optional payload block. The constructor reads scale factors from an EMF
 * header or, failing that, from a second accepted header type, then calls l() to load the
 * defaults. The map mode, extent and origin setters call the inherited m() after each change, and
 * the overridden a() turns map mode, extents and origins into a k transformation. duplicate()
 * builds a copy through clone(), which reassigns the four extent and origin fields from d().
 */
package com.aspose.imaging.internal.emfstate;

import com.aspose.imaging.PointF;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.ImageLoadException;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.emf.consts.EmfMapMode;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfColorAdjustment;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfHeaderObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfPixelFormatDescriptor;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfUniversalFontId;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.emfstate.c_2;
import com.aspose.imaging.internal.drawing4.k;
import com.aspose.imaging.internal.conversion.aU;
import com.aspose.imaging.internal.conversion.bB;
import com.aspose.imaging.internal.graphics.W;
import com.aspose.imaging.internal.graphics.X;
import com.aspose.imaging.internal.graphics.cJ;
import com.aspose.imaging.internal.graphics.cK;

public final class EmfRenderState extends com.aspose.imaging.internal.ao.d_2 implements Cloneable
{
    /**
     * Used only by the EMF header branch of the constructor, to turn the millimetre size into the
     * per-pixel values.
     */
    private static final float MM_PER_INCH = 25.4f;

    /**
     * Device pixels per millimetre, set only when the header is an EMF header; otherwise it keeps
     * its 0.0 default, so map mode 3 then scales by zero.
     */
    private float deviceScaleX;
    private float deviceScaleY;

    /**
     * Final, so exactly one constructor branch assigns each; the second branch gives both axes the
     * same value.
     */
    private final float mmPerPixelX;
    private final float mmPerPixelY;

    private int mapMode;

    /**
     * Read per axis through b() and c() by map modes 7 and 8; l() resets it to (1, 1).
     */
    private cJ windowExtent = new cJ();

    private cJ viewportExtent = new cJ();

    private W windowOrigin = new W();

    private W viewportOrigin = new W();

    /**
     * Set only by copyWindowExtentTo and cleared by setMapMode and l(); read only by map mode 7 in
     * a(), to choose between fitting the extents and the fixed scale.
     */
    private boolean customExtent;

    private PayloadData payload;

    private EmfPixelFormatDescriptor pixelFormat;

    private EmfLogPalette palette;

    /**
     * Stored as given; getColor decides whether the top byte is returned.
     */
    private int color;

    private int colorMode;

    /**
     * Never handed out or stored directly: both the getter and the setter go through d().
     */
    private X worldTransform = new X();

    private EmfColorAdjustment colorAdjustment;

    private int textAlign;

    private c_2 clipRegion;

    private int polyFillMode;

    private EmfUniversalFontId[] fontIds;

    private int fontId;

    private int stretchBltMode;

    public final int getTextAlignMode()
    {
        return textAlignMode;
    }

    public final void setTextAlignMode(int value)
    {
        this.textAlignMode = value;
    }

    /**
     * l() sets this to 13; it is a separate field from textAlign, which l() leaves untouched.
     */
    private int textAlignMode;

    public final int getRop2Mode()
    {
        return rop2Mode;
    }

    public final void setRop2Mode(int value)
    {
        this.rop2Mode = value;
    }

    private int rop2Mode;

    public final int getCharSet()
    {
        return charSet;
    }

    public final void setCharSet(int value)
    {
        this.charSet = value;
    }

    private int charSet;

    public final int getDefaultFont()
    {
        return defaultFont;
    }

    public final void setDefaultFont(int value)
    {
        this.defaultFont = value;
    }

    private int defaultFont;

    public final Offset getWindowOffset()
    {
        return windowOffset;
    }

    public final void setWindowOffset(Offset value)
    {
        this.windowOffset = value;
    }

    /**
     * Not set by l(), so it stays null until setWindowOffset is called.
     */
    private Offset windowOffset;

    /**
     * Mutable pair of integers with no other behavior.
     */
    public static final class Offset
    {
        public final int getX()
        {
            return x;
        }

        public final void setX(int value)
        {
            this.x = value;
        }

        private int x;

        public final int getY()
        {
            return y;
        }

        public final void setY(int value)
        {
            this.y = value;
        }

        private int y;
    }

    /**
     * Throws ImageLoadException when the header is neither an EMF header nor of the second
     * accepted type; l() runs last, once the final fields are fixed.
     */
    public EmfRenderState(MetaObject metaFileHeader, com.aspose.imaging.internal.ao.d_2.a_2 printerWindowSize)
    {
        super(printerWindowSize);

        final EmfHeaderObject emfHeaderObject = com.aspose.imaging.internal.om.d_2.a(metaFileHeader, EmfHeaderObject.class);
        if (emfHeaderObject != null) {
            final Size deviceSize = emfHeaderObject.getDevice();
            final Size mmSize = emfHeaderObject.getMillimeters();
            // For a device of 1920 by 1080 pixels over 508 by 286 mm, deviceScaleX is 1920 / 508 ≈
            // 3.78; because the division is done in float, a zero millimetre size gives infinity
            // or NaN instead of throwing.
            deviceScaleX = (float)deviceSize.getWidth() / mmSize.getWidth();
            deviceScaleY = (float)deviceSize.getHeight() / mmSize.getHeight();
            // Same example: (508 / 25.4) / 1920 = 20 / 1920 ≈ 0.0104.
            mmPerPixelX = (mmSize.getWidth() / MM_PER_INCH) / deviceSize.getWidth();
            mmPerPixelY = (mmSize.getHeight() / MM_PER_INCH) / deviceSize.getHeight();
        } else {
            final com.aspose.imaging.internal.gl.a_2 wmfHeader = com.aspose.imaging.internal.om.d_2.a(metaFileHeader, com.aspose.imaging.internal.gl.a_2.class);
            if (wmfHeader == null)
                throw new ImageLoadException("Read header error!");

            final com.aspose.imaging.internal.gl.b_2 bitmapHeader = wmfHeader.i();
            // Both axes read the same value c(), and deviceScaleX and deviceScaleY stay 0.
            mmPerPixelX = bitmapHeader.c();
            mmPerPixelY = bitmapHeader.c();
        }

        l();
    }

    public final float getDeviceScaleX()
    {
        return deviceScaleX;
    }

    public final float getDeviceScaleY()
    {
        return deviceScaleY;
    }

    public final PayloadData getPayload()
    {
        return payload;
    }

    public final void setPayload(PayloadData value)
    {
        payload = value;
    }

    public final EmfPixelFormatDescriptor getPixelFormat()
    {
        return pixelFormat;
    }

    public final void setPixelFormat(EmfPixelFormatDescriptor value)
    {
        pixelFormat = value;
    }

    public final EmfLogPalette getPalette()
    {
        return palette;
    }

    public final void setPalette(EmfLogPalette value)
    {
        palette = value;
    }

    public final void setColor(int value)
    {
        color = value;
    }

    /**
     * In color mode 1 the top byte is masked off, so 0xFF123456 becomes 0x123456; in any other
     * mode, including the default 2 set by l(), the stored value comes back unchanged.
     */
    public final int getColor()
    {
        if (colorMode == 1)
        {
            return color & 0xFFFFFF;
        }
        return color;
    }

    public final int getColorMode()
    {
        return colorMode;
    }

    public final void setColorMode(int value)
    {
        colorMode = value;
    }

    public final X getWorldTransform()
    {
        return worldTransform.d();
    }

    public final void setWorldTransform(X value)
    {
        worldTransform = value.d();
    }

    public final EmfColorAdjustment getColorAdjustment()
    {
        return colorAdjustment;
    }

    public final void setColorAdjustment(EmfColorAdjustment value)
    {
        colorAdjustment = value;
    }

    public final int getTextAlign()
    {
        return textAlign;
    }

    public final void setTextAlign(int value)
    {
        textAlign = value;
    }

    public final c_2 getClipRegion()
    {
        return clipRegion;
    }

    public final void setClipRegion(c_2 value)
    {
        clipRegion = value;
    }

    public final int getPolyFillMode()
    {
        return polyFillMode;
    }

    public final void setPolyFillMode(int value)
    {
        polyFillMode = value;
    }

    public final EmfUniversalFontId[] getFontIds()
    {
        return fontIds;
    }

    public final void setFontIds(EmfUniversalFontId[] value)
    {
        fontIds = value;
    }

    public final int getFontId()
    {
        return fontId;
    }

    public final void setFontId(int value)
    {
        fontId = value;
    }

    public final int getStretchBltMode()
    {
        return stretchBltMode;
    }

    public final void setStretchBltMode(int value)
    {
        stretchBltMode = value;
    }

    public final float getMmPerPixelX()
    {
        return mmPerPixelX;
    }

    public final float getMmPerPixelY()
    {
        return mmPerPixelY;
    }

    public final int getMapMode()
    {
        return mapMode;
    }

    public final void setMapMode(int value)
    {
        // Clearing customExtent means a later switch to mode 7 uses the fixed scale until
        // copyWindowExtentTo is called again.
        mapMode = value;
        m();
        customExtent = false;
    }

    public final cJ getWindowExtent()
    {
        return windowExtent;
    }

    /**
     * Passes the stored window extent to value.d, runs m(), and marks customExtent, which is what
     * lets map mode 7 fit the window extent to the viewport.
     */
    public final void copyWindowExtentTo(cJ value)
    {
        value.d(windowExtent);
        m();
        customExtent = true;
    }

    public final cJ getViewportExtent()
    {
        return viewportExtent;
    }

    /**
     * Unlike copyWindowExtentTo, this leaves customExtent as it is.
     */
    public final void copyViewportExtentTo(cJ value)
    {
        value.d(viewportExtent);
        m();
    }

    public final W getWindowOrigin()
    {
        return windowOrigin;
    }

    public final void copyWindowOriginTo(W value)
    {
        value.d(windowOrigin);
        m();
    }

    public final W getViewportOrigin()
    {
        return viewportOrigin;
    }

    public final void copyViewportOriginTo(W value)
    {
        value.d(viewportOrigin);
        m();
    }

    /**
     * Modes 7 and 8 are the two cases in a() whose scale comes from the extents instead of a fixed
     * factor.
     */
    public final boolean isScaledMapMode()
    {
        return mapMode == 7 || mapMode == 8;
    }

    /**
     * Works on p taken from viewportOrigin.d(), sets its components from point, and routes it
     * through copyViewportOriginTo so that m() runs as it does for any origin change.
     */
    public final void setViewportOrigin(W point)
    {
        W p = viewportOrigin.d();
        p.a(point.b(), point.c());
        copyViewportOriginTo(p);
    }

    public final void setWindowOrigin(W point)
    {
        W p = windowOrigin.d();
        p.a(point.b(), point.c());
        copyWindowOriginTo(p);
    }

    public final void clearPalette()
    {
        palette = null;
    }

    /**
     * copyState clones the object, and the copy is then passed to the inherited a before being
     * returned.
     */
    public final EmfRenderState duplicate()
    {
        EmfRenderState emfRenderState = (EmfRenderState) copyState();
        a(emfRenderState);
        return emfRenderState;
    }

    /**
     * Starts from a new k and applies one scale step, or for modes 7 and 8 an offset step followed
     * by a scale step; modes 0 and 1 leave it untouched, and any value outside 0 to 8 throws
     * NotSupportedException naming the mode.
     */
    @Override
    protected k a()
    {
        k transformation = new k();

        // Mapping & device scale
        switch (mapMode)
        {
            case 0:
            case 1: // 1 pixel = 1 unit
                // nothing to do
                break;

            case 2: // 0.1 mm = 1 unit
                // The fixed modes negate the second factor, so the second axis is flipped relative
                // to the first.
                transformation.a(0.28346458F, -0.28346458F, 0);
                break;

            case 3: // 0.01 mm = 1 unit
                // This is the only fixed mode that depends on the header: with deviceScaleX ≈
                // 3.78, one unit becomes about 0.0378 on the first axis.
                transformation.a(deviceScaleX * 0.01F, -deviceScaleY * 0.01F, 0);
                break;

            case 4: // 0.01 inch = 1 unit
                transformation.a(0.71999997F, -0.71999997F, 0);
                break;

            case 5: // 0.001 inch = 1 unit
                transformation.a(0.072000004F, -0.072000004F, 0);
                break;

            case 6: // 1 twip = 1 unit
                transformation.a(0.05F, -0.05F, 0);
                break;

            case 7:
                if (customExtent)
                {
                    // the window extent is reduced to a square before it is fitted to the viewport
                    final cK scaledSize = computeScaledSize(windowExtent);
                    // Same fallback as mode 8 for a viewport component of 1, but the ratio divides
                    // by the result of computeScaledSize instead of by the raw window extent.
                    final float scaleX = viewportExtent.b() == 1 ? (float) windowExtent.b() : viewportExtent.b();
                    final float scaleY = viewportExtent.c() == 1 ? (float) windowExtent.c() : viewportExtent.c();
                    // A zero component gives ratio 0 instead of a float division by zero.
                    final float ratioX = scaledSize.b() == 0.0F ? 0.0F : scaleX / scaledSize.b();
                    final float ratioY = scaledSize.c() == 0.0F ? 0.0F : scaleY / scaledSize.c();

                    // The offset is the window origin multiplied by the ratio and subtracted from
                    // the viewport origin, and it is applied before the scale step.
                    transformation.b((-windowOrigin.b() * ratioX) + viewportOrigin.b(), (-windowOrigin.c() * ratioY) + viewportOrigin.c(), 0);
                    transformation.a(ratioX, ratioY, 0);
                    break;
                }

                // without a custom extent the 0.1 mm scale is used
                transformation.a(0.28346458F, -0.28346458F, 0);
                break;

            case 8:
                {
                    // A viewport component of 1, the value l() sets, is replaced by the window
                    // component, which makes the ratio 1; for example, window extent 1000 and
                    // viewport extent 200 give ratio 0.2, and window origin 100 with viewport
                    // origin 0 gives an offset of -20.
                    final float scaleX = viewportExtent.b() == 1 ? (float) windowExtent.b() : viewportExtent.b();
                    final float scaleY = viewportExtent.c() == 1 ? (float) windowExtent.c() : viewportExtent.c();
                    // A window extent component of 0 gives ratio 0 rather than infinity.
                    final float ratioX = windowExtent.b() == 0 ? 0.0F : scaleX / windowExtent.b();
                    final float ratioY = windowExtent.c() == 0 ? 0.0F : scaleY / windowExtent.c();
                    transformation.b((-windowOrigin.b() * ratioX) + viewportOrigin.b(), (-windowOrigin.c() * ratioY) + viewportOrigin.c(), 0);
                    transformation.a(ratioX, ratioY, 0);
                }

                break;

            default:
                throw new NotSupportedException(aU.a(new String[]{"The following MapMode is not supported: ",
                        EmfMapMode.toString(EmfMapMode.class, mapMode)}));
        }

        return transformation;
    }

    @Override
    protected void l()
    {
        super.l();
        mapMode = 1;
        windowExtent = new cJ(1, 1);
        viewportExtent = new cJ(1, 1);
        windowOrigin = new W(0, 0);
        viewportOrigin = new W(0, 0);
        customExtent = false;
        colorMode = 2;
        color = 0xFFFFFF;
        defaultFont = com.aspose.imaging.internal.jq.g.y().g();
        textAlignMode = 13;
        b(0);
        a(1);
        a(new PointF(0, 0));
    }

    // square with the smaller absolute side, keeping the sign of each axis
    private static cK computeScaledSize(cJ size)
    {
        // The smaller of the two values from bB.a becomes the common magnitude, and each side is
        // then bB.b of its component multiplied by that magnitude.
        float scale = Math.min((float) bB.a(size.b()),
                (float) bB.a(size.c()));
        float width = bB.b(size.b()) * scale;
        float height = bB.b(size.c()) * scale;
        return new cK(width, height);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException
    {
        // super.clone leaves the other reference fields, such as palette, payload, clipRegion,
        // fontIds and worldTransform, as it returns them; only the four extent and origin fields
        // are reassigned from d() here.
        final EmfRenderState clone = (EmfRenderState) super.clone();

        clone.viewportExtent = clone.viewportExtent.d();
        clone.windowExtent = clone.windowExtent.d();
        clone.viewportOrigin = clone.viewportOrigin.d();
        clone.windowOrigin = clone.windowOrigin.d();

        return clone;
    }

    /**
     * Wraps CloneNotSupportedException in IllegalStateException so that callers such as duplicate
     * need not handle a checked exception.
     */
    protected Object copyState()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Holds a validity flag, a label and a byte array; the array is stored and returned as the
     * same reference.
     */
    public static class PayloadData
    {
        public final boolean isValid()
        {
            return valid;
        }

        public final void setValid(boolean value)
        {
            valid = value;
        }

        private boolean valid;

        public final String getLabel()
        {
            return label;
        }

        public final void setLabel(String value)
        {
            label = value;
        }

        private String label;

        public final byte[] getBytes()
        {
            return bytes;
        }

        public final void setBytes(byte[] value)
        {
            bytes = value;
        }

        private byte[] bytes;

        /**
         * Returns all three fields to their initial values: false, null and null.
         */
        public final void reset()
        {
            valid = false;
            label = null;
            bytes = null;
        }
    }
}
