package com.aspose.imaging.internal.filter;

import com.aspose.imaging.ResizeType;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.system.EnumExtensions;

/**
 * Base class for cubic resize filter
 */
public abstract class ResizeFilter {

    /**
     * The epsilon
     */
    public static final double EPSILON = 1.0e-08d;

    /**
     * Support for filter
     */
    private double support;

    /**
     * Gets the support.
     * The cubic filter support is defined to be the range 
     * along the x-axis in which the filter function is non-
     * zero. This function is used by the resizing process
     * to know how many adjacent pixels are associated with 
     * a given target pixel.
     *
     * @return the support
     */
    public final double getSupport() {
        return this.support;
    }

    /**
     * Sets the support.
     * The cubic filter support is defined to be the range 
     * along the x-axis in which the filter function is non-
     * zero. This function is used by the resizing process
     * to know how many adjacent pixels are associated with 
     * a given target pixel.     
     * @param value The support
     */
    protected final void setSupport(double value) {
        this.support = value;
    }

    /** 
     * Method that actually does the work for the filter.
     * 
     * @param val The pixel position along the x-axis.
     *      If the support is non-zero it should be mapped into 
     *      the -support to support interval.
     *      @see getSupport()
     *      @see setSupport(double)
     * 
     * @return The volume.
     */
    public abstract double evaluate(double val);

    /**
     * Creates the resize filter.
     * 
     * @param resizeType Type of the resize.
     * @return The resize filter.
     */
    public static ResizeFilter create(int resizeType) {
        ResizeFilter resizeFilter = null;
        // Only resize types 11 to 16 have a kernel; every other value throws and names the type in
        // the message.
        switch (resizeType) {
            case 11:
                resizeFilter = new BSplineFilter();
                break;
            case 12:
                resizeFilter = new CubicSupport3Filter();
                break;
            case 13:
                resizeFilter = new MitchellFilter();
                break;
            case 14:
                resizeFilter = new SplineFilter();
                break;
            case 15:
                resizeFilter = new LanczosFilter();
                break;
            case 16:
                resizeFilter = new CubicFilter();
                break;
            default:
                throw new ArgumentOutOfRangeException("filter",
                        StringUtils2.concat(new String[]{EnumExtensions.toString(ResizeType.class, resizeType),
                        " is not a cubic type or not supported"}));
        }

        return resizeFilter;
    }
}
