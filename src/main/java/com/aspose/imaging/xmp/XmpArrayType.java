package com.aspose.imaging.xmp;

/** 
 Defines supported types of arrays. 
*/
public final class XmpArrayType extends com.aspose.imaging.system.Enum {
    /** 
     Denotes unordered array. Corresponds to <c>rdf:Bag</c>. 
    */
    public static final int UNORDERED = 0;
    /** 
     Denotes ordered array. Corresponds to <c>rdf:Seq</c>. 
    */
    public static final int ORDERED = 1;
    /** 
     Denotes language alternative array. Corresponds to <c>rdf:Alt</c>. 
    */
    public static final int ALTERNATIVE = 2;

    static {
        // Registration lets the shared Enum helpers map between these names and values.
        com.aspose.imaging.system.Enum.register(new XmpArrayTypeDefinition());
    }

    private XmpArrayType() {
    }

    private static final class XmpArrayTypeDefinition extends SimpleEnum {

        XmpArrayTypeDefinition() {
            super(XmpArrayType.class, Integer.class);
            // Each name passed here must match its constant's name.
            addConstant("UNORDERED", UNORDERED);
            addConstant("ORDERED", ORDERED);
            addConstant("ALTERNATIVE", ALTERNATIVE);
        }
    }
}
