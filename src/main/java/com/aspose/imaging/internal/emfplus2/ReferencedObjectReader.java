/*
 * Reads an int index, then uses it as a float count.
 */
package com.aspose.imaging.internal.emfplus2;

import com.aspose.imaging.internal.file.DataInput;
import com.aspose.imaging.internal.readers.FloatArrayReader;
import com.aspose.imaging.internal.records5.Link;

class ReferencedObjectReader
{
	public static Link readReferencedObject(DataInput reader)
	{
		final Link referencedObject = new Link();
		
		referencedObject.setIndex(reader.readInt());
		// An index of 3 reads 3 floats as the target.
		referencedObject.setTarget(FloatArrayReader.readFloats(referencedObject.getIndex(), reader));

		return referencedObject;
	}
}
