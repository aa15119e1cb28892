/*
 * Groups the state a GraphicsRenderer needs to map coordinates: world and device matrices plus a
 * device context, unit index and scale. The renderer-based constructors read those last three from
 * the renderer and always start with new identity-free matrices. toAffineTransform builds a
 * transform only from the device context's transform, the unit index and the scale; it does not
 * read the two matrices. duplicate gives a snapshot whose matrices and device context are separate
 * copies, and equals and hashCode compare all five fields.
 */
package com.aspose.imaging.internal.graphics;

import com.aspose.imaging.internal.graphics2.DeviceContext;
import com.aspose.imaging.internal.geometry.AffineFactory;
import java.awt.geom.AffineTransform;

final class ViewState
{
    /**
     * Package-private and mutable, so code in this package may read or replace these fields
     * directly.
     */
    TransformMatrix worldMatrix;
    TransformMatrix deviceMatrix;
    DeviceContext unitInfo;
    int unitIndex;
    float scale;

    public ViewState(GraphicsRenderer renderer)
    {
        this(new TransformMatrix(), new TransformMatrix(), renderer);
    }

    public ViewState(TransformMatrix worldMatrix, TransformMatrix deviceMatrix, GraphicsRenderer renderer)
    {
        // The given matrices are not used; fresh ones are created instead.
        this(new TransformMatrix(), new TransformMatrix(), renderer.getDeviceContext(), renderer.getUnitIndex(), renderer.getScale());
    }

    public ViewState(TransformMatrix worldMatrix, TransformMatrix deviceMatrix, DeviceContext unitInfo, int unitIndex, float scale)
    {
        this.worldMatrix = worldMatrix;
        this.deviceMatrix = deviceMatrix;

        setUnitState(unitInfo, unitIndex, scale);
    }

    /**
     * Replaces only the unit data, leaving both matrices as they are.
     */
    public void setUnitState(DeviceContext unitInfo, int unitIndex, float scale)
    {
        this.unitInfo = unitInfo;
        this.unitIndex = unitIndex;
        this.scale = scale;
    }

    public TransformMatrix getDeviceMatrix()
    {
        return this.deviceMatrix;
    }

    public AffineTransform toAffineTransform()
    {
        // Throws NullPointerException if unitInfo is null.
        return AffineFactory.create(this.unitInfo.getTransform(), this.unitIndex, this.scale);
    }

    public DeviceContext getUnitInfo()
    {
        return this.unitInfo;
    }

    public int getUnitIndex()
    {
        return this.unitIndex;
    }

    public float getScale()
    {
        return this.scale;
    }

    public TransformMatrix getWorldMatrix()
    {
        return this.worldMatrix;
    }

    public ViewState duplicate()
    {
        // Calls copy on both matrices and the device context, so changing the duplicate's matrices
        // does not change this state.
        return new ViewState(this.worldMatrix.copy(), this.deviceMatrix.copy(), this.unitInfo.copy(), this.unitIndex, this.scale);
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.worldMatrix == null) ? 0 : this.worldMatrix.hashCode());
        // floatToIntBits matches equals, which compares the same bits.
        result = prime * result + Float.floatToIntBits(this.scale);
        result = prime * result + this.unitIndex;
        result = prime * result + ((this.unitInfo == null) ? 0 : this.unitInfo.hashCode());
        result = prime * result + ((this.deviceMatrix == null) ? 0 : this.deviceMatrix.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ViewState))
            return false;
        ViewState other = (ViewState) obj;
        if (this.worldMatrix == null)
        {
            if (other.worldMatrix != null)
                return false;
        }
        else if (!TransformMatrix.areEqual(this.worldMatrix, other.worldMatrix))
        {
            return false;
        }
        // Bit comparison makes NaN equal to NaN but 0.0f unequal to -0.0f, unlike the == operator.
        if (Float.floatToIntBits(this.scale) != Float.floatToIntBits(other.scale))
            return false;
        if (this.unitIndex != other.unitIndex)
            return false;
        if (this.unitInfo == null)
        {
            if (other.unitInfo != null)
                return false;
        }
        else if (!this.unitInfo.equals(other.unitInfo))
        {
            return false;
        }
        if (this.deviceMatrix == null)
        {
            if (other.deviceMatrix != null)
                return false;
        }
        else if (!TransformMatrix.areEqual(this.deviceMatrix, other.deviceMatrix))
        {
            return false;
        }
        return true;
    }
}
