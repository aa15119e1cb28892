/*
 * Container of record type 2005 that reports the largest header instance among its
 * ExternalLinkAtom children.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.MathHelper;

public class MaxChildIdContainer extends EscherContainer
{
	public MaxChildIdContainer()
	{
		super();
		getHeader().setRecordType(2005);
	}

	public int getMaxChildId()
	{
		// The result starts at -1, so it stays -1 when no child is an ExternalLinkAtom; other
		// child types never count.
		int retVal = -1;
		for (int i = 0; i < getChildren().size(); i++)
		{
			if (isChildAtom((BaseRecord2)getChildren().get_Item(i)))
			{
				retVal = MathHelper.max(retVal, ((BaseRecord2)getChildren().get_Item(i)).getHeader().getInstance());
			}
		}
		return retVal;
	}

	private boolean isChildAtom(BaseRecord2 record)
	{
		return (record instanceof ExternalLinkAtom);
	}
}
