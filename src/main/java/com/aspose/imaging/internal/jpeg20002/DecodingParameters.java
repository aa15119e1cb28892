package com.aspose.imaging.internal.jpeg20002;

import com.aspose.imaging.ResolutionSetting;

/**
 * Mutable bag of codestream and decoding settings; createDefault gives the starting values.
 */
public class DecodingParameters {
    private byte version;
    private boolean useSop;
    private boolean useEph;
    private boolean usePpm;
    private int numLayers;
    private int progressionOrder;
    private boolean usePrecincts;
    private int tileWidth;
    private int tileHeight;
    private int tileOffsetX;
    private int tileOffsetY;
    private int imageOffsetX;
    private int imageOffsetY;
    private int componentCount;
    private int[] precinctWidths;
    private String[] comments;
    private int quantStyle;
    private int guardBits;
    private ComponentParameters[] components;
    private long length;
    private int codeBlockExpX;
    private float[] quantDeltas;
    private float[] weights;
    private int numResolutions;
    private int codeBlockWidth;
    private int codeBlockHeight;
    private int codeBlockStyle;
    private boolean hasPpm;
    private int lastTileIndex;
    private int roiShift;
    private int progressionLayer;
    private int[] ppmOffsets;
    private int[] ppmLengths;
    private String creator;
    private String description;
    private int mctType;
    private int resolutionId;
    private int outputWidth;
    private int outputHeight;
    private int cropX;
    private int cropY;
    private boolean isDecoded;
    private ResolutionSetting resolutionSetting;

    /**
     * Gets the version.
     */
    public byte getVersion() {
        return this.version;
    }

    /**
     * Sets the version.
     */
    public void setVersion(byte value) {
        this.version = value;
    }

    /**
     * Gets whether SOP markers are used.
     */
    public boolean getUseSop() {
        return this.useSop;
    }

    /**
     * Sets whether SOP markers are used.
     */
    public void setUseSop(boolean value) {
        this.useSop = value;
    }

    /**
     * Gets whether EPH markers are used.
     */
    public boolean getUseEph() {
        return this.useEph;
    }

    /**
     * Sets whether EPH markers are used.
     */
    public void setUseEph(boolean value) {
        this.useEph = value;
    }

    /**
     * Gets whether PPM markers are used.
     */
    public boolean getUsePpm() {
        return this.usePpm;
    }

    /**
     * Sets whether PPM markers are used.
     */
    public void setUsePpm(boolean value) {
        this.usePpm = value;
    }

    /**
     * Gets the number of layers.
     */
    public int getNumLayers() {
        return this.numLayers;
    }

    /**
     * Sets the number of layers.
     */
    public void setNumLayers(int value) {
        this.numLayers = value;
    }

    /**
     * Gets the progression order.
     */
    public int getProgressionOrder() {
        return this.progressionOrder;
    }

    /**
     * Sets the progression order.
     */
    public void setProgressionOrder(int value) {
        this.progressionOrder = value;
    }

    /**
     * Gets whether precincts are used.
     */
    public boolean getUsePrecincts() {
        return this.usePrecincts;
    }

    /**
     * Sets whether precincts are used.
     */
    public void setUsePrecincts(boolean value) {
        this.usePrecincts = value;
    }

    /**
     * Gets the tile width.
     */
    public int getTileWidth() {
        return this.tileWidth;
    }

    /**
     * Sets the tile width.
     */
    public void setTileWidth(int value) {
        this.tileWidth = value;
    }

    /**
     * Gets the tile height.
     */
    public int getTileHeight() {
        return this.tileHeight;
    }

    /**
     * Sets the tile height.
     */
    public void setTileHeight(int value) {
        this.tileHeight = value;
    }

    /**
     * Gets the X tile offset.
     */
    public int getTileOffsetX() {
        return this.tileOffsetX;
    }

    /**
     * Sets the X tile offset.
     */
    public void setTileOffsetX(int value) {
        this.tileOffsetX = value;
    }

    /**
     * Gets the Y tile offset.
     */
    public int getTileOffsetY() {
        return this.tileOffsetY;
    }

    /**
     * Sets the Y tile offset.
     */
    public void setTileOffsetY(int value) {
        this.tileOffsetY = value;
    }

    /**
     * Gets the X image offset.
     */
    public int getImageOffsetX() {
        return this.imageOffsetX;
    }

    /**
     * Sets the X image offset.
     */
    public void setImageOffsetX(int value) {
        this.imageOffsetX = value;
    }

    /**
     * Gets the Y image offset.
     */
    public int getImageOffsetY() {
        return this.imageOffsetY;
    }

    /**
     * Sets the Y image offset.
     */
    public void setImageOffsetY(int value) {
        this.imageOffsetY = value;
    }

    /**
     * Gets the component count.
     */
    public int getComponentCount() {
        return this.componentCount;
    }

    /**
     * Sets the component count.
     */
    public void setComponentCount(int value) {
        this.componentCount = value;
    }

    /**
     * Gets the precinct widths.
     */
    public int[] getPrecinctWidths() {
        return this.precinctWidths;
    }

    /**
     * Sets the precinct widths.
     */
    public void setPrecinctWidths(int[] value) {
        this.precinctWidths = value;
    }

    /**
     * Gets the comments.
     */
    public String[] getComments() {
        return this.comments;
    }

    /**
     * Sets the comments.
     */
    public void setComments(String[] value) {
        this.comments = value;
    }

    /**
     * Gets the quantization style.
     */
    public int getQuantStyle() {
        return this.quantStyle;
    }

    /**
     * Sets the quantization style.
     */
    public void setQuantStyle(int value) {
        this.quantStyle = value;
    }

    /**
     * Gets the guard bits.
     */
    public int getGuardBits() {
        return this.guardBits;
    }

    /**
     * Sets the guard bits.
     */
    public void setGuardBits(int value) {
        this.guardBits = value;
    }

    /**
     * Gets the components.
     */
    public ComponentParameters[] getComponents() {
        return this.components;
    }

    /**
     * Sets the components.
     */
    public void setComponents(ComponentParameters[] value) {
        this.components = value;
    }

    /**
     * Gets the length.
     */
    public long getLength() {
        return this.length;
    }

    /**
     * Sets the length.
     */
    public void setLength(long value) {
        this.length = value;
    }

    /**
     * Gets the code block exponent width.
     */
    public int getCodeBlockExpX() {
        return this.codeBlockExpX;
    }

    /**
     * Sets the code block exponent width.
     */
    public void setCodeBlockExpX(int value) {
        this.codeBlockExpX = value;
    }

    /**
     * Gets the quantization deltas.
     */
    public float[] getQuantDeltas() {
        return this.quantDeltas;
    }

    /**
     * Sets the quantization deltas.
     */
    public void setQuantDeltas(float[] value) {
        this.quantDeltas = value;
    }

    /**
     * Gets the weights.
     */
    public float[] getWeights() {
        return this.weights;
    }

    /**
     * Sets the weights.
     */
    public void setWeights(float[] value) {
        this.weights = value;
    }

    /**
     * Gets the number of resolutions.
     */
    public int getNumResolutions() {
        return this.numResolutions;
    }

    /**
     * Sets the number of resolutions.
     */
    public void setNumResolutions(int value) {
        this.numResolutions = value;
    }

    /**
     * Gets the code block width.
     */
    public int getCodeBlockWidth() {
        return this.codeBlockWidth;
    }

    /**
     * Sets the code block width.
     */
    public void setCodeBlockWidth(int value) {
        this.codeBlockWidth = value;
    }

    /**
     * Gets the code block height.
     */
    public int getCodeBlockHeight() {
        return this.codeBlockHeight;
    }

    /**
     * Sets the code block height.
     */
    public void setCodeBlockHeight(int value) {
        this.codeBlockHeight = value;
    }

    /**
     * Gets the code block style.
     */
    public int getCodeBlockStyle() {
        return this.codeBlockStyle;
    }

    /**
     * Sets the code block style.
     */
    public void setCodeBlockStyle(int value) {
        this.codeBlockStyle = value;
    }

    /**
     * Gets whether PPM markers are present.
     */
    public boolean getHasPpm() {
        return this.hasPpm;
    }

    /**
     * Sets whether PPM markers are present.
     */
    public void setHasPpm(boolean value) {
        this.hasPpm = value;
    }

    /**
     * Gets the last tile index.
     */
    public int getLastTileIndex() {
        return this.lastTileIndex;
    }

    /**
     * Sets the last tile index.
     */
    public void setLastTileIndex(int value) {
        this.lastTileIndex = value;
    }

    /**
     * Gets the ROI shift.
     */
    public int getRoiShift() {
        return this.roiShift;
    }

    /**
     * Sets the ROI shift.
     */
    public void setRoiShift(int value) {
        this.roiShift = value;
    }

    /**
     * Gets the progression layer.
     */
    public int getProgressionLayer() {
        return this.progressionLayer;
    }

    /**
     * Sets the progression layer.
     */
    public void setProgressionLayer(int value) {
        this.progressionLayer = value;
    }

    /**
     * Gets the PPM offsets.
     */
    public int[] getPpmOffsets() {
        return this.ppmOffsets;
    }

    /**
     * Sets the PPM offsets.
     */
    public void setPpmOffsets(int[] value) {
        this.ppmOffsets = value;
    }

    /**
     * Gets the PPM lengths.
     */
    public int[] getPpmLengths() {
        return this.ppmLengths;
    }

    /**
     * Sets the PPM lengths.
     */
    public void setPpmLengths(int[] value) {
        this.ppmLengths = value;
    }

    /**
     * Gets the creator.
     */
    public String getCreator() {
        return this.creator;
    }

    /**
     * Sets the creator.
     */
    public void setCreator(String value) {
        this.creator = value;
    }

    /**
     * Gets the description.
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * Sets the description.
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the MCT type.
     */
    public int getMctType() {
        return this.mctType;
    }

    /**
     * Sets the MCT type.
     */
    public void setMctType(int value) {
        this.mctType = value;
    }

    /**
     * Gets the resolution ID.
     */
    public int getResolutionId() {
        return this.resolutionId;
    }

    /**
     * Sets the resolution ID.
     */
    public void setResolutionId(int value) {
        this.resolutionId = value;
    }

    /**
     * Gets the output width.
     */
    public int getOutputWidth() {
        return this.outputWidth;
    }

    /**
     * Sets the output width.
     */
    public void setOutputWidth(int value) {
        this.outputWidth = value;
    }

    /**
     * Gets the output height.
     */
    public int getOutputHeight() {
        return this.outputHeight;
    }

    /**
     * Sets the output height.
     */
    public void setOutputHeight(int value) {
        this.outputHeight = value;
    }

    /**
     * Gets the crop X.
     */
    public int getCropX() {
        return this.cropX;
    }

    /**
     * Sets the crop X.
     */
    public void setCropX(int value) {
        this.cropX = value;
    }

    /**
     * Gets the crop Y.
     */
    public int getCropY() {
        return this.cropY;
    }

    /**
     * Sets the crop Y.
     */
    public void setCropY(int value) {
        this.cropY = value;
    }

    /**
     * Gets the is decoded status.
     */
    public boolean getIsDecoded() {
        return this.isDecoded;
    }

    /**
     * Sets the is decoded status.
     */
    public void setIsDecoded(boolean value) {
        this.isDecoded = value;
    }

    /**
     * Gets the resolution setting.
     */
    public ResolutionSetting getResolutionSetting() {
        return this.resolutionSetting;
    }

    /**
     * Sets the resolution setting.
     */
    public void setResolutionSetting(ResolutionSetting value) {
        this.resolutionSetting = value;
    }

    /**
     * Creates default decoding parameters.
     */
    public static DecodingParameters createDefault() {
        DecodingParameters parameters = new DecodingParameters();

        // The PPM arrays are sized by MAX_SUBBANDS (33) and the quantization arrays hold 100
        // entries; indices beyond these sizes will overflow.
        parameters.setPpmLengths(new int[Jpeg2000Constants.MAX_SUBBANDS]);
        parameters.setPpmOffsets(new int[Jpeg2000Constants.MAX_SUBBANDS]);
        parameters.setQuantDeltas(new float[100]);
        parameters.setWeights(new float[100]);
        // Room for 32 component slots; the entries start as null and must be created before use.
        parameters.setComponents(new ComponentParameters[32]);
        parameters.setProgressionOrder(0);
        parameters.setNumLayers(0);
        parameters.setNumResolutions(6);
        parameters.setCodeBlockWidth(64);
        parameters.setCodeBlockHeight(64);
        parameters.setGuardBits(0);
        // -1 marks that no tile has been handled yet; cropX and cropY use -1 the same way for "no
        // crop".
        parameters.setLastTileIndex(-1);
        parameters.setOutputWidth(1);
        parameters.setOutputHeight(1);
        parameters.setUseEph(false);
        parameters.setCropX(-1);
        parameters.setCropY(-1);
        // Later calls overwrite some earlier ones: codeBlockExpX ends as 1 and imageOffsetX ends
        // as 1, so only the last assignment counts.
        parameters.getQuantDeltas()[0] = 0;
        parameters.setCodeBlockExpX(0);
        parameters.setImageOffsetX(0);
        parameters.setImageOffsetY(0);
        parameters.setComponentCount(0);
        parameters.setUseSop(false);
        parameters.setCodeBlockExpX(1);
        parameters.setImageOffsetX(1);

        return parameters;
    }
}
