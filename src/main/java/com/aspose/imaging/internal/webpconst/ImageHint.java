package com.aspose.imaging.internal.webpconst;

public final class ImageHint extends com.aspose.imaging.system.Enum

{
    public static final int Default = 0; // default preset.

    public static final int Picture = 1; // digital picture, like portrait, inner shot.

    public static final int Photo = 2; // outdoor photograph, with natural lighting.

    public static final int Graph = 3; // Discrete tone image (graph, map-tile etc).

    /**
     * Marks the end of the range; WebPOptions2.validate rejects any image hint of 4 or more.
     */
    public static final int Last = 4; // should be last one.


    private ImageHint() {
    }

    static {
        // The registered values must match the int constants, including Last, which is a bound
        // rather than a real hint.
        com.aspose.imaging.system.Enum.register(new com.aspose.imaging.system.Enum.SimpleEnum(ImageHint.class, Integer.class) {
            {
                this.addConstant("Default", 0L);
                this.addConstant("Picture", 1L);
                this.addConstant("Photo", 2L);
                this.addConstant("Graph", 3L);
                this.addConstant("Last", 4L);
            }
        });
    }
}
