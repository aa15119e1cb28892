/*
 * Base for layouts of a single element form: initialize resolves the form's font faces through the
 * document's font cache and takes the metrics of the first face at the evaluated size. createSlot
 * builds a LineSlot from those metrics plus the form's line height, spacing and indent, so it
 * needs initialize first. layoutTokens runs the base layout and then renders the node unless
 * completed is set. Subclasses use the helpers to style a text element from the metrics and to
 * measure strings.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.internal.layout3.LayoutContext;
import com.aspose.slides.internal.layout3.Token;
import com.aspose.slides.internal.flow.StyleApplier;

public abstract class SimpleLayout extends LayoutBase {
    protected com . aspose . slides . internal . formdata . ElementFormData layoutSource;
    /**
     * Null until initialize runs; createSlot, configureBreak and measureText all read it.
     */
    protected com . aspose . slides . internal . fonts . FontMetrics metrics;
    /**
     * When true, layoutTokens skips rendering the node.
     */
    protected boolean completed = false;

    public SimpleLayout(com . aspose . slides . internal . formdata . ElementFormData layoutSource) {
        super(layoutSource);
        this . layoutSource = layoutSource;
    }

    @Override
    public void initialize() {
        com . aspose . slides . internal . fonts . FontCache requestor = layoutSource . getDocument() . getFontCache();
        com . aspose . slides . internal . fonts . FontFace[] styles = layoutSource . getFont() . resolveFaces(requestor);
        // Only the first resolved face is measured, so an empty face array throws here.
        metrics = requestor . getMetrics(styles[0], layoutSource . getFont() . size . evaluate(this), styles[0] . getStyle());
        setKind(layoutSource . getKind());
    }

    @Override
    protected LineSlot createSlot(LayoutContext context) {
        return new LineSlot(metrics, layoutSource . getLineHeight() . resolve(this) . getSize() . evaluate(this), layoutSource . getStartSpacing(), layoutSource . getLineSpacing(), layoutSource . getEndSpacing(), layoutSource . getIndent(), context . getDirection());
    }

    @Override
    public void layoutTokens(com . aspose . slides . internal . items . Cursor<Token> tokens, LayoutContext context) {
        super . layoutTokens(tokens, context);
        if (!completed) {
            // Rendering happens after the base token layout, and the node must be a VisualNode.
            getRenderer() . renderNode(layoutSource . getMathStyle(), (com . aspose . slides . internal . rendering . VisualNode) this . node);
        }
    }

    protected final void configureBreak(com . aspose . slides . internal . graphics . TextElement breaker) {
        StyleApplier . applyProperties(breaker, layoutSource . getProperties());
        // Height is the part above the descent: height 20 with descent 4 gives 16, while the full
        // 20 becomes the line height.
        breaker . setHeight(metrics . getHeight() - metrics . getDescent());
        breaker . setLineHeight(metrics . getHeight());
        StyleApplier . applyFont(breaker, metrics);
        breaker . setFlag(com . aspose . slides . internal . rendering . VisualFlags . TEXT, layoutSource . getRenderOptions() . isEnabled());
        StyleApplier . applyFill(breaker, layoutSource . getFill());
        StyleApplier . applyOutline(breaker, layoutSource . getOutline());
    }

    /**
     * Sums per-char widths with no pairing between characters, so an empty string gives 0 and a
     * surrogate pair counts as two chars.
     */
    protected final int measureText(String text) {
        int width = 0;

        for (int i = 0; i < text . length(); i++) {
            width += metrics . getCharWidth(text . charAt(i));
        }

        return width;
    }

    protected final int getSwitchState() {
        return layoutSource . getSwitchState();
    }
}
