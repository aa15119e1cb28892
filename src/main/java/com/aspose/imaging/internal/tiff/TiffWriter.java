/*
 * Writes images through registry codecs, either as a single save or as a multi-page TIFF built in
 * three steps. saveWithState saves the first page and returns a TiffWriteState, resaveWithState
 * appends each further page to that state's image, and finishState applies the closing flag. For
 * RLE and both CCITT types, the page methods first binarize any image not already in the 1 bpp
 * format.
 */
package com.aspose.imaging.internal.tiff;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.conversion.Guid;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.graphics.BaseImage;
import com.aspose.imaging.internal.graphics.Bitmap;
import com.aspose.imaging.internal.metafile.CodecInfo;
import com.aspose.imaging.internal.metafile.Encoder;
import com.aspose.imaging.internal.metafile.EncoderParameter;
import com.aspose.imaging.internal.metafile.ImageFormat;
import com.aspose.imaging.internal.metafile.SaveOptions;
import com.aspose.imaging.system.io.Stream;

public final class TiffWriter {

    private TiffWriter() {
    }

    // TIFF compression tag -> encoder compression value
    private static final AttributeMap compressionMap = new AttributeMap();

    static {
        compressionMap.add(TiffCompression.NONE, 6);
        compressionMap.add(TiffCompression.RLE, 5);
        compressionMap.add(TiffCompression.LZW, 2);
        compressionMap.add(TiffCompression.CCITT3, 3);
        compressionMap.add(TiffCompression.CCITT4, 4);
    }

    /**
     * Saves img with the JPEG codec at the given quality; if that throws anything, dest is rewound
     * to 0 and the save is retried from a Bitmap copy of img, which is disposed afterwards.
     */
    public static void writeImage(BaseImage img, Stream dest, int quality) {
        CodecInfo tiffCodec = findCodecFor(ImageFormat.getJpeg());
        SaveOptions tiffParams = new SaveOptions();
        tiffParams.getParams()[0] = new EncoderParameter(Encoder.QUALITY, quality);
        try {
            img.save(dest, tiffCodec, tiffParams);
        } catch (Throwable e) {
            dest.setPosition(0);
            Bitmap bank = new Bitmap(img);
            try {
                bank.save(dest, tiffCodec, tiffParams);
            } finally {
                bank.dispose();
            }
        }
    }

    public static TiffWriteState saveWithState(BaseImage img, Stream dest, int compressionType, boolean firstPage) {
        if (isSupportedCompression(compressionType)) {
            // 196865: 1 bpp indexed pixel format
            if (img.getPixelFormat() != 196865) {
                // Because of this cast, a non-binary image passed with these compressions must be
                // a Bitmap.
                img = new BinarizerFast().binarize((Bitmap) img);
            }
        }
        SaveOptions tiffParams = buildParams(compressionType, firstPage);
        img.save(dest, findCodecFor(ImageFormat.getTiff()), tiffParams);
        TiffWriteState state = new TiffWriteState();
        // The state keeps the image actually saved, which is the binarizer's result when
        // binarization happened, since later frames are appended to it.
        state.setCodec(img);
        state.setCompressionType(compressionType);
        state.setOptions(tiffParams);
        return state;
    }

    /**
     * Only slot 0 of the stored options is replaced, keeping its encoder, so this sets the save
     * flag only when the state came from saveWithState with firstPage true; otherwise slot 0 holds
     * the compression parameter. The change persists in the state until finishState overwrites it.
     */
    public static void resaveWithState(BaseImage img, TiffWriteState state) {
        if (isSupportedCompression(state.getCompressionType())) {
            if (img.getPixelFormat() != 196865) {
                img = new BinarizerFast().binarize((Bitmap) img);
            }
        }
        // 23: next page frame
        state.getOptions().getParams()[0] = new EncoderParameter(state.getOptions().getParams()[0].getEncoder(), 23);
        state.getCodec().appendFrame(img, state.getOptions());
    }

    public static void finishState(TiffWriteState state) {
        // 20: flush
        state.getOptions().getParams()[0] = new EncoderParameter(state.getOptions().getParams()[0].getEncoder(), 20);
        state.getCodec().applyEncoderOptions(state.getOptions());
    }

    /**
     * First pages get two parameters, the multi-frame save flag in slot 0 and compression in slot
     * 1, which is what lets resaveWithState and finishState rewrite the flag later; other pages
     * get compression alone in slot 0.
     */
    private static SaveOptions buildParams(int compressionType, boolean firstPage) {
        EncoderParameter compressionParam = new EncoderParameter(Encoder.COMPRESSION, mapCompression(compressionType));
        if (firstPage) {
            SaveOptions tiffParams = new SaveOptions(2);
            // 18: multi-frame
            tiffParams.getParams()[0] = new EncoderParameter(Encoder.SAVE_FLAG, 18);
            tiffParams.getParams()[1] = compressionParam;
            return tiffParams;
        } else {
            SaveOptions tiffParams = new SaveOptions();
            tiffParams.getParams()[0] = compressionParam;
            return tiffParams;
        }
    }

    /**
     * Only the five compression constants added in the static block have entries; for example LZW,
     * 5, maps to encoder value 2.
     */
    private static int mapCompression(int compressionType) {
        return (int) compressionMap.get(compressionType);
    }

    /**
     * Scans a fresh codec list from CodecInfo.copyCodecs and returns the first whose format GUID
     * equals the format's; if none does, it throws ArgumentException naming the format.
     */
    private static CodecInfo findCodecFor(ImageFormat format) {
        for (CodecInfo ci : CodecInfo.copyCodecs()) {
            if (Guid.areEqual(ci.getFormatGuid(), format.getGuid())) {
                return ci;
            }
        }
        throw new ArgumentException(StringUtils2.concat("Cannot find a codec for ", format, "."));
    }

    // CCITT-based compressions need a 1 bpp image
    private static boolean isSupportedCompression(int compressionType) {
        switch (compressionType) {
            case TiffCompression.RLE:
            case TiffCompression.CCITT3:
            case TiffCompression.CCITT4:
                return true;
            default:
                return false;
        }
    }
}
