/*
 * Pairs a list of child alignments with one delegate alignment. getAlignments returns the
 * children, and every geometric query (normal, rawNormal and both curve offsets) goes unchanged to
 * the delegate. It always reports itself as composite and never as skewed, whatever the delegate
 * reports.
 */
package com.aspose.slides.internal.alignment;

import com.aspose.slides.internal.offset.CubicOffset;
import com.aspose.slides.internal.paths.FloatRect;
import com.aspose.slides.internal.offset.QuadOffset;

import java.util.List;

public class CompositeAlignment implements Alignment {

    private final Alignment delegate;
    /**
     * The list is kept as passed in and handed back as the same reference, so later changes by the
     * caller show through.
     */
    private final List<Alignment> children;

    public CompositeAlignment(Alignment delegate, List<Alignment> children) {
        this.delegate = delegate;
        this.children = children;
    }

    @Override
    public boolean isComposite() {
        return true;
    }

    @Override
    public List<Alignment> getAlignments() {
        return this.children;
    }

    @Override
    public boolean isSkew() {
        return false;
    }

    @Override
    public FloatRect normal(float dx, float dy) {
        return this.delegate.normal(dx, dy);
    }

    @Override
    public FloatRect rawNormal(float dx, float dy) {
        return this.delegate.rawNormal(dx, dy);
    }

    @Override
    public QuadOffset offsetQuadratic(float[] pts, int offset) {
        return this.delegate.offsetQuadratic(pts, offset);
    }

    @Override
    public CubicOffset offsetCubic(float[] pts, int offset) {
        return this.delegate.offsetCubic(pts, offset);
    }
}
