/*
 * Reads a marker code and an int type code, then a pen for 0 or a gradient for 1.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.records5.Anchor;
import com.aspose.imaging.internal.records5.Placeholder;

public class TypedPayloadReader
{
	public static Anchor readTypedPayload(DataInput reader)
	{
		final Anchor payload = new Anchor();
		
		payload.setMarker(CodeReader.readCode(reader));
		payload.setCode(reader.readInt());

		Placeholder placeholder = null;
		
		switch (payload.getCode())
		{
			case 0x00:
				placeholder = PenReader.readPen(reader);
				break;
			case 0x01:
				placeholder = GradientReader.readGradient(reader);
				break;
						
			// Other codes read nothing more and leave content null; under CheckedRecordReader this
			// fails the size check whenever the declared size covers more bytes.
			default:
				break;
		}

		payload.setContent(placeholder);

		return payload;
	}
}
