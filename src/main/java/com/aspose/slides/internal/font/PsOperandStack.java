/*
 * Keeps PostScript operands in separate real, int and name arrays, with a type array recording for
 * each overall position whether the entry is a real (tag 2) or an int (tag 1). stackTop counts all
 * entries, while realTop and intTop index the typed arrays. A pop must therefore both drop the
 * overall top and take from the matching typed array; popValue reads the type tag first to choose
 * which.
 */
package com.aspose.slides.internal.font;

class PsOperandStack
{
    private double[] realStack;
    private int realTop;
    private int[] intStack;
    private int intTop;
    private String[] nameStack = new String[10];
    private int nameTop;
    private int[] typeStack;
    private int stackTop;

    public PsOperandStack()
    {
        realStack = new double[100];
        intStack = new int[100];
        typeStack = new int[100];
        // clear() sets every top to -1, so size() is 0 afterwards.
        clear();
    }

    public final int size()
    {
        return stackTop + 1;
    }

    public final void clear()
    {
        realTop = -1;
        intTop = -1;
        nameTop = -1;
        stackTop = -1;
    }

    public final void pushReal(double value)
    {
        ensureRealCapacity();
        stackTop++;
        realTop++;
        realStack[realTop] = value;
        typeStack[stackTop] = 2;
    }

    /**
     * On an empty stack this reads index -1 and throws ArrayIndexOutOfBoundsException.
     */
    public final int peekType()
    {
        return typeStack[stackTop];
    }

    public final double popValue()
    {
        switch (peekType())
        {
        case 2:
        return popReal();
        case 1:
        return popInt();
        default:
        throw new PostScriptException("Unexpected PS object type in PS program.");
        }
    }

    /**
     * depth counts down from the top of the typed array that matches the top entry's tag; depth 0
     * is the top value.
     */
    public final double peekValue(int depth)
    {
        switch (peekType())
        {
        case 2:
        return realStack[realTop - depth];
        case 1:
        return intStack[intTop - depth];
        default:
        throw new PostScriptException("Unexpected PS object type in PS program.");
        }
    }

    public final int popInt()
    {
        stackTop--;
        return intStack[intTop--];
    }

    public final double popReal() {
        stackTop--;
        return realStack[realTop--];
    }

    /**
     * Doubles the real array when the next push would pass its end. With length 100, the push at
     * realTop 99 grows it to 200, and the type array is widened to the same length.
     */
    private void ensureRealCapacity()
    {
        if (realTop + 1 >= realStack.length)
        {
            double[] temp = new double[realStack.length * 2];

            for (int i = 0; i < realStack.length; i++)
            {
                temp[i] = realStack[i];
            }

            realStack = temp;
            ensureTypeCapacity(realStack.length);
        }
    }

    private void ensureTypeCapacity(int capacity)
    {
        if (capacity > typeStack.length)
        {
            int[] temp = new int[capacity];

            for (int i = 0; i < typeStack.length; i++)
            {
                temp[i] = typeStack[i];
            }

            typeStack = temp;
        }
    }

}
