/*
 * Gives subclasses readOutlineStyle, which reads one flag byte and then a nested record for each
 * flag it handles: a fill when 0x01 is set and an outline when 0x02 is set. StyleFlags holds the
 * byte values and registers their names as a flagged enumeration; the lens, canvas and container
 * bits are not acted on here.
 */
package com.aspose.imaging.internal.cmxstyles;

import com.aspose.imaging.fileformats.cmx.objectmodel.styles.CmxOutline;
import com.aspose.imaging.internal.cmxparsing.CmxReaderBase;
import com.aspose.imaging.internal.cmxreader.CmxReadContext;
import com.aspose.imaging.internal.conversion.TypeAttribute;
import com.aspose.imaging.system.Enum;

public abstract class OutlineStyleReader extends CmxReaderBase {
    protected final void readOutlineStyle(CmxReadContext context) {

        byte flags = context.getActiveReader().readByte();
        // Fill comes before outline, so with flags 0x03 the fill record is read first and then the
        // outline record.
        if ((flags & StyleFlags.FILL) != 0) {
            readObject(CmxOutline.class,
                    context, new FillStyleReader(), 0);
        }

        if ((flags & StyleFlags.OUTLINE) != 0) {
            readObject(CmxOutline.class,
                    context, new OutlineReader(), 0);
        }
    }

    /**
     * The constants are plain bytes tested with masks; the private constructor prevents instances,
     * and the registration repeats each name and value, so both lists must change together.
     */
    @TypeAttribute
    public final static class StyleFlags extends Enum {
        public static final byte NONE = 0x00;
        public static final byte FILL = 0x01;
        public static final byte OUTLINE = 0x02;
        public static final byte LENS = 0x04;
        public static final byte CANVAS = 0x08;
        public static final byte CONTAINER = 0x10;

        private StyleFlags() {
        }

        static {
            register(new FlagsRegistration());
        }

        private final static class FlagsRegistration extends FlaggedEnum {
            FlagsRegistration() {
                super(StyleFlags.class, Byte.class);
                addConstant("None", 0x00);
                addConstant("Fill", 0x01);
                addConstant("Outline", 0x02);
                addConstant("Lens", 0x04);
                addConstant("Canvas", 0x08);
                addConstant("Container", 0x10);
            }
        }
    }
}
