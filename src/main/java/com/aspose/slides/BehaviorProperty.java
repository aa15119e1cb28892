/*
 * Models animation behavior properties as interned value objects, each wrapping a property string
 * and a flag that says whether it came from the fixed set or from arbitrary input. A static table
 * maps each string to the first instance built for it, and every constructor call registers itself
 * under its value when that key is still free, inside a lock. The predefined properties are static
 * fields built at class load and exposed by static getters, so they become the table's first
 * entries. getOrCreateByValue normalizes a string, then returns the registered instance if there
 * is one, or else builds a custom one that registers itself. Equality and hashing look only at the
 * string value.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.ms.System.ObjectHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Instances are immutable, since both fields are final and set once. The constructors are private,
 * so new instances arise only from the static field initializers and from getOrCreateByValue.
 */
public class BehaviorProperty implements IBehaviorProperty
{
	/**
	 * The property string exactly as passed to the constructor. Predefined values are stored
	 * without normalization, while getOrCreateByValue passes an already normalized string.
	 * hashCode maps a null value to 0.
	 */
	private final String value;
	/**
	 * False for the predefined fields, which use the one-argument constructor, and true for
	 * instances built by getOrCreateByValue. It takes no part in equals or hashCode, so a custom
	 * instance and a predefined instance with the same value compare equal.
	 */
	private final boolean custom;

	/**
	 * Gets the value.
	 * 
	 */
	@Override
	public final String getValue()
	{
		return value;
	}

	@Override
	public final boolean isCustom()
	{
		return custom;
	}

	/**
	 * Compares only the stored strings through StringUtil.equals and ignores the custom flag.
	 * other must not be null, because its field is read directly; equals(Object) guarantees this
	 * before calling here.
	 */
	protected final boolean equals(BehaviorProperty other)
	{
		return StringUtil.equals(value, other.value);
	}

	@Override
	public boolean equals(Object obj)
	{
		// A null argument is never equal. It is checked first so the type comparison below never
		// sees null.
		if(ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		// The same reference returns true without comparing strings, which is the usual case for
		// instances handed out from the shared table.
		if(ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		// Requires the exact same runtime type, not just assignability, so an instance of a
		// subclass never equals a plain BehaviorProperty, even with the same value. Passing this
		// check is also what makes the cast below succeed.
		if(ObjectHelper.getType(obj) != ObjectHelper.getType(this))
		{
			return false;
		}
		return equals((BehaviorProperty) obj);
	}

	@Override
	public int hashCode()
	{
		// Derived from the value alone to match equals, so equal instances hash alike and a null
		// value hashes to 0. For example, a custom instance holding fill.color and the predefined
		// fill.color field give the same hash and compare equal.
		return value != null ? value.hashCode() : 0;
	}

	/**
	 * Lookup table from property string to the first instance constructed with that string. It
	 * must be declared before the predefined fields at the end of the class. Static initializers
	 * run in textual order, and each of those fields calls the constructor, which writes to this
	 * table and synchronizes on lock. Moving these two declarations below the fields would leave
	 * both null during those constructor calls.
	 */
	private static final Dictionary<String, BehaviorProperty> propertiesByValue = new Dictionary<String, BehaviorProperty>();
	/**
	 * Monitor for the check-and-add on propertiesByValue in the constructor. getOrCreateByValue
	 * reads the table without taking this lock.
	 */
	private static final Object lock = new Object();

	//
	//         Gets the behavior property object for the specified string value.
	//         If property for fiven string not exist new property will be created.
	//         
	//
	//         Property string value.
	//
	//         The new bahavior property.
	public static BehaviorProperty getOrCreateByValue(String propertyValue)
	{
		// The normalized string serves both as the lookup key and, on a miss, as the value of the
		// new instance, so custom lookups and stored custom values share one form. Predefined keys
		// were stored raw, so matching one of them depends on normalization leaving the input
		// equal to that key.
		String s = StringUtil.normalize(propertyValue);
		if(propertiesByValue.containsKey(s))
		{
			// On a hit the registered instance is returned, whether predefined or custom. For
			// example, a string that matches the fill.on key yields the same object as
			// getFillOn(), with isCustom false, on every call.
			return propertiesByValue.get_Item(s);
		}
		else
		{
			// On a miss a custom instance is built, and its constructor adds it to the table, so
			// later calls with the same normalized string return this object. If the key is
			// already present by the time the constructor takes the lock, the new instance is
			// still returned but is not registered; equals still treats it as the same property.
			return new BehaviorProperty(s, true);
		}
	}

	//
	//         Initializes a new instance of property.
	//         
	//
	//         Property string value.
	private BehaviorProperty(String value)
	{
		// Used only by the predefined static fields; it marks them as not custom.
		this(value, false);
	}
	//
	//         Initializes a new instance of property.
	//         
	//
	//         Property string value.
	//
	//         Is custom behavior property
	private BehaviorProperty(String value, boolean isCustom)
	{
		// Both fields are assigned before registration, so the object placed in the table already
		// carries its value and flag.
		this.value = value;
		this.custom = isCustom;

		// The presence check and the insert run under one lock, so two constructions with the same
		// value cannot both add an entry.
		synchronized(lock)
		{
			// The first instance for a value wins, and later instances with the same value stay
			// out of the table. Because predefined fields are built at class load, before any
			// getOrCreateByValue call can run, a custom instance never replaces a predefined
			// entry.
			if(!propertiesByValue.containsKey(value))
			{
				propertiesByValue.addItem(value, this);
			}
		}
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptX()
	{
		// Like every getter below, returns a field filled during class initialization, so each
		// call yields the same object. This one holds ppt_x and is the table entry for that key.
		return pptX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptY()
	{
		return pptY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptW()
	{
		return pptW;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptH()
	{
		return pptH;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptC()
	{
		return pptC;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getPptR()
	{
		return pptR;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getXShear()
	{
		return xShear;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getYShear()
	{
		return yShear;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImage()
	{
		return image;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getScaleX()
	{
		// The stored value is ScaleX with capital letters, unlike most values in this class. It is
		// kept exactly as written, since the constructor does not normalize.
		return scaleX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getScaleY()
	{
		return scaleY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getR()
	{
		return r;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillColor()
	{
		// Returns the field holding fillcolor, not fill.color. getFill_Color returns the
		// fill.color property, so these two getters give different, unequal properties.
		return legacyFillColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleOpacity()
	{
		return styleOpacity;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleRotation()
	{
		return styleRotation;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleVisibility()
	{
		return styleVisibility;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleColor()
	{
		return styleColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleFontSize()
	{
		return styleFontSize;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleFontWeight()
	{
		return styleFontWeight;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleFontStyle()
	{
		return styleFontStyle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleFontFamily()
	{
		return styleFontFamily;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextEffectEmboss()
	{
		return styleTextEffectEmboss;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextShadow()
	{
		return styleTextShadow;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextTransform()
	{
		return styleTextTransform;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextDecorationUnderline()
	{
		return styleTextDecorationUnderline;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextEffectOutline()
	{
		return styleTextEffectOutline;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleTextDecorationLineThrough()
	{
		return styleTextDecorationLineThrough;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStyleSRotation()
	{
		return styleSRotation;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataCropTop()
	{
		return imageDataCropTop;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataCropBottom()
	{
		return imageDataCropBottom;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataCropLeft()
	{
		return imageDataCropLeft;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataCropRight()
	{
		return imageDataCropRight;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataGain()
	{
		return imageDataGain;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataBlacklevel()
	{
		return imageDataBlacklevel;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataGamma()
	{
		return imageDataGamma;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataGrayscale()
	{
		return imageDataGrayscale;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getImageDataChromakey()
	{
		return imageDataChromakey;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillOn()
	{
		return fillOn;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillType()
	{
		return fillType;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFill_Color()
	{
		// Returns the fill.color property. The undotted fillcolor value is the separate instance
		// behind getFillColor.
		return fillColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillOpacity()
	{
		return fillOpacity;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillColor2()
	{
		return fillColor2;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillMethod()
	{
		return fillMethod;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillOpacity2()
	{
		return fillOpacity2;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillAngle()
	{
		return fillAngle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillFocus()
	{
		return fillFocus;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillFocusPositionX()
	{
		return fillFocusPositionX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillFocusPositionY()
	{
		return fillFocusPositionY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillFocusSizeX()
	{
		return fillFocusSizeX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getFillFocusSizeY()
	{
		return fillFocusSizeY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeOn()
	{
		return strokeOn;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeColor()
	{
		return strokeColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeWeight()
	{
		return strokeWeight;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeOpacity()
	{
		return strokeOpacity;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeLineStyle()
	{
		return strokeLineStyle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeDashStyle()
	{
		return strokeDashStyle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeFillType()
	{
		return strokeFillType;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeSrc()
	{
		return strokeSrc;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeColor2()
	{
		return strokeColor2;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeImageSizeX()
	{
		return strokeImageSizeX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeImageSizeY()
	{
		return strokeImageSizeY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeStartArrow()
	{
		return strokeStartArrow;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeEndArrow()
	{
		return strokeEndArrow;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeStartArrowWidth()
	{
		return strokeStartArrowWidth;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeStartArrowLength()
	{
		return strokeStartArrowLength;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeEndArrowWidth()
	{
		return strokeEndArrowWidth;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getStrokeEndArrowLength()
	{
		return strokeEndArrowLength;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOn()
	{
		return shadowOn;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowType()
	{
		return shadowType;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowColor()
	{
		return shadowColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowColor2()
	{
		return shadowColor2;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOpacity()
	{
		return shadowOpacity;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOffsetX()
	{
		return shadowOffsetX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOffsetY()
	{
		return shadowOffsetY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOffset2X()
	{
		return shadowOffset2X;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOffset2Y()
	{
		return shadowOffset2Y;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOriginX()
	{
		return shadowOriginX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowOriginY()
	{
		return shadowOriginY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixXtoX()
	{
		// The shadow matrix is split into one property per coefficient. This getter and the next
		// three give the xtox, xtoy, ytox and ytoy terms, followed by two perspective terms.
		return shadowMatrixXtoX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixXtoY()
	{
		return shadowMatrixXtoY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixYtoX()
	{
		return shadowMatrixYtoX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixYtoY()
	{
		return shadowMatrixYtoY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixPerspectiveX()
	{
		return shadowMatrixPerspectiveX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getShadowMatrixPerspectiveY()
	{
		return shadowMatrixPerspectiveY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewOn()
	{
		return skewOn;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewOffsetX()
	{
		return skewOffsetX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewOffsetY()
	{
		return skewOffsetY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewOriginX()
	{
		return skewOriginX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewOriginY()
	{
		return skewOriginY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixXtoX()
	{
		// Skew matrix coefficients follow the same one-property-per-term layout as the shadow
		// matrix above, under the skew prefix.
		return skewMatrixXtoX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixXtoY()
	{
		return skewMatrixXtoY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixYtoX()
	{
		return skewMatrixYtoX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixYtoY()
	{
		return skewMatrixYtoY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixPerspectiveX()
	{
		return skewMatrixPerspectiveX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getSkewMatrixPerspectiveY()
	{
		return skewMatrixPerspectiveY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionOn()
	{
		return extrusionOn;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionType()
	{
		return extrusionType;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRender()
	{
		return extrusionRender;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionViewPointOriginX()
	{
		return extrusionViewPointOriginX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionViewPointOriginY()
	{
		return extrusionViewPointOriginY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionViewPointX()
	{
		return extrusionViewPointX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionViewPointY()
	{
		return extrusionViewPointY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionViewPointZ()
	{
		return extrusionViewPointZ;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionPlane()
	{
		return extrusionPlane;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionSkewAngle()
	{
		return extrusionSkewAngle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionSkewAmt()
	{
		return extrusionSkewAmt;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionBackDepth()
	{
		return extrusionBackDepth;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionForeDepth()
	{
		return extrusionForeDepth;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionOrientationX()
	{
		return extrusionOrientationX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionOrientationY()
	{
		return extrusionOrientationY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionOrientationZ()
	{
		return extrusionOrientationZ;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionOrientationAngle()
	{
		return extrusionOrientationAngle;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionColor()
	{
		return extrusionColor;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRotationAngleX()
	{
		return extrusionRotationAngleX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRotationAngleY()
	{
		return extrusionRotationAngleY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionLockRotationCenter()
	{
		return extrusionLockRotationCenter;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionAutoRotationCenter()
	{
		return extrusionAutoRotationCenter;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRotationCenterX()
	{
		return extrusionRotationCenterX;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRotationCenterY()
	{
		return extrusionRotationCenterY;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionRotationCenterZ()
	{
		return extrusionRotationCenterZ;
	}

	//
	//         Returns the behavior property.
	//         
	public static BehaviorProperty getExtrusionColorMode()
	{
		return extrusionColorMode;
	}

	/**
	 * These fields are initialized in declaration order, after propertiesByValue and lock. Each
	 * constructor call registers its value, so once the class is loaded the table holds every
	 * predefined value that is not repeated, and each maps to its field.
	 */
	private static final BehaviorProperty pptX = new BehaviorProperty("ppt_x");
	private static final BehaviorProperty pptY = new BehaviorProperty("ppt_y");
	private static final BehaviorProperty pptW = new BehaviorProperty("ppt_w");
	private static final BehaviorProperty pptH = new BehaviorProperty("ppt_h");
	private static final BehaviorProperty pptC = new BehaviorProperty("ppt_c");
	private static final BehaviorProperty pptR = new BehaviorProperty("ppt_r");
	private static final BehaviorProperty xShear = new BehaviorProperty("xshear");
	private static final BehaviorProperty yShear = new BehaviorProperty("yshear");
	private static final BehaviorProperty image = new BehaviorProperty("image");
	/**
	 * Values are stored as written, including letter case. ScaleX and ScaleY keep their capitals,
	 * while most other values are lower case or camel case after a dot.
	 */
	private static final BehaviorProperty scaleX = new BehaviorProperty("ScaleX");
	private static final BehaviorProperty scaleY = new BehaviorProperty("ScaleY");
	private static final BehaviorProperty r = new BehaviorProperty("r");
	/**
	 * The field name differs from its getter. getFillColor returns this fillcolor entry, while the
	 * fill.color entry below sits behind getFill_Color.
	 */
	private static final BehaviorProperty legacyFillColor = new BehaviorProperty("fillcolor");
	private static final BehaviorProperty styleOpacity = new BehaviorProperty("style.opacity");
	private static final BehaviorProperty styleRotation = new BehaviorProperty("style.rotation");
	private static final BehaviorProperty styleVisibility = new BehaviorProperty("style.visibility");
	private static final BehaviorProperty styleColor = new BehaviorProperty("style.color");
	private static final BehaviorProperty styleFontSize = new BehaviorProperty("style.fontSize");
	private static final BehaviorProperty styleFontWeight = new BehaviorProperty("style.fontWeight");
	private static final BehaviorProperty styleFontStyle = new BehaviorProperty("style.fontStyle");
	private static final BehaviorProperty styleFontFamily = new BehaviorProperty("style.fontFamily");
	private static final BehaviorProperty styleTextEffectEmboss = new BehaviorProperty("style.textEffectEmboss");
	private static final BehaviorProperty styleTextShadow = new BehaviorProperty("style.textShadow");
	private static final BehaviorProperty styleTextTransform = new BehaviorProperty("style.textTransform");
	private static final BehaviorProperty styleTextDecorationUnderline = new BehaviorProperty("style.textDecorationUnderline");
	private static final BehaviorProperty styleTextEffectOutline = new BehaviorProperty("style.textEffectOutline");
	private static final BehaviorProperty styleTextDecorationLineThrough = new BehaviorProperty("style.textDecorationLineThrough");
	private static final BehaviorProperty styleSRotation = new BehaviorProperty("style.sRotation");
	/**
	 * The imageData group holds the four crop sides and the picture adjustments, each as its own
	 * dotted property string.
	 */
	private static final BehaviorProperty imageDataCropTop = new BehaviorProperty("imageData.cropTop");
	private static final BehaviorProperty imageDataCropBottom = new BehaviorProperty("imageData.cropBottom");
	private static final BehaviorProperty imageDataCropLeft = new BehaviorProperty("imageData.cropLeft");
	private static final BehaviorProperty imageDataCropRight = new BehaviorProperty("imageData.cropRight");
	private static final BehaviorProperty imageDataGain = new BehaviorProperty("imageData.gain");
	private static final BehaviorProperty imageDataBlacklevel = new BehaviorProperty("imageData.blacklevel");
	private static final BehaviorProperty imageDataGamma = new BehaviorProperty("imageData.gamma");
	private static final BehaviorProperty imageDataGrayscale = new BehaviorProperty("imageData.grayscale");
	private static final BehaviorProperty imageDataChromakey = new BehaviorProperty("imageData.chromakey");
	/**
	 * Dotted values are grouped by prefix: fill, then stroke, shadow, skew and extrusion.
	 * Sub-parts such as focusposition.x add another dotted segment.
	 */
	private static final BehaviorProperty fillOn = new BehaviorProperty("fill.on");
	private static final BehaviorProperty fillType = new BehaviorProperty("fill.type");
	private static final BehaviorProperty fillColor = new BehaviorProperty("fill.color");
	private static final BehaviorProperty fillOpacity = new BehaviorProperty("fill.opacity");
	private static final BehaviorProperty fillColor2 = new BehaviorProperty("fill.color2");
	private static final BehaviorProperty fillMethod = new BehaviorProperty("fill.method");
	private static final BehaviorProperty fillOpacity2 = new BehaviorProperty("fill.opacity2");
	private static final BehaviorProperty fillAngle = new BehaviorProperty("fill.angle");
	private static final BehaviorProperty fillFocus = new BehaviorProperty("fill.focus");
	private static final BehaviorProperty fillFocusPositionX = new BehaviorProperty("fill.focusposition.x");
	private static final BehaviorProperty fillFocusPositionY = new BehaviorProperty("fill.focusposition.y");
	private static final BehaviorProperty fillFocusSizeX = new BehaviorProperty("fill.focussize.x");
	private static final BehaviorProperty fillFocusSizeY = new BehaviorProperty("fill.focussize.y");
	private static final BehaviorProperty strokeOn = new BehaviorProperty("stroke.on");
	private static final BehaviorProperty strokeColor = new BehaviorProperty("stroke.color");
	private static final BehaviorProperty strokeWeight = new BehaviorProperty("stroke.weight");
	private static final BehaviorProperty strokeOpacity = new BehaviorProperty("stroke.opacity");
	private static final BehaviorProperty strokeLineStyle = new BehaviorProperty("stroke.linestyle");
	private static final BehaviorProperty strokeDashStyle = new BehaviorProperty("stroke.dashstyle");
	private static final BehaviorProperty strokeFillType = new BehaviorProperty("stroke.filltype");
	private static final BehaviorProperty strokeSrc = new BehaviorProperty("stroke.src");
	private static final BehaviorProperty strokeColor2 = new BehaviorProperty("stroke.color2");
	private static final BehaviorProperty strokeImageSizeX = new BehaviorProperty("stroke.imagesize.x");
	private static final BehaviorProperty strokeImageSizeY = new BehaviorProperty("stroke.imagesize.y");
	private static final BehaviorProperty strokeStartArrow = new BehaviorProperty("stroke.startArrow");
	private static final BehaviorProperty strokeEndArrow = new BehaviorProperty("stroke.endArrow");
	private static final BehaviorProperty strokeStartArrowWidth = new BehaviorProperty("stroke.startArrowWidth");
	private static final BehaviorProperty strokeStartArrowLength = new BehaviorProperty("stroke.startArrowLength");
	private static final BehaviorProperty strokeEndArrowWidth = new BehaviorProperty("stroke.endArrowWidth");
	private static final BehaviorProperty strokeEndArrowLength = new BehaviorProperty("stroke.endArrowLength");
	private static final BehaviorProperty shadowOn = new BehaviorProperty("shadow.on");
	private static final BehaviorProperty shadowType = new BehaviorProperty("shadow.type");
	private static final BehaviorProperty shadowColor = new BehaviorProperty("shadow.color");
	private static final BehaviorProperty shadowColor2 = new BehaviorProperty("shadow.color2");
	private static final BehaviorProperty shadowOpacity = new BehaviorProperty("shadow.opacity");
	private static final BehaviorProperty shadowOffsetX = new BehaviorProperty("shadow.offset.x");
	private static final BehaviorProperty shadowOffsetY = new BehaviorProperty("shadow.offset.y");
	private static final BehaviorProperty shadowOffset2X = new BehaviorProperty("shadow.offset2.x");
	private static final BehaviorProperty shadowOffset2Y = new BehaviorProperty("shadow.offset2.y");
	private static final BehaviorProperty shadowOriginX = new BehaviorProperty("shadow.origin.x");
	private static final BehaviorProperty shadowOriginY = new BehaviorProperty("shadow.origin.y");
	/**
	 * Each matrix coefficient is a distinct property string. The perspective entries use
	 * camel-case suffixes, perspectiveX and perspectiveY, while the others are lower case.
	 */
	private static final BehaviorProperty shadowMatrixXtoX = new BehaviorProperty("shadow.matrix.xtox");
	private static final BehaviorProperty shadowMatrixXtoY = new BehaviorProperty("shadow.matrix.xtoy");
	private static final BehaviorProperty shadowMatrixYtoX = new BehaviorProperty("shadow.matrix.ytox");
	private static final BehaviorProperty shadowMatrixYtoY = new BehaviorProperty("shadow.matrix.ytoy");
	private static final BehaviorProperty shadowMatrixPerspectiveX = new BehaviorProperty("shadow.matrix.perspectiveX");
	private static final BehaviorProperty shadowMatrixPerspectiveY = new BehaviorProperty("shadow.matrix.perspectiveY");
	private static final BehaviorProperty skewOn = new BehaviorProperty("skew.on");
	private static final BehaviorProperty skewOffsetX = new BehaviorProperty("skew.offset.x");
	private static final BehaviorProperty skewOffsetY = new BehaviorProperty("skew.offset.y");
	private static final BehaviorProperty skewOriginX = new BehaviorProperty("skew.origin.x");
	private static final BehaviorProperty skewOriginY = new BehaviorProperty("skew.origin.y");
	private static final BehaviorProperty skewMatrixXtoX = new BehaviorProperty("skew.matrix.xtox");
	private static final BehaviorProperty skewMatrixXtoY = new BehaviorProperty("skew.matrix.xtoy");
	private static final BehaviorProperty skewMatrixYtoX = new BehaviorProperty("skew.matrix.ytox");
	private static final BehaviorProperty skewMatrixYtoY = new BehaviorProperty("skew.matrix.ytoy");
	private static final BehaviorProperty skewMatrixPerspectiveX = new BehaviorProperty("skew.matrix.perspectiveX");
	private static final BehaviorProperty skewMatrixPerspectiveY = new BehaviorProperty("skew.matrix.perspectiveY");
	/**
	 * The extrusion group is the largest. It covers view point, orientation, rotation angle and
	 * rotation center, with separate x, y and, where present, z entries.
	 */
	private static final BehaviorProperty extrusionOn = new BehaviorProperty("extrusion.on");
	private static final BehaviorProperty extrusionType = new BehaviorProperty("extrusion.type");
	private static final BehaviorProperty extrusionRender = new BehaviorProperty("extrusion.render");
	private static final BehaviorProperty extrusionViewPointOriginX = new BehaviorProperty("extrusion.viewpointorigin.x");
	private static final BehaviorProperty extrusionViewPointOriginY = new BehaviorProperty("extrusion.viewpointorigin.y");
	private static final BehaviorProperty extrusionViewPointX = new BehaviorProperty("extrusion.viewpoint.x");
	private static final BehaviorProperty extrusionViewPointY = new BehaviorProperty("extrusion.viewpoint.y");
	private static final BehaviorProperty extrusionViewPointZ = new BehaviorProperty("extrusion.viewpoint.z");
	private static final BehaviorProperty extrusionPlane = new BehaviorProperty("extrusion.plane");
	private static final BehaviorProperty extrusionSkewAngle = new BehaviorProperty("extrusion.skewangle");
	private static final BehaviorProperty extrusionSkewAmt = new BehaviorProperty("extrusion.skewamt");
	private static final BehaviorProperty extrusionBackDepth = new BehaviorProperty("extrusion.backdepth");
	private static final BehaviorProperty extrusionForeDepth = new BehaviorProperty("extrusion.foredepth");
	private static final BehaviorProperty extrusionOrientationX = new BehaviorProperty("extrusion.orientation.x");
	private static final BehaviorProperty extrusionOrientationY = new BehaviorProperty("extrusion.orientation.y");
	private static final BehaviorProperty extrusionOrientationZ = new BehaviorProperty("extrusion.orientation.z");
	private static final BehaviorProperty extrusionOrientationAngle = new BehaviorProperty("extrusion.orientationangle");
	private static final BehaviorProperty extrusionColor = new BehaviorProperty("extrusion.color");
	private static final BehaviorProperty extrusionRotationAngleX = new BehaviorProperty("extrusion.rotationangle.x");
	private static final BehaviorProperty extrusionRotationAngleY = new BehaviorProperty("extrusion.rotationangle.y");
	private static final BehaviorProperty extrusionLockRotationCenter = new BehaviorProperty("extrusion.lockrotationcenter");
	private static final BehaviorProperty extrusionAutoRotationCenter = new BehaviorProperty("extrusion.autorotationcenter");
	private static final BehaviorProperty extrusionRotationCenterX = new BehaviorProperty("extrusion.rotationcenter.x");
	private static final BehaviorProperty extrusionRotationCenterY = new BehaviorProperty("extrusion.rotationcenter.y");
	private static final BehaviorProperty extrusionRotationCenterZ = new BehaviorProperty("extrusion.rotationcenter.z");
	/**
	 * Last predefined entry. A new predefined property must be added as a field here, after the
	 * table declaration, and given a getter. Its value must not repeat an existing one; otherwise
	 * the earlier field stays the table entry and getOrCreateByValue never returns the new one.
	 */
	private static final BehaviorProperty extrusionColorMode = new BehaviorProperty("extrusion.colormode");
}
