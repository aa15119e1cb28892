/*
 * Registers the named integer constants that identify constraint kinds with EnumBase, under an
 * Integer underlying type. NotDefined takes -1, and the other 64 names take the consecutive values
 * 0 to 63 in the order listed. The class holds no state and cannot be instantiated; all its
 * content is this static registration, which runs once when the class is loaded.
 */
package com.aspose.slides.internal.odf;

/** 
 <summary>
 Specifies the type of a constraint.</summary>
*/

public final class ConstraintType extends com.aspose.slides.ms.System.EnumBase {
    static {
        // Every value is written out explicitly, so moving a line does not change any number.
        // Editing a number, though, changes which name any given integer resolves to.
        com.aspose.slides.ms.System.EnumBase.register(new EnumRegistration(ConstraintType.class, Integer.class) {{
            // -1 sits outside the 0 to 63 range, which keeps the not-defined marker apart from
            // every real constraint kind.
            addConstant("NotDefined", ((long) (-1)));
            addConstant("AlignmentOffset", ((long) (0)));
            addConstant("Bottom", ((long) (1)));
            addConstant("BeginningMargin", ((long) (2)));
            addConstant("BeginningPadding", ((long) (3)));
            addConstant("BendingDistance", ((long) (4)));
            addConstant("BottomMargin", ((long) (5)));
            addConstant("BottomOffset", ((long) (6)));
            addConstant("ConnectionDistance", ((long) (7)));
            addConstant("CenterX", ((long) (8)));
            addConstant("CenterXOffset", ((long) (9)));
            addConstant("CenterY", ((long) (10)));
            addConstant("CenterYOffset", ((long) (11)));
            addConstant("Diameter", ((long) (12)));
            addConstant("EndMargin", ((long) (13)));
            addConstant("EndPadding", ((long) (14)));
            addConstant("Height", ((long) (15)));
            addConstant("ArrowheadHeight", ((long) (16)));
            addConstant("HeightOffset", ((long) (17)));
            addConstant("Left", ((long) (18)));
            addConstant("LeftMargin", ((long) (19)));
            addConstant("LeftOffset", ((long) (20)));
            // Unknown is an ordinary member of the sequence at 21, so it is not the same as
            // NotDefined at -1.
            addConstant("Unknown", ((long) (21)));
            addConstant("PrimaryFontSize", ((long) (22)));
            addConstant("PyramidAccentRatio", ((long) (23)));
            addConstant("Right", ((long) (24)));
            addConstant("RightMargin", ((long) (25)));
            addConstant("RightOffset", ((long) (26)));
            addConstant("SecondaryFontSize", ((long) (27)));
            addConstant("SecondarySiblingSpacing", ((long) (28)));
            addConstant("SiblingSpacing", ((long) (29)));
            addConstant("Spacing", ((long) (30)));
            addConstant("StemThickness", ((long) (31)));
            addConstant("Top", ((long) (32)));
            addConstant("TopMargin", ((long) (33)));
            addConstant("TopOffset", ((long) (34)));
            addConstant("UserDefinedA", ((long) (35)));
            addConstant("UserDefinedB", ((long) (36)));
            addConstant("UserDefinedC", ((long) (37)));
            addConstant("UserDefinedD", ((long) (38)));
            addConstant("UserDefinedE", ((long) (39)));
            addConstant("UserDefinedF", ((long) (40)));
            addConstant("UserDefinedG", ((long) (41)));
            addConstant("UserDefinedH", ((long) (42)));
            addConstant("UserDefinedI", ((long) (43)));
            addConstant("UserDefinedJ", ((long) (44)));
            addConstant("UserDefinedK", ((long) (45)));
            addConstant("UserDefinedL", ((long) (46)));
            addConstant("UserDefinedM", ((long) (47)));
            addConstant("UserDefinedN", ((long) (48)));
            addConstant("UserDefinedO", ((long) (49)));
            addConstant("UserDefinedP", ((long) (50)));
            addConstant("UserDefinedQ", ((long) (51)));
            addConstant("UserDefinedR", ((long) (52)));
            addConstant("UserDefinedS", ((long) (53)));
            addConstant("UserDefinedT", ((long) (54)));
            addConstant("UserDefinedU", ((long) (55)));
            addConstant("UserDefinedV", ((long) (56)));
            addConstant("UserDefinedW", ((long) (57)));
            addConstant("UserDefinedX", ((long) (58)));
            addConstant("UserDefinedY", ((long) (59)));
            addConstant("UserDefinedZ", ((long) (60)));
            addConstant("Width", ((long) (61)));
            addConstant("ArrowheadWidth", ((long) (62)));
            addConstant("WidthOffset", ((long) (63)));
        }});
    }

    /**
     * The private constructor stops instances from being created, so the registered constants are
     * the only values of this type.
     */
    private ConstraintType() {
    }
}
