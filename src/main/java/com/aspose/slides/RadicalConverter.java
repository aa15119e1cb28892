package com.aspose.slides;

/** 

 Convert radical nodes


*/
class RadicalConverter
{
	/** 

	 Convert radical node

	 @param mathRadical The math radical.
	 @param objectTable The object table.
	 @return Boxed IElement
	*/
	public static MathRadical readRadical(com.aspose.slides.internal.odf.MathRadical mathRadical, ResourceRegistry objectTable)
	{
		// The degree is read even when it is hidden; hiding only changes layout.
		MathRadical radicalBox = new MathRadical(MathElementConverter.read(mathRadical.getBase(), objectTable), MathElementConverter.read(mathRadical.getDeg(), objectTable));

		// Without radPr the radical keeps its defaults, including a shown degree.
		if (null != mathRadical.getRadPr())
		{
			radicalBox.setHideDegree(OnOffConverter.toBoolean(mathRadical.getRadPr().getDegHide()));
			ControlPropertiesConverter.read(radicalBox.radPr, mathRadical.getRadPr().getCtrlPr(), objectTable);
		}

		return radicalBox;
	}

	/** 

	 Convert radical node

	 @param mathRadical The math radical.
	 @param context The connector context.
	 @return Boxed OMathNode
	*/
	public static com.aspose.slides.internal.odf.MathRadical writeRadical(MathRadical mathRadical, ConnectorWriteArgs context)
	{
		com.aspose.slides.internal.odf.MathRadical mathNode = new com.aspose.slides.internal.odf.MathRadical();

		// radPr is written only for non-default properties, so a default radical round-trips
		// without it.
		if (!mathRadical.hasDefaultProperties())
		{
			com.aspose.slides.internal.odf.MathRadicalPr radPr = new com.aspose.slides.internal.odf.MathRadicalPr();
			radPr.getDegHideSetter().set(OnOffConverter.fromBoolean(mathRadical.getHideDegree()));
			ControlPropertiesConverter.write(mathRadical.radPr, radPr.getCtrlPrAdder(), context);
			mathNode.getRadPrSetter().set(radPr);
		}

		// Null base or degree is left unwritten rather than emitted as an empty element.
		if (null != mathRadical.getBase())
			MathElementConverter.write(mathNode.getBase(), mathRadical.getBase(), context);
		if (null != mathRadical.getDegree())
			MathElementConverter.write(mathNode.getDeg(), mathRadical.getDegree(), context);

		return mathNode;
	}
}
