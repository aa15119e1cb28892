/*
 * Registers TIFF tag numbers under readable names with the EnumBase registry, backed by Integer,
 * in a static initializer that runs when the class is first loaded. Each name is bound to the
 * numeric tag that identifies an entry in a TIFF image file directory. The class has no other
 * state or behaviour, and its private constructor keeps it from being created.
 */
package com.aspose.slides.internal.tiff2;

import com.aspose.slides.ms.System.EnumBase;

public final class TiffTag extends com.aspose.slides.ms.System.EnumBase
{
    static
    {
        register(new EnumBase.EnumRegistration(TiffTag.class, Integer.class) {
            {
                // Under the TIFF layout, the first two tags describe the kind of subfile, ahead of
                // the basic image dimension tags 256 and 257.
                addConstant("SubFileType", 254L);
                addConstant("OsubfileType", 255L);
                addConstant("ImageWidth", 256L);
                addConstant("ImageLength", 257L);
                addConstant("BitsPerSample", 258L);
                addConstant("Compression", 259L);
                addConstant("Photometric", 262L);
                addConstant("Thresholding", 263L);
                addConstant("CellWidth", 264L);
                addConstant("CellLength", 265L);
                addConstant("FillOrder", 266L);
                addConstant("DocumentName", 269L);
                addConstant("ImageDescription", 270L);
                addConstant("Make", 271L);
                addConstant("Model", 272L);
                // StripOffsets, RowsPerStrip and StripByteCounts together locate striped image
                // data. TileWidth through TileByteCounts play the same role for tiled images.
                addConstant("StripOffsets", 273L);
                addConstant("Orientation", 274L);
                addConstant("SamplesPerPixel", 277L);
                addConstant("RowsPerStrip", 278L);
                addConstant("StripByteCounts", 279L);
                addConstant("MinSampleValue", 280L);
                addConstant("MaxSampleValue", 281L);
                addConstant("Xresolution", 282L);
                addConstant("Yresolution", 283L);
                addConstant("PlanarConfig", 284L);
                addConstant("PageName", 285L);
                addConstant("Xposition", 286L);
                addConstant("Yposition", 287L);
                addConstant("FreeOffsets", 288L);
                addConstant("FreeByteCounts", 289L);
                addConstant("GrayResponseUnit", 290L);
                addConstant("GrayResponseCurve", 291L);
                addConstant("T4Options", 292L);
                addConstant("T6Options", 293L);
                addConstant("ResolutionUnit", 296L);
                addConstant("PageNumber", 297L);
                addConstant("ColorResponseUnit", 300L);
                addConstant("TransferFunction", 301L);
                addConstant("Software", 305L);
                addConstant("DateTime", 306L);
                addConstant("Artist", 315L);
                addConstant("HostComputer", 316L);
                addConstant("Predictor", 317L);
                addConstant("WhitePoint", 318L);
                addConstant("PrimaryChromaticities", 319L);
                addConstant("ColorMap", 320L);
                addConstant("HalftoneHints", 321L);
                addConstant("TileWidth", 322L);
                addConstant("TileLength", 323L);
                addConstant("TileOffsets", 324L);
                addConstant("TileByteCounts", 325L);
                addConstant("BadFaxLines", 326L);
                addConstant("CleanFaxData", 327L);
                addConstant("ConsecutiveBadFaxLines", 328L);
                // Under TIFF, the values of SubIfd are offsets of further image file directories,
                // not image data.
                addConstant("SubIfd", 330L);
                addConstant("InkSet", 332L);
                addConstant("InkNames", 333L);
                addConstant("NumberOfInks", 334L);
                addConstant("DotRange", 336L);
                addConstant("TargetPrinter", 337L);
                addConstant("ExtraSamples", 338L);
                addConstant("SampleFormat", 339L);
                addConstant("SminSampleValue", 340L);
                addConstant("SmaxSampleValue", 341L);
                addConstant("TransferRange", 342L);
                addConstant("ClipPath", 343L);
                addConstant("Xclippathunits", 344L);
                addConstant("Yclippathunits", 345L);
                addConstant("Indexed", 346L);
                addConstant("JpegTables", 347L);
                addConstant("OpiProxy", 351L);
                // Tags 512 to 521 hold the tables and settings for old-style JPEG data. They pair
                // with the Ojpeg code in Compression2, while JpegTables at 347 belongs to the
                // newer Jpeg code.
                addConstant("JpegProc", 512L);
                addConstant("JpegInerchangeFormat", 513L);
                addConstant("JpegInterchangeFormatLength", 514L);
                addConstant("JpegRestartInterval", 515L);
                addConstant("JpegLosslessPredictors", 517L);
                addConstant("JpegPointTransform", 518L);
                addConstant("JpegQTables", 519L);
                addConstant("JpegDCtables", 520L);
                addConstant("JpegACtables", 521L);
                addConstant("YcbcrCoefficients", 529L);
                // Under TIFF this tag carries two values, horizontal and vertical, which is the
                // two-element array form that YcbcrSubsampling.buildSubsamplingEntries accepts.
                addConstant("YcbcrSubSampling", 530L);
                addConstant("YcbcrPositioning", 531L);
                addConstant("ReferenceBlackWhite", 532L);
                addConstant("XmlPacket", 700L);
                // From here on, entries are not in ascending order: IccProfile at 34675 is
                // registered before ExifIfdPointer at 34665, so nothing should rely on the list
                // being sorted.
                addConstant("OpiImageid", 32781L);
                addConstant("Refpts", 32953L);
                addConstant("Copyright", 33432L);
                addConstant("IccProfile", 34675L);
                // Under TIFF and Exif, the value of this tag is an offset to a separate Exif
                // directory, not to image data.
                addConstant("ExifIfdPointer", 34665L);
            }
        });
    }

    /**
     * The private constructor blocks instances. All access is through the registered constants.
     */
    private TiffTag() {}
}
