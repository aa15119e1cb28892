/*
 * Holds a pen's optional settings: transform, caps, join, miter limit, line style, dash settings,
 * alignment, compound line data and custom start and end cap data. Every field is a plain property
 * with no validation. The serialized size depends on a flags value that says which optional fields
 * are present. For that reason getDataSize refuses to answer, and computeSize(long) takes the
 * flags instead. equals and hashCode cover every field, comparing floats through SingleExtensions
 * and nested records through their own equals and hashCode.
 */
package com.aspose.slides.internal.metafile;

import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.metafiletypes.DashedLineCapType;
import com.aspose.slides.internal.metafiletypes.LineCapType;
import com.aspose.slides.internal.metafiletypes.LineJoinType;
import com.aspose.slides.internal.metafiletypes.LineStyle;
import com.aspose.slides.internal.metafiletypes.PenAlignment;
import com.aspose.slides.ms.System.Enums;
import com.aspose.slides.ms.System.ObjectExtensions;
import com.aspose.slides.ms.System.SingleExtensions;
import com.aspose.slides.ms.System.StringExtensions;

public class PenData2 extends ComponentBase
{
	/**
	 * Counted by computeSize only when flag bit 0x1 is set and a matrix is held.
	 */
	private Matrix2 transformMatrix;

	/** 
	 Gets or sets for the TransformMatrix
	*/
	
	public final Matrix2 getTransformMatrix() {
	    return transformMatrix;
	}

	public final void setTransformMatrix(Matrix2 value) {
	    transformMatrix = value;
	}

	
	/**
	 * Stored as a long. toString names it through LineCapType, and hashCode narrows it to int.
	 */
	private long startCap;

	/** 
	 Gets or sets for the StartCap
	*/
	
	public final long getStartCap() {
	    return startCap;
	}

	public final void setStartCap(long value) {
	    startCap = value;
	}

	
	private long endCap;

	/** 
	 Gets or sets for the EndCap
	*/
	
	public final long getEndCap() {
	    return endCap;
	}

	public final void setEndCap(long value) {
	    endCap = value;
	}

	
	private int join;

	/** 
	 Gets or sets for the Join
	*/
	
	public final int getJoin() {
	    return join;
	}

	public final void setJoin(int value) {
	    join = value;
	}

	
	private float miterLimit;

	/** 
	 Gets or sets for the MiterLimit
	*/
	
	public final float getMiterLimit() {
	    return miterLimit;
	}

	public final void setMiterLimit(float value) {
	    miterLimit = value;
	}

	
	private int lineStyle;

	/** 
	 Gets or sets for the LineStyle
	*/
	
	public final int getLineStyle() {
	    return lineStyle;
	}

	public final void setLineStyle(int value) {
	    lineStyle = value;
	}

	
	private int dashedLineCapType;

	/** 
	 Gets or sets for the DashedLineCapType
	*/
	
	public final int getDashedLineCapType() {
	    return dashedLineCapType;
	}

	public final void setDashedLineCapType(int value) {
	    dashedLineCapType = value;
	}

	
	private float dashOffset;

	/** 
	 Gets or sets for the DashOffset
	*/
	
	public final float getDashOffset() {
	    return dashOffset;
	}

	public final void setDashOffset(float value) {
	    dashOffset = value;
	}

	
	/**
	 * Added to computeSize whenever it is non-null, regardless of the flags.
	 */
	private DashedLineData dashedLineData;

	/** 
	 Gets or sets for the DashedLineData
	*/
	
	public final DashedLineData getDashedLineData() {
	    return dashedLineData;
	}

	public final void setDashedLineData(DashedLineData value) {
	    dashedLineData = value;
	}

	
	private int penAlignment;

	/** 
	 Gets or sets for the PenAlignment
	*/
	
	public final int getPenAlignment() {
	    return penAlignment;
	}

	public final void setPenAlignment(int value) {
	    penAlignment = value;
	}

	
	private CompoundLineData compoundLineData;

	/** 
	 Gets or sets for the CompoundLineData
	*/
	
	public final CompoundLineData getCompoundLineData() {
	    return compoundLineData;
	}

	public final void setCompoundLineData(CompoundLineData value) {
	    compoundLineData = value;
	}

	
	private PathData2 customStartCapData;

	/** 
	 Gets or sets for the CustomStartCapData
	*/
	
	public final PathData2 getCustomStartCapData() {
	    return customStartCapData;
	}

	public final void setCustomStartCapData(PathData2 value) {
	    customStartCapData = value;
	}

	
	private CustomEndCapData customEndCapData;

	/** 
	 Gets or sets for the CustomEndCapData
	*/
	
	public final CustomEndCapData getCustomEndCapData() {
	    return customEndCapData;
	}

	public final void setCustomEndCapData(CustomEndCapData value) {
	    customEndCapData = value;
	}

	
	@Override
	public String toString() {
	    // Integer fields are shown through their metafiletypes enum names, and nested records
	    // through their own toString.
	    return StringExtensions.format(
	        "TransformMatrix: {0}, StartCap: {1}, EndCap: {2}, Join: {3}, MiterLimit: {4}"
	            + ", LineStyle: {5}, DashedLineCapType: {6}, DashOffset: {7}, DashedLineData: {8}, PenAlignment: {9}, CompoundLineData: {10}"
	            + ", CustomStartCapData: {11}, CustomEndCapData: {12}",
	        transformMatrix, Enums.toEnumString(LineCapType.class, startCap),
			Enums.toEnumString(LineCapType.class, endCap),
			Enums.toEnumString(LineJoinType.class, join), miterLimit,
			Enums.toEnumString(LineStyle.class, lineStyle),
			Enums.toEnumString(DashedLineCapType.class, dashedLineCapType), dashOffset,
			dashedLineData, Enums.toEnumString(PenAlignment.class, penAlignment),
			compoundLineData, customStartCapData, customEndCapData);
	}

	protected final boolean isEqualTo(PenData2 other) {
	    // Reference fields go through ObjectExtensions.equals and floats through
	    // SingleExtensions.equals. The && chain stops at the first field that differs.
	    return (ObjectExtensions.equals(this.transformMatrix, other.transformMatrix))
	            && ((this.startCap == other.startCap))
	            && ((this.endCap == other.endCap))
	            && ((this.join == other.join))
	            && (SingleExtensions.equals(this.miterLimit, other.miterLimit))
	            && ((this.lineStyle == other.lineStyle))
	            && ((this.dashedLineCapType == other.dashedLineCapType))
	            && (SingleExtensions.equals(this.dashOffset, other.dashOffset))
	            && (ObjectExtensions.equals(this.dashedLineData, other.dashedLineData))
	            && ((this.penAlignment == other.penAlignment))
	            && (ObjectExtensions.equals(this.compoundLineData, other.compoundLineData))
	            && (ObjectExtensions.equals(this.customStartCapData, other.customStartCapData))
	            && (ObjectExtensions.equals(this.customEndCapData, other.customEndCapData));
	}

	@Override
	public boolean equals(Object obj) {
	    if (ObjectExtensions.referenceEquals(null, obj)) {
	        return false;
	    }
	    if (ObjectExtensions.referenceEquals(this, obj)) {
	        return true;
	    }
	    // Requires identical runtime types, so a subclass never compares equal to a plain
	    // PenData2.
	    if (ObjectExtensions.getType(obj) != ObjectExtensions.getType(this)) {
	        return false;
	    }
	    return this.isEqualTo((PenData2) ((obj instanceof PenData2) ? obj : null));
	}

	@Override
	public int hashCode()
	{
	    // Each step multiplies the running hash by 397 and XORs in the next field. Null records
	    // contribute 0, and the long caps are narrowed to int, keeping their low 32 bits.
	    int hashCode = (this.transformMatrix != null ? this.transformMatrix.hashCode() : 0);
	    {
	        hashCode = (hashCode * 397) ^ (int) startCap;
	        hashCode = (hashCode * 397) ^ (int) endCap;
	        hashCode = (hashCode * 397) ^ join;
	        hashCode = (hashCode * 397) ^ SingleExtensions.hashCode(miterLimit);
	        hashCode = (hashCode * 397) ^ lineStyle;
	        hashCode = (hashCode * 397) ^ dashedLineCapType;
	        hashCode = (hashCode * 397) ^ SingleExtensions.hashCode(dashOffset);
	        hashCode = (hashCode * 397)
	                ^ (this.dashedLineData != null ? this.dashedLineData.hashCode() : 0);
	        hashCode = (hashCode * 397) ^ penAlignment;
	        hashCode = (hashCode * 397)
	                ^ (this.compoundLineData != null ? this.compoundLineData.hashCode() : 0);
	        hashCode = (hashCode * 397)
	                ^ (this.customStartCapData != null ? this.customStartCapData.hashCode() : 0);
	        hashCode = (hashCode * 397)
	                ^ (this.customEndCapData != null ? this.customEndCapData.hashCode() : 0);
	        return hashCode;
	    }
	}

	@Override
	public int getDataSize() {
		// The size depends on which optional fields the flags declare, so this always throws
		// NotSupportedException. Callers must use computeSize with the pen data flags.
		throw new NotSupportedException("Use overloaded methos with EmfPlusPenDataFlags param");
	}

	/**
	 * Adds 4 bytes for each set flag among 0x2, 0x4, 0x8, 0x10, 0x20, 0x40, 0x80 and 0x200. It
	 * adds 24 for the matrix when it is flagged and present, plus the size of each non-null nested
	 * record. For example, flags 0x3 with a matrix and no nested records give 24 + 4 = 28.
	 */
	public final int computeSize(long penDataFlags) {
	    int size = 0;
	    // If the flag is set but the matrix is null, nothing is added.
	    if ((penDataFlags & 0x00000001) > 0) {
	        // A stored transform matrix always takes 24 bytes.
	        if (this.getTransformMatrix() != null)
	            size += 24;
	    }

	    if ((penDataFlags & 0x00000002) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000004) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000008) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000010) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000020) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000040) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000080) > 0)
	        size += 4;
	    if ((penDataFlags & 0x00000200) > 0)
	        size += 4;
	    // Nested records are counted whenever they are non-null, whether or not any flag bit is
	    // set, so the caller must keep the flags and these fields in step.
	    if (this.getDashedLineData() != null)
	        size += this.getDashedLineData().getDataSize();
	    if (this.getCompoundLineData() != null)
	        size += this.getCompoundLineData().getDataSize();
	    if (this.getCustomStartCapData() != null)
	        size += this.getCustomStartCapData().getDataSize();
	    if (this.getCustomEndCapData() != null)
	        size += this.getCustomEndCapData().getDataSize();
	    return size;
	}

}
