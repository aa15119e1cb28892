package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the quality of the compositing of source colors with destination background colors.
 */
public final class CompositingQuality extends Enum
{
    /**
     * The quality level of the compositing is determined by the compositing quality level of the target graphics object.
     */
    public static final byte defaultQuality = 1;
    /**
     * When compositing, do not apply antialiasing: favor speed over quality.
     */
    public static final byte highSpeed = 2;
    /**
     * When compositing, apply antialiasing: favor quality over speed.
     */
    public static final byte highQuality = 3;
    /**
     * When compositing, apply gamma correction: gamma linearity space.
     * This does not guarantee that gamma correction will be applied; it just indicates that gamma
     * correction is preferred over faster composition algorithms, if available.
     */
    public static final byte gammaCorrected = 4;
    /**
     * Specifies linear values. This guarantees that linear gamma values are used in compositing.
     */
    public static final byte assumeLinear = 5;

   static { Enum.register(new SimpleEnum(CompositingQuality.class, Byte.class){{ addConstant("CompositingQualityDefault", defaultQuality); addConstant("CompositingQualityHighSpeed", highSpeed); addConstant("CompositingQualityHighQuality", highQuality); addConstant("CompositingQualityGammaCorrected", gammaCorrected); addConstant("CompositingQualityAssumeLinear", assumeLinear);}});} 

	/**
	 * Never instantiated. Unlike the other byte enums here, this one starts at 1 and has no 0. A
	 * zero byte therefore matches no constant and needs handling separately.
	 */
	private CompositingQuality()
    {
        
	}
}
