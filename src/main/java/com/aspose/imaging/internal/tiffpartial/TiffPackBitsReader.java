package com.aspose.imaging.internal.tiffpartial;

import com.aspose.imaging.LoadOptions;
import com.aspose.imaging.imageoptions.TiffOptions;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.helpers.StateSnapshot;
import com.aspose.imaging.internal.helpers.StripDecodeStatus;
import com.aspose.imaging.internal.helpers.ValueProvider;
import com.aspose.imaging.internal.fw.TiffStripDecoder;

/**
 * Strip decoder for PackBits data.
 */
public class TiffPackBitsReader extends TiffPartialLoader
{
	private PackBitsDecoder decoder;

	/**
	 * Initializes a new instance of the {@link TiffPackBitsReader} class.
	 *
	 * @param directory      The directory.
	 * @param width          The image width.
	 * @param height         The image height.
	 * @param loadOptions    The load options.
	 */
	public TiffPackBitsReader(TiffOptions directory, int width, int height, LoadOptions loadOptions) {
		super(directory, width, height, loadOptions);
	}

	/**
	 * Prepares the decoder.
	 *
	 * @param decoder The decoder.
	 */
	@Override
	public void prepareDecoder(TiffStripDecoder decoder) {
		// Each call builds a fresh decoder, dropping any partly decoded run.
		this.decoder = new PackBitsDecoder(decoder);
	}

	/**
	 * Decodes the stream.
	 *
	 * @param strip         The strip.
	 * @param stripLength   The strip length.
	 *
	 * @return Decode status.
	 */
	@Override
	public StripDecodeStatus decodeStream(ByteStore strip, int stripLength) {
		// Fills the whole strip, up to strip.getLength().
		return this.decoder.decode(strip);
	}

	/**
	 * State survives between decode calls, so a run cut off by a full strip or a segment end
	 * continues on the next call. A header n of 0..127 copies n + 1 literal bytes, and -1..-127
	 * repeats the next byte 1 - n times. For example, 2 copies 3 bytes and -3 repeats one byte 4
	 * times.
	 */
	private static class PackBitsDecoder {
		/**
		 * The decoder state.
		 */
		private int packBitsState = 0;

		/**
		 * The length of the current run.
		 */
		private int count;

		/**
		 * The number of bytes of the current run already written.
		 */
		private int processed;

		/**
		 * The buffer.
		 */
		private byte[] buffer = null;

		/**
		 * The current position.
		 */
		private int position;

		/**
		 * The segment length.
		 */
		private int segmentLength;

		/**
		 * The value provider of byte values.
		 */
		private final ValueProvider provider;

		/**
		 * Initializes a new instance of the {@link PackBitsDecoder}  class.
		 *
		 * @param provider  The value provider of byte values.
		 */
		public PackBitsDecoder(ValueProvider provider) {
			this.provider = provider;
		}

		/**
		 * Decodes the specified strip.
		 *
		 * @param strip  The strip.
		 *
		 * @return The decode status.
		 */
		public final StripDecodeStatus decode(ByteStore strip) {
			int ii = 0;
			int stripRemains = strip.getLength();

			while (ii < stripRemains) {
				// Pulls the next segment when none is loaded or the current one is used up. The
				// snapshot's offset field gives the segment's usable byte count.
				if (this.buffer == null || this.position > this.segmentLength - 1) {
					StateSnapshot state = this.provider.getValue().getValue();
					// Length 1 stops filling and returns the bytes written so far. Length 2
					// returns a disabled status labelled with the snapshot's name.
					if (state.length == 1) {
						break;
					} else if (state.length == 2) {
						StripDecodeStatus status = new StripDecodeStatus();
						status.setEnabled(false);
						status.setLabel(state.name);

						return status;
					}

					this.buffer = state.data;
					this.segmentLength = state.offset;
					this.position = 0;
				}

				byte[] segment = this.buffer;

				if (this.packBitsState == PackBitsState.NUMBER) {
					byte number = segment[this.position++];
					if (number < 0) {
						if (number == -128) {
							// -128 header: no operation, the next byte is read as a header
						} else {
							this.packBitsState = PackBitsState.REPEATING;
							this.count = (-number) + 1;
							this.processed = 0;
						}
					} else {
						this.packBitsState = PackBitsState.COPYING;
						this.count = number + 1;
						this.processed = 0;
					}
				} else if (this.packBitsState == PackBitsState.COPYING) {
					// Stops at the end of the run, the segment or the strip, whichever comes
					// first. Any remaining literals come from the next segment or the next call.
					while (this.processed < this.count && this.position < this.segmentLength && ii < stripRemains) {
						strip.set(ii++, segment[this.position++]);
						this.processed++;
					}

					if (this.processed == this.count) {
						this.packBitsState = PackBitsState.NUMBER;
					}
				} else if (this.packBitsState == PackBitsState.REPEATING) {
					// The value byte stays at position until the run completes. A run cut off by a
					// full strip rereads the same byte on the next call, and a header that ends a
					// segment takes its value byte from the next segment.
					byte value = segment[this.position];

					while (this.processed < this.count && ii < stripRemains) {
						strip.set(ii++, value);
						this.processed++;
					}

					if (this.processed == this.count) {
						this.position++;
						this.packBitsState = PackBitsState.NUMBER;
					}
				}
			}

			// The index is the number of bytes written. It is below the strip length only when a
			// length-1 snapshot stopped filling.
			StripDecodeStatus status = new StripDecodeStatus();
			status.setEnabled(true);
			status.setIndex(ii);

			return status;
		}

		/**
		 * PackBits decoder state.
		 */
		private static final class PackBitsState extends com.aspose.imaging.system.Enum {
			/**
			 * Decoding number header.
			 */
			public static final int NUMBER = 0;

			/**
			 * Copying bytes of sequence.
			 */
			public static final int COPYING = 1;

			/**
			 * Repeating one byte of sequence.
			 */
			public static final int REPEATING = 2;

			static {
				com.aspose.imaging.system.Enum.register(new PackBitsStateRegistry());
			}

			/**
			 * Names pair with the values above and must stay in step with them.
			 */
			private static final class PackBitsStateRegistry extends com.aspose.imaging.system.Enum.SimpleEnum {
				PackBitsStateRegistry() {
					super(PackBitsState.class, Integer.class);
					addConstant("Number", 0L);
					addConstant("Copying", 1L);
					addConstant("Repeating", 2L);
				}
			}
		}
	}
}
