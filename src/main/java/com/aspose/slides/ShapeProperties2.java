/*
 * Holds nine kinds of shape formatting data, from fill and line through visual effects to 3D scene
 * and extra style, each in its own private field with a plain getter and setter. No setter
 * validates, copies or notifies. Each one stores the given reference, so the caller and this
 * object share the same data object, and null is accepted. Every field starts as null, so each
 * getter returns null until its matching setter has run.
 */
package com.aspose.slides;

import com.aspose.slides.internal.shapeformat.ExtraStyleData;
import com.aspose.slides.internal.shapeformat.FillFormatData;
import com.aspose.slides.internal.shapeformat.GlowFormatData;
import com.aspose.slides.internal.shapeformat.LineFormatData;
import com.aspose.slides.internal.shapeformat.ReflectionFormatData;
import com.aspose.slides.internal.shapeformat.Scene3DData;
import com.aspose.slides.internal.shapeformat.ShadowFormatData;
import com.aspose.slides.internal.shapeformat.SoftEdgeFormatData;
import com.aspose.slides.internal.shapeformat.ThreeDFormatData;

/// Shape common properties.
class ShapeProperties2 extends ShapePropertiesBase {

	/// Gets fill format.
	public FillFormatData getFillFormat() {
		return fillFormat;
	}

	/**
	 * Stores the reference as given; passing null clears the fill again.
	 */
	public void setFillFormat(FillFormatData value) {
		fillFormat = value;
	}

	/**
	 * The field stays null until setFillFormat is called, because this class never creates a
	 * default value.
	 */
	private FillFormatData fillFormat;

	/// Returns line format.
	public LineFormatData getLineFormat() {
		return lineFormat;
	}

	public void setLineFormat(LineFormatData value) {
		lineFormat = value;
	}

	/**
	 * The field is private, so setLineFormat is the only way to change it.
	 */
	private LineFormatData lineFormat;

	/// Gets shadow format.
	public ShadowFormatData getShadowFormat() {
		return shadowFormat;
	}

	public void setShadowFormat(ShadowFormatData value) {
		shadowFormat = value;
	}

	private ShadowFormatData shadowFormat;

	/// Represents the Glow Format.
	public GlowFormatData getGlowFormat() {
		return glowFormat;
	}

	public void setGlowFormat(GlowFormatData value) {
		glowFormat = value;
	}

	private GlowFormatData glowFormat;

	/// Represents the Reflection Format.
	public ReflectionFormatData getReflectionFormat() {
		return reflectionFormat;
	}

	public void setReflectionFormat(ReflectionFormatData value) {
		reflectionFormat = value;
	}

	private ReflectionFormatData reflectionFormat;

	/// Represents the Soft Edge Format.
	public SoftEdgeFormatData getSoftEdgeFormat() {
		return softEdgeFormat;
	}

	public void setSoftEdgeFormat(SoftEdgeFormatData value) {
		softEdgeFormat = value;
	}

	private SoftEdgeFormatData softEdgeFormat;

	/// Gets the ThreeDFormat.
	public ThreeDFormatData getThreeDFormat() {
		return threeDFormat;
	}

	public void setThreeDFormat(ThreeDFormatData value) {
		threeDFormat = value;
	}

	/**
	 * The 3D format is kept apart from scene3D: each has its own setter, and neither is derived
	 * from the other.
	 */
	private ThreeDFormatData threeDFormat;

	/// Gets the scene 3d.
	public Scene3DData getScene3D() {
		return scene3D;
	}

	public void setScene3D(Scene3DData value) {
		scene3D = value;
	}

	private Scene3DData scene3D;

	/// Represents the picture extra style.
	/// Gets or sets the extra style.
	/// The extra style.
	public ExtraStyleData getExtraStyle() {
		return extraStyle;
	}

	public void setExtraStyle(ExtraStyleData value) {
		extraStyle = value;
	}

	/**
	 * The field stays null unless setExtraStyle runs, and nothing else in this class reads it.
	 */
	private ExtraStyleData extraStyle;
}
