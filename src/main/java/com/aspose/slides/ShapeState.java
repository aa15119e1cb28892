/*
 * Holds, through plain getters and setters, the state kept for one shape on top of AnimationBase:
 * a kind code, an extension list part, a changed flag, the shape and an index.
 */
package com.aspose.slides;

class ShapeState extends AnimationBase{
	/**
	 * Starts at 9 until setKind changes it, while changed starts false.
	 */
	private byte kind = 9;

    public byte getKind() {
        return kind;
    }

    public void setKind(byte value) {
        kind = value;
    }
    
	private com.aspose.slides.internal.odf.ExtensionListBase part; 
	
	public com.aspose.slides.internal.odf.ExtensionListBase getPart() {
        return part;
    }

    public void setPart(com.aspose.slides.internal.odf.ExtensionListBase value) {
        part = value;
    }
    
    private boolean changed = false;

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean value) {
        changed = value;
    }
    
    private IShape shape;

    public IShape getShape() {
        return shape;
    }

    public void setShape(IShape value) {
        shape = value;
    }
    
    private long index;

    public long getIndex() {
        return index;
    }

    public void setIndex(long value) {
        index = value;
    }

}
