/*
 * Wraps a resource payload whose bytes are read as Windows-1251 text holding a dictionary body.
 * getStrings and appendEntry add outer delimiters, parse the text with PdfObjectParser and pick
 * one of two layouts. In one, entries sit under "1.1" with text at "0.0"; in the other, entries
 * sit under "DocumentObjects.TextObjects" with text at "Model.Text". appendEntry serialises the
 * changed dictionary back into data, so later getLength, getText and writeTo all see the new
 * entry.
 */
package com.aspose.imaging.internal.psdresources;

import com.aspose.imaging.StreamContainer;
import com.aspose.imaging.coreexceptions.imageformats.PsdImageException;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.encoding2.AsciiEncoding2;
import com.aspose.imaging.internal.layerfactory.TextLayerFactory;
import com.aspose.imaging.internal.pdfobjects.PdfSerializer;
import com.aspose.imaging.internal.pdfsyntax.ByteReader;
import com.aspose.imaging.internal.pdfsyntax.PdfObjectParser;
import com.aspose.imaging.internal.psd.ResourceBlock;
import com.aspose.imaging.internal.resources.ResourceStrings;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.Dictionary;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public class TextEngineDataBlock extends ResourceBlock {
	public static final int TYPE_ID = 0x54787432;

	private byte[] data;

	public TextEngineDataBlock() {
	}

	@Override
	public int getSignature() {
		return 0x3842494D;
	}

	@Override
	public int getId() {
		return TYPE_ID;
	}

	/**
	 * Returns zero while no data has been set.
	 */
	@Override
	public int getLength() {
		int length = 0;
		if (data != null) {
			length += data.length;
		}
		return length;
	}

	@Override
	public int getVersion() {
		return 5;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] value) {
		data = value;
	}

	/**
	 * Requires data to be set; with null data the length access throws.
	 */
	public String getText() {
		return AsciiEncoding2.getEncoding("Windows-1251").decode(data, 0, data.length);
	}

	public void setText(String value) {
		data = AsciiEncoding2.getEncoding("Windows-1251").encode(value);
	}

	/**
	 * Appends a text entry built from the layout's default template and returns the new entry's
	 * index in the text-object list.
	 */
	public final int appendEntry(String text)
    {

        Dictionary<String, Object> resource = parseDescriptor();
        String collectionPath;
        String textPath;
        String defaultText;
        // detectVersion returns 0 for the "DocumentObjects.TextObjects" layout and 1 for the "1.1"
        // layout. Each case selects the matching paths and template resource.
        switch (detectVersion(resource))
        {
            case 0: //Version 1                  

                collectionPath = "DocumentObjects.TextObjects";
                textPath = "Model.Text";
                defaultText= ResourceStrings.getString("DefaultTxt2_TextNode_old");
                break;


            case 1: //Version 2
                collectionPath = "1.1";
                textPath = "0.0";
                defaultText= ResourceStrings.getString("DefaultTxt2_TextNode_new");
                break;

            default:
                throw new PsdImageException("Unknown Txt2 Resource version");
        }


        List<Object> txtObjects = PdfObjectParser.getList(resource, collectionPath);

        Object stylesheet = TextLayerFactory.readStyleSheet(defaultText, textPath, text);

        txtObjects.addItem(stylesheet);

        // The extended list is written back under the same path before the whole dictionary is
        // serialised.
        PdfObjectParser.assign(resource, collectionPath, txtObjects);
        byte[] binaryData = PdfSerializer.serialize(resource);
        // Two bytes are dropped from each end, the counterpart of the outer delimiters added
        // before parsing. This keeps data in the unwrapped form that getText returns.
        byte[] stripped = new byte[binaryData.length - 4];
        System.arraycopy(binaryData, 2, stripped, 0, stripped.length);

        data = stripped;

	    // For example, two existing entries give a list of three after the append, and the result
	    // is 2.
	    return txtObjects.size() - 1;
    }

	public final String[] getStrings() {
		byte[] binaryData = AsciiEncoding2.getEncoding("Windows-1251").encode(StringUtils2.concat("<<\n", getText(), "\n>>"));
		Dictionary<String, Object> resource = (Dictionary<String, Object>) new PdfObjectParser(new ByteReader(binaryData)).parse();
		List<Object> textStrings;
        String strObject;
        // The "1.1" layout is tried first. Any RuntimeException falls back to the other layout,
        // and a failure there propagates to the caller.
        try //Version 2
        {
            textStrings = PdfObjectParser.getList(resource, "1.1");
            strObject = "0.0";
        }
        catch (RuntimeException e)
        {
            //Version 1
            textStrings = PdfObjectParser.getList(resource, "DocumentObjects.TextObjects");
            strObject = "Model.Text";
        }
		List<String> output = new List<String>();
		Iterator<Object> iterator = textStrings.iterator();
		try {
			while (iterator.hasNext()) {
				// Each entry's bytes at the chosen text path are converted with
				// PdfSerializer.toText, in list order.
				output.addItem(PdfSerializer.toText(PdfObjectParser.getBytes(iterator.next(), strObject)));
			}
		} finally {
			// The dispose step sits in finally so it also runs when an entry lacks the text path
			// and the loop throws.
			if (iterator instanceof IDisposable) {
				((IDisposable) iterator).dispose();
			}
		}

		return output.toArray(new String[0]);
	}

	@Override
	public void writeTo(StreamContainer dataContainer, int version) {
		// The base header goes first, and data follows unchanged; its size is what getLength
		// reports.
		writeTo(dataContainer);
		dataContainer.write(data);
	}

	private Dictionary<String, Object> parseDescriptor() {
		byte[] binaryData = AsciiEncoding2.getEncoding("Windows-1251").encode(StringUtils2.concat(" <<\n", getText(), "\n>>"));
		var parser = new PdfObjectParser(new ByteReader(binaryData));
		return (Dictionary<String, Object>) parser.parse();
	}

	/**
	 * Probes "1.1" before "DocumentObjects.TextObjects". When neither list can be read, it raises
	 * PsdImageException instead of returning a code.
	 */
	private int detectVersion(Dictionary<String, Object> resource) {
		try {
			PdfObjectParser.getList(resource, "1.1"); //Version 2
			return 1;
		} catch (RuntimeException ex1) {
			try {
				PdfObjectParser.getList(resource, "DocumentObjects.TextObjects"); //Version 1
				return 0;
			} catch (RuntimeException ex2) {
				throw new PsdImageException("Unknown version of Txt2ParsedResource or resource is damaged");
			}
		}
	}
}
