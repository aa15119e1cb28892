/*
 * Adds the degenerate flag that LineTracer sets for strokes that are too thin.
 */
package com.aspose.imaging.internal.offsettrace;

class TraceState extends CurveContext
{
	public boolean degenerate = false;
}
