/*
 * Holds one frame's pixels in padded byte planes and converts them into packed 32-bit ARGB ints.
 * configure stores width, height and mode and allocates the storage: mode 1 gets four planes (Y, U
 * and V at half resolution, and an alpha plane preset to opaque), and any other mode gets one
 * plane of interleaved A,R,G,B bytes. The planes are filled through getPlanes and getStrides.
 * decode then writes width*height ints into a scanline and records whether any alpha byte was
 * below 255, which hasAlpha reports.
 */
package com.aspose.imaging.internal.webpframe;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.binaryio.IntSequence;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.system.IDisposable;

public class FrameBuffer extends DisposableObject
{
    /**
     * Allocates every plane; getFactory exposes it so callers can allocate from the same source.
     */
    private final BufferFactory factory;
    private int width;
    private int height;
    /**
     * In mode 1 the indices are Y, U, V and A; in any other mode only index 0 is allocated,
     * holding 4 bytes per pixel, and the rest stay null.
     */
    private final ByteStore[] planes;
    /**
     * Row length in bytes for each plane, filled by the same allocate method as the planes so both
     * always describe one layout.
     */
    private final int[] strides;
    private byte[] pixels;
    /**
     * Value 1 selects the YUVA layout; configure and decode treat every other value as RGBA.
     */
    int mode;

    /**
     * These three are separate from the strides array and only stored here;
     * FrameCanvas.loadFrameBuffer reads them as the frame's left, top and duration.
     */
    private int stride;
    private int paddedHeight;
    private int paddedWidth;
    /**
     * decode ORs into alphaFound and never clears it; alphaChecked tells hasAlpha that the RGBA
     * plane needs no rescan.
     */
    private boolean alphaFound;
    private boolean alphaChecked;
    private boolean alphaChannel;
    private boolean blend;

    public FrameBuffer(BufferFactory factory)
    {
        this.factory = factory;
        planes = new ByteStore[4];
        strides = new int[4];
    }

    public final int getWidth()
    {
        return this.width;
    }

    public final void setWidth(int value)
    {
        this.width = value;
    }

    public final int getHeight()
    {
        return this.height;
    }

    public final void setHeight(int value)
    {
        this.height = value;
    }

    public final ByteStore[] getPlanes()
    {
        return this.planes;
    }

    public final int[] getStrides()
    {
        return this.strides;
    }

    public final byte[] getPixels()
    {
        return this.pixels;
    }

    public final void setPixels(byte[] value)
    {
        this.pixels = value;
    }

    public final int getMode()
    {
        return this.mode;
    }

    public final int getStride()
    {
        return this.stride;
    }

    public final void setStride(int value)
    {
        this.stride = value;
    }

    public final int getPaddedHeight()
    {
        return this.paddedHeight;
    }

    public final void setPaddedHeight(int value)
    {
        this.paddedHeight = value;
    }

    public final int getPaddedWidth()
    {
        return this.paddedWidth;
    }

    public final void setPaddedWidth(int value)
    {
        this.paddedWidth = value;
    }

    public final boolean getAlphaChannel()
    {
        return this.alphaChannel;
    }

    public final void setAlphaChannel(boolean value)
    {
        this.alphaChannel = value;
    }

    /// <summary>
    /// Gets a value indicating whether the frame should be blend.
    /// </summary>
    public final boolean isBlend()
    {
        return this.blend;
    }

    public final void setBlend(boolean value)
    {
        this.blend = value;
    }

    public final BufferFactory getFactory()
    {
        return this.factory;
    }

    /**
     * Must run before decode, hasAlpha or getPixelOffset, which all read the planes and strides
     * allocated here.
     */
    public final void configure(int width, int height, int mode)
    {
        this.height = height;
        this.width = width;
        this.mode = mode;
        switch (this.mode)
        {
            case 1: // ModeYUVA:
                allocateYuv();
                break;
            case 0: // ModeRGBA:
            default:
                allocateRgba();
                break;
        }
    }

    /**
     * Calculates a byte offset to the pixel.
     * @param x The x-coordinate of the pixel.
     * @param y The y-coordinate of the pixel.
     * @return The byte offset to the pixel.
     */
    public final int getPixelOffset(int x, int y)
    {
        // Assumes 4 bytes per pixel as in the RGBA layout; with a 512-byte stride, x=3 and y=2
        // give 1024+12=1036, the pixel's alpha byte.
        return (y * getStrides()[0] + x * 4);
    }

 /// <summary>Gets a value indicating whether alpha channel was found in the image.</summary>
    /// <value>True if the alpha channel was found; otherwise false.</value>
    public final boolean hasAlpha()
    {
        // In YUVA mode no scan is done; the answer is whatever decodeYuv or setAlphaFound left in
        // alphaFound.
        if (mode != 0 || alphaChecked)
        {
            return alphaFound;
        }

        ByteStore alphaPlane = getPlanes()[0];
        int rowStride = getStrides()[0];
        for (int row = 0; row < height; row++)
        {
            // Only the first width*4 bytes of each row are visited, so the padding up to the
            // stride is never read.
            for (int i = row * rowStride, end = i + width * 4; i < end; i += 4)
            {
                // Alpha is the first byte of each pixel, and byte -1 equals 0xFF, fully opaque.
                if (alphaPlane.get(i) != -1)
                {
                    alphaFound = true;
                    return true;
                }
            }
        }

        // Only a full scan that found no translucent byte is recorded as checked.
        alphaChecked = true;
        alphaFound = false;
        return false;
    }

  /// <summary>
    /// Sets a flag indicating whether alpha channel is present in the buffer.
    /// </summary>
    public final void setAlphaFound(boolean value)
    {
        alphaFound = value;
    }
    
    /**
     * The scanline index runs on across rows with no padding, so the target must hold at least
     * width*height ints.
     */
    public final void decode(IntSequence scanline)
    {
        switch (mode)
        {
            case 1: // ModeYUVA:
                decodeYuv(scanline);
                break;

            case 0: // ModeRGBA:
            default:
                decodeRgba(scanline);
                break;
        }
    }

    @Override
    protected void releaseManagedResources()
    {
        ByteStore[] planes = this.getPlanes();
        for (ByteStore plane : planes)
        {
            IDisposable disposable = ValueConverter.tryCast(plane, IDisposable.class);
            if (disposable != null)
            {
                disposable.dispose();
            }
        }

        super.releaseManagedResources();
    }

    private void allocateRgba()
    {
        // Width is rounded up to a multiple of 32 pixels at 4 bytes each; width 100 becomes 128
        // pixels, a 512-byte stride, and the plane holds 512*height bytes.
        strides[0] = ArrayHelper.ceilDiv(width, 32) * 32 * 4;
        planes[0] = this.factory.allocateBytes((long) strides[0] * height, true);
    }

    private void allocateYuv()
    {
        // One byte per sample, so width 100 gives a stride of 128.
        int stride = ArrayHelper.ceilDiv(width, 32) * 32;
        // Height is also rounded up to a multiple of 32 (50 becomes 64) and sizes every plane
        // here, not only the chroma ones.
        int uvHeight = ArrayHelper.ceilDiv(height, 32) * 32;
        strides[0] = stride;
        // Chroma is halved in both directions, so with stride 128 and padded height 64 the U and V
        // planes hold 64*64/2 = 2048 bytes each.
        strides[1] = strides[0] / 2;
        strides[2] = strides[0] / 2;
        strides[3] = strides[0];

        planes[0] = this.factory.allocateBytes((long) strides[0] * uvHeight, true);
        planes[1] = this.factory.allocateBytes(((long) strides[1] * uvHeight) / 2, true);
        planes[2] = this.factory.allocateBytes(((long) strides[2] * uvHeight) / 2, true);
        // Preset to 0xFF so a frame whose alpha plane is never written decodes as opaque.
        planes[3] = this.factory.allocateFilledBytes((long) strides[3] * uvHeight, true, (byte)-1);
    }

    private void decodeRgba(IntSequence scanline)
    {
        int stride = getStrides()[0];
        int h = this.height;
        int w = this.width;
        int o = 0;

        // the helpers may replace the references passed in the arrays
        ByteStore channel = getPlanes()[0];
        ByteStore[] channelRef = { channel };
        final byte[] channelBufferRef = BufferUtils.toByteArray(channelRef);
        channel = channelRef[0];

        IntSequence[] scanlineRef = { scanline };
        int[] scanlineBufferRef = BufferUtils.toIntArray(scanlineRef);
        scanline = scanlineRef[0];
        // When both helpers return plain arrays the loop indexes them directly; otherwise it goes
        // through the get and writeInt accessors, which produce the same values.
        if (channelBufferRef != null && scanlineBufferRef != null)
        {
            for (int row = 0; row < h; row++)
            {
                for (int col = 0; col < w; col++, o++)
                {
                    int i = row * stride + col * 4;
                    byte a = channelBufferRef[i + 0];
                    byte r = channelBufferRef[i + 1];
                    byte g = channelBufferRef[i + 2];
                    byte b = channelBufferRef[i + 3];

                    // Any alpha byte other than 255 sets the flag, which then stays set for the
                    // rest of the pass.
                    alphaFound = alphaFound | a != (byte) 255;
                    // Packs the bytes as alpha in the top 8 bits, then red, green and blue;
                    // masking with 0xFF keeps sign extension of negative bytes out of the higher
                    // bits.
                    scanlineBufferRef[o] = (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF;
                }
            }
        }
        else
        {
            for (int row = 0; row < h; row++)
            {
                for (int col = 0; col < w; col++, o++)
                {
                    int i = row * stride + col * 4;
                    byte a = channel.get(i + 0);
                    byte r = channel.get(i + 1);
                    byte g = channel.get(i + 2);
                    byte b = channel.get(i + 3);

                    alphaFound = alphaFound | a != (byte) 255;
                    scanline.writeInt(o, (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF);
                }
            }
        }

        // Lets hasAlpha return the flag gathered here instead of rescanning the plane.
        alphaChecked = true;
    }

    private void decodeYuv(IntSequence scanline)
    {
        int stride = getStrides()[0];
        int o = 0;
        int w = this.width;
        int h = this.height;
        // Equals stride; luma and alpha are indexed with it, chroma with half of it.
        int srcStride = getStrides()[0];

        ByteStore planeY = getPlanes()[0];
        ByteStore planeU = getPlanes()[1];
        ByteStore planeV = getPlanes()[2];
        ByteStore planeA = getPlanes()[3];

        // the helpers may replace the references passed in the arrays
        ByteStore[] planeYRef = { planeY };
        final byte[] planeYBufferRef = BufferUtils.toByteArray(planeYRef);
        planeY = planeYRef[0];
        ByteStore[] planeURef = { planeU };
        final byte[] planeUBufferRef = BufferUtils.toByteArray(planeURef);
        planeU = planeURef[0];
        ByteStore[] planeVRef = { planeV };
        final byte[] planeVBufferRef = BufferUtils.toByteArray(planeVRef);
        planeV = planeVRef[0];
        ByteStore[] planeARef = { planeA };
        final byte[] planeABufferRef = BufferUtils.toByteArray(planeARef);
        planeA = planeARef[0];

        IntSequence[] scanlineRef = { scanline };
        int[] scanlineBufferRef = BufferUtils.toIntArray(scanlineRef);
        scanline = scanlineRef[0];
        // All five helper results must be plain arrays for the direct path; if any is null every
        // access uses the accessors.
        if (planeYBufferRef != null && planeUBufferRef != null && planeVBufferRef != null && planeABufferRef != null && scanlineBufferRef != null)
        {
            for (int row = 0; row < h; row++)
            {
                for (int col = 0; col < w; col++, o++)
                {
                    int i = row * srcStride + col;
                    byte ybyte = planeYBufferRef[i];
                    // Each chroma sample covers a 2x2 block; at row 5, col 7 with stride 128 the
                    // index is 2*64+3 = 131.
                    byte ubyte = planeUBufferRef[row / 2 * (stride / 2) + col / 2];
                    byte vbyte = planeVBufferRef[row / 2 * (stride / 2) + col / 2];

                    // YUV to RGB conversion
                    int y = (ybyte & 0xFF) - 16;
                    int u = (ubyte & 0xFF) - 128;
                    int v = (vbyte & 0xFF) - 128;

                    // Fixed-point conversion with 8 fractional bits, where +128 rounds; Y=235 with
                    // neutral U and V gives y=219 and (298*219+128)>>8 = 255, while Y=16 gives 0.
                    int r = (298 * y + 409 * v + 128) >> 8;
                    int g = (298 * y - 100 * u - 208 * v + 128) >> 8;
                    int b = (298 * y + 516 * u + 128) >> 8;

                    // The alpha plane shares the luma stride, so it uses the same index as Y.
                    byte a = planeABufferRef[i];
                    // Clamps to 0..255 before narrowing, since strong chroma can push the sums
                    // below 0 or above 255.
                    byte r2 = (byte) (r < 0 ? 0 : Math.min(r, 0xFF));
                    byte g2 = (byte) (g < 0 ? 0 : Math.min(g, 0xFF));
                    byte b2 = (byte) (b < 0 ? 0 : Math.min(b, 0xFF));
                    alphaFound = alphaFound | a != (byte) 255;

                    scanlineBufferRef[o] = (a & 0xFF) << 24 | (r2 & 0xFF) << 16 | (g2 & 0xFF) << 8 | b2 & 0xFF;
                }
            }
        }
        else
        {
            for (int row = 0; row < h; row++)
            {
                for (int col = 0; col < w; col++, o++)
                {
                    int i = row * srcStride + col;
                    byte ybyte = planeY.get(i);
                    byte ubyte = planeU.get(row / 2 * (stride / 2) + col / 2);
                    byte vbyte = planeV.get(row / 2 * (stride / 2) + col / 2);

                    // YUV to RGB conversion
                    int y = (ybyte & 0xFF) - 16;
                    int u = (ubyte & 0xFF) - 128;
                    int v = (vbyte & 0xFF) - 128;

                    int r = (298 * y + 409 * v + 128) >> 8;
                    int g = (298 * y - 100 * u - 208 * v + 128) >> 8;
                    int b = (298 * y + 516 * u + 128) >> 8;

                    byte a = planeA.get(i);
                    byte r2 = (byte) (r < 0 ? 0 : Math.min(r, 0xFF));
                    byte g2 = (byte) (g < 0 ? 0 : Math.min(g, 0xFF));
                    byte b2 = (byte) (b < 0 ? 0 : Math.min(b, 0xFF));
                    alphaFound = alphaFound | a != (byte) 255;

                    // Same packing as the direct path, written through the scanline accessor.
                    scanline.writeInt(o, (a & 0xFF) << 24 | (r2 & 0xFF) << 16 | (g2 & 0xFF) << 8 | b2 & 0xFF);
                }
            }
        }
    }
}
