/*
 * Collects a page's annotations together with two resource maps, one keyed by name and one keyed
 * by number text. Both maps are handed to each annotation when the annotations are written.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.collections.DictionaryExtensions;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.ms.System.IntegerExtensions;

public class PageResources
{
	private final List<Annotation2> annotations = new List<Annotation2>();
	private final IGenericDictionary<String, PdfResource> namedResources =
		DictionaryExtensions.createDictionary();
	private final IGenericDictionary<String, PdfResource> extNamedResources =
		DictionaryExtensions.createDictionary();

	public final void addAnnotation(Annotation2 annotation)
	{
		annotations.addItem(annotation);
	}

	public final void addNamedResource(String key, PdfResource resource)
	{
		namedResources.set_Item(key, resource);
	}

	public final void addNumberedResource(int key, PdfResource resource)
	{
		// The number is converted with the invariant format, so key 12 becomes "12"; storing the
		// same key again replaces the earlier resource.
		extNamedResources.set_Item(IntegerExtensions.toStringWith(key, DefaultFormat.getInvariant()), resource);
	}

	public final void writeAnnotations(PdfDocumentWriter writer)
	{
		// Annotations are written in the order they were added.
		for (int i = 0; i < annotations.size(); i++)
		{
			annotations.get_Item(i).writeWithResources(writer, namedResources,
				extNamedResources);
		}
	}
}
