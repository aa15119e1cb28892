package com.aspose.imaging.internal.webpframe;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IAnimationFrame;
import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.fileformats.webp.WebPFrameBlock;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.BufferSegment;
import com.aspose.imaging.internal.binaryio.IntBuffer2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.system.IDisposable;

import java.util.Iterator;

/// <summary>
/// Represents a canvas holding an animation frame backdrop.
/// </summary>
public class FrameCanvas extends DisposableObject
{
    private final BufferFactory factory;
    private IntBuffer2 canvas;
    private int width;
    private int height;
    private int duration;
    private boolean hasAlpha;
    private boolean blend;
    private int left;
    private int top;

    /// <summary>
    /// Initializes a new instance of the <see cref="FrameCanvas"/> class.
    /// </summary>
    /// <param name="factory">The buffer factory.</param>
    public FrameCanvas(BufferFactory factory)
    {
        this.factory = factory;
    }

    /// <summary>
    /// Gets the canvas buffer.
    /// </summary>
    public final IntBuffer2 getCanvas()
    {
        return this.canvas;
    }

    /// <summary>
    /// Gets canvas width.
    /// </summary>
    public final int getWidth2()
    {
        return this.width;
    }

    /// <summary>
    /// Gets canvas height.
    /// </summary>
    public final int getHeight()
    {
        return this.height;
    }

    /// <summary>
    /// Gets canvas duration.
    /// </summary>
    public final int getDuration()
    {
        return this.duration;
    }

    /// <summary>
    /// Gets whether alpha data was found.
    /// </summary>
    public final boolean hasAlpha()
    {
        return this.hasAlpha;
    }

    /// <summary>
    /// Sets whether the frame should be blended.
    /// </summary>
    public final void setBlend(boolean value)
    {
        this.blend = value;
    }

    /// <summary>
    /// Gets whether the frame should be blended.
    /// </summary>
    public final boolean isBlend()
    {
        return this.blend;
    }

    /// <summary>
    /// Gets frame left position.
    /// </summary>
    public final int getLeft()
    {
        return left;
    }

    /// <summary>
    /// Sets frame left position.
    /// </summary>
    public final void setLeft(int value)
    {
        left = value;
    }

    /// <summary>
    /// Gets frame top position.
    /// </summary>
    public final int getTop()
    {
        return top;
    }

    /// <summary>
    /// Sets frame top position.
    /// </summary>
    public final void setTop(int value)
    {
        top = value;
    }

    /// <summary>
    /// Gets the buffer factory.
    /// </summary>
    public final BufferFactory getFactory()
    {
        return this.factory;
    }

    /// <summary>
    /// Resizes the canvas.
    /// </summary>
    public final void resize(int width, int height)
    {
        this.width = width;
        this.height = height;
        this.canvas = factory.createIntBuffer(new Rectangle(0, 0, this.width, this.height), true);
    }

    /// <summary>
    /// Loads a frame buffer onto the canvas.
    /// </summary>
    public final void loadFrameBuffer(FrameBuffer buffer)
    {
        // FrameBuffer's stride, padded height and padded width are reused here as the frame's left
        // offset, top offset and duration, so whoever fills the buffer must store those values in
        // these fields.
        left = buffer.getStride();
        top = buffer.getPaddedHeight();
        width = buffer.getWidth();
        height = buffer.getHeight();
        duration = buffer.getPaddedWidth();
        blend = buffer.isBlend();

        // Recreate the canvas when its size differs
        if (canvas == null || canvas.getBounds().getWidth() != width || canvas.getBounds().getHeight() != height)
        {
            if (canvas != null)
            {
                canvas.dispose();
            }
            canvas = factory.createIntBuffer(new Rectangle(0, 0, width, height), true);
        }

        // decode writes pixels row-major from index 0 with no stride, so the canvas must be
        // exactly width by height, as ensured above.
        buffer.decode(canvas);
        // Alpha is read after decoding because decoding sets the buffer's alpha flag and marks it
        // checked, so hasAlpha on an RGBA buffer then needs no second scan.
        this.hasAlpha = buffer.hasAlpha();
    }

    /// <summary>
    /// Loads a <see cref="RasterImage"/> onto the canvas.
    /// </summary>
    public final void loadFromImage(RasterImage image, boolean skipIfNoAlpha)
    {
        width = image.getWidth();
        height = image.getHeight();

        // When skipIfNoAlpha is true and the image is not a WebPFrameBlock, left, top and duration
        // keep their values from the previous load.
        if (ValueConverter.isInstance2(image, WebPFrameBlock.class))
        {
            WebPFrameBlock frame = (WebPFrameBlock) image;
            left = frame.getLeft();
            top = frame.getTop();
            duration = frame.getDuration();
        }
        else if (!skipIfNoAlpha)
        {
            if (ValueConverter.isInstance2(image, IAnimationFrame.class))
            {
                IAnimationFrame animationFrame = (IAnimationFrame) image;
                left = animationFrame.getFrameLeft();
                top = animationFrame.getFrameTop();
                duration = animationFrame.getFrameTime();
            }
            else
            {
                left = image.getBounds().getX();
                top = image.getBounds().getY();
                // A plain raster image carries no frame time, so a fixed duration of 10 is used.
                duration = 10;
            }
        }

        // Recreate the canvas when its size differs
        if (canvas == null || canvas.getBounds().getWidth() != width || canvas.getBounds().getHeight() != height)
        {
            if (canvas != null)
            {
                canvas.dispose();
            }
            canvas = factory.createIntBuffer(new Rectangle(0, 0, width, height), true);
        }

        // If the image reports no alpha, every pixel is scanned until one has alpha below 0xFF;
        // after one is found, later segments skip the scan.
        boolean hasAlpha = image.hasAlpha();
        Iterator iterator = canvas.getSegments(false).iterator();
        try
        {
            while (iterator.hasNext())
            {
                BufferSegment segment = (BufferSegment) iterator.next();
                // Each segment is filled from the same bounds of the source image, so image and
                // canvas must be the same size, which the resize step above ensures.
                final int[] pixels = image.loadArgb32Pixels(segment.bounds.Clone());
                if (!hasAlpha)
                {
                    for (int argb : pixels)
                    {
                        byte alpha = (byte) (argb >> 24 & 0xFF);
                        if (alpha != (byte) 0xFF)
                        {
                            hasAlpha = true;
                            break;
                        }
                    }
                }

                BufferUtils.copyArray(pixels, segment.array, segment.length);
            }
        }
        finally
        {
            // The iterator is disposed in a finally block so segment resources are released even
            // if loading pixels throws.
            if (ValueConverter.isInstance(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        this.hasAlpha = hasAlpha;
    }

    /// <summary>
    /// Copies image data from an existing frame canvas.
    /// </summary>
    public final void copyFrom(FrameCanvas source)
    {
        // The copy takes the source canvas bounds, and replaceCanvas then draws this canvas's own
        // pixels over it at left and top, so the result is the source backdrop with the current
        // frame on top.
        IntBuffer2 newCanvas = factory.createIntBuffer(source.canvas.getBounds().Clone(), true);
        IntBuffer2.copy(source.canvas, 0, newCanvas, 0, newCanvas.getSize());
        replaceCanvas(newCanvas);
    }

    /// <summary>
    /// Initializes a canvas
    /// </summary>
    public final void initializeFrom(WebPFileInfo vp8XChunk)
    {
        // The new canvas has the chunk's canvas size and is filled with the value from
        // getDuration; this canvas must already exist, because replaceCanvas reads and disposes
        // it.
        replaceCanvas(factory.createFilledIntBuffer(new Rectangle(0, 0, vp8XChunk.getCanvasWidth(), vp8XChunk.getCanvasHeight()), true, vp8XChunk.getDuration()));
    }

    @Override
    protected void releaseManagedResources()
    {
        IDisposable disposable = canvas;
        if (disposable != null)
        {
            disposable.dispose();
        }

        super.releaseManagedResources();
    }

    // Draws the current canvas, offset by the frame position, onto the new canvas
    // (blending when alpha is present) and makes the new canvas the current one.
    private void replaceCanvas(IntBuffer2 newCanvas)
    {
        int cw = newCanvas.getBounds().getWidth();
        int ch = newCanvas.getBounds().getHeight();

        if (hasAlpha)
        {
            final byte[] source = new byte[4];
            final byte[] backdrop = new byte[4];
            final byte[] blended = new byte[4];

            for (int row = 0; row < ch; row++)
            {
                for (int col = 0; col < cw; col++)
                {
                    // Pixel (col, row) of the new canvas maps to (col - left, row - top) of the
                    // old one. For example, with left 10, column 10 reads old column 0.
                    int crop_x = col - left;
                    int crop_y = row - top;

                    // crop image, so it doesn't draw outside of our dimension
                    if (crop_x >= width || crop_y >= height || crop_x < 0 || crop_y < 0)
                    {
                        continue;
                    }
                    
                    // read new pixel
                    final int sourceIdx = row * cw + col;
                    ByteConverter.writeInt32BigEndian(source, newCanvas.readInt(sourceIdx));

                    // read backdrop
                    int backdropIdx = crop_y * width + crop_x;
                    ByteConverter.writeInt32BigEndian(backdrop, canvas.readInt(backdropIdx));

                    blendPixel(backdrop, source, blended);
                    // The blended bytes are packed back with index 0 in the top byte, matching the
                    // big-endian unpacking above, so byte 0 is alpha.
                    newCanvas.writeInt(sourceIdx, (blended[0] & 0xFF) << 24 | (blended[1] & 0xFF) << 16 | (blended[2] & 0xFF) << 8 | blended[3] & 0xFF);
                }
            }
        }
        else
        {
            for (int row = 0; row < ch; row++)
            {
                for (int col = 0; col < cw; col++)
                {
                    int crop_x = col - left;
                    int crop_y = row - top;

                    // crop image, so it doesn't draw outside of our dimension
                    if (crop_x >= width || crop_y >= height || crop_x < 0 || crop_y < 0)
                    {
                        continue;
                    }

                    final int sourceIdx = row * cw + col;
                    final int backdropIdx = crop_y * width + crop_x;
                    // Without alpha, old pixels replace new ones inside the overlap, and pixels
                    // outside it keep the new canvas content.
                    newCanvas.writeInt(sourceIdx, canvas.readInt(backdropIdx));
                }
            }
        }

        // clean up old canvas
        canvas.dispose();
        canvas = newCanvas;
        width = cw;
        height = ch;
    }

    private static void blendPixel(byte[] first, byte[] source, byte[] target)
    {
        target[0] = (byte)((first[0] & 0xFF) + (source[0] & 0xFF) * (1 - (first[0] & 0xFF) / 255));
        // A zero result alpha clears every channel and also avoids dividing by zero in the colour
        // terms below.
        if ((target[0] & 0xFF) == 0)
        {
            for (int i = 0; i < 4; i++)
            {                
                target[i] = (byte) 0;
            }

            return;
        }

        // A sum above 255 wraps when cast to byte, because the result alpha is not clamped.
        target[1] = (byte)((((first[1] & 0xFF) * (first[0] & 0xFF)) + ((source[1] & 0xFF) * (source[0] & 0xFF)) * (1 - (first[0] & 0xFF) / 255)) / (target[0] & 0xFF));
        target[2] = (byte)((((first[2] & 0xFF) * (first[0] & 0xFF)) + ((source[2] & 0xFF) * (source[0] & 0xFF)) * (1 - (first[0] & 0xFF) / 255)) / (target[0] & 0xFF));
        target[3] = (byte)((((first[3] & 0xFF) * (first[0] & 0xFF)) + ((source[3] & 0xFF) * (source[0] & 0xFF)) * (1 - (first[0] & 0xFF) / 255)) / (target[0] & 0xFF));
    }
}
