/*
 * One node of the shared decoder state table: a Qe value, a switch flag and links to the next
 * state after each kind of decision. MqDecoder builds 94 of these once and walks the links; index
 * records the slot each node occupies.
 */
package com.aspose.imaging.internal.wavelet;

class MqState
{
	/**
	 * Stays -1 unless set, as with the four-argument constructor; MqDecoder sets it to the node's
	 * table slot.
	 */
	private int index = -1;

	private long qeValue;

	private long switchFlag;

	private MqState nextStateMps;

	private MqState nextStateLps;

	public MqState(long qeValue, long switchFlag, MqState nextStateMps, MqState nextStateLps)
	{
		this.qeValue = qeValue;
		this.switchFlag=switchFlag;
		this.nextStateMps = nextStateMps;
		this.nextStateLps = nextStateLps;
	}

	public MqState()
	{
	}

    public long getQeValue()
    {
        return qeValue;
    }

    public void setQeValue(long qeValue)
    {
        this.qeValue = qeValue;
    }

    public long getSwitchFlag()
    {
        return switchFlag;
    }

    public void setSwitchFlag(long switchFlag)
    {
        this.switchFlag = switchFlag;
    }

    public MqState getNextStateMps()
    {
        return nextStateMps;
    }

    public void setNextStateMps(MqState nextStateMps)
    {
        this.nextStateMps = nextStateMps;
    }

    public MqState getNextStateLps()
    {
        return nextStateLps;
    }

    public void setNextStateLps(MqState nextStateLps)
    {
        this.nextStateLps = nextStateLps;
    }

    public int getIndex()
    {
        return index;
    }

    public void setIndex(int index)
    {
        this.index = index;
    }
}
