/*
 * Models an svg element that sets up a viewport. The constructor writes version 1.1 and the SVG
 * and XLink namespace declarations, and the geometry accessors default x and y to 0 and width and
 * height to 100%. Overflow defaults to visible for the element whose parent is named "root" and to
 * hidden otherwise, which drives isClipped. layout produces the viewport rectangle, supplying a
 * 500 by 500 context converted by the transform when no context size is given, and it places the
 * root element at the origin.
 */
package com.aspose.slides.internal.svg;

import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.rendering.Matrix2;
import com.aspose.slides.internal.svgtypes.PreserveAspectRatio;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.internal.svgtypes.ViewBox;
import com.aspose.slides.internal.svgdom.SvgElement;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.StringUtil;

public class SvgRoot extends SvgStyle implements SvgElement {
	public SvgRoot() {
		super();
		name = "svg";
		attributes.setAttribute("version", "1.1");
		attributes.setAttribute("xmlns", "http://www.w3.org/2000/svg");
		attributes.setAttribute("xmlns:xlink", "http://www.w3.org/1999/xlink");
	}

	public final SvgLength getX() {
		return SvgLength.parseOrDefault(attributes.getAttributeOrDefault("x", "0"), SvgLength.unitless(0.0F));
	}

	public final void setX(SvgLength value) {
		attributes.setAttribute("x", value.toString());
	}

	public final SvgLength getY() {
		return SvgLength.parseOrDefault(attributes.getAttributeOrDefault("y", "0"), SvgLength.unitless(0.0F));
	}

	public final void setY(SvgLength value) {
		attributes.setAttribute("y", value.toString());
	}

	public final SvgLength getWidth() {
		return SvgLength.parseOrDefault(attributes.getAttributeOrDefault("width", "100%"), SvgLength.percent(100.0F));
	}
	public final void setWidth(SvgLength value) {
		attributes.setAttribute("width", value.toString());
	}
	public final SvgLength getHeight() {
		return SvgLength.parseOrDefault(attributes.getAttributeOrDefault("height", "100%"), SvgLength.percent(100.0F));
	}
	public final void setHeight(SvgLength value) {
		attributes.setAttribute("height", value.toString());
	}

	public final boolean isRootElement() {
		// True only when the parent element's name is "root".
		return "root".equals(parent.name);
	}

	@Override
	public String getOverflow() {
		String defaultValue = isRootElement() ? "visible" : "hidden";
		return attributes.getAttributeOrDefault("overflow", defaultValue);
	}

	@Override
	public void setOverflow(String value) {
		attributes.setAttribute("overflow", value);
	}

	/**
	 * Clipping applies for hidden or scroll; with the defaults, a nested svg is clipped and the
	 * root one is not.
	 */
	public final boolean isClipped() {
		String overflow = getOverflow();
		return StringUtil.equalsOrdinal("hidden", overflow, (short) 3)
				|| StringUtil.equalsOrdinal("scroll", overflow, (short) 3);
	}

	public final ViewBox getViewBox() {
		return ViewBox.parseViewBox(attributes.getAttribute("viewBox"));
	}

	public final void setViewBox(ViewBox value) {
		attributes.setAttribute("viewBox", value == null ? null : value.toString());
	}

	public final PreserveAspectRatio getPreserveAspectRatio() {
		return PreserveAspectRatio.parsePreserveAspectRatio(attributes.getAttribute("preserveAspectRatio"));
	}

	public final void setPreserveAspectRatio(PreserveAspectRatio value) {
		attributes.setAttribute("preserveAspectRatio", value.toString());
	}

	@Override
	public final FloatRectangle layout(Matrix2 transform, SizeF2 contextSize) {
		// Only an empty context with a percentage width or height enters this branch; it works
		// from the view box when there is one, otherwise from the union of the children's layouts.
		if (contextSize.isEmpty() && (getWidth().isPercent() || getHeight().isPercent())) {
			final ViewBox viewBox = getViewBox();
			if (viewBox != null) {
				viewBox.transform(transform).getSize().setSize(contextSize);
			} else {
				// When both width and height values equal 100, such as the 100% defaults, nothing
				// is computed here.
				if (getWidth().getValue() == 100 && getHeight().getValue() == 100)
					;
				else {
					FloatRectangle bounds = new FloatRectangle();
					// Each SvgElement child is laid out against the context, and each non-empty
					// rectangle is merged into bounds by union, working on copies.
					for (int i = 0; i < getChildNodes().getCount(); i++) {
						final SvgElement elem = TypeChecks.<SvgElement>cast(getChildNodes().get(i), SvgElement.class);
						if (elem != null) {
							final FloatRectangle rect = elem.layout(transform, contextSize.getContext()).copy();
							if (!rect.isEmpty()) {
								FloatRectangle.union(bounds.copy(), rect.copy()).copyTo(bounds);
							}
						}
					}
					bounds.getSize().setSize(contextSize);
				}
			}
		}

		// A context that is still empty is replaced by 500 by 500 converted through
		// transform.toPixels, so the lengths below resolve against a non-empty size.
		if (contextSize.isEmpty()) {
			contextSize = new SizeF2(transform.toPixels(500), transform.toPixels(500));
		}

		// The root element sits at the origin and ignores its x and y; a nested svg resolves x and
		// y the same way as width and height.
		float x = isRootElement() ? 0 : transform.resolve(getX(), "x", this, contextSize.getContext());
		float y = isRootElement() ? 0 : transform.resolve(getY(), "y", this, contextSize.getContext());
		float width = transform.resolve(getWidth(), "width", this, contextSize.getContext());
		float height = transform.resolve(getHeight(), "height", this, contextSize.getContext());
		return new FloatRectangle(x, y, width, height);
	}
}
