/*
 * Models an SVG image element whose position and size come from the x, y, width and height
 * attributes, each parsed as an SvgLength that defaults to unitless 0. layout resolves those
 * lengths through the given transform into a rectangle, and getData fetches the image bytes named
 * by xlink:href or href. Inline base64 data is decoded directly; other data URIs go through
 * DataUriLoader and absolute URIs through the caller's ImageLoader. Any other href is combined
 * with the base URI first, and any non-null result is cached.
 */
package com.aspose.slides.internal.svg;

import com.aspose.slides.exceptions.ArgumentException;
import com.aspose.slides.exceptions.UriFormatException;
import com.aspose.slides.internal.imaging.ImageResult;
import com.aspose.slides.internal.imaging.ImageSource;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.SizeF2;
import com.aspose.slides.internal.paths.EexecBase;
import com.aspose.slides.internal.rendering.DataUriLoader;
import com.aspose.slides.internal.rendering.ImageLoader;
import com.aspose.slides.internal.rendering.Matrix2;
import com.aspose.slides.internal.svgdom.SvgElement;
import com.aspose.slides.internal.svgdom.SvgStyle;
import com.aspose.slides.internal.svgtypes.PreserveAspectRatio;
import com.aspose.slides.internal.svgtypes.SvgLength;
import com.aspose.slides.ms.System.NumericUtil;
import com.aspose.slides.ms.System.StringUtil;
import com.aspose.slides.ms.System.Uri;

public class SvgImage2 extends SvgStyle implements SvgElement {
	/**
	 * Returned as is once non-null; a null load result leaves it null, so the next getData call
	 * tries again.
	 */
	public byte[] cachedData = null;

	public SvgImage2() {
		super();
		name = "image";
	}

	public final SvgLength getX() {
		return SvgLength.parseOrDefault(attributes.getAttribute("x"), SvgLength.unitless(0.0F));
	}
	public final SvgLength getY() {
		return SvgLength.parseOrDefault(attributes.getAttribute("y"), SvgLength.unitless(0.0F));
	}
	public final SvgLength getWidth() {
		return SvgLength.parseOrDefault(attributes.getAttribute("width"), SvgLength.unitless(0.0F));
	}
	public final void setX(SvgLength value) {
		attributes.setAttribute("x", value.toString());
	}
	public final SvgLength getHeight() {
		return SvgLength.parseOrDefault(attributes.getAttribute("height"), SvgLength.unitless(0.0F));
	}
	public final void setHeight(SvgLength value) {
		attributes.setAttribute("height", value.toString());
	}
	public final String getHref() {
		return attributes.getAttributeValue("xlink:href");
	}
	public final void setHref(String value) {
		attributes.setAttribute("xlink:href", value);
	}
	/**
	 * True when the trimmed href has the extension ".svg", compared with equals; an
	 * ArgumentException from extension parsing counts as not an SVG.
	 */
	public final boolean isSvgImage() {
		try {
			return !StringUtil.isNullOrEmpty(getHref())
					&& ".svg".equals(EexecBase.getExtension(StringUtil.trim(getHref())));
		} catch (ArgumentException e) {
			return false;
		}
	}

	public final PreserveAspectRatio getPreserveAspectRatio() {
		return PreserveAspectRatio.parsePreserveAspectRatio(attributes.getAttribute("preserveAspectRatio"));
	}
	public final void setPreserveAspectRatio(PreserveAspectRatio value) {
		attributes.setAttribute("preserveAspectRatio", value.toString());
	}
	@Override
	public final FloatRectangle layout(Matrix2 transform, SizeF2 contextSize) {
		float x = transform.resolve(getX(), "x", this, contextSize.getContext());
		float y = transform.resolve(getY(), "y", this, contextSize.getContext());
		float width = transform.resolve(getWidth(), "width", this, contextSize.getContext());
		float height = transform.resolve(getHeight(), "height", this, contextSize.getContext());
		return new FloatRectangle(x, y, width, height);
	}

	public final byte[] getData(ImageLoader loader) {
		if (cachedData != null)
			return cachedData;

		// xlink:href takes priority; plain href is read only when getHref returns null.
		String href = getHref();
		if (href == null)
			href = attributes.getAttributeValue("href");

		String base64head = "base64,";
		// For "data:image/png;base64,..." the marker is found at index 15 and decoding starts at
		// 22, just past its seven characters. An index of 0 or below skips this path, and a null
		// href keeps the index at 0.
		int base64index = 0;
		if (href != null)
			base64index = StringUtil.indexOf(href, base64head);
		if (base64index > 0 && StringUtil.startsWith(href, "data:")) {
			return cachedData = NumericUtil.decodeBase64(StringUtil.substring(href, base64index + base64head.length()));
		}

		Uri uri = null;
		// A malformed href leaves uri null instead of throwing, which selects one of the fallback
		// branches below.
		try {
			uri = new Uri(href);
		} catch (UriFormatException uriFormatExpt) {
		}
		ImageResult imageResult = null;
		if (uri != null && "data".equals(uri.getScheme())) {
			imageResult = new DataUriLoader().load(this, new ImageSource(href));
		} else if (uri != null && uri.isAbsolute()) {
			imageResult = loader.load(this, new ImageSource(href));
		} else if (uri == null && base64index > 0) {
			return cachedData = NumericUtil.decodeBase64(StringUtil.substring(href, base64index + base64head.length()));
		} else {
			// Relative URIs, and unparsable hrefs without the marker, are joined to the element's
			// base URI before loading.
			imageResult = loader.load(this, new ImageSource(StringUtil.combine(getBaseUri(), href)));
		}
		return cachedData = imageResult == null ? null : imageResult.getData();
	}
}
