/*
 * Writes an animated PNG to a stream through a fixed sequence of calls guarded by a state field:
 * initialize, writeAnimationHeader, an optional writeDefaultImage, exactly the declared number of
 * writeFrame calls, then finish. Each step checks for the state it needs, throws
 * ImageSaveException otherwise, and then moves the state forward. The header, animation-control,
 * frame-control and end chunks go straight to one shared DataStream. Pixel data goes through
 * PngWriter.writePixels, either as plain chunked image data or wrapped by FrameDataStream. One
 * sequence counter is shared by every frame-control chunk and every frame-data chunk, so they are
 * numbered in write order.
 */
package com.aspose.imaging.internal.apng;

import com.aspose.imaging.RasterImage;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.Size;
import com.aspose.imaging.coreexceptions.ImageSaveException;
import com.aspose.imaging.fileformats.tiff.TiffRational;
import com.aspose.imaging.imageoptions.ApngOptions;
import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.apngchunks.AnimationControl;
import com.aspose.imaging.internal.apngchunks.FrameControl;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.exporters.ImageExportHelper;
import com.aspose.imaging.internal.pngchunks.EndChunk;
import com.aspose.imaging.internal.pngformat.DataStream;
import com.aspose.imaging.internal.pngformat.ImageHeader;
import com.aspose.imaging.internal.pngwriter.ChunkedStream;
import com.aspose.imaging.internal.pngwriter.PngWriter;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.EnumExtensions;
import com.aspose.imaging.system.io.Stream;

public class ApngWriter
{
	/**
	 * Writer states as int constants; the Definition registered in the static block lets
	 * EnumExtensions.toString turn a state into its name for error messages.
	 */
	public static final class WriterState extends Enum
	{
		public static final int UNINITIALIZED = 0;
		public static final int WAIT_HEADER = 1;
		public static final int WAIT_FIRST_FRAME = 2;
		public static final int WAIT_FRAME = 3;
		public static final int TERMINATED = 4;
		private WriterState()
		{
		}

		static { Enum.register(new Definition()); }

		private static final class Definition extends SimpleEnum
		{
			Definition()
			{
				super(WriterState.class, Integer.class);

				addConstant("Uninitialized", UNINITIALIZED);
				addConstant("WaitHeader", WAIT_HEADER);
				addConstant("WaitFirstFrame", WAIT_FIRST_FRAME);
				addConstant("WaitFrame", WAIT_FRAME);
				addConstant("Terminated", TERMINATED);
			}
		}
	}

	/**
	 * Wraps the caller's stream; chunks written directly, through ChunkedStream or through
	 * FrameDataStream all end up in it.
	 */
	private final DataStream dataStream;
	private ImageHeader imageHeader;
	/**
	 * Holds one of the WriterState constants; starts at UNINITIALIZED and only moves forward,
	 * ending at TERMINATED.
	 */
	private int state;
	/**
	 * Copy of the bounds given to initialize, so later changes to the caller's rectangle do not
	 * affect the frames.
	 */
	private final Rectangle bounds = new Rectangle();
	/**
	 * Number of frames declared in the animation header; writeFrame refuses frames beyond it and
	 * finish refuses fewer.
	 */
	private int frameCount;
	private int framesWritten;
	/**
	 * Next sequence number; it goes up once per frame-control chunk and is advanced by
	 * FrameDataStream once per frame-data chunk it emits.
	 */
	private int sequenceNumber;
	/**
	 * Set once image data has been written as plain chunked data, from the default image or the
	 * first frame; after that every frame's pixels go into frame-data chunks.
	 */
	private boolean frameDataStarted;

	public ApngWriter(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}

		this.dataStream = new DataStream(stream);
		this.state = WriterState.UNINITIALIZED;
	}

	public final int getState()
	{
		return this.state;
	}

	public final void initialize(ApngOptions options, RasterImage rasterImage, Rectangle boundsRectanle)
	{
		if (this.state != WriterState.UNINITIALIZED)
		{
			throw new ImageSaveException(StringUtils.format("Cannot initialize current writer in the \"{0}\" state.", new Object[]{EnumExtensions.toString(WriterState.class, this.state)}));
		}

		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		if (rasterImage == null)
		{
			throw new ArgumentNullException("rasterImage");
		}

		// Rejects zero or negative sizes, e.g. a 0 by 10 rectangle.
		if (boundsRectanle.getWidth() <= 0
			|| boundsRectanle.getHeight() <= 0)
		{
			throw new ArgumentException("Bounds rectangle cannot be empty", "boundsRectangle");
		}

		// The encode settings built here serve as the file's image header and as the template
		// cloned for each later frame.
		this.imageHeader = PngWriter.createEncodeSettings(options, rasterImage, boundsRectanle);
		boundsRectanle.CloneTo(this.bounds);
		this.state = WriterState.WAIT_HEADER;
	}

	public final void writeAnimationHeader(int numberOfFrames, int numberOfPlays)
	{
		if (this.state != WriterState.WAIT_HEADER)
		{
			throw new ImageSaveException(StringUtils.format("Cannot write APNG image header in the \"{0}\" state.", new Object[]{EnumExtensions.toString(WriterState.class, this.state)}));
		}

		// Stored first so that writeFrame and finish can compare the running count against it.
		this.frameCount = numberOfFrames;
		// The PNG header has to come before the animation-control chunk, which declares the frame
		// and play counts.
		PngWriter.writeHeader(this.dataStream, this.imageHeader, this.imageHeader.getHeaderOptions());
		AnimationControl animationControl = new AnimationControl();
		animationControl.setNumberOfFrames(numberOfFrames);
		animationControl.setNumberOfPlays(numberOfPlays);
		animationControl.write(this.dataStream);
		this.state = WriterState.WAIT_FIRST_FRAME;
	}

	public final void writeDefaultImage(RasterImage defaultImage)
	{
		if (this.state != WriterState.WAIT_FIRST_FRAME)
		{
			throw new ImageSaveException(StringUtils.format("Cannot write APNG image default bitmap in the \"{0}\" state.", new Object[]{EnumExtensions.toString(WriterState.class, this.state)}));
		}

		if (defaultImage == null)
		{
			throw new ArgumentNullException("defaultImage");
		}

		// The image must cover the whole bounds rectangle: e.g. bounds at x 10 with width 100 need
		// an image at least 110 wide.
		if (defaultImage.getWidth() < this.bounds.getRight() || defaultImage.getHeight() < this.bounds.getBottom())
		{
			throw new ArgumentException(StringUtils.format("The specified image size is smaller than required. Image size: {0}, required size: {1}", new Object[]{defaultImage.getSize(), new Size(this.bounds.getRight(), this.bounds.getBottom())}), "defaultImage");
		}

		boolean hasAlpha = ImageExportHelper.create(defaultImage).hasAlpha();
		// Written as plain image data with the full header; it does not count toward
		// framesWritten.
		PngWriter.writePixels(new ChunkedStream(this.dataStream), defaultImage, this.imageHeader, this.bounds, hasAlpha);
		// With the flag set, the first writeFrame call writes frame-data chunks instead of plain
		// image data.
		this.frameDataStarted = true;
		this.state = WriterState.WAIT_FRAME;
	}

	/**
	 * Builds a frame-control chunk from a delay in milliseconds and offsets, then passes it to the
	 * other overload, which does the state and count checks.
	 */
	public final void writeFrame(RasterImage frameImage, int delay, int leftOffset, int topOffset, byte blendOp)
	{
		FrameControl frameSettings = new FrameControl();
		// Clips the frame size to the part of the image inside the bounds: bounds at x 10 with
		// width 100 on an image 80 wide give min(100, 70) = 70.
		frameSettings.setWidth(MathUtils.min(this.bounds.getWidth(), frameImage.getWidth() - this.bounds.getLeft()));
		frameSettings.setHeight(MathUtils.min(this.bounds.getHeight(), frameImage.getHeight() - this.bounds.getTop()));
		frameSettings.setXOffset(leftOffset);
		frameSettings.setYOffset(topOffset);
		frameSettings.setBlendOp(blendOp);
		// Every frame written through this overload uses dispose op 0.
		frameSettings.setDisposeOp((byte)0);
		// The delay is converted to seconds and approximated as a fraction, e.g. 100 ms becomes
		// 0.1 s; only the low 16 bits of the numerator and denominator are kept.
		TiffRational approxDelay = TiffRational.approximateFraction(delay / 1000.0);
		frameSettings.setDelayNumerator((int)(approxDelay.getNominator() & 0xffffL));
		frameSettings.setDelayDenominator((int)(approxDelay.getDenominator() & 0xffffL));
		this.writeFrame(frameImage, frameSettings);
	}

	/**
	 * Writes the frame.
	 * 
	 * @param frameImage The frame image.
	 * @param frameSettings The frame settings.
	 */
	public final void writeFrame(RasterImage frameImage, FrameControl frameSettings)
	{
		// Accepted both right after the header and after an earlier frame, which is what makes the
		// default image optional.
		if (this.state != WriterState.WAIT_FIRST_FRAME && this.state != WriterState.WAIT_FRAME)
		{
			throw new ImageSaveException(StringUtils.format("Cannot write APNG image frame in the \"{0}\" state.", new Object[]{EnumExtensions.toString(WriterState.class, this.state)}));
		}

		// Checked before anything is written, so a frame beyond the declared count leaves the
		// stream unchanged.
		if (this.framesWritten >= this.frameCount)
		{
			throw new ImageSaveException(StringUtils.format("Trying to write more frames than expected. Expected: {0}", new Object[]{Integer.valueOf(this.frameCount)}));
		}

		if (frameImage == null)
		{
			throw new ArgumentNullException("frameImage");
		}

		// frameBounds normally equals the writer bounds; when the image is too small for them,
		// width and height are cut to what the image holds, keeping the same origin.
		Rectangle frameBounds = this.bounds.Clone();
		if (frameImage.getWidth() < this.bounds.getRight() || frameImage.getHeight() < this.bounds.getBottom())
		{
			frameBounds = new Rectangle(this.bounds.getX(), this.bounds.getY(), MathUtils.min(this.bounds.getWidth(), frameImage.getWidth() - this.bounds.getX()), MathUtils.min(this.bounds.getHeight(), frameImage.getHeight() - this.bounds.getY()));
		}

		if (frameSettings == null)
		{
			throw new ArgumentNullException("frameSettings");
		}

		// The frame-control chunk takes the current number, and the counter moves past it before
		// any frame data is written.
		frameSettings.setSequenceNumber(this.sequenceNumber++);
		frameSettings.write(this.dataStream);

		boolean hasAlpha = ImageExportHelper.create(frameImage).hasAlpha();
		if (this.frameDataStarted)
		{
			// Frame data starts at the number after the frame-control chunk; a cloned header
			// carries the clipped frame size so the shared header stays unchanged.
			FrameDataStream frameDataStream = new FrameDataStream(this.dataStream, this.sequenceNumber);
			ImageHeader frameImageHeader = (ImageHeader) this.imageHeader.deepClone();
			frameImageHeader.setWidth(frameBounds.getWidth() & 0xffffffffL);
			frameImageHeader.setHeight(frameBounds.getHeight() & 0xffffffffL);
			PngWriter.writePixels(frameDataStream, frameImage, frameImageHeader, frameBounds, hasAlpha);
			// Takes over the numbers FrameDataStream used, so the next frame-control chunk
			// continues the sequence.
			this.sequenceNumber = frameDataStream.getSequenceNumber();
		}
		else
		{
			// Without a default image, the first frame's pixels are written as plain image data
			// with the full header, so this frame also serves as the default image.
			PngWriter.writePixels(new ChunkedStream(this.dataStream), frameImage, this.imageHeader, frameBounds, hasAlpha);
			this.frameDataStarted = true;
		}

		this.framesWritten++;
		this.state = WriterState.WAIT_FRAME;
	}

	public final void finish()
	{
		// Requires WAIT_FRAME, so at least one frame or a default image must have been written
		// after the header.
		if (this.state != WriterState.WAIT_FRAME)
		{
			throw new ImageSaveException(StringUtils.format("Cannot write APNG image termination chunk in the \"{0}\" state.", new Object[]{EnumExtensions.toString(WriterState.class, this.state)}));
		}

		// Fewer frames than declared is an error; more cannot occur because writeFrame refuses
		// them.
		if (this.framesWritten < this.frameCount)
		{
			throw new ImageSaveException(StringUtils.format("Less frames than expected. Expected: {0} but was: {1}", new Object[]{Integer.valueOf(this.frameCount), Integer.valueOf(this.framesWritten)}));
		}

		EndChunk endChunk = new EndChunk();
		// The end chunk closes the PNG; once the state is TERMINATED, later write calls fail their
		// state checks.
		endChunk.write(this.dataStream);
		this.state = WriterState.TERMINATED;
	}
}
