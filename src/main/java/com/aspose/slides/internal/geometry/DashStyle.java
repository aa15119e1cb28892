/*
 * Holds an integer dash kind, which is zero when built with no argument, and makes independent
 * copies of it. cloneT goes through copy, so both return a new DashStyle with the same kind.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.internal.runtime.NameIndex;

public final class DashStyle extends DashStyleBase {
    private int kind;

    public DashStyle() {
        kind = 0;
    }

    public DashStyle(int kind) {
        this.kind = kind;
    }

    @Override
    public DashStyleBase copy() {
        return new DashStyle(kind);
    }

    @Override
    public Object cloneT() {
        return copy();
    }

    private static final NameIndex DASH_NAMES = new NameIndex("dash", "dashDot", "dot", "lgDash", "lgDashDot", "lgDashDotDot", "solid",
            "sysDash", "sysDashDot", "sysDashDotDot", "sysDot");
}
