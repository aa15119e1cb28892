package com.aspose.imaging.brushes;

import com.aspose.imaging.Brush;
import com.aspose.imaging.Matrix;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.system.SerializableAttribute;

/**
 * Base class for any type of the gradient brushes
 * 
 * 
 */
@SerializableAttribute()
public abstract class TransformBrush extends Brush 
{
	/// <summary>Matrix used to transform a Matrix. (Indicates the linear transformation.)</summary>
    private Matrix transform = new Matrix();
    /**
     * Every mutator sets this flag and nothing in this class clears it. Linear gradient
     * constructors call setTransform, so for them it is true from construction.
     */
    private boolean transformChanged;
    /**
     * This holds any int with no range check, and it is 0 until set.
     */
    private int wrapMode;
    
    /**
     * Gets or sets a WrapMode enumeration that indicates the wrap mode for this Brush.
     * 
     * @return
     */
    public int getWrapMode() 
    {
      return wrapMode;  
    }
    
    public void setWrapMode(int value) 
    {
    	wrapMode = value;  
    }

    /**
     * Gets or sets the geometric transformation for this Brush.
     * 
     * @return
     * @throws ArgumentNullException <exception cref="ArgumentNullException"><paramref name="value" /> is <c>null</c>.</exception>
     */
    public Matrix getTransform()
    {
        // Returns the live matrix. Changing it directly does not set transformChanged.
        return this.transform;
    }
    public void setTransform(Matrix value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }
        // Stores the caller's matrix itself, so later changes to value reach the brush without
        // setting the flag.
        this.transform = value;
        this.transformChanged = true;
    }
    
    /**
     * Gets a bool value indicating that the transformation has changed.
     * 
     * @return Bool value indicating that the transformation has changed.
     */
    public boolean isTransformChanged()
    {
        return this.transformChanged;
    }
    
    /// <summary>Resets this Brush's geometric transformation matrix to identity.</summary>
    public void resetTransform()
    {
        // Resets the existing matrix in place, which also affects any reference a caller got from
        // getTransform.
        this.transform.reset();
        this.transformChanged = true;
    }
    
    /// <summary>Updates this Brush's geometric transformation matrix with the product of itself and another matrix.</summary>
    /// <param name="matrix">The Matrix to multiply. And the result is stored in this Brush's geometric transformation matrix.</param>
    public void multiplyTransform(Matrix matrix)
    {
        // Multiplies the existing matrix in place, as the other transform methods below do.
        this.transform.multiply(matrix);
        this.transformChanged = true;
    }
    
    /// <summary>Updates this Brush's geometric transformation matrix with the product of itself and another matrix.</summary>
    /// <param name="matrix">The Matrix to multiply.</param>
    /// <param name="order">A MatrixOrder that indicates the order of the multiplication.</param>
    public void multiplyTransform(Matrix matrix, int order)
    {
        this.transform.multiply(matrix, order);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified translation vector to this Brush's geometric transformation matrix by prepending it to the matrix.</summary>
    /// <param name="dx">The x value of the translation.</param>
    /// <param name="dy">The y value of the translation.</param>
    public void translateTransform(float dx, float dy)
    {
        this.transform.translate(dx, dy);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified translation vector to this Brush's geometric transformation matrix using the specified order.</summary>
    /// <param name="dx">The x value of the translation.</param>
    /// <param name="dy">The y value of the translation.</param>
    /// <param name="order">A MatrixOrder that indicates the order of the matrix operations.</param>
    public void translateTransform(float dx, float dy, int order)
    {
        this.transform.translate(dx, dy, order);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified scale vector to this Brush's geometric transformation matrix.</summary>
    /// <param name="sx">The scale value in the x axis.</param>
    /// <param name="sy">The scale value in the y axis.</param>
    public void scaleTransform(float sx, float sy)
    {
        this.transform.scale(sx, sy);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified scale vector to this Brush's geometric transformation matrix using the specified order.</summary>
    /// <param name="sx">The scale value in the x axis.</param>
    /// <param name="sy">The scale value in the y axis.</param>
    /// <param name="order">A MatrixOrder that indicates the order of the matrix operations.</param>
    public void scaleTransform(float sx, float sy, int order)
    {
        this.transform.scale(sx, sy, order);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified rotation to this Brush's geometric transformation matrix.</summary>
    /// <param name="angle">Argument of type <c>Single</c>. The angle of rotation in degrees.</param>
    public void rotateTransform(float angle)
    {
        this.transform.rotate(angle);
        this.transformChanged = true;
    }
    
    /// <summary>Applies the specified rotation to this Brush's geometric transformation matrix using the specified order.</summary>
    /// <param name="angle">Argument of type <c>Single</c>. The angle of rotation in degrees.</param>
    /// <param name="order">A MatrixOrder that indicates the order of the matrix operations.</param>
    public void rotateTransform(float angle, int order)
    {
        this.transform.rotate(angle, order);
        this.transformChanged = true;
    }
}
