/*
 * Holds the state that filters share: the options, the bounds, the buffer context, a scale and an
 * integer kernel. It also provides factories that map a mode number or an options type to a
 * concrete filter. The kernel-derived getters throw until a kernel has been set through setKernel.
 */
package com.aspose.imaging.internal.filters2;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.imagefilters.filteroptions.BigRectangularFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.BilateralSmoothingFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.FilterOptionsBase;
import com.aspose.imaging.imagefilters.filteroptions.GaussWienerFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.GaussianBlurFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.MedianFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.MotionWienerFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.SharpenFilterOptions;
import com.aspose.imaging.imagefilters.filteroptions.SmallRectangularFilterOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.helpers.PixelBlock;
import com.aspose.imaging.internal.runtime.Operators;

/**
 *  Represents Filter base class
 */
public abstract class FilterBase extends DisposableObject implements ContextHolder
{
    /**
     * MODE_COUNT matches the four mode values 0 to 3. createByMode has no case for MODE_MEDIAN, so
     * that mode reaches the default branch and throws.
     */
    public static final int MODE_COUNT = 4;
    public static final int MODE_NONE = 0;
    public static final int MODE_BIG_RECTANGULAR = 1;
    public static final int MODE_SMALL_RECTANGULAR = 2;
    public static final int MODE_MEDIAN = 3;
    /**
     * Shared with subclasses, which cast it to their own options type.
     */
    protected final FilterOptionsBase options;
    private final Rectangle bounds = new Rectangle();
    /**
     * Kernel sum computed on first use, where zero means not yet computed; once non-zero it is not
     * recomputed when setKernel later changes the kernel.
     */
    private int weightSum;
    private BufferFactory context;
    private double scale;
    private int[][] kernel;
    private PixelBlock result;

    protected FilterBase(final FilterOptionsBase filterOptions)
    {
        this.options = filterOptions;
    }

    @Override
    public final BufferFactory getContext()
    {
        // Without an explicit context the shared BufferFactory.DEFAULT is used, so this never
        // returns null.
        final BufferFactory c = this.context;
        return c != null ? c : BufferFactory.DEFAULT;
    }

    @Override
    public final void setContext(final BufferFactory value)
    {
        this.context = value;
    }

    public final Rectangle getBounds()
    {
        return bounds.Clone();
    }

    public final void setBounds(final Rectangle bounds)
    {
        bounds.CloneTo(this.bounds);
    }

    public int getWeightSum()
    {
        // Sums every kernel entry on first use, e.g. {{1,2,1},{2,4,2},{1,2,1}} gives 16. A kernel
        // that sums to zero is summed again on each call and still yields 0.
        if (weightSum == 0)
        {
            final int[][] k = getKernel();
            if (k == null)
            {
                throw new ArgumentException("The filter is not initialized");
            }
            for (final int[] a : k)
            {
                for (final int f : a)
                {
                    weightSum += f;
                }
            }
        }
        return weightSum;
    }

    public int getKernelRows()
    {
        if (getKernel() == null)
        {
            throw new ArgumentException("The filter is not initialized");
        }
        return getKernel().length;
    }

    public int getKernelColumns()
    {
        if (getKernel() == null)
        {
            throw new ArgumentException("The filter is not initialized");
        }
        // The column count is taken from the first row, so the kernel is treated as rectangular;
        // an empty outer array throws ArrayIndexOutOfBoundsException here.
        return getKernel()[0].length;
    }

    protected double getScale()
    {
        return scale;
    }

    protected void setScale(final double value)
    {
        this.scale = value;
    }

    protected int[][] getKernel()
    {
        return kernel;
    }

    protected void setKernel(final int[][] value)
    {
        this.kernel = value;
    }

    @Deprecated
    protected PixelBlock getResult()
    {
        return this.result;
    }

    @Deprecated
    protected void setResult(final PixelBlock result)
    {
        this.result = result;
    }

    public static FilterBase createByMode(final int mode)
    {
        // MODE_NONE gives null rather than a filter, so callers must handle a missing filter; any
        // value other than 0, 1 or 2 throws.
        switch (mode)
        {
            case MODE_NONE:
                return null;

            case MODE_BIG_RECTANGULAR:
                return new BigRectangularFilter();

            case MODE_SMALL_RECTANGULAR:
                return new SmallRectangularFilter();

            default:
                throw new ArgumentException("Not supported");
        }
    }

    /**
     *  Creates filter based on specific filter options.
     * 
     * @param options
     *            Filter options
     * @return Filter instance.
     */
    public static FilterBase createFilter(final FilterOptionsBase options)
    {
        // Options are checked in this order and the first matching type wins. The two rectangular
        // filters are created without the options, while every other filter receives them.
        if (Operators.is(options, BigRectangularFilterOptions.class))
        {
            return new BigRectangularFilter();
        }

        if (Operators.is(options, SmallRectangularFilterOptions.class))
        {
            return new SmallRectangularFilter();
        }

        if (Operators.is(options, MedianFilterOptions.class))
        {
            return new MedianFilter(options);
        }

        if (Operators.is(options, GaussWienerFilterOptions.class))
        {
            return new GaussWienerFilter(options);
        }

        if (Operators.is(options, MotionWienerFilterOptions.class))
        {
            return new MotionWienerFilter(options);
        }

        if (Operators.is(options, GaussianBlurFilterOptions.class))
        {
            return new GaussianBlurFilter(options);
        }

        if (Operators.is(options, SharpenFilterOptions.class))
        {
            return new SharpenFilter(options);
        }

        if (Operators.is(options, BilateralSmoothingFilterOptions.class))
        {
            return new BilateralSmoothingFilter(options);
        }

        throw new ArgumentException("This filter is not supported yet.");
    }

    /**
     *  Determines whether the filter is unit.
     *
     * @return Return <c>true</c> if kernel is unit kernel.
     */
    protected boolean isUnitKernel()
    {
        // Zero entries are skipped. An all-zero kernel gives false, a kernel whose nonzero entries
        // are all 1 gives true, and a null kernel throws NullPointerException in the loop.
        boolean isUnit = false;
        final int[][] k = getKernel();
        for (final int[] a : k)
        {
            for (final int f : a)
            {
                if (f != 0)
                {
                    isUnit = (f == 1);
                    if (!isUnit)
                    {
                        break;
                    }
                }
            }
        }
        return isUnit;
    }
}
