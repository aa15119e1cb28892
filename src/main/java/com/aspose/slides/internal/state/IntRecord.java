/*
 * Carries nine independent int fields and one Char value for an Owner-linked record, each reached
 * through its own getter and setter. No method reads another field or checks a value, so callers
 * may set them in any order. The ints start at zero, and the Char field starts null until it is
 * set.
 */
package com.aspose.slides.internal.state;

import com.aspose.slides.internal.types.Char;

public class IntRecord extends Owner
{
    private int firstInt;
    private int secondInt;
    private int thirdInt;
    private int fourthInt;
    private int fifthInt;
    private int sixthInt;
    private int seventhInt;
    private int eighthInt;
    private int ninthInt;
    /**
     * Kept as a Char object rather than a primitive char, so it can be null, and it stays null
     * until setChar is called.
     */
    private Char character;

    public IntRecord(Owner owner)
    {
        // The owner is handed straight to the Owner superclass, and this class keeps no reference
        // of its own.
        super(owner);
    }

    public final int getFirstInt()
    {
        return firstInt;
    }

    public final void setFirstInt(int value)
    {
        firstInt = value;
    }

    public final int getSecondInt()
    {
        return secondInt;
    }

    public final void setSecondInt(int value)
    {
        secondInt = value;
    }

    public final int getThirdInt()
    {
        return thirdInt;
    }

    public final void setThirdInt(int value)
    {
        thirdInt = value;
    }

    public final int getFourthInt()
    {
        return fourthInt;
    }

    public final void setFourthInt(int value)
    {
        fourthInt = value;
    }

    public final int getFifthInt()
    {
        return fifthInt;
    }

    public final void setFifthInt(int value)
    {
        fifthInt = value;
    }

    public final int getSixthInt()
    {
        return sixthInt;
    }

    public final void setSixthInt(int value)
    {
        sixthInt = value;
    }

    public final int getSeventhInt()
    {
        return seventhInt;
    }

    public final void setSeventhInt(int value)
    {
        seventhInt = value;
    }

    public final int getEighthInt()
    {
        return eighthInt;
    }

    public final void setEighthInt(int value)
    {
        eighthInt = value;
    }

    public final int getNinthInt()
    {
        return ninthInt;
    }

    public final void setNinthInt(int value)
    {
        ninthInt = value;
    }

    public final Char getChar()
    {
        return character;
    }

    public final void setChar(Char value)
    {
        character = value;
    }
}
