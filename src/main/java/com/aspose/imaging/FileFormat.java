package com.aspose.imaging;

import com.aspose.imaging.internal.conversion.TypeAttribute;

/**
 * Represents a file format of the image.
 */
@TypeAttribute()
public final class FileFormat extends com.aspose.imaging.system.Enum {
	static {
		// FlaggedEnum registration: the values are bit flags that can be combined, except
		// Undefined at 0 and Custom at 1.
		com.aspose.imaging.system.Enum.register(new FileFormatRegistration());
	}

	/**
	 * Not instantiable; the long constants are the values.
	 */
	private FileFormat() {
	}

	/**
	 * Undefined file format. Exception will be thrown in case of automatic format detection.
	 */
	public static final long Undefined = 0L;
	/**
	 * Custom file format. For internal purposes. Exception will be thrown in case of automatic format detection.
	 */
	public static final long Custom = 1L;
	/**
	 * File extension: bmp, rle, dib
	 */
	public static final long Bmp = 2L;
	/**
	 * File extension: gif
	 */
	public static final long Gif = 4L;
	/**
	 * File extension: jpeg, jpg, jpe, jfif
	 */
	public static final long Jpeg = 8L;
	/**
	 * File extension: png
	 */
	public static final long Png = 16L;
	/**
	 * File extension: tif, tiff, dcs
	 */
	public static final long Tiff = 32L;
	/**
	 * File extension: psd
	 */
	public static final long Psd = 64L;
	/**
	 * File extension: jp2
	 */
	public static final long Jpeg2000 = 512L;
	/**
	 * File extension: djvu
	 */
	public static final long Djvu = 1024L;
	/**
	 * File extension: webp
	 */
	public static final long Webp = 2048L;
	/**
	 * File extensions: emf
	 */
	public static final long Emf = 4096L;
	/**
	 * File extension: dcm
	 */
	public static final long Dicom = 8192L;
	/**
	 * File extension: svg, svgz
	 */
	public static final long Svg = 16384L;
	/**
	 * File extension: wmf
	 */
	public static final long Wmf = 32768L;
	/**
	 * File extension: dng
	 */
	public static final long Dng = 65536L;
	/**
	 * File extension: odg
	 */
	public static final long Odg = 131072L;
	/**
	 * The eps image file format
	 */
	public static final long Eps = 262144L;
	/**
	 * The cdr file extension from CODEL (CorelDRAW file)
	 */
	public static final long Cdr = 524288L;
	/**
	 * The cmx file extension from CODEL
	 */
	public static final long Cmx = 1048576L;
	/**
	 * The otg file extension (OpenDocument Graphic Template)
	 */
	public static final long Otg = 2097152L;
	/**
	 * The html5 canvas
	 */
	public static final long Html5Canvas = 4194304L;
	/**
	 * Animated PNG format
	 */
	public static final long Apng = 8388608L;
	/**
	 * The Targa image file format
	 */
	public static final long Tga = 16777216L;

	/**
	 * Registration order differs from the declaration order (Eps after Html5Canvas); values do not
	 * depend on it.
	 */
	private static final class FileFormatRegistration extends FlaggedEnum {
		FileFormatRegistration() {
			super(FileFormat.class, Long.class);
			addConstant("Undefined", Undefined);
			addConstant("Custom", Custom);
			addConstant("Bmp", Bmp);
			addConstant("Gif", Gif);
			addConstant("Jpeg", Jpeg);
			addConstant("Png", Png);
			addConstant("Tiff", Tiff);
			addConstant("Psd", Psd);
			addConstant("Jpeg2000", Jpeg2000);
			addConstant("Djvu", Djvu);
			addConstant("Webp", Webp);
			addConstant("Emf", Emf);
			addConstant("Dicom", Dicom);
			addConstant("Svg", Svg);
			addConstant("Wmf", Wmf);
			addConstant("Dng", Dng);
			addConstant("Odg", Odg);
			addConstant("Cdr", Cdr);
			addConstant("Cmx", Cmx);
			addConstant("Otg", Otg);
			addConstant("Html5Canvas", Html5Canvas);
			addConstant("Eps", Eps);
			addConstant("Apng", Apng);
			addConstant("Tga", Tga);
		}
	}
}
