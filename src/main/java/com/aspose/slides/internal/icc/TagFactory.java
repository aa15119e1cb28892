/*
 * Maps a tag type signature to a new, unread tag object for seven known signatures, returning a
 * fresh instance on each call. Any other value throws NotSupportedException whose message names
 * the type through IccHelper.getTagTypeName.
 */
package com.aspose.slides.internal.icc;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.ms.System.StringUtil;

class TagFactory
{			
	public static ByteBuffer2 createTag(int signature)
	{		
		switch(signature)
		{
			case 1835430961:
				return new Lut8Tag();
			case 1832993312:
				return new LutBtoATag();
			case 1833058592:				
				return new LutAtoBTag();
			case 1668641398:
				return new TableCurve();
			case 1885434465:
				return new ParametricCurve();
			case 1835430962:
				return new CurvTag();					
			case 1482250784:
				return new XyzTag();
			default:
				throw new NotSupportedException(StringUtil.format("Tag type {0} is not supported", IccHelper.getTagTypeName(signature)));
		}
	}
}
