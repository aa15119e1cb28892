/*
 * Names lookup modes as a simple, non-flagged enum over Integer, registered when the class
 * initializes.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.system.Enum;

public final class LookupOptions extends  Enum {

    public static final int All =0;

    /**
     * Names are matched with regard to case.
     */
    public static final int CaseSensitive =1;

    /**
     * Names are matched without regard to case.
     */
    public static final int CaseInsensitive =2;

   /**
    * Values are sequential, not bits: CaseSensitive | CaseInsensitive gives 3, which is
    * HandleToInfo, so modes are picked one at a time rather than combined.
    */
   public static final int HandleToInfo =3;

    static
    {
        register(new Enum.SimpleEnum(LookupOptions.class, Integer.class) {
            {
                addConstant("All", (long) All);
                addConstant("CaseSensitive", (long) CaseSensitive);
                addConstant("CaseInsensitive", (long) CaseInsensitive);
                addConstant("HandleToInfo", (long) HandleToInfo);
            }
        });
    }

    private LookupOptions() {
    }
}
