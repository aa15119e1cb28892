/*
 * Reads and writes the document-content part of an ODF presentation. Loading scans the reader for
 * the document-content element and loads it into the presentation. It then builds connectors from
 * its body, using a style cache over the element's automatic styles. Saving builds a new content
 * element, exports every slide into it and writes it under the same name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AutomaticStyles;
import com.aspose.slides.internal.odf.ElementParser;
import com.aspose.slides.internal.odf.OdfDocumentContentElement;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class SlideContentHandler extends OdfElementBase {
	final void loadContent(Presentation presentation) {
		beginRead();
		while (getReader().read()) {
			// node type 1 is an element
			if (getReader().getNodeType() == 1) {
				// The scan does not stop at the first match: every document-content element found
				// is loaded and has its connectors built.
				if ("document-content".equals(getReader().getName())) {
					OdfDocumentContentElement documentContent = new OdfDocumentContentElement(getReader());
					presentation.getXmlContext().loadElement(documentContent);

					// Connectors are built only after the element is loaded, with a cache over
					// this element's automatic styles.
					StyleCache cache = new StyleCache(getSlideContext(), documentContent.getAutomaticStyles());
					ConnectorLoader.loadConnectors(presentation, documentContent.getBody(), cache);
				}
			}
		}
		endRead();
	}

	final void saveContent(Presentation presentation) {
		beginWrite();
		OdfDocumentContentElement documentContent = new OdfDocumentContentElement();
		writeSlideContent(presentation, documentContent);
		documentContent.writeXml(null, getWriter(), "document-content");
		endWrite();
	}

	public SlideContentHandler(com.aspose.slides.internal.opc.OpcContainer container, ContentReader reader) {
		super(container, reader);
	}

	public SlideContentHandler(com.aspose.slides.internal.opc.OpcContainer container,
			OdpSerializationContext serializationContext) {
		super(container, serializationContext);
	}

	private void writeSlideContent(Presentation presentation, OdfDocumentContentElement element) {
		AutomaticStyles automaticStyles = element.getAddAutomaticStylesDelegate().get();
		OdpStyleFactory styleFactory = new OdpStyleFactory(automaticStyles, getContext(), com.aspose.slides.ms.System.StringHelper.Empty);
		ElementParser parser = (ElementParser) element.getBody().getFactory().getChild("presentation").getElement();
		Iterator iterator = presentation.getSlides().iterator();
		try {
			while (iterator.hasNext()) {
				Slide slide = (Slide) iterator.next();
				// The factory's context is pointed at each slide before that slide is exported.
				styleFactory.getContext().setSlide(slide);
				// Each slide gets a fresh page from the page adder, in the presentation's slide
				// order.
				SlideExporter.exportSlide(slide, parser.getPageAdder().get(), styleFactory);
			}
		} finally {
			if (com.aspose.slides.internal.runtime.TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}
}
