package com.aspose.slides;

/**
 * Holds three ints fixed at construction; only the third is exposed.
 */
class Triplet {
    //region FIELDS
    private final int first;
    private final int second;
    private final int third;
    //endregion FIELDS

    //region CTOR
    public Triplet(int first, int second, int third)
    {
        this.first = first;
        this.second = second;
        this.third = third;
    }
    //endregion CTOR

    //region PROPS
    public final int getThird()
    {
        return third;
    }
    //endregion PROPS
}
