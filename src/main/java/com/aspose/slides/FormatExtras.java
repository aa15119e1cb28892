/*
 * Holds a format's extension list as its text style; each set marks the owner's change tracker as
 * changed when the owner is a PVIObject.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ExtensionListBase;

class FormatExtras extends AnimationBase {
	private ExtensionListBase textStyle;
	private IFormat owner;

	public FormatExtras(IFormat owner) {
		this.owner = owner;
	}

	public final ExtensionListBase getTextStyle() {
		return textStyle;
	}

	public final void setTextStyle(ExtensionListBase value) {
		textStyle = value;
		refreshOwner();
	}

	private void refreshOwner() {
		if (com.aspose.slides.internal.events2.TypeChecks.isInstanceOf(owner, PVIObject.class)) {
			((PVIObject) owner).getChangeTracker().markChanged();
		}
	}
}
