/*
 * Builds an auto shape whose text is the text of several segment groups joined with single spaces.
 * Its width comes from the layout's placement x minus 24 and its height is 0.
 */
package com.aspose.slides;

class SegmentedTextShapeTask extends ShapeCreationTask {
    private final com.aspose.slides.internal.bezier.Group[] segments;

    public SegmentedTextShapeTask(com.aspose.slides.internal.bezier.Group[] segments, com.aspose.slides.LayoutContext3 context, com.aspose.slides.internal.html.HtmlElement element) {
        super(context, element);
        this.segments = segments;

    }

    @Override
    public void build() {
        // Assumes the layout's position value is a Placement; anything else throws
        // ClassCastException.
        com.aspose.slides.internal.bezier.Placement placement = (com.aspose.slides.internal.bezier.Placement) getLayout().getPosition().getValue();
        float left = placement.getX() - 24.0F;
        AutoShape shape = (AutoShape) getLayout().getShapes().addAutoShape(5, getBounds().getLeft(), getBounds().getTop(), left, 0);
        configureShape(shape);
        getShape().getShapeStyle().setFillStyleIndex((short) 0);
        getShape().getShapeStyle().setLineStyleIndex(0);
        getShape().getShapeStyle().setFontCollectionIndex((byte) 0);
        getShape().getShapeStyle().getFontColor().setSchemeColor(1);

        com.aspose.slides.TextFrame textFrame = (com.aspose.slides.TextFrame) getShape().addTextFrame("");
        textFrame.getTextFrameFormat().setAutofitType((byte) 2);
        textFrame.getTextFrameFormat().setAnchoringType((byte) 0);

        ((com.aspose.slides.TextFrameFormat) textFrame.getTextFrameFormat()).copyFormat(DefaultTextStyles.instance.getTextFrameFormat());
        // Clears the frame's paragraphs so that setText starts from empty content.
        textFrame.getParagraphs().clear();

        textFrame.setText(buildText());
    }

    /**
     * Puts one space between each pair of segments but none at the ends. For example, "a", "b",
     * "c" gives "a b c", and an empty array gives an empty string.
     */
    private String buildText() {
        com.aspose.slides.internal.text.StringAccumulator builder = new com.aspose.slides.internal.text.StringAccumulator();

        for (int i = 0; i < segments.length; i++) {
            builder.append(segments[i].getText());
            if (i != segments.length - 1)
                builder.appendChar(' ');
        }

        return builder.toString();
    }
}
