/*
 * Decodes a lossless, Huffman-coded image bitstream in the WebP lossless layout into four-byte
 * pixels, and can also fill one plane of a frame from raw or lossless alpha data. decodeImage
 * reads an optional size header and then up to four transform records. The predictor, color and
 * palette records each decode a small entropy-coded image into their own slot of states. The main
 * image goes into slot 0, with an optional meta-Huffman image in slot 1. The transforms are then
 * undone in reverse read order, each rewriting slot 0's buffer in place, and every read goes
 * through one shared bit reader in stream order.
 */
package com.aspose.imaging.internal.webplossless;

import com.aspose.imaging.coreexceptions.CompressorException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.huffman.HuffmanDecoder;
import com.aspose.imaging.internal.helpers.BufferUtils;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.webpcodec.BitStreamReader;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.internal.webpframe.DistanceMap;
import com.aspose.imaging.internal.webpframe.FrameBuffer;
import com.aspose.imaging.system.io.MemoryStream;
import com.aspose.imaging.system.io.Stream;

public class LosslessDecoder {
    /**
     * Supplies the buffers behind the FrameBuffer that initialize gives each state slot.
     */
    private final BufferFactory factory;
    /**
     * Slot 0 holds the main image, 1 the meta-Huffman image, 2 the predictor modes, 3 the
     * color-transform multipliers and 4 the palette; decodeEntropyImage picks the slot by index.
     */
    private final LosslessDecoderState[] states = new LosslessDecoderState[5];
    /**
     * One reader for the whole stream; every state is built around this same instance, so all
     * reads advance one shared position.
     */
    private BitStreamReader bitReader;
    /**
     * Main image size, taken from the header or from the canvas in decodeImage and used to size
     * the transform sub-images.
     */
    private int width;
    private int height;
    private WebPFileInfo info;
    /**
     * Number of Huffman groups, set by decodeMetaHuffman as the largest group index found plus
     * one.
     */
    private int huffmanGroupCount;
    /**
     * Count of packed pixels per row when the palette packs several indices into one pixel; stays
     * 0 unless readColorIndexing sets it.
     */
    private int blockWidth;

    /**
     * Transform records in read order, at most four.
     */
    private ProcessingState[] transforms;

    /**
     * Wraps the stream in a new bit reader that starts at the stream's current position.
     */
    public LosslessDecoder(Stream inputStream, WebPFileInfo fileInfo, BufferFactory factory)
    {
        // The factory must be assigned before initialize runs, because initialize builds each
        // slot's FrameBuffer from it.
        this.factory = factory;
        initialize(new BitStreamReader(inputStream), fileInfo);
    }

    /**
     * Continues decoding from wherever the given reader already stands, so bits read earlier by
     * the caller are not read again.
     */
    public LosslessDecoder(BitStreamReader bitStreamReader, WebPFileInfo fileInfo, BufferFactory factory)
    {
        this.factory = factory;
        initialize(bitStreamReader, fileInfo);
    }

    /**
     * Multiplies two signed bytes and shifts the product right by 5, keeping its sign: 32*10 = 320
     * gives 10, and -32*10 = -320 gives -10.
     */
    public static byte colorTransformMultiply(byte x, byte y) {
        return (byte)((byte)x * (byte)y >> 5);
    }

    /**
     * Decodes into slot 0's own FrameBuffer instead of a caller's buffer.
     */
    public final void decodeImage() {
        decodeImage(null);
    }

    /**
     * Must be called with the reader just past any signature byte. It reads the header and
     * transforms, decodes the main image and then undoes the transforms.
     */
    public final void decodeImage(FrameBuffer pixelWriter) {
        if (!info.getHasAlpha())
        {
            // Each size field is 14 bits plus one, so sizes range from 1 to 16384; a field value
            // of 639 gives 640.
            width = bitReader.readBitsAsInt(14) + 1;
            height = bitReader.readBitsAsInt(14) + 1;
            bitReader.readBitNoPeek(); // unused flag
            bitReader.readBitsAsInt(3); // unused bits
        }
        else
        {
            // With alpha data there is no size header, so the dimensions come from the canvas.
            width = info.getCanvasWidth();
            height = info.getCanvasHeight();
        }

        // A fifth transform record exceeds this array and is rejected below.
        transforms = new ProcessingState[4];
        int transformCount = 0;


        while (bitReader.readBitNoPeek()) {
            if (transformCount >= transforms.length)
            {
                throw new CompressorException("Error decode image: incorrect transform count");
            }

            // Process transformations.
            transforms[transformCount] = new ProcessingState();
            // The 2-bit value is the transform type: 0 predictor, 1 color, 2 subtract green, 3
            // color indexing. ProcessingState keeps it through setPixelBits.
            transforms[transformCount].setPixelBits(bitReader.readBitsAsInt(2));

            // Subtract green (type 2) has no data to read here, so it falls to default and is
            // handled only in the apply loop.
            switch (transforms[transformCount].getPixelBits()) {
                case 0:
                    readPredictorTransform(transforms[transformCount]);
                    break;
                case 1:
                    readColorTransform(transforms[transformCount]);
                    break;
                case 3:
                    readColorIndexing();
                    break;
                default:
                    break;
            }

            transformCount++;
        }

        // Decode primary image level.
        LosslessDecoderState state = states[0];
        // A caller's buffer replaces the slot's own, so decoded pixels land directly in it and
        // decodeInto can return it.
        if (pixelWriter != null)
        {
            state.setPixelWriter(pixelWriter);
        }

        // The width is set to 1 for alpha data so that decodeEntropyImage, which calls writeValue
        // for slot 0 only while its width is 0, skips a second call.
        state.writeValue(width, height);
        if (info.getHasAlpha()) {
            states[0].setWidth(1);
        }
        // Slot 0 decodes here only after every transform record is read, because the palette
        // record may set blockWidth, which changes the row length used for decoding.
        decodeEntropyImage(0, width, height);

        // Apply transforms.
        int i = transformCount;
        // The transforms are undone last-read first, and each one overwrites slot 0's pixels, so
        // the next step sees the result of the one before.
        while (i-- > 0) {
            switch (transforms[i].getPixelBits()) {
                case 0:
                    applyPredictorTransform();
                    break;
                case 1:
                    applyColorTransform();
                    break;
                case 2:
                    applySubtractGreen();
                    break;
                case 3:
                    applyColorIndexing();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Consumes one signature byte first. If it does not match, null is returned and nothing else
     * is read. Otherwise the returned frame is the caller's own buffer.
     */
    public final FrameBuffer decodeInto(FrameBuffer pixelWriter) {
        if (!checkSignature())
        {
            return null;
        }

        decodeImage(pixelWriter);
        return states[0].getPixelWriter();
    }

    /**
     * Same as decodeInto, but the pixels are decoded into slot 0's own buffer.
     */
    public final FrameBuffer decode() {
        if (!checkSignature())
        {
            return null;
        }

        decodeImage(null);
        return states[0].getPixelWriter();
    }

    /**
     * Fills plane 3 of the frame: filter strength 0 copies raw bytes, and 1 runs the lossless
     * decoder and takes each pixel's green byte. Any other strength leaves the plane unchanged,
     * but the unfilter step still runs when a filter type is set. The method returns 0 in every
     * case.
     */
    public final int decodePixels(FrameBuffer frameBuffer) {
        switch (info.getFilterStrength()) {
            case 0: {
                // These are the frame's own dimensions, not the decoder fields; each row starts at
                // y times the plane-3 stride.
                ByteStore[] pixelBuffers = frameBuffer.releaseResources();
                int[] strides = frameBuffer.getStrides();
                int height = frameBuffer.getHeight();
                int width = frameBuffer.getWidth();
                for (int y = 0; y < height; ++y) {
                    byte[] bytes = bitReader.readBytes(width);
                    ByteBuffer2.copy(bytes, 0L, pixelBuffers[3], (long) y * strides[3], bytes.length);
                }
            }
            break;
            case 1: {
                // Alpha data carries no signature byte, so decodeImage is called directly instead
                // of decode.
                decodeImage();
                FrameBuffer pixelWriter = states[0].getPixelWriter();

                int height = frameBuffer.getHeight();
                int[] strides = frameBuffer.getStrides();
                ByteStore pixelBuffer = pixelWriter.releaseResources()[0];
                int width = frameBuffer.getWidth();
                for (int y = 0; y < height; ++y) {
                    // Byte 2 of each 4-byte pixel is the green channel. Row y starts at offset o,
                    // so the loop reads o+2, o+6, o+10 and so on, one byte per output pixel.
                    int sourceIndex = pixelWriter.getPixelOffset(0, y) + 2;
                    int targetIndex = (strides[3] * y);
                    for (int xInx = 0; xInx < width; xInx++) {
                        frameBuffer.releaseResources()[3].set(targetIndex, pixelBuffer.get(sourceIndex));
                        targetIndex++;
                        sourceIndex += 4;
                    }
                }
            }
            break;
        }

        // Filtering is undone only after the plane is fully filled, because each filter reads
        // neighbours that must already hold final values.
        if (info.getFilterType() != 0) {
            unfilter(frameBuffer);
        }

        return 0;
    }

    /**
     * Reverses a prediction filter on plane 3 in place, adding each stored byte to its prediction
     * modulo 256: a stored 10 with a prediction of 250 gives 4. The first row always uses its left
     * neighbour and the first column its upper neighbour. The other pixels use the filter type.
     */
    public final void unfilter(FrameBuffer frameBuffer) {
        int xIndex = 1;

        // 字节索引左侧像素的值为位置X，位值+左侧像素位置X-1的值
        for (int x = 1; x < frameBuffer.getWidth(); ++x, xIndex++)
        {
            // Row 0 begins at offset 0, so x is its own index; each step adds the value just
            // rebuilt at x-1, so the sums run along the row.
            frameBuffer.releaseResources()[3].set(x, (byte) ((frameBuffer.releaseResources()[3].get(x) & 0xFF) + (frameBuffer.releaseResources()[3].get(x - 1) & 0xFF)) );
        }

        // 字节索引上面的像素的值位于位置X，位值+上面的像素的值位于位置X-width
        int yIndex = frameBuffer.getStrides()[3];
        // yIndex is the offset of the first byte of row y, one stride further on each step.
        for (int y = 1; y < frameBuffer.getHeight(); ++y, yIndex += frameBuffer.getStrides()[3])
        {
            frameBuffer.releaseResources()[3].set(yIndex, (byte) ((frameBuffer.releaseResources()[3].get(yIndex) & 0xFF) + (frameBuffer.releaseResources()[3].get(yIndex - frameBuffer.getStrides()[3]) & 0xFF)));
        }

        switch (info.getFilterType())
        {
            //水平
            case 1:
                // Horizontal filter: each pixel from column 1 onward adds its already rebuilt left
                // neighbour.
                for (int y = 1; y < frameBuffer.getHeight(); y++)
                {
                    int index = (y * frameBuffer.getStrides()[3]) + 1;
                    for (int x = 1; x < frameBuffer.getWidth(); x++, index++)
                    {
                        frameBuffer.releaseResources()[3].set(index, (byte) ((frameBuffer.releaseResources()[3].get(index) & 0xFF) + (frameBuffer.releaseResources()[3].get(index - 1) & 0xFF)));
                    }
                }

                break;
            //垂直
            case 2:

                // Vertical filter: each pixel adds the byte one stride above, which is final
                // because rows are rebuilt top to bottom.
                for (int y = 1; y < frameBuffer.getHeight(); y++)
                {
                    int index = (y * frameBuffer.getStrides()[3]) + 1;
                    for (int x = 1; x < frameBuffer.getWidth(); x++, index++)
                    {
                        frameBuffer.releaseResources()[3].set(index, (byte) ((frameBuffer.releaseResources()[3].get(index) & 0xFF) + (frameBuffer.releaseResources()[3].get(index - frameBuffer.getStrides()[3]) & 0xFF)));
                    }
                }

                break;
            case 3:

                // Gradient filter: the prediction is left + top - topLeft passed through
                // clampToByte. With left 120, top 100 and topLeft 90 it is 130, so a stored 5
                // becomes 135.
                for (int y = 1; y < frameBuffer.getHeight(); y++)
                {
                    int index = (y * frameBuffer.getStrides()[3]) + 1;

                    for (int x = 1; x < frameBuffer.getWidth(); x++, index++)
                    {
                        byte prediction = ByteConverter.clampToByte( (frameBuffer.releaseResources()[3].get(index - 1) & 0xFF) + (frameBuffer.releaseResources()[3].get(index - frameBuffer.getStrides()[3]) & 0xFF) -
                                (frameBuffer.releaseResources()[3].get(index - frameBuffer.getStrides()[3] - 1) & 0xFF));
                        frameBuffer.releaseResources()[3].set(index, (byte) ((frameBuffer.releaseResources()[3].get(index) & 0xFF) + (prediction & 0xFF)));
                    }
                }

                break;
        }
    }

    /**
     * Undoes palette indexing. When several indices are packed into one pixel, they are first
     * spread out to one index per pixel in the green byte. Each pixel is then replaced by the
     * 4-byte palette entry its green byte selects. The pixel array from toByteArray is used when
     * it exists; otherwise the ByteStore is accessed directly.
     */
    private void applyColorIndexing() {
        LosslessDecoderState states0 = states[0];
        LosslessDecoderState states4 = states[4];
        ByteStore pixelBuffer = states0.getPixelWriter().releaseResources()[0];
        ByteStore transformPixelBuffer = states4.getPixelWriter().releaseResources()[0];

        ByteStore[] buff = new ByteStore[]{pixelBuffer};
        byte[] pixels = BufferUtils.toByteArray(buff);
        ByteStore pixelBuff = buff[0];
        buff = new ByteStore[]{transformPixelBuffer};
        byte[] transform = BufferUtils.toByteArray(buff);
        ByteStore transformBuff = buff[0];
        FrameBuffer sourceWriter = states0.getPixelWriter();
        FrameBuffer transformWriter = states4.getPixelWriter();
        int height = sourceWriter.getHeight();
        int width = sourceWriter.getWidth();

        // Inverse transform.
        if (states4.getTransformCount() > 0) {
            // Slot 4's transformCount holds the packing bits: 1 gives 4-bit indices, 2 gives 2-bit
            // and 3 gives 1-bit. For example, 3 means eight 1-bit indices per packed byte.
            int bitsPerPixel = 8 >> states4.getTransformCount();
            // The plane-0 stride, so currentRow holds a full row of packed data.
            int bytesPerPixel = states0.getPixelWriter().getStrides()[0];
            byte[] currentRow = new byte[bytesPerPixel];

            MemoryStream byteBufferStream = new MemoryStream(currentRow);
            try {
                if (pixels != null)
                {
                    // 使用1、2、4或8位压缩过的字节包裹初始指数数据。 为了保持读者工作，我们对每个字节的索引数据进行解包，从而产生1、2或4的多个色彩组件。
                    for (int y = 0; y < height; y++) {
                        // The row is copied out first because unpacked indices are written back
                        // into the same row, over packed pixels that have not been read yet.
                        System.arraycopy(pixels, states0.getPixelWriter().getPixelOffset(0, y), currentRow, 0, bytesPerPixel);
                        byteBufferStream.seek(0L, 0);
                        BitStreamReader reader = new BitStreamReader(byteBufferStream);
                        reader.readBitArray(16); // 为读取跳过2个字节，因为初始指数数字从3月位置的绿色组件开始。

                        int xInx = 0;

                        // Per output pixel, bitsPerPixel bits are read from the current packed
                        // green byte. After 1 << transformCount reads, the 8 bits of that byte are
                        // used up.
                        for (int x = 0; x < width; x++) {
                            pixels[sourceWriter.getPixelOffset(x, y) + 2] = (byte) reader.readBitsAsInt(bitsPerPixel);
                            // Skipping 24 bits passes the blue and alpha bytes of the current
                            // packed pixel and the alpha and red bytes of the next, landing on its
                            // green byte.
                            if (++xInx == (1 << states4.getTransformCount())) {
                                xInx = 0;
                                reader.readBitArray(24); // 读完一个组后跳转到下一个打包字节
                            }
                        }
                    }
                }
                else {
                    // 使用1、2、4或8位压缩过的字节包裹初始指数数据。 为了保持读者工作，我们对每个字节的索引数据进行解包，从而产生1、2或4的多个色彩组件。
                    for (int y = 0; y < height; y++) {
                        ByteBuffer2.copy(pixelBuff, states0.getPixelWriter().getPixelOffset(0, y), currentRow, 0L, bytesPerPixel);
                        byteBufferStream.seek(0L, 0);
                        BitStreamReader reader = new BitStreamReader(byteBufferStream);
                        reader.readBitArray(16); // 我们跳过2个字节，因为初始指数数字从3月位置的绿色组件开始。

                        int xInx = 0;

                        for (int x = 0; x < width; x++) {
                            pixelBuff.set(sourceWriter.getPixelOffset(x, y) + 2, (byte) reader.readBitsAsInt(bitsPerPixel));
                            if (++xInx == (1 << states4.getTransformCount())) {
                                xInx = 0;
                                reader.readBitArray(24); // 读完一个组后跳转到下一个打包字节
                            }
                        }
                    }
                }
            } finally {
                byteBufferStream.dispose();

            }
        }

        // For larger images the palette is copied into a zero-filled 1024-byte table of 256
        // four-byte entries, and each lookup is index*4 rather than a getPixelOffset call. Indices
        // past the palette's length read zeros from the table.
        if (width * height > 300)
        {
            // At most 256 palette entries exist, since readColorIndexing reads the count as 8 bits
            // plus one, so the table always has room.
            byte[] transformBytes = new byte[256 * 4];
            int bytesCount = transformWriter.getWidth() * 4;
            if (transform != null)
            {
                System.arraycopy(transform, 0, transformBytes, 0, bytesCount);
            }
            else
            {
                ByteBuffer2.copy(transformBuff, 0L, transformBytes, 0L, bytesCount);
            }

            if (pixels != null)
            {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = sourceWriter.getPixelOffset(x, y);
                        ByteConverter.copyFourBytes(pixels,
                                transformBytes,
                                index, (pixelBuff.get(index + 2) & 0xFF) * 4);
                    }
                }
            }
            else
            {
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int index = sourceWriter.getPixelOffset(x, y);
                        ByteBuffer2.copy(transformBytes,
                                (pixelBuff.get(index + 2) & 0xFFL) * 4L,
                                pixelBuff, index, 4L);
                    }
                }
            }
        }
        else
            {
                // For small images each pixel looks up its palette entry through the palette
                // frame's own offset for (index, 0).
                if (pixels != null && transform != null) {
                    // 将颜色组件复制到像素缓冲区中
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int index = sourceWriter.getPixelOffset(x, y);
                            ByteConverter.copyFourBytes(pixels, transform, index, transformWriter.getPixelOffset(pixels[index + 2] & 0xFF, 0));
                        }
                    }
                }
                else
                {
                    // Copy color components into pixel buffer.
                    for (int y = 0; y < height; y++) {
                        for (int x = 0; x < width; x++) {
                            int index = sourceWriter.getPixelOffset(x, y);

                            ByteBuffer2.copy(transformBuff,
                                    transformWriter.getPixelOffset(pixelBuff.get(index + 2) & 0xFF, 0),
                                    pixelBuff, index, 4L);
                        }
                    }
                }
            }
    }

    /**
     * Undoes the color transform. Each pixel takes its multipliers from the transform sub-image
     * block that covers it. Byte 1 gains multiplier 3 times green, and byte 3 gains multiplier 2
     * times green plus multiplier 1 times byte 1. All sums wrap modulo 256.
     */
    private void applyColorTransform() {
        LosslessDecoderState states0 = states[0];
        LosslessDecoderState states3 = states[3];
        byte[] pixel = new byte[4];
        byte[] multipliers = new byte[4];
        ByteStore pixelBuffer = states0.getPixelWriter().releaseResources()[0];
        ByteStore transformPixelBuffer = states3.getPixelWriter().releaseResources()[0];
        byte[] pixels = BufferUtils.toByteArray(new ByteStore[]{pixelBuffer});
        byte[] transform = BufferUtils.toByteArray(new ByteStore[]{transformPixelBuffer});
        int height = states0.getPixelWriter().getHeight();
        int width = states0.getPixelWriter().getWidth();
        if (pixels != null && transform != null)
        {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // The block is found by shifting by the block bits; with 4 bits, pixel (37, 5)
                    // uses the multipliers stored at (2, 0).
                    int blkX = x >> states3.getTransformCount();
                    int blkY = y >> states3.getTransformCount();
                    readPixelFrom(states3.getPixelWriter(), transform, blkX, blkY, multipliers);
                    readPixelFrom(states0.getPixelWriter(), pixels, x, y, pixel);
                    // Byte 1 must be updated before the next line, because byte 3's correction
                    // uses the new byte 1 value, not the decoded one.
                    pixel[1] = (byte) ((pixel[1] & 0xFF) + (colorTransformMultiply(multipliers[3], pixel[2]) & 0xFF));
                    pixel[3] = (byte) ((pixel[3] & 0xFF) + ((byte) (colorTransformMultiply(multipliers[2], pixel[2]) + colorTransformMultiply(multipliers[1], pixel[1])) & 0xFF));
                    storePixel(states0.getPixelWriter(), pixels, x, y, pixel);
                }
            }
        }
        else
        {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int blkX = x >> states3.getTransformCount();
                    int blkY = y >> states3.getTransformCount();
                    readPixel(states3.getPixelWriter(), blkX, blkY, multipliers);
                    readPixel(states0.getPixelWriter(), x, y, pixel);
                    pixel[1] = (byte) ((pixel[1] & 0xFF) + (colorTransformMultiply(multipliers[3], pixel[2]) & 0xFF));
                    pixel[3] = (byte) ((pixel[3] & 0xFF) + ((byte) (colorTransformMultiply(multipliers[2], pixel[2]) + colorTransformMultiply(multipliers[1], pixel[1])) & 0xFF));
                    writePixel(states0.getPixelWriter(), x, y, pixel);
                }
            }
        }
    }

    /**
     * Undoes prediction in row-major order, so the left, top and top-right neighbours are already
     * rebuilt when a pixel is predicted. The mode is the green byte of the predictor sub-image
     * block that covers the pixel.
     */
    private void applyPredictorTransform() {
        LosslessDecoderState states0 = states[0];
        LosslessDecoderState states2 = states[2];
        ByteStore pixelBuffer = states0.getPixelWriter().releaseResources()[0];

        ByteStore[] buff = new ByteStore[]{pixelBuffer};
        byte[] pixels = BufferUtils.toByteArray(buff);

        int height = states0.getPixelWriter().getHeight();
        int width = states0.getPixelWriter().getWidth();
        if (pixels != null)
        {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int blkX = x >> states2.getTransformCount();
                    int blkY = y >> states2.getTransformCount();
                    // Mode is read as an unsigned byte, so it can only be too large, never
                    // negative; values above 13 are rejected below.
                    int mode = getPixelChannel(states2.getPixelWriter(), blkX, blkY, 0x0002);

                    // Edge pixels ignore the stored mode: (0,0) uses mode 0, the rest of column 0
                    // uses the pixel above (mode 2), and the rest of row 0 uses the left pixel
                    // (mode 1).
                    if (x == 0)
                    {
                        mode = (y == 0 ? 0x00 : 0x02);
                    }
                    else
                    {
                        if (y == 0)
                        {
                            mode = 0x01;
                        }
                    }

                    if (mode <= 13)
                    {
                        applyPredictorAt(states0.getPixelWriter(), pixels, mode, x, y);
                    }
                    else
                    {
                        throw new CompressorException("Error apply predictor transform: incorrect mode");
                    }
                }
            }
        }
        else
        {
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int blkX = x >> states2.getTransformCount();
                    int blkY = y >> states2.getTransformCount();
                    int mode = getPixelChannel(states2.getPixelWriter(), blkX, blkY, 0x0002);

                    if (x == 0)
                    {
                        mode = (y == 0 ? 0x00 : 0x02);
                    }
                    else if (y == 0)
                    {
                        mode = 0x01;
                    }

                    if (mode <= 13)
                    {
                        applyPredictorAt(states0.getPixelWriter(), mode, x, y);
                    }
                    else
                    {
                        throw new CompressorException("Error apply predictor transform: incorrect mode");
                    }
                }
            }
        }
    }

    /**
     * Adds the green byte back to bytes 1 and 3 modulo 256: green 200 and red 100 give red 44.
     */
    private void applySubtractGreen() {
        LosslessDecoderState states0 = states[0];
        ByteStore pixelBuffer = states0.getPixelWriter().releaseResources()[0];
        for (int y = 0; y < states0.getPixelWriter().getHeight(); ++y) {
            for (int x = 0; x < states0.getPixelWriter().getWidth(); ++x) {
                int index = states0.getPixelWriter().getPixelOffset(x, y);
                byte value = pixelBuffer.get(index + 2);
                pixelBuffer.set(index + 1, (byte) ((pixelBuffer.get(index + 1) & 0xFF) + (value & 0xFF)));
                pixelBuffer.set(index + 3, (byte) ((pixelBuffer.get(index + 3) & 0xFF) + (value & 0xFF)));
            }
        }
    }

    /**
     * Unsigned average rounded down: 255 and 0 give 127.
     */
    private static byte averageByte(byte a, byte b) {
        return (byte) ((((a & 0xFF) + (b & 0xFF)) >> 1));
    }

    /**
     * Averages two pixels byte by byte into a.
     */
    private static void averagePixel(byte[] p1, byte[] p2, byte[] a) {
        a[0] = averageByte(p1[0], p2[0]);
        a[1] = averageByte(p1[1], p2[1]);
        a[2] = averageByte(p1[2], p2[2]);
        a[3] = averageByte(p1[3], p2[3]);
    }

    /**
     * Always consumes 8 bits, even when the check fails, and accepts only the value 47.
     */
    private boolean checkSignature() {
        int signature = bitReader.readBitsAsInt(8);
        return signature == 47;
    }

    /**
     * Computes x + y - z in double and passes it to clampToByte.
     */
    private static byte gradient(int x, int y, int z) {
        return ArrayHelper.clampToByte((double) x + y - z);
    }

    /**
     * The division truncates toward zero: p=100, z=51 gives 100 + 24 = 124, and p=50, z=101 gives
     * 50 - 25 = 25.
     */
    private static byte clampedHalfDelta(int p, int z) {
        return ArrayHelper.clampToByte((double) (p + (p - z) / 2));
    }

    /**
     * Hashes the 32-bit pixel by multiplying by a fixed constant and keeping the low 32 bits. The
     * top colorCacheBits bits become the key, so with 4 bits the shift is 28 and keys fall in
     * 0..15, matching the cache array size.
     */
    private static void addToColorCache(LosslessDecoderState subSampleState, int pixel) {
        long color = (506832829L * pixel) & 0xFFFFFFFFL;
        long key = (color & 0xFFFFFFFFL) >> (32 - subSampleState.getColorCacheBits());
        // The cache lives in the state's codeLengths array, which is allocated with 1 <<
        // colorCacheBits entries.
        subSampleState.getCodeLengths()[(int) key] = pixel;
    }

    /**
     * Decodes one entropy-coded image into a slot. It reads the optional color cache size, the
     * optional meta-Huffman image (slot 0 only) and five Huffman codes per group. It then reads
     * symbols until every row is filled. A symbol below 256 starts a literal pixel, 256 to 279 a
     * backward copy, and 280 or more a cache lookup. It returns 0.
     */
    private int decodeEntropyImage(int transformIndex, int width, int height) {
        LosslessDecoderState state = states[transformIndex];
        state.setStateIndex(transformIndex);
        // Allocate a width x height buffer unless the main image already has one.
        if (transformIndex != 0 || state.getWidth() == 0) {
            // For slot 0 this runs only if decodeImage left the width at 0; the sub-image slots
            // always get their requested size.
            state.writeValue(width, height);
        }

        // Read color cache data.
        if (bitReader.readBitNoPeek()) {
            // Cache sizes of 1 to 11 bits are accepted, giving 2 to 2048 entries.
            state.setColorCacheBits(bitReader.readBitsAsInt(4));
            if (state.getColorCacheBits() < 1 || state.getColorCacheBits() > 11) {
                throw new CompressorException("Error decode entropy coded image: incorrect cache");
            }

            int colorCacheSize = 1 << state.getColorCacheBits();
            state.setCodeLengths(new int[colorCacheSize]);
        } else {
            state.setColorCacheBits(0);
        }

        // The state's height field holds the Huffman group count here: one group unless a
        // meta-Huffman image follows.
        state.setHeight(1);
        // Only the main image may carry a meta-Huffman image; the flag bit is read only for slot
        // 0.
        if (transformIndex == 0 && bitReader.readBitNoPeek()) {
            decodeMetaHuffman();
            state.setHeight(huffmanGroupCount);
        }

        // Group order is green-plus-length-plus-cache, red, blue, alpha, distance, as the symbol
        // reads below show.
        state.allocateHuffmanGroups(5);
        // Read the Huffman codes of every group.
        for (int i = 0; i < state.getHeight(); ++i) {
            HuffmanDecoder[] huffGroup = state.getHuffmanGroups()[i];
            for (int j = 0; j < 5; ++j) {
                // The first alphabet also holds the cache keys: with 6 cache bits it grows by 64
                // entries.
                int alphabetSize = LosslessConstants.ALPHABET_SIZES[j];
                if (j == 0 && state.getColorCacheBits() > 0) {
                    alphabetSize += 1 << state.getColorCacheBits();
                }

                // One bit per code chooses between the short simple form and a full code-length
                // description.
                if (bitReader.readBitNoPeek()) {
                    huffGroup[j].readSimpleCode();
                } else {
                    huffGroup[j].readAlphabetCodes(alphabetSize);
                }
            }
        }

        // Rows wrap at endX. When palette packing is on, the main image stores only blockWidth
        // packed pixels per row, although its buffer keeps the full width.
        int endX = state.getPixelWriter().getWidth();
        if (transformIndex == 0 && blockWidth > 0) {
            endX = blockWidth;
        }

        // 循环输出像素
        int xInx = 0;
        int yInx = 0;
        // prevPixel holds each copied pixel so it can also be added to the color cache.
        byte[] prevPixel = new byte[4];
        byte[] pixel = new byte[4];
        // pixels is a plain array when toByteArray returns one; every write below checks it and
        // otherwise uses the ByteStore.
        ByteStore pixelBuffer = state.getPixelWriter().releaseResources()[0];
        ByteStore[] buff = new ByteStore[]{pixelBuffer};
        byte[] pixels = BufferUtils.toByteArray(buff);
        ByteStore pixelsBuffer = buff[0];

        // Decoding ends when the row cursor passes the last row, so a copy that runs past the end
        // stops early through the break further down.
        while (yInx < state.getPixelWriter().getHeight()) {
            // Fetch the Huffman group.
            HuffmanDecoder[] codes = getHuffmanGroup(state, xInx, yInx);

            // Read next symbol and proceed.
            int code = codes[0].readSymbol();
            // A literal's first symbol is green; red, blue and alpha follow from groups 1 to 3.
            if (code < 256)
            {
                // Literal.
                pixel[2] = (byte)code;
                pixel[1] = (byte)codes[1].readSymbol();
                pixel[3] = (byte)codes[2].readSymbol();
                pixel[0] = (byte)codes[3].readSymbol();

                writePixelOrStore(state.getPixelWriter(), pixels, xInx, yInx, pixel);

                // Update color cache.
                if (state.getColorCacheBits() != 0) {
                    // The cache key comes from the pixel's four bytes read as a big-endian int.
                    addToColorCache(state, ByteConverter.readInt32BigEndian(pixel));
                }

                ++xInx;
                // The column cursor wraps to the next row at endX.
                if (xInx == endX) {
                    xInx = 0;
                    ++yInx;
                }
            }
            else if (code < 280)
            {
                // Backward reference.
                int length = code - 256;
                // Length prefixes 0 to 3 give lengths 1 to 4 directly.
                if (length < 4)
                {
                    length += 1;
                }
                else
                {
                    // Larger prefixes add extra bits: prefix 6 gives 2 extra bits and base 2, so
                    // length = 8 + extra + 1, in 9..12. Prefix 23 gives lengths up to 4096.
                    int extraBits = (length - 2) >> 1;
                    int offset = 2 + (length & 1);
                    length = (offset << extraBits) + bitReader.readBitsAsInt(extraBits) + 1;
                }

                // Distance codes use the same prefix scheme; the distance alphabet has 40 symbols,
                // so anything above 39 is rejected.
                int distCode = codes[4].readSymbol();
                if (distCode > 39)
                {
                    throw new CompressorException("Error decode entropy coded image: incorrect prefix code");
                }

                if (distCode < 4)
                {
                    distCode += 1;
                }
                else
                {
                    int extraBits = (distCode - 2) >> 1;
                    int offset = 2 + (distCode & 1);
                    distCode = (offset << extraBits) + bitReader.readBitsAsInt(extraBits) + 1;
                }

                // Codes 1 to 120 are looked up in DistanceMap.OFFSETS as a column and row offset
                // and combined with the row length, never below 1. Larger codes are plain linear
                // distances, so code 121 means the previous pixel.
                int dist = distCode <= 120
                        ? ArrayHelper.max(1, DistanceMap.OFFSETS[distCode - 1][0] + (DistanceMap.OFFSETS[distCode - 1][1] * endX))
                        : distCode - 120;
                // Convert the linear distance into source coordinates.
                int xx = xInx;
                // The linear distance is turned into source coordinates. With endX 10, the cursor
                // at (3,5) and distance 15, the remainder 12 moves up one row to leave 2, so the
                // source is (8,3); that is linear 53 - 15 = 38.
                int yy = yInx;
                int xOffset;
                int remainder;
                // A distance that fits within the current row keeps the source on the same row.
                if ( dist <= xx )
                {
                    xOffset = xx - dist;
                    remainder = 0;
                }
                else
                {
                    xOffset = 0;
                    remainder = dist - xx;
                }

                // Each whole row of remaining distance moves the source up one row.
                while (remainder >= endX) {
                    yy--;
                    remainder -= endX;
                }
                // A partial remainder moves up one more row and counts back from the row's end.
                // With distance 13 from (3,5) the remainder is exactly 10, so the source is (0,4).
                if (remainder > 0) {
                    xOffset = endX - remainder;
                    --yy;
                }

                // A source that would lie before the image start is pinned to row 0 and column 0.
                xOffset = ArrayHelper.max(0, xOffset);
                int yOffset = ArrayHelper.max(0, yy);

                // Pixels are copied one at a time, so a distance shorter than the length repeats
                // the pixels just written.
                for (int i = 0; i < length; i++) {
                    // With a cache, each copied pixel goes through prevPixel so it can also be
                    // hashed into the cache; without one, the four bytes are copied directly.
                    if (state.getColorCacheBits() != 0)
                    {
                        readPixelOrCopy(state.getPixelWriter(), pixels, xOffset, yOffset, prevPixel);
                        writePixelOrStore(state.getPixelWriter(), pixels, xInx, yInx, prevPixel);
                        addToColorCache(state, ByteConverter.readInt32BigEndian(prevPixel));
                    }
                    else
                    {
                        if (pixels != null)
                        {
                            ByteConverter.copyFourBytes(pixels, pixels, state.getPixelWriter().getPixelOffset(xInx, yInx),
                                    state.getPixelWriter().getPixelOffset(xOffset, yOffset));
                        }
                        else
                        {
                            ByteBuffer2.copy(pixelsBuffer,
                                    state.getPixelWriter().getPixelOffset(xOffset, yOffset),
                                    pixelsBuffer, state.getPixelWriter().getPixelOffset(xInx, yInx), 4L);
                        }
                    }
                    ++xInx;
                    ++xOffset;

                    // Source and destination cursors wrap independently at endX.
                    if (xInx == endX) {
                        xInx = 0;
                        ++yInx;
                    }

                    if (xOffset == endX) {
                        xOffset = 0;
                        ++yOffset;
                    }

                    // The copy stops as soon as either cursor passes the last row, even if length
                    // is not used up.
                    if (yInx == state.getPixelWriter().getHeight() || yOffset == state.getPixelWriter().getHeight()) {
                        break;
                    }
                }
            }
            else
            {
                // Color cache.
                int key = code - 280;
                // A cache symbol is valid only when this image declared a cache.
                if (state.getColorCacheBits() == 0)
                {
                    throw new CompressorException("Error decode entropy coded image: color cache not found");
                }
                // A key outside the cache ends decoding of this image and returns 0.
                if (key >= 1 << state.getColorCacheBits())
                {
                    return 0;
                }

                // The cached int is written back as four big-endian bytes, the reverse of how it
                // was hashed.
                ByteConverter.writeInt32BigEndian(pixel, state.getCodeLengths()[key]);
                writePixelOrStore(state.getPixelWriter(), pixels, xInx, yInx, pixel);
                // Update column/row.
                ++xInx;
                if (xInx == endX) {
                    xInx = 0;
                    ++yInx;
                }
            }
        }
        return 0;
    }

    /**
     * Reads the block bits, from 2 to 9, and decodes the group-index image into slot 1 with one
     * pixel per block. The group count is the largest index in that image plus one. The width
     * comes from blockWidth when palette packing is on.
     */
    private int decodeMetaHuffman() {
        int huffmanBlockSize = width;
        if (blockWidth > 0) {
            huffmanBlockSize = blockWidth;
        }

        int huffmanBits = bitReader.readBitsAsInt(3) + 2;
        // The block count rounds up: width 100 with 4 bits gives alignUp(100, 16) = 112, shifted
        // right by 4 = 7.
        int huffmanWidth = ArrayHelper.alignUp(huffmanBlockSize, 1 << huffmanBits) >> huffmanBits;
        int huffmanYSize = ArrayHelper.alignUp(height, 1 << huffmanBits) >> huffmanBits;

        int error = decodeEntropyImage(1, huffmanWidth, huffmanYSize);
        if (error < 0) {
            return error;
        }

        // The block bits are stored only after slot 1 is decoded, so the slot 1 decode itself
        // reads no group indices from an unfinished image.
        LosslessDecoderState state = states[1];
        state.setTransformCount(huffmanBits);
        int maxHuffIndex = 0;
        int huffIndex;

        for (int y = 0; y < state.getPixelWriter().getHeight(); ++y) {
            for (int x = 0; x < state.getPixelWriter().getWidth(); ++x) {
                // A group index is red << 8 | green of the meta pixel, so red 1 and green 3 give
                // 259.
                huffIndex = (getPixelChannel(state.getPixelWriter(), x, y, 0x0001) << 8)
                        | getPixelChannel(state.getPixelWriter(), x, y, 0x0002);
                maxHuffIndex = ArrayHelper.max(maxHuffIndex, huffIndex);
            }
        }

        // Groups are counted from the largest index, so indices in between that no block uses
        // still get a group.
        huffmanGroupCount = maxHuffIndex + 1;
        return 0;
    }

    /**
     * Picks the five Huffman codes for a pixel. When slot 1's block bits are 0 every pixel uses
     * group 0; otherwise the index is red << 8 | green of the meta pixel covering (x >> bits, y >>
     * bits).
     */
    private HuffmanDecoder[] getHuffmanGroup(LosslessDecoderState subSampleState, int xInx, int yInx) {
        LosslessDecoderState state = states[1];
        int groupIndex = 0;

        if (state.getTransformCount() > 0) {
            int metaX = xInx >> state.getTransformCount();
            int metaY = yInx >> state.getTransformCount();
            groupIndex = (getPixelChannel(state.getPixelWriter(), metaX, metaY, 0x0001) << 8)
                    | getPixelChannel(state.getPixelWriter(), metaX, metaY, 0x0002);
        }

        HuffmanDecoder[][] groups = subSampleState.getHuffmanGroups();
        // An index with no matching group, such as a meta pixel larger than the groups read, is
        // rejected rather than read out of bounds.
        if (groupIndex < 0 || groupIndex >= groups.length)
        {
            throw new CompressorException("Error decode entropy coded image: incorrect huffman group");
        }

        return groups[groupIndex];
    }

    /**
     * Reads a pixel through the ByteStore; a negative offset is treated as outside the frame and
     * gives zeros.
     */
    private static void readPixel(FrameBuffer frameBuffer, int xInx, int yInx, byte[] pixel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (offset < 0)
        {
            for (int i = 0; i < 4; i++) {
                pixel[i] = 0;
            }
        }
        else
        {
            ByteStore pixelBuffer = frameBuffer.releaseResources()[0];
            for (int i = 0; i < 4; i++) {
                pixel[i] = pixelBuffer.get(offset + i);
            }
        }
    }


    /**
     * Same as readPixel, but reads from the plain pixel array.
     */
    private static void readPixelFrom(FrameBuffer frameBuffer, byte[] pixels, int xInx, int yInx, byte[] pixel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (offset < 0)
        {
            for (int i = 0; i < 4; i++) {
                pixel[i] = 0;
            }
        }
        else
        {
            System.arraycopy(pixels, offset, pixel, 0, 4);
        }
    }


    /**
     * Returns a new array, so callers may change it without touching the frame; a negative offset
     * gives all zeros.
     */
    private static byte[] getPixelBytes(FrameBuffer frameBuffer, int xInx, int yInx) {
        byte[] pixel = new byte[4];
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (offset < 0)
        {
            return pixel;
        }

        for (int i = 0; i < 4; i++) {
            pixel[i] = frameBuffer.releaseResources()[0].get(offset + i);
        }

        return pixel;
    }

    /**
     * Array-backed version of getPixelBytes, with the same zero result for negative offsets.
     */
    private static byte[] getPixelBytesFrom(FrameBuffer frameBuffer, byte[] pixels, int xInx, int yInx)
    {
        byte[] pixel = new byte[4];

        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (offset < 0)
        {
            return pixel;
        }

        System.arraycopy(pixels, offset, pixel, 0, 4);
        return pixel;
    }

    /**
     * Reads from the array when one is given, otherwise from the ByteStore; a negative offset
     * gives zeros.
     */
    private static void readPixelOrCopy(FrameBuffer frameBuffer, byte[] pixels, int xInx, int yInx, byte[] pixel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (offset < 0)
        {
            for (int i = 0; i < 4; i++) {
                pixel[i] = 0;
            }
        }
        else
        {
            if (pixels != null)
            {
                System.arraycopy(pixels, offset, pixel, 0, 4);
            }
            else
            {
                for (int i = 0; i < 4; i++) {
                    pixel[i] = frameBuffer.releaseResources()[0].get(offset + i);
                }
            }
        }
    }

    /**
     * Returns one unsigned channel byte, or 0 when the offset plus channel is negative.
     */
    private static int getPixelChannel(FrameBuffer frameBuffer, int xInx, int yInx, int channel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx) + channel;
        if (offset < 0)
        {
            return 0;
        }

        return frameBuffer.releaseResources()[0].get(offset) & 0xFF;
    }

    /**
     * Fills output with the prediction for mode i from the four neighbours; any mode not listed
     * leaves output unchanged.
     */
    private static void applyPredictor(int i, byte[] output,
                                       byte[] left,
                                       byte[] topLeft, byte[] top, byte[] topRight)
    {
        // Mode 0 gives opaque black; modes 1 to 4 copy a neighbour; modes 5 to 10 average two to
        // four neighbours; 11 selects; 12 is the gradient; 13 is the clamped half delta.
        switch (i)
        {
            case 0: // black
                output[0] = (byte) 0xFF;
                output[1] = 0;
                output[2] = 0;
                output[3] = 0;
                break;
            case 1:
                ByteConverter.copyFourBytes(output, left);
                break;
            case 2:
                ByteConverter.copyFourBytes(output, top);
                break;
            case 3:
                ByteConverter.copyFourBytes(output, topRight);
                break;
            case 4:
                ByteConverter.copyFourBytes(output, topLeft);
                break;
            case 5:
                // Averages left with topRight first, then averages that result with top.
                output[0] = averageByte(averageByte(left[0], topRight[0]), top[0]);
                output[1] = averageByte(averageByte(left[1], topRight[1]), top[1]);
                output[2] = averageByte(averageByte(left[2], topRight[2]), top[2]);
                output[3] = averageByte(averageByte(left[3], topRight[3]), top[3]);
                break;
            case 6:
                averagePixel(left, topLeft, output);
                break;
            case 7:
                averagePixel(left, top, output);
                break;
            case 8:
                averagePixel(topLeft, top, output);
                break;
            case 9:
                averagePixel(top, topRight, output);
                break;
            case 10:
                output[0] = averageByte(averageByte(left[0], topLeft[0]), averageByte(top[0], topRight[0]));
                output[1] = averageByte(averageByte(left[1], topLeft[1]), averageByte(top[1], topRight[1]));
                output[2] = averageByte(averageByte(left[2], topLeft[2]), averageByte(top[2], topRight[2]));
                output[3] = averageByte(averageByte(left[3], topLeft[3]), averageByte(top[3], topRight[3]));
                break;
            case 11: // select
                // Picks left or top by which lies closer to left + top - topLeft.
                byte[] src = choosePredictor(left, top, topLeft);
                ByteConverter.copyFourBytes(output, src);
                break;
            case 12: { // gradient
                // Each channel is predicted on its own as left + top - topLeft.
                int pixel0 = left[0] & 0xFF;
                int pixel1 = top[0] & 0xFF;
                int pixel2 = topLeft[0] & 0xFF;
                output[0] = gradient(pixel0, pixel1, pixel2);

                pixel0 = left[1] & 0xFF;
                pixel1 = top[1] & 0xFF;
                pixel2 = topLeft[1] & 0xFF;
                output[1] = gradient(pixel0, pixel1, pixel2);

                pixel0 = left[2] & 0xFF;
                pixel1 = top[2] & 0xFF;
                pixel2 = topLeft[2] & 0xFF;
                output[2] = gradient(pixel0, pixel1, pixel2);

                pixel0 = left[3] & 0xFF;
                pixel1 = top[3] & 0xFF;
                pixel2 = topLeft[3] & 0xFF;
                output[3] = gradient(pixel0, pixel1, pixel2);
            }
            break;
            case 13:
                // The left/top average is pushed away from topLeft by half their difference, then
                // clamped.
                output[0] = clampedHalfDelta(averageByte(left[0], top[0]) & 0xFF, topLeft[0] & 0xFF);
                output[1] = clampedHalfDelta(averageByte(left[1], top[1]) & 0xFF, topLeft[1] & 0xFF);
                output[2] = clampedHalfDelta(averageByte(left[2], top[2]) & 0xFF, topLeft[2] & 0xFF);
                output[3] = clampedHalfDelta(averageByte(left[3], top[3]) & 0xFF, topLeft[3] & 0xFF);
                break;
        }
    }

    /**
     * Adds the mode's prediction to the stored residual; each byte sum wraps, so residual 250 plus
     * prediction 10 gives 4.
     */
    private static void applyPredictorAt(FrameBuffer frame, int mode, int x, int y) {
        byte[] left = getPixelBytes(frame, x - 1, y);
        byte[] topLeft = getPixelBytes(frame, x - 1, y - 1);
        byte[] top = getPixelBytes(frame, x, y - 1);
        // For the last column there is no upper-right pixel, so the leftmost pixel of the current
        // row, already rebuilt, is used instead.
        byte[] topRight = x == frame.getWidth() - 1 ?
                getPixelBytes(frame, 0, y) : getPixelBytes(frame, x + 1, y - 1);

        byte[] result = new byte[4];

        applyPredictor(mode, result, left, topLeft, top, topRight);

        byte[] color0 = getPixelBytes(frame, x, y);
        // Byte addition wraps modulo 256 through the compound assignment.
        color0[0] += result[0];
        color0[1] += result[1];
        color0[2] += result[2];
        color0[3] += result[3];

        writePixel(frame, x, y, color0);
    }

    /**
     * Array-backed version of the predictor step, with the same neighbour rules.
     */
    private static void applyPredictorAt(FrameBuffer frame, byte[] pixels, int mode, int x, int y) {
        byte[] left = getPixelBytesFrom(frame, pixels, x - 1, y);
        byte[] topLeft = getPixelBytesFrom(frame, pixels, x - 1, y - 1);
        byte[] top = getPixelBytesFrom(frame, pixels, x, y - 1);
        // The last column again uses the current row's leftmost pixel as topRight.
        byte[] topRight = x == frame.getWidth() - 1
                ? getPixelBytesFrom(frame, pixels, 0, y)
                : getPixelBytesFrom(frame, pixels, x + 1, y - 1);

        byte[] result = new byte[4];
        applyPredictor(mode, result, left, topLeft, top, topRight);

        byte[] color0 = getPixelBytesFrom(frame, pixels, x, y);
        color0[0] += result[0];
        color0[1] += result[1];
        color0[2] += result[2];
        color0[3] += result[3];

        // Writes back in place, so later pixels in the scan see this rebuilt value as their
        // neighbour.
        storePixel(frame, pixels, x, y, color0);

    }

    /**
     * Reads the block bits and sub-image size, then decodes the multiplier image into slot 3 and
     * keeps the block bits for applyColorTransform.
     */
    private void readColorTransform(ProcessingState processingState) {
        readBlockSize(processingState);

        decodeEntropyImage(3, processingState.getSampleIndex(), processingState.getRowStride());
        // The block bits are kept in slot 3's transformCount.
        states[3].setTransformCount(processingState.getPixelCount());
    }

    /**
     * Same as readColorTransform, but decodes the mode image into slot 2.
     */
    private void readPredictorTransform(ProcessingState processingState) {
        readBlockSize(processingState);
        decodeEntropyImage(2,
                processingState.getSampleIndex(), processingState.getRowStride());
        states[2].setTransformCount(processingState.getPixelCount());
    }

    /**
     * Reads the palette size, chooses how many indices are packed per pixel, decodes the palette
     * as a single-row image into slot 4 and turns its deltas into colors.
     */
    private void readColorIndexing() {
        // Palette size ranges from 1 to 256.
        int numColors = bitReader.readBitsAsInt(8) + 1;
        int bitsPerPixel;
        // Smaller palettes pack more indices: 2 colors allow 8 per byte (3 bits), 4 colors allow 4
        // (2 bits), 16 colors allow 2 (1 bit), and larger palettes none.
        if (numColors <= 2)
        {
            bitsPerPixel = 3;
        }
        else if (numColors <= 4)
        {
            bitsPerPixel = 2;
        }
        else if (numColors <= 16)
        {
            bitsPerPixel = 1;
        }
        else
        {
            bitsPerPixel = 0;
        }
        // The palette image is numColors wide and 1 row high.
        decodeEntropyImage(4, numColors, 1);

        LosslessDecoderState state = states[4];
        state.setTransformCount(bitsPerPixel);
        if (bitsPerPixel > 0)
        {
            int colPW = 1 << bitsPerPixel;
            // The packed row width rounds up: width 10 with 3 colors gives 2 bits, so (10 + 3) >>
            // 2 = 3 packed pixels.
            blockWidth = (width + colPW - 1) >> bitsPerPixel;
        }
        int size = state.getPixelWriter().getWidth();
        ByteStore pixelBuffer = state.getPixelWriter().releaseResources()[0];
        // Each entry after the first adds the entry before it, channel by channel modulo 256. The
        // loop runs forward, so the running sums build up: deltas 10, 5, 5 become 10, 15, 20.
        for (int i = 4; i < size * 4; ++i) {
            pixelBuffer.set(i, (byte) ((pixelBuffer.get(i) & 0xFF) + (pixelBuffer.get(i - 4) & 0xFF)));
        }
    }

    /**
     * Reads the block bits, from 2 to 9, and derives the sub-image size from the main image size.
     */
    private void readBlockSize(ProcessingState processingState) {
        // The block bits are kept in the pixelCount field, the sub-image width in sampleIndex and
        // the height in rowStride.
        processingState.setPixelCount(bitReader.readBitsAsInt(3) + 2);
        // Width 100 with 3 bits gives alignUp(100, 8) = 104, shifted right by 3 = 13 blocks.
        processingState.setSampleIndex(ArrayHelper.alignUp(width, 1 << processingState.getPixelCount()) >> processingState.getPixelCount());
        processingState.setRowStride(ArrayHelper.alignUp(height, 1 << processingState.getPixelCount()) >> processingState.getPixelCount());
    }

    /**
     * Returns the left or top array itself, not a copy; applyPredictor copies it into output.
     */
    private static byte[] choosePredictor(byte[] left, byte[] top, byte[] topLeft) {
        //使用方法PAETH预测器（左+上-左上）的最接近得到最小绝对偏差的值。

        int pixel0 = (left[0] & 0xFF) + (top[0] & 0xFF) - (topLeft[0] & 0xFF);
        int pixel1 = (left[1] & 0xFF) + (top[1] & 0xFF) - (topLeft[1] & 0xFF);
        int pixel2 = (left[2] & 0xFF) + (top[2] & 0xFF) - (topLeft[2] & 0xFF);
        int pixel3 = (left[3] & 0xFF) + (top[3] & 0xFF) - (topLeft[3] & 0xFF);

        // The distance to left works out to the sum of |top - topLeft| over the channels, and the
        // distance to top to the sum of |left - topLeft|.
        int predictLeft = MathUtils.abs(pixel0 - (left[0] & 0xFF)) + MathUtils.abs(pixel1 - (left[1] & 0xFF))
                + MathUtils.abs(pixel2 - (left[2] & 0xFF)) + MathUtils.abs(pixel3 - (left[3] & 0xFF));
        int predictTop = MathUtils.abs(pixel0 - (top[0] & 0xFF)) + MathUtils.abs(pixel1 - (top[1] & 0xFF))
                + MathUtils.abs(pixel2 - (top[2] & 0xFF)) + MathUtils.abs(pixel3 - (top[3] & 0xFF));

        // Ties go to top: with one differing channel, left 10, top 50 and topLeft 40, the estimate
        // is 20, so left is 10 away and top 30 away, and left is chosen.
        return (predictLeft < predictTop) ? left : top;
    }

    /**
     * Writes four bytes through the ByteStore, with no check for a negative offset.
     */
    private static void writePixel(FrameBuffer frameBuffer, int xInx, int yInx, byte[] pixel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        ByteStore pixelBuffer = frameBuffer.releaseResources()[0];
        for (int i = 0; i < 4; i++) {
            pixelBuffer.set(offset + i, pixel[i]);
        }
    }

    /**
     * Writes four bytes into the plain pixel array at the frame's offset.
     */
    private static void storePixel(FrameBuffer frameBuffer, byte[] pixels, int xInx, int yInx, byte[] pixel) {
        System.arraycopy(pixel, 0, pixels, frameBuffer.getPixelOffset(xInx, yInx), 4);
    }

    /**
     * Writes to the array when one is given, otherwise to the ByteStore, matching how
     * readPixelOrCopy reads.
     */
    private static void writePixelOrStore(FrameBuffer frameBuffer, byte[] pixels, int xInx, int yInx, byte[] pixel) {
        int offset = frameBuffer.getPixelOffset(xInx, yInx);
        if (pixels != null)
        {
            System.arraycopy(pixel, 0, pixels, offset, 4);
        }
        else
        {
            ByteStore pixelBuffer = frameBuffer.releaseResources()[0];
            for (int i = 0; i < 4; i++) {
                pixelBuffer.set(offset + i, pixel[i]);
            }
        }
    }

    /**
     * Stores the reader and file info first, since every slot state is built around this reader;
     * each slot then gets its own FrameBuffer from the factory.
     */
    private void initialize(BitStreamReader reader, WebPFileInfo webpFileInfo) {
        this.bitReader = reader;
        this.info = webpFileInfo;
        for (int i = 0; i < states.length; i++)
        {
            // The slot index is also set again by decodeEntropyImage each time that slot is
            // decoded.
            states[i] = new LosslessDecoderState(bitReader);
            states[i].setStateIndex(i);
            states[i].setPixelWriter(new FrameBuffer(factory));
        }
    }
}
