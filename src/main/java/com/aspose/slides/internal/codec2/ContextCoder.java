/*
 * Encodes image samples into the BitWriter behind `output`: regular samples go through an adaptive
 * bit model chosen from the neighbours, and runs of samples that match their left neighbour become
 * run lengths. Each run ends either at the row end or with an interrupting sample coded by
 * packIndex. medianOf3 writes every coded value as a unary prefix plus k low bits, or an escape
 * code. The run index in shiftTable (getPos/incrementPos/decrementPos) is shared state that sets
 * both the run-length code sizes and the error-code limit.
 */
package com.aspose.slides.internal.codec2;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.ms.System.MathHelper;

/**
 * Encodes image samples using context modeling and run-length coding.
 */
public class ContextCoder extends BaseCoder
{
    /**
     * @param model  The image model.
     * @param scaler The object used to convert the scale of the image data.
     * @param input  The active source or destination of data.
     */
    public ContextCoder(ModelBase model, ChannelScaler scaler, BitInput input)
    {
        super(model, scaler, input);
    }

    /**
     * Predicts and encodes a symbol value.
     *
     * @param top     Symbol On top.
     * @param left    Symbol On left.
     * @param topLeft Symbol On top left.
     * @return The reconstructed symbol value.
     */
    @Override
    protected int predictSymbol(int top, int left, int topLeft)
    {
        // The model index, the predicted value and the coded error are all derived from `top`'s
        // bit length; `reconstructed` is rebuilt the way a decoder would rebuild it.
        int errorLevel = BitMath.bitLength(top);
        AdaptiveBit[] segIdx = this.bitModels;
        int qTop = this.signedDelta(top, errorLevel);
        AdaptiveBit entry = segIdx[qTop];
        int ctree_range = entry.normalizeShift();
        int stateIndex = this.signedDelta(entry.getStateIndex(), errorLevel);
        int predictedErrorValue = this.getModel().wrapValue(topLeft + stateIndex);
        int deltaError = this.getModel().fold(this.signedDelta(left - predictedErrorValue, errorLevel));
        // The parameter passed as k comes from normalizeShift, and the range size bounds the
        // escape limit in medianOf3.
        this.medianOf3(ctree_range, zigzag(entry.probabilityOf(ctree_range | this.getModel().getMask()) ^ deltaError), this.getModel().getRangeSize());
        // The model is updated only after the value is written, so a decoder holding the same
        // prior state stays in step.
        entry.update(deltaError, this.getModel().getMask(), this.getModel().getUpdateLimit());
        int reconstructed = this.getModel().applyDelta(predictedErrorValue, this.signedDelta(deltaError, errorLevel));

        DebugLog.assertConditionWithMessage(this.getModel().isSame(reconstructed, left),
            "The reconstructed pixel is not equal to actual pixel.");

        return reconstructed;
    }

    /**
     * Encodes a run of identical pixels and returns the number of processed pixels.
     *
     * @param componentNum The index of the current component.
     * @param array        An array of image data.
     * @param position     Desired pixel position.
     * @return The number of processed pixels.
     */
    @Override
    protected int encodeRun(int componentNum, byte[] array, int position)
    {
        // maxRun is the number of samples left in this component's row from `position`, so a run
        // can never cross the row end.
        int maxRun = this.params.getScaledA()[componentNum] - position;
        int runSum = this.getOffsetB() + position;
        int len = this.getOffsetA() + position;

        // The run is measured against the already coded sample to the left of `position`.
        byte left = array[runSum - 1];
        int top = 0;
        while (this.getModel().isSame(array[runSum + top] & 0xFF, left & 0xFF))
        {
            // Each sample that isSame accepts is overwritten with the left value, so the buffer
            // holds exactly what a decoder will rebuild.
            array[runSum + top] = left;
            if (++top == maxRun)
                break;
        }

        // The second argument is true only when the run reaches the row end; that changes how the
        // remainder is written.
        this.writeRunLength(top, top == maxRun);

        if (top == maxRun)
            return top;

        // The interrupting sample is coded from its left neighbour and the sample at the same
        // column under getOffsetA, and the rebuilt value replaces it in place.
        array[runSum + top] = (byte)this.packIndex(array[runSum + top] & 0xFF, left & 0xFF, array[len + top] & 0xFF);
        this.decrementPos();

        // The count covers the run plus the one interrupting sample.
        return top + 1;
    }

    @Override
    protected int encodeRunLength(byte[][] array, int position)
    {
        // Same scheme as encodeRun, but across all components: a sample joins the run only when
        // every component matches its own left neighbour.
        int maxRun = this.params.getScaleA() - position;
        int runSum = this.getOffsetB() + position;
        int len = this.getOffsetA() + position;

        int top = 0;
        while (true)
        {
            boolean allSame = true;
            for (int component = 0; component < this.params.getCount(); component++)
            {
                byte[] comp = array[component];
                byte ctx = comp[runSum - 1];
                int val = comp[runSum + top] & 0xFF;
                if (!this.getModel().isSame(val, ctx & 0xFF))
                {
                    allSame = false;
                    break;
                }
            }

            if (!allSame)
                break;

            // Only after all components match are they all overwritten with their left values, so
            // a partly matching position is never changed.
            for (int component = 0; component < this.params.getCount(); component++)
            {
                byte[] comp = array[component];
                comp[runSum + top] = comp[runSum - 1];
            }

            ++top;
            if (top == maxRun)
            {
                break;
            }
        }

        this.writeRunLength(top, top == maxRun);

        if (top == maxRun)
            return top;

        // Each component of the interrupting position is coded separately through packIndex.
        for (int component = 0; component < this.params.getCount(); component++)
        {
            byte[] comp = array[component];
            byte ctx = comp[runSum - 1];
            comp[runSum + top] = (byte)this.packIndex(comp[runSum + top] & 0xFF, ctx & 0xFF,
                comp[len + top] & 0xFF);
        }

        this.decrementPos();
        return top + 1;
    }

    private void writeRunLength(int length, boolean atEol)
    {
        BitWriter encoder = (BitWriter)output;

        // Each full block of 2^shiftTable[pos] samples costs one 1 bit and moves to the next table
        // entry. With entries 0, 0, 1 and length 5: bits 1, 1, 1 use 1 + 1 + 2 samples, leaving 1.
        while (length >= 1 << this.shiftTable[this.getPos()])
        {
            encoder.writeOnes(1);
            length -= 1 << this.shiftTable[this.getPos()];
            this.incrementPos();
        }

        // At the row end a leftover partial block is marked by a single extra 1 bit.
        if (atEol)
        {
            if (length > 0)
                encoder.writeOnes(1);
        }
        else
        {
            // The remainder is below 2^shift, so shift+1 bits put a 0 first (ending the run) and
            // the remainder after it.
            encoder.writeBits(length, this.shiftTable[this.getPos()] + 1);
        }
    }

    private void encodeErrorValue(AdaptiveRiceCoder ctx, int errVal)
    {
        int k = ctx.computeK();
        int emErrVal = ctx.computeMap(errVal, k);

        // `map` is passed to ctx.update together with errVal; the assertion below checks that
        // emErrVal decodes back to errVal.
        int map = 2 * MathHelper.abs(errVal) - ctx.getDivisor() - emErrVal;

        DebugLog.assertConditionWithMessage(errVal == ctx.decodeValue(emErrVal + ctx.getDivisor(), k),
            "The condition errVal == ctx.ComputeErrVal(emErrVal + ctx.RItype, k) is violated.");

        // The escape limit shrinks by the bits of the current run index plus one.
        this.medianOf3(k, map, this.getModel().getRangeSize() - this.shiftTable[this.getPos()] - 1);

        ctx.update(errVal, map);
    }

    private void medianOf3(int k, int codedVal, int queueSize)
    {
        BitWriter bitWriter = (BitWriter)output;

        // The bits above the low k form the unary part: hibits 0 bits then a single 1.
        int hibits = codedVal >> k;

        if (hibits < queueSize - this.getModel().getRemainderBits() - 1)
        {
            // writeBits takes fewer than 32 bits, so a long run of zeros is split. With hibits 40:
            // 20 zeros are written first, then writeBits(1, 21).
            if (hibits + 1 > 31)
            {
                bitWriter.writeBits(0, hibits / 2);
                hibits -= hibits / 2;
            }

            bitWriter.writeBits(1, hibits + 1);
            bitWriter.writeBits((int)(((1 << k) - 1) & codedVal), k);
        }
        else
        {
            // Escape: queueSize - remainderBits bits ending in a 1, split at 31 for the same
            // reason, then remainderBits bits of codedVal - 1.
            if (queueSize - this.getModel().getRemainderBits() > 31)
            {
                bitWriter.writeBits(0, 31);
                bitWriter.writeBits(1, queueSize - this.getModel().getRemainderBits() - 31);
            }
            else
            {
                bitWriter.writeBits(1, queueSize - this.getModel().getRemainderBits());
            }

            bitWriter.writeBits((int)(((1 << this.getModel().getRemainderBits()) - 1) & (codedVal - 1)),
                this.getModel().getRemainderBits());
        }
    }

    private int packIndex(int top, int left, int runSum)
    {
        // `top` is the sample being coded, `left` its left neighbour and `runSum` the sample from
        // the other row. When bit depth is not 2 and the two neighbours differ by no more than the
        // mask, the left neighbour is the prediction and channelModels[1] is used.
        if (this.params.getBitDepth() != 2 && (MathHelper.abs(left - runSum)
            <= this.getModel().getMask()))
        {
            int errVal = this.getModel().fold(top - left);
            this.encodeErrorValue(this.channelModels[1], errVal);
            return this.getModel().applyDelta(left, (int)errVal);
        }
        else
        {
            // Otherwise the prediction is `runSum`, and the error is flipped by the sign of runSum
            // - left; the same sign is applied again when rebuilding, so the pair cancels.
            int errVal = this.getModel().fold((top - runSum) * BitMath.signOf(runSum - left));
            this.encodeErrorValue(this.channelModels[0], (int)errVal);
            return this.getModel().applyDelta(runSum, errVal * BitMath.signOf(runSum - left));
        }
    }
}
