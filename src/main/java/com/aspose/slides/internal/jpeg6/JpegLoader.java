/*
 * Parses a JPEG stream's markers up to the first start-of-scan, collecting frame data and
 * metadata, and builds a JpegImage2 from them. load calls createImage, which calls parseJpeg.
 * parseJpeg holds the stream's sync root while it checks the start bytes and loops over marker
 * bytes, noting each marker's position in a per-parse map. Frame markers add a frame to a shared
 * JpegDecodeState and call one of three decodeScan methods; these choose a color space code and
 * pixel format, configure a scan decoder, and store it in the JpegParseResult. APP segments fill
 * in the JFIF header, Exif or XMP data, APP2 segments and the Adobe header. createImage then
 * copies the result into the image and publishes the marker map to a static field under a lock.
 */
package com.aspose.slides.internal.jpeg6;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text.Encoding;
import com.aspose.slides.internal.text.Utf8Encoding;
import com.aspose.slides.internal.imaging3.ColorSpaceType;
import com.aspose.slides.internal.imaging3.RenderSettings;
import com.aspose.slides.internal.imaging3.ScanSettings;
import com.aspose.slides.internal.imaging3.ShortConstants;
import com.aspose.slides.internal.imaging3.PixelFormat2;
import com.aspose.slides.internal.imaging3.ObjectBase;
import com.aspose.slides.internal.imaging3.LoadOptions2;
import com.aspose.slides.internal.imaging3.StreamWrapper;
import com.aspose.slides.internal.errors.ApplicationException2;
import com.aspose.slides.internal.errors.DetailException;
import com.aspose.slides.internal.metadata.JfifInfo;
import com.aspose.slides.internal.metadata.SegmentInfo;
import com.aspose.slides.internal.codec2.AdobeHeader;
import com.aspose.slides.internal.codec2.ScanInfo;
import com.aspose.slides.internal.codec2.JpegDecodeState;
import com.aspose.slides.internal.codec2.SegmentCollector;
import com.aspose.slides.internal.codec2.JfifHeader;
import com.aspose.slides.internal.codec2.ScanHelper;
import com.aspose.slides.internal.codec2.JpegImage2;
import com.aspose.slides.internal.codec2.ContextState;
import com.aspose.slides.internal.codec2.ComponentInfo;
import com.aspose.slides.internal.codec2.BufferedStreamReader;
import com.aspose.slides.internal.jpeg.JpegMarker;
import com.aspose.slides.internal.jpeg2.PngImageReader;
import com.aspose.slides.internal.render4.ImageLoader;
import com.aspose.slides.internal.xmp.XmpMetadata;
import com.aspose.slides.internal.xmpparsing.XmpReader;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.streaming.StreamSource;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.internal.palette.PaletteData;
import com.aspose.slides.internal.encoding2.StreamStringReader;
import com.aspose.slides.internal.rendering2.ImageDecoder;
import com.aspose.slides.internal.rendering2.JpegHeaderReader;
import com.aspose.slides.internal.jpeg2.ScanDecoder;
import com.aspose.slides.internal.jpeg5.ExifParser;
import com.aspose.slides.internal.binarydata.DataReader;
import com.aspose.slides.internal.binarydata.ArrayDataReader;
import com.aspose.slides.internal.jpegscan.JpegScanDecoder;
import com.aspose.slides.internal.jpegerrors.StreamDataException;
import com.aspose.slides.internal.jpegerrors.UnsupportedColorException;

/**
 * Loads JPEG file.
 * 
 */
public class JpegLoader implements ImageLoader
{
	
	/**
	 * Marker map from the most recent createImage call. The whole reference is replaced under
	 * syncLock rather than changed in place, so each parse fills its own map first. Keys are the
	 * raw signed marker bytes.
	 */
	private static Dictionary<Byte, List<Integer>> tagIndex = new Dictionary<Byte, List<Integer>>();
	/**
	 * Guards only the replacement of tagIndex. It is separate from the stream's sync root that
	 * parseJpeg holds.
	 */
	private final static Object syncLock = new Object();
	
	// Appends the marker position to the list kept for this marker byte.
	private static void recordTag(Dictionary<Byte, List<Integer>> tagIndex1, byte tag, int pos) {
		// The one-element array receives the out value from tryGetValue.
		List[] res = new List[]{null};
		boolean isMissing = !tagIndex1.tryGetValue(Byte.valueOf(tag), res);
		List<Integer> index = res[0];
		// The first occurrence of a marker byte creates its list, and repeats append to it. For
		// example, APP1 markers at 20 and 4000 give one key holding [20, 4000].
		if (isMissing)
		{
			index = new List<Integer>();
			tagIndex1.addItem(Byte.valueOf(tag), index);
		}
		index.addItem(pos);
	}
	
	/// <summary>
	/// Reads an app1 segment.
	/// </summary>
	/// <param name="reader">The reader.</param>
	/// <param name="info">Receives the Exif metadata.</param>
	/// <param name="xmpData">Receives the XMP metadata.</param>
	public static void readApp1Segment(BufferedStreamReader reader, JfifInfo[] info, XmpMetadata[] xmpData)
	{
		int[] segmentLength = new int[]{0};
		// The 16-bit length field counts its own two bytes, so 2 is taken off to get the payload
		// size. A field of 0 or 1 gives a negative size and is rejected; exactly 2 gives an empty
		// payload.
		reader.readUShort(segmentLength);
		
		int app1Size = segmentLength[0];
		app1Size -= 2;
		if (app1Size < 0)
			throw new ApplicationException2("Cannot parse file.", new DetailException("Invalid segment length."));
		
		MemoryStream2 metadataStream = new MemoryStream2();
		int readOverall = 0;
		int remaining = app1Size;
		// The buffer holds the whole payload, so one read can finish it. The loop handles short
		// reads by copying each chunk and asking only for what remains.
		byte[] buffer = new byte[app1Size];
		while (remaining > 0)
		{
			
			// Checked before each read so that a truncated stream fails with a parse error instead
			// of looping.
			if (!reader.hasRemaining())
				throw new ApplicationException2("Cannot parse file.", new DetailException("Not enough data in stream."));
			int read = reader.read(buffer, 0, remaining);
			if (read <= 0)
				throw new ApplicationException2("Cannot parse file.", new DetailException("Not enough data in stream."));
			metadataStream.write(buffer, 0,read);
			
			
			readOverall += read;
			remaining -= read;
		}
		// Parsing works on the in-memory copy, so the main reader already sits just past the
		// segment whatever parseMetadata does.
		parseMetadata(metadataStream, info, xmpData);
	}
	
	/**
	 * Reads two bytes from the current position, moving past them. Returns true only for 0xFF
	 * followed by 0xD8, the start-of-image marker.
	 */
	public static boolean isJpeg(StreamWrapper image)
	{
		
		int hdr1 = image.readByte();
		
		int hdr2 = image.readByte();
		
		
		
		return hdr1 == 0xFF && hdr2 == 0xD8;
	}
	
	/// <summary>
	/// Creates the jpeg image.
	/// </summary>
	/// <param name="stream">The image stream.</param>
	/// <param name="loadOptions">The load options.</param>
	/// <returns>Jpeg image</returns>
	public static JpegImage2 createImage(StreamWrapper stream, LoadOptions2 loadOptions)
	{
		// The parse result supplies the data stream, frame, components and scan info that
		// JpegImage2.create needs.
		JpegParseResult jpegParseResult = parseJpeg(stream, loadOptions);
		JpegImage2 jpegImage = JpegImage2.create(jpegParseResult.getDataStream(), jpegParseResult.getFrame(),
				jpegParseResult.getComponents(), jpegParseResult.getScanInfo());
		// The scan info's source forwards to the new image, so its stream and progressive flag are
		// read from the image when asked.
		jpegParseResult.getScanInfo().setSource(new ImageDataSource(jpegImage));
		synchronized (syncLock)
		{
			tagIndex = jpegParseResult.getTagMap();
		}
		
		// The remaining parsed parts are copied onto the image one by one, including the decode
		// state.
		jpegImage.setDimensions(jpegParseResult.getScanHelper());
		jpegImage.setColorData(jpegParseResult.getSegments());
		jpegImage.setFrameHeader(jpegParseResult.getJfifHeader());
		jpegImage.setJfifInfo(jpegParseResult.getJfifInfo());
		jpegImage.setScanState(jpegParseResult.getXmp());
		jpegImage.setPredictor(jpegParseResult.getDecoderState());
		
		// A palette from the options is applied only when both the options and their palette are
		// non-null.
		if (loadOptions != null && loadOptions.getPalette() != null)
		{
			jpegImage.setPalette(loadOptions.getPalette());
		}
		return jpegImage;
	}
	
	public static JpegParseResult parseJpeg(StreamWrapper stream, LoadOptions2 loadOptions)
	{
		JpegParseResult jpegParseResult = new JpegParseResult();
		Dictionary<Byte, List<Integer>> tagIndex1 = new Dictionary<Byte, List<Integer>>();
		SegmentCollector segments = new SegmentCollector();
		// The whole parse holds the stream's sync root, so other users of the same wrapper cannot
		// move its position partway through.
		synchronized (stream.getSyncRoot()) {
			
			
			
			// Rewinds first because isJpeg expects the start-of-image bytes at the current
			// position. The reader created below then begins just after them.
			stream.seek(0L, 0);
			
			if (!isJpeg(stream))
				throw new ApplicationException2("Cannot parse file.", new DetailException("Not a jpeg data."));
			
			BufferedStreamReader reader = new BufferedStreamReader(stream);
			JpegDecodeState decoderState = new JpegDecodeState(reader);
			// asType yields null unless the options are a PaletteData. In that case the decodeScan
			// methods map its count to a color space instead of detecting it.
			decoderState.setPalette(TypeChecks.asType(loadOptions, PaletteData.class));
			// The decode state shares the collector's list, which APP2 segments are added to
			// further down the loop.
			decoderState.setSegments(segments.getSegments());
			
			XmpMetadata xmpMetadata = null;
			JfifInfo jfifInfo = null;
			JfifHeader frameHeader = null;
			AdobeHeader adobeHeader = null;
			boolean parsed = false;
			byte[] comment = null;
			
			
			// The loop ends only when a start-of-scan sets parsed. Every other case either
			// consumes its segment or throws.
			while (!parsed)
			{
				// record marker position
				int pos1 = reader.getPosition();
				// Marker bytes are signed, so the case labels are negative; for example, 0xC0
				// reads as -64.
				byte currentMarker = reader.readByte();
				
				recordTag(tagIndex1,currentMarker,pos1);
				
				switch (currentMarker)
				{
					
					// 0xC0, 0xC1: baseline / extended sequential frame
					case -64:
					case -63:
					{
						// 0xC1 is passed on as -64 too, so both sequential kinds are read as the
						// same frame type. decodeScanPrimary then sets up a JpegScanDecoder.
						decoderState.addScan(ScanHelper.readSegment(reader, (byte) -64));
						// The Adobe header, JFIF header and metadata are passed as they stand at
						// this moment. Segments that appear after the frame marker therefore do
						// not affect color detection, though they still reach the result.
						decodeScanPrimary(jpegParseResult, loadOptions, decoderState, adobeHeader, frameHeader,
								jfifInfo, xmpMetadata);
						break;
					}
					// 0xC2: progressive frame
					case -62:
					{
						// Progressive frames take the same decodeScanPrimary path as sequential
						// ones.
						decoderState.addScan(ScanHelper.readSegment(reader, (byte) -62));
						decodeScanPrimary(jpegParseResult, loadOptions, decoderState, adobeHeader, frameHeader,
								jfifInfo, xmpMetadata);
						break;
					}
					// 0xC3: lossless frame
					case -61:
					{
						// Lossless frames go through decodeScanSecondary, which uses a
						// ScanDecoder.
						decoderState.addScan(ScanHelper.readSegment(reader, (byte) -61));
						decodeScanSecondary(jpegParseResult, loadOptions, decoderState, adobeHeader, frameHeader,
								jfifInfo, xmpMetadata);
						break;
					}
					// differential and arithmetic coded frames
					case -59:
					case -58:
					case -57:
					case -55:
					case -54:
					case -53:
					case -51:
					case -50:
					case -49:
					{
						// The marker's enum name goes into the message, with a
						// NotSupportedException as the inner cause.
						throw new ApplicationException2(
								StringUtil.format("Format {0} is not supported",
										Enums.toEnumString(JpegMarker.class, currentMarker)),
								new NotSupportedException());
					}
					// 0xD9: End Of Image
					case -39:
					{
						// Reaching end-of-image before any start-of-scan ends the parse with an
						// error whose details carry the current frame's components.
						StreamDataException details = new StreamDataException("Not enough data in stream.", 1);
						details.setDetails(decoderState.getFrame().getComponents());
						throw new ApplicationException2("Cannot parse file.", details);
					}
					// 0xDA: Start of Scan
					case -38:
					{
						// The scan header is read here only when the frame reports -9 (0xF7) as
						// its last marker. Otherwise the reader is left just after the SOS marker
						// byte.
						if (decoderState.getFrame().getLastMarker() == -9)
							decoderState.setScanInfo(ScanInfo.read(reader, decoderState.getFrame()));
							
						// Parsing stops at the first start-of-scan, so later markers are never
						// visited.
						parsed = true;
						break;
					}
					// 0xE0: APP0
					case -32:
					{
						// Only the first APP0 is parsed; any later ones are skipped by their
						// length.
						if (frameHeader == null)
							frameHeader = JpegHeaderReader.readJpeg(reader);
						else
							skipSegment(reader);
						break;
					}
					// 0xE1: APP1
					case -31:
						// init important metadata sections if they are empty
					{
						// Runtime errors in an APP1 segment, including XMP parse errors, are
						// caught here so that metadata problems do not stop loading.
						try
						{
							// APP1 is read only while Exif or XMP is still missing. parseMetadata
							// sets just the output that matches the segment's header, so the other
							// keeps its earlier value.
							if (jfifInfo == null || xmpMetadata == null)
							{
								JfifInfo[] tmpJfifInfo = new JfifInfo[1];
								tmpJfifInfo[0] = jfifInfo;
								XmpMetadata[] tmpXmp = new XmpMetadata[1];
								tmpXmp[0] = xmpMetadata;
								readApp1Segment(reader, tmpJfifInfo, tmpXmp);
								jfifInfo = tmpJfifInfo[0];
								xmpMetadata = tmpXmp[0];
							}
							else
							{
								skipSegment(reader);
							}
						}
						catch (RuntimeException exc)
						{
						}
						break;
					}
					// 0xE2: APP2
					case -30:
					{
						// APP2 segments are collected into the list the decode state already
						// shares.
						segments.readSegment(reader);
						break;
					}
					// 0xEE: APP14 (Adobe)
					case -18:
					{
						// A later APP14 replaces an earlier Adobe header.
						adobeHeader = AdobeHeader.readHeader(reader);
						break;
					}
					// 0xEF: APP15
					case -17:
					{
						skipSegment(reader);
						break;
					}
					// 0xF7: JPEG-LS frame
					case -9:
					{
						// JPEG-LS frames go through decodeScanTertiary, which uses a
						// PngImageReader.
						decoderState.addScan(ScanHelper.readSegment(reader, (byte) -9));
						decodeScanTertiary(jpegParseResult, loadOptions, decoderState, adobeHeader, frameHeader,
								jfifInfo, xmpMetadata);
						break;
					}
					// 0xF8: JPEG-LS parameters
					case -8:
					{
						// The two length bytes are skipped without a check. The payload then
						// starts with a one-byte type id.
						reader.skip(2);
						
						int id = 0;
						int[] tmp1 = new int[]{0};
						reader.readUByte(tmp1);
						int idTemp = tmp1[0];
						id = idTemp;
						// Only type 1 is accepted, after which readContextState reads its five
						// fields.
						if (id != 0x01)
						{
							throw new ApplicationException2(StringUtil.concat(
									"Unknown/unsupported LSE type ", IntegerHelper.toString(id), " encountered. Only X'01' is supported."));
						}
						ContextState contextState = readContextState(reader);
						
						// The parameters become the decode state's default context state.
						decoderState.setDefaultState(contextState);
						break;
					}
					// 0xFE: comment
					case -2:
					{
						int[] commentLength = new int[]{0};
						// Same length rule as the other segments: the field includes itself, and
						// values below 2 are rejected.
						reader.readUShort(commentLength);
						int length = commentLength[0];
						length -= 2;
						if (length < 0)
							throw new ApplicationException2("Cannot parse file.", new DetailException("Invalid segment length."));
						// Each comment segment replaces the bytes of the previous one, so only the
						// last is kept.
						comment = new byte[length];
						for (int i = 0; i < length; i++)
						{
							int[] value = new int[]{0};
							reader.readUByte(value);
							comment[i] = (byte) value[0];
						}
						break;
					}
					// 0xFF is handled like an unknown marker: a 16-bit length is read and that
					// many bytes minus two are skipped.
					case -1:
					{
						skipSegment(reader);
						break;
					}
					default:
					{
						skipSegment(reader);
						break;
					}
				}
			}
			// Results are stored only once the loop has reached a start-of-scan; errors thrown
			// earlier leave the result unset.
			jpegParseResult.setTagMap(tagIndex1);
			jpegParseResult.setJfifHeader(frameHeader);
			jpegParseResult.setJfifInfo(jfifInfo);
			jpegParseResult.setXmp(xmpMetadata);
			
			if (comment != null)
			{
				// Comment bytes are decoded as UTF-8 only when a comment segment was found.
				jpegParseResult.setComment(Utf8Encoding.getInstance().decode(comment, 0, comment.length));
			}
		}
		return jpegParseResult;
	}
	
	/**
	 * Fills the result's size, color mode, decoder and stream source from the frame just added to
	 * the decode state.
	 */
	private static  void decodeScanPrimary(JpegParseResult result, LoadOptions2 loadOptions,JpegDecodeState decoderState,AdobeHeader adobeHeader,JfifHeader frameHeader, SegmentInfo jfifInfo, XmpMetadata xmpMetadata) {
		
		// Dimensions are masked as unsigned 16-bit values, so a stored short of -1 becomes 65535.
		result.setWidth(decoderState.getFrame().getWidth() & 0xFFFF);
		result.setHeight(decoderState.getFrame().getHeight() & 0xFFFF);
		
		PaletteData paletteData = TypeChecks.asType(loadOptions, PaletteData.class);
		int space;
		// With palette options, the palette's count picks the code through mapColorTransform;
		// otherwise the code is detected from the headers and components.
		if (paletteData != null)
			space = mapColorTransform(paletteData.getCount());
		else
			space = detectColorSpace(decoderState.getFrame(), adobeHeader, frameHeader, decoderState.getStream(),
					jfifInfo, xmpMetadata);
		byte precision =  decoderState.getFrame().getPrecision();
		PixelFormat2 format = null;
		switch (space)
		{
			// grayscale
			case 0:
				format = PixelFormat2.forGrayscale(precision & 0xFF);
				break;
			// RGB
			case 1:
			case 2:
				// Code 2, which means RGB found through Adobe transform 0 or through 'R','G','B'
				// component IDs, is folded into 1. The color mode stored here is therefore never
				// 2.
				space = 1;
				format = PixelFormat2.forRgb(precision & 0xFF);
				break;
			// YCbCr
			case 3:
				format = PixelFormat2.forYCbCr(precision & 0xFF);
				break;
			// CMYK
			case 4:
				format = PixelFormat2.forCmyk(precision & 0xFF);
				break;
			// YCCK
			case 5:
				format = PixelFormat2.forYcck(precision & 0xFF);
				break;
			default:
				// Both mapColorTransform and detectColorSpace return codes 0 to 5 or throw, so
				// this is reached only if those mappings change.
				throw new ArgumentOutOfRangeException();
		}
		
		
		JpegScanDecoder progressiveHuffmanReader = new JpegScanDecoder();
		progressiveHuffmanReader.setDecodeState(decoderState);
		progressiveHuffmanReader.setComponentType(space);
		progressiveHuffmanReader.setFrameHeader(new RenderSettings());
		progressiveHuffmanReader.getFallbackBlockCache().setPalette(null);
		progressiveHuffmanReader.getFallbackBlockCache().setFlags(0);
		progressiveHuffmanReader.getFallbackBlockCache().setKind(null);
		// Row length in bytes is bits per sample times components times width, rounded up. For
		// example, 8-bit, 3 components and width 5 give (120 + 7) / 8 = 15.
		progressiveHuffmanReader.getFallbackBlockCache().setLength((((precision & 0xFF) * decoderState.getFrame().getComponents().length * (decoderState.getFrame().getWidth() & 0xFFFF)) + 7) / 8);
		progressiveHuffmanReader.getFallbackBlockCache().setOutput(format);
		
		result.setDecoder(new ImageDecoder(progressiveHuffmanReader,paletteData));
		result.setColorMode(space);
		
		// If the decode state's stream holds data, it is rewound and exposed as the stream source
		// with an empty marker. An empty stream leaves both unset.
		if (decoderState.getStream().getLength() > 0L)
		{
			decoderState.getStream().seek(0L, 0);
			result.setStreamSource(new StreamSource(decoderState.getStream()));
			result.setMarker(ShortConstants.getEmpty());
		}
	}
	
	/**
	 * Same steps as decodeScanPrimary, but with a ScanDecoder. An unsupported code throws with the
	 * ColorSpaceType name in the message.
	 */
	private static  void decodeScanSecondary(JpegParseResult result, LoadOptions2 loadOptions,JpegDecodeState decoderState,AdobeHeader adobeHeader,JfifHeader frameHeader, SegmentInfo jfifInfo, XmpMetadata xmpMetadata) {
		
		result.setWidth(decoderState.getFrame().getWidth() & 0xFFFF);
		result.setHeight(decoderState.getFrame().getHeight() & 0xFFFF);
		
		PaletteData paletteData = TypeChecks.asType(loadOptions, PaletteData.class);
		int space;
		if (paletteData != null)
			space = mapColorTransform(paletteData.getCount());
		else
			space = detectColorSpace(decoderState.getFrame(), adobeHeader, frameHeader, decoderState.getStream(),
					jfifInfo, xmpMetadata);
		byte precision = decoderState.getFrame().getPrecision();
		PixelFormat2 format = null;
		
		switch (space)
		{
			// grayscale
			case 0:
				format = PixelFormat2.forGrayscale(precision & 0xFF);
				break;
			// RGB
			case 1:
			case 2:
				space = 1;
				format = PixelFormat2.forRgb(precision & 0xFF);
				break;
			// YCbCr
			case 3:
				format = PixelFormat2.forYCbCr(precision & 0xFF);
				break;
			// CMYK
			case 4:
				format = PixelFormat2.forCmyk(precision & 0xFF);
				break;
			// YCCK
			case 5:
				format = PixelFormat2.forYcck(precision & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException(StringUtil.concat(Enums.toEnumString(ColorSpaceType.class, space), " color format is not supported yet."));
		}
		
		
		ScanDecoder scanDecoder = new ScanDecoder();
		scanDecoder.setDecodeState(decoderState);
		scanDecoder.setComponentIndex(space);
		scanDecoder.setFrameHeader(new RenderSettings());
		scanDecoder.getOutputSettings().setPalette(null);
		scanDecoder.getOutputSettings().setFlags(0);
		scanDecoder.getOutputSettings().setKind(null);
		// This length is bits per sample times components times width, with no conversion to
		// bytes. For example, 8-bit, 3 components and width 5 give 120.
		scanDecoder.getOutputSettings().setLength((decoderState.getFrame().getPrecision() & 0xFF) * decoderState.getFrame().getComponents().length * (decoderState.getFrame().getWidth() & 0xFFFF));
		scanDecoder.getOutputSettings().setOutput(format);
		
		result.setDecoder(new ImageDecoder(scanDecoder,paletteData));
		result.setColorMode(space);
		
		if (decoderState.getStream().getLength() > 0L)
		{
			decoderState.getStream().seek(0L, 0);
			result.setStreamSource(new StreamSource(decoderState.getStream()));
			result.setMarker(ShortConstants.getEmpty());
		}
		
	}
	
	/**
	 * Same steps as decodeScanPrimary, but configures a PngImageReader for JPEG-LS frames.
	 */
	private static  void decodeScanTertiary(JpegParseResult result, LoadOptions2 loadOptions,JpegDecodeState decoderState,AdobeHeader adobeHeader,JfifHeader frameHeader, SegmentInfo jfifInfo, XmpMetadata xmpMetadata) {
		
		result.setWidth(decoderState.getFrame().getWidth() & 0xFFFF);
		result.setHeight(decoderState.getFrame().getHeight() & 0xFFFF);
		
		PaletteData paletteData = TypeChecks.asType(loadOptions, PaletteData.class);
		int space;
		if (paletteData != null)
			space = mapColorTransform(paletteData.getCount());
		else
			space = detectColorSpace(decoderState.getFrame(), adobeHeader, frameHeader, decoderState.getStream(),
					jfifInfo, xmpMetadata);
		byte precision = decoderState.getFrame().getPrecision();
		PixelFormat2 format = null;
		switch (space)
		{
			// grayscale
			case 0:
				format = PixelFormat2.forGrayscale(precision & 0xFF);
				break;
			// RGB
			case 1:
			case 2:
				space = 1;
				format = PixelFormat2.forRgb(precision & 0xFF);
				break;
			// YCbCr
			case 3:
				format = PixelFormat2.forYCbCr(precision & 0xFF);
				break;
			// CMYK
			case 4:
				format = PixelFormat2.forCmyk(precision & 0xFF);
				break;
			// YCCK
			case 5:
				format = PixelFormat2.forYcck(precision & 0xFF);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		
		
		PngImageReader pngImageReader = new PngImageReader();
		pngImageReader.setDecodeState(decoderState);
		pngImageReader.setComponentIndex(space);
		pngImageReader.setFrameHeader(new RenderSettings());
		pngImageReader.getOutputSettings().setPalette(null);
		pngImageReader.getOutputSettings().setFlags(0);
		pngImageReader.getOutputSettings().setKind(null);
		// Same unconverted bit product as in decodeScanSecondary.
		pngImageReader.getOutputSettings().setLength((decoderState.getFrame().getPrecision() & 0xFF) * decoderState.getFrame().getComponents().length * (decoderState.getFrame().getWidth() & 0xFFFF));
		pngImageReader.getOutputSettings().setOutput(format);
		
		
		result.setDecoder(new ImageDecoder(pngImageReader,paletteData));
		result.setColorMode(space);
		
		if (decoderState.getStream().getLength() > 0L)
		{
			decoderState.getStream().seek(0L, 0);
			result.setStreamSource(new StreamSource(decoderState.getStream()));
			result.setMarker(ShortConstants.getEmpty());
		}
		
	}
	/**
	 * Reads five consecutive unsigned 16-bit values in a fixed order: precision, height, width,
	 * component count, flags.
	 */
	private static ContextState readContextState(BufferedStreamReader reader) {
		ContextState contextState = new ContextState();
		// One array is reused as the out parameter for every read.
		int[] val = new int[] {0};
		reader.readUShort(val);
		contextState.setPrecision(val[0]);
		reader.readUShort(val);
		contextState.setHeight(val[0]);
		reader.readUShort(val);
		contextState.setWidth(val[0]);
		reader.readUShort(val);
		contextState.setComponents(val[0]);
		reader.readUShort(val);
		contextState.setFlagsValue(val[0]);
		return contextState;
	}
	
	// Maps the color transform given in the palette data to a color space code.
	private static int mapColorTransform(int componentCount)
	{
		// For example, a count of 4 returns 2, which the decodeScan methods fold into RGB. Any
		// count outside 0 to 4 returns 1.
		switch (componentCount)
		{
			case 0:
				return 0;
			case 1:
				return 3;
			case 2:
				return 4;
			case 3:
				return 5;
			case 4:
				return 2;
			default:
				return 1;
		}
	}
	
	private static void parseMetadata(MemoryStream2 stream, JfifInfo[] jfifInfo, XmpMetadata[] xmp)
	{
		
		// Rewinds because the stream has just been written and sits at its end.
		stream.seek(0L, 0);

		String exifHdr = "Exif"; // exif string
		// The Exif header is "Exif" plus two more bytes, 6 in all. Parsing starts after them.
		int exifHdrLen = "Exif".length() + 2;

		// The XMP header is the namespace string plus one terminating byte, 29 bytes.
		int xmpHdrLen = "http://ns.adobe.com/xap/1.0/".length() + 1;

		// Reads 29 header bytes when the stream is longer than that, otherwise 6. For example, a
		// 10-byte segment reads 6.
		byte[] hdrBuff = new byte[(int)stream.getLength() > xmpHdrLen ? xmpHdrLen : exifHdrLen];
		stream.read(hdrBuff, 0, hdrBuff.length);
		
		// Decoded with the default Encoding instance, then matched against each prefix. A segment
		// matching neither leaves both outputs unchanged.
		String hdrStr = Encoding.getInstance().decode(hdrBuff, 0, hdrBuff.length);
		
		if (hdrStr.startsWith(exifHdr))
		{
			try
			{
				// The Exif parser gets the full segment bytes and starts after the 6-byte header.
				DataReader segmentDataReader = ExifParser.parseSegment(stream.toArray(),exifHdrLen);
				jfifInfo[0] = ExifParser.createMetadata(segmentDataReader);
				// Details are attached only when metadata was actually created.
				if (jfifInfo[0] != null)
					jfifInfo[0].setDetails(TypeChecks.cast(segmentDataReader, ArrayDataReader.class));
			}
			catch (RuntimeException ex)
			{
				// Exif failures are only logged. If the throw came before the assignment,
				// jfifInfo[0] keeps its prior value.
				DebugLog.writeMessage(StringUtil.concat("Exception on JpegLoader.GetMetadata: ", ex.toString()));
			}
			
		}
		else if (hdrStr.startsWith("http://ns.adobe.com/xap/1.0/"))
		{
			final StreamStringReader streamReader = new StreamStringReader(Encoding.getInstance());
			// XMP text starts right after the header; all remaining bytes are read as one string
			// and parsed. XMP errors are not caught here and propagate to parseJpeg's APP1
			// handler.
			stream.seek(xmpHdrLen, 0);
			String xmpStr = streamReader.readString(stream, (int)stream.getLength() - xmpHdrLen);
			xmp[0] = new XmpReader(xmpStr).read();
		}
	}
	
	
	/// <summary>
	/// Skips the segment.
	/// </summary>
	/// <param name="reader">The reader.</param>
	private static void skipSegment(BufferedStreamReader reader)
	{
		int[] segmentSize = new int[] {0};
		// The length includes its own two bytes, so values below 2 are rejected and exactly 2
		// skips nothing.
		reader.readUShort(segmentSize);
		if (segmentSize[0] < 2)
			throw new ApplicationException2("Cannot parse file.", new DetailException("Invalid segment length."));
		reader.skip(segmentSize[0] - 2);
	}
	
	@Override
	public final ObjectBase load(StreamWrapper stream, LoadOptions2 loadOptions)
	{
		// Delegates to createImage, so every load runs a full marker parse.
		return createImage(stream, loadOptions);
	}
	
	// Color space codes: 0 grayscale, 1 and 2 RGB, 3 YCbCr, 4 CMYK, 5 YCCK.
	public static int detectColorSpace(ScanHelper scanHeader, AdobeHeader adobeHeader, JfifHeader frameHeader,
									   Stream2 scanSegment, SegmentInfo jfifInfo, XmpMetadata xmpMetadata)
	{
		ComponentInfo[] components = scanHeader.getComponents();
		int componentsLen = scanHeader.getComponents().length;
		
		// A JFIF APP0 header decides 1- and 3-component images before any Adobe header is
		// consulted. Other component counts fall through.
		if (frameHeader != null)
		{
			if (componentsLen == 1)
				return 0;
			else if (componentsLen == 3)
				return 3;
		}
		
		if (adobeHeader != null)
		{
			// Adobe transform 2 with 4 components means YCCK, and 1 with 3 means YCbCr. Transform
			// 0 decides by count. Every other combination throws below.
			if ((adobeHeader.getFlags() & 0xFF) == 2 && componentsLen == 4) // YCCK
				return 5;
			if ((adobeHeader.getFlags() & 0xFF) == 1 && componentsLen == 3) // YCbCr
				return 3;
			if ((adobeHeader.getFlags() & 0xFF) == 0)
			{
				if (componentsLen == 1)
					return 0;
				else if (componentsLen == 3)
					return 2;
				else if (componentsLen == 4)
					return 4;
			}
			throw new UnsupportedColorException(scanHeader, scanSegment, adobeHeader, frameHeader, jfifInfo, xmpMetadata);
		}
		else
		{
			// Without an Adobe header, one component is grayscale. Three components with IDs 1, 2,
			// 3 are YCbCr.
			if (componentsLen == 1)
				return 0;
			if (componentsLen == 3)
			{
				if ((components[0].getComponentId() & 0xFF) == 1 && (components[1].getComponentId() & 0xFF) == 2 && (components[2].getComponentId() & 0xFF) == 3)
					return 3;
				if ((components[0].getComponentId() & 0xFF) == 82 && (components[1].getComponentId() & 0xFF) == 71 && (components[2].getComponentId() & 0xFF) == 66) // ASCII of RGB
					return 2;
			}
			
			// check id's of the DC and AC Huffman tables
			
			boolean hasHuffmanTable = false;
			// Looks for any component whose DC or AC table id is above 1.
			for (int i = 0; i < componentsLen; i++)
			{
				if ((components[i].getDcTableId() & 0xFF) > 1 || (components[i].getAcTableId() & 0xFF) > 1)
				{
					hasHuffmanTable = true;
					break;
				}
			}
			// Either outcome maps 3 components to code 3 and 4 to code 4. Any other count, such as
			// 2 or 5, reaches the exception.
			if (hasHuffmanTable)
			{
				if (componentsLen == 3)
					return 3;
				if (componentsLen == 4)
					return 4;
			}
			else
			{
				if (componentsLen == 3)
					return 3;
				if (componentsLen == 4)
					return 4;
			}
			
			// unrecognised color space
			throw new UnsupportedColorException(scanHeader, scanSegment, adobeHeader, frameHeader, jfifInfo, xmpMetadata);
		}
	}
	
	/**
	 * Adapts a JpegImage2 to ScanSettings by forwarding each call to the image at the time it is
	 * made.
	 */
	private static class ImageDataSource implements ScanSettings
	{
		
		private JpegImage2 img;
		
		
		public ImageDataSource(JpegImage2 img)
		{
			this.img = img;
		}
		
		@Override
		public final StreamSource getDataStream()
		{
			return img.getDataStream();
		}
		
		
		@Override
		public final boolean isProgressive()
		{
			return img.isProgressive();
		}
		
		
		@Override
		public final StreamSource getAlternateStream()
		{
			return img.getAlternateStream();
		}
	}
}
