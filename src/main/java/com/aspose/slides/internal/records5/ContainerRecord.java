/*
 * Presets its header to record type 0x2B02 and version 0xF, and exposes its children as a
 * ChildRecord array.
 */
package com.aspose.slides.internal.records5;

public class ContainerRecord extends EscherContainer
{
	public ContainerRecord()
	{
		getHeader().setRecordType(0x2B02);
		getHeader().setVersion((byte)0xF);
	}

	public ChildRecord[] getChildren3()
	{
		// Returns null rather than an empty array when there are no children.
		if (getChildren().size() > 0)
		{
			ChildRecord[] cr = new ChildRecord[getChildren().size()];
			for (int i = 0; i < cr.length; i++)
			{
				// Every child must be a ChildRecord, or this cast throws ClassCastException.
				cr[i] = (ChildRecord)getChildren().get(i);
			}
			return cr;
		}
		else
		{
			return null;
		}
	}
}
