/*
 * Holds one layer-info record and writes it big-endian in a fixed order: version, id, the name,
 * title and label texts through StringCodec.writeText, then flags, top and bottom. computeSize
 * gives the byte count that write produces, so callers can reserve space before writing.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.helpers.BigEndianReader;
import com.aspose.imaging.internal.imageresources.StringCodec;

public class LayerInfoEntry {

	private short version;
	private int id;
	private String name;
	private String title;
	private String label;
	private short flags;
	private int top;
	private int bottom;

	public short getVersion() {
		return version;
	}

	public void setVersion(short value) {
		version = value;
	}

	public int getId() {
		return id;
	}

	public void setId(int value) {
		id = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String value) {
		name = value;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String value) {
		title = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public short getFlags() {
		return flags;
	}

	public void setFlags(short value) {
		flags = value;
	}

	public int getTop() {
		return top;
	}

	public void setTop(int value) {
		top = value;
	}

	public int getBottom() {
		return bottom;
	}

	public void setBottom(int value) {
		bottom = value;
	}

	/**
	 * The constant 6 covers version (a short, 2 bytes) plus id (an int, 4 bytes). The constant 10
	 * covers flags (2) plus top and bottom (4 each). The three texts are sized by
	 * StringCodec.sizeOf, and their order in the sum does not matter.
	 */
	public int computeSize()
    {
        return 6 + StringCodec.sizeOf(title) + StringCodec.sizeOf(name) + StringCodec.sizeOf(label) + 10;
    }
    
    public void write(StreamContainer streamContainer)
    {
        // The null check comes before any write, so a bad call leaves nothing half-written.
        if (streamContainer == null)
        {
            throw new ArgumentNullException("streamContainer");
        }
        streamContainer.write(BigEndianReader.toBytes(version));
        streamContainer.write(BigEndianReader.toBytes(id));

        // The texts go out as name, title, label; a reader must expect this order, whatever order
        // computeSize lists them in.
        StringCodec.writeText(streamContainer, name);
        StringCodec.writeText(streamContainer, title);
        StringCodec.writeText(streamContainer, label);
        
        streamContainer.write(BigEndianReader.toBytes(flags));
        streamContainer.write(BigEndianReader.toBytes(top));
        streamContainer.write(BigEndianReader.toBytes(bottom));
    }
}
