/*
 * Runs the small state machine and the bit-selection logic shared by the decoders, passing results
 * back through one-element arrays that act as by-reference parameters. decodeSymbol switches on
 * the current code: TwoCode runs decodeRangeStep and ThreeCode runs updateRange, each adjusting
 * value and theta in place. decodeBitWithPath either appends a fresh context with its zero and one
 * states to the decoder's parallel lists or reuses entry scanOffset. It then returns a bit and
 * stores the matching state in the caller's array.
 */
package com.aspose.imaging.internal.codec2;

import com.aspose.imaging.internal.arithmetic.BitContext;
import com.aspose.imaging.internal.arithmetic.ContextState;

/**
 * Helper methods shared by the arithmetic decoder implementations.
 */
public final class DecoderHelpers
{
    /**
     * Codes other than TwoCode and ThreeCode are returned unchanged; nextStateRef[0] is set to
     * state's value in every case.
     */
    public static int decodeSymbol(ContextState state, int code, boolean exc, boolean[] signRef, int[] valueRef, int[] thetaRef, int[] nextStateRef)
    {
        int newCode = code;
        switch (code)
        {
            case ArithmeticDecoderBase.TwoCode:
                newCode = DecoderHelpers.decodeRangeStep(exc, valueRef, thetaRef);
                break;

            case ArithmeticDecoderBase.ThreeCode:
                DecoderHelpers.updateRange(exc, valueRef, thetaRef);
                break;

            default:
                break;
        }

        nextStateRef[0] = state.getValue();
        return newCode;
    }

    public static void updateRange(boolean exc, int[] valueRef, int[] thetaRef)
    {
        // Integer halving, e.g. theta 8 becomes 4 and value moves by 4 >> 1 = 2, down when exc is
        // false and up otherwise. Once theta reaches 1, value only drops by 1, and only when exc
        // is false.
        thetaRef[0] = thetaRef[0] / 2;
        if (thetaRef[0] != 1)
        {
            if (!exc)
            {
                valueRef[0] -= thetaRef[0] >> 1;
            }
            else
            {
                valueRef[0] += thetaRef[0] >> 1;
            }
        }
        else
        {
            if (!exc)
            {
                valueRef[0] -= 1;
            }
        }
    }

    /**
     * When exc is false the machine switches to ThreeCode with theta = (value + 1) >> 1, e.g.
     * value 6 gives theta 3 and value 6 - 1 = 5; value 0 or 1 gives theta 1 and resets value to 0.
     * When exc is true the state stays TwoCode and value becomes 2v + 1, e.g. 5 becomes 11.
     */
    public static int decodeRangeStep(boolean exc, int[] valueRef, int[] thetaRef)
    {
        int newCode = ArithmeticDecoderBase.TwoCode;
        if (!exc)
        {
            newCode = ArithmeticDecoderBase.ThreeCode;
            thetaRef[0] = (valueRef[0] + 1) >> 1;
            if (thetaRef[0] == 1)
            {
                valueRef[0] = 0;
            }
            else
            {
                valueRef[0] -= thetaRef[0] >> 1;
            }
        }
        else
        {
            valueRef[0] = (valueRef[0] << 1) + 1;
        }

        return newCode;
    }

    /**
     * excRef[0] receives !exc. When exc is false, left and right are swapped while each takes
     * -v-1, e.g. left 3 and right 7 become -8 and -4; in two-pass mode dx is also negated. Every
     * call returns TwoCode and sets gap to 1.
     */
    public static int handleSign(int[] leftRef, int[] rightRef, int[] dxRef, boolean exc, boolean[] excRef, int[] gapRef, ImageDecoder decoder)
    {
        if ((excRef[0] = !exc) != false)
        {
            if (decoder.isTwoPass())
            {
                dxRef[0] = -dxRef[0] - 1;
            }

            int temp = -leftRef[0] - 1;
            leftRef[0] = -rightRef[0] - 1;
            rightRef[0] = temp;
        }

        int newCode = ArithmeticDecoderBase.TwoCode;
        gapRef[0] = 1;
        return newCode;
    }

    /**
     * A scanOffset of 0 always creates a new context and state pair; any other value reuses the
     * existing entry at that index.
     */
    public static boolean decodeBitWithPath(int leftRef, int theta_or_gapRef, ContextState[] ContextState_leftRef, int scanOffsetRef, int scanOffset, int flag_widthRef, ImageDecoder decoder)
    {
        boolean code = false;
        if (scanOffset == 0)
        {
            code = decodeBitNewState(leftRef, theta_or_gapRef, ContextState_leftRef, scanOffsetRef, flag_widthRef, decoder);
        }
        else
        {
            code = decodeBitBranch(leftRef, theta_or_gapRef, ContextState_leftRef, scanOffsetRef, scanOffset, flag_widthRef, decoder);
        }

        return code;
    }

    public static boolean decodeBitBranch(int leftRef, int theta_or_gapRef, ContextState[] ContextState_leftRef, int scanOffsetRef, int scanOffset, int flag_widthRef, ImageDecoder decoder)
    {
        boolean testLeft = ((leftRef < flag_widthRef) & (theta_or_gapRef >= flag_widthRef));
        // Short-circuiting matters: in single-pass mode decodeBit, which advances the decoder,
        // runs only when left < width and theta >= width. If left >= width the bit is 1, and
        // otherwise it is 0.
        boolean testRight = !decoder.isTwoPass() && ((leftRef >= flag_widthRef) || ((theta_or_gapRef >= flag_widthRef) && decoder.decodeBit(false, decoder.getContextList().get_Item(scanOffset))));

        boolean code = false;
        // In two-pass mode a bit is decoded only when left < width <= theta; otherwise it is the
        // comparison scanOffsetRef >= width.
        if (decoder.isTwoPass())
        {
            if (testLeft)
            {
                code = decoder.decodeBit((scanOffsetRef >= flag_widthRef), decoder.getContextList().get_Item(scanOffset));
            }
            else
            {
                code = (scanOffsetRef >= flag_widthRef);
            }
        }
        else
        {
            code = testRight;
        }

        // Replaces the caller's state with the zero or one state stored at the same index as the
        // context used.
        ContextState_leftRef[0] = code ? decoder.getOneStates().get_Item(scanOffset) : decoder.getZeroStates().get_Item(scanOffset);
        return code;
    }

    public static boolean decodeBitNewState(int leftRef, int theta_or_gapRef, ContextState[] ContextState_leftRef, int scanOffsetRef, int flag_widthRef, ImageDecoder decoder)
    {
        // The caller's current state records the index the new entry will get. The three lists and
        // level then grow together so that this index addresses the new context and its two
        // states.
        int nextIndex = decoder.getLevel();
        ContextState_leftRef[0].setValue(nextIndex);
        BitContext newContext = new BitContext((byte)0x0);
        ContextState newZeroState = new ContextState(0);
        ContextState newOneState = new ContextState(0);
        decoder.getContextList().addItem(newContext);
        decoder.setLevel(decoder.getLevel() + 1);
        decoder.getZeroStates().addItem(newZeroState);
        decoder.getOneStates().addItem(newOneState);

        boolean testLeft = ((leftRef < flag_widthRef) & (theta_or_gapRef >= flag_widthRef));
        // Same selection as decodeBitBranch, but decoding from the freshly appended context.
        boolean testRight = !decoder.isTwoPass() && ((leftRef >= flag_widthRef) || ((theta_or_gapRef >= flag_widthRef) && decoder.decodeBit(false, newContext)));

        boolean code = false;

        if (decoder.isTwoPass())
        {
            if (testLeft)
            {
                code = decoder.decodeBit((scanOffsetRef >= flag_widthRef), newContext);
            }
            else
            {
                code = (scanOffsetRef >= flag_widthRef);
            }
        }
        else
        {
            code = testRight;
        }

        // The caller's array now refers to the newly created state, not the one whose value was
        // set above.
        ContextState_leftRef[0] = code ? newOneState : newZeroState;
        return code;
    }

    private DecoderHelpers()
    {
    }
}
