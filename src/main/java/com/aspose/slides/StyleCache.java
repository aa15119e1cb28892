/*
 * Keeps per-document lookup state used while reading content. On construction it walks the
 * children of the automatic styles element and passes each child to ColorConverter.registerItems
 * twice: once with "style" and the element-style collection inherited from BaseStyleCache, and
 * once with "list-style" and the inherited list-style collection. It also holds name-keyed shape
 * and paragraph dictionaries and a replaceable slide indexer.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;

class StyleCache extends BaseStyleCache {
	private final ContentReader presentationData;
	private final com.aspose.slides.internal.odf.AutomaticStyles styleElements;
	/**
	 * Null until setSlideIndexer is called; the constructor never sets it.
	 */
	private SlideShapeIndexer slideIndexer;
	private final Dictionary<String, Shape> shapesByName = new Dictionary<String, Shape>();
	private final Dictionary<String, Paragraph> paragraphsByName = new Dictionary<String, Paragraph>();

	public StyleCache(ContentReader presentationData,
			com.aspose.slides.internal.odf.AutomaticStyles styleElements) {
		this.presentationData = presentationData;
		this.styleElements = styleElements;
		// Runs after both fields are assigned because populateStyles reads styleElements; a null
		// styleElements fails at getChildren.
		populateStyles();
	}

	public final ContentReader getPresentationData() {
		return presentationData;
	}

	/**
	 * Delegates on every call, so the result is whatever registry the ContentReader holds at that
	 * moment.
	 */
	public final StyleRegistry getStyleRegistry() {
		return presentationData.getStyleRegistry();
	}

	public final SlideShapeIndexer getSlideIndexer() {
		return slideIndexer;
	}

	public final void setSlideIndexer(SlideShapeIndexer value) {
		slideIndexer = value;
	}

	public final Dictionary<String, Shape> getShapesByName() {
		return shapesByName;
	}

	public final Dictionary<String, Paragraph> getParagraphsByName() {
		return paragraphsByName;
	}

	private void populateStyles() {
		for (com.aspose.slides.internal.odf.NamedElement2 element : styleElements.getChildren()) {
			// Both registrations key entries by getStyleName, so a style and a list style with the
			// same name land in separate collections.
			ColorConverter.registerItems(com.aspose.slides.internal.odf.ElementStyle.class, getElementStyles(),
					"style", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.ElementStyle>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.ElementStyle af) {
							return af.getStyleName();
						}
					});
			ColorConverter.registerItems(com.aspose.slides.internal.odf.ListStyleElement.class, getListStyles(),
					"list-style", element,
					new ColorConverter.KeyExtractor<com.aspose.slides.internal.odf.ListStyleElement>() {
						@Override
						public String extractKey(com.aspose.slides.internal.odf.ListStyleElement amu1) {
							return amu1.getStyleName();
						}
					});
		}
	}
}
