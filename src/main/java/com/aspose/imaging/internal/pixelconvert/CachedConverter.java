/*
 * Converts 8-bit pixels between color spaces through a ColorTransform built from two ICC profile
 * streams, and can remember the result for each distinct input color. initializeConverter must run
 * first: it creates the transform, loads the source profile and then the destination profile, and
 * installs the caching path through setCacheEnabled. Both row methods scale each channel byte to
 * 0..1, pass the pixel to the current transform visitor, and scale the result back to bytes. The
 * cache lives as long as the instance and is shared by every later call.
 */
package com.aspose.imaging.internal.pixelconvert;

import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.delegates.actions.EntryVisitor;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.helpers.IccProfiles;
import com.aspose.imaging.internal.colormanagement.ColorTransform;
import com.aspose.imaging.internal.colorprofiles.ProfileLoadException;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.IGenericEqualityComparer;

public class CachedConverter extends PixelRowConverter
{
    /**
     * Keys are compared by content through DoubleArrayComparer, so two separate arrays holding the
     * same channel values find the same entry.
     */
    private final Dictionary<double[], double[]> cache = new Dictionary<>(new DoubleArrayComparer());
    /**
     * Only reports the last value given to setCacheEnabled; the routing itself is done by
     * transform.
     */
    private boolean cacheEnabled = true;
    private ColorTransform converter;
    /**
     * Null until setCacheEnabled runs; initializeConverter calls it, so after initialization every
     * pixel goes through this visitor.
     */
    private EntryVisitor<double[], double[]> transform;

    public final boolean isCacheEnabled()
    {
        return this.cacheEnabled;
    }

    public final void setCacheEnabled(boolean value)
    {
        // Both visitors read converter when they are invoked, not when they are created. Turning
        // caching off leaves existing entries in place and just bypasses them.
        if (value)
        {
            this.transform = new EntryVisitor<double[], double[]>()
            {
                @Override
                public void visit(double[] src, double[] dst)
                {
                    convertCached(src, dst);
                }
            };
        }
        else
        {
            this.transform = new EntryVisitor<double[], double[]>()
            {
                @Override
                public void visit(double[] src, double[] dst)
                {
                    converter.transform(src, dst);
                }
            };
        }
        this.cacheEnabled = value;
    }

    protected final EntryVisitor<double[], double[]> getTransform()
    {
        return this.transform;
    }

    public final void initializeConverter(StreamContainer source, StreamContainer destination, boolean enableLogging, boolean useHalftoning)
    {
        this.converter = new ColorTransform(true, enableLogging, useHalftoning);
        try
        {
            // If the source stream is not a loadable profile, the bundled RSWOP profile is loaded
            // in its place.
            this.converter.loadProfile(source.getBaseStream());
        }
        catch (ProfileLoadException ignored)
        {
            this.converter.loadProfile(IccProfiles.getRswopProfile().getStream());
        }
        try
        {
            // Loaded after the source profile; a destination that fails to load falls back to the
            // bundled sRGB profile.
            this.converter.loadProfile(destination.getBaseStream());
        }
        catch (ProfileLoadException ignored)
        {
            this.converter.loadProfile(IccProfiles.getSrgbProfile().getStream());
        }
        // Always leaves caching on after initialization, even if setCacheEnabled(false) was called
        // before.
        setCacheEnabled(true);
    }

    @Override
    protected void convertLine(byte[] source, int sourceX, int sourceBitOffset, int length, int rows, byte[] destination, int outputIndex, int outputStride)
    {
        // converter is set only in initializeConverter, so this rejects conversion before
        // initialization.
        if (this.converter == null)
        {
            throw new ArgumentNullException("converter");
        }
        int srcChannels = this.sourceFormat.getChannelsCount();
        int dstChannels = this.destinationFormat.getChannelsCount();
        // One pair of buffers is reused for every pixel; convertCached clones them before storing
        // for this reason.
        double[] srcValues = new double[srcChannels];
        double[] dstValues = new double[dstChannels];

        int rowStart = sourceX;
        int outRowStart = outputIndex;

        for (int row = 0; row < rows; ++row)
        {
            int srcIdx = rowStart;
            int outIdx = outRowStart;
            for (int col = 0; col < length; ++col)
            {
                for (int c = 0; c < srcChannels; ++c)
                {
                    // Byte 255 becomes 1.0 and byte 51 becomes 0.2.
                    srcValues[c] = (source[srcIdx++] & 0xFF) / 255.0;
                }

                this.transform.visit(srcValues, dstValues);

                for (int c = 0; c < dstChannels; ++c)
                {
                    // A result channel of 0.5 becomes 127.5 before ValueConverter.toUnsignedByte
                    // makes it a byte.
                    destination[outIdx++] = ValueConverter.toUnsignedByte(dstValues[c] * 255);
                }
            }
            // The input advances by sourceLineSize and the output by outputStride, so any padding
            // at the end of a row is skipped on both sides.
            rowStart += this.sourceLineSize;
            outRowStart += outputStride;
        }
    }

    @Override
    protected void convertPlanarRows(Rectangle sourceRegion, byte[][] planeData, int destStartY, int width, int height, int rows, byte[] destination, int outputIndex, int outputStride, int planeStride)
    {
        if (this.converter == null)
        {
            throw new ArgumentNullException("The converter is null");
        }
        int srcChannels = this.sourceFormat.getChannelsCount();
        int dstChannels = this.destinationFormat.getChannelsCount();
        double[] srcValues = new double[srcChannels];
        double[] dstValues = new double[dstChannels];

        // Each channel has its own array planeData[c], and all of a pixel's samples sit at the
        // same position. With top 2, planeStride 100 and destStartY 0, the first row starts at
        // 200.
        int planeRow = destStartY + sourceRegion.getTop() * planeStride;
        int outRow = outputIndex;
        int right = sourceRegion.getRight();
        int left = sourceRegion.getLeft();

        for (int row = 0; row < rows; ++row)
        {
            int outIdx = outRow;
            // Columns run from the region's left edge up to, but not including, its right edge.
            // Each pixel writes dstChannels interleaved bytes.
            for (int col = left; col < right; ++col)
            {
                int pos = planeRow + col;
                for (int c = 0; c < srcChannels; ++c)
                {
                    srcValues[c] = (planeData[c][pos] & 0xFF) / 255.0;
                }

                this.transform.visit(srcValues, dstValues);

                for (int c = 0; c < dstChannels; ++c)
                {
                    destination[outIdx++] = ValueConverter.toUnsignedByte(dstValues[c] * 255);
                }
            }
            planeRow += planeStride;
            outRow += outputStride;
        }
    }

    private void convertCached(double[] src, double[] dst)
    {
        double[][] cachedHolder = {null};
        // The one-element array receives the stored value when the key is found.
        if (this.cache.tryGetValue(src, cachedHolder))
        {
            double[] cached = cachedHolder[0];
            System.arraycopy(cached, 0, dst, 0, cached.length);
        }
        else
        {
            this.converter.transform(src, dst);
            // Both arrays are cloned because the caller overwrites src and dst for the next pixel.
            // Storing them directly would change a key and its value after insertion.
            this.cache.set_Item(src.clone(), dst.clone());
        }
    }

    /**
     * Content equality for double[] keys. Both pairs of interface methods route to valuesEqual and
     * computeHash, so lookups agree whichever entry point the dictionary uses.
     */
    private static class DoubleArrayComparer implements IGenericEqualityComparer<double[]>
    {
        @Override
        public boolean equalsT(Object a, Object b)
        {
            return this.valuesEqual((double[]) a, (double[]) b);
        }

        @Override
        public int hashCodeT(Object obj)
        {
            return this.computeHash((double[]) obj);
        }

        @Override
        public boolean equals(Object a, Object b)
        {
            return this.valuesEqual((double[]) a, (double[]) b);
        }

        @Override
        public int hashCode(Object obj)
        {
            return this.computeHash((double[]) obj);
        }

        public final boolean valuesEqual(double[] a, double[] b)
        {
            if (a.length != b.length) return false;
            for (int i = 0; i < a.length; ++i)
            {
                // Compares bit patterns, so NaN matches NaN, while 0.0 and -0.0 count as different
                // keys.
                if (Double.doubleToLongBits(a[i]) != Double.doubleToLongBits(b[i]))
                {
                    return false;
                }
            }
            return true;
        }

        public final int computeHash(double[] obj)
        {
            int result = 1;
            for (double val : obj)
            {
                // Folds each element's hash in order with the multiplier 31, so the result depends
                // on element order as well as on the values.
                result = 31 * result + DoubleParser.hash(val);
            }
            return result;
        }
    }
}
