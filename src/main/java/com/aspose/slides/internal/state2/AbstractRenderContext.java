/*
 * Base for render contexts that hold a PDF graphics state built from a content stream, plus a
 * dictionary of named resources. Both are set once in the constructor through private setters, so
 * subclasses can read them but cannot replace them.
 */
package com.aspose.slides.internal.state2;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.pdfobjects.NameObject;
import com.aspose.slides.internal.pdfobjects.ResourceObject;
import com.aspose.slides.internal.pdfpages.PdfGraphicsState;

public abstract class AbstractRenderContext {
	private PdfGraphicsState graphicsState;

	public final PdfGraphicsState getGraphicsState() {
		return graphicsState;
	}

	private void setGraphicsState(PdfGraphicsState value) {
		graphicsState = value;
	}

	private Dictionary<NameObject, ResourceObject> resources;

	public final Dictionary<NameObject, ResourceObject> getResources() {
		return resources;
	}

	private void setResources(Dictionary<NameObject, ResourceObject> value) {
		resources = value;
	}

	protected AbstractRenderContext(Stream2 stream) {
		// The stream must not be null, and the resources dictionary starts empty.
		DebugLog.assertCondition(stream != null);

		setResources(new Dictionary<NameObject, ResourceObject>());
		setGraphicsState(new PdfGraphicsState(stream));
	}
}
