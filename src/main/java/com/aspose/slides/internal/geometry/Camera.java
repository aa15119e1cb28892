/*
 * Holds a camera setting made of a preset number, a rotation, a zoom and a LightRig of three
 * values, where each supported preset picks the starting rotation and rig. Both constructors go
 * through applyPreset, which resets rotation to 0 and zoom to 100 before choosing the rig, so
 * setter calls only take effect after construction. copy rebuilds from the stored preset and then
 * reapplies the three settable fields, and cloneT hands back that copy. setZoom rejects negative
 * values and setLightRig rejects null.
 */
package com.aspose.slides.internal.geometry;

import com.aspose.slides.IGenericCloneable;
import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.ArgumentOutOfRangeException;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.NameIndex;

public final class Camera implements IGenericCloneable
{
    
    /**
     * No range check is made here; presets start rotation at 0, 45 or 65.
     */
    public void setRotation( double value )
    {
        this.rotation = value;
    }
    
    /**
     * Zero is accepted. A negative value throws before the field changes, leaving the old zoom in
     * place.
     */
    public void setZoom( double value )
    {
        if (value < 0.0)
        {
            throw new ArgumentOutOfRangeException("value");
        }
        
        this.zoom = value;
    }
    
    /**
     * Passing the rig already held does nothing. Otherwise null throws ArgumentNullException and
     * any other rig is stored as value.copy() instead of the caller's object.
     */
    public void setLightRig( LightRig value )
    {
        if (this.lightRig != value)
        {
            if (value == null)
            {
                throw new ArgumentNullException("value");
            }
            
            this.lightRig = value.copy();
        }
    }
    
    /**
     * Preset -1 gives rotation 0, zoom 100 and a LightRig of three zeros.
     */
    public Camera()
    {
        applyPreset(-1);
    }
    
    /**
     * Throws NotImplementedException for any preset without a case, such as 16, 20 to 28 or 38 to
     * 45.
     */
    public Camera( int preset )
    {
        applyPreset(preset);
    }
    
    /**
     * presetType is stored before the switch, so a rejected number is already in the field when
     * the default branch throws. The exception then leaves the constructor, so no Camera holding
     * it is returned. Resetting rotation and zoom first means each branch only sets what differs
     * from 0 and 100.
     */
    private void applyPreset( int value )
    {
        this.presetType = value;
        
        rotation = 0.0f;
        zoom = 100.0;
        
        // Presets without an entry here are not supported
        switch (presetType)
        {
            case -1:
            case 46:
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            // Presets 0 to 19 other than 16 keep rotation 0 and differ only in their three
            // LightRig values; 2 and 3 get identical values.
            case 0:
                lightRig = new LightRig(18882000.0, 2124000.0, 17988000.0);
                break;
            case 1:
                lightRig = new LightRig(2718000.0, 2124000.0, 3612000.0);
                break;
            case 2:
                lightRig = new LightRig(2700000.0, 2100000.0, 0.0);
                break;
            case 3:
                lightRig = new LightRig(2700000.0, 2100000.0, 0.0);
                break;
            case 4:
                lightRig = new LightRig(3840000.0, 1080000.0, 0.0);
                break;
            case 5:
                lightRig = new LightRig(20040000.0, 1080000.0, 0.0);
                break;
            case 6:
                lightRig = new LightRig(18390000.0, 18078000.0, 3456000.0);
                break;
            case 7:
                lightRig = new LightRig(1560000.0, 1080000.0, 0.0);
                break;
            case 8:
                lightRig = new LightRig(17760000.0, 1080000.0, 0.0);
                break;
            case 9:
                lightRig = new LightRig(3210000.0, 18078000.0, 18144000.0);
                break;
            case 10:
                lightRig = new LightRig(18390000.0, 3522000.0, 18144000.0);
                break;
            case 11:
                lightRig = new LightRig(3840000.0, 20520000.0, 0.0);
                break;
            case 12:
                lightRig = new LightRig(20040000.0, 20520000.0, 0.0);
                break;
            case 13:
                lightRig = new LightRig(3210000.0, 3522000.0, 3456000.0);
                break;
            case 14:
                lightRig = new LightRig(1560000.0, 20520000.0, 0.0);
                break;
            case 15:
                lightRig = new LightRig(18900000.0, 19500000.0, 0.0);
                break;
            case 17:
                lightRig = new LightRig(18900000.0, 2100000.0, 0.0);
                break;
            case 18:
                lightRig = new LightRig(2718000.0, 19476000.0, 17988000.0);
                break;
            case 19:
                lightRig = new LightRig(18882000.0, 19476000.0, 3612000.0);
                break;
            // Presets 29 through 37 are separate cases but each sets the same state: rotation 65
            // and an all-zero LightRig.
            case 29:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 30:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 31:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 32:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 33:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 34:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 35:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 36:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 37:
                rotation = 65.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            // Presets 47 through 61 all set rotation 45, each with its own LightRig; 53 is the one
            // with three zeros.
            case 47:
                rotation = 45.0;
                lightRig = new LightRig(0.0, 20400000.0, 0.0);
                break;
            case 48:
                rotation = 45.0;
                lightRig = new LightRig(858000.0, 2358000.0, 20466000.0);
                break;
            case 49:
                rotation = 45.0;
                lightRig = new LightRig(20742000.0, 2358000.0, 1134000.0);
                break;
            case 50:
                rotation = 45.0;
                lightRig = new LightRig(0.0, 1200000.0, 0.0);
                break;
            case 51:
                rotation = 45.0;
                lightRig = new LightRig(2634000.0, 624000.0, 21384000.0);
                break;
            case 52:
                rotation = 45.0;
                lightRig = new LightRig(18966000.0, 624000.0, 216000.0);
                break;
            case 53:
                rotation = 45.0;
                lightRig = new LightRig(0.0, 0.0, 0.0);
                break;
            case 54:
                rotation = 45.0;
                lightRig = new LightRig(2070000.0, 486000.0, 21426000.0);
                break;
            case 55:
                rotation = 45.0;
                lightRig = new LightRig(19530000.0, 486000.0, 174000.0);
                break;
            case 56:
                rotation = 45.0;
                lightRig = new LightRig(858000.0, 20940000.0, 156000.0);
                break;
            case 57:
                rotation = 45.0;
                lightRig = new LightRig(20742000.0, 20940000.0, 21444000.0);
                break;
            case 58:
                rotation = 45.0;
                lightRig = new LightRig(1200000.0, 0.0, 0.0);
                break;
            case 59:
                rotation = 45.0;
                lightRig = new LightRig(0.0, 18576000.0, 0.0);
                break;
            case 60:
                rotation = 45.0;
                lightRig = new LightRig(0.0, 19488000.0, 0.0);
                break;
            case 61:
                rotation = 45.0;
                lightRig = new LightRig(20400000.0, 0.0, 0.0);
                break;
            // Reached for 16, 20 to 28, 38 to 45, anything below -1 and anything above 61.
            default:
                throw new NotImplementedException();
        }
    }
    
    /**
     * new Camera(presetType) replays the preset, resetting rotation, zoom and the rig, so the
     * three setters must come after it to carry this camera's values over. The preset cannot
     * throw, since it was accepted when this camera was built. The rebuilt rig is a different
     * object, so setLightRig does not skip and stores its own copy. setZoom cannot throw, as zoom
     * only ever holds 100 or a value setZoom accepted.
     */
    public Camera copy()
    {
        Camera result = new Camera(presetType);
        result.setRotation(rotation);
        result.setLightRig(lightRig.copy());
        result.setZoom(zoom);
        return result;
    }
    
    /**
     * Starts at 0, 45 or 65 from the preset; setRotation can replace it with any value.
     */
    private double rotation;
    /**
     * Starts at 100 and never drops below zero.
     */
    private double zoom;
    /**
     * Set by every preset branch that does not throw; setLightRig keeps value.copy() rather than
     * the argument.
     */
    private LightRig lightRig;
    
    /**
     * Set once by applyPreset with no setter; copy reuses it to rebuild the same preset.
     */
    private int presetType;
    
    /**
     * Holds 62 names, positions 0 to 61 counting from zero, the same span as the non-negative
     * preset numbers the switch handles.
     */
    private static final NameIndex PRESET_NAMES = new NameIndex(
            "isometricBottomDown", 
            "isometricBottomUp", 
            "isometricLeftDown", 
            "isometricLeftUp", 
            "isometricOffAxis1Left", 
            "isometricOffAxis1Right", 
            "isometricOffAxis1Top", 
            "isometricOffAxis2Left", 
            "isometricOffAxis2Right", 
            "isometricOffAxis2Top", 
            "isometricOffAxis3Bottom", 
            "isometricOffAxis3Left", 
            "isometricOffAxis3Right", 
            "isometricOffAxis4Bottom", 
            "isometricOffAxis4Left", 
            "isometricOffAxis4Right", 
            "isometricRightDown", 
            "isometricRightUp", 
            "isometricTopDown", 
            "isometricTopUp", 
            "legacyObliqueBottom", 
            "legacyObliqueBottomLeft", 
            "legacyObliqueBottomRight", 
            "legacyObliqueFront", 
            "legacyObliqueLeft", 
            "legacyObliqueRight", 
            "legacyObliqueTop", 
            "legacyObliqueTopLeft", 
            "legacyObliqueTopRight", 
            "legacyPerspectiveBottom", 
            "legacyPerspectiveBottomLeft", 
            "legacyPerspectiveBottomRight", 
            "legacyPerspectiveFront", 
            "legacyPerspectiveLeft", 
            "legacyPerspectiveRight", 
            "legacyPerspectiveTop", 
            "legacyPerspectiveTopLeft", 
            "legacyPerspectiveTopRight", 
            "obliqueBottom", 
            "obliqueBottomLeft", 
            "obliqueBottomRight", 
            "obliqueLeft", 
            "obliqueRight", 
            "obliqueTop", 
            "obliqueTopLeft", 
            "obliqueTopRight", 
            "orthographicFront", 
            "perspectiveAbove", 
            "perspectiveAboveLeftFacing", 
            "perspectiveAboveRightFacing", 
            "perspectiveBelow", 
            "perspectiveContrastingLeftFacing", 
            "perspectiveContrastingRightFacing", 
            "perspectiveFront", 
            "perspectiveHeroicExtremeLeftFacing", 
            "perspectiveHeroicExtremeRightFacing", 
            "perspectiveHeroicLeftFacing", 
            "perspectiveHeroicRightFacing", 
            "perspectiveLeft", 
            "perspectiveRelaxed", 
            "perspectiveRelaxedModerately", 
            "perspectiveRight");

    /**
     * Returns copy() as Object to satisfy IGenericCloneable, so the result needs a cast back to
     * Camera.
     */
    @Override
    public Object cloneT()
    {
        return copy();
    }
}
