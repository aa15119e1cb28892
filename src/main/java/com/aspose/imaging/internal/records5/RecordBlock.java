/*
 * Block that wraps one Record with integer flags. The record is held by reference and is null
 * until set.
 */
package com.aspose.imaging.internal.records5;

public final class RecordBlock extends Block 
{
	private Record record;
	private int flags;

	public final Record getRecord()
	{
		return this.record;
	}

	public final void setRecord(Record value)
	{
		this.record = value;
	}

	public final int getFlags()
	{
		return this.flags;
	}

	public final void setFlags(int value)
	{
		this.flags = value;
	}
}
