/*
 * Produces a JPEG byte stream piece by piece for the JPEG source manager it extends, using headers
 * and scan data held by a JpegHeaderSource. Each fillBuffer call runs a state machine that hands
 * out the next non-empty piece: start-of-image, up to four quantization tables, four DC and four
 * AC Huffman tables, an optional restart interval, frame and scan headers, compressed segments
 * with restart markers between them, and end-of-image. Fixed-size markers are written into the
 * source's output buffer. Tables and scan data are passed on as the source's arrays or as copies
 * of them. The state field alone records progress between calls.
 */
package com.aspose.imaging.internal.tiffjpeg;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.jpeg.JpegSourceManager;

public class JpegSegmentReader extends JpegSourceManager
{
	/**
	 * Supplies the tables, image geometry, component arrays, scan segments and the scratch output
	 * buffer that every emit method reads or writes.
	 */
	private final JpegHeaderSource source;
	/**
	 * Current JpegState value; it starts at 0, which is Soi, so the first piece emitted is always
	 * the start-of-image marker.
	 */
	private int state;

	public JpegSegmentReader(
		StreamContainer streamContainer,
		TiffOptions createOptions,
		int width,
		int height,
		int bitsPerComponent,
		int componentCount,
		long[][] componentIds)
	{
		super(streamContainer);
		this.source = new JpegHeaderSource(
			streamContainer,
			createOptions,
			width,
			height,
			bitsPerComponent,
			componentCount,
			componentIds);
		// The source is initialized before the first fillBuffer call because the emit methods read
		// its tables and buffers directly.
		this.source.initialize();
	}

	@Override
	public boolean fillBuffer()
	{
		// One-element arrays act as out-parameters so that runState can return both the chunk and
		// its length.
		long length = 0L;
		byte[][] buffer = new byte[][] { null };
		long[] len = new long[] { length };
		this.runState(buffer, len);
		byte[] bufferOut = buffer[0];
		length = len[0];

		// A length of zero only comes back when emitScanData finds no further segment, so this
		// signals end of input to the JPEG source manager.
		if (length <= 0L)
		{
			this.bufferRemaining = 0;
			return false;
		}

		// The inherited buffer fields are replaced on each call, so the consumer must finish with
		// one chunk before asking for the next.
		this.buffer = bufferOut;
		this.bufferRemaining = (int) length;
		this.bufferPos = 0;
		return true;
	}
	
	private void runState(byte[][] buffer, long[] bufferSize) 
	{
		buffer[0] = null;
		bufferSize[0] = 0L;
		// The loop repeats until some state yields bytes, so absent tables and a zero restart
		// interval are skipped within a single call. For example, with only quantization table 0
		// present, states QTable1 to QTable3 each advance state with a size of zero, and the loop
		// goes on to DcTable0.
		do
		{
			com.aspose.imaging.internal.diagnostics.Debug.assertTrue(state <= JpegState.Eoi);
			switch (state)
			{
				case JpegState.Soi:
					this.emitStartOfImage(buffer, bufferSize);
					break;

				case JpegState.QTable0:
					this.emitQuantTable((byte) 0, buffer, bufferSize);
					break;

				case JpegState.QTable1:
					this.emitQuantTable((byte) 1, buffer, bufferSize);
					break;

				case JpegState.QTable2:
					this.emitQuantTable((byte) 2, buffer, bufferSize);
					break;

				case JpegState.QTable3:
					this.emitQuantTable((byte) 3, buffer, bufferSize);
					break;

				case JpegState.DcTable0:
					this.emitDcTable((byte) 0, buffer, bufferSize);
					break;

				case JpegState.DcTable1:
					this.emitDcTable((byte) 1, buffer, bufferSize);
					break;

				case JpegState.DcTable2:
					this.emitDcTable((byte) 2, buffer, bufferSize);
					break;

				case JpegState.DcTable3:
					this.emitDcTable((byte) 3, buffer, bufferSize);
					break;

				case JpegState.AcTable0:
					this.emitAcTable((byte) 0, buffer, bufferSize);
					break;

				case JpegState.AcTable1:
					this.emitAcTable((byte) 1, buffer, bufferSize);
					break;

				case JpegState.AcTable2:
					this.emitAcTable((byte) 2, buffer, bufferSize);
					break;

				case JpegState.AcTable3:
					this.emitAcTable((byte) 3, buffer, bufferSize);
					break;

				case JpegState.Dri:
					this.emitRestartInterval(buffer, bufferSize);
					break;

				case JpegState.Sof:
					this.emitFrameHeader(buffer, bufferSize);
					break;

				case JpegState.Sos:
					this.emitScanHeader(buffer, bufferSize);
					break;

				// A false result leaves bufferSize at zero and returns at once, bypassing the loop
				// condition that would otherwise keep looping.
				case JpegState.Compressed:
					if (!this.emitScanData(buffer, bufferSize))
						return;

					break;

				case JpegState.Rst:
					this.emitRestartMarker(buffer, bufferSize);
					break;

				case JpegState.Eoi:
					this.emitEndOfImage(buffer, bufferSize);
					break;

				default:
					break;
			}
		}
		while ((bufferSize[0] == 0L));
	}

	private void emitAcTable(byte id, byte[][] buffer, long[] bufferSize)
	{
		buffer[0] = null;
		bufferSize[0] = 0L;
			
		// Missing table slots are null and produce no bytes. The id is masked so that it indexes
		// as an unsigned value.
		if (this.source.getAcTables()[id & 0xFF] != null)
		{
			buffer[0] = this.source.getAcTables()[id & 0xFF];
			bufferSize[0] = this.source.getAcTables()[id & 0xFF].length & 0xFFFFFFFFL;
		}

		this.state++;
	}

	private boolean emitScanData(byte[][] buffer, long[] bufferSize)
	{
		buffer[0] = null;
		bufferSize[0] = 0L;

		// A new segment is fetched only when the current one has no bytes left, so a partly
		// consumed segment is finished first.
		if (this.source.getAvailableBytes() == 0)
		{
			if (!this.source.loadNextSegment())
				return false;

			com.aspose.imaging.internal.diagnostics.Debug.assertTrue(this.source.getAvailableBytes() > 0);
		}

		bufferSize[0] = this.source.getAvailableBytes();
		// When the data starts at offset 0, the source array is passed on without copying.
		// Otherwise the tail is copied so that the caller can read from position 0.
		if (this.source.getBufferOffset() == 0)
		{
			buffer[0] = this.source.getBuffer();
		}
		else
		{
			buffer[0] = new byte[(int)bufferSize[0]];
			System.arraycopy(this.source.getBuffer(), this.source.getBufferOffset(), buffer[0], 0, (int)bufferSize[0]);
		}

		this.source.setBufferOffset(0);
		if (this.source.getRemainingBytes() == 0L)
		{
			// the segment is used up: go on with a restart marker or finish the image
			switch (this.source.getSegmentKind())
			{
				// Segment kinds 2 and 3 are the only ones that leave Compressed here. Any other
				// kind keeps the state at Compressed, so the next call loads another segment.
				case 2:
					if (this.source.getRestartsEmitted() < this.source.getRestartsTotal())
					{
						this.state = JpegState.Rst;
						break;
					}

					this.state = JpegState.Eoi;
					break;

				case 3:
					this.state = JpegState.Eoi;
					break;

				default:
					break;
			}
		}	

		return true;
	}

	private void emitDcTable(byte id, byte[][] buffer, long[] bufferSize)
	{
		buffer[0] = null;
		bufferSize[0] = 0L;
			
		if (this.source.getDcTables()[id & 0xFF] != null)
		{
			buffer[0] = this.source.getDcTables()[id & 0xFF];
			bufferSize[0] = this.source.getDcTables()[id & 0xFF].length & 0xFFFFFFFFL;
		}

		this.state++;
	}

	private void emitRestartInterval(byte[][] buffer, long[] bufferSize)
	{
		buffer[0] = null;
		bufferSize[0] = 0L;

		// A zero interval writes no DRI segment, and state still advances to Sof.
		if (this.source.getRestartInterval() != 0)
		{
			this.source.getOutputBuffer()[0] = (byte) 0xff;
			this.source.getOutputBuffer()[1] = (byte) 0xdd;
			this.source.getOutputBuffer()[2] = 0x00;
			this.source.getOutputBuffer()[3] = 0x04;
			// The interval is written big-endian after the marker FF DD and the fixed length 4.
			// For example, an interval of 300 gives the bytes 01 2C.
			this.source.getOutputBuffer()[4] = (byte) (this.source.getRestartInterval() >> 8);
			this.source.getOutputBuffer()[5] = (byte) (this.source.getRestartInterval() & 0xff);
			bufferSize[0] = 6L;
			buffer[0] = this.source.getOutputBuffer();
		}

		this.state++;
	}

	private void emitEndOfImage(byte[][] buffer, long[] bufferSize)
	{
		// State is not advanced here, so every later fillBuffer call returns another end-of-image
		// marker.
		this.source.getOutputBuffer()[0] = (byte) 0xff;
		this.source.getOutputBuffer()[1] = (byte) 0xd9;
		bufferSize[0] = 2L;
		buffer[0] = this.source.getOutputBuffer();
	}

	private void emitQuantTable(byte id, byte[][] buffer, long[] bufferSize)
	{
		buffer[0] = null;
		bufferSize[0] = 0L;
			
		if (this.source.getQuantTables()[id & 0xFF] != null)
		{
			buffer[0] = this.source.getQuantTables()[id & 0xFF];
			bufferSize[0] = this.source.getQuantTables()[id & 0xFF].length & 0xFFFFFFFFL;
		}

		this.state++;
	}

	private void emitRestartMarker(byte[][] buffer, long[] bufferSize)
	{
		this.source.getOutputBuffer()[0] = (byte) 0xff;
		// The restart index cycles from 0 to 7, giving RST0 to RST7. For example, at index 7 the
		// marker is FF D7 and the index wraps to 0.
		this.source.getOutputBuffer()[1] = (byte) (0xd0 + (this.source.getRestartIndex() & 0xff));

		this.source.setRestartIndex((byte) (this.source.getRestartIndex() + 1));
		if ((this.source.getRestartIndex() & 0xff) == 8)
			this.source.setRestartIndex((byte) 0);

		bufferSize[0] = 2L;
		buffer[0] = this.source.getOutputBuffer();
		// Control returns to Compressed so that the next call continues with scan data after the
		// marker.
		this.state = JpegState.Compressed;
	}

	private void emitFrameHeader(byte[][] buffer, long[] bufferSize)
	{
		// The first check keeps the whole frame header within 2048 bytes. The second keeps its
		// length within one byte, because the high length byte is written as 0.
		com.aspose.imaging.internal.diagnostics.Debug.assertTrue(
			2048 >= 10 + (this.source.getComponentCount() & 0xff) * 3);
		com.aspose.imaging.internal.diagnostics.Debug.assertTrue(
			255 >= 8 + (this.source.getComponentCount() & 0xff) * 3);

		this.source.getOutputBuffer()[0] = (byte) 0xff;
		this.source.getOutputBuffer()[1] = this.source.getFrameMarker();
		this.source.getOutputBuffer()[2] = 0x00;
		// The length covers everything after the marker, which is 8 fixed bytes plus 3 per
		// component. For 3 components that is 17, and the chunk is 19 bytes.
		this.source.getOutputBuffer()[3] = (byte) (8 + (this.source.getComponentCount() & 0xff) * 3);

		// The sample precision byte is fixed at 8. Height and width follow, each as two big-endian
		// bytes.
		this.source.getOutputBuffer()[4] = 0x08;
		this.source.getOutputBuffer()[5] = (byte) (this.source.getImageHeight() >> 8);
		this.source.getOutputBuffer()[6] = (byte) (this.source.getImageHeight() & 0xff);
		this.source.getOutputBuffer()[7] = (byte) (this.source.getImageWidth() >> 8);
		this.source.getOutputBuffer()[8] = (byte) (this.source.getImageWidth() & 0xff);
		this.source.getOutputBuffer()[9] = this.source.getComponentCount();

		// The byte counter is masked with 0xff so the comparison stays unsigned. Component data is
		// read starting at the source's component offset.
		for (byte i = 0; (i & 0xff) < (this.source.getComponentCount() & 0xff); i++)
		{
			this.source.getOutputBuffer()[10 + (i & 0xff) * 3] = this.source.getComponentIds()[(this.source.getComponentOffset() & 0xff) + (i & 0xff)];
			this.source.getOutputBuffer()[10 + (i & 0xff) * 3 + 1] = this.source.getSamplingFactors()[(this.source.getComponentOffset() & 0xff) + (i & 0xff)];
			this.source.getOutputBuffer()[10 + (i & 0xff) * 3 + 2] = this.source.getQuantSelectors()[(this.source.getComponentOffset() & 0xff) + (i & 0xff)];
		}

		bufferSize[0] = (10 + (this.source.getComponentCount() & 0xff) * 3) & 0xFFFFFFFFL;
		buffer[0] = this.source.getOutputBuffer();
		this.state++;
	}

	private void emitStartOfImage(byte[][] buffer, long[] bufferSize)
	{
		com.aspose.imaging.internal.diagnostics.Debug.assertTrue(
			true);

		this.source.getOutputBuffer()[0] = (byte) 0xff;
		this.source.getOutputBuffer()[1] = (byte) 0xd8;
		bufferSize[0] = 2L;
		buffer[0] = this.source.getOutputBuffer();
		this.state++;
	}

	private void emitScanHeader(byte[][] buffer, long[] bufferSize)
	{
		com.aspose.imaging.internal.diagnostics.Debug.assertTrue(
			2048 >= 8 + (this.source.getComponentCount() & 0xff) * 2);
		com.aspose.imaging.internal.diagnostics.Debug.assertTrue(
			255 >= 6 + (this.source.getComponentCount() & 0xff) * 2);

		this.source.getOutputBuffer()[0] = (byte) 0xff;
		this.source.getOutputBuffer()[1] = (byte) 0xda;
		this.source.getOutputBuffer()[2] = 0x00;
		// The length is 6 plus 2 per component. For 3 components that is 12, and the chunk,
		// including the marker, is 14 bytes.
		this.source.getOutputBuffer()[3] = (byte) (6 + (this.source.getComponentCount() & 0xff) * 2);
		this.source.getOutputBuffer()[4] = this.source.getComponentCount();

		for (byte i = 0; (i & 0xff) < (this.source.getComponentCount() & 0xff); i++)
		{
			this.source.getOutputBuffer()[5 + (i & 0xff) * 2] = this.source.getScanComponentIds()[(this.source.getComponentOffset() & 0xff) + (i & 0xff)];
			this.source.getOutputBuffer()[5 + (i & 0xff) * 2 + 1] = this.source.getScanTableSelectors()[(this.source.getComponentOffset() & 0xff) + (i & 0xff)];
		}

		// These three trailing bytes set spectral selection 0 to 63 and successive approximation
		// 0, so one scan covers all coefficients.
		this.source.getOutputBuffer()[5 + (this.source.getComponentCount() & 0xff) * 2] = 0;
		this.source.getOutputBuffer()[5 + (this.source.getComponentCount() & 0xff) * 2 + 1] = 63;
		this.source.getOutputBuffer()[5 + (this.source.getComponentCount() & 0xff) * 2 + 2] = 0;
		bufferSize[0] = (8 + (this.source.getComponentCount() & 0xff) * 2) & 0xFFFFFFFFL;
		buffer[0] = this.source.getOutputBuffer();
		this.state++;
	}

	/**
	 * The constants are consecutive and follow the emission order, which the state++ steps rely
	 * on. Reordering them changes the byte stream.
	 */
	private static final class JpegState extends com.aspose.imaging.system.Enum
	{
		public static final int Soi = 0;

		public static final int QTable0 = 1;

		public static final int QTable1 = 2;

		public static final int QTable2 = 3;

		public static final int QTable3 = 4;

		public static final int DcTable0 = 5;

		public static final int DcTable1 = 6;

		public static final int DcTable2 = 7;

		public static final int DcTable3 = 8;

		public static final int AcTable0 = 9;

		public static final int AcTable1 = 10;

		public static final int AcTable2 = 11;

		public static final int AcTable3 = 12;

		public static final int Dri = 13;

		public static final int Sof = 14;

		public static final int Sos = 15;

		public static final int Compressed = 16;

		public static final int Rst = 17;

		public static final int Eoi = 18;

		static
		{
			// Registers the constant names and values with the Enum support class when this class
			// is initialized.
			com.aspose.imaging.system.Enum.register(new JpegStateRegistry());
		}

		private static final class JpegStateRegistry extends com.aspose.imaging.system.Enum.SimpleEnum
		{
			JpegStateRegistry()
			{
				super(JpegState.class, Integer.class);
				addConstant("ososSoi", 0L);
				addConstant("ososQTable0", 1L);
				addConstant("ososQTable1", 2L);
				addConstant("ososQTable2", 3L);
				addConstant("ososQTable3", 4L);
				addConstant("ososDcTable0", 5L);
				addConstant("ososDcTable1", 6L);
				addConstant("ososDcTable2", 7L);
				addConstant("ososDcTable3", 8L);
				addConstant("ososAcTable0", 9L);
				addConstant("ososAcTable1", 10L);
				addConstant("ososAcTable2", 11L);
				addConstant("ososAcTable3", 12L);
				addConstant("ososDri", 13L);
				addConstant("ososSof", 14L);
				addConstant("ososSos", 15L);
				addConstant("ososCompressed", 16L);
				addConstant("ososRst", 17L);
				addConstant("ososEoi", 18L);
			}
		}
	}
}
