package com.aspose.imaging.masking;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.asynctask.IAsyncTask;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.geometry5.MaskApplier;
import com.aspose.imaging.internal.progress.ProgressEventHelper;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.masking.AbstractMaskingOperation;
import com.aspose.imaging.internal.masking.AsyncMaskingTask;
import com.aspose.imaging.internal.masking.MaskingSession;
import com.aspose.imaging.internal.segmentation.SegmentationFactory;
import com.aspose.imaging.masking.options.AutoMaskingGraphCutOptions;
import com.aspose.imaging.masking.options.MaskingOptions;
import com.aspose.imaging.masking.result.MaskingResult;
import com.aspose.imaging.progressmanagement.EventType;
import com.aspose.imaging.system.io.Stream;

import java.io.InputStream;

/**
 * Provides methods to apply the mask on the image and perform image decomposition for mask creation.
 */
public class ImageMasking
{
	private final RasterImage sourceImage;

	/**
	 * Initializes a new instance of ImageMasking class.
	 * 
	 * @param sourceImage
	 *            The source image.
	 */
	public ImageMasking(RasterImage sourceImage)
	{
		if (sourceImage == null)
		{
			throw new ArgumentNullException("sourceImage", "source image is null.");
		}

		this.sourceImage = sourceImage;
	}

	/**
	 * Combines mask and images to create a semi-transparent image.
	 * 
	 * @param image
	 *            Target image.
	 * @param mask
	 *            Image mask.
	 * @param maskingOptions
	 *            Masking options.
	 * @throws ArgumentNullException
	 *             <code>targetImage</code> or <code>mask</code> or <code>maskingOptions</code> is <code>null</code>.
	 * @throws ArgumentOutOfRangeException
	 *             image and mask are not the same size.
	 */
	public static void applyMask(RasterImage image, RasterImage mask, MaskingOptions maskingOptions)
	{
		if (image == null)
		{
			throw new ArgumentNullException("targetImage", "Target image is null.");
		}

		if (mask == null)
		{
			throw new ArgumentNullException("mask", "Image mask is null.");
		}

		if (maskingOptions == null)
		{
			throw new ArgumentNullException("maskingOptions", "Masking options is null.");
		}

		// base sizes
		Rectangle baseSize = image.getBounds().Clone();

		// An empty masking area means the whole image; otherwise the working bounds shrink to the
		// overlap of image and area.
		if (!maskingOptions.getMaskingArea().isEmpty())
		{
			// obey the update area
			baseSize.intersect(maskingOptions.getMaskingArea());
		}

		// check size match
		if (Size.op_Inequality(mask.getSize(), baseSize.getSize()))
		{
			// The mask must match the working area, not the whole image. For example, a 100x80
			// image with a 50x50 area at (70,0) gives a 30x50 overlap, so the mask must be 30x50.
			throw new ArgumentOutOfRangeException("mask", "Image mask is not the right size.");
		}

		// The image is cropped in place before the mask is applied, so the caller's image loses
		// everything outside the masking area.
		if (Rectangle.op_Inequality(baseSize, image.getBounds()))
		{
			image.crop(baseSize);
		}
		MaskApplier.apply(image, mask, maskingOptions);
	}

	/**
	 * Performs image decomposition with the use of the specified masking method. The result contains a list of
	 * calculated ImageMask masks and residue.
	 * 
	 * @param options
	 *            Masking options.
	 * @return The image decomposition result.
	 */
	public final MaskingResult decompose(MaskingOptions options)
	{
		// Reserves four progress steps, matching the four events raised below: one before
		// preparation, then preparation, processing and finalization.
		ProgressEventHelper.increaseMaxValue(this.sourceImage, 4);
		ProgressEventHelper.raiseEvent(this.sourceImage, EventType.PreProcessing);

		// Must run before the factory call, because it may recompute default strokes and replaces
		// the options' args.
		this.prepareAutoMasking(options);
		AbstractMaskingOperation operation = SegmentationFactory.create(this.sourceImage, options);
		try
		{
			// run preparation stage
			ProgressEventHelper.raiseEvent(this.sourceImage, EventType.PreProcessing);
			operation.prepare();

			// run processing stage
			ProgressEventHelper.raiseEvent(this.sourceImage, EventType.Processing);
			operation.process(true);

			ProgressEventHelper.raiseEvent(this.sourceImage, EventType.Finalization);
			// The result is taken before the finally block runs, so the operation is closed only
			// after releaseResources returns.
			return operation.releaseResources();
		}
		finally
		{
			// Closed on every path, including exceptions thrown by prepare or process.
			operation.close();
		}
	}

	/**
	 * Asynchronously performs image decomposition with the use of the specified masking method.
	 * 
	 * @param options
	 *            Masking options.
	 * @return Asynchronous operation.
	 */
	public final IAsyncTask decomposeAsync(MaskingOptions options)
	{
		// create masking task
		return new AsyncMaskingTask(this.sourceImage, options);
	}

	/**
	 * Creates a masking session with the use of the specified masking options.
	 * 
	 * @param maskingOptions
	 *            Masking options.
	 * @return Masking session.
	 */
	public final IMaskingSession createSession(MaskingOptions maskingOptions)
	{
		return new MaskingSession(this.sourceImage, maskingOptions);
	}

	/**
	 * Loads a masking session from a stream.
	 * 
	 * @param stream
	 *            The stream with a session.
	 * @return Masking session.
	 */
	public final IMaskingSession loadSession(InputStream stream)
	{
		// Wraps the Java stream and delegates to the Stream overload.
		return loadSession(Stream.fromJava(stream));
	}

	/**
	 * Loads a masking session from a stream.
	 * 
	 * @param stream
	 *            The stream with a session.
	 * @return Masking session.
	 */
	public final IMaskingSession loadSession(Stream stream)
	{
		return new MaskingSession(this.sourceImage, stream);
	}

	/**
	 * Loads a masking session from a file.
	 * 
	 * @param path
	 *            The path to a session file.
	 * @return Masking session.
	 */
	public final IMaskingSession loadSession(String path)
	{
		// The file stream is owned here and disposed after loading, so the session must finish
		// reading during construction.
		Stream stream = FileUtils2.openRead(path);
		try
		{
			return loadSession(stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/**
	 * Preprocesses auto-masking operation.
	 * 
	 * @param options
	 *            Masking options.
	 */
	private void prepareAutoMasking(MaskingOptions options)
	{
		// Only graph cut auto-masking options need preprocessing; any other options type gets null
		// and is left unchanged.
		AutoMaskingGraphCutOptions autoMaskingOptions = ValueConverter.tryCast(options, AutoMaskingGraphCutOptions.class);
		if (autoMaskingOptions != null)
		{
			// merge default strokes with the user's args
			autoMaskingOptions.mergeStrokesIntoArgs(this.sourceImage);
		}
	}
}
