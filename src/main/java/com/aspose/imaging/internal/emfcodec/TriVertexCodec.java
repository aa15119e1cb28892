package com.aspose.imaging.internal.emfcodec;

import com.aspose.imaging.fileformats.emf.emf.objects.EmfTriVertex;
import com.aspose.imaging.internal.file.DataInput;

/** 
 <summary>
  The TriVertex object specifies the 
  color and coordinates for a triangle vertex.
 </summary>
*/
public final class TriVertexCodec
{
	/** 
	 <summary>
	  Reads the tri vertex.
	 </summary>
	 <param name="reader">The reader.</param>
	 <returns>EmfTriVertex object.</returns>
	*/
	public static EmfTriVertex readTriVertex(DataInput reader)
	{
		EmfTriVertex result = new EmfTriVertex();

		// The coordinates are 32-bit and each colour channel is 16-bit, 16 bytes in all. This
		// codec only reads the structure.
		result.setX(reader.readInt32());
		result.setY(reader.readInt32());
		result.setRed(reader.readInt16());
		result.setGreen(reader.readInt16());
		result.setBlue(reader.readInt16());
		result.setAlpha(reader.readInt16());

		return result;
	}

	private TriVertexCodec()
	{
	}
}
