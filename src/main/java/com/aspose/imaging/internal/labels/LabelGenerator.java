/*
 * Base of the label generators: each one keeps the CssProperty it was built from, and create picks
 * the subclass from the property's option kind.
 */
package com.aspose.imaging.internal.labels;

import com.aspose.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.imaging.internal.css5.CssProperty;

/**
 * Label generator.
 */
public abstract class LabelGenerator {
    /**
     * Subclasses read this through getSource for the aliases, the tokens and their fallback
     * generator.
     */
    private CssProperty source;

    protected LabelGenerator(CssProperty css) {
        this.source = css;
    }

    protected CssProperty getSource() {
        return this.source;
    }

    public abstract String getLabel(int i);

    /**
     * Kinds 0 to 5 each map to one subclass in switch order, from cyclic through range; any other
     * kind throws NotSupportedException.
     */
    public static LabelGenerator create(CssProperty css) {
        switch (css.getOptions().getKind()) {
            case 0:
                return new CyclicLabelGenerator(css);
            case 1:
                return new SignedLabelGenerator(css);
            case 2:
                return new BijectiveLabelGenerator(css);
            case 3:
                return new RepeatedLabelGenerator(css);
            case 4:
                return new SortedLabelGenerator(css);
            case 5:
                return new RangeLabelGenerator(css);
            default:
                throw new NotSupportedException();
        }
    }
}
