/*
 * Reads and writes a LineFormatHolder through a border node whose line choice is either an "ln"
 * element (inline line properties) or an "lnRef" element (theme line style reference). readLine
 * resets the holder, then sets type 1 or 2 from the element, and reads a reference to style 0 as
 * no line. writeLine creates a border node only when the type is not 0, then fills it with the
 * element that matches the type.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.odf.BorderLineParser;
import com.aspose.slides.internal.odf.ColorElement3;
import com.aspose.slides.internal.odf.LineProperties;
import com.aspose.slides.ms.System.StringUtil;

class LineFormatSerializer {
	/**
	 * The order matters because readLine's case 0 expects "ln" and its case 1 expects "lnRef".
	 */
	private static final NameIndex lineElementNames = new NameIndex("ln",
			"lnRef");

	public static void readLine(LineFormatHolder line, BorderLineParser borderNode) {
		// A null node leaves the holder unchanged, while a node without a line choice resets it to
		// no line.
		if (borderNode == null)
			return;

		line.setThemeIndex(0);
		line.setLineType((byte) 0);
		if (borderNode.getLineChoice() == null)
			return;

		switch (lineElementNames.indexOf(borderNode.getLineChoice().getName())) {
			case 0:
				{
			LineProperties lineProperties = (LineProperties) borderNode.getLineChoice()
					.getValue();
			line.setLineType((byte) 1);
			ShapeAttributeLoader.loadLineFormat(line.getLineFormat(), lineProperties);

			break;
				}
			case 1:
				{
			// The mask reads the index as unsigned 32-bit, so a value of -1 counts as 4294967295
			// and stays a theme reference instead of being treated as no line.
			ColorElement3 colorData = (ColorElement3) borderNode.getLineChoice()
					.getValue();
			// a reference to theme line style 0 means no line
			if ((colorData.getIndex() & 0xFFFFFFFFL) > 0) {
				line.setLineType((byte) 2);

				ColorTransformHelper.applyColorElement(line.getColorFormat(), colorData.getColorChoice());
				line.setThemeIndex(colorData.getIndex());
			}
			else
				line.setLineType((byte) 0);

			break;
				}
			default:
				// An unknown name throws after the reset, leaving type 0 and index 0.
				throw new com.aspose.slides.exceptions.Exception(StringUtil.concat(
						"Unknown element \"", borderNode.getLineChoice().getName(), "\""));
		}
	}

	public static void writeLine(LineFormatHolder line, BorderLineParser.Factory elementFactory) {
		// Returning here means the factory is never called, so no border node exists for an absent
		// line.
		if (line.getLineType() == 0)
			return;

		BorderLineParser borderNode = elementFactory.create();

		// A type other than 1 or 2 still leaves an empty border node, because the factory call
		// comes first.
		switch (line.getLineType()) {
			case 1:
				{
			LineProperties lineProperties = (LineProperties) borderNode.getLineFactory()
					.create("ln").getValue();
			ShapeAttributeLoader.storeLineFormat(line.getLineFormat(), lineProperties);

			break;
				}
			case 2:
				{
			ColorElement3 colorData = (ColorElement3) borderNode.getLineFactory()
					.create("lnRef").getValue();
			ColorTransformHelper.writeColorTransforms(line.getColorFormat(), colorData.getColorFactory());
			colorData.setIndex(line.getThemeIndex());

			break;
				}
		}
	}
}
