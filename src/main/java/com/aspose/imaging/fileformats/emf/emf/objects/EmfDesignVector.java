package com.aspose.imaging.fileformats.emf.emf.objects;

import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;

/**
 * EMF design vector.
 */
public final class EmfDesignVector extends EmfObject {

    /**
     * The only signature this structure accepts. The getter always returns it, and the setter
     * rejects any other value.
     */
    private static final int SIGNATURE = 0x08007664;


    private int numAxes;

    /**
     * Gets a value that specifies a signature for the EMF design vector structure that identifies the design vector.
     */
    public int getSignature() {
        // The signature is not stored per instance, so reading a record always yields this
        // constant.
        return SIGNATURE;
    }


    /**
     * Sets a value that specifies a signature for the EMF design vector structure that identifies the design vector.
     */
    public void setSignature(int value) {
        // A matching value is accepted but changes nothing; any other value throws, so a stream
        // with a bad signature fails when this is set.
        if (value != SIGNATURE) {
            throw new ArgumentOutOfRangeException("value", "Signature must be set to 0x08007664");
        }
    }

    /**
     * Gets  A 32-bit unsigned integer that specifies the number of multiple master axes.
     */
    public int getNumAxes() {
        return numAxes;
    }

    /**
     * Sets    A 32-bit unsigned integer that specifies the number of multiple master axes.
     */
    public void setNumAxes(int value) {
        // Not checked against the length of the values array; the two are set independently.
        numAxes = value;
    }


    private int[] values;


    /**
     * Gets An array that contains the values for each axis of the design vector, specified in a standard order of registrations used in the font.
     */
    public int[] getValues() {
        return values;
    }


    /**
     * Sets    An array that contains the values for each axis of the design vector, specified in a standard order of registrations used in the font.
     */
    public void setValues(int[] value) {
        // Stores the array reference as given, so later changes by the caller are visible here.
        values = value;
    }


    @Override
    public com.aspose.imaging.fileformats.emf.MetaObject deepCopy() {
        // The superclass copy shares the array reference, so the array is cloned to keep the copy
        // independent. A null array stays null.
        EmfDesignVector emfDesignVector = (EmfDesignVector) super.deepCopy();
        emfDesignVector.values = values != null ? values.clone() : null;
        return emfDesignVector;
    }

}
