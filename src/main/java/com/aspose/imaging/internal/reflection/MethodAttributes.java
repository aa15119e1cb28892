/*
 * Defines the method-attribute bits as a flagged enum over Integer and registers each name with
 * its value when the class initializes. Some fields are masks over the others, and a few names
 * share a value, so what a value means depends on which mask it is read through.
 */
package com.aspose.imaging.internal.reflection;

import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

@TypeAttribute
public final class MethodAttributes extends Enum {

    /**
     * The low three bits hold one access level, not independent flags. For example, Public |
     * Static is 0x16, and 0x16 & MemberAccessMask gives 6, which is Public; Private | Family would
     * give 5, which reads as FamORAssem.
     */
    public static final int MemberAccessMask = 0x0007;
    /**
     * PrivateScope is 0, so a nonzero AND can never detect it. Compare the masked access value
     * with it instead.
     */
    public static final int PrivateScope = 0x0000;
    public static final int Private = 0x0001;
    public static final int FamANDAssem = 0x0002;
    public static final int Assembly = 0x0003;
    public static final int Family = 0x0004;
    public static final int FamORAssem = 0x0005;
    public static final int Public = 0x0006;
    public static final int Static = 0x0010;
    public static final int Final = 0x0020;
    public static final int Virtual = 0x0040;
    public static final int HideBySig = 0x0080;
    public static final int CheckAccessOnOverride = 0x0200;
    /**
     * VtableLayoutMask and NewSlot are both 0x0100 and ReuseSlot is 0, so flags & VtableLayoutMask
     * is always either NewSlot or ReuseSlot.
     */
    public static final int VtableLayoutMask = 0x0100;
    public static final int ReuseSlot = 0x0000;
    public static final int NewSlot = 0x0100;
    public static final int Abstract = 0x0400;
    public static final int SpecialName = 0x0800;
    public static final int PinvokeImpl = 0x2000;
    public static final int UnmanagedExport = 0x0008;
    public static final int RTSpecialName = 0x1000;
    /**
     * ReservedMask covers RTSpecialName, HasSecurity and RequireSecObject: 0x1000 | 0x4000 |
     * 0x8000 = 0xd000.
     */
    public static final int ReservedMask = 0xd000;
    public static final int HasSecurity = 0x4000;
    public static final int RequireSecObject = 0x8000;

    static
    {
        Enum.register(new Enum.FlaggedEnum(MethodAttributes.class, Integer.class) {
            {
                addConstant("MemberAccessMask", (long) MemberAccessMask);
                addConstant("PrivateScope", (long) PrivateScope);
                addConstant("Private", (long) Private);
                addConstant("FamANDAssem", (long) FamANDAssem);
                addConstant("Assembly", (long) Assembly);
                addConstant("Family", (long) Family);
                addConstant("FamORAssem", (long) FamORAssem);
                addConstant("Public", (long) Public);
                addConstant("Static", (long) Static);
                addConstant("Final", (long) Final);
                addConstant("Virtual", (long) Virtual);
                addConstant("HideBySig", (long) HideBySig);
                addConstant("CheckAccessOnOverride", (long) CheckAccessOnOverride);
                addConstant("VtableLayoutMask", (long) VtableLayoutMask);
                addConstant("ReuseSlot", (long) ReuseSlot);
                addConstant("NewSlot", (long) NewSlot);
                addConstant("Abstract", (long) Abstract);
                addConstant("SpecialName", (long) SpecialName);
                addConstant("PinvokeImpl", (long) PinvokeImpl);
                addConstant("UnmanagedExport", (long) UnmanagedExport);
                addConstant("RTSpecialName", (long) RTSpecialName);
                addConstant("ReservedMask", (long) ReservedMask);
                addConstant("HasSecurity", (long) HasSecurity);
                addConstant("RequireSecObject", (long) RequireSecObject);
            }
        });
    }

    private MethodAttributes() {
    }
}
