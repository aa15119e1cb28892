/*
 * Decodes binary decisions from an arithmetic-coded byte range using a shared table of states.
 * initialize loads the first bytes into codeValue and sets the interval. Each decodeDecision
 * subtracts the current state's Qe from the interval, picks the result by comparing codeValue with
 * Qe, and moves the context to a successor state. It then renormalizes by doubling both registers
 * and pulling bytes through readByte when bitCount runs out. currentState and contextIndex must
 * name the same context, because the successor is written back into contextStates at contextIndex.
 * The 32-bit registers live in longs masked to unsigned range.
 */
package com.aspose.imaging.internal.wavelet;

import com.aspose.imaging.internal.allocation.AllocatorFactory;
import com.aspose.imaging.internal.binaryio.ByteStore;

public class MqDecoder
{
	// Probability estimation state table of the MQ arithmetic decoder.
	private static final MqState[] STATES = AllocatorFactory.getSharedAllocator(1).allocateArray(MqState.class, 47 * 2);
	/**
	 * Interval register; initialize sets it to 0x8000, and renormalize doubles it until it is at
	 * least 0x8000 again.
	 */
	private long intervalRegister;
	/**
	 * Absolute index of the byte most recently merged into codeValue; readByte advances it.
	 */
	private long bytePosition;
	private long codeValue;
	/**
	 * Bits left in codeValue before renormalize must call readByte; right after initialize it is 1
	 * or 0.
	 */
	private long bitCount;
	/**
	 * One slot per context; each slot holds a reference into STATES.
	 */
	private final MqState[] contextStates = AllocatorFactory.getSharedAllocator(1).allocateArray(MqState.class, Jpeg2000Constants.COUNT_L);
	private MqState currentState;
	/**
	 * Stays -1 until initialize or setContextIndex runs, so decoding earlier fails on the array
	 * write.
	 */
	private int contextIndex = -1;
	/**
	 * Absolute, exclusive end: initialize stores start plus the given length here.
	 */
	private long endPosition;
	private ByteStore inputStream;

	public long getIntervalRegister()
	{
		return intervalRegister;
	}

	public void setIntervalRegister(long value)
	{
		intervalRegister = value;
	}

	public long getBytePosition() 
	{
		return bytePosition;
	}

	public void setBytePosition(long value)
	{
		bytePosition = value & 0xffffffffL;
	}

	public long getCodeValue()
    {
        return codeValue;
    }

    public void setCodeValue(long codeValue)
    {
        this.codeValue = codeValue;
    }

    public long getBitCount()
    {
        return bitCount;
    }

    public void setBitCount(long bitCount)
    {
        this.bitCount = bitCount;
    }

    public MqState[] getContextStates()
    {
        return contextStates;
    }

    /**
     * Pair with setContextIndex: decodeDecision reads this state but stores its successor at
     * contextIndex, so mismatched values would update the wrong slot.
     */
    public void setCurrentState(MqState currentState)
    {
        this.currentState = currentState;
    }

    public void setContextIndex(int contextIndex)
    {
        this.contextIndex = contextIndex;
    }

    public long getEndPosition()
    {
        return endPosition;
    }

    public void setEndPosition(long endPosition)
    {
        this.endPosition = endPosition & 0xffffffffL;
    }

    public ByteStore getInputStream()
    {
        return inputStream;
    }

    public void setInputStream(ByteStore inputStream)
    {
        this.inputStream = inputStream;
    }

	/**
	 * Returns 0 or 1. Example with STATES[0] (Qe 22017) and interval 0x8000: the interval drops to
	 * 10751. If codeValue >> 16 is below 22017, the LPS branch sets the interval to 22017, returns
	 * flag 0, moves to STATES[2] and renormalizes once to 44034.
	 */
	public int decodeDecision()
	{
	    intervalRegister=(intervalRegister & 0xffffffffL) - (currentState.getQeValue() & 0xffffffffL) & 0xffffffffL;

	    int decision;

	    if ((((codeValue&0xffffffffL) >> 16 ) & 0xffffffffL) < (currentState.getQeValue() & 0xffffffffL))
	    {
	        decision = decodeLpsExchange();

	        renormalize();
	    }
	    else
	    {
	        // Otherwise codeValue drops by Qe << 16. With the same numbers, bit 15 of 10751 is
	        // clear, so the MPS branch returns 1, moves to STATES[3] and doubles the interval
	        // twice to 43004.
	        codeValue = (codeValue & 0xffffffffL) - ((currentState.getQeValue() & 0xffffffffL) << 16 & 0xffffffffL) & 0xffffffffL;

	        if ((intervalRegister & 0xffffffffL & (long)32768 & 0xffffffffL) == 0)
	        {
	            decision = decodeMpsExchange();

	            renormalize();
	        }
	        else {

	            // The interval still has bit 15 set, so no state change or renormalization is
	            // needed; the result is the switch flag.
	            decision = (int)currentState.getSwitchFlag();
	        }
	    }

	    return decision;
	}

	/**
	 * Treats endPosition as a length counted from startPosition and stores the absolute end.
	 * Contexts are not reset: currentState is taken from slot 0 as it stands, and contextIndex is
	 * set to 0. Always returns true.
	 */
	public boolean initialize(ByteStore input, long startPosition, long endPosition)
	{
	    this.currentState = contextStates[0];
	    this.contextIndex = 0;
	    this.inputStream = input;
	    this.endPosition = (endPosition & 0xffffffffL) +  (startPosition & 0xffffffffL)&0xffffffffL;
	    this.bytePosition = startPosition & 0xffffffffL;

	    // An empty range puts 0xFF into the top byte instead of reading at startPosition.
	    if ((endPosition & 0xffffffffL) == 0)
	    {
	        codeValue = (long) (255 << 16);
	    }
	    else {

	        codeValue = (long) ((this.inputStream.get((int)bytePosition) & 0xff) << 16);
	    }

	    // Merges the following byte below the first; e.g. bytes 0x12 0x34 give codeValue 0x123400
	    // and bitCount 8.
	    readByte();

	    // Aligns the loaded bits with the interval; bitCount falls by the same 7, to 1, or to 0
	    // when readByte took only 7 bits.
	    codeValue = ((codeValue & 0xffffffffL) << 7)&0xffffffffL;

	    bitCount = ((bitCount & 0xffffffffL) - 7) & 0xffffffffL;

	    intervalRegister = 32768;

	    return true;
	}

	/**
	 * Points every context slot at STATES[0]; it leaves currentState and contextIndex unchanged.
	 */
	public void resetContexts()
	{
	    int index = 0;

	    do
	    {
	        contextStates[index++] = STATES[0];
	    } while ((long)index < Jpeg2000Constants.COUNT_L);
	}

	/**
	 * Picks STATES[stateIndex + 2 * switchFlag]; stateIndex 3 with switchFlag 1 selects STATES[5].
	 * An index outside either array throws ArrayIndexOutOfBoundsException.
	 */
	public void setContextState(long contextIndex, long stateIndex, int switchFlag)
	{
	    contextStates[(int)contextIndex] = STATES[(int)((stateIndex & 0xffffffffL) + ((switchFlag << 1) & 0xffffffffL) & 0xffffffffL)];
	}


	private static void initState(MqState state, long qevalue, long switchFlag, MqState nextStateMps, MqState nextStateLps)
	{
		state.setSwitchFlag(switchFlag);
		state.setQeValue(qevalue);
		state.setNextStateLps(nextStateLps);
		state.setNextStateMps(nextStateMps);
	}

	/**
	 * Merges the byte after bytePosition into codeValue and sets bitCount to the number of bits
	 * now available. At the end of the range it adds 0xFF00 without moving, so decoding continues
	 * on 1 bits.
	 */
	private void readByte()
	{
		long inputByteValue= 255;

	    if (bytePosition != endPosition)
	    {
	        // When bytePosition + 1 reaches endPosition the next byte is never read, and
	        // inputByteValue keeps 255.
	        if ((bytePosition + 1 & 0xffffffffL) != endPosition)
	        {
	            // Get the next byte value.
	            inputByteValue = inputStream.get((int)bytePosition+1)&0xff;
	        }

	        if (inputStream.get((int)bytePosition) == (byte)0xff)
	        {
	            // After a 0xFF byte, a next byte above 143 is not consumed: bytePosition stays put
	            // and 0xFF00 is added, as at the end. Otherwise the next byte gives only 7 bits,
	            // shifted by 9; e.g. 0xFF 0x85 adds 0x85 << 9.
	            if (inputByteValue > (long)143)
	            {
	                codeValue = codeValue + 65280 & 0xffffffffL;  // < 1111 1111 0000 0000 >

	                bitCount = 8;
	            }
	            else {

	                bytePosition = (bytePosition + 1) & 0xffffffffL;

	                codeValue = codeValue + (inputByteValue << 9) & 0xffffffffL;

	                bitCount = 7;
	            }
	        }
	        else {

	            bytePosition = (bytePosition + 1) & 0xffffffffL;

	            // Normal case: advance one byte and add it in bits 8 to 15, giving 8 new bits.
	            codeValue = codeValue + (inputByteValue << 8) & 0xffffffffL;

	            bitCount = 8;
	        }
	    }
	    else {

	        codeValue = codeValue + 65280 & 0xffffffffL;  // < 1111 1111 0000 0000 >

	        bitCount = 8;
	    }
	}

	/**
	 * Runs when codeValue >> 16 is below Qe. The interval becomes Qe either way. If the reduced
	 * interval was already below Qe, the result is the switch flag and the MPS link is followed;
	 * otherwise it is the opposite bit and the LPS link is followed.
	 */
	private int decodeLpsExchange()
	{
		int decode;

	    if ((intervalRegister & 0xffffffffL) < (currentState.getQeValue() & 0xffffffffL))
	    {
	        intervalRegister = currentState.getQeValue();

	        decode = (int)currentState.getSwitchFlag();

	        currentState = currentState.getNextStateMps();

	        contextStates[contextIndex] = currentState;
	    }
	    else {

	        intervalRegister = currentState.getQeValue();

	        decode = (int)(1 - (currentState.getSwitchFlag() & 0xffffffffL));

	        currentState = currentState.getNextStateLps();

	        contextStates[contextIndex] = currentState;
	    }

	    return decode;
	}

	/**
	 * Runs when the interval lost bit 15 but codeValue stayed at or above Qe; the interval keeps
	 * its value. If the interval is below Qe, it returns the opposite of the switch flag via the
	 * LPS link; otherwise it returns the switch flag via the MPS link.
	 */
	private int decodeMpsExchange()
	{
		int decode;

		if ((intervalRegister & 0xffffffffL) < (currentState.getQeValue() & 0xffffffffL))
	    {
	        decode = (int)(1 - (currentState.getSwitchFlag() & 0xffffffffL));

	        currentState = currentState.getNextStateLps();
	    }
	    else {

	        decode = (int)currentState.getSwitchFlag();

	        currentState = currentState.getNextStateMps();
	    }

	    // Stores the successor so the next decision in this context starts from it.
	    contextStates[contextIndex] = currentState;

	    return decode;
	}

	/**
	 * Doubles the interval and codeValue, at least once, until the interval reaches 0x8000. Each
	 * shift uses one bit, and readByte refills when bitCount hits 0.
	 */
	private void renormalize()
	{
	    do
	    {
	        // Checked before shifting, so a bitCount of 0 left by initialize triggers a refill at
	        // once.
	        if ((bitCount & 0xffffffffL) == 0)
	        {
	            readByte();
	        }

	        intervalRegister = ((intervalRegister & 0xffffffffL) << 1) & 0xffffffffL;

	        codeValue = ((codeValue & 0xffffffffL) << 1) & 0xffffffffL;

	        bitCount = bitCount - 1;
	    } while ((intervalRegister&0xffffffffL) < 32768);
	}

	/**
	 * Creates all 94 states first so the links below can refer to any slot, then records each slot
	 * number with setIndex.
	 */
	static
	{
	    for (int i = 0; i < STATES.length; i++)
	    {
	        STATES[i] = new MqState();
	        STATES[i].setIndex(i);
	    }

	    // Each call sets slot, Qe, switch flag, MPS link and LPS link. Most LPS links keep the
	    // switch flag; those from 0/1, 12/13 and 28/29 go to the partner with the other flag.
	    initState(STATES[0], 22017, 0, STATES[2], STATES[3]);

	    initState(STATES[1], 22017, 1, STATES[3], STATES[2]);

	    initState(STATES[2], 13313, 0, STATES[4], STATES[12]);

	    initState(STATES[3], 13313, 1, STATES[5], STATES[13]);

	    initState(STATES[4], 6145, 0, STATES[6], STATES[18]);

	    initState(STATES[5], 6145, 1, STATES[7], STATES[19]);

	    initState(STATES[6], 2753, 0, STATES[8], STATES[24]);

	    initState(STATES[7], 2753, 1, STATES[9], STATES[25]);

	    initState(STATES[8], 1313, 0, STATES[10], STATES[58]);

	    initState(STATES[9], 1313, 1, STATES[11], STATES[59]);

	    initState(STATES[10], 545, 0, STATES[76], STATES[66]);

	    initState(STATES[11], 545, 1, STATES[77], STATES[67]);

	    initState(STATES[12], 22017, 0, STATES[14], STATES[13]);

	    initState(STATES[13], 22017, 1, STATES[15], STATES[12]);

	    initState(STATES[14], 21505, 0, STATES[16], STATES[28]);

	    initState(STATES[15], 21505, 1, STATES[17], STATES[29]);

	    initState(STATES[16], 18433, 0, STATES[18], STATES[28]);

	    initState(STATES[17], 18433, 1, STATES[19], STATES[29]);

	    initState(STATES[18], 14337, 0, STATES[20], STATES[28]);

	    initState(STATES[19], 14337, 1, STATES[21], STATES[29]);

	    initState(STATES[20], 12289, 0, STATES[22], STATES[34]);

	    initState(STATES[21], 12289, 1, STATES[23], STATES[35]);

	    initState(STATES[22], 9217, 0, STATES[24], STATES[36]);

	    initState(STATES[23], 9217, 1, STATES[25], STATES[37]);

	    initState(STATES[24], 7169, 0, STATES[26], STATES[40]);

	    initState(STATES[25], 7169, 1, STATES[27], STATES[41]);

	    initState(STATES[26], 5633, 0, STATES[58], STATES[42]);

	    initState(STATES[27], 5633, 1, STATES[59], STATES[43]);

	    initState(STATES[28], 22017, 0, STATES[30], STATES[29]);

	    initState(STATES[29], 22017, 1, STATES[31], STATES[28]);

	    initState(STATES[30], 21505, 0, STATES[32], STATES[28]);

	    initState(STATES[31], 21505, 1, STATES[33], STATES[29]);

	    initState(STATES[32], 20737, 0, STATES[34], STATES[30]);

	    initState(STATES[33], 20737, 1, STATES[35], STATES[31]);

	    initState(STATES[34], 18433, 0, STATES[36], STATES[32]);

	    initState(STATES[35], 18433, 1, STATES[37], STATES[33]);

	    initState(STATES[36], 14337, 0, STATES[38], STATES[34]);

	    initState(STATES[37], 14337, 1, STATES[39], STATES[35]);

	    initState(STATES[38], 13313, 0, STATES[40], STATES[36]);

	    initState(STATES[39], 13313, 1, STATES[41], STATES[37]);

	    initState(STATES[40], 12289, 0, STATES[42], STATES[38]);

	    initState(STATES[41], 12289, 1, STATES[43], STATES[39]);

	    initState(STATES[42], 10241, 0, STATES[44], STATES[38]);

	    initState(STATES[43], 10241, 1, STATES[45], STATES[39]);

	    initState(STATES[44], 9217, 0, STATES[46], STATES[40]);

	    initState(STATES[45], 9217, 1, STATES[47], STATES[41]);

	    initState(STATES[46], 8705, 0, STATES[48], STATES[42]);

	    initState(STATES[47], 8705, 1, STATES[49], STATES[43]);

	    initState(STATES[48], 7169, 0, STATES[50], STATES[44]);

	    initState(STATES[49], 7169, 1, STATES[51], STATES[45]);

	    initState(STATES[50], 6145, 0, STATES[52], STATES[46]);

	    initState(STATES[51], 6145, 1, STATES[53], STATES[47]);

	    initState(STATES[52], 5633, 0, STATES[54], STATES[48]);

	    initState(STATES[53], 5633, 1, STATES[55], STATES[49]);

	    initState(STATES[54], 5121, 0, STATES[56], STATES[50]);

	    initState(STATES[55], 5121, 1, STATES[57], STATES[51]);

	    initState(STATES[56], 4609, 0, STATES[58], STATES[52]);

	    initState(STATES[57], 4609, 1, STATES[59], STATES[53]);

	    initState(STATES[58], 4353, 0, STATES[60], STATES[54]);

	    initState(STATES[59], 4353, 1, STATES[61], STATES[55]);

	    initState(STATES[60], 2753, 0, STATES[62], STATES[56]);

	    initState(STATES[61], 2753, 1, STATES[63], STATES[57]);

	    initState(STATES[62], 2497, 0, STATES[64], STATES[58]);

	    initState(STATES[63], 2497, 1, STATES[65], STATES[59]);

	    initState(STATES[64], 2209, 0, STATES[66], STATES[60]);

	    initState(STATES[65], 2209, 1, STATES[67], STATES[61]);

	    initState(STATES[66], 1313, 0, STATES[68], STATES[62]);

	    initState(STATES[67], 1313, 1, STATES[69], STATES[63]);

	    initState(STATES[68], 1089, 0, STATES[70], STATES[64]);

	    initState(STATES[69], 1089, 1, STATES[71], STATES[65]);

	    initState(STATES[70], 673, 0, STATES[72], STATES[66]);

	    initState(STATES[71], 673, 1, STATES[73], STATES[67]);

	    initState(STATES[72], 545, 0, STATES[74], STATES[68]);

	    initState(STATES[73], 545, 1, STATES[75], STATES[69]);

	    initState(STATES[74], 321, 0, STATES[76], STATES[70]);

	    initState(STATES[75], 321, 1, STATES[77], STATES[71]);

	    initState(STATES[76], 273, 0, STATES[78], STATES[72]);

	    initState(STATES[77], 273, 1, STATES[79], STATES[73]);

	    initState(STATES[78], 133, 0, STATES[80], STATES[74]);

	    initState(STATES[79], 133, 1, STATES[81], STATES[75]);

	    initState(STATES[80], 73, 0, STATES[82], STATES[76]);

	    initState(STATES[81], 73, 1, STATES[83], STATES[77]);

	    initState(STATES[82], 37, 0, STATES[84], STATES[78]);

	    initState(STATES[83], 37, 1, STATES[85], STATES[79]);

	    initState(STATES[84], 21, 0, STATES[86], STATES[80]);

	    initState(STATES[85], 21, 1, STATES[87], STATES[81]);

	    initState(STATES[86], 9, 0, STATES[88], STATES[82]);

	    initState(STATES[87], 9, 1, STATES[89], STATES[83]);

	    initState(STATES[88], 5, 0, STATES[90], STATES[84]);

	    initState(STATES[89], 5, 1, STATES[91], STATES[85]);

	    // STATES[90] and STATES[91] link to themselves on the MPS path.
	    initState(STATES[90], 1, 0, STATES[90], STATES[86]);

	    initState(STATES[91], 1, 1, STATES[91], STATES[87]);

	    // STATES[92] and STATES[93] link to themselves on both paths, so a context set there never
	    // changes state.
	    initState(STATES[92], 22017, 0, STATES[92], STATES[92]);

	    initState(STATES[93], 22017, 1, STATES[93], STATES[93]);
	}
}
