package com.aspose.imaging.internal.tiffenums;

/**
 * Numeric codes of TIFF tags. Each registered name and value must match the field of the same
 * meaning below, so adding a tag means adding both.
 */
public final class TiffTag extends com.aspose.imaging.system.Enum
{
	static
	{
		// Entries are kept in ascending tag order, the same order as the fields. TIFF tag codes
		// are unsigned 16-bit numbers, so values above 32767, such as 32781 and 34675, do not fit
		// a Java short and need masking with 0xFFFF when read as one.
		register(new SimpleEnum(TiffTag.class, Integer.class)
		{
			{
				// Its values are the SubfileType constants, which are bit values that can be
				// combined.
				addConstant("SubFileType", (254));
				addConstant("OsubfileType", (255));
				addConstant("ImageWidth", (256));
				addConstant("ImageLength", (257));
				addConstant("BitsPerSample", (258));
				// Its values are the Compression constants.
				addConstant("Compression", (259));
				addConstant("Photometric", (262));
				addConstant("Thresholding", (263));
				addConstant("CellWidth", (264));
				addConstant("CellLength", (265));
				// Its values are the FillOrder constants, and 1 is the default order.
				addConstant("FillOrder", (266));
				addConstant("DocumentName", (269));
				addConstant("ImageDescription", (270));
				addConstant("Make", (271));
				addConstant("Model", (272));
				// StripOffsets (273) and StripByteCounts (279) hold one entry per strip. Entry i
				// of each describes strip i, so both lists must have the same length.
				addConstant("StripOffsets", (273));
				addConstant("Orientation", (274));
				addConstant("SamplesPerPixel", (277));
				addConstant("RowsPerStrip", (278));
				addConstant("StripByteCounts", (279));
				addConstant("MinSampleValue", (280));
				addConstant("MaxSampleValue", (281));
				// Xresolution and Yresolution are read in the unit given by ResolutionUnit (296).
				addConstant("Xresolution", (282));
				addConstant("Yresolution", (283));
				addConstant("PlanarConfig", (284));
				addConstant("PageName", (285));
				addConstant("Xposition", (286));
				addConstant("Yposition", (287));
				addConstant("FreeOffsets", (288));
				addConstant("FreeByteCounts", (289));
				addConstant("GrayResponseUnit", (290));
				addConstant("GrayResponseCurve", (291));
				// Its value is a set of T4Option flags combined with bitwise OR.
				addConstant("T4Options", (292));
				addConstant("T6Options", (293));
				// Its values are the ResolutionUnit constants.
				addConstant("ResolutionUnit", (296));
				addConstant("PageNumber", (297));
				addConstant("ColorResponseUnit", (300));
				addConstant("TransferFunction", (301));
				addConstant("Software", (305));
				addConstant("DateTime", (306));
				addConstant("Artist", (315));
				addConstant("HostComputer", (316));
				// Its values are the Predictor constants.
				addConstant("Predictor", (317));
				addConstant("WhitePoint", (318));
				addConstant("PrimaryChromaticities", (319));
				addConstant("ColorMap", (320));
				addConstant("HalftoneHints", (321));
				// TileWidth, TileLength, TileOffsets and TileByteCounts (322 to 325) take the
				// place of the strip tags, and an image uses one layout or the other. Offsets and
				// byte counts again pair up by index.
				addConstant("TileWidth", (322));
				addConstant("TileLength", (323));
				addConstant("TileOffsets", (324));
				addConstant("TileByteCounts", (325));
				addConstant("BadFaxLines", (326));
				addConstant("CleanFaxData", (327));
				addConstant("ConsecutiveBadFaxLines", (328));
				addConstant("SubIfd", (330));
				addConstant("InkSet", (332));
				addConstant("InkNames", (333));
				addConstant("NumberOfInks", (334));
				addConstant("DotRange", (336));
				addConstant("TargetPrinter", (337));
				// Its values are the ExtraSamples constants, one per component beyond the color
				// components.
				addConstant("ExtraSamples", (338));
				// Its values are the SampleFormat constants.
				addConstant("SampleFormat", (339));
				addConstant("SminSampleValue", (340));
				addConstant("SmaxSampleValue", (341));
				addConstant("TransferRange", (342));
				addConstant("ClipPath", (343));
				addConstant("Xclippathunits", (344));
				addConstant("Yclippathunits", (345));
				addConstant("Indexed", (346));
				addConstant("JpegTables", (347));
				addConstant("OpiProxy", (351));
				// Tags 512 to 521 belong to the older JPEG scheme, Compression 6 (ojpeg).
				addConstant("JpegProc", (512));
				addConstant("JpegInerchangeFormat", (513));
				addConstant("JpegInterchangeFormatLength", (514));
				addConstant("JpegRestartInterval", (515));
				addConstant("JpegLosslessPredictors", (517));
				addConstant("JpegPointTransform", (518));
				addConstant("JpegQTables", (519));
				addConstant("JpegDCtables", (520));
				addConstant("JpegACtables", (521));
				addConstant("YcbcrCoefficients", (529));
				addConstant("YcbcrSubSampling", (530));
				addConstant("YcbcrPositioning", (531));
				addConstant("ReferenceBlackWhite", (532));
				addConstant("XmlPacket", (700));
				// From here on, the codes exceed 32767.
				addConstant("OpiImageid", (32781));
				addConstant("Refpts", (32953));
				addConstant("Copyright", (33432));
				addConstant("IccProfile", (34675));
			}
		});
	}

	/**
	 * The class only holds constants and is never instantiated.
	 */
	private TiffTag()
	{
	}

    /**
     * A general indication of the kind of data contained in this subfile.
     */
    public final static int subFileType = 254;
    /**
     * A general indication of the kind of data contained in this subfile. This field is deprecated.
     */
    public final static int osubfileType = 255;
    /**
     * The number of columns in the image, i.e., the number of pixels per row.
     */
    public final static int imageWidth = 256;
    /**
     * The number of rows of pixels in the image.
     */
    public final static int imageLength = 257;
    /**
     * Number of bits per component.
     */
    public final static int bitsPerSample = 258;
    /**
     * Compression scheme used on the image data.
     */
    public final static int compression = 259;
    /**
     * The color space of the image data
     */
    public final static int photometric = 262;
    /**
     * For black and white TIFF files that represent shades of gray, the technique used to convert from gray to black and white pixels.
     */
    public final static int thresholding = 263;
    /**
     * The width of the dithering or halftoning matrix used to create a dithered or halftoned bilevel file.
     */
    public final static int cellWidth = 264;
    /**
     * The length of the dithering or halftoning matrix used to create a dithered or halftoned bilevel file.
     */
    public final static int cellLength = 265;
    /**
     * The logical order of bits within a byte.
     */
    public final static int fillOrder = 266;
    /**
     * The name of the document from which this image was scanned.
     */
    public final static int documentName = 269;
    /**
     * A string that describes the subject of the image.
     */
    public final static int imageDescription = 270;
    /**
     * The scanner manufacturer.
     */
    public final static int make = 271;
    /**
     * The scanner model name or number.
     */
    public final static int model = 272;
    /**
     * For each strip, the byte offset of that strip.
     */
    public final static int stripOffsets = 273;
    /**
     * The orientation of the image with respect to the rows and columns.
     */
    public final static int orientation = 274;
    /**
     * The number of components per pixel.
     */
    public final static int samplesPerPixel = 277;
    /**
     * The number of rows per strip.
     */
    public final static int rowsPerStrip = 278;
    /**
     * For each strip, the number of bytes in the strip after compression.
     */
    public final static int stripByteCounts = 279;
    /**
     * The minimum component value used.
     */
    public final static int minSampleValue = 280;
    /**
     * The maximum component value used.
     */
    public final static int maxSampleValue = 281;
    /**
     * The number of pixels per ResolutionUnit in the ImageWidth direction.
     */
    public final static int xresolution = 282;
    /**
     * The number of pixels per ResolutionUnit in the ImageLength direction.
     */
    public final static int yresolution = 283;
    /**
     * How the components of each pixel are stored.
     */
    public final static int planarConfig = 284;
    /**
     * The page name of the image.
     */
    public final static int pageName = 285;
    /**
     * X position of the image.
     */
    public final static int xposition = 286;
    /**
     * Y position of the image.
     */
    public final static int yposition = 287;
    /**
     * For each string of contiguous unused bytes in a TIFF file, the byte offset of the string.
     */
    public final static int freeOffsets = 288;
    /**
     * For each string of contiguous unused bytes in a TIFF file, the number of bytes in the string.
     */
    public final static int freeByteCounts = 289;
    /**
     * The precision of the information contained in the GrayResponseCurve.
     */
    public final static int grayResponseUnit = 290;
    /**
     * For grayscale data, the optical density of each possible pixel value.
     */
    public final static int grayResponseCurve = 291;
    /**
     * Options for Group 3 Fax compression.
     */
    public final static int t4Options = 292;
    /**
     * Options for Group 4 Fax compression.
     */
    public final static int t6Options = 293;
    /**
     * The unit of measurement for XResolution and YResolution.
     */
    public final static int resolutionUnit = 296;
    /**
     * The page number of the page from which this image was scanned.
     */
    public final static int pageNumber = 297;
    /**
     * ColorResponseUnit.
     */
    public final static int colorResponseUnit = 300;
    /// <summary>
    /// Transfer function for the image, described in tabular style.
    /// </summary>
    /// <remarks>
    /// Pixel components can be gamma-compensated (non-linear) [the default] or can be linear but with 
    /// colorimetry data available to calibrate the image. This field defines an optional lookup table to describe 
    /// the tone curve for gamma-compensated data. It is not meant to be a rigorous colorimetric tool. 
    /// The TIFF 6.0 specification recommends its use only for images whose ASCII text SMPTE 538-1995 (GEER) 
    /// description requests faithful colorimetric reproduction.
    /// <br/>
    /// Since there should be 3×2BitsPerSample entries, only contiguous data tables are supported. If a different Transfer function 
    /// is required for each plane, it is defined in planes following the first; the Tiff reader there would
    /// need to look for a TransferFunction field in each plane's IFD. We recommend all images containing a ColorMap, ImageStates or GEER 
    /// field also define a TransferFunction as a courtesy to Tiff readers that do not understand extensions or are 
    /// colorimetrically limited. Tiff readers that do not understand compression also fall into this limited category.
    /// <br/>
    /// Note that a Tiff writer is not required to write a TransferFunction field but some Tiff editing programs will 
    /// not preserve an existing TransferFunction field unless it is explicitly told to. 
    /// Also, these programs cannot create TransferFunction tables for individual color planes unless the planes are separated
    /// for the edit operation.
    /// <br/>
    /// The format for the TIFF 6.0 specification limits tables exactly to the data precision.
    /// Data precision higher than 16 bits is not supported and so TransferFunction tables
    /// for such files are not possible.
    /// Manipulating the TransferFunction in a way with higher precision than the specfied BitsPerSample should therefore 
    /// only be done in extended systems using private extensions as there
    /// is only little risk that these extensions will be implemented correctly by third party Tiff readers.
    /// </remarks>
    public final static int transferFunction = 301;
    /**
     * Name and version number of the software package.
     */
    public final static int software = 305;
    /**
     * Date and time of image creation.
     */
    public final static int dateTime = 306;
    /**
     * Person who created the image.
     */
    public final static int artist = 315;
    /**
     * Computer/operating system used at the time of image creation.
     */
    public final static int hostComputer = 316;
    /**
     * A mathematical operator that is accumulated before the image data is encoded for the purposes of increasing the compression ratio.
     */
    public final static int predictor = 317;
    /**
     * The chromaticity of the white point of the image.
     */
    public final static int whitePoint = 318;
    /**
     * The chromaticity of the three primary colors of the image.
     */
    public final static int primaryChromaticities = 319;
    /**
     * A color map for palette color images.
     */
    public final static int colorMap = 320;
    /**
     * Conveys to the halftone function the range of gray levels within a colorimetrically-specified color space that should be used to form a halftone.
     */
    public final static int halftoneHints = 321;
    /**
     * The tile width in pixels.
     */
    public final static int tileWidth = 322;
    /**
     * The tile length (height) in pixels.
     */
    public final static int tileLength = 323;
    /**
     * For each tile, the byte offset of that tile.
     */
    public final static int tileOffsets = 324;
    /**
     * For each tile, the number of (compressed) bytes in that tile.
     */
    public final static int tileByteCounts = 325;
    /**
     * A word per sub-file.
     */
    public final static int badFaxLines = 326;
    /**
     * A word per sub-file.
     */
    public final static int cleanFaxData = 327;
    /**
     * A word per sub-file.
     */
    public final static int consecutiveBadFaxLines = 328;
    /**
     * Offset to child IFDs.
     */
    public final static int subIfd = 330;
    /**
     * The set of inks used in a separated (PhotometricInterpretation=5) image.
     */
    public final static int inkSet = 332;
    /**
     * The name of each ink used in a separated (PhotometricInterpretation=5) image.
     */
    public final static int inkNames = 333;
    /**
     * The number of inks.
     */
    public final static int numberOfInks = 334;
    /// <summary>
    /// The component values that correspond to a 0% dot and 100% dot.
    /// </summary>
    /// <remarks>
    /// 0% used as the lower bound in halftone and transfer function tables; 100% used as the upper bound.
    /// If the white point of the image is 0% gray, "DotRange" specifies the minimum data code that corresponds to 0% ink coverage.
    /// </remarks>
    public final static int dotRange = 336;
    /**
     * The description of the printing environment for which the separation is intended.
     */
    public final static int targetPrinter = 337;
    /**
     * Description of extra components.
     */
    public final static int extraSamples = 338;
    /**
     * SampleFormat.
     */
    public final static int sampleFormat = 339;
    /**
     * Variable MinSampleValue.
     */
    public final static int sminSampleValue = 340;
    /**
     * Variable MaxSampleValue.
     */
    public final static int smaxSampleValue = 341;
    /**
     * Expands range from 0-255 to TransferRange.
     */
    public final static int transferRange = 342;
    /**
     * Mirror of Illustrator's ClipPath.
     */
    public final static int clipPath = 343;
    /**
     * Tag  indicates the length unit  used for the ClipPath.
     */
    public final static int xclippathunits = 344;
    /**
     * Tag  indicates the length unit  used for the ClipPath.
     */
    public final static int yclippathunits = 345;
    /**
     * Tag  indicates whether the image  should be used as an indexed  one or not.
     */
    public final static int indexed = 346;
    /**
     * JPEG table stream.
     */
    public final static int jpegTables = 347;
    /**
     * OPI Proxy information.
     */
    public final static int opiProxy = 351;
    /**
     * JPEG processing algorithm.
     */
    public final static int jpegProc = 512;
    /**
     * Pointer to SOI marker.
     */
    public final static int jpegInterchangeFormat = 513;
    /**
     * JFIF stream length.
     */
    public final static int jpegInterchangeFormatLength = 514;
    /**
     * Restart interval length.
     */
    public final static int jpegRestartInterval = 515;
    /**
     * Lossless proc predictor.
     */
    public final static int jpegLosslessPredictors = 517;
    /**
     * Lossless point transform.
     */
    public final static int jpegPointTransform = 518;
    /**
     * Q matrix offsets.
     */
    public final static int jpegQTables = 519;
    /**
     * DCT table offsets.
     */
    public final static int jpegDCtables = 520;
    /**
     * AC coefficient offsets.
     */
    public final static int jpegACtables = 521;
    /**
     * RGB -> YCbCr transform.
     */
    public final static int ycbcrCoefficients = 529;
    /**
     * YCbCr subsampling factors.
     */
    public final static int ycbcrSubSampling = 530;
    /**
     * Subsample positioning.
     */
    public final static int ycbcrPositioning = 531;
    /**
     * Colorimetry info.
     */
    public final static int referenceBlackWhite = 532;
    /**
     * XML Packet.
     */
    public final static int xmlPacket = 700;
    /**
     * OPI ImageID.
     */
    public final static int opiImageid = 32781;
    /**
     * Refpts.
     */
    public final static int refpts = 32953;
    /**
     * CopyRight String.
     */
    public final static int copyright = 33432;
    /**
     * ICC profile data.
     */
    public final static int iccProfile = 34675;
}
