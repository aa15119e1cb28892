package com.aspose.imaging.internal.jpeg;

import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.support.TraceWriter;

/**
 * Despite its name, this class writes the bit stream: each sample's prediction error is Golomb
 * coded into the BitWriter sink, and runs of equal samples are coded with run-length codes.
 */
public class RegularModeDecoder extends RegularDecoderBase {

    public RegularModeDecoder(ContextModel contextModel, CodingParameters param, BlockSink decoder) {
        super(contextModel, param, decoder);
    }

    @Override
    protected int decodeSample(int x1, int x, int x2) {

        //Context determination
        int q = CodingMath.regionIndex(x1);
        // The context is chosen from the quantized gradient, and its shift k then sets the Golomb
        // parameter for this sample.
        ModelContext modelContext = contexts[selectContext(x1, q)];
        int k = modelContext.getShift();

        // Compute a prediction for the current sample
        int pRa = getModel().clampValue(x2 + selectContext(modelContext.getAccumulator(), q));

        // Prediction error
        int psi = getModel().modularReduce(selectContext(x - pRa, q));

        // Compute the Golomb code and write it to the output buffer
        int mappedError = modelContext.getBias(k | getModel().getThreshold()) ^ psi;
        // The bias-corrected error is mapped to a non-negative value before Golomb coding, because
        // writeErrorValue assumes value >> k is not negative.
        mappedError = mapErrorValue(mappedError);
        writeErrorValue(k, mappedError, getModel().getLimit());

        // Update the context model
        modelContext.update(psi, getModel().getThreshold(), getModel().getResetValue());

        // Reconstructed pixel
        int reconstructedX = getModel().modularAdd(pRa, selectContext(psi, q));

        // The reconstruction must match the input exactly, because the decoding side rebuilds the
        // same value and the contexts of both sides must stay in step.
        TraceWriter.assertTrue(
                getModel().isEqual(reconstructedX, x),
                "The reconstructed pixel is not equal to actual pixel.");

        return reconstructedX;
    }

    @Override
    protected int decodeRunSegment(int index, byte[] curScan, int iCur) {

        // This point can only be reached if the prediction error is equal to zero.
        // This does not mean that the gradients are zero (although if JpegLs mode is used,
        // then this implies that all gradients must be zero).
        // Notice that Width - iCur represent the new RUNlength and it is only valid for the current curScan component
        // the other components within the group of components have their own RUNcount.

        int curScanPos = this.currentPosition() + iCur;
        int preScanPos = this.previousPosition() + iCur;
        // Ra is the left neighbour, so iCur must be at least 1 here, or the read falls before the
        // start of the row.
        byte Ra = curScan[curScanPos - 1];

        // Compute the number of decoded equal values and fill the line buffer with it.
        int iEndCur = parameters.getQuantizedA()[index];
        int RUNcnt = 0;
        // The loop counts samples equal to Ra, stopping at the first difference or when the run
        // reaches iEndCur, the quantized row width of this component.
        do {
            if (!getModel().isEqual((int) curScan[curScanPos] & 0xff, (int) Ra & 0xff)) {
                break;
            }

            curScan[curScanPos] = Ra;

            curScanPos++;
            // Pre-increment: the count is checked after it takes in the current sample, so a run
            // that fills the row stops exactly at its end.
            if (++RUNcnt == iEndCur - iCur) {
                break;
            }
        } while (true);

        // Encode new RUNcnt value
        this.writeRunLength(RUNcnt, RUNcnt == (iEndCur - iCur));
        // A run that ends at the row end has no breaking sample, so nothing more is coded and the
        // returned count equals the remaining width.
        if (RUNcnt == iEndCur - iCur) {
            return RUNcnt;
        }

        // Since an end of line was not reached we know that:
        // 1. The run-length was broken by a difference.
        // 2. A new pixel must be encoded.

        // Write end of run pixel.
        curScan[curScanPos] = (byte) reconstructSample(
                (int) curScan[curScanPos] & 0xff,
                (int) Ra & 0xff,
                (int) curScan[preScanPos + RUNcnt] & 0xff);

        // Only a run broken by a different sample updates the run context; the extra 1 in the
        // return counts that breaking sample.
        this.updateRunContext();
        return RUNcnt + 1;
    }

    @Override
    protected int decodeRunMultiComponent(byte[][] curScan, int xPos) {
        // This point can only be reached if the prediction error is equal to zero.
        // This does not mean that the gradients are zero (although if JpegLs mode is used,
        // then this implies that all gradients must be zero).
        // Notice that Width - iCur represent the new RUNlength and it is only valid for the current curScan component
        // the other components within the group of components have their own RUNcount.

        int runLength = parameters.getFactorA();
        // The run limit here is FactorA for every component, unlike decodeRunSegment, which uses
        // the per-component quantized width.
        int runLengthRemaining = runLength - xPos;

        int curScanPos = this.currentPosition() + xPos;
        int preScanPos = this.previousPosition() + xPos;

        int runCount = 0;
        do {
            boolean sameValues = true;

            byte Ra;
            ContextModel model = this.getModel();
            int componentCount = parameters.getComponentCount();
            for (int component = 0; component < componentCount; component++) {
                Ra = curScan[component][curScanPos - 1];
                // The run continues only while every component of the pixel equals its own left
                // neighbour; one difference in any component ends it.
                if (model.isEqual(curScan[component][curScanPos] & 0xff, Ra & 0xff)) {
                    continue;
                }

                // One of the recently decoded samples didn't equal the previous neighbor.
                sameValues = false;
                break;
            }

            if (!sameValues) {
                break;
            }

            // the group of decoded pixels componentCount is equal with their respective RA.
            for (int component = 0; component < componentCount; component++) {
                curScan[component][curScanPos] = curScan[component][curScanPos - 1];
            }

            curScanPos++;
            if (++runCount == runLengthRemaining) {
                break;
            }
        } while (true);

        // Encode new RUNcnt value
        this.writeRunLength(runCount, runCount == runLengthRemaining);
        // A run that reaches the row end has no breaking pixel, so no interruption samples are
        // coded.
        if (runCount == runLengthRemaining) {
            // the run to be encoded is larger than the remaining of the scan line
            return runCount;
        }

        // Since an end of line was not reached we know that:
        // 1. The run-length was broken by a difference.
        // 2. A new pixel must be encoded.

        // Write end of run pixel.
        for (int component = 0; component < parameters.getComponentCount(); component++) {
            // Each component's breaking sample is coded against its own Ra and its sample from the
            // previous row (Rb).
            byte Ra = curScan[component][curScanPos - 1];

            curScan[component][curScanPos] = (byte) reconstructSample(
                            curScan[component][curScanPos] & 0xff,
                            Ra & 0xff,
                            curScan[component][preScanPos + runCount] & 0xff);
        }

        this.updateRunContext();

        // Pixel at current position and the pixel Ra encoded
        return runCount + 1;
    }

    /**
     * Each full block of 2^shift samples emits a single 1 bit and advances the run index, so later
     * blocks use longer lengths. For example, with shift 2, a count of 5 writes one 1 bit and
     * leaves 1.
     */
    private void writeRunLength(int RUNcnt, boolean breakRunByLineEnd) {
        BitWriter out = (BitWriter) sink;
        while (RUNcnt >= 1 << shiftTable[this.contextIndex()]) {
            out.writeOnes(1);
            RUNcnt -= 1 << shiftTable[this.contextIndex()];
            this.advanceRunIndex();
        }

        // At row end, a nonzero remainder is marked by one 1 bit with no length field. Otherwise a
        // 0 bit is followed by the remainder in shift bits, and both go out as one shift+1 bit
        // write.
        if (breakRunByLineEnd) {
            if (RUNcnt > 0) {
                out.writeOnes(1);
            }
        } else {
            out.writeBits(RUNcnt, shiftTable[this.contextIndex()] + 1);
        }
    }

    private int reconstructSample(int currentSample, int sampleA, int sampleB) {
        int sampleError;
        int errValue;
        ContextModel model = getModel();
        // The run-interruption context (index 1) is used only when Ra and Rb are within the
        // threshold and the scan is not in interleave mode 2. Otherwise the error is taken against
        // Rb, with its sign set by the sign of (Rb - Ra).
        if (parameters.getInterleaveMode() != 2 &&
                (MathUtils.abs(sampleA - sampleB) <= model.getThreshold())) {
            //try to continue a run of equal values
            sampleError = model.modularReduce(currentSample - sampleA);

            ContextState stat = contextStates[1];
            updateErrorStatistics(stat, sampleError);
            return model.modularAdd(sampleA, sampleError);
        }

        errValue = model.modularReduce((currentSample - sampleB) * CodingMath.signOf(sampleB - sampleA));

        ContextState stat = contextStates[0];
        updateErrorStatistics(stat, errValue);
        return model.modularAdd(sampleB, errValue * CodingMath.signOf(sampleB - sampleA));
    }

    private void updateErrorStatistics(ContextState ctx, int errValue) {
        int k = ctx.getK();
        int emErrVal = ctx.mapErrVal(errValue, k);
        // The mapped value subtracts RItype and the context's map term, so it stays consistent
        // with computeErrVal, as checked by the assert below.
        int es = 2 * MathUtils.abs(errValue) - ctx.getRItype() - (emErrVal);
        TraceWriter.assertTrue(
                errValue == ctx.computeErrVal(es + ctx.getRItype(), k),
                "The condition errVal == ctx.ComputeErrVal(emErrVal + ctx.RItype, k) is violated."
        );
        // The unary limit is reduced by the current run-order shift plus one, so run interruptions
        // get a shorter escape length than regular samples.
        writeErrorValue(k, es, getModel().getLimit() - shiftTable[this.contextIndex()] - 1);
        ctx.update(errValue, es);
    }

    /**
     * Writes a Golomb-coded value.
     *
     * @param k     Golomb parameter.
     * @param value Value to encode.
     * @param limit Limit for unary part.
     */
    private void writeErrorValue(int k, int value, int limit) {
        BitWriter out = (BitWriter) sink;
        int highBits = value >> k;

        // Golomb encoding
        if (highBits < limit - getModel().getRangeBits() - 1) {
            // writeBits accepts fewer than 32 bits per call, so a long unary prefix of zeros is
            // split into two writes.
            if (highBits + 1 > 31) {
                //large number of leading zeros
                out.writeBits(0, highBits / 2);
                highBits -= highBits / 2;
            }
            out.writeBits(1, highBits + 1);
            out.writeBits(value & ((1 << k) - 1), k);
        } else {
            // The escape code is a unary prefix of limit - rangeBits bits, ending in a 1, and is
            // split when it reaches 32 or more. It is followed by value - 1 in rangeBits bits.
            if (limit - getModel().getRangeBits() > 31) {
                out.writeBits(0, 31);
                out.writeBits(1, limit - getModel().getRangeBits() - 31);
            } else {
                out.writeBits(1, limit - getModel().getRangeBits());
            }
            out.writeBits((value - 1) & ((1 << getModel().getRangeBits()) - 1), getModel().getRangeBits());
        }
    }
}
