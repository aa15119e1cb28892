package com.aspose.imaging.fileformats.tiff.enums;

import com.aspose.imaging.system.Enum;

/**
 * Contains TIFF tags
 */
public final class TiffTags extends Enum
{



	/**
	 * A general indication of the kind of data contained in this subfile.
	 */
	public static final int SubFileType = 254;

	/**
	 * A general indication of the kind of data contained in this subfile.
	 */
	public static final int OsubfileType = 255;

	/**
	 * The number of columns in the image, i.e., the number of pixels per row.
	 */
	public static final int ImageWidth = 256;

	/**
	 * The number of rows of pixels in the image.
	 */
	public static final int ImageLength = 257;

	/**
	 * Number of bits per component.
	 */
	public static final int BitsPerSample = 258;

	/**
	 * Compression scheme used on the image data.
	 */
	public static final int Compression = 259;

	/**
	 * The color space of the image data.
	 */
	public static final int Photometric = 262;

	/**
	 * For black and white TIFF files that represent shades of gray, the technique used to
	 * convert from gray to black and white pixels.
	 */
	public static final int Thresholding = 263;

	/**
	 * The width of the dithering or halftoning matrix used to create a dithered or halftoned
	 * bilevel file.
	 */
	public static final int CellWidth = 264;

	/**
	 * The length of the dithering or halftoning matrix used to create a dithered or halftoned
	 * bilevel file.
	 */
	public static final int CellLength = 265;

	/**
	 * The logical order of bits within a byte.
	 */
	public static final int FillOrder = 266;

	/**
	 * The name of the document from which this image was scanned.
	 */
	public static final int DocumentName = 269;

	/**
	 * A string that describes the subject of the image.
	 */
	public static final int ImageDescription = 270;

	/**
	 * The scanner manufacturer.
	 */
	public static final int Make = 271;

	/**
	 * The scanner model name or number.
	 */
	public static final int Model = 272;

	/**
	 * For each strip, the byte offset of that strip.
	 */
	public static final int StripOffsets = 273;

	/**
	 * The orientation of the image with respect to the rows and columns..
	 */
	public static final int Orientation = 274;

	/**
	 * The number of components per pixel.
	 */
	public static final int SamplesPerPixel = 277;

	/**
	 * The number of rows per strip.
	 */
	public static final int RowsPerStrip = 278;

	/**
	 * For each strip, the number of bytes in that strip.
	 */
	public static final int StripByteCounts = 279;

	/**
	 * The minimum component value used.
	 */
	public static final int MinSampleValue = 280;

	/**
	 * The maximum component value used.
	 */
	public static final int MaxSampleValue = 281;

	/**
	 * The number of pixels per ResolutionUnit in the ImageWidth direction.
	 */
	public static final int Xresolution = 282;

	/**
	 * The number of pixels per ResolutionUnit in the ImageLength direction.
	 */
	public static final int Yresolution = 283;

	/**
	 * How the components of each pixel are stored.
	 */
	public static final int PlanarConfig = 284;

	/**
	 * The name of the page from which this image was scanned.
	 */
	public static final int PageName = 285;

	/**
	 * X position of the image.
	 */
	public static final int Xposition = 286;

	/**
	 * Y position of the image.
	 */
	public static final int Yposition = 287;

	/**
	 * For each string of contiguous unused bytes in a TIFF file, the byte offset of the
	 * string.
	 */
	public static final int FreeOffsets = 288;

	/**
	 * For each string of contiguous unused bytes in a TIFF file, the number of bytes in the
	 * string.
	 */
	public static final int FreeByteCounts = 289;

	/**
	 * The precision of the information contained in the GrayResponseCurve.
	 */
	public static final int GrayResponseUnit = 290;

	/**
	 * For grayscale data, the optical density of each possible pixel value.
	 */
	public static final int GrayResponseCurve = 291;

	/**
	 * Options for Group 3 Fax compression
	 */
	public static final int T4Options = 292;

	/**
	 * Options for Group 4 Fax compression
	 */
	public static final int T6Options = 293;

	/**
	 * The unit of measurement for XResolution and YResolution.
	 */
	public static final int ResolutionUnit = 296;

	/**
	 * The page number of the page from which this image was scanned.
	 */
	public static final int PageNumber = 297;

	/**
	 * The precision of the information in the ColorResponseCurve.
	 */
	public static final int ColorResponseUnit = 300;

	/**
	 * Describes a transfer function for the image in tabular style.
	 */
	public static final int TransferFunction = 301;

	/**
	 * Name and release number of the software package that created the image.
	 */
	public static final int Software = 305;

	/**
	 * Date and time of image creation
	 */
	public static final int DateTime = 306;

	/**
	 * Person who created the image.
	 */
	public static final int Artist = 315;

	/**
	 * The computer and/or operating system in use at the time of image creation.
	 */
	public static final int HostComputer = 316;

	/**
	 * A mathematical operator that is applied to the image data before an encoding scheme
	 * is applied.
	 */
	public static final int Predictor = 317;

	/**
	 * The chromaticity of the white point of the image.
	 */
	public static final int WhitePoint = 318;

	/**
	 * The chromaticities of the three primary colors of the image.
	 */
	public static final int PrimaryChromaticities = 319;

	/**
	 * A color map for palette color images.
	 */
	public static final int ColorMap = 320;

	/**
	 * Conveys the range of extremes within the image data for halftoning.
	 */
	public static final int HalftoneHints = 321;

	/**
	 * The tile width in pixels. This is the number of columns in each tile.
	 */
	public static final int TileWidth = 322;

	/**
	 * The tile length (height) in pixels. This is the number of rows in each tile.
	 */
	public static final int TileLength = 323;

	/**
	 * For each tile, the byte offset of that tile, as compressed and stored on disk.
	 */
	public static final int TileOffsets = 324;

	/**
	 * For each tile, the number of (compressed) bytes in that tile.
	 */
	public static final int TileByteCounts = 325;

	/**
	 * The number of scan lines with an incorrect pixel count received during fax reception.
	 */
	public static final int BadFaxLines = 326;

	/**
	 * Indicates whether the fax data contains lines that were regenerated or left unrepaired.
	 */
	public static final int CleanFaxData = 327;

	/**
	 * The maximum number of consecutive bad scan lines received.
	 */
	public static final int ConsecutiveBadFaxLines = 328;

	/**
	 * Offsets to child IFDs holding further images.
	 */
	public static final int SubIfd = 330;

	/**
	 * The set of inks used in a separated (PhotometricInterpretation = 5) image.
	 */
	public static final int InkSet = 332;

	/**
	 * The name of each ink used in a separated image.
	 */
	public static final int InkNames = 333;

	/**
	 * The number of inks used in a separated image.
	 */
	public static final int NumberOfInks = 334;

	/**
	 * The component values that correspond to a 0% dot and 100% dot.
	 */
	public static final int DotRange = 336;

	/**
	 * A description of the printing environment for which this separation is intended.
	 */
	public static final int TargetPrinter = 337;

	/**
	 * Description of extra components.
	 */
	public static final int ExtraSamples = 338;

	/**
	 * How each sample is to be interpreted, such as unsigned, signed or floating point.
	 */
	public static final int SampleFormat = 339;

	/**
	 * The minimum sample value, in the format given by SampleFormat.
	 */
	public static final int SminSampleValue = 340;

	/**
	 * The maximum sample value, in the format given by SampleFormat.
	 */
	public static final int SmaxSampleValue = 341;

	/**
	 * Expands the range of the TransferFunction.
	 */
	public static final int TransferRange = 342;

	/**
	 * A clipping path, used to mark the outline of the image.
	 */
	public static final int ClipPath = 343;

	/**
	 * The units for X coordinates in ClipPath.
	 */
	public static final int Xclippathunits = 344;

	/**
	 * The units for Y coordinates in ClipPath.
	 */
	public static final int Yclippathunits = 345;

	/**
	 * Indicates whether the image data holds palette indices instead of direct colour values.
	 */
	public static final int Indexed = 346;

	/**
	 * Shared JPEG quantization and Huffman tables for JPEG-compressed strips or tiles.
	 */
	public static final int JpegTables = 347;

	/**
	 * Indicates whether a low-resolution proxy for an OPI image is present.
	 */
	public static final int OpiProxy = 351;

	/**
	 * The old-style JPEG process used for compression.
	 */
	public static final int JpegProc = 512;

	/**
	 * Offset to the JPEG SOI marker of interchange-format data. The name is spelled as it stands,
	 * and the registry uses the same spelling.
	 */
	public static final int JpegInerchangeFormat = 513;

	/**
	 * The length in bytes of the JPEG interchange-format stream.
	 */
	public static final int JpegInterchangeFormatLength = 514;

	/**
	 * The JPEG restart interval.
	 */
	public static final int JpegRestartInterval = 515;

	/**
	 * The lossless predictor for each component.
	 */
	public static final int JpegLosslessPredictors = 517;

	/**
	 * The point transform for each component.
	 */
	public static final int JpegPointTransform = 518;

	/**
	 * Offsets to the JPEG quantization tables.
	 */
	public static final int JpegQTables = 519;

	/**
	 * Offsets to the JPEG DC Huffman tables.
	 */
	public static final int JpegDCtables = 520;

	/**
	 * Offsets to the JPEG AC Huffman tables.
	 */
	public static final int JpegACtables = 521;

	/**
	 * The transformation from RGB to YCbCr image data.
	 */
	public static final int YcbcrCoefficients = 529;

	/**
	 * Specifies the subsampling factors used for the chrominance components of a
	 * YCbCr image.
	 */
	public static final int YcbcrSubSampling = 530;

	/**
	 * Specifies the positioning of subsampled chrominance components
	 * relative to luminance samples.
	 */
	public static final int YcbcrPositioning = 531;

	/**
	 * Specifies a pair of headroom and footroom image data values (codes) for each pixel
	 * component.
	 */
	public static final int ReferenceBlackWhite = 532;

	/**
	 * An embedded XMP metadata packet.
	 */
	public static final int XmlPacket = 700;

	/**
	 * OPI image identifier.
	 */
	public static final int OpiImageid = 32781;

	/**
	 * Reference points tag.
	 */
	public static final int Refpts = 32953;

	/**
	 * Copyright notice.
	 */
	public static final int Copyright = 33432;

	/**
	 * Collection of Photoshop 'Image Resource Blocks'.
	 */
	public static final int PhotoshopResources = 34377;

	/**
	 * An embedded ICC colour profile. It is declared before ExifIfdPointer even though its value
	 * is larger, so the declarations are not in numeric order.
	 */
	public static final int IccProfile = 34675;

	/**
	 * Offset to child IFD
	 */
	public static final int ExifIfdPointer = 34665;

	/**
	 * Title tag saved by Windows explorer as UNICODE string.
	 */
	public static final int XPTitle = 40091;

	/**
	 * Comments tag saved by Windows explorer as UNICODE string.
	 */
	public static final int XPComment = 40092;

	/**
	 * Authors tag saved by Windows explorer as UNICODE string.
	 */
	public static final int XPAuthor = 40093;

	/**
	 * Keywords tag saved by Windows explorer as UNICODE string.
	 */
	public static final int XPKeywords = 40094;

	/**
	 * Subject tag saved by Windows explorer as UNICODE string.
	 */
	public static final int XPSubject = 40095;
	


	/**
	 * There are no instances. The class only holds constants and registers them.
	 */
	private TiffTags()
	{
	}

	/**
	 * Maps each constant name to its value for the shared Enum lookup. Each string must match its
	 * field name exactly, and a new tag must be added both as a field and here, or name lookups
	 * will miss it.
	 */
	private static final class TagRegistry extends SimpleEnum
	{
		TagRegistry()
		{
			// Registers TiffTags as the owner, with Integer as the value type of every constant.
			super(TiffTags.class, Integer.class);
			addConstant("SubFileType", TiffTags.SubFileType);
			addConstant("OsubfileType", TiffTags.OsubfileType);
			addConstant("ImageWidth", TiffTags.ImageWidth);
			addConstant("ImageLength", TiffTags.ImageLength);
			addConstant("BitsPerSample", TiffTags.BitsPerSample);
			addConstant("Compression", TiffTags.Compression);
			addConstant("Photometric", TiffTags.Photometric);
			addConstant("Thresholding", TiffTags.Thresholding);
			addConstant("CellWidth", TiffTags.CellWidth);
			addConstant("CellLength", TiffTags.CellLength);
			addConstant("FillOrder", TiffTags.FillOrder);
			addConstant("DocumentName", TiffTags.DocumentName);
			addConstant("ImageDescription", TiffTags.ImageDescription);
			addConstant("Make", TiffTags.Make);
			addConstant("Model", TiffTags.Model);
			addConstant("StripOffsets", TiffTags.StripOffsets);
			addConstant("Orientation", TiffTags.Orientation);
			addConstant("SamplesPerPixel", TiffTags.SamplesPerPixel);
			addConstant("RowsPerStrip", TiffTags.RowsPerStrip);
			addConstant("StripByteCounts", TiffTags.StripByteCounts);
			addConstant("MinSampleValue", TiffTags.MinSampleValue);
			addConstant("MaxSampleValue", TiffTags.MaxSampleValue);
			addConstant("Xresolution", TiffTags.Xresolution);
			addConstant("Yresolution", TiffTags.Yresolution);
			addConstant("PlanarConfig", TiffTags.PlanarConfig);
			addConstant("PageName", TiffTags.PageName);
			addConstant("Xposition", TiffTags.Xposition);
			addConstant("Yposition", TiffTags.Yposition);
			addConstant("FreeOffsets", TiffTags.FreeOffsets);
			addConstant("FreeByteCounts", TiffTags.FreeByteCounts);
			addConstant("GrayResponseUnit", TiffTags.GrayResponseUnit);
			addConstant("GrayResponseCurve", TiffTags.GrayResponseCurve);
			addConstant("T4Options", TiffTags.T4Options);
			addConstant("T6Options", TiffTags.T6Options);
			addConstant("ResolutionUnit", TiffTags.ResolutionUnit);
			addConstant("PageNumber", TiffTags.PageNumber);
			addConstant("ColorResponseUnit", TiffTags.ColorResponseUnit);
			addConstant("TransferFunction", TiffTags.TransferFunction);
			addConstant("Software", TiffTags.Software);
			addConstant("DateTime", TiffTags.DateTime);
			addConstant("Artist", TiffTags.Artist);
			addConstant("HostComputer", TiffTags.HostComputer);
			addConstant("Predictor", TiffTags.Predictor);
			addConstant("WhitePoint", TiffTags.WhitePoint);
			addConstant("PrimaryChromaticities", TiffTags.PrimaryChromaticities);
			addConstant("ColorMap", TiffTags.ColorMap);
			addConstant("HalftoneHints", TiffTags.HalftoneHints);
			addConstant("TileWidth", TiffTags.TileWidth);
			addConstant("TileLength", TiffTags.TileLength);
			addConstant("TileOffsets", TiffTags.TileOffsets);
			addConstant("TileByteCounts", TiffTags.TileByteCounts);
			addConstant("BadFaxLines", TiffTags.BadFaxLines);
			addConstant("CleanFaxData", TiffTags.CleanFaxData);
			addConstant("ConsecutiveBadFaxLines", TiffTags.ConsecutiveBadFaxLines);
			addConstant("SubIfd", TiffTags.SubIfd);
			addConstant("InkSet", TiffTags.InkSet);
			addConstant("InkNames", TiffTags.InkNames);
			addConstant("NumberOfInks", TiffTags.NumberOfInks);
			addConstant("DotRange", TiffTags.DotRange);
			addConstant("TargetPrinter", TiffTags.TargetPrinter);
			addConstant("ExtraSamples", TiffTags.ExtraSamples);
			addConstant("SampleFormat", TiffTags.SampleFormat);
			addConstant("SminSampleValue", TiffTags.SminSampleValue);
			addConstant("SmaxSampleValue", TiffTags.SmaxSampleValue);
			addConstant("TransferRange", TiffTags.TransferRange);
			addConstant("ClipPath", TiffTags.ClipPath);
			addConstant("Xclippathunits", TiffTags.Xclippathunits);
			addConstant("Yclippathunits", TiffTags.Yclippathunits);
			addConstant("Indexed", TiffTags.Indexed);
			addConstant("JpegTables", TiffTags.JpegTables);
			addConstant("OpiProxy", TiffTags.OpiProxy);
			addConstant("JpegProc", TiffTags.JpegProc);
			addConstant("JpegInerchangeFormat", TiffTags.JpegInerchangeFormat);
			addConstant("JpegInterchangeFormatLength", TiffTags.JpegInterchangeFormatLength);
			addConstant("JpegRestartInterval", TiffTags.JpegRestartInterval);
			addConstant("JpegLosslessPredictors", TiffTags.JpegLosslessPredictors);
			addConstant("JpegPointTransform", TiffTags.JpegPointTransform);
			addConstant("JpegQTables", TiffTags.JpegQTables);
			addConstant("JpegDCtables", TiffTags.JpegDCtables);
			addConstant("JpegACtables", TiffTags.JpegACtables);
			addConstant("YcbcrCoefficients", TiffTags.YcbcrCoefficients);
			addConstant("YcbcrSubSampling", TiffTags.YcbcrSubSampling);
			addConstant("YcbcrPositioning", TiffTags.YcbcrPositioning);
			addConstant("ReferenceBlackWhite", TiffTags.ReferenceBlackWhite);
			addConstant("XmlPacket", TiffTags.XmlPacket);
			addConstant("OpiImageid", TiffTags.OpiImageid);
			addConstant("Refpts", TiffTags.Refpts);
			addConstant("Copyright", TiffTags.Copyright);
			addConstant("PhotoshopResources", TiffTags.PhotoshopResources);
			addConstant("IccProfile", TiffTags.IccProfile);
			addConstant("ExifIfdPointer", TiffTags.ExifIfdPointer);
			addConstant("XPTitle", TiffTags.XPTitle);
			addConstant("XPComment", TiffTags.XPComment);
			addConstant("XPAuthor", TiffTags.XPAuthor);
			addConstant("XPKeywords", TiffTags.XPKeywords);
			addConstant("XPSubject", TiffTags.XPSubject);
		}

	}

	static
	{
		// Registration runs once, when the class is initialized, so the lookup works from the
		// first use of TiffTags.
		Enum.register(new TagRegistry());
	}
}
