/*
 * Reads a float value and then an int flag into an Opacity; the flag is enabled only when the int
 * is positive.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Opacity;

public class ObjectFlagReader
{
	public static Opacity readFlag(DataInput reader)
	{
		final Opacity flag = new Opacity();
		
		flag.setValue(reader.readFloat());
		flag.setEnabled(reader.readInt() > 0);
		
		return flag;
	}
}
