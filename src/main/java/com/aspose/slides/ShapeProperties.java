/*
 * Property holder extending FrameCore that adds a link target, title, description, name, tags, and
 * visibility and lock flags, each stored and returned as given without validation.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ElementAttributesData;
import com.aspose.slides.internal.odf.ExtensionListBase;

class ShapeProperties extends FrameCore {
	private ExtensionListBase linkTarget;

	public final ExtensionListBase getLinkTarget() {
		return linkTarget;
	}

	public final void setLinkTarget(ExtensionListBase value) {
		linkTarget = value;
	}

	private String title;

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String value) {
		title = value;
	}

	private String description;

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String value) {
		description = value;
	}

	/**
	 * Shapes are visible unless set otherwise. The lock flag defaults to false, and the reference
	 * fields start as null.
	 */
	private boolean visible = true;

	public final boolean isVisible() {
		return visible;
	}

	public final void setVisible(boolean value) {
		visible = value;
	}

	private boolean locked;

	public final boolean isLocked() {
		return locked;
	}

	public final void setLocked(boolean value) {
		locked = value;
	}

	private String name;

	public final String getName() {
		return name;
	}

	public final void setName(String value) {
		name = value;
	}

	private ElementAttributesData tags;

	public final ElementAttributesData getTags() {
		return tags;
	}

	public final void setTags(ElementAttributesData value) {
		tags = value;
	}
}
