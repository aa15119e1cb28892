/*
 * Carries per-shape rendering state taken from a ShapeParams at construction: slide, scale
 * factors, z-order, flags, transform matrix and style. It also holds an image cache keyed by
 * CacheKey, which the lookup helpers read. The matrix, style, hyperlink and bounds can be changed
 * afterwards; the other fields are fixed. The two static helpers look up an image in a context's
 * cache: one falls back to building ImageData from the image, and the other returns null when
 * nothing usable is cached.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.internal.cache.CacheKey;
import com.aspose.slides.internal.cache.ImageData;
import com.aspose.slides.internal.maps.ImageCache;
import com.aspose.slides.internal.fs.FloatRectangle;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

final class ShapeContext3 {
	public final IBaseSlide getSlide() {
		return slide;
	}

	/**
	 * Scans the cache entries in order and returns the key of the first one that has a stream
	 * comparing equal to fmt under ObjectHelper.areEqual. Returns null when no entry matches.
	 */
	public final CacheKey findResourceKey(ImageTypes fmt) {
		final Iterator it = resourceMap.getEntries()
				.iterator();
		try {
			while (it.hasNext()) {
				final KeyValuePair p = (KeyValuePair) it.next();
				if (((ImageData) p.getValue()).hasStream()
						&& ObjectHelper.areEqual(fmt, ((ImageData) p.getValue()).getStream())) {
					return (CacheKey) p.getKey();
				}
			}
		} finally {
			if (TypeChecks.isInstanceOf(it, IDisposable.class)) {
				((IDisposable) it).dispose();
			}
		}

		return null;
	}

	public ShapeContext3(IBaseSlide slide,
			ImageCache<CacheKey, ImageData> bitmapRefs, ShapeParams p) {
		this.bounds = new FloatRectangle();
		this.slide = slide;
		this.resourceMap = bitmapRefs;
		this.visible = p.visible;
		this.warningCallback = p.warningCallback;
		this.scaleX = p.scaleX;
		this.selected = p.selected;
		this.locked = p.locked;
		// Keeps only the low 8 bits, so z-order lies in 0–255; for example, -1 becomes 255 and 300
		// becomes 44.
		this.zOrder = p.zOrder & 0xFF;
		this.scaleY = p.scaleY;
		this.index = p.index;
		this.group = p.group;
		this.matrix = p.matrix;
		// A null matrix or style in the params is replaced by the shared default instance, so both
		// are non-null right after construction.
		if (this.matrix == null) {
			this.matrix = IdentityMatrix.INSTANCE;
		}
		this.style = p.style;
		if (this.style == null) {
			this.style = DefaultStyle.INSTANCE;
		}
	}

	public final float getScaleX() {
		return scaleX;
	}

	public final int getZOrder() {
		return zOrder;
	}

	public final float getScaleY() {
		return scaleY;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final Matrix3 getMatrix() {
		return matrix;
	}

	public final void setMatrix(Matrix3 value) {
		matrix = value;
	}

	public final ShapeStyle getStyle() {
		return style;
	}

	public final IHyperlink getHyperlink() {
		return hyperlink;
	}

	public final void setHyperlink(IHyperlink value) {
		hyperlink = value;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final int getIndex() {
		return index;
	}

	public final boolean isGroup() {
		return group;
	}

	public final ImageCache<CacheKey, ImageData> getResourceMap() {
		return resourceMap;
	}

	public final FloatRectangle getTransform() {
		return bounds.copy();
	}

	public final void setTransform(FloatRectangle value) {
		bounds = value.copy();
	}

	/**
	 * Starts as a new FloatRectangle until setTransform replaces it.
	 */
	private FloatRectangle bounds;
	private final IBaseSlide slide;
	private final ImageCache<CacheKey, ImageData> resourceMap;
	private final IWarningCallback warningCallback;
	private final float scaleX;
	private final float scaleY;
	private final int zOrder;
	private final boolean visible;
	private Matrix3 matrix;
	private ShapeStyle style;
	private IHyperlink hyperlink;
	private final boolean selected;
	private final boolean locked;
	private final int index;
	private final boolean group;

	/**
	 * Uses the cached entry for shapeKey when it holds bytes or a stream. With a null ctx, a cache
	 * miss or an empty entry, it builds new ImageData from the image's type and binary data. The
	 * new data is not put into the cache.
	 */
	static ImageData getOrCreateImageData(ShapeContext3 ctx, CacheKey shapeKey,
			PPImage image) {
		ImageData data = null;
		if (ctx != null) {
			ImageData[] data0 = { data };
			ctx.getResourceMap().tryGetValue(shapeKey, data0);
			data = data0[0];
		}
		if (data == null || (!data.hasBytes() && !data.hasStream())) {
			data = new ImageData(image.getImageType(), image.getBinaryData());
		}
		return data;
	}

	/**
	 * Same lookup as getOrCreateImageData, but returns null instead of building data when the
	 * context is null or the entry is missing or empty.
	 */
	static ImageData findCachedImageData(ShapeContext3 ctx,
			CacheKey shapeKey, PPImage image) {
		ImageData data = null;
		if (ctx != null) {
			ImageData[] data0 = { data };
			ctx.getResourceMap().tryGetValue(shapeKey, data0);
			data = data0[0];
		}
		if (data == null || (!data.hasBytes() && !data.hasStream())) {
			return null;
		}
		return data;
	}
}
