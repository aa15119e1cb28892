/*
 * Writes a raster image as a JPEG stream. It writes the start marker, optional JFIF and EXIF
 * segments carrying resolution, and, for subsampling 3 or 4, an Adobe segment (preceded by an ICC
 * profile for 3). It then writes the encoded pixels and the end marker. Pixels reach the encoder
 * in one of two ways: raw palette data goes straight to the BlockDecoder, and all other data goes
 * through a chosen PixelWriter.
 */
package com.aspose.imaging.internal.jpegcodec;

import com.aspose.imaging.internal.bytes.ColorReplacer;
import com.aspose.imaging.internal.bytes.IccProfiles;
import com.aspose.imaging.internal.bytes.RasterImage2;
import com.aspose.imaging.internal.bytes.RawDataSettings2;
import com.aspose.imaging.internal.bytes.RenderSettings;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.jpeg4.AdobeMarker;
import com.aspose.imaging.internal.jpeg4.BlockDecoder;
import com.aspose.imaging.internal.jpeg4.JpegImage2;
import com.aspose.imaging.internal.jpeg4.JpegStreamCopier;
import com.aspose.imaging.internal.jpeg4.NoPredictor;
import com.aspose.imaging.internal.jpeg4.PixelWriter;
import com.aspose.imaging.internal.jpeg4.SegmentWriter;
import com.aspose.imaging.internal.jpeg5.JpegEncoder;
import com.aspose.imaging.internal.options2.JpegOptions2;
import com.aspose.imaging.internal.codec4.ColorPaletteAccess;
import com.aspose.imaging.internal.streams4.StreamSource2;
import com.aspose.imaging.internal.tiff3.LongRational;
import com.aspose.imaging.internal.tiffmetadata.TiffTagWriter;
import com.aspose.imaging.system.io.Stream;

class ImageSaver {

    /**
     * Saves the image.
     *
     * @param imageToSave The image to save.
     * @param stream      The stream.
     * @param jfif        Jfif information.
     * @param tiff        The tiff.
     */
    public static void save(RasterImage2 imageToSave, com.aspose.imaging.system.io.Stream stream, NoPredictor jfif,
                            TiffTagWriter tiff, JpegOptions2 option) {
        SegmentWriter writer = new SegmentWriter(stream);
        JpegImage2.writeSoiMarker(writer);
        // Resolution goes into the TIFF tags when a TIFF writer is given and into JFIF density
        // otherwise; a passed-in jfif is left unchanged in the TIFF case.
        if (option.getResolution() != null) {
            if (tiff != null) {
                tiff.setXResolution(new LongRational(ValueConverter.toUnsignedInt(option.getResolution().getHorizontalResolution()), 1L));
                tiff.setYResolution(new LongRational(ValueConverter.toUnsignedInt(option.getResolution().getVerticalResolution()), 1L));
                // 2 is the TIFF ResolutionUnit value for inches.
                tiff.setResolutionUnit(2);
            } else {
                if (jfif == null) {
                    // A JFIF header is created only when a resolution must be stored and none was
                    // passed in.
                    jfif = new NoPredictor();
                }

                jfif.setXDensity(ValueConverter.toShort(option.getResolution().getHorizontalResolution()));
                jfif.setYDensity(ValueConverter.toShort(option.getResolution().getVerticalResolution()));
            }
        }

        if (jfif != null) {
            NoPredictor.write(jfif, writer);
        }
        JpegImage2.writeExifSegment(writer, tiff);

        if (option.getSubsampling() == 3) {
            // Uses the stream held by the chrominance table option when one is set, and the
            // bundled SWOP profile otherwise, then copies it into the output unchanged.
            Stream swopIccProfile = option.getChrominanceTable() != null ? option.getChrominanceTable().getStream() : IccProfiles.loadSwopProfile().getStream();
            JpegStreamCopier.copy(swopIccProfile, stream);
            AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            // In the Adobe APP14 segment, transform 2 marks YCCK data and transform 0 marks
            // untransformed components.
            marker.setTransform((byte) 2);
            AdobeMarker.write(stream, marker);

            // The written profile is stored back in the option before the encoder and block
            // decoder receive that option.
            option.setChrominanceTable(new StreamSource2(swopIccProfile));
            // sRGB becomes the color profile only when no luminance table is set.
            if (option.getLuminanceTable() == null) option.setColorProfile(IccProfiles.loadSrgbProfile());
        }

        if (option.getSubsampling() == 4) {
            AdobeMarker marker = new AdobeMarker();
            marker.setVersion(100);
            marker.setFlags0(0);
            marker.setFlags1(0);
            marker.setTransform((byte) 0);
            AdobeMarker.write(stream, marker);
        }

        RawDataSettings2 settings = new RawDataSettings2();
        RenderSettings colorModel = JpegImage2.toColorModel(option.getSubsampling());
        // The encoder and block decoder share the segment writer and color model, and the block
        // decoder also receives the encoder.
        JpegEncoder jpegEncoder = new JpegEncoder(imageToSave.getRasterBuffer().getPixelData(), option, writer, colorModel);
        BlockDecoder blockDecoder = new BlockDecoder(writer, option, imageToSave, colorModel, jpegEncoder);
        settings.setPixelFormat(colorModel);

        PixelWriter target = null;
        // Both checks cast imageToSave to JpegImage2, so any other image type fails here with
        // ClassCastException.
        if (JpegImageWriter.isCmykJpeg((JpegImage2) imageToSave))
            target = new ArgbPixelPacker(blockDecoder, RenderSettings.cmykSettings());
        else if (JpegImageWriter.isYcckJpeg((JpegImage2) imageToSave))
            target = new ArgbPixelPacker(blockDecoder, RenderSettings.ycckSettings());
        else
            target = PixelWriter.create(blockDecoder, option);

        // Palette images, except with subsampling 3, bypass target: raw indexed data goes straight
        // to the block decoder, so no CMYK or YCCK packer and no color replacer is applied.
        if (imageToSave.hasPalette() && option.getSubsampling() != 3) {
            settings.setPalette((ColorPaletteAccess) null);
            settings.setColorTable(imageToSave.getColorTable());
            settings.setBitsPerPixel(imageToSave.getBitsPerPixel2());
            settings.setPalette(imageToSave.getPalette());
            // The line size is the image width times the color model's bytes per pixel, so 100
            // pixels at 3 bytes gives 300.
            settings.setLineSize(imageToSave.getWidth() * settings.getPixelFormat().getBytesPerPixel());
            imageToSave.writeRawData(imageToSave.getRasterBuffer().getPixelData(), settings, blockDecoder);
        } else {
            if (imageToSave.isPremultiplied()) {
                // Premultiplied pixels pass through a ColorReplacer, built from the row alignment
                // and background color, before they reach target.
                ColorReplacer replacer = new ColorReplacer(imageToSave.getRowAlignment(), imageToSave.getBackgroundColor(), target);
                imageToSave.writePixelData(imageToSave.getRasterBuffer().getPixelData(), replacer);
            } else {
                imageToSave.writePixelData(imageToSave.getRasterBuffer().getPixelData(), target);
            }
        }

        JpegImage2.writeEoiMarker(writer);
    }
}
