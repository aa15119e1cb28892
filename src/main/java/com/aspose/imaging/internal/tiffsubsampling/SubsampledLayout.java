/*
 * Holds the block geometry for YCbCr or CIE L*a*b* TIFF data with subsampling, and picks the
 * packer for given options. The constructor reads the subsampling factors and extra-sample count
 * from TiffOptions, checks the photometric value, and checks that the image divides evenly into
 * blocks. It then derives blocks per row and per column, and every packer subclass inherits these
 * fields. The static factories choose averaging, extra-sample or pass-through packing from the
 * photometric value, the compression and the ExtraSamples tag. expandSubsampled and subsample
 * convert a single channel between one byte per pixel and one byte per block.
 */
package com.aspose.imaging.internal.tiffsubsampling;

import com.aspose.imaging.coreexceptions.imageformats.TiffImageException;
import com.aspose.imaging.fileformats.tiff.tifftagtypes.TiffShortType;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.allocation.DefaultContextHolder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;

/**
 * The class provides information about the TIFF buffer subsampling layout
 */
public class SubsampledLayout extends DefaultContextHolder {
    /**
     * The horizontal subsampling factor.
     */
    protected final int subsampleHorizontal;
    /**
     * The vertical subsampling factor.
     */
    protected final int subsampleVertical;
    /**
     * The image width
     */
    protected final int width;
    /**
     * The image height
     */
    protected final int height;
    /**
     * The count of subsampling blocks per row.
     */
    protected final int blocksPerRow;
    /**
     * The count of subsampling blocks per column.
     */
    protected final int blocksPerColumn;
    /**
     * The count of extra samples other than luminance and chrominance.
     */
    protected final int extraSampleCount;

    protected static final int HEADER_BYTES = 2;

    /**
     * The constructor throws before any field is set if options is null, if photometric is neither
     * 6 nor 8, or if either image side is not a whole multiple of its factor. A zero factor makes
     * the modulo throw ArithmeticException.
     */
    public SubsampledLayout(TiffOptions options, int width, int height) {
        if (null == options) {
            throw new ArgumentNullException("options");
        }

        // Photometric interpretations: YCbCr and CIE L*a*b*
        final int yCbCr = 6;
        final int cieLab = 8;
        int photometric = options.getPhotometric();
        if (photometric != yCbCr && photometric != cieLab) {
            throw new TiffImageException(
                    "Invalid photometric. The subsampling are supported only for YCbCr and CEI L*a*b color spaces.");
        }

        this.width = width;
        this.height = height;
        // Masking with 65535 reads each factor as an unsigned 16-bit value.
        subsampleHorizontal = options.getYCbCrSubsampling()[0] & 65535;
        subsampleVertical = options.getYCbCrSubsampling()[1] & 65535;
        if (this.width % subsampleHorizontal != 0) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid image width={0}. The image width must be integer multiples of YCbCrSubsampleHoriz={1} factor.", new Object[]{this.width, subsampleHorizontal}));
        }

        if (this.height % subsampleVertical != 0) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid image height={0}. The image height must be integer multiples of YCbCrSubsampleVert={1} factor.", new Object[]{this.height, subsampleVertical}));
        }
        extraSampleCount = getExtraSampleCount(options);
        // This ceiling division equals the exact quotient once the checks above pass; width 10
        // with factor 2 gives (10 + 1) / 2 = 5.
        blocksPerRow = (this.width + subsampleHorizontal - 1) / subsampleHorizontal;
        blocksPerColumn = (this.height + subsampleVertical - 1) / subsampleVertical;
    }

    /**
     * Image width and length are read as unsigned 32-bit values and narrowed to int. Because
     * options is used before the delegated constructor runs, a null options here raises
     * NullPointerException rather than ArgumentNullException.
     */
    public SubsampledLayout(TiffOptions options) {
        this(options, (int) (options.getImageWidth() & 4294967295L), (int) (options.getImageLength() & 4294967295L));
    }

    /**
     * Copies one byte per block into every pixel of that block, giving a width*height plane. data
     * needs at least getBlockCount() bytes, read in row-major block order.
     */
    public byte[] expandSubsampled(byte[] data) {
        int offset = 0;
        byte[] decoded = new byte[width * height];
        for (int blockRow = 0; blockRow < blocksPerColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksPerRow; blockColumn++) {
                byte cb = data[offset];
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        int y = blockRow * subsampleVertical + blockY;
                        decoded[x + y * width] = cb;
                    }
                }

                offset++;
            }
        }

        return decoded;
    }

    /**
     * Averages each block of a one-byte-per-pixel plane into a single byte, in row-major block
     * order, and the integer division truncates. For example, values 10, 20, 30 and 41 in a 2x2
     * block give 101 / 4 = 25.
     */
    public byte[] subsample(byte[] data) {
        long byteLim = (long) width * height;
        if (null == data) {
            throw new ArgumentNullException("data");
        }
        if (data.length < byteLim) {
            throw new TiffImageException(
                    StringUtils2.format("Invalid data buffer lenght {0}. Must be at least {1}", new Object[]{data.length, byteLim}));
        }

        int blockOffset = 0;
        byte[] dest = new byte[blocksPerRow * blocksPerColumn];
        for (int blockRow = 0; blockRow < blocksPerColumn; blockRow++) {
            for (int blockColumn = 0; blockColumn < blocksPerRow; blockColumn++) {
                short sum = 0;
                short count = 0;
                for (int blockY = 0; blockY < subsampleVertical; blockY++) {
                    for (int blockX = 0; blockX < subsampleHorizontal; blockX++) {
                        int x = blockColumn * subsampleHorizontal + blockX;
                        int y = blockRow * subsampleVertical + blockY;
                        int offset = y * width + x;
                        // Each value is read as unsigned, and the short sum stays exact while the
                        // block has at most 128 pixels.
                        sum = (short) (sum + (short) (data[offset] & 255));
                        count++;
                    }
                }

                // This guards the division; with the factors the constructor accepts, count is
                // always the block's pixel count.
                if (count == 0) {
                    count = 1;
                }

                dest[blockOffset++] = (byte) (sum / count);
            }
        }

        return dest;
    }

    public int getBlockCount() {
        return blocksPerRow * blocksPerColumn;
    }

    /**
     * Takes the image size from options, reading both values as unsigned 32-bit numbers.
     */
    public static BlockPacker create(TiffOptions options) {
        return create(options, (int) (options.getImageWidth() & 4294967295L),
                (int) (options.getImageLength() & 4294967295L));
    }

    /**
     * Creates the specified options.
     *
     * @param options The options.
     * @param width   The image width.
     * @param height  The image height.
     * @return the sub-sampled packer
     */
    public static BlockPacker create(TiffOptions options, int width, int height) {
        // YCbCr photometric, not JPEG (7) or old-style JPEG (6) compressed
        if (options.getPhotometric() == 6 && options.getCompression() != 7
                && options.getCompression() != 6) {
            // For YCbCr photometric (6) with compression other than 6 or 7, the data is packed by
            // blocks: ExtraSamplePacker when the ExtraSamples tag lists any values, and
            // AveragingPacker otherwise.
            return getExtraSampleCount(options) > 0
                    ? new ExtraSamplePacker(options, width, height)
                    : (BlockPacker) (new AveragingPacker(options, width, height));
        } else {
            // Every other case is passed through. PassthroughPacker still runs the
            // SubsampledLayout constructor, so photometric values other than 6 or 8 still throw
            // there.
            return new PassthroughPacker(options);
        }
    }

    /**
     * Creates the specified options.
     *
     * @param options       The TIFF options.
     * @param bufferFactory The buffer allocation factory.
     * @return the raster packer
     */
    public static RasterPacker createRasterPacker(TiffOptions options, BufferFactory bufferFactory) {
        // Here width and length are narrowed with a plain int cast.
        return createRasterPacker(options, (int) options.getImageWidth(), (int) options.getImageLength(), bufferFactory);
    }

    /**
     * Creates the specified options.
     *
     * @param options       The TIFF options.
     * @param width         The image width.
     * @param height        The image height.
     * @param bufferFactory The buffer allocation factory.
     * @return the raster packer
     */
    public static RasterPacker createRasterPacker(TiffOptions options, int width, int height, BufferFactory bufferFactory) {
        // YCbCr photometric, not JPEG (7) or old-style JPEG (6) compressed
        RasterPacker packer = options.getPhotometric() == 6
                && options.getCompression() != 7
                && options.getCompression() != 6
                ? (RasterPacker) (getExtraSampleCount(options) > 0
                ? new ExtraSampleRasterPacker(options, width, height)
                : (RasterPacker) (new SubsampledRasterPacker(options, width, height)))
                : (RasterPacker) (new PassthroughRasterPacker(options));
        ((ContextHolder) packer).pack(bufferFactory);
        // By this point the packer has been given bufferFactory through ContextHolder.pack.
        // SubsampledRasterPacker and ExtraSampleRasterPacker allocate their output from
        // getContext() when packing.
        return packer;
    }

    /**
     * Counts the values of the ExtraSamples tag (338). The count is 0 when tryCast yields null,
     * meaning the tag is absent or is not a TiffShortType.
     */
    public static int getExtraSampleCount(TiffOptions options) {
        // 338 is the ExtraSamples tag
        TiffShortType tagByType = ValueConverter.tryCast(options.getTagByType(338),
                TiffShortType.class);
        if (tagByType == null) {
            return 0;
        } else {
            int[] values = tagByType.getValues();
            // A tag whose values are null also counts as 0.
            return values != null ? values.length : 0;
        }
    }
}
