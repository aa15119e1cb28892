/*
 * Writes the animation parts of a WebP container to a seekable stream. writeHeader emits the
 * animation chunk with the file's duration and blend flags. writeImage then emits one frame chunk
 * per call: it writes a placeholder header, encodes the frame with a lossless or lossy encoder,
 * and then seeks back to rewrite the header with the real payload size. The stream must support
 * getPosition and setPosition.
 */
package com.aspose.imaging.internal.webp;

import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpcodec.WebPFileInfo;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.internal.lossless.LosslessEncoder;
import com.aspose.imaging.internal.lossy.LossyEncoder;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents WebP Writer
 */
public class WebPWriter {
    /**
     * The stream
     */
    private final Stream stream;

    /**
     * Initializes a new instance of the {@link WebPWriter} class.
     *
     * @param stream The stream.
     */
    public WebPWriter(Stream stream) {
        this.stream = stream;
    }

    /**
     * Writes the ANIM chunk.
     *
     * @param fileInfo Riff file information.
     */
    public final void writeHeader(WebPFileInfo fileInfo) {
        this.stream.write(ByteConverter.toBigEndianBytes(1095649613), 0, 4); // "ANIM" chunk id
        // The 6 bytes are the 4-byte duration plus the 2-byte blend flags written next.
        this.stream.write(ByteConverter.toLittleEndianBytes(6), 0, 4); // Chunk size
        this.stream.write(ByteConverter.toLittleEndianBytes(fileInfo.getDuration()), 0, 4);
        this.stream.write(ByteConverter.toLittleEndianBytes(fileInfo.getBlendFlags()), 0, 2);
    }

    /**
     * Writes a frame chunk with the encoded image.
     *
     * @param frame    The frame.
     * @param fileInfo Riff file information.
     */
    public final void writeImage(FrameCanvas frame, WebPFileInfo fileInfo) {
        long startPos = this.stream.getPosition();
        // The header has a fixed 24-byte length, so rewriting it later with the real size
        // overwrites exactly this placeholder and leaves the encoded data untouched.
        this.writeFrameHeader(frame, 0); // Dummy header

        long headerEndPos = this.stream.getPosition();
        if (fileInfo.getHasImageHeader()) {
            // Lossless path: starts from preset 0 options and passes a copy to the encoder. Each
            // encoder is disposed in a finally block, so it is released even if encoding throws.
            WebPOptions2 Options = new WebPOptions2(0);
            Options.setLossless(true);
            Options.setQuality(fileInfo.getClampedQuality(true));

            LosslessEncoder encoder = new LosslessEncoder(this.stream, Options.copy(), frame.getFactory());
            try {
                encoder.encode(frame, frame.getWidth2(), frame.getHeight());
            } finally {
                encoder.dispose();
            }
        } else {
            LossyEncoder encoder = new LossyEncoder(this.stream, fileInfo.getClampedQuality(false), frame.getFactory());
            try {
                encoder.encodeFrame(frame.getCanvas(), frame.getWidth2(), frame.getHeight(), false);
            } finally {
                encoder.dispose();
            }
        }

        long endPos = this.stream.getPosition();
        this.stream.setPosition(startPos);
        // The size covers only the encoded bytes written after the header; for example, 1000
        // encoded bytes give a chunk size field of 1016.
        this.writeFrameHeader(frame, (int) (endPos - headerEndPos));
        // Returns to the end so the next frame is appended after this one.
        this.stream.setPosition(endPos);
    }

    /**
     * Writes frame header.
     *
     * @param frame     The frame.
     * @param frameSize The frame size.
     */
    private void writeFrameHeader(FrameCanvas frame, int frameSize) {
        this.stream.write(ByteConverter.toBigEndianBytes(1095650630), 0, 4); // "ANMF" chunk id
        // Adds 16 for the five 3-byte fields plus the flag byte that follow the size field.
        this.stream.write(ByteConverter.toLittleEndianBytes(frameSize + 16), 0, 4);
        // Left and top are stored halved, and width and height minus one, each using the lowest
        // three bytes of the little-endian value.
        this.stream.write(ByteConverter.toLittleEndianBytes(frame.getLeft() / 2), 0, 3);
        this.stream.write(ByteConverter.toLittleEndianBytes(frame.getTop() / 2), 0, 3);
        this.stream.write(ByteConverter.toLittleEndianBytes(frame.getWidth2() - 1), 0, 3);
        this.stream.write(ByteConverter.toLittleEndianBytes(frame.getHeight() - 1), 0, 3);
        this.stream.write(ByteConverter.toLittleEndianBytes(frame.getDuration()), 0, 3);
        // Bit 0 comes from isBlend() and bit 1 from the frame lacking alpha.
        byte isBlendedAndTransparent =
                (byte) (Base64Encoder.toBit(frame.isBlend()) + (Base64Encoder.toBit(!frame.hasAlpha()) << 1));
        this.stream.writeByte(isBlendedAndTransparent);
    }
}
