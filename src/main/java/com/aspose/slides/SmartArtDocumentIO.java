/*
 * Loads and saves a SmartArt diagram as package parts: data model, layout, quick style, colors and
 * an optional drawing. readSmartArt resolves each part through relationship ids held by the
 * graphic frame and fills the SmartArt's data model part by part. It then applies the diagram's
 * fill, effects and line while the data model part's own relationships stand in as the root
 * collection. writeSmartArt picks a free part index, creates the parts under the ppt or drs
 * folder, and records the new relationship ids on the frame's graphic data.
 */
package com.aspose.slides;

class SmartArtDocumentIO
{
	public static SmartArt readSmartArt(IShapeCollection shapes, com.aspose.slides.internal.odf.GraphicFrame graphicFrame, AdjustmentEntry state)
	{
		// A missing frame yields null before the SmartArt is fetched from the collection or any
		// part is read.
		if (graphicFrame == null)
			return null;

		// The anonymous effect-format supplier further down reads object[0], so it hands back this
		// same SmartArt.
		SmartArt[] object = new SmartArt[] { ((ShapeCollection) shapes).getSmartArt() };

		SmartArtDataModel dataModel = object[0].getDataModel();
		SmartArtPartHelper.attachGraphicFrame(object[0], graphicFrame, state);

		ResourceRegistry resources = state.getRegistry();
		com.aspose.slides.internal.odf.DiagramRelIds relIds = (graphicFrame.getGraphic().getGraphicData()).getRelIds();

		{
			// Colors, data model, layout and quick style are each resolved the same way:
			// relationship id from the frame, relationship from the registry's root relationships,
			// then that relationship's target part.
			String colorsId = relIds.getColorsRelId();
			com.aspose.slides.internal.opc.PackageRelationship2 colorsRel = resources.getRootRelationships().getRelationship(colorsId);
			com.aspose.slides.internal.opc.PackagePart2 colorsPart = colorsRel.getPart();

			new ColorsDefPart(colorsPart, resources).readColorsDef(dataModel);
		}

		// Keeps the data model part's own relationship collection, which later replaces the root
		// relationships while styling is loaded.
		com.aspose.slides.internal.opc.PackageRelationshipCollection2 dataModelRelations = null;
		
		{
			String modelId = relIds.getDataModelRelId();
			com.aspose.slides.internal.opc.PackageRelationship2 modelRel = resources.getRootRelationships().getRelationship(modelId);
			com.aspose.slides.internal.opc.PackagePart2 modelPart = modelRel.getPart();

			DataModelPart dataModelPart = new DataModelPart(modelPart, resources);
			dataModelPart.readDataModel(dataModel);
			dataModelRelations = modelPart.getTarget();
		}

		{
			String layoutId = relIds.getLayoutRelId();
			com.aspose.slides.internal.opc.PackageRelationship2 layoutRel = resources.getRootRelationships().getRelationship(layoutId);
			com.aspose.slides.internal.opc.PackagePart2 layoutPart = layoutRel.getPart();

			new SmartArtLayoutPart(layoutPart, resources).readLayoutDef(dataModel);
		}

		{
			String quickStyleId = relIds.getQuickStyleRelId();
			com.aspose.slides.internal.opc.PackageRelationship2 quickStyleRel = resources.getRootRelationships().getRelationship(quickStyleId);
			com.aspose.slides.internal.opc.PackagePart2 quickStylePart = quickStyleRel.getPart();

			new QuickStylePart(quickStylePart, resources).readStyleDef(dataModel);
		}

		// the data model extension refers to the drawing part by its relationship id
        com.aspose.slides.ms.System.Xml.XmlElement drawingRelEl = null;
		// The drawing part is considered only when the stored data model definition holds a
		// dataModelExt element in the 2008 diagram namespace.
		com.aspose.slides.internal.odf.XmlDocumentHolder dataModelDef = com.aspose.slides.internal.odf.DiagramExtensions.getDataModel(dataModel.getDiagramInfo().getStorage());
		if (dataModelDef != null)
        {
			com.aspose.slides.ms.System.Xml.XmlElement dataModelExtEl = (com.aspose.slides.ms.System.Xml.XmlElement) SmartArtXmlHelper.findElement(dataModelDef.getDocument().getDocumentElement(), "dataModelExt", "http://schemas.microsoft.com/office/drawing/2008/diagram");
            if (dataModelExtEl != null)
            {
                drawingRelEl = dataModelExtEl;
            }
        }

		{
			// Without that element no drawing is read and the SmartArt is not added to the root
			// shape's collection.
			if (drawingRelEl != null)
			{
				String drawingId = drawingRelEl.getAttribute("relId");
				com.aspose.slides.internal.opc.PackageRelationship2 drawingRel = resources.getRootRelationships().getRelationship(drawingId);
				// The drawing is read only when the relationship resolves and the part's content
				// type is a diagram drawing type. The SmartArt is added to the root group shape
				// whenever the element exists, even if the drawing was skipped.
				if (drawingRel != null)
				{
					com.aspose.slides.internal.opc.PackagePart2 drawingPart = drawingRel.getPart();
					if (drawingPart != null && com.aspose.slides.internal.types.TypeChecks.isInstance(drawingPart.getContentType(), com.aspose.slides.internal.opc.DiagramDrawingContentType.class))
					{
						new DrawingPart(drawingPart, resources).readDrawing(dataModel, state);
					}
				}
				((GroupShape) dataModel.getRootShape()).getShapeCollection().add(object[0]);
			}
		}

		// Fill, effects, line and resource binding run with the data model part's relationships as
		// root, so references they hold resolve against that part. The original collection is put
		// back before returning.
		com.aspose.slides.internal.opc.PackageRelationshipCollection2 origin = resources.getRootRelationships();
		resources.setRootRelationships(dataModelRelations);
		{
			// A null visual style skips both fill and effects. Otherwise each is loaded only when
			// present.
			if (dataModel.getDiagramInfo().getVisualStyle() != null)
			{
				if (dataModel.getDiagramInfo().getVisualStyle().getFill() != null)
				{
					ShapeFillLoader.loadFill(object[0].getFillFormat(), dataModel.getDiagramInfo().getVisualStyle().getFill(), resources);
				}

				if (dataModel.getDiagramInfo().getVisualStyle().getEffects() != null)
				{
					EffectListSerializer.loadEffects(new EffectListSerializer.FormatSupplier()
						{
							@Override
							public IEffectFormat getFormat()
							{
								return object[0].getEffectFormatInternal();
							}
						}, dataModel.getDiagramInfo().getVisualStyle().getEffects(), resources);
				}
			}

            // The line format is loaded only when both the line properties and their line exist.
            if (dataModel.getDiagramInfo().getLineProperties() != null && dataModel.getDiagramInfo().getLineProperties().getLine() != null)
            {
				ShapeAttributeLoader.loadLineFormat(
					object[0].getLineFormatInternal(),
					dataModel.getDiagramInfo().getLineProperties().getLine());
            }

			object[0].bindResources(resources);
		}
		resources.setRootRelationships(origin);

		return object[0];
	}

	public static void writeSmartArt(SmartArt smartArt, com.aspose.slides.internal.odf.GraphicFrame graphicFrame, ChartSerializationContext chartContext)
	{
		SmartArtDataModel dataModel = smartArt.getDataModel();

		ConnectorWriteArgs container = chartContext.getWriteArgs();

		ResourceRegistry registry = new ResourceRegistry(smartArt.getPresentation(), InterruptionToken.getNone());
		registry.registerParts(dataModel.getPartNames());

		SmartArtPartHelper.writeGraphicFrame(smartArt, graphicFrame, container);

		// DRS output places the parts under /drs, otherwise under /ppt. For example, index 3 in
		// ppt gives /ppt/diagrams/data3.xml and /ppt/diagrams/colors3.xml.
		String folder = chartContext.getWriteArgs().isDrsFormat() ? "drs" : "ppt";

		String drawingPartName;
		String dataModelPartName;
		String layoutPartName;
		String quickStylePartName;
		String colorsPartName;

		// take the next index until none of the five diagram part names is already in the package
		do
		{
			// Each pass takes a new index from the container. A clash on any one of the five names
			// therefore skips that index for all five, and the set stays numbered alike.
			int partIndex = container.nextPartIndex();

			drawingPartName = com.aspose.slides.ms.System.StringHelper.concat("/", folder, "/diagrams/drawing",
				com.aspose.slides.ms.System.Int32Helper.toString(partIndex), ".xml");
			dataModelPartName = com.aspose.slides.ms.System.StringHelper.concat("/", folder, "/diagrams/data",
				com.aspose.slides.ms.System.Int32Helper.toString(partIndex), ".xml");
			layoutPartName = com.aspose.slides.ms.System.StringHelper.concat("/", folder, "/diagrams/layout",
				com.aspose.slides.ms.System.Int32Helper.toString(partIndex), ".xml");
			quickStylePartName = com.aspose.slides.ms.System.StringHelper.concat("/", folder, "/diagrams/quickStyle",
				com.aspose.slides.ms.System.Int32Helper.toString(partIndex), ".xml");
			colorsPartName = com.aspose.slides.ms.System.StringHelper.concat("/", folder, "/diagrams/colors",
				com.aspose.slides.ms.System.Int32Helper.toString(partIndex), ".xml");
		}
		while (container.getPackage().findPart(drawingPartName) != null
			   || container.getPackage().findPart(dataModelPartName) != null
			   || container.getPackage().findPart(layoutPartName) != null
			   || container.getPackage().findPart(quickStylePartName) != null
			   || container.getPackage().findPart(colorsPartName) != null);

		com.aspose.slides.internal.opc.PackageRelationship2 drawingRel = null;
		// The drawing is written first because its relationship is passed to the data model
		// writer. When the model has no drawing, drawingRel stays null.
		if (dataModel.getDrawing() != null)
		{
			com.aspose.slides.internal.opc.PackagePart2 drawingPart = container.getPackage().createPart(drawingPartName, null, new com.aspose.slides.internal.opc.DiagramDrawingContentType());
			new DrawingPart(drawingPart, container).writeDrawing(dataModel, chartContext);

			drawingRel = container.getRootRelationships().addPartRelationship(drawingPart);
		}

		// The holder receives the relationship id of the data model, layout, quick style and
		// colors parts as each is added. The drawing's id is not stored here.
		com.aspose.slides.internal.odf.DiagramRelIds relIds = graphicFrame.getGraphic().getGraphicData().relIdsHolder.get();

		{
			com.aspose.slides.internal.opc.PackagePart2 modelPart = container.getPackage().createPart(dataModelPartName, null, new com.aspose.slides.internal.opc.DiagramDataContentType());

			// prepareWriteArgs runs with the data part's relationships as root, so whatever it
			// adds lands on the data part. The package-level collection is restored before the
			// data part is written and linked.
			com.aspose.slides.internal.opc.PackageRelationshipCollection2 origin = container.getRootRelationships();
			container.setRootRelationships(modelPart.getTarget());
			smartArt.prepareWriteArgs(container);
			container.setRootRelationships(origin);

			new DataModelPart(modelPart, container).writeDataModel(dataModel, drawingRel);

			relIds.setDataModelRelId(container.getRootRelationships().addPartRelationship(modelPart).getId());
		}

		{
			// Layout, quick style and colors follow one pattern: create the part with its content
			// type, write its definition, add a root relationship, and store the id.
			com.aspose.slides.internal.opc.PackagePart2 layoutPart = container.getPackage().createPart(layoutPartName, null, new com.aspose.slides.internal.opc.DiagramLayoutContentType());
			new SmartArtLayoutPart(layoutPart, container).writeLayoutDef(dataModel);

			relIds.setLayoutRelId(container.getRootRelationships().addPartRelationship(layoutPart).getId());
		}

		{
			com.aspose.slides.internal.opc.PackagePart2 quickStylePart = container.getPackage().createPart(quickStylePartName, null, new com.aspose.slides.internal.opc.DiagramQuickStyleContentType());
			new QuickStylePart(quickStylePart, container).writeStyleDef(dataModel);

			relIds.setQuickStyleRelId(container.getRootRelationships().addPartRelationship(quickStylePart).getId());
		}

		{
			com.aspose.slides.internal.opc.PackagePart2 colorsPart = container.getPackage().createPart(colorsPartName, null, new com.aspose.slides.internal.opc.DiagramColorsContentType());
			new ColorsDefPart(colorsPart, container).writeColorsDef(dataModel);

			relIds.setColorsRelId(container.getRootRelationships().addPartRelationship(colorsPart).getId());
		}
	}
}
