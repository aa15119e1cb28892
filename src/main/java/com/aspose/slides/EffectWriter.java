/*
 * Converts text style settings between a table style text-style element and a TransformTarget, in
 * both directions. applyFontReference reads the element's font child, bold, italic, color and
 * extension list into the target, and restoreFontReference writes them back. The target's
 * strikethrough value records which font child was present (0 none, 1 "font", 2 "fontRef"), so the
 * reverse step can recreate the same kind of child.
 */
package com.aspose.slides;

import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.odf.FontGroup;
import com.aspose.slides.internal.odf.FontReference;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.TableStyleTextStyle;
import com.aspose.slides.ms.System.StringExtensions;

class EffectWriter
{
	/**
	 * Index 0 is "font" and index 1 is "fontRef", matching the switch cases below.
	 */
	private static final NameIndex fontKeys = new NameIndex("font", "fontRef");

	public static void applyFontReference(TransformTarget context, TableStyleTextStyle textStyle)
	{
		// A null style leaves the target unchanged.
		if (textStyle == null)
			return;

		NamedElement2 font = textStyle.getFont();
		if (font == null)
		{
			context.setStrikethrough((byte)0);
		}
		else
		{
			switch (EffectWriter.fontKeys.indexOf(font.getName()))
			{
				case 0 /*"font"*/:
					FontGroup fontGroup = (FontGroup)font.getValue();
					context.setStrikethrough((byte)1);
					FontSettingsHelper.applyFontSettings(context.getFonts(), fontGroup);
					break;
				case 1 /*"fontRef"*/:
					FontReference fontReference = (FontReference)font.getValue();
					context.setStrikethrough((byte)2);
					ColorTransformHelper.applyColorElement(context.getFillColor(), fontReference.getColor());
					context.setLanguage(fontReference.getIndex());
					break;
				default:
					// Any other child name throws before color, bold or italic are applied.
					throw new com.aspose.slides.exceptions.Exception(StringExtensions.concat("Unknown element \"", font.getName(), "\""));
			}
		}

		ColorTransformHelper.applyColorElement(context.getOutlineColor(), textStyle.getColor());
		context.setBaseline((byte)textStyle.getBold());
		context.setCapitalization((byte)textStyle.getItalic());

		context.getHyperlinkData().setExtensionList(textStyle.getExtLst());
	}

	public static void restoreFontReference(TransformTarget source, TableStyleTextStyle.ElementFactory target)
	{
		// When the source has nothing set, the target element is left untouched.
		if (!source.hasProperties())
			return;

		TableStyleTextStyle textStyle = target.getElement();
		// A strikethrough of 0 creates no font child; only the color, bold, italic and extension
		// list are written.
		switch (source.getStrikethrough())
		{
			case 1:
			{
				FontGroup fontGroup = (FontGroup)textStyle.getThemeableFontFactory().getOrCreate("font").getValue();
				FontSettingsHelper.extractFontSettings(source.getFonts(), fontGroup);
			}
			break;
			case 2:
			{
				FontReference fontReference = (FontReference)textStyle.getThemeableFontFactory().getOrCreate("fontRef").getValue();
				ColorTransformHelper.writeColorTransforms(source.getFillColor(), fontReference.getColorFactory());
				fontReference.setIndex((byte)source.getLanguage());
			}
			break;
		}

		ColorTransformHelper.writeColorTransforms(source.getOutlineColor(), textStyle.getColorFactory());
		textStyle.setBold((byte)source.getBaseline());
		textStyle.setItalic((byte)source.getCapitalization());

		textStyle.getExtLstSetter().setValue(source.getHyperlinkData().getExtensionList());
	}
}
