/*
 * Supplies a CssStyleSheet through one no-argument getter; implementers choose its source.
 */
package com.aspose.slides.internal.for_;

public interface StyleSheetProvider {
	CssStyleSheet getStyleSheet();
}
