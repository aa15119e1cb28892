package com.aspose.imaging.internal.segmentation;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.masking.AbstractMaskingOperation;
import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.pixelstate.PixelStateSegmentation;
import com.aspose.imaging.internal.watershed.WatershedSegmenter;
import com.aspose.imaging.internal.runtime.StringUtils;
import com.aspose.imaging.masking.options.AutoMaskingArgs;
import com.aspose.imaging.masking.options.ManualMaskingArgs;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.options.SegmentationMethod;

/**
 * Provides the methods of segmentation operation creation and restoration.
 */
public final class SegmentationFactory
{
	/**
	 * Creates a new segmentation operation for the specified image.
	 *
	 * @param originImage The origin image for segmentation.
	 * @param maskingOptions The image masking options.
	 * @return New instance of image segmentation operation.
	 */
	public static AbstractMaskingOperation create(RasterImage originImage, MaskingOptions maskingOptions)
	{
		if (maskingOptions == null)
		{
			throw new ArgumentNullException("Image masking options is empty");
		}
		else if (maskingOptions.getArgs() == null)
		{
			throw new ArgumentNullException("Image masking arguments is empty");
		}

		// Method 0 is manual segmentation and requires ManualMaskingArgs; other methods require
		// AutoMaskingArgs.
		if (maskingOptions.getMethod() == 0)
		{
			if (ValueConverter.isInstanceOf(maskingOptions.getArgs(), ManualMaskingArgs.class))
			{
				return new ManualSegmentation(originImage, maskingOptions);
			}

			throw new ArgumentException("Not a suitable argument type for manual segmentation. Required type is Aspose.Imaging.ImageMasking.Options.ManualMaskingArgs");
		}

		if (ValueConverter.isInstanceOf(maskingOptions.getArgs(), AutoMaskingArgs.class))
		{
			switch (maskingOptions.getMethod())
			{
				// Method codes: 1 k-means, 2 c-means, 3 watershed, 4 pixel state.
				case 1:
					return new KMeansSegmentation(originImage, maskingOptions);

				case 2:
					return new CMeansSegmentation(originImage, maskingOptions);

				case 3:
					return new WatershedSegmenter(originImage, maskingOptions);

				case 4:
					return new PixelStateSegmentation(originImage, maskingOptions);

				default:
					throw new NotSupportedException(StringUtils.format("Specified image automation segmentation method is not supported: {0}", new Object[]{SegmentationMethod.toString(SegmentationMethod.class, maskingOptions.getMethod())}));
			}
		}

		throw new ArgumentException("Not a suitable argument type for auto segmentation. Required type is Aspose.Imaging.ImageMasking.Options.AutoMaskingArgs");
	}

	/**
	 * Restores a segmentation operation from the specified stream.
	 *
	 * @param image A restorable image.
	 * @param maskingOptions The image masking options.
	 * @param input The input stream of restorable segmentation state.
	 * @return New instance of segmentation operation.
	 */
	public static AbstractMaskingOperation restore(RasterImage image, MaskingOptions maskingOptions, DataInput input)
	{
		String typeName = input.readString();
		// The stream starts with the full type name; only PixelStateSegmentation can be restored,
		// any other name throws NotSupportedException.
		if (StringUtils.areEqual(typeName, ValueConverter.getTypeInfo(PixelStateSegmentation.class).getFullName()))
		{
			return new PixelStateSegmentation(image, maskingOptions, input);
		}

		throw new NotSupportedException(StringUtils.format("The \"{0}\" does not support serialization.", new Object[]{typeName}));
	}
}
