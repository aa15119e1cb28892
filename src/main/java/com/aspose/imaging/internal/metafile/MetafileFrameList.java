package com.aspose.imaging.internal.metafile;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.collections.ArrayNodeList;
import com.aspose.imaging.internal.conversion.ArrayFactory;

import java.util.Iterator;

/**
 * A frame list with a current position. The position is range-checked against the current size on
 * every read, so shrinking the list can make later reads throw.
 */
public class MetafileFrameList implements Iterable<MetafileFrame> {
    private final ArrayNodeList frames;
    private int position;


    /**
     * Constructor.
     */
    public MetafileFrameList() {
        position = 0;
        frames = new ArrayNodeList();
    }


    /**
     * Gets numbers of the frames.
     *
     * @return The numbers of the frames.
     */
    public int size() {
        return frames.size();
    }


    /**
     * Inserts frames into frame array.
     *
     * @param newFrame The frames to insert.
     * @param position The position in frame array.
     */
    public void insert(ArrayFactory newFrame, int position) {
        // The type of newFrame is not checked here; iterator and get cast items to MetafileFrame.
        frames.insert(newFrame, position);
    }

    @Override
    public Iterator<MetafileFrame> iterator() {
        return frames.iterator();
    }

    /**
     * Adds a frame to frame array.
     *
     * @param value Frame
     */
    public void add(MetafileFrame value) {
        frames.addItem(value);
    }


    /**
     * Removes all of the frames from frame array.
     */
    public void clear() {
        frames.clear();
    }


    /**
     * Check if contains  frame
     *
     * @param value Frame
     */
    public boolean contains(MetafileFrame value) {
        return frames.contains(value);
    }


    /**
     * Gets the index of frame in array.
     *
     * @param value Frame
     * @return Index of frame
     */
    public int indexOf(MetafileFrame value) {
        return frames.indexOf(value);
    }


    /**
     * Gets the frames by index.
     *
     * @param index The index of frames in array.
     * @return The frame.
     */
    public MetafileFrame get(int index) {
        return (MetafileFrame) (frames.getItem(index));
    }


    /**
     * Gets the frame at the current position.
     *
     * @return The frame.
     */
    public MetafileFrame current() {
        return (MetafileFrame) (frames.getItem(currentIndex()));
    }

    public void setCurrent(MetafileFrame frame) {
        frames.setItem(currentIndex(), frame);
    }

    /**
     * Gets the current position of active frame.
     *
     * @return The current position of active frame.
     */
    public int getPosition() {
        return currentIndex();
    }

    /**
     * Sets the position of active frame.
     *
     * @param value The value represents the value of active frame.
     */
    public void setPosition(int value) {
        position = checkIndex(value);
    }


    private int currentIndex() {
        return checkIndex(position);
    }

    /**
     * Checks only the upper bound. Negative values pass, and the list then handles them itself.
     */
    private int checkIndex(int index) {
        // On an empty list every index fails, so current() throws even at position 0.
        if (index >= size()) {
            throw new ArgumentException("Position is out of range!");
        }
        return  index;
    }
}
