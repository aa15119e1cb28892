/*
 * Reads and writes a diagram's quick style definition part. readStyleDef scans the part for
 * styleDef elements and stores each on the data model. writeStyleDef serializes the model's
 * styleDef through its write context, between beginWrite and endWrite.
 */
package com.aspose.slides;

class QuickStylePart extends OfficeElementBase
{
	void readStyleDef(SmartArtDataModel dataModel)
	{
		super.beginRead();

		while (getReader().moveNext())
		{
			if (getReader().getNodeType() == 1 && getReader().getLocalName().equals("styleDef"))
			{
				dataModel.setStyleDef(new com.aspose.slides.internal.odf.StyleDefElementData(getReader()));
			}
		}

		super.endRead();
	}

	void writeStyleDef(SmartArtDataModel diagram)
	{
		super.beginWrite();

		diagram.getWriteContext().writeXml(null, getWriter(), "styleDef");

		super.endWrite();
	}

	public QuickStylePart(com.aspose.slides.internal.opc.PackagePart2 part, ResourceRegistry registry)
	{
		super(part, registry);
	}

	public QuickStylePart(com.aspose.slides.internal.opc.PackagePart2 part, ConnectorWriteArgs container)
	{
		super(part, container);
	}
}
