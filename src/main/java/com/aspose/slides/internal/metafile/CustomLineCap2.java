/*
 * Holds a custom line cap's type and its data record, and turns them into a drawable cap. The type
 * decides how the PenAttributesBase data is read. Type 1 reads it as PenAttributes and builds an
 * AdjustableArrowCap. Any other type reads it as CustomLineCapData and builds a PathPair from its
 * optional fill and line paths. equals, hashCode and getDataSize cover only the type and that one
 * data object.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.internal.drawing6.AdjustableArrowCap;
import com.aspose.slides.internal.drawing6.Geometry;
import com.aspose.slides.internal.drawing6.PathPair;
import com.aspose.slides.internal.metafiletypes.CustomLineCapType;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.StringExtensions;

/** 
 Contains extra data for some line cap types. This data further defines the line cap.
*/
public class CustomLineCap2 extends FormatBase {
	/** 
	 Specifies which type of line cap this object contains data for.
	*/
	private int type;

	public final int getType() {
		return type;
	}

	public final void setType(int value) {
		type = value;
	}

	private PenAttributesBase customLineCapData;

	/** 
	 Holds PenAttributes when Type is 1 and CustomLineCapData for any other Type value.
	*/
	public final PenAttributesBase getCustomLineCapData() {
		return customLineCapData;
	}

	public final void setCustomLineCapData(PenAttributesBase value) {
		customLineCapData = value;
	}

	@Override
	public String toString() {
	    return StringExtensions.format("{0}, Type: {1}, CustomLineCapData: {2}",
	            super.toString(),
	            Enums.toEnumString(CustomLineCapType.class, this.type),
	            this.customLineCapData);
	}

	/**
	 * Called from equals only after the runtime types match, so other is never null here.
	 */
	protected final boolean isEqualTo(CustomLineCap2 other) {
	    return (this.type == other.type)
	            && (ObjectExtensions.equals(this.customLineCapData,
	            other.customLineCapData));
	}

	@Override
	public boolean equals(Object obj) {
	    if (ObjectExtensions.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (ObjectExtensions.referenceEquals(this, obj)) {
	        return true;
	    }
	    // The exact runtime types must match, so a subclass instance never equals a plain
	    // CustomLineCap2.
	    if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this)) {
	        return false;
	    }
	    return this
	            .isEqualTo((CustomLineCap2) ((obj instanceof CustomLineCap2)
	                    ? obj
	                    : null));
	}

	@Override
	public int hashCode()
	{
	    // Null data hashes as 0, so type 1 with no data gives 1 * 397 ^ 0 = 397.
	    return (type * 397)
	            ^ (this.customLineCapData != null ? this.customLineCapData.hashCode() : 0);
	}

	@Override
	public int getDataSize()
	{
	    // Eight bytes for the fixed fields plus the data record's own size. customLineCapData must
	    // be set before this is called, because it is dereferenced here.
	    int size = 4 + 4;
	    size += this.customLineCapData.getDataSize();
	    return size;
	}

	public final PathPair createCustomLineCap()
	{
	    // Type 1 requires the data object to be a PenAttributes, or the cast below throws
	    // ClassCastException.
	    if (this.getType() == 1)
	    {
	        PenAttributes attributes = (PenAttributes)this.getCustomLineCapData();
	        AdjustableArrowCap cap = new AdjustableArrowCap(attributes.getPenWidth(), attributes.getMiterLimit(),
	                attributes.isEnabled());
	        cap.setMiddleInset(attributes.getDashOffset());
	        cap.setOrigin((int) attributes.getFlags(), (int) attributes.getStamp());
	        cap.setFillMode(attributes.getAlignment());
	        cap.setStrokeWidth(attributes.getOpacity());
	        return cap;
	    }

	    // Every type other than 1 requires CustomLineCapData here, or the cast throws.
	    CustomLineCapData capData = (CustomLineCapData)this.getCustomLineCapData();
	    Geometry fillPathOptions = null;
	    Geometry lineOptions = null;
	    // Bit 0x1 selects the fill path and bit 0x2 the line path. The optional data is read only
	    // for bits that are set, and a cleared bit leaves that geometry null.
	    if ((capData.getFlags() & 0x00000001) > 0)
	        fillPathOptions = capData.getOptionalData().getFillData().getFillPath().toGeometry();
	    if ((capData.getFlags() & 0x00000002) > 0)
	        lineOptions = capData.getOptionalData().getLineData().getLinePath().toGeometry();

	    // The base cap, base inset, start and end caps, join and width scale pass through
	    // unchanged, with the long values narrowed to int.
	    PathPair cap = new PathPair(fillPathOptions, lineOptions);
	    cap.setMode((int) capData.getBaseCap());
	    cap.setTolerance(capData.getBaseInset());
	    cap.setOrigin((int) capData.getStrokeStartCap(),
	            (int) capData.getStrokeEndCap());
	    cap.setFillMode(capData.getStrokeJoin());
	    cap.setStrokeWidth(capData.getWidthScale());
	    return cap;
	}
}
