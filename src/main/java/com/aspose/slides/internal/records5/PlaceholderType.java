/*
 * Registers the placeholder kinds as named integer constants with EnumBase, numbered 0 through 26
 * without gaps. "None" is 0, the master kinds take 1 to 10, the notes kinds 11 and 12, and the
 * slide-level kinds 13 to 26. The class only serves as the key for this registration and cannot be
 * instantiated.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.ms.System.EnumBase;

public final class PlaceholderType extends EnumBase {
    static {
        // The values are declared as long literals but registered against Integer as the
        // underlying type, so every value here must fit in an int.
        register(new EnumBase.EnumRegistration(PlaceholderType.class, Integer.class) {
            {
                // Zero is reserved for the absence of a placeholder.
                addConstant("None", 0L);
                addConstant("MasterTitle", 1L);
                addConstant("MasterBody", 2L);
                addConstant("MasterCenterTitle", 3L);
                addConstant("MasterSubTitle", 4L);
                addConstant("MasterNotesSlideImage", 5L);
                addConstant("MasterNotesBody", 6L);
                addConstant("MasterDate", 7L);
                addConstant("MasterSlideNumber", 8L);
                addConstant("MasterFooter", 9L);
                addConstant("MasterHeader", 10L);
                // The notes kinds follow directly after the last master kind, so inserting a
                // constant would renumber everything after it.
                addConstant("NotesSlideImage", 11L);
                addConstant("NotesBody", 12L);
                addConstant("Title", 13L);
                addConstant("Body", 14L);
                addConstant("CenterTitle", 15L);
                addConstant("SubTitle", 16L);
                addConstant("VerticalTitle", 17L);
                addConstant("VerticalBody", 18L);
                addConstant("Object", 19L);
                addConstant("Graph", 20L);
                addConstant("Table", 21L);
                addConstant("ClipArt", 22L);
                addConstant("OrgChart", 23L);
                addConstant("Media", 24L);
                addConstant("VerticalObject", 25L);
                addConstant("Picture", 26L);
            }
        });
    }

    /**
     * The private constructor keeps instances from being created; only the static registration
     * matters.
     */
    private PlaceholderType() {
    }
}
