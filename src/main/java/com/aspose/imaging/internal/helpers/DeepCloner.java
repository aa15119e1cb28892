package com.aspose.imaging.internal.helpers;

import com.aspose.imaging.internal.serialization.BinaryFormatter;
import com.aspose.imaging.system.io.MemoryStream;

/**
 * Provides mechanism for deep cloning of objects using serialization
 */
public final class DeepCloner
{
	/**
	 * Returns a deep copy of the object
	 *
	 * @param cloningObject Cloning object
	 * 
	 * @return clone of the object
	 */
	public static Object deepClone(Object cloningObject)
	{
		// The object graph must be serializable by BinaryFormatter; the stream is rewound so
		// deserialize reads from the start.
		ArgumentChecker.checkNotNull(cloningObject, "cloningObject");

		BinaryFormatter formatter = new BinaryFormatter();
		MemoryStream stream = new MemoryStream();
		try {
            formatter.serialize(stream, cloningObject);
            stream.seek(0L, 0);

            return formatter.deserialize(stream);
        }
        finally {
            // The stream is disposed even when serialization or deserialization throws.
            stream.dispose();
        }
	}

	private DeepCloner()
	{
	}
}
