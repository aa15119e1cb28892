/*
 * Builds one composite outline from several glyph sources, each placed by its own matrix, and
 * caches the result on first request. getSource sizes the combined arrays from the sources' point
 * and contour counts. It then copies each source's transformed points and shifted contour ends
 * after those already written. The built flag, checked again under lock, makes the merge run once
 * even under concurrent calls; copy produces a plain LayoutCache carrying the items and layout
 * fields.
 */
package com.aspose.slides.internal.font;

/**
 A font glyph source reference.
*/
public class GlyphReference extends LayoutCache {
	private GlyphSourceList glyphSources;
	/**
	 * Volatile so that the unlocked check in getSource sees true only after source has been
	 * assigned.
	 */
	private volatile boolean built;
	private Object lock;

	public GlyphReference() {
		built = false;
		lock = new Object();
		glyphSources = (new GlyphSourceList());
	}

	/**
	 Makes a copy of the glyph cache.
	 
	 @return A copy of the glyph cache.
	*/
	public final LayoutCache copy() {
		// Items are added by reference into the new cache; only the list that holds them is new.
		LayoutCache result = (new LayoutCache());
		for (IMatrix item : (Iterable<IMatrix>) getItems().getList()) {
			result.getItems().getList().addItem(item);
		}

		result.setWidth(getWidth());
		result.setHeight(getHeight());
		result.setStatistics(getStatistics());
		result.setFlags(getFlags());
		result.setOffsetX(getOffsetX());
		result.setOffsetY(getOffsetY());
		return result;
	}

	/**
	 Gets the glyph sources.
	 
	*/
	public final GlyphSourceList getGlyphSources() {
		return glyphSources;
	}

	/**
	 Gets the reference glyph data. On first use it is built by joining
	 the points and contours of every source, each moved by its matrix.
	 
	*/
	@Override
	public GlyphData getSource() {
		if (!built) {
			synchronized (lock) {
				if (!built) {
					// The first pass only totals the sizes, so each array is allocated once.
					int pointCount = 0;
					int contourCount = 0;
					for (GlyphSource glyphSource : (Iterable<GlyphSource>) getGlyphSources()) {
						pointCount += ((GlyphDataBuffer) glyphSource.getDataSource().getBuffer()).pointCount;
						contourCount += ((GlyphDataBuffer) glyphSource.getDataSource().getBuffer()).contourCount;
					}

					GlyphDataBuffer sourceBuffer = GlyphDataBuffer.create();
					sourceBuffer.xs = new double[pointCount];
					sourceBuffer.ys = new double[pointCount];
					sourceBuffer.flags = new byte[pointCount];
					sourceBuffer.onCurve = new boolean[pointCount];
					sourceBuffer.endsContour = new boolean[pointCount];
					sourceBuffer.contourEnds = new int[contourCount];
					for (GlyphSource glyphSrc : (Iterable<GlyphSource>) getGlyphSources()) {
						FontMatrix matrix = glyphSrc.getMatrix();
						GlyphDataBuffer dataBuffer = (GlyphDataBuffer) glyphSrc.getDataSource().getBuffer();
						for (int i = 0; i < dataBuffer.pointCount; i++) {
							double p_x = 0;
							double p_y = 0;

							double[] tempRef_p_x = new double[]{p_x};
							double[] tempRef_p_y = new double[]{p_y};
							matrix.transform(dataBuffer.xs[i], dataBuffer.ys[i], tempRef_p_x, tempRef_p_y);
							p_x = tempRef_p_x[0];
							p_y = tempRef_p_y[0];

							// The target's pointCount still counts only the points of earlier
							// sources, so it serves as the write offset.
							sourceBuffer.xs[i + sourceBuffer.pointCount] = p_x;
							sourceBuffer.ys[i + sourceBuffer.pointCount] = p_y;
							sourceBuffer.flags[i + sourceBuffer.pointCount] = dataBuffer.flags[i];
							sourceBuffer.onCurve[i + sourceBuffer.pointCount] = dataBuffer.onCurve[i];
							sourceBuffer.endsContour[i + sourceBuffer.pointCount] = dataBuffer.endsContour[i];
						}

						for (int i = 0; i < dataBuffer.contourEnds.length; i++) {
							// Contour end indices are shifted by the points already placed and
							// kept to 16 bits: after a first source of 4 points, a contour ending
							// at index 2 in the second source gets end 6.
							sourceBuffer.contourEnds[i + sourceBuffer.contourCount] = (sourceBuffer.pointCount + ((dataBuffer.contourEnds[i] & 65535) & 65535)) & 65535;
						}

						sourceBuffer.pointCount += dataBuffer.pointCount;
						sourceBuffer.contourCount += dataBuffer.contourCount;
					}

					// source is assigned before built is set, so a reader that sees built true
					// also sees the merged data.
					source = sourceBuffer;
					built = true;
				}
			}

		}

		return source;
	}

	@Override
	public void setSource(GlyphData value) {
		// built is left unchanged, so a value set before the first getSource is replaced by the
		// merged outline.
		this.source = value;
	}
}
