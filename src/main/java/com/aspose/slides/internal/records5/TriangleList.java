/*
 * Reads a container whose body must be exactly one RecordContainer child, storing it in the
 * children list. getDrawingContainer later finds that child by type 61442 and caches it.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.io.StreamReader2;

	/**
	 *     Container that holds a single DgContainer record.
	 */
	public class TriangleList extends EscherContainer {
	    private RecordContainer drawingContainer = null;

	    /**
	     *     Creates the container with record type 1036.
	     */
	    public TriangleList() {
	        super();
	        getHeader().setType(1036);
	    }

	    /**
	     *     Reads the single DgContainer child record.
	     */
	    @Override
	    protected void readRecordContent(StreamReader2 reader) {
	        // The end position is taken before the child is read, so the check below can detect
	        // bytes left over after it.
	        final int endPos = (int) (reader.getStream().getPosition() + getHeader().getLength());

	        // A first record that asType does not convert to RecordContainer comes back null and
	        // is rejected by the check below.
	        final RecordContainer dg = com.aspose.slides.internal.events2.TypeChecks.asType(RecordReader.readRecord(reader), RecordContainer.class);
	        if (dg == null) {
	            throw new Exception("First Escher record is not DgContainer.");
	        }
	        getChildren().addItem(dg);

	        // Leftover bytes after the single child raise an exception, so only one child is
	        // accepted.
	        if (reader.getStream().getPosition() < endPos) {
	            throw new Exception("Probably DrawingContainer contains more DgContainer records.");
	        }
	    }

	    /**
	     *     Gets the DgContainer child record.
	     */
	    public final RecordContainer getDrawingContainer() {
	        // The first successful lookup is cached, so later changes to the children are not
	        // seen. A null result is not cached, and the search is repeated on the next call.
	        if (drawingContainer != null) {
	            return drawingContainer;
	        }

	        drawingContainer = (RecordContainer) findChild(61442);
	        return drawingContainer;
	    }

	    /**
	     *     Returns available _children record types.
	     */
	    private static final int[] childTypes = { 61442, Integer.MAX_VALUE };

	    @Override
	    protected int[] getChildTypes() {
	        return childTypes;
	    }
	}
