/*
 * Collects a document's annotations and two destination maps, then writes every annotation at the
 * end. Destinations must be added before writeAll runs, because each annotation receives both maps
 * and may resolve its target from them while writing.
 */
package com.aspose.imaging.internal.pdf;

import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.raster.IndexMapFactory;
import com.aspose.imaging.system.collections.Generic.List;

class AnnotationCollection
{
	private final List<NodeVisitor> items = new List<NodeVisitor>();

	private final IndexMap namedDestinations = IndexMapFactory.create();
	private final IndexMap indexedDestinations = IndexMapFactory.create();

	void addAnnotation(NodeVisitor annotation)
	{
		items.addItem(annotation);
	}

	void addNamedDestination(String name, Destination2 dest)
	{
		namedDestinations.add(name, dest);
	}

	void addIndexedDestination(int index, Destination2 dest)
	{
		// Page-index destinations use the same string-keyed map, so index 3 is stored under the
		// key "3".
		indexedDestinations.add(String.valueOf(index), dest);
	}

	void writeAll(PdfDictionary dict)
	{
		for (int i = 0; i < items.size(); i++)
		{
			items.get_Item(i).visit(dict, namedDestinations, indexedDestinations);
		}
	}

	List<NodeVisitor> getItems()
	{
		return items;
	}
}
