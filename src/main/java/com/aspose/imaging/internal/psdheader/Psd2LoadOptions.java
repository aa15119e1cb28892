/*
 * Header variant that reports version 2 and a maximum dimension of 300000; copy and the copy
 * constructor duplicate it through the PsdHeader base.
 */
package com.aspose.imaging.internal.psdheader;

/**
 * Header of version 2 files.
 */
public final class Psd2LoadOptions extends PsdHeader
{
    public static final int VERSION = 2;

    public Psd2LoadOptions()
    {
        super();
    }

    public Psd2LoadOptions(Psd2LoadOptions opts)
    {
        super(opts);
    }

    @Override
    public short getVersion()
    {
        return VERSION;
    }

    @Override
    public int getMaxDimension()
    {
        return 300000;
    }

    @Override
    public PsdHeader copy()
    {
        return new Psd2LoadOptions(this);
    }
}
