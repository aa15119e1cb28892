package com.aspose.slides.internal.font;

import com.aspose.slides.exceptions.ArgumentNullException;

/** 
 MTX font stream decoding
 */
public class EncodedStream {
    /**
     * Filled by the constructor before parsing and never replaced afterwards, so getHeader is
     * non-null once construction completes.
     */
    private FontHeader privateHeader;

    public final FontHeader getHeader() {
        return privateHeader;
    }

    private void setHeader(FontHeader value) {
        privateHeader = value;
    }

    private byte[] privateData;

    private void setData(byte[] value) {
        privateData = value;
    }

    private byte[] privateDecodedData;

    public final byte[] getDecodedData() {
        return privateDecodedData;
    }

    private void setDecodedData(byte[] value) {
        privateDecodedData = value;
    }

    /** 
     Creates new instance of <see cref="EncodedStream"/>
     
     @param input Encoded MTX stream
     @throws ArgumentNullException
    */
    public EncodedStream(com.aspose.slides.internal.io.Stream2 input) {
        if (input == null) {
            throw new ArgumentNullException("Input stream can not be null", "input");
        }

        setHeader(new FontHeader());
        parse(input);
    }

    /** 
     Writes decoded and decompressed font data without MTX header data.
     
     @param output Output stream
     @throws ArgumentNullException
    */
    public final void writeTo(com.aspose.slides.internal.io.Stream2 output) {
        if (output == null) {
            throw new ArgumentNullException("Output stream can not be null", "output");
        }

        // Masking and decompression run on a copy, so getDecodedData keeps the stored bytes and
        // writeTo can be called again with the same result.
        byte[] outBytes = new byte[getDecodedData().length];
        java.lang.System.arraycopy(getDecodedData(), 0, outBytes, 0, getDecodedData().length);

        // The xor mask has to be removed before decompression, because the compressed form is the
        // data underneath the mask.
        if ((getHeader().getFlags() & 0x10000000) == 0x10000000) {
            applyXorMask(outBytes);
        }

        if ((getHeader().getFlags() & 0x00000004) == 0x00000004) {
            outBytes = decompress(outBytes);
        }

        output.write(outBytes, 0, outBytes.length);
    }

    /** 
     Parses stream data.
     
     @param input Input stream
    */
    private void parse(com.aspose.slides.internal.io.Stream2 input) {
        com.aspose.slides.internal.io.StreamReader2 reader = new com.aspose.slides.internal.io.StreamReader2(input);

        getHeader().read(reader);

        // The sub-offset block is read first only for version 2.2, because it comes before the
        // main data block in the stream.
        if ((getHeader().getVersion().getMajor() & 0xFFFF) == 2 && (getHeader().getVersion().getMinor() & 0xFFFF) == 2) {
            setData(readBlock(reader, getHeader().getSubOffset()));
        }

        setDecodedData(readBlock(reader, getHeader().getDataOffset()));
    }

    /** 
     Reads a block of the given size, growing the buffer only as data actually arrives.
     
     @param reader Input reader
     @param size Block size taken from the header
     @return Block data
    */
    private static byte[] readBlock(com.aspose.slides.internal.io.StreamReader2 reader, long size) {
        // Sizes come straight from the header; values outside the int range are refused rather
        // than allowed to wrap when cast to int.
        if (size < 0 || size > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("Invalid MTX block size");
        }

        final int chunkSize = 65536;
        int remaining = (int) size;
        if (remaining <= chunkSize) {
            return reader.readBytes(remaining);
        }

        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream(chunkSize);
        // Reads in 64 KiB chunks so memory grows only with the bytes actually present; a short
        // read ends the loop and returns what arrived, which may be less than the declared size.
        while (remaining > 0) {
            int requested = Math.min(remaining, chunkSize);
            byte[] chunk = reader.readBytes(requested);
            buffer.write(chunk, 0, chunk.length);
            remaining -= chunk.length;
            if (chunk.length < requested) {
                break;
            }
        }
        return buffer.toByteArray();
    }

    /** 
     Applies xor mask to the font data
     
     @param data Font data
    */
    private static void applyXorMask(byte[] data) {

        byte mtxMask = 0x50;
        for (int outIndex = 0; outIndex < data.length; outIndex++) {

            // XOR with the same mask undoes itself, so running this twice restores the original
            // bytes.
            data[outIndex] = (byte) ((data[outIndex] & 0xFF) ^ mtxMask);

        }
    }

    /** 
     Decompresses font data
     
     @param input Compressed data
     @return Decompressed data
    */
    private static byte[] decompress(byte[] input) {
        TrueTypeFontBuilder builder = new TrueTypeFontBuilder(new MtxFontParser(input));
        return builder.build();
    }
}
