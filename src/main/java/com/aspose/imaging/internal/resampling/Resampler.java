package com.aspose.imaging.internal.resampling;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.Point;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.enums.ValueConverter;

///
/// Resampler.
///
public abstract class Resampler extends DisposableObject implements IPartialArgb32PixelLoader
{
    /// The scale in x direction.
    private final double scaleX;
    /// The scale factor in y direction.
    private final double scaleY;
    /// The inverse scale in x direction.
    private final double invScaleX;
    /// The inverse scale in y direction.
    private final double invScaleY;
    /// Width of the source.
    private final int sourceWidth;
    /// Height of the source.
    private final int sourceHeight;
    /// Width of the target.
    private final int targetWidth;
    /// Height of the target.
    private final int targetHeight;
    /// Loader that receives the resampled pixels.
    private final IPartialArgb32PixelLoader loader;
    /// The context.
    private final BufferFactory context;

    /// Initializes a new instance of the resampler.
    /// A source image width.
    /// A source image height.
    /// A target image width.
    /// A target image height.
    /// The loader.
    /// The context.
    protected Resampler(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, IPartialArgb32PixelLoader loader, BufferFactory context) {
        this.loader = loader;
        this.context = context;

        //Initialize the source and target image dimensions.
        this.sourceWidth = sourceWidth;
        this.sourceHeight = sourceHeight;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        //Calculate scaling and inverse scaling factors.
        this.scaleX = (double) targetWidth / sourceWidth;
        this.scaleY = (double) targetHeight / sourceHeight;
        this.invScaleX = 1.0 / (double) this.scaleX;
        this.invScaleY = 1.0 / (double) this.scaleY;
    }

    /// Gets the inverse scale factor in x direction.
    public double getInvScaleX()
    {
        return this.invScaleX;
    }
    /// Gets the inverse scale factor in y direction.
    public double getInvScaleY()
    {
        return this.invScaleY;
    }


    /// Gets the loader.
    public IPartialArgb32PixelLoader getLoader()
    {
        return this.loader;
    }
    /// Gets the scale factor in x direction
    public double getScaleX()
    {
        return this.scaleX;
    }

    /// Gets the scale factor in y direction
    public double getScaleY()
    {
        return this.scaleY;
    }

    /// Gets the width of the source.
    public int getSourceWidth()
    {
        return this.sourceWidth;
    }

    /// Gets the height of the source.
    public int getSourceHeight()
    {
        return this.sourceHeight;
    }

    /// Gets the width of the target.
    public int getTargetWidth()
    {
        return this.targetWidth;
    }

    /// Gets the height of the target.
    public int getTargetHeight()
    {
        return this.targetHeight;
    }

    /// Gets the context.
    protected final BufferFactory getContext()
    {
        return this.context;
    }

    /// Creates the resampler for the given resize type.
    /// The resize type.
    /// Width of the source image.
    /// Height of the source image.
    /// Width of the target image.
    /// Height of the target image.
    /// The partial ARGB32 pixel loader.
    /// The buffer factory.
    /// Derived implementation of the resampler.
    public static Resampler create(int resizeType, int sourceWidth, int sourceHeight, int targetWidth, int targetHeight, IPartialArgb32PixelLoader loader, BufferFactory context)
    {
        //Initialize empty resampler instance.
        Resampler resampler;

        //Identify the resize type.
        switch (resizeType)
        {
            // Types 1 to 5 share TileResizer, which receives the type itself.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                //create tile resizer.
                resampler = new TileResizer(resizeType, sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            case 6:
                //Create Lanczos resampler.
                resampler = new LanczosResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            case 7:
                //Create nearest-neighbor resampler
                resampler = new NearestNeighborResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            case 8:
                resampler = new BilinearResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            case 9:
                resampler = new AreaResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            case 10:
                resampler = new PassThroughResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, context);
                break;

            // Types 11 to 16 share KernelResampler, which receives the type to pick its kernel.
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
                //New Resampler based on user defined kernel
                resampler = new KernelResampler(sourceWidth, sourceHeight, targetWidth, targetHeight, loader, resizeType, context);
                break;

            // Any type outside 1..16 is rejected.
            default:
                //Throw an exception.
                throw new ArgumentOutOfRangeException("resizeType", "The resize type is not supported.");
        }

        //Return the resampler object.
        return resampler;
    }

    /// Process given rectangle and invoke underlaying loader
    /// The output rectangle bounds.
    /// The pixels.
    /// The offset from the start of the output.
    /// The write end.
    @Override
    public abstract void process(Rectangle bounds, int[] pixels, Point writeOffset, Point writeEnd);

    // <summary>
    // Get source rectangle which contributes at least for one pixel on target image
    // </summary>
    // <param name="rect">Output bounds.</param>
    // <returns>Source rectangle that contributes at least for one pixel</returns>
    protected final Rectangle getSourceRectangle(Rectangle rect)
    {
        // Horizontal bounds
        int right = ValueConverter.toInt(rect.getRight() * this.scaleX + 0.5);
        int left = ValueConverter.toInt(rect.getLeft() * this.scaleX + 0.5);
        // Moves left right if its centre maps before rect's left edge.
        if ((int)((left + 0.5) * this.invScaleX) < rect.getLeft()) {
            left++;
        }
        // Moves left back one if the previous target pixel also maps onto rect's left column.
        if (left > 0 && (int)((left - 0.5) * this.invScaleX) == rect.getLeft()) {
            left--;
        }
        // Drops the last target column if its centre maps at or past rect's right edge.
        if ((int)((right - 0.5) * this.invScaleX) >= rect.getRight()) {
            right--;
        }
        // Adds one column while still inside the target and its centre maps inside rect.
        if (right < this.targetWidth && (int)((right + 0.5) * this.invScaleX) < rect.getRight()) {
            right++;
        }

        // Vertical bounds
        int bottom = ValueConverter.toInt(rect.getBottom() * this.scaleY + 0.5);
        int top = ValueConverter.toInt(rect.getTop() * this.scaleY + 0.5);
        // The same four adjustments for the vertical axis.
        if ((int)((top + 0.5) * this.invScaleY) < rect.getTop()) {
            top++;
        }
        if (top > 0 && (int)((top - 0.5) * this.invScaleY) == rect.getTop()) {
            top--;
        }
        if ((int)((bottom - 0.5) * this.invScaleY) >= rect.getBottom()) {
            bottom--;
        }

        if (bottom < this.targetHeight && (int)((bottom + 0.5) * this.invScaleY) < rect.getBottom()) {
            bottom++;
        }

        // Return rectangle
        return new Rectangle(left, top, right - left, bottom - top);
    }

}
