/*
 * Holds slide style state as plain fields with accessors: regular and bold font descriptors, a
 * style-kind record, and visible and locked flags. The fonts and the visible flag have setters
 * only; style kind and locked can also be read.
 */
package com.aspose.slides;

import com.aspose.slides.internal.records5.FontDescriptor;
import com.aspose.slides.internal.records5.ShortRecord;

class SlideStyleState extends DomObjectBase {
	private FontDescriptor regularFont;
	private FontDescriptor boldFont;

	public final void setRegularFont(FontDescriptor value) {
		regularFont = value;
	}

	public final void setBoldFont(FontDescriptor value) {
		boldFont = value;
	}

	private ShortRecord styleKind;

	public final ShortRecord getStyleKind() {
		return styleKind;
	}

	public final void setStyleKind(ShortRecord value) {
		styleKind = value;
	}

	private boolean visible;

	public final void setVisible(boolean value) {
		visible = value;
	}

	private boolean locked;

	public final boolean getLocked() {
		return locked;
	}

	public final void setLocked(boolean value) {
		locked = value;
	}
}
