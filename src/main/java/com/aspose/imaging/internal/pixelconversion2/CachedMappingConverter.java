package com.aspose.imaging.internal.pixelconversion2;

import com.aspose.imaging.internal.bytes.ArrayUtils2;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.Rectangle2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.bytes.SubStream;
import com.aspose.imaging.internal.icc2.CachedProfileTransform;
import com.aspose.imaging.internal.icc2.ColorTransform2;
import com.aspose.imaging.internal.icc2.InvalidMatrixException;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.system.collections.Generic.Dictionary;

/**
 * Converts pixels by scaling each byte to 0..1, running it through an ICC profile transform and
 * scaling back. Unit conversion happens on every call, but lookups can be reused through the
 * per-instance cache.
 */
public class CachedMappingConverter extends PixelConverter {
    protected ColorTransform2 colorMapper;
    private Dictionary<DoubleArrayKey, double[]> cache = new Dictionary<DoubleArrayKey, double[]>();

    /// <summary>
    /// Initializes a new instance of the <see cref="CachedMappingConverter"/> class.
    /// </summary>
    /// <param name="sourceIccProfile">The source ICC profile.</param>
    /// <param name="destIccProfile">The destination ICC profile.</param>
    public CachedMappingConverter(int sourceBpp, int targetBpp, int width, RenderSettings rl,
                                  Rectangle2 rectangle, RenderSettings dl, int zorder, SubStream sourceIccProfile,
                                  SubStream destIccProfile) {
        super(sourceBpp, targetBpp, width, rl, rectangle.toBounds(), dl, zorder);
        // The source profile must be added before the destination profile, because the transform
        // maps colors in the order its profiles were added.
        colorMapper = new CachedProfileTransform();
        try {
            colorMapper.addProfile(sourceIccProfile.getBaseStream());
        } catch (InvalidMatrixException ex) {
            // If the source profile fails to parse with InvalidMatrixException, the SWOP profile
            // is used in its place, so construction still succeeds.
            colorMapper.addProfile(IccProfiles.loadSwopProfile().getStream());
        }

        try {
            colorMapper.addProfile(destIccProfile.getBaseStream());
        } catch (InvalidMatrixException ex) {
            // Likewise, an unusable destination profile falls back to sRGB.
            colorMapper.addProfile(IccProfiles.loadSrgbProfile().getStream());
        }
    }

    /// <summary>
    /// Converts the lines through the color mapper.
    /// </summary>
    @Override
    protected void convertLine(byte[] src, int srcOffset, int srcX, int width, int srcLineSize,
                               byte[] dst, int dstOffset, int dstLineSize) {
        int inCount = sourceFormat.getComponentCount();
        int outCount = targetFormat.getComponentCount();

        for (int y = 0; y < srcLineSize; y++) {
            int srcpos = srcOffset + (y * sourceLineSize);
            int dstpos = dstOffset + (y * dstLineSize);
            // These buffers are allocated once per row and reused for every pixel, so the
            // transform must fully overwrite output on each call.
            double[] input = new double[inCount];
            double[] output = new double[outCount];
            for (int x = 0; x < width; x++) {
                for (int i = 0; i < inCount; i++) {
                    input[i] = (src[srcpos++] & 0xFF) / 255.0D;
                }

                colorMapper.transformDouble(input, output);

                for (int o = 0; o < outCount; o++) {
                    // The cast truncates rather than rounds, so 0.999 * 255 = 254.7 becomes 254.
                    // Values outside 0..1 are not clamped here.
                    dst[dstpos++] = (byte) (output[o] * 255.0D);
                }
            }
        }
    }

    /// <summary>
    /// Maps the input through the color mapper, reusing results cached per input.
    /// </summary>
    /// <param name="input">The input.</param>
    /// <param name="output">The output.</param>
    private void mapCached(double[] input, double[] output) {
        // The key copies input, so later changes to the reused input buffer cannot alter cached
        // entries.
        DoubleArrayKey key = new DoubleArrayKey(input);
        double[] dout;
        double[][] dim = {null};
        boolean co = cache.tryGetValue(key, dim);
        dout = dim[0];
        if (co) {
            // Copies out of the cached array so the caller never holds the stored array.
            System.arraycopy(dout, 0, output, 0, dout.length);
        } else {
            colorMapper.transformDouble(input, output);
            // Stores a copy, because output is the caller's buffer and is overwritten later.
            cache.set_Item(key, ArrayUtils2.copyArray(output));
        }
    }

    /// <summary>
    /// Internal key class with support for keying on double[] arrays
    /// </summary>
    static class DoubleArrayKey {
        /**
         * This array is set only in the constructor. Equality and hash both read it, so it must
         * not change once the key is in the dictionary.
         */
        private double[] _values;

        /// <summary>
        /// Initializes a new instance of the <see cref="DoubleArrayKey"/> class.
        /// </summary>
        /// <param name="values">The values.</param>
        public DoubleArrayKey(double[] values) {
            // keep a private copy of the values
            _values = ArrayUtils2.copyArray(values);
        }

        /// <summary>
        /// Return true if obj is an equal instance of DoubleArrayKey
        /// </summary>
        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            // Exact type match, so subclasses never compare equal to this class.
            if (null == obj || ObjectUtils.getType(this) != ObjectUtils.getType(obj))
                return false;

            DoubleArrayKey other = (DoubleArrayKey) obj;
            return ArraysAreEqual(_values, other._values);
        }

        @Override
        public int hashCode() {
            // Consistent with equals, because both derive from the same per-element bit patterns.
            return ComputeHash(_values);
        }

        /// <summary>
        /// Compute a hash code given a double[] array
        /// </summary>
        /// <param name="data">The data.</param>
        public static int ComputeHash(double[] data) {
            // A null array hashes to 0.
            if (null == data) {
                return 0;
            }

            int result = 1;
            for (int i = 0; i < data.length; ++i) {
                long value = ByteConverter.doubleToLongBits(data[i]);
                // Folds the 64-bit pattern into 32 bits by XOR of its halves, then combines
                // elements with the factor 31. Element order therefore changes the result.
                result = (31 * result) + (int) (value ^ (value >> 32));
            }

            return result;
        }

        /// <summary>
        /// Returns true if all the entries in a and b are exactly equal
        /// </summary>
        /// <param name="a">The a.</param>
        /// <param name="b">The b.</param>
        /// <returns><c>true</c> if arrays are equal; otherwise, <c>false</c>.</returns>
        public static boolean ArraysAreEqual(double[] a, double[] b) {
            if (a == b) {
                return true;
            }

            if ((null == a) || (null == b) || a.length != b.length) {
                return false;
            }

            for (int i = 0; i < a.length; i++) {
                // Compares bit patterns rather than using ==, matching the hash so that equal keys
                // always hash alike.
                if (ByteConverter.doubleToLongBits(a[i]) != ByteConverter.doubleToLongBits(b[i])) {
                    return false;
                }
            }

            return true;
        }
    }
}
