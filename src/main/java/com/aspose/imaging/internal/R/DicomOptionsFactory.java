package com.aspose.imaging.internal.R;

import com.aspose.imaging.fileformats.dicom.Compression;
import com.aspose.imaging.imageoptions.DicomOptions;
import com.aspose.imaging.imageoptions.Jpeg2000Options;
import com.aspose.imaging.imageoptions.JpegOptions;

/**
 * Provides canonical default {@link DicomOptions} and applies defaults to partially-configured
 * options objects.
 *
 * <p>Default configuration:
 * <ul>
 *   <li>{@link Compression#getType()} = 1 (JPEG)</li>
 *   <li>{@link Compression#getJpeg()} = new {@link com.aspose.imaging.imageoptions.JpegOptions}</li>
 * </ul>
 */
public final class DicomOptionsFactory
{
	private DicomOptionsFactory()
	{
	}

	/**
	 * Builds a fully-configured DicomOptions with JPEG compression.
	 *
	 * @return a ready-to-use {@link DicomOptions}
	 */
	public static DicomOptions createDefaultOptions()
	{
		Compression compression = new Compression();
		compression.setType(1);
		compression.setJpeg(new JpegOptions());

		DicomOptions options = new DicomOptions();
		options.setCompression(compression);
		return options;
	}

	/**
	 * Returns {@code options} with any unset fields filled by canonical defaults.
	 * If {@code options} is {@code null} a fresh default instance is returned.
	 *
	 * @param options optional caller-supplied options (may be {@code null})
	 * @return merged options, never {@code null}
	 */
	public static DicomOptions withDefaults(final DicomOptions options)
	{
		// A full default is built on every call, even when only its Compression is used or nothing
		// is taken from it.
		DicomOptions defaults = createDefaultOptions();
		if (options == null)
		{
			return defaults;
		}

		// Only one branch runs: a missing compression object is replaced as a whole, otherwise
		// only the codec options for the current type are filled in.
		if (options.getCompression() == null)
		{
			// Takes the default Compression object, so the type becomes 1 (JPEG) with fresh
			// JpegOptions.
			options.setCompression(defaults.getCompression());
		}
		else if (options.getCompression().getType() == 1
				&& options.getCompression().getJpeg() == null)
		{
			options.getCompression().setJpeg(new JpegOptions());
		}
		else if (options.getCompression().getType() == 2
				&& options.getCompression().getJpeg2000() == null)
		{
			options.getCompression().setJpeg2000(new Jpeg2000Options());
		}

		// The caller's object is changed in place and returned, not copied.
		return options;
	}
}
