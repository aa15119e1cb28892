/*
 * Reads a SmartArt drawing part into the data model's shape collection and writes that collection
 * back out. Before the shapes are loaded, reading renumbers duplicate top-level shape ids. Writing
 * builds a fresh drawing tree from the shapes instead of reusing the tree that was read.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.odf.DiagramDrawingElement;
import com.aspose.slides.internal.odf.ElementDataBase;
import com.aspose.slides.internal.odf.NamedElement2;

class DrawingPart extends OfficeElementBase {
	void readDrawing(SmartArtDataModel dataModel, AdjustmentEntry adjustmentGuides) {
		openReader();

		while (getReader().read()) {
			if (getReader().getNodeType() == 1 && "drawing".equals(getReader().getLocalName())) {
				dataModel.setDrawing(new DiagramDrawingElement(
						getReader()));

				// Reset shape ids that occur more than once
				List<Long> usedIDs = new List<Long>();
				// Only direct children of the tree are checked, so shapes nested inside groups
				// keep their ids.
				for (NamedElement2 child : dataModel.getDrawing()
						.getTree().getChildren()) {
					if ("sp".equals(child.getName())) {
						ElementDataBase spElement = (ElementDataBase) child.getElement();
						long id = spElement.getFinalChild().getDrawingProperties().getId();
						// Id 0 is never recorded, so several shapes may keep 0. The first holder
						// of a nonzero id keeps it and later holders get 0; for example, ids 3, 5,
						// 3 become 3, 5, 0.
						if (TypeChecks.convertToLong(Long.valueOf(id), 10) != 0L) {
							if (usedIDs.containsItem(id)) {
								spElement.getFinalChild().getDrawingProperties().setId(0L);
							} else {
								usedIDs.addItem(id);
							}
						}
					}
				}
				// The shapes are loaded only after the ids are deduplicated, so they see the
				// renumbered ids.
				ShapeWriter.loadGroupShape(dataModel.getShapes(), dataModel.getDrawing().getTree(),
						adjustmentGuides);
			}
		}

		closeReader();
	}

	void writeDrawing(SmartArtDataModel dataModel, ChartSerializationContext context) {
		openWriter();
		DiagramDrawingElement drawingElement = new DiagramDrawingElement();
		ShapeWriter.writeGroupShape(dataModel.getShapes(),
				drawingElement.getTree(), context, null);
		drawingElement.write(null,
				getWriter(), "drawing");
		closeWriter();
	}

	public DrawingPart(PackagePart2 part, ResourceRegistry resourceRegistry) {
		super(part, resourceRegistry);
	}

	public DrawingPart(PackagePart2 part, ConnectorWriteArgs connectorWriteArgs) {
		super(part, connectorWriteArgs);
	}

}
