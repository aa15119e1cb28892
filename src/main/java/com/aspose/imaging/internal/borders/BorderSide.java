/*
 * Names the four sides of a bordered rectangle as int constants 0 to 3, which RectangleStroker
 * uses as indexes into its side array. The static block registers each name with its value in the
 * enum registry when the class loads.
 */
package com.aspose.imaging.internal.borders;

    final class BorderSide extends com.aspose.imaging.system.Enum {

        public static final int LEFT = 0;
        public static final int TOP = 1;
        public static final int RIGHT = 2;
        public static final int BOTTOM = 3;

        static {
            register(new BorderSideRegistry());
        }

        private BorderSide() {
        }

        private static final class BorderSideRegistry extends SimpleEnum {

            BorderSideRegistry() {
            super(BorderSide.class, Integer.class);
            addConstant("Left", LEFT);
            addConstant("Top", TOP);
            addConstant("Right", RIGHT);
            addConstant("Bottom", BOTTOM);
            }
        }
        }
