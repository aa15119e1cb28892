/*
 * Turns a parsed tag into a PDF action object that can write itself into a stream; read picks the
 * concrete action class, and each subclass supplies its own writeTo.
 */
package com.aspose.slides.internal.action;

import com.aspose.slides.internal.bezier.FontKey;
import com.aspose.slides.internal.pdf.PdfStreamWriter;

public abstract class Action {
	public abstract void writeTo(PdfStreamWriter sw);

	public static Action read(final FontKey tag) {
		if (tag.getKind() == 0) {
			// A kind-0 tag carries text: a vertical tag yields a script action, any other yields a
			// URI action.
			if (!tag.isVertical()) {
				return new UriAction(tag.getText());

			} else {

				return new JavaScriptAction(tag.getText());
			}
		} else {
			switch (tag.getVariant()) {
				case 0:
					return new JavaScriptAction(tag.getText());

				case 1:
					return NamedAction.nextPage();

				case 2:
					return NamedAction.prevPage();

				case 3:
					return NamedAction.firstPage();

				case 5:
					return NamedAction.goBack();

				// Variants 4 and 6 both map to the last page.
				case 4:
				case 6:
					return NamedAction.lastPage();

				case 7:
					// The index is zero-based here, so adding one gives the page number, e.g.
					// index 0 yields page 1.
					return new GoToPageAction(tag.getIndex() + 1);

				// Unlisted variants give null, so callers must handle a missing action.
				default:
					return null;
			}
		}
	}
}
