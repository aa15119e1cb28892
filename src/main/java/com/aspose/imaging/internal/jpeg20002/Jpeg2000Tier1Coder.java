package com.aspose.imaging.internal.jpeg20002;

import com.aspose.imaging.coreexceptions.OperationInterruptedException;
import com.aspose.imaging.coreexceptions.imageformats.Jpeg2000Exception;
import com.aspose.imaging.internal.layout.Channel;
import com.aspose.imaging.internal.layout.Header;
import com.aspose.imaging.internal.layout.Sample;
import com.aspose.imaging.internal.layout.SampleTable;
import com.aspose.imaging.internal.layout.Segment;
import com.aspose.imaging.internal.layout.TileInfo;
import com.aspose.imaging.internal.layout.Track;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.wavelet.WaveletNorms;
import com.aspose.imaging.multithreading.IInterruptMonitor;
import com.aspose.imaging.multithreading.InterruptMonitor;

public class Jpeg2000Tier1Coder
{
	public static final int FLAG_SIGNIFICANT = 1 << 12;
	public static final int FLAG_REFINED = 1 << 13;
	public static final int FLAG_VISITED = 1 << 14;

	// neighboring positions look like
	// NW N NE
	//  W C  E
	// SW S SE
	public static final int NEIGHBOR_BOTTOM_LEFT = 1 << 0;
	public static final int NEIGHBOR_TOP_LEFT = 1 << 1;
	public static final int NEIGHBOR_TOP_RIGHT = 1 << 2;
	public static final int NEIGHBOR_BOTTOM_RIGHT = 1 << 3;
	public static final int MASK_16 = 1 << 4;
	public static final int MASK_32 = 1 << 5;
	public static final int MASK_64 = 1 << 6;
	public static final int MASK_128 = 1 << 7;

	public static final int MASK_BYTE = 0xFF;
	public static final int MASK_HIGH_NIBBLE = 0xF0;
	public static final int BIT_256 = 1 << 8;
	public static final int BIT_512 = 1 << 9;
	public static final int BIT_1024 = 1 << 10;
	public static final int BIT_2048 = 1 << 11;
	public static final int MASK_CONTEXT_HIGH = 0xF00;
	public static final int MASK_LOW_3_BITS = 0x7;

	public static final int PRECISION_SHIFT = 6;
	public static final int MAX_BITPLANES = 9;
	public static final int VALUE_5 = 5;
	public static final int PASS_TYPE_COUNT = 3;
	public static final int ONE = 1;
	public static final int ZERO = 0;

	public static final int SIGN_CONTEXT_BASE = 9;
	public static final int MAGNITUDE_CONTEXT_BASE = 14;
	public static final int RUN_CONTEXT = 17;
	public static final int UNIFORM_CONTEXT = 18;

	// Sign context table for fast lookup
	private static final short[] SIGN_CONTEXT_BITS = new short[]
	{
			1 << 6,
			(1 << 6) | (1 << 10),
			1 << 5,
			(1 << 5) | (1 << 9),
			1 << 7,
			(1 << 7) | (1 << 11),
			1 << 4,
			(1 << 4) | (1 << 8)
	};

	public MqEncoder encoder = new MqEncoder();

	public int[] magnitudes;
	public short[] flags;
	public long width, height;
	public long magnitudesCapacity, flagsCapacity;
	public long stride;

	/**
	 * Initializes a new instance of the {@link Jpeg2000Tier1Coder} class.
	 */
	public Jpeg2000Tier1Coder()
	{
		encoder.setContexts(new MqContext[UNIFORM_CONTEXT + ONE]);
		for (int i = 0; i < encoder.getContexts().length; i++)
		{
			encoder.getContexts()[i] = new MqContext();
		}
	}

	/**
	 * Encode bands.
	 *
	 * @param bands    The bands.
	 * @param region   The region.
	 * @param bandGain The band gain.
	 */
	public void encodeBands(Channel[] bands, TileComponent region, double[] bandGain)
	{
		Channel channel = bands[ZERO];
		channel.setGain(0.0);

		IInterruptMonitor monitor = InterruptMonitor.getThreadLocalInstance();
		// The stride is masked to unsigned 32 bits so that a negative difference wraps the same
		// way as an unsigned subtraction would.
		long currentStride = 4294967295L & channel.getHeight() - channel.getChannelId();

		for (int i = ZERO, count = (int) channel.getTimestamp(); i < count; ++i)
		{
			Segment segment = channel.getSegments()[i];
			SubbandCoding subband = region.getSubbandCodings()[i];

			int counter = ZERO;
			for (int packetIndex = 0, packetCount = (int) segment.getStart(); packetIndex < packetCount; ++packetIndex)
			{
				Header packet = segment.getHeaders()[packetIndex];
				int reverseResolutionIndex = packetCount - ONE - packetIndex;

				int tileInfoCount = (int) packet.getOffset();
				int trackCount = (int) ((4294967295L & packet.getTime()) * (4294967295L & packet.getSize()));

				for (int tileInfoIndex = 0; tileInfoIndex < tileInfoCount; ++tileInfoIndex)
				{
					TileInfo tileInfo = packet.getTileInfos()[tileInfoIndex];
					for (int trackIndex = 0; trackIndex < trackCount; ++trackIndex)
					{
						Track track = tileInfo.getTiles()[trackIndex];
						for (int j = 0, totalTiles = (int) ((4294967295L & track.getStart()) * (4294967295L & track.getEnd())); j < totalTiles; ++j)
						{
							// check for cancellation every 100 iterations
							if (counter == 100 && monitor.isInterrupted())
							{
								throw new OperationInterruptedException("The operation has been interrupted.");
							}
							counter = (counter + ONE) % (100 + ONE);

							SampleTable block = track.getSamples()[j];

							// loadSamples resizes and fills the shared magnitudes and flags
							// buffers, so it must run immediately before encodeCodeBlock for the
							// same block.
							loadSamples(block, packetIndex, tileInfo, segment, currentStride, subband);
							encodeCodeBlock(block, tileInfo, i, reverseResolutionIndex, subband, channel, bandGain);
						}
					}
				}
			}
		}
	}

	/**
	 * Loads the samples.
	 *
	 * @param block    The block.
	 * @param index    The index.
	 * @param tile     The tile.
	 * @param segment  The segment.
	 * @param stride   The stride.
	 * @param encoding The encoding.
	 */
	private void loadSamples(SampleTable block, int index, TileInfo tile, Segment segment, long stride, SubbandCoding encoding)
	{
		int xShift = block.getRows() - tile.getWidth();
		int yShift = block.getColumns() - tile.getHeight();

		// Bit 0 of the data offset shifts the source window horizontally by an amount taken from
		// the previous header; bit 1 shifts it vertically. Both read index - 1, so these bits must
		// be clear when index is 0.
		if ((4294967295L & (4294967295L & tile.getDataOffset() & ONE)) > ZERO)
		{
			Header packet = segment.getHeaders()[index - ONE];
			xShift += packet.getFlags() - packet.getVersion();
		}
		if ((4294967295L & (4294967295L & tile.getDataOffset() & 2)) > ZERO)
		{
			Header packet = segment.getHeaders()[index - ONE];
			yShift += packet.getCount() - packet.getRevision();
		}

		// allocate memory
		allocateBuffers(4294967295L & block.getDepth() - block.getRows(), 4294967295L & block.getStride() - block.getColumns());

		int[] targetBuffer = magnitudes;
		long targetStride = width;
		long rows = height;
		long sourceOffset = yShift * (4294967295L & stride) + xShift;

		if ((4294967295L & encoding.getTransform()) == ONE)
		{
			if (com.aspose.imaging.internal.enums.ValueConverter.<int[]>isInstance(segment.getBounds().getArray(), int[].class))
			{
				int[] sourceDigits = com.aspose.imaging.internal.enums.ValueConverter.<int[]>checkedCast(segment.getBounds().getArray(), int[].class);

				for (int i = 0; i < (4294967295L & rows); ++i)
				{
					for (int j = 0; j < (4294967295L & targetStride); ++j)
					{
						// Magnitudes are stored shifted left by PRECISION_SHIFT, so bit plane b of
						// a sample is tested at bit b + 6 everywhere else in this class.
						targetBuffer[(int) (4294967295L & (4294967295L & i * (4294967295L & targetStride)) + j)] = sourceDigits[(int) (sourceOffset + (4294967295L & (4294967295L & i * (4294967295L & stride))) + j)] << PRECISION_SHIFT;
					}
				}
			}
			else
			{
				for (int i = 0; i < (4294967295L & rows); ++i)
				{
					for (int j = 0; j < (4294967295L & targetStride); ++j)
					{
						targetBuffer[(int) (4294967295L & (4294967295L & i * (4294967295L & targetStride)) + j)] = segment.getBounds()
								.get((int) (sourceOffset + (4294967295L & (4294967295L & i * (4294967295L & stride))) + j)) << PRECISION_SHIFT;
					}
				}
			}
		}
		else
		{
			if (com.aspose.imaging.internal.enums.ValueConverter.<float[]>isInstance(segment.getStyle().getArray(), float[].class))
			{
				float[] sourceFloats = com.aspose.imaging.internal.enums.ValueConverter.<float[]>checkedCast(segment.getStyle().getArray(), float[].class);

				for (int i = 0; i < (4294967295L & rows); ++i)
				{
					for (int j = 0; j < (4294967295L & targetStride); ++j)
					{
						float sample = sourceFloats[(int) (sourceOffset + (4294967295L & (4294967295L & i * (4294967295L & stride))) + j)];
						// Irreversible path: the sample is divided by the tile scale, truncated
						// toward zero in magnitude and given back its sign. For example, -7.9 with
						// scale 2 gives -3, stored as -3 << 6 = -192.
						targetBuffer[(int) (4294967295L & (4294967295L & i * (4294967295L & targetStride)) + j)] = MathUtils.sign(sample) * com.aspose.imaging.internal.enums.ValueConverter.toInt(MathUtils.floor(MathUtils.abs(sample) / tile.getScale())) << PRECISION_SHIFT;
					}
				}
			}
			else
			{
				for (int i = 0; i < (4294967295L & rows); ++i)
				{
					for (int j = 0; j < (4294967295L & targetStride); ++j)
					{
						float sample = segment.getStyle().get((int) (sourceOffset + (4294967295L & (4294967295L & i * (4294967295L & stride))) + j));
						targetBuffer[(int) (4294967295L & (4294967295L & i * (4294967295L & targetStride)) + j)] = MathUtils.sign(sample) * com.aspose.imaging.internal.enums.ValueConverter.toInt(MathUtils.floor(MathUtils.abs(sample) / tile.getScale())) << PRECISION_SHIFT;
					}
				}
			}
		}
	}

	/**
	 * Encodes the code block.
	 *
	 * @param block        The block.
	 * @param tile         The tile.
	 * @param subIndex     The sub index.
	 * @param res          The res.
	 * @param encoding     The encoding.
	 * @param band         The band.
	 * @param bandSampling The band sampling.
	 */
	private void encodeCodeBlock(SampleTable block, TileInfo tile, int subIndex, int res, SubbandCoding encoding, Channel band, double[] bandSampling)
	{
		long coding = encoding.getCodingStyle();

		MqEncoder encoderInstance = encoder;

		int bitPlane;
		long passType = 2;
		int passIndex = 0;
		int maxMagnitude = 0;

		double distortion = ZERO;
		int codingPassCount = 0;

		for (int i = 0; i < (4294967295L & (4294967295L & (4294967295L & width) * (4294967295L & height))); ++i)
		{
			// find maximum magnitude
			maxMagnitude = BitUtil.max(maxMagnitude, MathUtils.abs(magnitudes[i]));
		}
		// number of bit-planes where the first set bit is
		block.setStartTime(maxMagnitude > ZERO ? 4294967295L & (1 + BitUtil.floorLog2(maxMagnitude) - PRECISION_SHIFT) : ZERO);
		// Coding starts at the top plane with passType 2, the cleanup pass, because no sample is
		// significant yet and the significance and refinement passes would have nothing to code.
		bitPlane = (int) (4294967295L & block.getStartTime()) - ONE;

		// initialize encoder
		encoderInstance.resetStates();
		encoderInstance.reset();
		// The uniform, run-length and first zero-coding contexts start in non-default MQ states;
		// all other contexts keep their reset state. These calls must follow resetStates, which
		// would otherwise overwrite them.
		encoderInstance.setState(UNIFORM_CONTEXT, ZERO, 46);
		encoderInstance.setState(RUN_CONTEXT, ZERO, 3);
		encoderInstance.setState(ZERO, ZERO, 4);

		encoderInstance.start(block.getPalette());

		PassContext passContext = new PassContext();
		passContext.setCodeBlock(block);
		passContext.setBand(band);
		passContext.setWeights(bandSampling);
		passContext.setMask(tile.getDataOffset());
		passContext.setOrientation(subIndex);
		passContext.setResolution(res);
		passContext.setTransformType(encoding.getTransform());
		passContext.setStepSize(tile.getScale());
		passContext.setCodingFlags(coding);

		// encode bit planes
		while (bitPlane >= ZERO)
		{
			int[] place = new int[] { bitPlane };
			long[] type = new long[] { passType };
			int[] count = new int[] { codingPassCount };
			double[] dist = new double[] { distortion };

			passIndex = encodePass(passContext,
				passIndex, place, type, count, dist);

			bitPlane = place[ZERO];
			passType = type[ZERO];
			codingPassCount = count[ZERO];
			distortion = dist[ZERO];
		}

		// terminate
		if ((4294967295L & (4294967295L & coding & MASK_16)) > ZERO)
		{
			encoderInstance.terminatePredictable();
		}
		else if ((4294967295L & (4294967295L & coding & ONE)) <= ZERO)
		{
			encoderInstance.flush();
		}

		// number of coding passes
		block.setLength(4294967295L & passIndex);
		// Pass lengths are computed after termination so that the written byte count includes the
		// final flushed bytes.
		computePassLengths(block, encoderInstance);
	}

	/**
	 * Computes the pass lengths.
	 *
	 * @param block      The block.
	 * @param encoderMQ  The encoder mq.
	 */
	private static void computePassLengths(SampleTable block, MqEncoder encoderMQ)
	{
		// compute pass lengths
		for (int i = 0; i < (4294967295L & (4294967295L & block.getLength())); ++i)
		{
			Sample p = block.getSample(i);

			// Each pass end, estimated with the 3 extra termination bytes, is capped at the actual
			// number of bytes written.
			if ((4294967295L & p.getIndex()) > (4294967295L & MqEncoder.getWrittenCount(encoderMQ)))
			{
				p.setIndex(MqEncoder.getWrittenCount(encoderMQ));
			}
			// A pass may not end just after an 0xFF byte, so the end is moved back one byte in
			// that case.
			if ((4294967295L & p.getIndex()) > ONE && (block.getPalette().get((int) p.getIndex()) & 0xFF) == 0xFF)
			{
				p.setIndex(p.getIndex() - ONE);
			}
			// Converts cumulative end positions into per-pass lengths by subtracting the previous
			// pass end, or 0 for the first pass.
			p.setOffset(4294967295L & ((4294967295L & p.getIndex()) - (4294967295L & (i == 0 ? ZERO : block.getSample(i - ONE).getIndex()))));
		}
	}

	/**
	 * Encode pass.
	 *
	 * @param state       The state.
	 * @param passIndex   The pass index.
	 * @param bitPlane    The bit plane.
	 * @param passType    The pass type.
	 * @param codedPasses The coded symbols.
	 * @param distortion  The accumulated distortion.
	 * @return The next pass index.
	 */
	private int encodePass(PassContext state, int passIndex, int[] bitPlane, long[] passType, int[] codedPasses, double[] distortion)
	{
		Sample p = state.getCodeBlock().getSample(passIndex);
		long added = 3; // 3 bytes for termination
		// Lazy (bypass) mode writes raw bits for the significance and refinement passes once the
		// bit plane is more than 4 below the top plane, and only when coding flag bit 1 is set.
		int lazy = (bitPlane[0] < (4294967295L & (4294967295L & state.getCodeBlock().getStartTime()) - 4) && (4294967295L & passType[0]) < 2
			&& (4294967295L & (4294967295L & state.getCodingFlags()) & ONE) > ZERO) ? 1 : 0;

		switch ((int) passType[0])
		{
			case (int) (4294967295L & ZERO):
				encodeSignificancePass(bitPlane[0], state.getMask(), codedPasses, (byte) lazy, state.getCodingFlags());
				break;
			case (int) (4294967295L & ONE):
				encodeRefinementPass(bitPlane[0], codedPasses, (byte) lazy, state.getCodingFlags());
				break;
			case (int) (4294967295L & 2):
				encodeCleanupPass(bitPlane[0], state.getMask(), codedPasses, state.getCodingFlags());

				// Coding flag bit 32 appends a segmentation symbol after each cleanup pass.
				if ((4294967295L & (4294967295L & state.getCodingFlags()) & 32) > ZERO)
				{
					encoder.encodeSegmentationSymbol();
				}
				break;
			default:
				throw new Jpeg2000Exception("Unknown pass type");
		}
		double passDistortion = computePassDistortion(state, codedPasses[ZERO], bitPlane[ZERO]);
		distortion[ZERO] += passDistortion;
		state.getBand().setGain(state.getBand().getGain() + passDistortion);
		// terminate
		added = encodeTermination(state.getCodeBlock(), state.getCodingFlags(), bitPlane[ZERO], passType[ZERO], added, p);

		advancePassState(state.getCodeBlock(), state.getCodingFlags(), bitPlane, passType, p);

		// sample distortion
		p.setWeight(distortion[ZERO]);
		// Records the pass end as the bytes written plus a termination allowance: 3 when the pass
		// is not terminated, or 1 after a flush.
		p.setIndex(4294967295L & ((4294967295L & MqEncoder.getWrittenCount(encoder)) + (4294967295L & added)));
		// Coding flag bit 2 resets the contexts after every pass.
		if ((4294967295L & (4294967295L & state.getCodingFlags()) & 2) > ZERO)
		{
			encoder.resetContexts();
		}

		return ++passIndex;
	}

	/**
	 * Advances the pass state.
	 *
	 * @param block    The block.
	 * @param coding   The coding.
	 * @param bitPlane The bit plane.
	 * @param type     Type of the.
	 * @param p        The p.
	 */
	private void advancePassState(SampleTable block, long coding, int[] bitPlane, long[] type, Sample p)
	{
		// after the cleanup pass move to the next bit plane
		if (((++type[ZERO]) & 4294967295L) == 3)
		{
			type[ZERO] = ZERO;
			// decrement bit plane
			--bitPlane[ZERO];
		}

		// Restarts the coder only when this pass was terminated and planes remain. Bypass restart
		// is chosen by the same lazy rule evaluated for the next pass.
		if ((4294967295L & p.getLength()) > ZERO &&
				bitPlane[ZERO] > ZERO)
		{
			if (((bitPlane[ZERO] < (int) (4294967295L & block.getStartTime()) - 4
					&& (4294967295L & type[ZERO]) < 2
					&& (4294967295L & (4294967295L & coding) & ONE) > ZERO) ? (byte) 1 : (byte) 0) == (byte) 1)
			{
				encoder.restartBypass();
			}
			else
			{
				encoder.restart();
			}
		}
	}

	/**
	 * Encodes the termination.
	 *
	 * @param block    The block.
	 * @param coding   The coding.
	 * @param bitPlane The bit plane.
	 * @param type     Type of the.
	 * @param count    The count.
	 * @param p        The p.
	 * @return 1 if the pass was terminated, otherwise the given count.
	 */
	private long encodeTermination(SampleTable block, long coding, int bitPlane, long type, long count, Sample p)
	{
		// Coding flag bit 4 terminates every pass except the final cleanup pass at plane 0. In
		// lazy mode, the passes around the switch to raw coding are terminated instead.
		if ((4294967295L & (4294967295L & coding) & 4) > ZERO
			&& ((4294967295L & type) != 2 || bitPlane - 1 >= ZERO))
		{
			encoder.flush();
			count = ONE;
			p.setLength(ONE);
		}
		else if ((bitPlane < (int) (4294967295L & block.getStartTime()) - 4
			&& (4294967295L & type) > ZERO ||
			bitPlane == (int) (4294967295L & block.getStartTime()) - 4
			&& (4294967295L & type) == 2) &&
			(4294967295L & (4294967295L & coding) & ONE) > ZERO)
		{
			encoder.flush();
			count = ONE;
			p.setLength(ONE);
		}
		else
		{
			p.setLength(ZERO);
		}
		return count;
	}

	private static double computePassDistortion(PassContext state, int codedSymbols, int bitPlane)
	{
		double weight = ONE;
		if (state.getWeights() != null)
		{
			weight = state.getWeights()[state.getOrientation()];
		}
		double baseStep = ONE;
		if ((4294967295L & state.getTransformType()) == ONE)
		{
			baseStep = WaveletNorms.getNormReversible(state.getResolution(), state.getMask());
		}
		else
		{
			baseStep = WaveletNorms.getNormIrreversible(state.getResolution(), state.getMask());
		}

		// The distortion estimate scales with the square of the step weight at this plane. The
		// symbol count is the sum of fixed-point table labels, hence the division by 8192.
		double deltaB = weight * baseStep * state.getStepSize() * (1 << bitPlane);
		double product = (deltaB * codedSymbols) / 8192.0;
		return deltaB * product;
	}

	/**
	 * Encodes the cleanup pass.
	 *
	 * @param bitPlane    The bit plane.
	 * @param orientation The orientation.
	 * @param symbols     The symbol counter.
	 * @param coding      The coding.
	 */
	private void encodeCleanupPass(int bitPlane, long orientation, int[] symbols, long coding)
	{
		MqEncoder encoderInstance = encoder;

		symbols[ZERO] = ZERO;
		int position = ZERO;
		int currentRow;
		int stripeContextMask;

		// Bit mask for the current bit plane in the fixed-point magnitudes. With PRECISION_SHIFT 6
		// and bitPlane 2, the mask is 1 << 8 = 256.
		stripeContextMask = ONE << (bitPlane + PRECISION_SHIFT);

		int rows = (int) height;
		int columns = (int) width;

		// for each stripe
		for (currentRow = 0; currentRow < rows; currentRow += 4)
		{
			// for each column
			for (int x = 0; x < columns; ++x)
			{
				// Run-length coding applies only to full four-row stripes whose four samples are
				// insignificant, unvisited and have no significant neighbours.
				boolean prevEmpty = isStripeInsignificant(coding, currentRow, x);

				// run-length coding for an insignificant stripe column
				if (prevEmpty)
				{
					int[] runStart = new int[] { position };
					boolean result = encodeStripeRun(prevEmpty, currentRow, x, stripeContextMask, encoderInstance, runStart);
					position = runStart[ZERO];

					if (result)
					{
						continue;
					}
				}
				else
				{
					position = ZERO;
				}

				for (int row = currentRow + position; row < currentRow + 4 && row < rows; ++row)
				{
					// encode one sample
					encodeCleanupSample((row + 1L) * stride + x + 1L, (long) row * columns + x, orientation, bitPlane,
						((coding & 8) > ZERO &&
							(row == currentRow + 3 || row == rows - ONE)) ? (byte) 1 : (byte) 0,
						symbols, prevEmpty && row == currentRow + position);
				}
			}
		}
	}

	/**
	 * Encodes the strip run.
	 *
	 * @param prevEmpty            Whether the stripe column is insignificant.
	 * @param currentRow           The current row.
	 * @param x                    The x-location of zero-coding window.
	 * @param stripeContextMask    The stripe context mask.
	 * @param encoderInstance               The MQ encoder.
	 * @param strip                Receives the offset of the first significant sample.
	 * @return True if strip is empty.
	 */
	private boolean encodeStripeRun(boolean prevEmpty, int currentRow, int x, int stripeContextMask, MqEncoder encoderInstance, int[] strip)
	{
		if (prevEmpty)
		{
			strip[ZERO] = ZERO;

			while (strip[ZERO] < 4 && (MathUtils.abs(magnitudes[(int) ((currentRow + strip[ZERO]) * (4294967295L & width) + x)]) & stripeContextMask) <= ZERO)
			{
				++strip[ZERO];
			}

			// run-length context
			encoderInstance.setContext(RUN_CONTEXT);
			// One run symbol says whether any sample in the column becomes significant; if so, two
			// uniform symbols give its row 0..3, high bit first.
			encoderInstance.encodeSymbol((4294967295L & (strip[ZERO] != 4 ? ONE : 0)), RUN_CONTEXT);

			if (strip[ZERO] == 4)
			{
				return true;
			}

			encoderInstance.setContext(UNIFORM_CONTEXT);
			encoderInstance.encodeSymbol((4294967295L & (strip[ZERO] >> ONE > ZERO ? ONE : 0)), UNIFORM_CONTEXT);
			encoderInstance.encodeSymbol((4294967295L & (((strip[ZERO] & ONE) > ZERO) ? ONE : 0)), UNIFORM_CONTEXT);
		}
		else
		{
			strip[ZERO] = ZERO;
		}
		return false;
	}

	/**
	 * Determines whether zero-coding window is empty at the specified location.
	 *
	 * @param coding     The coding.
	 * @param currentRow The current row.
	 * @param x          The x-location of zero-coding window.
	 * @return True if empty.
	 */
	private boolean isStripeInsignificant(long coding, int currentRow, int x)
	{
		boolean result;
		if (4 + currentRow - ONE < (4294967295L & height))
		{
			if ((4294967295L & (4294967295L & (4294967295L & coding) & 8)) > ZERO)
			{
				result =
					(
						(getFlagAt(ONE + currentRow, ONE + x) &
						(FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
						(getFlagAt(2 + currentRow, ONE + x) &
						(FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
						(getFlagAt(3 + currentRow, ONE + x) &
						(FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
						(getFlagAt(4 + currentRow, ONE + x) &
						~(BIT_1024 | MASK_64 | MASK_32 | NEIGHBOR_TOP_RIGHT)) <= ZERO
						);
			}
			else
			{
				result =
					(
						(getFlagAt(ONE + currentRow, ONE + x) & (FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
							(getFlagAt(2 + currentRow, ONE + x) & (FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
							(getFlagAt(3 + currentRow, ONE + x) & (FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO &&
							(getFlagAt(4 + currentRow, ONE + x) & (FLAG_SIGNIFICANT | FLAG_VISITED | MASK_BYTE)) <= ZERO
					);
			}
		}
		else
		{
			result = false;
		}
		return result;
	}

	/**
	 * Encodes the cleanup sample.
	 *
	 * @param value     The value.
	 * @param center    The center.
	 * @param prevMask  The prevMask.
	 * @param bitPlane  The bit plane.
	 * @param flagsVal  The flags val.
	 * @param symbols   The symbol counter.
	 * @param prevEmpty True if the sample was located by run-length coding.
	 */
	private void encodeCleanupSample(long value, long center, long prevMask, int bitPlane, int flagsVal, int[] symbols, boolean prevEmpty)
	{
		MqEncoder encoderInstance = encoder;

		// context index according to neighbourhood properties
		long context = 4294967295L & (flagsVal > 0 ? flags[(int) value] & ~0xC2 : (int) flags[(int) value]);

		if (prevEmpty)
		{
			// sample becomes significant
			{
				symbols[ZERO] += lookupMagnitudeLabel(4294967295L & MathUtils.abs(magnitudes[(int) center]),
					4294967295L & (bitPlane + PRECISION_SHIFT));

				int sign = (magnitudes[(int) center]) < 0 ? (byte) 1 : (byte) 0;

				encoderInstance.setContext(getSignLabel(context));
				encoderInstance.encodeSymbol(4294967295L & (sign
					^ (getSignXorBit(context) & MASK_BYTE)), getSignLabel(context));

				setNeighborSignificance(flags, sign, stride, value);
			}
		}
		else if ((flags[(int) value] & (FLAG_SIGNIFICANT | FLAG_VISITED)) <= ZERO) // not significant
		{
			// ---- coding bit ----
			encoderInstance.setContext(lookupSignXor(context,
				prevMask) & MASK_BYTE);

			int b = (MathUtils.abs(magnitudes[(int) center])
				& 1 << (bitPlane + PRECISION_SHIFT)) > ZERO ? 1 : 0;

			encoderInstance.encodeSymbol(4294967295L & b, lookupSignXor(context,
				prevMask) & MASK_BYTE);

			// if sample becomes significant
			if (b > ZERO)
			{
				symbols[ZERO] += lookupMagnitudeLabel(4294967295L & MathUtils.abs(magnitudes[(int) center]),
					4294967295L & (bitPlane + PRECISION_SHIFT));

				int sign = magnitudes[(int) center] < 0 ? (byte) 1 : (byte) 0;

				encoderInstance.setContext(getSignLabel(context));
				encoderInstance.encodeSymbol(4294967295L & (sign
					^ (getSignXorBit(context) & MASK_BYTE)), getSignLabel(context));

				setNeighborSignificance(flags, sign, stride, value);
			}
		}
		// clear the visited flag
		flags[(int) value] &= (short)~FLAG_VISITED;
	}

	private short getFlagAt(int row, int col)
	{
		return flags[(int) (4294967295L & (4294967295L & (4294967295L & row) * (4294967295L & stride)) + col)];
	}

	private void encodeRefinementPass(int bitPlane, int[] symbols, byte prediction, long coding)
	{
		symbols[ZERO] = ZERO;
		int currentRow;

		int bitWeight;

		bitWeight = 1 << (bitPlane + PRECISION_SHIFT);

		int columns = (int) width;
		int rows = (int) height;

		// for each stripe
		for (currentRow = 0; currentRow < rows; currentRow += 4)
		{
			// for each column
			for (int x = 0; x < columns; ++x)
			{
				// in each stripe
				for (int row = currentRow; row < currentRow + 4 && row < rows; ++row)
				{
					// encode one sample
					encodeRefinementSample((row + 1L) * stride + x + 1L, (long) row * columns + x, bitPlane, bitWeight, symbols, prediction,
						(coding & 8) > ZERO &&
							(row == currentRow + 3 || row == rows - ONE) ? (byte) 1 : (byte) 0);
				}
			}
		}
	}

	/**
	 * Encodes the refinement sample.
	 *
	 * @param locate    The locate.
	 * @param position  The position.
	 * @param bitPlane  The bit plane.
	 * @param mask      The mask.
	 * @param symbols   The symbols.
	 * @param predict   The predict.
	 * @param flagsVal  The flags value.
	 */
	private void encodeRefinementSample(long locate, long position, int bitPlane, int mask,
		int[] symbols, byte predict, int flagsVal)
	{
		MqEncoder encoderInstance = encoder;

		// check if it can be encoded
		long stats = 4294967295L & (flagsVal > 0 ? flags[(int) locate] & ~0xC2 : (int) flags[(int) locate]);

		// Refines only samples that were already significant and were not just coded in this
		// plane's significance pass.
		if ((4294967295L & (4294967295L & stats) & (FLAG_SIGNIFICANT | FLAG_VISITED)) == FLAG_SIGNIFICANT)
		{
			symbols[ZERO] += lookupZeroCodingLabel(4294967295L & MathUtils.abs(magnitudes[(int) position]),
				4294967295L & (bitPlane + PRECISION_SHIFT));

			// ---- magnitude refinement bit ----
			int b = ((MathUtils.abs(magnitudes[(int) position])) & mask) > ZERO ? 1 : 0;
			// Context index depends on current refinement state
			encoderInstance.setContext(getRefinementContext(stats));

			if (predict == 1)
			{
				encoderInstance.encodeRaw(4294967295L & b);
			}
			else
			{
				encoderInstance.encodeSymbol(4294967295L & b, getRefinementContext(stats));
			}
			// mark the sample as refined
			flags[(int) locate] |= FLAG_REFINED;
		}
	}

	private void encodeSignificancePass(int bitPlane, long orientation,
		int[] symbols, byte prediction, long coding)
	{
		symbols[ZERO] = ZERO;
		int currentRow;

		int columns = (int) width;
		int rows = (int) height;

		// for each stripe
		for (currentRow = 0; currentRow < rows; currentRow += 4)
		{
			// for each column
			for (int x = 0; x < columns; ++x)
			{
				// in each stripe
				for (int row = currentRow; row < currentRow + 4 && row < rows; ++row)
				{
					// encode one sample
					encodeSignificanceSample((row + 1L) * stride + x + 1L, (long) row * columns + x,
						orientation, bitPlane,
						(coding & 8) > ZERO &&
							(row == currentRow + 3 || row == rows - ONE) ? (byte) 1 : (byte) 0,
						symbols, prediction);
				}
			}
		}
	}

	/**
	 * Encodes the significance sample.
	 *
	 * @param position    The position.
	 * @param sampleIndex The sample index.
	 * @param orientation The orientation.
	 * @param bitPlane    The bit plane.
	 * @param flagVals    The flag vals.
	 * @param symbols     The symbols.
	 * @param predict     The predict.
	 */
	private void encodeSignificanceSample(long position, long sampleIndex, long orientation, int bitPlane, int flagVals,
		int[] symbols, byte predict)
	{
		int bit;
		MqEncoder encoderInstance = encoder;

		// context index according to neighbourhood properties
		long context = 4294967295L & (flagVals > 0 ? flags[(int) position] & ~0xC2 : (int) flags[(int) position]);

		// code bit if there are significant neighbours
		if ((4294967295L & (4294967295L & context) & MASK_BYTE) > ZERO &&
			(4294967295L & (4294967295L & context) & (FLAG_SIGNIFICANT | FLAG_VISITED)) <= ZERO)
		{
			// ---- coding bit ----
			bit = (MathUtils.abs(magnitudes[(int) sampleIndex])
				& 1 << (bitPlane + PRECISION_SHIFT)) > ZERO ? 1 : 0;

			encoderInstance.setContext(lookupSignXor(context,
				orientation) & MASK_BYTE);

			if (predict == 1)
			{
				// Write raw bit
				encoderInstance.encodeRaw(4294967295L & bit);
			}
			else
			{
				// Write a bit to MQ-coder
				encoderInstance.encodeSymbol(4294967295L & bit, lookupSignXor(context,
					orientation) & MASK_BYTE);
			}
			// need to determine sign
			if (bit > ZERO)
			{
				int sign = magnitudes[(int) sampleIndex] < 0 ? (byte) 1 : (byte) 0;

				symbols[ZERO] += lookupMagnitudeLabel(4294967295L & MathUtils.abs(magnitudes[(int) sampleIndex]),
					4294967295L & (bitPlane + PRECISION_SHIFT));

				// ---- encode sign ----
				encoderInstance.setContext(getSignLabel(context));

				if (predict == 1)
				{
					encoderInstance.encodeRaw(4294967295L & sign);
				}
				else
				{
					encoderInstance.encodeSymbol(4294967295L & (sign
						^ (getSignXorBit(context) & MASK_BYTE)),
						getSignLabel(context));
				}

				// ---- sign coded
				setNeighborSignificance(flags, sign, stride, position);
			}
			// mark sample as visited
			flags[(int) position] |= FLAG_VISITED;
		}
	}

	/**
	 * Gets the refinement context.
	 *
	 * @param fl The fl.
	 * @return The refinement context.
	 */
	private static int getRefinementContext(long fl)
	{
		// Refinement context: 16 after the first refinement, 15 if any neighbour is significant,
		// otherwise 14.
		return ((4294967295L & (4294967295L & fl) & FLAG_REFINED) > ZERO) ? MAGNITUDE_CONTEXT_BASE + 2 :
			(((4294967295L & (4294967295L & fl) & MASK_BYTE) > ZERO) ?
				MAGNITUDE_CONTEXT_BASE + 1 : MAGNITUDE_CONTEXT_BASE);
	}

	/**
	 * Perform lookup for zero coding.
	 *
	 * @param flags The sample magnitude.
	 * @param band  The bit position.
	 * @return The zero coding context
	 */
	private static int lookupZeroCodingLabel(long flags, long band)
	{
		// Lookup table is indexed by the bits below the current bit plane
		if ((4294967295L & band) > PRECISION_SHIFT)
		{
			// When bits lie below the current plane, the magnitude is shifted so the tables index
			// by the bits just under the plane.
			return Tier1Tables.getShiftedZeroCodingLabels()[(int) (4294967295L & ((4294967295L & (4294967295L & (4294967295L & flags) >> (4294967295L & (int) (band - PRECISION_SHIFT)))) & (MASK_64 | MASK_32 | MASK_16 | ONE | NEIGHBOR_TOP_RIGHT | NEIGHBOR_TOP_LEFT | NEIGHBOR_BOTTOM_LEFT | NEIGHBOR_BOTTOM_RIGHT)))];
		}
		return Tier1Tables.getZeroCodingLabels()[(int) (4294967295L & (4294967295L & (4294967295L & flags) & (MASK_64 | MASK_32 | MASK_16 | ONE | NEIGHBOR_TOP_RIGHT | NEIGHBOR_TOP_LEFT | NEIGHBOR_BOTTOM_LEFT | NEIGHBOR_BOTTOM_RIGHT)))];
	}

	private static byte getSignXorBit(long flags)
	{
		// Indexes by the sign-context bits 4..11 shifted down, giving a 0..255 table index.
		return Tier1Tables.getSignXorBits()[(int) (4294967295L & (4294967295L & (4294967295L & (4294967295L & flags) & 0xFF0) >> 4))];
	}

	private static int getSignLabel(long flags)
	{
		return Tier1Tables.getSignLabels()[(int) (4294967295L & (4294967295L & (4294967295L & (4294967295L & flags) & 0xFF0) >> 4))] & MASK_BYTE;
	}

	/**
	 * Perform lookup for magnitude coding.
	 *
	 * @param flags The sample magnitude.
	 * @param band  The bit position.
	 * @return Magnitude coding context
	 */
	private static int lookupMagnitudeLabel(long flags, long band)
	{
		if ((4294967295L & band) > PRECISION_SHIFT)

			return Tier1Tables.getShiftedMagnitudeLabels()[(int) (4294967295L & ((4294967295L & (4294967295L & (4294967295L & flags) >> (4294967295L & (int) (band - PRECISION_SHIFT)))) & (MASK_64 | MASK_32 | MASK_16 | ONE | NEIGHBOR_TOP_RIGHT | NEIGHBOR_TOP_LEFT | NEIGHBOR_BOTTOM_LEFT | NEIGHBOR_BOTTOM_RIGHT)))];
		return Tier1Tables.getMagnitudeLabels()[(int) (4294967295L & (4294967295L & (4294967295L & flags) & (MASK_64 | MASK_32 | MASK_16 | ONE | NEIGHBOR_TOP_RIGHT | NEIGHBOR_TOP_LEFT | NEIGHBOR_BOTTOM_LEFT | NEIGHBOR_BOTTOM_RIGHT)))];
	}

	/**
	 * Do lookup for sign exclusive-or labels.
	 *
	 * @param contextFlags The flags of the related neighbors.
	 * @param prevMask     The band orientation.
	 * @return The context label.
	 */
	public static byte lookupSignXor(long contextFlags, long prevMask)
	{
		// The orientation selects a 256-entry block of the table, and the low byte of neighbour
		// bits selects the entry within it.
		return Tier1Tables.getSignXorLabels()[(int) (4294967295L & ((4294967295L & prevMask) << 8 | 4294967295L & (4294967295L & (4294967295L & (4294967295L & contextFlags) & MASK_BYTE))))];
	}

	/**
	 * Allocates the internal buffers with the specified dimensions.
	 *
	 * @param width  The width.
	 * @param height The height.
	 */
	private void allocateBuffers(long width, long height)
	{
		// allocate sample buffer
		long size = 4294967295L & (4294967295L & (4294967295L & width) * (4294967295L & (4294967295L & height)));
		// Buffers only grow; a smaller block reuses the larger array, so the array length may
		// exceed width*height.
		if ((4294967295L & size) > (4294967295L & magnitudesCapacity))
		{
			magnitudes = new int[(int) (4294967295L & size)];
			magnitudesCapacity = size;
		}

		// Clears the whole capacity, not just width*height, because buffers are reused across code
		// blocks and a smaller block would otherwise see stale values beyond its own area.
		for (int i = 0; i < (4294967295L & magnitudesCapacity); i++)
		{
			magnitudes[i] = ZERO;
		}

		// allocate flags buffer
		stride = 4294967295L & (4294967295L & width) + 2;
		size = 4294967295L & (4294967295L & (4294967295L & stride) * (4294967295L & (4294967295L & (4294967295L & height) + 2)));

		if ((4294967295L & size) > (4294967295L & flagsCapacity))
		{
			flags = new short[(int) (4294967295L & size)];
			flagsCapacity = size;
		}

		for (int i = 0; i < (4294967295L & flagsCapacity); i++)
		{
			flags[i] = (short)ZERO;
		}

		// Width and height are stored last because the clearing loops above depend only on the
		// capacities, while every pass method reads these fields as the current block size.
		this.width = width;
		this.height = height;
	}

	/**
	 * Sets the neighbor significance.
	 *
	 * @param flagsMemory The flags memory.
	 * @param sign        The sign.
	 * @param stride      The stride.
	 * @param position    The position.
	 */
	private static void setNeighborSignificance(short[] flagsMemory, int sign, long stride, long position)
	{
		// Marks all eight neighbours of a newly significant sample and the sample itself; the sign
		// picks which SIGN_CONTEXT_BITS entries are used, so sign 0 or 1 selects the even or odd
		// entry of each pair. The flags buffer has a one-sample border on every side, so position
		// minus stride minus one never underflows for an interior sample.
		flagsMemory[(int) (position - (4294967295L & stride) - ONE)] |= NEIGHBOR_TOP_LEFT;
		flagsMemory[(int) (position - (4294967295L & stride))] |= SIGN_CONTEXT_BITS[sign];
		flagsMemory[(int) (position - (4294967295L & stride) + ONE)] |= 4;

		flagsMemory[(int) (position - ONE)] |= SIGN_CONTEXT_BITS[sign + 2];
		// FLAG_SIGNIFICANT is set on the centre only, after the neighbours, so later context
		// lookups for this sample see it as significant and skip it in the significance and
		// cleanup passes.
		flagsMemory[(int) position] |= FLAG_SIGNIFICANT;
		flagsMemory[(int) (position + ONE)] |= SIGN_CONTEXT_BITS[sign + 4];

		flagsMemory[(int) (position + (4294967295L & stride) - ONE)] |= ONE;
		flagsMemory[(int) (position + (4294967295L & stride))] |= SIGN_CONTEXT_BITS[sign + 6];
		flagsMemory[(int) (position + (4294967295L & stride) + ONE)] |= NEIGHBOR_BOTTOM_RIGHT;
	}

	private static class PassContext
	{
		private SampleTable codeBlock;
		private double[] weights;
		private Channel band;
		private long mask;
		private int orientation;
		private int resolution;
		private long transformType;
		private float stepSize;
		private long codingFlags;

		public SampleTable getCodeBlock()
		{
			return codeBlock;
		}

		public void setCodeBlock(SampleTable codeBlock)
		{
			this.codeBlock = codeBlock;
		}

		public double[] getWeights()
		{
			return weights;
		}

		public void setWeights(double[] weights)
		{
			this.weights = weights;
		}

		public Channel getBand()
		{
			return band;
		}

		public void setBand(Channel band)
		{
			this.band = band;
		}

		public long getMask()
		{
			return mask;
		}

		public void setMask(long mask)
		{
			this.mask = mask;
		}

		public int getOrientation()
		{
			return orientation;
		}

		public void setOrientation(int orientation)
		{
			this.orientation = orientation;
		}

		public int getResolution()
		{
			return resolution;
		}

		public void setResolution(int resolution)
		{
			this.resolution = resolution;
		}

		public long getTransformType()
		{
			return transformType;
		}

		public void setTransformType(long transformType)
		{
			this.transformType = transformType;
		}

		public float getStepSize()
		{
			return stepSize;
		}

		public void setStepSize(float stepSize)
		{
			this.stepSize = stepSize;
		}

		public long getCodingFlags()
		{
			return codingFlags;
		}

		public void setCodingFlags(long codingFlags)
		{
			this.codingFlags = codingFlags;
		}
	}
}
