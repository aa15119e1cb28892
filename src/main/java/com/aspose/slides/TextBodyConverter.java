/*
 * Copies text-body settings between a TextFrame and a body element in both directions. readBody
 * fills the frame's format from the body properties: autofit kind, columns, margins, wrap, anchor,
 * list styles, paragraphs and 3-D settings. It then marks the frame not initialized. writeBody
 * creates an element from a factory and passes it to writeBodyElement, which writes the same
 * groups back plus extra flags and 3-D children. Both directions use one set of autofit codes: -1
 * for none chosen, 0 noAutofit, 1 normAutofit, 2 spAutoFit. Linked data moves between the frame's
 * indent format and the body properties.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.markup.BodyPropertiesElement;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.PointSize;
import com.aspose.slides.internal.odf.Scene3dParser;
import com.aspose.slides.internal.odf.Shape3DElementData;
import com.aspose.slides.internal.odf.TextAutofitParser;
import com.aspose.slides.internal.odf.TextBodyElement;
import com.aspose.slides.internal.odf.TextBodyElement.BodyFactory;
import com.aspose.slides.ms.System.FloatHelper;
import com.aspose.slides.ms.System.StringHelper;

/**
 * Implements conversion between AS text body data and OpenXml structures.
 */
class TextBodyConverter {

	/**
	 * Positions 0, 1 and 2 are the autofit codes stored in the frame format by readBody and
	 * switched on by writeBodyElement.
	 */
	private static final NameIndex autofitTypes = new NameIndex(new String[] { "noAutofit", "normAutofit", "spAutoFit" });

	/**
	 * Reads text body data from specified OpenXml structure.
	 * 
	 * @param textFrame
	 *            The text frame to fill from the OpenXml structure.
	 * @param elementData
	 *            The OpenXml structure.
	 * @param context
	 *            The reader context.
	 */
	public static void readBody(ITextFrame textFrame, TextBodyElement elementData, ResourceRegistry context) {
		// A null element leaves the frame unchanged; when an element is given, its body properties
		// are used without a null check.
		if (elementData == null) {
			return;
		}

		BodyPropertiesElement bodyPr = elementData.getBodyPr();
		((TextFrame) textFrame).textFrameFormat.getIndentFormat().setAutofitType(bodyPr.getLinkedData());

		TextFrameFormat textData = (TextFrameFormat) textFrame.getTextFrameFormat();
		// Reset to -1 first, so a body with no autofit child leaves no autofit type rather than an
		// earlier one.
		textData.setAutofitTypeInternal((byte) -1);

		if (bodyPr.getAutofit() != null) {
			// An autofit child whose name is not one of the three known names throws an exception
			// that quotes the name.
			switch (autofitTypes.indexOf(bodyPr.getAutofit().getName())) {
			case 0: {
				textData.setAutofitTypeInternal((byte) 0);
				break;
			}
			case 1: {
				TextAutofitParser autofit = (TextAutofitParser) bodyPr.getAutofit().getValue();
				textData.setAutofitTypeInternal((byte) 1);
				// Stored values are divided by 100, e.g. a font scale of 75 becomes 0.75;
				// writeBodyElement multiplies by 100 to go back.
				textData.setFontScale(autofit.getFontScale() / 100f);
				textData.setLineSpacingReduction(autofit.getLnSpcReduction() / 100f);
				break;
			}
			case 2: {
				textData.setAutofitTypeInternal((byte) 2);
				break;
			}
			default: {
				throw new com.aspose.slides.exceptions.Exception(
						StringHelper.concat("Unknown element \"", bodyPr.getAutofit().getName(), "\""));
			}
			}
		}
		
		textData.setColumnCount(bodyPr.getColumnCount());
		textData.setColumnSpacing(bodyPr.getColumnSpacing());
		textData.setRtlColumns(bodyPr.getRtlColumns());
		textData.setRotationAngle(bodyPr.getRotation());
		textData.setHorizontalAnchor(bodyPr.getHorzOverflow());
		PresetTextShapeSerializer.readTextShapePreset(textData.getTextStyle(), bodyPr.getPresetTextWarp());
		textData.setLineRule(bodyPr.getLineRule());
		textData.setBulletType(bodyPr.getBulletType());
		textData.setBulletStyle(bodyPr.getBulletStyle());
		textData.setNumberingStyle(bodyPr.getNumberingStyle());
		textData.setAntiAliasing(bodyPr.getAntiAliasing());
		textData.setTextDirection(bodyPr.getTextDirection());
		textData.setTextVerticalType(bodyPr.getVert());
		textData.setMargins(new Vector4d(bodyPr.getLeftInset(), bodyPr.getTopInset(), bodyPr.getRightInset(),
				bodyPr.getBottomInset()));

		// 0 means the wrap mode is not set; 2 means wrapping
		if (bodyPr.getWrap() != 0) {
			// A stored 2 becomes 1, and any other non-zero value, such as 1, becomes 0;
			// writeBodyElement reverses this mapping.
			textFrame.getTextFrameFormat().setWrapText((bodyPr.getWrap() == 2) ? (byte) 1 : (byte) 0);
		}
		
		textData.setAnchoringType(bodyPr.getAnchor());
		textData.setCenterText(bodyPr.getAnchorCenter());
		TextStyleWriter.applyTextStyle(textData.getParagraphStyles(), elementData.getListStyle(), context);
		ParagraphWriter.fillParagraphs(textFrame.getParagraphs(), elementData.getParagraphs(), context);
		// The shape3d child's element is offered both as Shape3DElementData and as PointSize; when
		// there is no shape3d child, both arguments are null.
		ThreeDFormatCopier.applyFormat(textData.getThreeDFormat(), bodyPr.getScene3dElement(),
				(bodyPr.getShape3d() == null)
						? (null)
						: (TypeChecks.asType(bodyPr.getShape3d().getElement(), Shape3DElementData.class)),
				(bodyPr.getShape3d() == null) ? (null)
						: (TypeChecks.asType(bodyPr.getShape3d().getElement(), PointSize.class)));
		((TextFrame) textFrame).setInitialized(false);
	}

	/**
	 * Writes text body data to specified OpenXml structure.
	 * 
	 * @param textFrame
	 *            The text frame with data.
	 * @param factory
	 *            The factory to create the structure.
	 * @param context
	 *            The write context.
	 */
	public static void writeBody(ITextFrame textFrame, BodyFactory factory, ConnectorWriteArgs context) {
		// A null frame returns before factory.create() is called, so no element is created.
		if (textFrame == null) {
			return;
		}

		writeBodyElement(textFrame, factory.create(), context);
	}

	public static void writeBodyElement(ITextFrame textFrame, TextBodyElement elementData, ConnectorWriteArgs context) {
		if (textFrame == null) {
			return;
		}

		final BodyPropertiesElement bodyPr = elementData.getBodyPr();
		final TextFrameVersion indentFormat = ((TextFrame) textFrame).textFrameFormat.getIndentFormat();

		// Code -1 writes no autofit child; any code outside -1..2 throws.
		switch (textFrame.getTextFrameFormat().getAutofitType()) {
		case 0: {
			bodyPr.getAutofitFactory().create("noAutofit");
			break;
		}
		case -1: {
			break;
		}
		case 1: {
			TextAutofitParser autofit = (TextAutofitParser) bodyPr.getAutofitFactory().create("normAutofit")
					.getValue();
			// NaN means unset, so that attribute of the normAutofit element is left as created;
			// e.g. a scale of 0.625 is written as 62.5.
			if (!FloatHelper.isNaN(((TextFrame) textFrame).textFrameFormat.getFontScale()))
				autofit.setFontScale(((TextFrame) textFrame).textFrameFormat.getFontScale() * 100.0F);
			if (!FloatHelper.isNaN(((TextFrame) textFrame).textFrameFormat.getLineSpacingReduction()))
				autofit.setLnSpcReduction(
						((TextFrame) textFrame).textFrameFormat.getLineSpacingReduction() * 100.0F);
			break;
		}
		case 2: {
			bodyPr.getAutofitFactory().create("spAutoFit");
			break;
		}
		default: {
			throw new com.aspose.slides.exceptions.Exception();
		}
		}

		TextFrameFormat textData = (TextFrameFormat) textFrame.getTextFrameFormat();
		bodyPr.setVert(textData.getTextVerticalType());

		Vector4d vectorValue = textData.getMargins().toVector4f();
		bodyPr.setLeftInset(vectorValue.x);
		bodyPr.setTopInset(vectorValue.y);
		bodyPr.setRightInset(vectorValue.z);
		bodyPr.setBottomInset(vectorValue.w);

		// -1 means unset and leaves the wrap attribute untouched; 1 is written as 2 and 0 as 1,
		// which readBody turns back into 1 and 0.
		if (textFrame.getTextFrameFormat().getWrapText() != -1)
			bodyPr.setWrap((textFrame.getTextFrameFormat().getWrapText() == 1) ? 2 : 1);


		bodyPr.setAnchor(textData.getAnchoringType());
		bodyPr.setAnchorCenter(textData.getCenterText());
		TextStyleWriter.applyTextStyleData(textData.getParagraphStyles(), elementData.getListStyleFactory(), context);
		ParagraphWriter.writeParagraphs(textFrame.getParagraphs(), elementData.getParagraphsFactory(), context);
		// Column count and spacing are written only for a positive count; zero or less leaves both
		// unset.
		if (textData.getColumnCount() > 0) {
			bodyPr.setColumnCount(textData.getColumnCount());
			bodyPr.setColumnSpacing(textData.getColumnSpacing());
		}
		bodyPr.setRtlColumns(textData.getRtlColumns());
		bodyPr.setRotation(textData.getRotationAngle());
		bodyPr.setHorzOverflow(textData.getHorizontalAnchor());
		PresetTextShapeSerializer.writeTextShapePreset(textData.getTextStyle(), bodyPr.getPresetTextWarpFactory(),
				context);
		bodyPr.setFirstLastParaSpacing(textData.getFirstLastParaSpacing());
		bodyPr.setUpright(textData.getUpright());
		bodyPr.setFromWordArt(textData.getFromWordArt());
		bodyPr.setCompatLineSpacing(textData.getCompatLineSpacing());
		bodyPr.setVerticalOverflow(textData.getVerticalOverflow());
		bodyPr.setForceAntiAlias(textData.getForceAntiAlias());
		IThreeDFormat threeD = textData.getThreeDFormat();
		// The scene is written only when a camera or light-rig preset is set, that is, not -1.
		if (((ThreeDFormat) threeD).getCameraPresetType() != -1
				|| ((ThreeDFormat) threeD).getLightRigPresetType() != -1) {
			Scene3dParser scene = new Scene3dParser();

			CameraApplier.writeTo(threeD.getCamera(), scene.getCamera());
			LightRigApplier.writeTo(threeD.getLightRig(), scene.getLightRig());

			bodyPr.getScene3dBinder().setValue(scene);
		}
		// sp3d is written only when something differs from the defaults: a material other than -1
		// and 14, a non-zero contour width or extrusion height, or a top or bottom bevel set.
		if ((threeD.getMaterial() != -1 && threeD.getMaterial() != 14) || threeD.getContourWidth() != 0
				|| threeD.getExtrusionHeight() != 0 || ((ThreeDFormat) threeD).getBevelTopType() != -1
				|| ((ThreeDFormat) threeD).getBevelBottomType() != -1) {
			Shape3DElementData shape3D = new Shape3DElementData();

			shape3D.setContourWidth(threeD.getContourWidth());
			shape3D.setExtrusionHeight(threeD.getExtrusionHeight());
			shape3D.setDepth(threeD.getDepth());
			// An unset material (-1) is written as 14.
			shape3D.setMaterial(threeD.getMaterial() == -1 ? 14 : threeD.getMaterial());
			ShapeBevelConverter.saveBevel(threeD.getBevelTop(), shape3D.getBevelTop());
			ShapeBevelConverter.saveBevel(threeD.getBevelBottom(), shape3D.getBevelBottom());
			ColorTransformHelper.writeColorTransforms(threeD.getExtrusionColor(), shape3D.getExtrusionColor());
			ColorTransformHelper.writeColorTransforms(threeD.getContourColor(), shape3D.getContourColor());

			bodyPr.setText3d(new NamedElement2("sp3d", shape3D));
		}
		// Flat text goes through the same setText3d call as sp3d and comes after it, with a point
		// size of 0.
		if (textData.getKeepTextFlat()) {
			PointSize pointSize = new PointSize();

			pointSize.setPoints((double) 0);
			bodyPr.setText3d(new NamedElement2("flatTx", pointSize));
		}

		// Mirrors readBody, which reads the body's linked data into the indent format; here the
		// indent format's linked data goes into the scene3d value.
		bodyPr.getScene3d().setValue(indentFormat.getLinkedData());
	}
}
