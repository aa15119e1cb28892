package com.aspose.imaging.internal.webpcodec;

import com.aspose.imaging.internal.allocation.BufferFactory;
import com.aspose.imaging.internal.file.BinaryStreamWriter;
import com.aspose.imaging.internal.lossless.LosslessEncoder;
import com.aspose.imaging.internal.lossy.LossyEncoder;
import com.aspose.imaging.internal.webp.WebPOptions2;
import com.aspose.imaging.internal.webp.WebPWriter;
import com.aspose.imaging.internal.webpframe.FrameCanvas;
import com.aspose.imaging.system.io.Stream;

/**
 * WebP chunk writer.
 */
public class WebPChunkWriter
{

	private final BufferFactory imageFactory;
	private final Stream stream;
	private final BinaryStreamWriter writer;
	private final long startPosition;
	private WebPFileInfo headerInfo;

	/**
	 * Initializes a new instance of the {@link WebPChunkWriter} class.
	 *
	 * @param stream
	 *            The stream.
	 * @param imageFactory
	 *            The image factory.
	 */
	public WebPChunkWriter(final Stream stream, WebPFileInfo headerInfo, BufferFactory imageFactory)
	{
		this.stream = stream;
		// Captured so that writeImageHeader and updateFileSize rewrite the header at the same
		// offset.
		this.startPosition = stream.getPosition();
		this.writer = new BinaryStreamWriter(this.stream);
		this.headerInfo = headerInfo;
		this.imageFactory = imageFactory;
	}

	/**
	 * Gets the image factory.
	 */
	public final BufferFactory getImageFactory() {
		return imageFactory;
	}

	public final WebPFileInfo getHeaderInfo()
	{
		return headerInfo;
	}

	public final void setHeaderInfo(WebPFileInfo value)
	{
		headerInfo = value;
	}

	/**
	 * Writes the image header.
	 */
	public final void writeImageHeader()
	{

		// Determine codec type based on existing header or image properties:
		// In Decoder: hasImageHeader = true if VP8L frame was found (lossless)
		// hasImageHeader = false if VP8 frame was found (lossy)
		if (headerInfo.getHasImageHeader())
		{
			// Lossless format - use VP8L codec
			headerInfo.setFrameX(1448097868);
		}
		else
		{
			// Lossy format - use VP8 codec
			headerInfo.setFrameX(1448097824);
		}

		// Animation or an ICC profile forces the extended header, overriding the codec choice
		// above.
		if (headerInfo.isAnimated() || headerInfo.getHasIccProfile())
		{
			// Extended format - VP8X
			headerInfo.setFrameX(1448097880);
		}

		this.stream.setPosition(this.startPosition);

		// RIFF + (File Size) + WEBP
		this.writer.writeInt32(1179011410);
		// The value written here is overwritten by updateFileSize once the pixels are written.
		this.writer.writeInt32(ByteConverter.reverseBytes((int) this.stream.getLength()));
		this.writer.writeInt32(1346520407);

		if (headerInfo.getFrameX() == 1448097880)
		{
			// VP8X + (Header Size) - if necessary
			// Flags + Reserved + Width + Height
			this.writer.writeInt32(ByteConverter.reverseBytes(headerInfo.getFrameX()));
			// Payload size of the extended header: 1 flag byte, 3 reserved, 3 width and 3 height
			// bytes make 10.
			this.writer.writeInt32(10);
			writeCanvasInfo();

				writeMetadata();

			// ANIM - if necessary
			if (headerInfo.isAnimated()) 
			{
				new WebPWriter(this.stream).writeHeader(headerInfo);
			}
			else {
				// For a still image, frameX is switched back to the codec so that writePixels
				// writes a plain lossless or lossy bitstream.
				if (headerInfo.getHasImageHeader()) {
					headerInfo.setFrameX(1448097868);
				} else {
					headerInfo.setFrameX(1448097824);
				}
			}
		}
	}

	/**
	 * Writes the image data.
	 *
	 * @param canvas The canvas to write.
	 */
	public final void writePixels(FrameCanvas canvas)
	{
		// writeImageHeader must run first to set frameX; any other value writes no pixels.
		switch (headerInfo.getFrameX()){
			case 1448097824: // VP8
				LossyEncoder lossyEncoder = new LossyEncoder(this.stream, headerInfo.getClampedQuality(false), this.imageFactory);
				try
				{
					lossyEncoder.encodeFrameDefault(canvas.getCanvas(), headerInfo.getCanvasWidth(), headerInfo.getCanvasHeight());
				}finally {
					lossyEncoder.close();
				}
				break;

			case 1448097868: // VP8L
				WebPOptions2 configuration = new WebPOptions2(0);
				configuration.setLossless(true);
				configuration.setQuality(this.headerInfo.getClampedQuality(true));
				
				// Canvases over 10,000,000 pixels use method 0; for example, 4000x3000 gives
				// 12,000,000.
				if(headerInfo.getCanvasHeight() * headerInfo.getCanvasWidth() > 10000000){
					configuration.setMethod(0);
				}

				LosslessEncoder losslessEncoder = new LosslessEncoder(this.stream, configuration.toConfig(), this.imageFactory);
				try
				{
					losslessEncoder.encode(canvas, headerInfo.getCanvasWidth(), headerInfo.getCanvasHeight());
				}finally {
					losslessEncoder.close();
				}
				break;

			case 1448097880: // VP8X
				WebPWriter responseWriter = new WebPWriter(this.stream);
				responseWriter.writeImage(canvas, headerInfo);
				break;
		}
	}

	/**
	 * Updates the file size.
	 */
	public final void updateFileSize()
	{
		this.stream.setPosition(this.startPosition + 4);
		// Size of everything after the first 8 bytes, counted from the stream length. For example,
		// a 1000-byte stream gives 992.
		this.writer.writeInt32((int) this.stream.getLength() - 8);
		this.stream.setPosition(this.stream.getLength());
	}

		private void writeCanvasInfo() {
			// flags (1 byte) + reserved (3 bytes)
			this.writer.writeBytes(new byte[]{headerInfo.buildFlagsByte()});
			this.writer.writeBytes(new byte[]{(byte) 0x00, (byte) 0x00, (byte) 0x00});

			// width (3 bytes) + height (3 bytes)
			byte[] widthBytes = com.aspose.imaging.internal.conversion.BitConverter.getInt32Bytes(headerInfo.getCanvasWidth() - 1);
			this.writer.writeBytes(widthBytes, 0, 3);
			byte[] heightBytes = com.aspose.imaging.internal.conversion.BitConverter.getInt32Bytes(headerInfo.getCanvasHeight() - 1);
			this.writer.writeBytes(heightBytes, 0, 3);
		}

	private void writeMetadata()
	{
		byte[] exifData = headerInfo.getExifData();
		// Written only when the ICC flag is set and data is present. writeBytes uses
		// alphaPayloadSize, so exifData must be at least that long.
		if (headerInfo.getHasIccProfile() && exifData != null && exifData.length > 0)
		{
			byte[] exifChunkType = ByteConverter.toBigEndianBytes(1229144912);

			this.writer.writeBytes(exifChunkType, 0, 4);
			this.writer.writeInt32(headerInfo.getAlphaPayloadSize());
			this.writer.writeBytes(exifData, 0, headerInfo.getAlphaPayloadSize());
		}
	}
}
