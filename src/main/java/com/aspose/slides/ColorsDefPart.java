/*
 * Moves a SmartArt color definition between a package part and the data model: reading scans the
 * whole XML stream for colorsDef elements, and writing serializes the stored definition back under
 * that name.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.smartart.ColorsDefElement;

class ColorsDefPart extends OfficeElementBase {
	void readColorsDef(SmartArtDataModel dataModel) {
		openReader();

		while (getReader().read()) {
			if (getReader().getNodeType() == 1 && getReader().getLocalName().equals("colorsDef")) {
				// Each match replaces the previous value, so the last colorsDef element in the
				// part wins.
				dataModel.setColorsDef(new ColorsDefElement(getReader()));
			}
		}

		closeReader();
	}

	void writeColorsDef(SmartArtDataModel dataModel) {
		openWriter();
		dataModel.getColorsDef().write(null,
				getWriter(), "colorsDef");
		closeWriter();
	}

	public ColorsDefPart(PackagePart2 part, ResourceRegistry resourceRegistry) {
		super(part, resourceRegistry);
	}

	public ColorsDefPart(PackagePart2 part, ConnectorWriteArgs connectorWriteArgs) {
		super(part, connectorWriteArgs);
	}

}
