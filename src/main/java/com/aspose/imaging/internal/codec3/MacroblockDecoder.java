/*
 * Rebuilds one 16×16 macroblock at a time in a destination FrameBuffer. predictAndReconstruct
 * forms inter prediction by fetching motion-shifted blocks from the reference plane that the
 * macroblock's reference frame index selects, partitioning luma and chroma by split mode.
 * decodeMacroblockResiduals instead predicts luma as one 16×16 block or as sixteen 4×4 subblocks
 * with residuals added, then predicts both chroma planes. Both entry points set currentPlane,
 * stride and uvStride first and every helper reads those fields, so helpers only work inside one
 * of those calls.
 */
package com.aspose.imaging.internal.codec3;

import com.aspose.imaging.internal.arrays3.ByteArray;
import com.aspose.imaging.internal.arrays3.IndexedCollection;
import com.aspose.imaging.internal.binaryio.ByteBuffer2;
import com.aspose.imaging.internal.binaryio.ByteStore;
import com.aspose.imaging.internal.conversion.Base64Encoder;
import com.aspose.imaging.internal.mathutils.ArrayHelper;
import com.aspose.imaging.internal.webpcodec.ByteConverter;
import com.aspose.imaging.internal.webpframe.FrameBuffer;
import com.aspose.imaging.internal.webpframe.LookupTables;

public class MacroblockDecoder
{
	private final boolean useSkipFilter;
	private final int mbHeight;
	private final int mbWidth;
	private final PredictorTables tokenBuffers = new PredictorTables();
	/**
	 * Reference frames, indexed by the macroblock's reference frame value masked to 0..255.
	 */
	private final FrameBuffer[] planes;
	private final PredictionState predictionState;
	/**
	 * Interpolation predictors indexed [table][leading rows][leading columns]. The tables come
	 * from getLumaPredictors when filterType is 0 and from getChromaPredictors otherwise.
	 */
	private final IntraPredictor.BlockPredictor[][][] filterTables;
	private final int filterType;
	/**
	 * Indexed by macroblock column: storeEdges uses entries mbX, mbX + 1 and mbX + 2, with bytes
	 * 0..15 for luma, 16..23 for U and 24..31 for V.
	 */
	private final byte[][] borderRows;
	private final IntraPredictor levelTable;
	private final DecoderState frameBuffer;
	/**
	 * Set by each public entry point; stride is the luma pitch and uvStride the pitch from
	 * strides[2].
	 */
	private FrameBuffer currentPlane;
	private int stride;
	private int uvStride;

	public MacroblockDecoder(int mbWidth, int mbHeight, boolean flag, FrameBuffer[] webpframes, PredictionState predictionState, int filterType, byte[][] leftborder, IntraPredictor levelTable, DecoderState frameBuffer)
	{
		this.mbWidth = mbWidth;
		this.mbHeight = mbHeight;
		this.useSkipFilter = flag;
		this.planes = webpframes;
		this.predictionState = predictionState;
		this.filterType = filterType;
		this.borderRows = leftborder;
		this.levelTable = levelTable;
		this.frameBuffer = frameBuffer;
		this.filterTables = this.filterType == 0 ? levelTable.getLumaPredictors() : levelTable.getChromaPredictors();
	}

	public final void predictAndReconstruct(FrameBuffer dstplane, int[] yuvoffset, IndexedCollection<MacroblockInfo> macroblocks, int mbpos, int mbX, int mbY)
	{
		this.currentPlane = dstplane;
		this.stride = dstplane.getStrides()[0];
		this.uvStride = dstplane.getStrides()[2];
		// Pixel origin of the macroblock and the frame size in pixels, used by the edge tests that
		// decide whether a padded copy is needed.
		int xoffset = mbX << 4;
		int yoffset = mbY << 4;
		int pheight = this.mbHeight * 16;
		int pwidth = this.mbWidth * 16;
		FrameBuffer webpFrame = this.planes[macroblocks.getElement(mbpos).getReferenceFrame() & 255];
		IntPoint[] ptoffsets = macroblocks.getElement(mbpos).getMotionVectors();
		// Split modes: 0 is two stacked 16×8 halves, 1 is two side-by-side 8×16 halves, 2 is four
		// 8×8 quarters, 3 is sixteen 4×4 luma blocks with their own vectors, and 4 is one 16×16
		// block using getMotionVector. Any other value predicts nothing.
		switch (macroblocks.getElement(mbpos).getSplitMode())
		{
			case 0:
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 0, 16, 8, pwidth, pheight, ptoffsets[0]);
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 8, 16, 8, pwidth, pheight, ptoffsets[1]);
				return;

			case 1:
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 0, 8, 16, pwidth, pheight, ptoffsets[0]);
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 8, 0, 8, 16, pwidth, pheight, ptoffsets[1]);
				return;

			case 2:
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 0, 8, 8, pwidth, pheight, ptoffsets[0]);
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 8, 0, 8, 8, pwidth, pheight, ptoffsets[1]);
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 8, 8, 8, pwidth, pheight, ptoffsets[2]);
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 8, 8, 8, 8, pwidth, pheight, ptoffsets[3]);
				return;

			case 3:
				IntPoint intPoint = IntPoint.zero();
				for (int i = 0; i < 4; i++)
				{
					for (int j = 0; j < 4; j++)
					{
						// Block (i, j) sits i*4 rows and j*4 columns into the macroblock and uses
						// vector i*4 + j.
						this.predictLumaBlock(yuvoffset[0] + (i * 4 * this.stride) + (j * 4), webpFrame, ptoffsets[(i * 4) + j], xoffset + (j * 4), yoffset + (i * 4), 4, 4, pwidth, pheight, this.stride, this.filterTables[2]);
					}
				}
				// Chroma is half resolution, so the origin and frame size are halved and each 4×4
				// chroma block covers a 2×2 group of luma blocks.
				int chromaX = xoffset >> 1;
				int chromaY = yoffset >> 1;
				int chromaWidth = pwidth >> 1;
				int chromaHeight = pheight >> 1;
				for (int i = 0; i < 2; i++)
				{
					for (int j = 0; j < 2; j++)
					{
						// chroma vector is the rounded average of the four covering luma vectors
						intPoint.x = macroblocks.getElement(mbpos).getMotionVectors()[(i * 2) * 4 + j * 2].x + macroblocks.getElement(mbpos).getMotionVectors()[(i * 2) * 4 + ((j * 2) + 1)].x + macroblocks.getElement(mbpos).getMotionVectors()[((i * 2) + 1) * 4 + (j * 2)].x + macroblocks.getElement(mbpos).getMotionVectors()[((i * 2) + 1) * 4 + ((j * 2) + 1)].x;
						intPoint.y = macroblocks.getElement(mbpos).getMotionVectors()[(i * 2) * 4 + j * 2].y + macroblocks.getElement(mbpos).getMotionVectors()[(i * 2) * 4 + ((j * 2) + 1)].y + macroblocks.getElement(mbpos).getMotionVectors()[((i * 2) + 1) * 4 + (j * 2)].y + macroblocks.getElement(mbpos).getMotionVectors()[((i * 2) + 1) * 4 + ((j * 2) + 1)].y;
						// Rounds sum/4 to nearest with halves away from zero: sum >> 31 subtracts
						// 1 for negative sums, so 6 gives (8+0)>>2 = 2 and -6 gives (-4-1)>>2 =
						// -2.
						intPoint.x = (intPoint.x + 2) + (intPoint.x >> 31) >> 2;
						intPoint.y = (intPoint.y + 2) + (intPoint.y >> 31) >> 2;
						// Clearing the low three bits zeroes the fraction that predictChromaBlocks
						// reads from them; 13 becomes 8 and -3 becomes -8.
						if (this.filterType == 3)
						{
							intPoint.x = intPoint.x & -8;
							intPoint.y = intPoint.y & -8;
						}
						this.predictChromaBlocks(yuvoffset[1] + ((i * 4) * this.uvStride) + (j * 4), yuvoffset[2] + ((i * 4) * this.uvStride) + (j * 4), webpFrame, intPoint, chromaX + (j * 4), chromaY + (i * 4), 4, 4, chromaWidth, chromaHeight, this.uvStride, this.filterTables[2]);
					}
				}
				break;

			case 4:
				this.predictSplitBlock(yuvoffset, webpFrame, xoffset, yoffset, 0, 0, 16, 16, pwidth, pheight, macroblocks.getElement(mbpos).getMotionVector());
				break;
		}
	}

	public final void decodeMacroblockResiduals(FrameBuffer dstplane, int[] offsets, IndexedCollection<MacroblockInfo> macroblocks, int mbPos, int mbX, int mbY)
	{
		int l2r;
		this.currentPlane = dstplane;
		this.stride = dstplane.getStrides()[0];
		this.uvStride = dstplane.getStrides()[2];
		// The condition reduces to mbY != 0 with useSkipFilter set. This pass runs before
		// prediction reads the neighbours, and a matching pass at the end runs with the flag
		// false.
		if (mbY != 0 && (this.useSkipFilter || mbY == 0))
		{
			this.storeEdges(this.borderRows, mbX + 1, offsets[0], offsets[1], offsets[2], mbX, mbY, true);
		}
		// Modes below 4 predict the whole 16×16 luma block at once, with the mode remapped in the
		// first row or column.
		if (macroblocks.getElement(mbPos).getLumaMode() < 4)
		{
			int blkMode = MacroblockDecoder.remapSubblockMode(macroblocks.getElement(mbPos).getLumaMode(), mbX, mbY);
			this.tokenBuffers.getLumaPredictors()[blkMode].predict(this.currentPlane.releaseResources()[0], offsets[0], this.stride);
		}
		else
		{
			// Subblocks go in raster order: k1 is the row and i2 the column, and i grows by 4 per
			// row, so subblock (k1, i2) uses modes[4*k1 + i2].
			int basePos = offsets[0];
			byte[] modes = macroblocks.getElement(mbPos).getSubblockModes();
			int i = 0;
			// Four bytes of 127 stand in for the row above when the macroblock is in the first
			// frame row.
			ByteStore byteArray = new ByteArray(new byte[] { 127, 127, 127, 127 });
			// Points just past the right end of the row above the macroblock. In the last column,
			// when a row above exists, it reads four copies of the last pixel of that row.
			ByteStore rightRef = this.currentPlane.releaseResources()[0];
			int rightPos = basePos - this.stride + 16;
			if (mbY != 0 && mbX == this.mbWidth - 1)
			{
				byte last = rightRef.get(rightPos - 1);
				rightRef = new ByteArray(new byte[] { last, last, last, last });
				rightPos = 0;
			}
			byte[][] chromaProbs = this.frameBuffer.getChromaProbs();
			// A skipped macroblock clears the per-subblock residual selectors, so every subblock
			// takes case 0 and keeps the bare prediction.
			if (macroblocks.getElement(mbPos).isSkipped())
			{
				ArrayHelper.fillArray(chromaProbs[0], (byte) 0, false, 0, 4);
				ArrayHelper.fillArray(chromaProbs[1], (byte) 0, false, 0, 4);
				ArrayHelper.fillArray(chromaProbs[2], (byte) 0, false, 0, 4);
				ArrayHelper.fillArray(chromaProbs[3], (byte) 0, false, 0, 4);
			}
			for (int k1 = 0; k1 < 4; k1++)
			{
				// abovePos points at the four pixels above and right of the current subblock; for
				// column i2 that is basePos + 4*(i2+1) - stride.
				int abovePos = basePos + 4 - this.stride;
				ByteStore aboveRef = this.currentPlane.releaseResources()[0];
				for (int i2 = 0; i2 < 4; i2++)
				{
					int l1 = this.stride;
					int refPos = basePos + (i2 * 4);
					ByteStore ref = this.currentPlane.releaseResources()[0];
					ByteStore tmp = new ByteArray(new byte[40]);
					// In the first frame row, the top subblock row and the right column read the
					// 127 bytes. Elsewhere the right column reads rightRef for all four subblock
					// rows instead of the plane beside it.
					if ((k1 == 0 || i2 == 3) && mbY == 0)
					{
						abovePos = 0;
						aboveRef = byteArray;
					}
					else if (i2 == 3)
					{
						abovePos = rightPos;
						aboveRef = rightRef;
					}
					boolean perPixelEdge[] = new boolean[] { false };
					// The one-element flag is made fresh for each subblock because
					// mapEdgeModeFlagged only ever sets it. The coordinates passed are sums, so
					// mbX + i2 is zero only in the first subblock column of the first macroblock
					// column.
					l2r = MacroblockDecoder.mapEdgeModeFlagged(modes[i + i2] & 255, (mbX + i2), (mbY + k1), perPixelEdge);
					if (perPixelEdge[0])
					{
						// predict into a scratch block whose border is built from the available neighbours
						refPos = 12;
						// The scratch block has stride 8: the corner at 3, the above row at 4..7,
						// the left column at 11, 19, 27 and 35, and the 4×4 block at 12, 20, 28
						// and 36.
						ref = tmp;
						l1 = 8;
						// On the top frame row the corner and the above row are all 127. Otherwise
						// the above row is copied, and the corner is 129 at the left frame edge or
						// else the plane pixel; the left column is likewise 129 or copied.
						if (mbY + k1 == 0)
						{
							int x = 0x7F7F7F7F;
							tmp.set(3, (byte) 127);
							tmp.set(4, (byte) (x >> 24));
							tmp.set(5, (byte) (x >> 16));
							tmp.set(6, (byte) (x >> 8));
							tmp.set(7, (byte) (x));
						}
						else
						{
							ByteConverter.copyFourBytesBetweenStreams(tmp, this.currentPlane.releaseResources()[0], 4, basePos + (i2 * 4) - this.stride);
							if (mbX + i2 == 0)
							{
								tmp.set(3, (byte) 129);
							}
							else
							{
								tmp.set(3, this.currentPlane.releaseResources()[0].get(basePos + (((i2 * 4) - this.stride) - 1)));
							}
						}
						if (mbX + i2 == 0)
						{
							tmp.set(11, (byte) 129);
							tmp.set(19, (byte) 129);
							tmp.set(27, (byte) 129);
							tmp.set(35, (byte) 129);
						}
						else
						{
							tmp.set(11, this.currentPlane.releaseResources()[0].get(basePos + ((i2 * 4) - 1)));
							tmp.set(19, this.currentPlane.releaseResources()[0].get(basePos + ((i2 * 4) + this.stride - 1)));
							tmp.set(27, this.currentPlane.releaseResources()[0].get(basePos + ((i2 * 4) + (this.stride * 2) - 1)));
							tmp.set(35, this.currentPlane.releaseResources()[0].get(basePos + ((i2 * 4) + (this.stride * 3) - 1)));
						}
					}
					this.tokenBuffers.getSubblockPredictors()[l2r].predict(ref, refPos, aboveRef, abovePos, l1);
					// Copies the four predicted rows from scratch back into the plane so the
					// residual is added in place.
					if (perPixelEdge[0])
					{
						ByteConverter.copyFourBytesBetweenStreams(this.currentPlane.releaseResources()[0], tmp, basePos + (i2 * 4), 12);
						ByteConverter.copyFourBytesBetweenStreams(this.currentPlane.releaseResources()[0], tmp, basePos + (i2 * 4) + this.stride, 20);
						ByteConverter.copyFourBytesBetweenStreams(this.currentPlane.releaseResources()[0], tmp, basePos + (i2 * 4) + (this.stride * 2), 28);
						ByteConverter.copyFourBytesBetweenStreams(this.currentPlane.releaseResources()[0], tmp, basePos + (i2 * 4) + (this.stride * 3), 36);
					}
					// Per-subblock selector: 0 adds nothing, 1 adds a DC-only residual, and
					// anything else the full inverse transform, each with the coefficients in
					// getTokenProbs()[k1][i2].
					l2r = chromaProbs[k1][i2] & 255;
					switch (l2r)
					{
						case 0:
							break;

						case 1:
							IntraPredictor.addDcOnly(this.currentPlane.releaseResources()[0], basePos + (i2 * 4), this.frameBuffer.getTokenProbs()[k1][i2], this.stride);
							break;

						default:
							IntraPredictor.inverseTransformAdd(this.currentPlane.releaseResources()[0], basePos + (i2 * 4), this.frameBuffer.getTokenProbs()[k1][i2], this.stride);
							break;
					}
					abovePos += 4;
				}
				// Moves down four pixel rows to the next subblock row.
				basePos += 4 * this.stride;
				i += 4;
			}
		}
		// Both chroma planes share one remapped mode and get no residual step here.
		l2r = MacroblockDecoder.remapSubblockMode(macroblocks.getElement(mbPos).getChromaMode() & 255, mbX, mbY);
		this.tokenBuffers.getChromaPredictors()[l2r].predict(this.currentPlane.releaseResources()[1], offsets[1], this.uvStride);
		this.tokenBuffers.getChromaPredictors()[l2r].predict(this.currentPlane.releaseResources()[2], offsets[2], this.uvStride);
		// Second border pass after all writes. With the flag false, the left range and the first 8
		// luma bytes above go through ByteBuffer2.copy instead of the swap helper.
		if (mbY != 0 && (this.useSkipFilter || mbY == 0))
		{
			this.storeEdges(this.borderRows, mbX + 1, offsets[0], offsets[1], offsets[2], mbX, mbY, false);
		}
	}

	/**
	 * Returns 6 at the top-left macroblock, 5 elsewhere in the first column, 4 elsewhere in the
	 * first row, and mode otherwise.
	 */
	private static int mapEdgeMode(int mode, int mbX, int mbY)
	{
		if (mbX == 0)
		{
			return (mbY != 0 ? 5 : 6);
		}
		else
		{
			return (mbY != 0 ? mode : 4);
		}
	}

	/**
	 * Substitutes a predictor index or raises flagged[0] for subblocks at x == 0 or y == 0. For
	 * example, mode 0 with y == 0 becomes 12, mode 1 with x == 0 and y > 0 becomes 13, and modes
	 * 2, 4, 5 and 6 keep their index but set the flag when either coordinate is zero. Mode 9 goes
	 * through remapDiagonalMode, and modes above 9 pass through unchanged.
	 */
	private static int mapEdgeModeFlagged(int mode, int x, int y, boolean[] flagged)
	{
		int m2;
		switch (mode)
		{
			case 0:
				m2 = mode;
				if (x == 0 && y != 0)
				{
					flagged[0] = true;
				}
				else
				{
					if (y == 0)
					{
						m2 = 12;
					}
					else
					{
						m2 = mode;
					}
				}
				return m2;
			case 1:
				m2 = mode;
				if (y == 0)
				{
					flagged[0] = true;
				}
				else
				{
					if (x == 0)
					{
						m2 = 13;
					}
					else
					{
						m2 = mode;
					}
				}
				return m2;
			case 2:
			case 4:
			case 5:
			case 6:
				if (y == 0 || x == 0)
				{
					flagged[0] = true;
				}
				return mode;
			case 3:
			case 7:
				if (y == 0)
				{
					m2 = 12;
				}
				else
				{
					m2 = mode;
				}
				return m2;
			case 8:
				if (x == 0)
				{
					m2 = 13;
				}
				else
				{
					m2 = mode;
				}
				return m2;
			case 9:
				return MacroblockDecoder.remapDiagonalMode(mode, x, y);
			default:
				return mode;
		}
	}

	/**
	 * Applies to the whole-block luma and chroma modes: 0 goes through mapEdgeMode, 1 becomes 8 in
	 * the first column, 2 becomes 7 in the first row, 3 goes through remapVerticalMode, and the
	 * rest are unchanged.
	 */
	private static int remapSubblockMode(int mode, int mbX, int mbY)
	{
		switch (mode)
		{
			case 0:
				return MacroblockDecoder.mapEdgeMode(mode, mbX, mbY);
			case 1:
				return (mbX != 0 ? mode : 8);
			case 2:
				return (mbY != 0 ? mode : 7);
			case 3:
				return MacroblockDecoder.remapVerticalMode(mode, mbX, mbY);
			default:
				return mode;
		}
	}

	/**
	 * Gives 10 in the first column below the top row, 13 at the top-left, 14 in the rest of the
	 * top row, and mode otherwise; so (0, 3) gives 10.
	 */
	private static int remapDiagonalMode(int mode, int mbX, int mbY)
	{
		if (mbX == 0)
		{
			return (mbY != 0 ? 10 : 13);
		}
		else
		{
			return (mbY != 0 ? mode : 14);
		}
	}

	/**
	 * Gives 2 in the first column below the top row, 8 at the top-left, 1 in the rest of the top
	 * row, and mode otherwise.
	 */
	private static int remapVerticalMode(int mode, int mbX, int mbY)
	{
		if (mbX == 0)
		{
			return (mbY != 0 ? 2 : 8);
		}
		else
		{
			return (mbY != 0 ? mode : 1);
		}
	}

	private int accumulateMv(short[] mvtontext, short[] shorts)
	{
		int cnt = 0;
		short v = mvtontext[0];
		if (shorts[1] > 3)
		{
			v += shorts[0];
			cnt = 1;
		}
		if (shorts[0] == 0 || v == 0 || ((shorts[0] ^ v) >> 31 != 0))
		{
			shorts[0] = v;
			mvtontext[0] = v;
			shorts[1] = 0;
		}
		else
		{
			if (shorts[0] == v)
			{
				shorts[1]++;
			}
			shorts[0] = v;
			mvtontext[0] = v;
		}
		return cnt;
	}

	/**
	 * Chroma vectors are in eighth pixels: mv >> 3 is the whole step and mv & 7 the fraction, so x
	 * = -3 steps one pixel left with fraction 5. subpelExtents[0] gives the leading rows or
	 * columns for a fraction, which both pick the predictor [banks][ypad_lim] and move the source
	 * start back. subpelExtents[1] enlarges the padded copy and [2] tightens the far bound of the
	 * in-frame test. A zero vector copies straight from the same position.
	 */
	private void predictChromaBlocks(int uoffset, int voffset, FrameBuffer webpFrame, IntPoint mvt, int xoffset, int yoffset, int bwidth, int bheight, int pwidth, int pheight, int tmpstride, IntraPredictor.BlockPredictor[][] bPredictors)
	{
		ByteStore upper_lim = webpFrame.releaseResources()[1];
		ByteStore lower_lim = webpFrame.releaseResources()[2];
		int skip_p = 0;
		int skip_q = 0;
		if (MotionVectorHelper.nonZero(mvt) != 0)
		{
			IntPoint mvCopy = mvt.copy();
			int xrel = mvCopy.x & 7;
			int ypad_lim = LookupTables.subpelExtents[0][xrel] & 255;
			int yrel = mvCopy.y & 7;
			int banks = LookupTables.subpelExtents[0][yrel] & 255;
			int ref_row = xoffset + (mvCopy.x >> 3);
			int ref_col = yoffset + (mvCopy.y >> 3);
			int base_offset_u = (ref_col * tmpstride) + ref_row;
			int base_offset_v = (ref_col * tmpstride) + ref_row;
			if (ref_row >= ypad_lim && ref_row < pwidth - bwidth - (LookupTables.subpelExtents[2][xrel] & 255) && ref_col >= banks && ref_col < pheight - bheight - (LookupTables.subpelExtents[2][yrel] & 255))
			{
				bPredictors[banks][ypad_lim].invoke(this.currentPlane.releaseResources()[1], uoffset, tmpstride, upper_lim, base_offset_u, tmpstride, bheight, xrel, yrel);
				bPredictors[banks][ypad_lim].invoke(this.currentPlane.releaseResources()[2], voffset, tmpstride, lower_lim, base_offset_v, tmpstride, bheight, xrel, yrel);
			}
			else
			{
				// reference block crosses the frame edge: predict from a padded copy
				BorderExtender.extendBorders(this.frameBuffer.getCoeffData(), (base_offset_u - banks * tmpstride) - ypad_lim, upper_lim, 32, tmpstride, bwidth + (LookupTables.subpelExtents[1][xrel] & 255), bheight + (LookupTables.subpelExtents[1][yrel] & 255), ref_row - ypad_lim, ref_col - banks, pwidth, pheight);
				ByteArray uTemp = new ByteArray(this.frameBuffer.getCoeffData());
				// The padded copy has stride 32, and its block starts after the leading padding at
				// ypad_lim + banks*32.
				bPredictors[banks][ypad_lim].invoke(this.currentPlane.releaseResources()[1], uoffset, tmpstride, uTemp, ypad_lim + (banks * 32), 32, bheight, xrel, yrel);
				// U must be predicted before this call, because V pads into the same getCoeffData
				// scratch and overwrites it.
				BorderExtender.extendBorders(this.frameBuffer.getCoeffData(), (base_offset_v - banks * tmpstride) - ypad_lim, lower_lim, 32, tmpstride, bwidth + (LookupTables.subpelExtents[1][xrel] & 255), bheight + (LookupTables.subpelExtents[1][yrel] & 255), ref_row - ypad_lim, ref_col - banks, pwidth, pheight);
				ByteArray vTemp = new ByteArray(this.frameBuffer.getCoeffData());
				bPredictors[banks][ypad_lim].invoke(this.currentPlane.releaseResources()[2], voffset, tmpstride, vTemp, ypad_lim + (banks * 32), 32, bheight, xrel, yrel);
			}
		}
		else
		{
			bPredictors[0][0].invoke(this.currentPlane.releaseResources()[1], uoffset, tmpstride, upper_lim, skip_p + (yoffset * tmpstride) + xoffset, tmpstride, bheight, 0, 0);
			bPredictors[0][0].invoke(this.currentPlane.releaseResources()[2], voffset, tmpstride, lower_lim, skip_q + (yoffset * tmpstride) + xoffset, tmpstride, bheight, 0, 0);
		}
	}

	/**
	 * Luma vectors are in quarter pixels: mv >> 2 is the whole-pixel step and (mv << 1) & 7 the
	 * fraction on the eighth-pixel table scale, so x = 5 moves one pixel with fraction 2.
	 */
	private void predictLumaBlock(int yyoffset, FrameBuffer webpFrame, IntPoint mvt, int luoffset, int lloffset, int bwidth, int bheight, int pwidth, int pheight, int l_stride, IntraPredictor.BlockPredictor[][] bPredictors)
	{
		ByteStore upper_lim = webpFrame.releaseResources()[0];
		int skip_a = 0;
		if (MotionVectorHelper.nonZero(mvt) != 0)
		{
			int refStride = l_stride;
			int xrel = mvt.x << 1 & 7;
			int ypad_lim = LookupTables.subpelExtents[0][xrel] & 255;
			int yrel = mvt.y << 1 & 7;
			int banks = LookupTables.subpelExtents[0][yrel] & 255;
			int ref_row = luoffset + (mvt.x >> 2);
			int ref_col = lloffset + (mvt.y >> 2);
			int base_offset_src = (ref_col * l_stride) + ref_row;
			if (ref_row < ypad_lim || ref_row >= pwidth - bwidth - (LookupTables.subpelExtents[2][xrel] & 255) || ref_col < banks || ref_col >= pheight - bheight - (LookupTables.subpelExtents[2][yrel] & 255))
			{
				// reference block crosses the frame edge: predict from a padded copy
				BorderExtender.extendBorders(this.frameBuffer.getCoeffData(), (base_offset_src - banks * l_stride) - ypad_lim, upper_lim, 32, l_stride, bwidth + (LookupTables.subpelExtents[1][xrel] & 255), bheight + (LookupTables.subpelExtents[1][yrel] & 255), ref_row - ypad_lim, ref_col - banks, pwidth, pheight);
				upper_lim = new ByteArray(this.frameBuffer.getCoeffData());
				// From here the source is the 32-stride scratch, starting after the leading
				// padding.
				base_offset_src = ypad_lim + (banks * 32);
				refStride = 32;
			}
			bPredictors[banks][ypad_lim].invoke(this.currentPlane.releaseResources()[0], yyoffset, l_stride, upper_lim, base_offset_src, refStride, bheight, xrel, yrel);
		}
		else
		{
			bPredictors[0][0].invoke(this.currentPlane.releaseResources()[0], yyoffset, l_stride, upper_lim, skip_a + (lloffset * l_stride) + luoffset, l_stride, bheight, 0, 0);
		}
	}

	/**
	 * Predicts one luma partition with the unmodified vector, then the matching chroma partition
	 * at half size with a copy (masked when filterType is 3), so masking never alters the luma
	 * fetch. The luma table depends on whether the partition is 8 wide and the chroma table on
	 * whether the halved width is 4. For example, a 16×8 partition at (0, 8) maps to an 8×4 chroma
	 * block at (0, 4).
	 */
	private void predictSplitBlock(int[] offset, FrameBuffer webpFrame, int xoffset, int yoffset, int poix, int poiy, int bwidth, int bheight, int pwidth, int pheight, IntPoint mvt)
	{
		IntPoint mvCopy = mvt.copy();
		this.predictLumaBlock(offset[0] + (poiy * this.stride) + poix, webpFrame, mvt, xoffset + poix, yoffset + poiy, bwidth, bheight, pwidth, pheight, this.stride, this.filterTables[Base64Encoder.toByte(Boolean.valueOf(bwidth == 8)) & 255]);
		if (this.filterType == 3)
		{
			mvCopy.x = mvCopy.x & -8;
			mvCopy.y = mvCopy.y & -8;
		}
		xoffset = xoffset >> 1;
		yoffset = yoffset >> 1;
		poix = poix >> 1;
		poiy = poiy >> 1;
		pwidth = pwidth >> 1;
		pheight = pheight >> 1;
		bwidth = bwidth >> 1;
		this.predictChromaBlocks(offset[1] + (poiy * this.uvStride) + poix, offset[2] + (poiy * this.uvStride) + poix, webpFrame, mvCopy, xoffset + poix, yoffset + poiy, bwidth, bheight >> 1, pwidth, pheight, this.uvStride, this.filterTables[1 + (Base64Encoder.toByte(Boolean.valueOf(bwidth == 4)) & 255)]);
	}

	/**
	 * Works on 8 bytes: with isAlpha set it calls the swap helper on borderRow at lineWidth and
	 * the plane at pitch, otherwise ByteBuffer2.copy on the same ranges. A negative offset or a
	 * range running past either buffer makes it return without touching anything.
	 */
	private static void copyEdgeRow(byte[] borderRow, ByteStore plane, int lineWidth, int pitch, boolean isAlpha)
	{
		if (lineWidth < 0)
		{
			return;
		}
		if (pitch < 0)
		{
			return;
		}
		if (pitch + 8 > plane.getLength())
		{
			return;
		}
		if (lineWidth + 8 > borderRow.length)
		{
			return;
		}
		if (isAlpha)
		{
			ArrayHelper.swapRangesWithStore(borderRow, plane, lineWidth, pitch, 8);
		}
		else
		{
			ByteBuffer2.copy(borderRow, lineWidth, plane, pitch, 8L);
		}
	}

	/**
	 * All plane ranges lie on the row above the macroblock. Entry mbX pairs luma bytes 8..15 with
	 * the 8 pixels above-left and chroma bytes 16..23 and 24..31 with the U and V pixels
	 * above-left. Entry mbX + 1 covers the 16 luma and 8 U and V pixels directly above, and entry
	 * mbX + 2 the 8 luma pixels above-right, skipped in the last column. Chroma runs unless
	 * predictionState is luma-only, except in the first row.
	 */
	private void storeEdges(byte[][] lborder, int relMbX, int luoffset, int lloffset, int uloffset, int mbX, int mbY, boolean alpha)
	{
		int leftRow = relMbX - 1;
		int upperRow = relMbX;
		int yy = luoffset - this.stride;
		int yu = lloffset - this.uvStride;
		int yv = uloffset - this.uvStride;
		MacroblockDecoder.copyEdgeRow(lborder[leftRow], this.currentPlane.releaseResources()[0], 8, yy - 8, alpha);
		MacroblockDecoder.copyEdgeRow(lborder[upperRow], this.currentPlane.releaseResources()[0], 0, yy, alpha);
		MacroblockDecoder.copyEdgeRow(lborder[upperRow], this.currentPlane.releaseResources()[0], 8, yy + 8, true);
		if (mbX < this.mbWidth - 1)
		{
			MacroblockDecoder.copyEdgeRow(lborder[relMbX + 1], this.currentPlane.releaseResources()[0], 0, yy + 16, true);
		}
		if (!this.predictionState.isLumaOnly() || mbY == 0)
		{
			MacroblockDecoder.copyEdgeRow(lborder[leftRow], this.currentPlane.releaseResources()[1], 16, yu - 8, alpha);
			MacroblockDecoder.copyEdgeRow(lborder[leftRow], this.currentPlane.releaseResources()[2], 24, yv - 8, alpha);
			MacroblockDecoder.copyEdgeRow(lborder[upperRow], this.currentPlane.releaseResources()[1], 16, yu, true);
			MacroblockDecoder.copyEdgeRow(lborder[upperRow], this.currentPlane.releaseResources()[2], 24, yv, true);
		}
	}
}
