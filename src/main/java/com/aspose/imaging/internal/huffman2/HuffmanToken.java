/*
 * A token of a code-length stream: code is a length or repeat code and extraBits its run
 * parameter. Setters are package-private, so only the huffman2 package fills tokens; copyTo, copy
 * and Clone give value copies.
 */
package com.aspose.imaging.internal.huffman2;

import com.aspose.imaging.internal.conversion.ObjectUtils;
import com.aspose.imaging.internal.enums.CloneableBase;

public class HuffmanToken extends CloneableBase{
	private byte code;
	private byte extraBits;

	@Override
	public int hashCode() {
	    // Packs code into bits 16–23 and extraBits into the low byte, matching equals; code 16
	    // with extra 3 gives 0x100003.
	    return (code & 0xFF) << 16 | extraBits & 0xFF;
	}
	
	 public byte getCode(){
	 	return this.code;
	 }
	         
	 void setCode(byte value){
        this.code = value;
    }
         
         
    public byte getExtraBits(){
    	return this.extraBits;
    }

    void setExtraBits(byte value){
        this.extraBits = value;
    }
    
    public void copyTo(HuffmanToken other) {
        other.code = this.code;
        other.extraBits = this.extraBits;
    }

    public HuffmanToken copy() {
        HuffmanToken variable = new HuffmanToken();
        copyTo(variable);
        return variable;
    }

    private boolean fieldsEqual(HuffmanToken other) {        
        return extraBits == other.extraBits
			&& code == other.code;        
    }

	@Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) return false;
        if (ObjectUtils.referenceEquals(this, obj)) return true;
        if ((obj instanceof HuffmanToken)) {
            return this.fieldsEqual((HuffmanToken)obj);
        }
        else return false;
    }

    public static boolean areEqual(HuffmanToken a, HuffmanToken b) {
        // Delegates to a's equals, so a must not be null.
        return a.equals(b);
    }

	@Override
    public Object Clone() {
        return copy();
    }

	@Override
    public void CloneTo(Object target) {
        copyTo((HuffmanToken)target);
    }
}
