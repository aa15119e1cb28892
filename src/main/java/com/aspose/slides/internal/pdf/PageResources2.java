/*
 * Collects the resources one PDF page draws with in four keyed maps (fonts, patterns, extended
 * graphics states and XObjects) and writes them out. The getOrAdd methods reuse an existing entry
 * where they can: fonts by name, style and kind; cacheable brushes through the BrushCache tracker;
 * and XObjects through the document's shared PageResources2, so identical image data drawn on
 * several pages yields one object. writeResources emits the page's resource dictionary as
 * name-to-reference entries, while writeAllResources writes the objects themselves. The integer
 * codes 1 to 4 pick both the map and its PDF name.
 */
package com.aspose.slides.internal.pdf;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.util.OrderedMap;
import com.aspose.slides.internal.pen.Matrix;
import com.aspose.slides.internal.pen.ObjectSpec;
import com.aspose.slides.internal.drawing5.AffineMatrix;
import com.aspose.slides.internal.drawing5.StreamContext;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class PageResources2 {
	private final PdfContext document;
	/**
	 * Keyed by the string from formatFontKey, so requests with the same name, style and kind share
	 * one PdfFont.
	 */
	private final SortedList<String, com.aspose.slides.internal.pdffont.PdfFont> fonts =
			new OrderedMap<String, com.aspose.slides.internal.pdffont.PdfFont>();
	private final SortedList<String, com.aspose.slides.internal.pdfgraphics.PdfBrush> patterns =
			new OrderedMap<String, com.aspose.slides.internal.pdfgraphics.PdfBrush>();
	private final SortedList<String, com.aspose.slides.internal.pdfgraphics.ExtGStateResource> extGStates =
			new OrderedMap<String, com.aspose.slides.internal.pdfgraphics.ExtGStateResource>();
	/**
	 * Keyed by the hash from getOrAddXObject; the same field on the document's shared instance
	 * acts as the cross-page cache.
	 */
	private final SortedList<Integer, com.aspose.slides.internal.pdfimage.XObjectResource> xObjects =
			new SortedList<Integer, com.aspose.slides.internal.pdfimage.XObjectResource>();
	/**
	 * Remembers which cacheable brush was made for each spec and matrix pair; clearTracker empties
	 * it without touching patterns.
	 */
	private final com.aspose.slides.internal.pdfgraphics.BrushCache tracker =
			new com.aspose.slides.internal.pdfgraphics.BrushCache();
	/**
	 * Maps the codes used by writeResources and getResourceList to the PDF dictionary name and a
	 * short name.
	 */
	private static final Dictionary<Integer, ResourceType> resourceTypes = new Dictionary<Integer, ResourceType>();
	static {
		resourceTypes.addItem(Integer.valueOf(1), new ResourceType("Font", "F"));
		resourceTypes.addItem(Integer.valueOf(2), new ResourceType("Pattern", "P"));
		resourceTypes.addItem(Integer.valueOf(3), new ResourceType("ExtGState", "GS"));
		resourceTypes.addItem(Integer.valueOf(4), new ResourceType("XObject", "X"));
	}

	public PageResources2(PdfContext document) {
		this.document = document;
	}

	/**
	 * Builds a fresh copy of the matching list just to count it; an unknown code throws
	 * InvalidOperationException.
	 */
	public final int countResources(int resourceType) {
		IGenericList<PdfObject> list = getResourceList(resourceType);
		return list.size();
	}

	public final com.aspose.slides.internal.pdffont.PdfFont getOrAddFont(com.aspose.slides.internal.graphics2.FontMetrics2 metrics, boolean symbolic, int options) {
		// Kinds 0 and 1 are for embedded fonts, 2 and 3 for the others
		int kind;
		if (metrics.getFont().isEmbedded()) {
			kind = metrics.getFont().isVertical() ? 0 : 1;
		} else {
			kind = symbolic ? 2 : 3;
		}
		// Example: name "Helv", style 1, not embedded and not symbolic gives kind 3 and the key
		// "Helv-1-3".
		String key = formatFontKey(metrics.getFontName(), metrics.getStyle(), kind);
		com.aspose.slides.internal.pdffont.PdfFont[] found = {null};
		// tryGetValue fills found[0] on a hit; on a miss the font is created once and stored, so
		// later calls with the same key return it.
		boolean missing = !fonts.tryGetValue(key, found);
		com.aspose.slides.internal.pdffont.PdfFont font = found[0];
		if (missing) {
			font = com.aspose.slides.internal.pdffont.PdfFont.create(document, metrics.getStyle(), metrics.getFont(), kind, options);
			fonts.set_Item(key, font);
		}
		return font;
	}

	private static String formatFontKey(String fontName, int style, int kind) {
		return StringUtil.format("{0}-{1}-{2}", fontName, style, kind);
	}

	/**
	 * Non-cacheable specs always get a new brush; cacheable ones are made once per spec and matrix
	 * while the tracker holds them. Each new brush is stored in patterns under its own resource
	 * name, so it appears in the page's /Pattern dictionary.
	 */
	public final com.aspose.slides.internal.pdfgraphics.PdfBrush getOrAddObject(ObjectSpec spec, Matrix matrix) {
		com.aspose.slides.internal.pdfgraphics.PdfBrush result;
		if (com.aspose.slides.internal.pdfgraphics.BrushCache.isCacheable(spec)) {
			if (!tracker.contains(spec, matrix)) {
				result = com.aspose.slides.internal.pdfgraphics.PdfBrush.createBrush(spec, document);
				patterns.set_Item(result.getResourceName(), result);
				tracker.add(spec, result, matrix);
			} else {
				result = tracker.get(spec, matrix);
			}
		} else {
			result = com.aspose.slides.internal.pdfgraphics.PdfBrush.createBrush(spec, document);
			patterns.set_Item(result.getResourceName(), result);
		}

		return result;
	}

	public final void clearTracker() {
		tracker.clear();
	}

	/**
	 * Each call adds a new, distinct graphics state; nothing is reused.
	 */
	public final com.aspose.slides.internal.pdfgraphics.ExtGStateResource addExtGState() {
		com.aspose.slides.internal.pdfgraphics.ExtGStateResource extState =
				new com.aspose.slides.internal.pdfgraphics.ExtGStateResource(document);
		extGStates.set_Item(extState.getResourceName(), extState);

		return extState;
	}

	public final com.aspose.slides.internal.pdfimage.XObjectResource getOrAddXObject(byte[] data, AffineMatrix matrix, StreamContext context) {
		// Equal data, matrix and context give equal keys, and the key alone decides reuse.
		int key = AffineMatrix.computeHashWithOptions(data, matrix, context);
		com.aspose.slides.internal.pdfimage.XObjectResource[] found = {null};
		// Looks in the document-wide map first, so a repeat on another page reuses the same
		// object.
		boolean missing = !document.getSharedResources().xObjects.tryGetValue(Integer.valueOf(key), found);
		com.aspose.slides.internal.pdfimage.XObjectResource xObject = found[0];
		if (missing) {
			xObject = new com.aspose.slides.internal.pdfimage.XObjectResource(document, data, matrix, context);
			document.getSharedResources().xObjects.set_Item(key, xObject);
		}

		// Recorded on this page even when reused, so the page's /XObject dictionary lists it.
		xObjects.set_Item(key, xObject);

		return xObject;
	}

	/**
	 * Writes the groups in the fixed order Font, Pattern, ExtGState, XObject; writeResourceType
	 * omits an empty group entirely.
	 */
	public final void writeResources(PdfDocumentWriter writer) {
		writeResourceType(1, writer);
		writeResourceType(2, writer);
		writeResourceType(3, writer);
		writeResourceType(4, writer);
	}

	/**
	 * Writes each held object's own body in the same group order; the entries pointing at them
	 * come from writeResources.
	 */
	public final void writeAllResources(PdfDocumentWriter writer) {
		writeEntries(fonts.getValues(), writer);
		writeEntries(patterns.getValues(), writer);
		writeEntries(extGStates.getValues(), writer);
		writeEntries(xObjects.getValues(), writer);
	}

	private void writeResourceType(int resourceType, PdfDocumentWriter writer) {
		IGenericList<PdfObject> resources = getResourceList(resourceType);
		if (resources.size() == 0) {
			return;
		}

		// Emits, for example, /Font followed by a dictionary whose keys are the resources' names
		// and whose values are their references.
		writer.writeFormat("/{0}", getResourceFullName(resourceType));
		writer.beginDict();
		{
			Iterator<PdfObject> iterator = resources.iterator();
			try {
				while (iterator.hasNext()) {
					PdfObject resource = iterator.next();
					writer.writeEntry(StringUtil.format("/{0}", resource.getResourceName()), resource.getReference());
				}
			} finally {
				// Releases the iterator only when it implements IDisposable; writeEntries and
				// copyList follow the same pattern.
				if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}

		writer.endDict();
	}

	private static <TValue extends PdfObject> void writeEntries(IGenericList<TValue> entries, PdfDocumentWriter writer) {
		if (entries.size() == 0) {
			return;
		}

		Iterator<TValue> iterator = entries.iterator();
		try {
			while (iterator.hasNext()) {
				TValue entry = iterator.next();
				entry.writeTo(writer);
			}
		} finally {
			if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	public static String getResourceFullName(int resourceType) {
		return resourceTypes.get_Item(resourceType).fullName;
	}

	public static String getResourceShortName(int resourceType) {
		return resourceTypes.get_Item(resourceType).shortName;
	}

	/**
	 * Widens a typed value list into a new List of PdfObject, so callers get a snapshot rather
	 * than the map's own values.
	 */
	private <TValue extends PdfObject> IGenericList<PdfObject> copyList(IGenericList<TValue> source) {
		IGenericList<PdfObject> list = new List<PdfObject>(source.size());
		Iterator<TValue> iterator = source.iterator();
		try {
			while (iterator.hasNext()) {
				TValue item = iterator.next();
				list.addItem(item);
			}
		} finally {
			if (TypeChecks.isAssignable(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

		return list;
	}

	private IGenericList<PdfObject> getResourceList(int resourceType) {
		switch (resourceType) {
		case 1:
			return copyList(fonts.getValues());
		case 2:
			return copyList(patterns.getValues());
		case 3:
			return copyList(extGStates.getValues());
		case 4:
			return copyList(xObjects.getValues());
		default:
			throw new InvalidOperationException("Unknown resource type.");
		}
	}
}
