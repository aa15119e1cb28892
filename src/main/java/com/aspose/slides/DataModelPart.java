/*
 * Moves the SmartArt data model between a package part and the in-memory model. Images are
 * attached to the model on read, and an images relationship id is recorded on write.
 */
package com.aspose.slides;

import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.PackageRelationship2;
import com.aspose.slides.internal.odf.DataModelElementData;
import com.aspose.slides.internal.odf.DiagramExtensions;

class DataModelPart extends OfficeElementBase {
	void readDataModel(SmartArtDataModel dataModel) {
		openReader();

		while (getReader().read()) {
			if (getReader().getNodeType() == 1 && getReader().getLocalName().equals("dataModel")) {
				dataModel.setDataModel(new DataModelElementData(getReader()));
				// The images come from the shape context rather than from the XML, and they are
				// set again for every dataModel element found.
				dataModel.setImages(getShapeContext().getImages());
			}
		}

		closeReader();
	}

	void writeDataModel(SmartArtDataModel dataModel, PackageRelationship2 imagesRel) {
		openWriter();
		DataModelElementData dataModelData = dataModel.getDataModel();
		// Any extension list loaded earlier is dropped first, so the written part carries an
		// images reference only when imagesRel is not null.
		dataModelData.getExtLstSetter().setValue(null);
		if (imagesRel != null) {
			DiagramExtensions.setImagesRelationshipId(dataModelData.getExtLstFactory().getOrCreate(),
					imagesRel.getId());
		}
		dataModelData.write(null,
				getWriter(), "dataModel");
		closeWriter();
	}

	public DataModelPart(PackagePart2 part, ResourceRegistry resourceRegistry) {
		super(part, resourceRegistry);
	}

	public DataModelPart(PackagePart2 part, ConnectorWriteArgs connectorWriteArgs) {
		super(part, connectorWriteArgs);
	}

}
