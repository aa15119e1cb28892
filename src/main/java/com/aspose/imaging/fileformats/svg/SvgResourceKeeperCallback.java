/*
 * Default SVG export callback: every image resource is marked for saving with its extension
 * unchanged, fonts get store type 0, and document bytes are decoded as UTF-8. asAdapter wraps any
 * ISvgResourceKeeperCallback in CallbackAdapter, which forwards the internal ElementHandler2 calls
 * to it. For fonts, the adapter copies node fields into FontStoringArgs, calls the callback, then
 * copies back the fields it may change.
 */
package com.aspose.imaging.fileformats.svg;

import com.aspose.imaging.internal.parsing.ElementHandler2;
import com.aspose.imaging.internal.svgfonts.SvgNode;
import java.nio.charset.Charset;

/**
 * Default implementation of {@link ISvgResourceKeeperCallback}.
 */
public class SvgResourceKeeperCallback implements ISvgResourceKeeperCallback
{

	/**
	 * Marks the image resource to be saved to the stream and keeps its extension.
	 */
	@Override
	public String onImageResourceReady(byte[] currentDataArray, int currentDataLength, String imageExtention, boolean[] shoudSaveToStream)
	{
		// The one-element array works as an out parameter; the data bytes and length are not read.
		shoudSaveToStream[0] = true;
		return imageExtention;
	}

	/**
	 * Sets store type 0 whatever the other fields of e hold.
	 */
	@Override
	public void onFontResourceReady(FontStoringArgs e)
	{
		e.setFontStoreType(0);
	}

	/**
	 * Decodes the document bytes into text.
	 */
	@Override
	public String onSvgDocumentReady(byte[] inputSvg, String baseUri)
	{
		// Decodes as UTF-8 and ignores baseUri.
		return new String(inputSvg, Charset.forName("UTF-8"));
	}

	/**
	 * A null callback is not checked here; it fails with NullPointerException on the first
	 * forwarded call.
	 */
	public static ElementHandler2 asAdapter(ISvgResourceKeeperCallback callback) {
	    return new CallbackAdapter(callback);
    }

	static class CallbackAdapter implements ElementHandler2 {

	    private final ISvgResourceKeeperCallback callback;

	    CallbackAdapter(ISvgResourceKeeperCallback callback) {
	        this.callback = callback;
        }

        @Override
        public String readSegment(byte[] currentDataArray, int currentDataLength, String imageExtention, boolean[] shoudSaveToStream) {
            return callback.onImageResourceReady(currentDataArray, currentDataLength, imageExtention, shoudSaveToStream);
        }

        @Override
        public void handleNode(SvgNode node) {

            FontStoringArgs args = new FontStoringArgs();
            // The source file name and source stream go to the callback but are not copied back,
            // so changes to them never reach the node.
            args.setDestFontStream(node.getDestFontStream());
            args.setDisposeStream(node.getDisposeStream());
            args.setFontFileUri(node.getFontFileUri());
            args.setFontStoreType(node.getFontStoreType());
            args.setSourceFontFileName(node.getSourceFontFileName());
            args.setSourceFontStream(node.getSourceFontStream());

            callback.onFontResourceReady(args);

            node.setDestFontStream(args.getDestFontStream());
            node.setDisposeStream(args.getDisposeStream());
            node.setFontFileUri(args.getFontFileUri());
            node.setFontStoreType(args.getFontStoreType());
        }

        @Override
        public String readText(byte[] ins, String baseUri) {
            return callback.onSvgDocumentReady(ins, baseUri);
        }
    }
}
