package com.aspose.slides;

class TableStyleListSerializer extends OfficeElementBase {
    /// <summary>
    /// Reads the table style list into the given styles.
    /// </summary>
    void readTableStyles(LineRunCollection runs) {
        // Scans every element node, so several tblStyleLst elements would each be applied to the
        // same runs in document order.
        beginRead();
        while (getReader().read()) {
            // 1: element node
            if (getReader().getNodeType() != 1) {
                continue;
            }
            if (getReader().getLocalName().equals("tblStyleLst")) {
                final com.aspose.slides.internal.odf.TableStyleListElementData data = new com.aspose.slides.internal.odf.TableStyleListElementData(getReader());
                LineRunLayout.applyRuns(runs, data, getShapeContext());
            }
        }

        endRead();
    }

    /// <summary>
    /// Writes the given styles as a table style list.
    /// </summary>
    void writeTableStyles(LineRunCollection runs) {
        beginWrite();
        final com.aspose.slides.internal.odf.TableStyleListElementData element = new com.aspose.slides.internal.odf.TableStyleListElementData();
        // The runs are converted into element data before anything is written, then serialized as
        // a single tblStyleLst element.
        LineRunLayout.updateRuns(runs, element, getSlideContext());

        element.writeXml(null, getWriter(), "tblStyleLst");
        endWrite();
    }

    public TableStyleListSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry resources) {
        super(part, resources);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="TableStyleListSerializer"/> class.
    /// </summary>
    public TableStyleListSerializer(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs args) {
        super(part, args);
    }
}
