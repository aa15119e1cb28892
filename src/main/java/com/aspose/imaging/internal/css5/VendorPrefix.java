/*
 * Enumerates the vendor prefixes a property name can carry, as EnumBase constants each paired with
 * a public int index. NONE, at index 0, marks a name without a recognized prefix; the thirteen
 * others, indices 1 to 13, each correspond to one rule in VendorPrefixParser, which maps literal
 * prefix strings to these constants.
 */
package com.aspose.imaging.internal.css5;

public final class VendorPrefix extends com.aspose.imaging.internal.enums.EnumBase<VendorPrefix> {

    /**
     * Indices run from 0 to 13 without gaps; a new prefix needs both a constant here and a rule in
     * VendorPrefixParser.prefixRules, or split will never return it.
     */
    public static final int NONE_INDEX = 0;
    public static final com.aspose.imaging.internal.css5.VendorPrefix NONE = new VendorPrefix(NONE_INDEX);

    public static final int MS_INDEX = 1;
    public static final com.aspose.imaging.internal.css5.VendorPrefix MS = new VendorPrefix(MS_INDEX);

    public static final int MOZ_INDEX = 2;
    public static final com.aspose.imaging.internal.css5.VendorPrefix MOZ = new VendorPrefix(MOZ_INDEX);

    public static final int OPERA_INDEX = 3;
    public static final com.aspose.imaging.internal.css5.VendorPrefix OPERA = new VendorPrefix(OPERA_INDEX);

    public static final int ATSC_INDEX = 4;
    public static final com.aspose.imaging.internal.css5.VendorPrefix ATSC = new VendorPrefix(ATSC_INDEX);

    public static final int WAP_INDEX = 5;
    public static final com.aspose.imaging.internal.css5.VendorPrefix WAP = new VendorPrefix(WAP_INDEX);

    public static final int KHTML_INDEX = 6;
    public static final com.aspose.imaging.internal.css5.VendorPrefix KHTML = new VendorPrefix(KHTML_INDEX);

    public static final int WEBKIT_INDEX = 7;
    public static final com.aspose.imaging.internal.css5.VendorPrefix WEBKIT = new VendorPrefix(WEBKIT_INDEX);

    public static final int PRINCE_INDEX = 8;
    public static final com.aspose.imaging.internal.css5.VendorPrefix PRINCE = new VendorPrefix(PRINCE_INDEX);

    public static final int AH_INDEX = 9;
    public static final com.aspose.imaging.internal.css5.VendorPrefix AH = new VendorPrefix(AH_INDEX);

    public static final int HP_INDEX = 10;
    public static final com.aspose.imaging.internal.css5.VendorPrefix HP = new VendorPrefix(HP_INDEX);

    public static final int RO_INDEX = 11;
    public static final com.aspose.imaging.internal.css5.VendorPrefix RO = new VendorPrefix(RO_INDEX);

    public static final int RIM_INDEX = 12;
    public static final com.aspose.imaging.internal.css5.VendorPrefix RIM = new VendorPrefix(RIM_INDEX);

    public static final int TC_INDEX = 13;
    public static final com.aspose.imaging.internal.css5.VendorPrefix TC = new VendorPrefix(TC_INDEX);

    static {
        // Placed after all constants so each one exists when initNames receives the class.
        initNames(com.aspose.imaging.internal.css5.VendorPrefix.class);
    }

    public VendorPrefix() {
    }

    /**
     * Builds a constant with the given index; the fields above are the callers.
     */
    protected VendorPrefix(int val) {
        super(val);
    }

}
