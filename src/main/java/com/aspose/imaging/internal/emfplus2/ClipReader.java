/*
 * Reads a clip as a 32-bit flags word followed by a geometry block parsed by GeometryReader.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Clip;

class ClipReader
{
	public static Clip readClip(DataInput input)
	{
		Clip value = new Clip();
		value.setFlags(input.readInt());
		value.setGeometry(GeometryReader.readGeometry(input));
		return value;
	}
}
