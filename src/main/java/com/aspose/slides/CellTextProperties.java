/*
 * Carries four per-cell values that CellCopyHelper moves between a cell and its table-cell record:
 * a vertical alignment byte that starts at 1, a Cell3D and two extension lists.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.Cell3D;
import com.aspose.slides.internal.odf.ExtensionListBase;

class CellTextProperties extends AnimationBase 
{
    private byte verticalAlignment = 1;  

    public byte getVerticalAlignment() 
    {
        return this.verticalAlignment;
    }

    public void setVerticalAlignment(byte value) 
    {
        this.verticalAlignment = value;
    }
    

    private Cell3D textFormat;

    public Cell3D getTextFormat() 
    {
        return this.textFormat;
    }

    public void setTextFormat(Cell3D value) 
    {
        this.textFormat = value;
    }		

    private ExtensionListBase alignment;

    public ExtensionListBase getAlignment() 
    {
        return this.alignment;
    }

    public void setAlignment(ExtensionListBase value) 
    {
        this.alignment = value;
    }
    
	private ExtensionListBase spacing;

    public ExtensionListBase getSpacing() 
    {
        return this.spacing;
    }

    public void setSpacing(ExtensionListBase value) 
    {
        this.spacing = value;
    }

	/**
	 * Only references are copied, so both instances then share the same Cell3D and extension-list
	 * objects.
	 */
	public void copyFrom(CellTextProperties other) {
        verticalAlignment = other.verticalAlignment;
        textFormat = other.textFormat;
        alignment = other.alignment;
        spacing = other.spacing;
	}
            
}
