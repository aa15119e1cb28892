/*
 * Writes a Table as an absolutely positioned HTML table. writeHtml reads the required origin and
 * the optional animationAttributes from the context locals, emits one tr per row and one td per
 * cell that starts a merged region, and styles each td through buildCellStyle. Paragraph text
 * inside a cell is rendered by the paragraph template through a child context that carries the
 * cell's margins, text frame, size and a tableContent flag.
 */
package com.aspose.slides;

/// <summary>
/// HTML template for table writing
/// </summary>
class TableHtmlWriter extends TemplateWriter<Table> {
    
    /**
     * Joins six CSS fragments with single spaces: fill, left, top, right and bottom borders, then
     * text anchor. It reads the cell's effective format, so values inherited from the table style
     * appear here too.
     */
    private String buildCellStyle(ICell cell) {
        ICellFormatEffectiveData effective = cell.getCellFormat().getEffective();
            
        String background = CssFillWriter.toCss(effective.getFillFormat(), getContext());
            
        String borderLeft = com.aspose.slides.ms.System.StringUtil.format("border-left: {0};", BorderFormatter.buildBorderCss(effective.getBorderLeft()));
        String borderTop = com.aspose.slides.ms.System.StringUtil.format("border-top: {0};", BorderFormatter.buildBorderCss(effective.getBorderTop()));
        String borderRight = com.aspose.slides.ms.System.StringUtil.format("border-right: {0};", BorderFormatter.buildBorderCss(effective.getBorderRight()));
        String borderBottom = com.aspose.slides.ms.System.StringUtil.format("border-bottom: {0};", BorderFormatter.buildBorderCss(effective.getBorderBottom()));
            
        String anchorType = TextAnchorFormatter.formatAnchor(cell.getTextAnchorType());
            
        return com.aspose.slides.ms.System.StringUtil.join(
            " ", 
            new String[] { background, borderLeft, borderTop, borderRight, borderBottom, anchorType }
        );
    }    
    
    public TableHtmlWriter(TemplateContext<Table> context, com.aspose.slides.internal.io.TextWriter2 output) {
        super(context, output);
    }
        
    @Override
    public void writeHtml() {
        final Table m = getContext().getObject();
        // origin must be present in the locals as an IntPoint2; a missing entry fails on the
        // copy() call.
        final com.aspose.slides.internal.fs.IntPoint2 origin = ((com.aspose.slides.internal.fs.IntPoint2) getContext().getLocal().get("origin")).copy();
        // Only left and top are shifted by the origin. For example, a table at x 100 with origin x
        // 20 gives left: 120px, while width and height are written as converted from the table.
        final String style = com.aspose.slides.ms.System.StringUtil.format(
            "left: {0}px; top: {1}px; width: {2}px; height: {3}px;",
            com.aspose.slides.internal.runtime.TypeChecks.castToInt(m.getX(), 13) + origin.getX(), 
            com.aspose.slides.internal.runtime.TypeChecks.castToInt(m.getY(), 13) + origin.getY(), 
            com.aspose.slides.internal.runtime.TypeChecks.castToInt(m.getWidth(), 13), 
            com.aspose.slides.internal.runtime.TypeChecks.castToInt(m.getHeight(), 13)
        );

        // Builds an id such as slide-256-shape-5 from the slide id and the shape's unique id.
        final String tableId = com.aspose.slides.ms.System.StringUtil.concat("slide-", com.aspose.slides.ms.System.Int64Util.toText(m.getSlide().getSlideId()), "-shape-", com.aspose.slides.ms.System.Int64Util.toText(m.getUniqueId()));
        // Without an animationAttributes entry an empty string is passed on, so no animation
        // attributes are written.
        String animationAttrs = "";
        if (getContext().getLocal().containsKey("animationAttributes")) {
            animationAttrs = (String)getContext().getLocal().get("animationAttributes");
        }

        writeLiteral("\r\n\r\n");
        writeLiteral("\r\n<table");
        writeLiteral(" class=\"table\"");
        WriteAttribute("id", TemplateValues.positioned(" id=\"", 1775), TemplateValues.positioned("\"", 1783),
                TemplateValues.attributeValue(TemplateValues.positioned("", 1780), TemplateValues.positioned(tableId, 1780), false));
        WriteAttribute("style", TemplateValues.positioned(" style=\"", 1784), TemplateValues.positioned("\"", 1806),
                TemplateValues.attributeValue(TemplateValues.positioned("", 1792), TemplateValues.positioned(style, 1792), false));
        writeLiteral(" ");
        Write(formatAnimationAttrs(animationAttrs));
        writeLiteral(">\r\n");
        for (int y = 0; y < m.getRows().size(); y++) {
            // Row height is formatted as given, without an int conversion, so fractional heights
            // appear in the CSS.
            final String rowStyle = com.aspose.slides.ms.System.StringUtil.format("height: {0}px", m.getRows().get_Item(y).getHeight());
            writeLiteral("        <tr");
            WriteAttribute("style", TemplateValues.positioned(" style=\"", 1998), TemplateValues.positioned("\"", 2016),
                    TemplateValues.attributeValue(TemplateValues.positioned("", 2006), TemplateValues.positioned(rowStyle, 2006), false));
            writeLiteral(">\r\n");
            for (int x = 0; x < m.getColumns().size(); x++) {
                // get_Item takes the column index first, then the row.
                final ICell cell = m.get_Item(x, y);
                // Cells covered by a merge are skipped so each merged region gets exactly one td.
                // For example, a 2x2 merge anchored at (0,0) is written only at x=0, y=0, and the
                // positions (1,0), (0,1) and (1,1) produce nothing.
                if (cell.getFirstRowIndex() != y || cell.getFirstColumnIndex() != x) {
                    continue;
                }

                // rowspan and colspan are written only for merged cells; an unmerged cell gets an
                // empty string here.
                final String spanAttr = cell.isMergedCell() 
                    ? com.aspose.slides.ms.System.StringUtil.format("rowspan=\"{0}\" colspan=\"{1}\"", cell.getRowSpan(), cell.getColSpan()) 
                    : "";
                // The width value has a space before px, for example 120 px.
                final String width = com.aspose.slides.ms.System.StringUtil.concat(com.aspose.slides.ms.System.DoubleUtil.toText(cell.getWidth()), " px");

                writeLiteral("                <td");
                WriteAttribute("width", TemplateValues.positioned(" width=\"", 2432), TemplateValues.positioned("\"", 2450),
                        TemplateValues.attributeValue(TemplateValues.positioned("", 2440), TemplateValues.positioned(width, 2440), false));
                writeLiteral(" ");
                Write(formatAnimationAttrs(spanAttr));
                writeLiteral(" style=\"");
                Write(buildCellStyle(cell));
                writeLiteral("\">\r\n");
                // Each paragraph gets its own child context, so the values put into it do not leak
                // between paragraphs.
                for (int p = 0; p < cell.getTextFrame().getParagraphs().getCount(); p++) {
                    final Paragraph paragraph = (Paragraph) cell.getTextFrame().getParagraphs().get_Item(p);
                    TemplateContext childContext = getContext().subModel(paragraph);
                    // Margins are stored in the order left, top, right, bottom.
                    childContext.getLocal().put("margins", new double[] {
                        cell.getMarginLeft(),
                        cell.getMarginTop(),
                        cell.getMarginRight(),
                        cell.getMarginBottom()
                    });
                    childContext.getLocal().put("parent", cell.getTextFrame());
                    childContext.getLocal().put("parentContainerSize", new com.aspose.slides.internal.fs.SizeF2(
                        (float)cell.getWidth(), 
                        (float)cell.getHeight()
                    ));
                    childContext.getLocal().put("tableContent", true);
                    Write(ParagraphWriterHelper.render(Paragraph.class, "paragraph", childContext, output));
                }

                writeLiteral("\r\n                </td>\r\n");
            }

            writeLiteral("        </tr>\r\n");
        }

        writeLiteral("</table>");
    }
}
