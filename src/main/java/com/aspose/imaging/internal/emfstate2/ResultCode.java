/*
 * Int outcome codes for codecs, registered with the library's Enum under the names Success, Fault
 * and NotImplemented for 0, 1 and 2. The private constructor prevents instances.
 */
package com.aspose.imaging.internal.emfstate2;

import com.aspose.imaging.system.Enum;

public final class ResultCode extends Enum
{
    public static final int success = 0;
    public static final int fault = 1;
    public static final int notImplemented = 2;
    
    private static final class ResultCodeDefinitions extends Enum.SimpleEnum
    {
        ResultCodeDefinitions()
        {
            super(ResultCode.class,Integer.class);
            this.addConstant("Success", 0L);
            this.addConstant("Fault", 1L);
            this.addConstant("NotImplemented", 2L);
        }
    }
    
    private ResultCode()
    {
        
    }
   
    
    static
    {
        // Reading success, fault or notImplemented does not run this block, because they are
        // compile-time constants; it runs on the class's first real initialization.
        Enum.register(new ResultCode.ResultCodeDefinitions());
    }

}
