package com.aspose.imaging.internal.cdrconstants;

/**
 * Keeps of the values of the Cdr file format chunk tags.
 */
public final class ChunkTags {
    /**
     * <p>"clpt"</p>
     */
    public static final int chunkTag1 = 0x74706C63;

    /**
     * <p>"cmpr"</p>
     */
    public static final int chunkTag2 = 0x72706D63;

    /**
     * <p>"CPng"</p>
     */
    public static final int chunkTag3 = 0x676E5043;

    /**
     * <p>"grp "</p>
     */
    public static final int chunkTag4 = 0x20707267;

    /**
     * <p>"LIST"</p>
     */
    public static final int chunkTag5 = 0x5453494C;

    /**
     * <p>"lnkg"</p>
     */
    public static final int chunkTag6 = 0x676B6E6C;

    /**
     * <p>"obj "</p>
     */
    public static final int chunkTag7 = 0x206A626F;

    /**
     * <p>"page"</p>
     */
    public static final int chunkTag8 = 0x65676170;

    /**
     * <p>"CDR"</p>
     */
    public static final int chunkTag9 = 0x524443;

    /**
     * <p>"cdr"</p>
     */
    public static final int chunkTag10 = 0x726463;

    /**
     * <p>"CDr"</p>
     */
    public static final int chunkTag11 = 0x724443;

    /**
     * <p>"stlt"</p>
     */
    public static final int chunkTag12 = 0x746C7473;

    /**
     * <p>"vect"</p>
     */
    public static final int chunkTag13 = 0x74636576;

    /**
     * <p>"RIFF"</p>
     */
    public static final int chunkTag14 = 0x46464952;

    /**
     * <p>"PK" 0x03 0x04 (zip signature)</p>
     */
    public static final int chunkTag15 = 0x04034B50;

    /**
     * Initializes a new instance of the {@link ChunkTags} class.
     */
    private ChunkTags() {
    }

}
