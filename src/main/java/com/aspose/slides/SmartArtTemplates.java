/*
 * Replaces one part of a SmartArt's definition with a template stored as an embedded resource:
 * data model, layout, quick style or colors. Each apply method looks up the resource path for the
 * given enum value in its own static path table. If there is none, it throws ArgumentException
 * naming that value. Otherwise it clears the matching definition on the data model, loads the
 * resource bytes into a part of a throwaway OPC package, and runs the same part reader used when a
 * file is loaded. The four path tables are created once with the class and shared by all calls.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentException;

class SmartArtTemplates
{
	private static DataModelTemplatePaths dataModels = new DataModelTemplatePaths();
	private static LayoutTemplatePaths layoutTemplates = new LayoutTemplatePaths();
	private static QuickStyleTemplatePaths quickStyles = new QuickStyleTemplatePaths();
	private static ColorsTemplatePaths colorTemplates = new ColorsTemplatePaths();

	public static void applyDataModel(ISmartArt smartArt, int layoutType)
	{
		// A null path means there is no template for this value. The check comes before the data
		// model is touched, so a rejected call leaves the current definition in place.
		String pathDataModelXml = dataModels.getDataModelPath(layoutType);
		if (pathDataModelXml == null)
		{
			throw new ArgumentException(
				com.aspose.slides.ms.System.StringHelper.format("SmartArt data model for layoutType {0} does not exist",
					com.aspose.slides.ms.System.EnumHelper.getName(SmartArtLayoutType.class, layoutType)),
				"layoutType");
		}

		SmartArtDataModel dataModel = ((SmartArt) smartArt).getDataModel();
		dataModel.setDataModelDef(null);

		// A new empty package per call hosts the template part only for reading; it is never
		// attached to the presentation.
		com.aspose.slides.internal.opc.OpcPackage packageTemp = new com.aspose.slides.internal.opc.OpcPackage();
		com.aspose.slides.internal.opc.PackagePart2 dataModelTmp = createTempPart(packageTemp, "tempDataPart", pathDataModelXml, new com.aspose.slides.internal.opc.DiagramDataContentType());

		// The registry is bound to the SmartArt's presentation with no interruption token, so the
		// read cannot be cancelled.
		ResourceRegistry registry = new ResourceRegistry(smartArt.getPresentation(), InterruptionToken.getNone());
		DataModelPart dataModelPartTmp = new DataModelPart(dataModelTmp, registry);
		dataModelPartTmp.readDataModel(dataModel);
	}

	public static void applyLayoutTemplate(ISmartArt smartArt, int layoutType)
	{
		String pathDataModelXml = layoutTemplates.getDataModelPath(layoutType);
		if (pathDataModelXml == null)
		{
			throw new ArgumentException(
				com.aspose.slides.ms.System.StringHelper.format("SmartArt layout template for layoutType {0} does not exist",
					com.aspose.slides.ms.System.EnumHelper.getName(SmartArtLayoutType.class, layoutType)),
				"layoutType");
		}

		SmartArtDataModel dataModel = ((SmartArt) smartArt).getDataModel();
		dataModel.setLayoutDef(null);

		com.aspose.slides.internal.opc.OpcPackage packageTemp = new com.aspose.slides.internal.opc.OpcPackage();
		com.aspose.slides.internal.opc.PackagePart2 dataModelTmp = createTempPart(packageTemp, "tempLayoutPart", pathDataModelXml, new com.aspose.slides.internal.opc.DiagramLayoutContentType());

		ResourceRegistry registry = new ResourceRegistry(smartArt.getPresentation(), InterruptionToken.getNone());
		SmartArtLayoutPart dataModelPartTmp = new SmartArtLayoutPart(dataModelTmp, registry);
		dataModelPartTmp.readLayoutDef(dataModel);
	}

	public static void applyQuickStyle(ISmartArt smartArt, int quickStyleType)
	{
		String pathQuickStyleXml = quickStyles.getDataModelPath(quickStyleType);

		if (pathQuickStyleXml == null)
			throw new ArgumentException(com.aspose.slides.ms.System.StringHelper
				.format("SmartArt style for type {0} does not exist", com.aspose.slides.ms.System.EnumHelper.getName(SmartArtQuickStyleType.class, quickStyleType)),
				"quickStyleType");

		SmartArtDataModel dataModel = ((SmartArt) smartArt).getDataModel();
		dataModel.setStyleDef(null);

		com.aspose.slides.internal.opc.OpcPackage packageTemp = new com.aspose.slides.internal.opc.OpcPackage();
		com.aspose.slides.internal.opc.PackagePart2 dataModelTmp = createTempPart(packageTemp, "tempQuickStylePart", pathQuickStyleXml, new com.aspose.slides.internal.opc.DiagramQuickStyleContentType());

		ResourceRegistry registry = new ResourceRegistry(smartArt.getPresentation(), InterruptionToken.getNone());
		QuickStylePart dataModelPartTmp = new QuickStylePart(dataModelTmp, registry);
		dataModelPartTmp.readStyleDef(dataModel);
	}

	public static void applyColorTemplate(ISmartArt smartArt, int colorType)
	{
		String pathQuickStyleXml = colorTemplates.getDataModelPath(colorType);

		if (pathQuickStyleXml == null)
			throw new ArgumentException(com.aspose.slides.ms.System.StringHelper
				.format("SmartArt colors template for colorType '{0}' does not exist", com.aspose.slides.ms.System.EnumHelper.getName(SmartArtColorType.class, colorType)),
				"colorType");

		SmartArtDataModel dataModel = ((SmartArt) smartArt).getDataModel();
		dataModel.setColorsDef(null);

		com.aspose.slides.internal.opc.OpcPackage packageTemp = new com.aspose.slides.internal.opc.OpcPackage();
		com.aspose.slides.internal.opc.PackagePart2 dataModelTmp = createTempPart(packageTemp, "tempColorsPart", pathQuickStyleXml, new com.aspose.slides.internal.opc.DiagramColorsContentType());

		ResourceRegistry registry = new ResourceRegistry(smartArt.getPresentation(), InterruptionToken.getNone());
		ColorsDefPart dataModelPartTmp = new ColorsDefPart(dataModelTmp, registry);
		dataModelPartTmp.readColorsDef(dataModel);
	}

	/**
	 * Builds the part name from the suffix; for example, tempColorsPart gives
	 * /ppt/diagrams/tempColorsPart.xml. It then adds the embedded resource bytes found at path as
	 * that part's content, with the given content type.
	 */
	private static com.aspose.slides.internal.opc.PackagePart2 createTempPart(com.aspose.slides.internal.opc.OpcPackage packageTemp, String suffix, String path, com.aspose.slides.internal.opc.RelationshipInfo contentType)
	{
		String partUri = com.aspose.slides.ms.System.StringHelper.concat("/ppt/diagrams/", suffix, ".xml");

		byte[] buffer = com.aspose.slides.internal.resources.EmbeddedResources.getInstance().getBytes(path);
		return packageTemp.addPart(partUri, null, contentType, buffer);
	}
}
