/*
 * Gives each distinct key a 1-based number and remembers the storing location returned for it, so
 * a repeated object reuses its first location.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class EmbeddedObjectIndex
{
	private final Dictionary<Object, Integer> objectIndices = new Dictionary<Object, Integer>();
	private final List<Integer> storedIndices = new List<Integer>();
	public final int getOrStoreObjectIndex(ILinkEmbedController oleObject, Object key, byte[] slideLink, String linkPath, String imageExtension, String contentType, int[] index)
	{
		Integer[] tempOut_index = new Integer[]{0};
		final boolean result = objectIndices.tryGetValue(key, tempOut_index);
		int oleObjectIndex = tempOut_index[0];

		if (result)
		{
			index[0] = storedIndices.get_Item(oleObjectIndex - 1);
			return oleObjectIndex;
		}

		// The object is offered the next number, the current count plus one. For example, keys A,
		// B, A yield 1, 2, 1, and the third call returns A's stored location.
		index[0] = oleObject.getObjectStoringLocation(storedIndices.size() + 1, slideLink, linkPath, imageExtension, contentType);
		storedIndices.addItem(index[0]);
		objectIndices.set_Item(key, storedIndices.size());

		return storedIndices.size();
	}
}
