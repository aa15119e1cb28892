package com.aspose.imaging.internal.dicom;

import com.aspose.imaging.DisposableObject;
import com.aspose.imaging.IPartialArgb32PixelLoader;
import com.aspose.imaging.IPartialRawDataLoader;
import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.Rectangle;
import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.fileformats.dicom.DicomImageInfo;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.Exceptions.OverflowException;
import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.allocation.ContextHolder;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.conversion.ByteConverter;
import com.aspose.imaging.system.io.Stream;

// Represents a base class for all dicom page loaders.
public abstract class DicomPageLoader extends DisposableObject implements ContextHolder
{
	protected final DicomImageInfo info;
	protected DicomPage[] pages;
	private BufferFactory host;

	/**
	 * Initializes a new instance of the DicomPageLoader class.
	 *
	 * @param info The dicom instance info.
	 */
	protected DicomPageLoader(DicomImageInfo info)
	{
		this.info = info;
	}

	public boolean requiresRawData()
	{
		return false;
	}

	@Override
	public final BufferFactory getContext()
	{
		return this.host;
	}

	@Override
	public final void pack(BufferFactory host)
	{
		this.host = host;
	}

	/**
	 * Creates a dicom instance
	 *
	 * @param info The dicom instance info.
	 * @return The dicom instance.
	 */
	public static DicomPageLoader create(DicomImageInfo info)
	{
		switch (info.getHelper().getKind())
		{
			case 0:
				return new DicomRawPageLoader(info);
			case 1:
				return new DicomJpegPageLoader(info);
			case 2:
				return new DicomMultiPageLoader(info);
			case 3:
				return new DicomRlePageLoader(info);
			default:
				throw new NotSupportedException(StringUtils2.format("This format:'{0}', is not supported",
					new Object[]{info.getHelper().getName()}));
		}
	}

	/**
	 * Exactly one of the loaders is used, chosen by requiresRawData, and only that one has to be
	 * non-null.
	 */
	public final void load(Rectangle rectangle, int frame, IPartialArgb32PixelLoader pixelLoader,
	                       IPartialRawDataLoader rawDataLoader)
	{
		if (this.requiresRawData())
		{
			if (rawDataLoader == null)
			{
				throw new ArgumentNullException("rawDataLoader");
			}

			this.loadRawPage(rectangle.Clone(), frame, rawDataLoader);
		}
		else
		{
			if (pixelLoader == null)
			{
				throw new ArgumentNullException("pixelLoader");
			}

			this.loadArgb32Page(rectangle.Clone(), frame, pixelLoader);
		}
	}

	/**
	 * Frees only the decoded data of a page; the page entry stays in place so the page can be
	 * loaded again.
	 */
	public final void releasePage(int index)
	{
		DicomPage dicomPage = pages[index];
		if (dicomPage != null)
		{
			dicomPage.disposeData();
		}
	}

	/**
	 * Loads a frame from the source stream.
	 *
	 * @param source The source stream.
	 * @param frame The frame index.
	 * @param options The load options.
	 */
	public abstract void loadFrame(Stream source, int frame, LoadOptions options);

	/**
	 * Reads the page table from the source stream.
	 *
	 * @param source The source stream.
	 */
	public abstract void readPageTable(Stream source);

	/**
	 * Releases the managed resources.
	 */
	@Override
	protected void releaseManagedResources()
	{
		if (this.pages != null)
		{
			for (DicomPage image : pages)
			{
				if (image != null)
				{
					image.dispose();
				}
			}
		}

		super.releaseManagedResources();
	}

	/**
	 * Reads 4 bytes from the source stream and produces an int value from them.
	 *
	 * @param stream The source stream.
	 * @return The int value from 4 bytes.
	 */
	protected static int readUInt32(Stream stream)
	{
		byte[] buffer = new byte[4];
		// The number of bytes read is ignored, so a short read returns bytes left over from the
		// zero-filled buffer.
		stream.read(buffer, 0, buffer.length);
		return ByteConverter.readInt32Raw(buffer, 0);
	}

	/**
	 * Sets the position within the current stream.
	 *
	 * @param position The relative position.
	 * @param stream The source stream.
	 */
	protected static void seekRelative(long position, Stream stream)
	{
		seekAbsolute(stream.getPosition() + position, stream);
	}

	/**
	 * Sets the position within the current stream.
	 *
	 * @param position The absolute position.
	 * @param stream The source stream.
	 */
	protected static void seekAbsolute(long position, Stream stream)
	{
		// Positions up to and including the stream length are accepted, and negative positions are
		// not checked here.
		if (position > stream.getLength())
		{
			throw new OverflowException("The stream position out of range.");
		}

		stream.setPosition(position);
	}

	/**
	 * Copies the range of bytes from the input stream to the output stream.
	 *
	 * @param input The input stream.
	 * @param output The output stream.
	 * @param length The number of bytes to read.
	 */
	protected static void copyBytes(Stream input, StreamContainer output, long length)
	{
		long bufferSize = 8192;
		// Copying stops at the end of the input even when the requested length goes past it.
		long position = Math.min(input.getPosition() + length, input.getLength());

		byte[] buffer = new byte[(int) bufferSize];
		while (input.getPosition() < position)
		{
			// This compares an absolute position with a relative length, so the final chunk is
			// trimmed to end at position.
			bufferSize = (input.getPosition() + bufferSize < length)
				? bufferSize
				: (position - input.getPosition());

			if (bufferSize != buffer.length)
			{
				buffer = new byte[(int) bufferSize];
			}

			input.read(buffer, 0, buffer.length);
			output.write(buffer, 0, buffer.length);
		}
	}

	/**
	 * Sets the position within the current stream.
	 *
	 * @param position The position.
	 * @param stream The source stream.
	 */
	protected static void seekRelative(long position, StreamContainer stream)
	{
		long newPosition = stream.getPosition() + position;
		if (newPosition > stream.getLength())
		{
			throw new OverflowException("The stream position out of range.");
		}

		stream.setPosition(newPosition);
	}

	protected final int getBytesPerPixel()
	{
		// Whole bytes per sample multiplied by samples per pixel, for example 16 bits and 3
		// samples gives 6.
		return (info.getBitsAllocated() >> 3) * info.getSamplesPerPixel();
	}

	protected abstract void loadArgb32Page(Rectangle rectangle, int frame, IPartialArgb32PixelLoader pixelLoader);

	protected abstract void loadRawPage(Rectangle rectangle, int frame, IPartialRawDataLoader rawDataLoader);
}
