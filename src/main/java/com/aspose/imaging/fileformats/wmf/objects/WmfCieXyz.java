package com.aspose.imaging.fileformats.wmf.objects;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

/**
 * The WMF_CIEXYZ Object stores color information.
 */
public class WmfCieXyz extends CloneableBase<WmfCieXyz>
{
    /**
     * 32-bit signed integer that specifies the relative weight of pure red.
     */
    private int ciexyzX;
    /**
     * 32-bit signed integer that specifies the relative weight of pure green.
     */
    private int ciexyzY;
    /**
     *  32-bit signed integer that specifies the relative weight of pure blue.
     */
    private int ciexyzZ;

    /**
     * Gets the 32-bit signed integer that specifies the relative weight of pure red.
     * 
     * @return 32-bit signed integer
     */
    public int getCiexyzX()
    {
        return ciexyzX;
    }
    
    /**
     * Sets the 32-bit signed integer that specifies the relative weight of pure red.
     * 
     * @param value 32-bit signed integer
     */
    public void setCiexyzX(int value)
    {
        ciexyzX = value;
    }

    /**
     * Gets the 32-bit signed integer that specifies the relative weight of pure green.
     * 
     * @return 32-bit signed integer
     */
    public int getCiexyzY()
    {
        return ciexyzY;
    }
    
    /**
     * Sets the 32-bit signed integer that specifies the relative weight of pure green.
     * 
     * @param value 32-bit signed integer
     */
    public void setCiexyzY(int value)
    {
        ciexyzY = value;
    }

    /**
     * Gets the 32-bit signed integer that specifies the relative weight of pure blue.
     * 
     * @return 32-bit signed integer
     */
    public int getCiexyzZ()
    {
        return ciexyzZ;
    }
    
    /**
     * Sets the 32-bit signed integer that specifies the relative weight of pure blue.
     * 
     * @param value 32-bit signed integer
     */
    public void setCiexyzZ(int value)
    {
        ciexyzZ = value;
    }

    @Override
    public void CloneTo(WmfCieXyz clone)
    {

        // All three fields are ints, so this field copy gives the clone full independence from the
        // source.
        clone.ciexyzX = ciexyzX;
        clone.ciexyzY = ciexyzY;
        clone.ciexyzZ = ciexyzZ;
    }

    @Override
    public WmfCieXyz Clone()
    {
        WmfCieXyz Clone = new WmfCieXyz();
        CloneTo(Clone);
        return Clone;
    }
    
    @Override
    public int hashCode() 
    {
        // XOR of the three components, so permutations such as (1,2,3) and (3,2,1) collide. Equal
        // objects still give equal hashes, as equals compares the same fields.
        return (ciexyzX) ^ (ciexyzY) ^ (ciexyzZ);
    }
    
    private boolean isEqualTo(WmfCieXyz other) 
    {
         return (other.ciexyzX == ciexyzX) && (other.ciexyzY == ciexyzY) && (other.ciexyzZ == ciexyzZ);
    }
    
    @Override
    public boolean equals(Object obj) 
    {
        if (ObjectUtils.referenceEquals (null, obj))
        {
            return false;
        }
        if (ObjectUtils.referenceEquals (this, obj))
        {
            return true;
        }
        // A subclass instance can compare equal to a base instance here, since instanceof rather
        // than an exact class check is used.
        if (!(obj instanceof WmfCieXyz))
        {
            return false;
        }

        return isEqualTo((WmfCieXyz)obj);
    }
    
    public static boolean isEquals(WmfCieXyz value1, WmfCieXyz value2)
    {
        // Throws NullPointerException when value1 is null; a null value2 just gives false.
        return value1.equals(value2);
    }
}
