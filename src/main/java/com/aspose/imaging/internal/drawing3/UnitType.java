package com.aspose.imaging.internal.drawing3;

import com.aspose.imaging.system.Enum;

/**
 * Specifies the unit of measure of the dimensions (width, height) of an object.
 */
public final class UnitType extends Enum
{
    /**
     * Specifies the world coordinate system unit of measure.
     */
    public static final int world = 0;
    /**
     * Specifies the unit of measure of the display device, typically pixels for video displays, and 1/100 inch for printers.
     */
    public static final int display = 1;
    /**
     * Specifies a device pixel as the unit of measure.
     */
    public static final int pixel = 2;
    /**
     * Specifies a printer's point (1/72 inch) as the unit of measure.
     */
    public static final int point = 3;
    /**
     * Specifies the inch as the unit of measure.
     */
    public static final int inch = 4;
    /**
     * Specifies the document unit (1/300 inch) as the unit of measure.
     */
    public static final int document = 5;
    /**
     * Specifies the millimeter as the unit of measure.
     */
    public static final int millimeter = 6;

   static { Enum.register(new SimpleEnum(UnitType.class, Integer.class){{ addConstant("UnitTypeWorld", world); addConstant("UnitTypeDisplay", display); addConstant("UnitTypePixel", pixel); addConstant("UnitTypePoint", point); addConstant("UnitTypeInch", inch); addConstant("UnitTypeDocument", document); addConstant("UnitTypeMillimeter", millimeter);}});} 

	/**
	 * Never instantiated. Values run from 0 to 6 with no gaps. Each unit is registered with a
	 * "UnitType" prefix on its name, so any code that looks units up by name has to use the
	 * prefixed form.
	 */
	private UnitType()
    {
        
	}
}
