package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.conversion.Guid;

/**
 * Stores GUIDs associated with file formats.
 */
public final class ImageFormat {
	// --- Instance Fields ---------------------------------------------------------------------------------------------

	private Guid guid = new Guid();

	/**
	 * Display name of a predefined format; null for a format created from a GUID.
	 */
	private String name;

	/**
	 * Used only for the predefined formats, which have a name; the guid string is parsed here.
	 */
	private ImageFormat(String name, String guid) {
		this.name = name;
		this.guid = new Guid(guid);

	}

	/**
	 * The GUID is copied into this instance, so later changes to the argument do not affect this
	 * format.
	 */
	public ImageFormat(Guid guid)
	{
		guid.copyTo(this.guid);
	}

	/**
	 * Indicates whether the specified object is an ImageFormat object equivalent to this ImageFormat object.
	 *
	 * @param o The object to test.
	 * @return This method returns true if o is an ImageFormat object equivalent to this ImageFormat object; otherwise, false.
	 */
	@Override
	public boolean equals(Object o) {
		// Equality depends only on the GUID; the name is ignored, so a format built from a GUID
		// equals the predefined one with the same GUID.
		ImageFormat format = (o instanceof ImageFormat) ? (ImageFormat) o : null;
		return (format != null) && format.getGuid().equals(guid);
	}

	/**
	 * Returns the hash code for this ImageFormat object.
	 *
	 * @return The integer identifier.
	 * @see Object#hashCode()
	 */
	@Override
	public int hashCode()

	{
		return guid.hashCode();
	}

	/**
	 * Converts this ImageFormat object to a human-readable string.
	 *
	 * @return The string that this method converts this ImageFormat object to.
	 * @see Object#toString()
	 */
	@Override
	public String toString() {
		return (name != null) ? name : "[ImageFormat: " + guid.toString() + "]";
	}

	/**
	 * Gets the GUID of this ImageFormat object.
	 *
	 * @return The GUID of this ImageFormat object.
	 */
	public Guid getGuid() {
		return guid;
	}

	/**
	 * Gets a value indicating whether this ImageFormat object is presented in vectored format.
	 *
	 * @return The vectored image presentation format.
	 */
	public boolean isVectorFormat() {
		return (this.equals(getEmf()) || this.equals(getWmf()));
	}

	/**
	 * Gets a value indicating whether this ImageFormat object is presented in raster format.
	 *
	 * @return The raster image presentation format.
	 */
	public boolean isRasterFormat() {
		// Formats that are neither vector nor one of the listed raster GUIDs fall through to
		// isOther.
		return !isVectorFormat() && (this.equals(getBmp()) || this.equals(getExif()) || this.equals(getGif())
				|| this.equals(getIcon()) || this.equals(getJpeg()) || this.equals(getMemoryBmp())
				|| this.equals(getPng()) || this.equals(getTiff()));
	}

	/**
	 * Gets a value indicating whether this ImageFormat object is presented in not raster and not vectored format.
	 *
	 * @return The image presentation format is not raster or not vectored.
	 */
	public boolean isOther() {
		return !isRasterFormat() && !isVectorFormat();
	}

	// --- Predefined Field Declarations -------------------------------------------------------------------------------

	private static final String bmpGuid = "b96b3cab-0728-11d3-9d7b-0000f81ef32e";
	private static final String emfGuid = "b96b3cac-0728-11d3-9d7b-0000f81ef32e";
	private static final String exifGuid = "b96b3cb2-0728-11d3-9d7b-0000f81ef32e";
	private static final String gifGuid = "b96b3cb0-0728-11d3-9d7b-0000f81ef32e";
	private static final String tiffGuid = "b96b3cb1-0728-11d3-9d7b-0000f81ef32e";
	private static final String pngGuid = "b96b3caf-0728-11d3-9d7b-0000f81ef32e";
	private static final String memoryBmpGuid = "b96b3caa-0728-11d3-9d7b-0000f81ef32e";
	private static final String iconGuid = "b96b3cb5-0728-11d3-9d7b-0000f81ef32e";
	private static final String jpegGuid = "b96b3cae-0728-11d3-9d7b-0000f81ef32e";
	private static final String wmfGuid = "b96b3cad-0728-11d3-9d7b-0000f81ef32e";

	/**
	 * A single lock guards all the lazily created predefined instances, so each getter always
	 * hands back the same object.
	 */
	private static final Object lock = new Object();

	private static ImageFormat bmpFormat, emfFormat, exifFormat, gifFormat, tiffFormat, pngFormat, memoryBmpFormat, iconFormat, jpegFormat,
			wmfFormat;

	public static ImageFormat getBmp() {
		synchronized (lock) {
			if (bmpFormat == null) {
				bmpFormat = new ImageFormat("Bmp", bmpGuid);
			}

			return bmpFormat;
		}
	}

	public static ImageFormat getEmf() {
		synchronized (lock) {
			if (emfFormat == null) {
				emfFormat = new ImageFormat("Emf", emfGuid);
			}

			return emfFormat;
		}
	}

	public static ImageFormat getExif() {
		synchronized (lock) {
			if (exifFormat == null) {
				exifFormat = new ImageFormat("Exif", exifGuid);
			}

			return exifFormat;
		}
	}

	public static ImageFormat getGif() {
		synchronized (lock) {
			if (gifFormat == null) {
				gifFormat = new ImageFormat("Gif", gifGuid);
			}

			return gifFormat;
		}
	}

	public static ImageFormat getIcon() {
		synchronized (lock) {
			if (iconFormat == null) {
				iconFormat = new ImageFormat("Icon", iconGuid);
			}

			return iconFormat;
		}
	}

	public static ImageFormat getJpeg() {
		synchronized (lock) {
			if (jpegFormat == null) {
				jpegFormat = new ImageFormat("Jpeg", jpegGuid);
			}

			return jpegFormat;
		}
	}

	public static ImageFormat getMemoryBmp() {
		synchronized (lock) {
			if (memoryBmpFormat == null) {
				memoryBmpFormat = new ImageFormat("MemoryBMP", memoryBmpGuid);
			}

			return memoryBmpFormat;
		}
	}

	public static ImageFormat getPng() {
		synchronized (lock) {
			if (pngFormat == null) {
				pngFormat = new ImageFormat("Png", pngGuid);
			}

			return pngFormat;
		}
	}

	public static ImageFormat getTiff() {
		synchronized (lock) {
			if (tiffFormat == null) {
				tiffFormat = new ImageFormat("Tiff", tiffGuid);
			}

			return tiffFormat;
		}
	}

	public static ImageFormat getWmf() {
		synchronized (lock) {
			if (wmfFormat == null) {
				wmfFormat = new ImageFormat("Wmf", wmfGuid);
			}

			return wmfFormat;
		}
	}
}
