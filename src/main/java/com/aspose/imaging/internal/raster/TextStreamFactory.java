package com.aspose.imaging.internal.raster;

import com.aspose.imaging.internal.maps.AttributeMap;
import com.aspose.imaging.internal.markup.ParseContext;
import com.aspose.imaging.internal.markup.ItemSource;
import com.aspose.imaging.internal.markup.TextAccessor;
import com.aspose.imaging.internal.markup.ReadContext;
import com.aspose.imaging.internal.markup.TrueTypeFont;
import com.aspose.imaging.internal.kb.OdStyleNode;
import com.aspose.imaging.internal.kb.NodeStream;
import com.aspose.imaging.internal.markup.TextWriterAdapter;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.Stream;

/**
 * Encapsulates methods that creates different readers.
 */
public final class TextStreamFactory {

  /**
   * Instances creation is not allowed.
   */
  private TextStreamFactory() {
  }

  /**
   * Creates the stream writer.
   * @param stream Storage stream.
   * @param enc Default encoder.
   */
  public static TextWriterAdapter createStreamWriter(Stream stream, com.aspose.imaging.internal.encoding2.AsciiEncoding2 enc) {
    com.aspose.imaging.system.io.StreamWriter writer = new com.aspose.imaging.system.io.StreamWriter(stream, enc);
    // Lines always end with CR LF, whatever the platform.
    writer.setNewLine("\r\n"); //$NON-NLS-1$
    return new TextWriterAdapter(writer);
  }

  /**
   * Creates the reader for stylenodes with given stream.
   * @param input Storage stream.
   */
  public static NodeStream createReader(Stream input) {
    NodeStream reader = new NodeStream(input);
    // A null filter is set explicitly on every reader.
    reader.setFilter(null);
    return reader;
  }

  /**
   * Creates the reader for stylenodes with given path and target back end.
   * @param output File path.
   * @param filter Target back end.
   */
  public static NodeStream createWriter(String output, AttributeMap filter) {
    ParseContext context = new ParseContext();
    TrueTypeFont table = new TrueTypeFont(context);
    if (filter != null) {
      // Every key and value in filter must be a String, or the casts below throw
      // ClassCastException.
      java.util.Iterator tempVar = filter.iterator();

      try {
        while (tempVar.hasNext()) {
          Object entity = tempVar.next();
          table.addEntry((String)((com.aspose.imaging.internal.maps.AttributeEntry)entity).getKey(), (String)((com.aspose.imaging.internal.maps.AttributeEntry)entity).getValue());
        }
      } finally {
        // The iterator is disposed only when it implements IDisposable.
        if (com.aspose.imaging.internal.enums.ValueConverter.isDisposable(tempVar, com.aspose.imaging.system.IDisposable.class)) {
          ((com.aspose.imaging.system.IDisposable)tempVar).dispose();
        }
      }
    }

    ReadContext generator = new ReadContext(context, table, null, 1);
    // The output path and mode 9 are passed straight to NodeStream together with the prepared
    // generator.
    NodeStream writer = new NodeStream(output, 9, generator);
    writer.setFilter(null);
    return writer;
  }

  /**
   * Creates the stream writer.
   * @param identifier Path.
   * @param output Append flag.
   */
  public static TextAccessor createTextWriter(String identifier, boolean output) {
    TextAccessor stream = new TextAccessor();
    // The flag is stored as given. The reader variant below always sets it to true.
    stream.setAppend(output);
    stream.setPath(identifier);
    return stream;
  }

  /**
   * Creates the text reader.
   * @param source Source stream.
   */
  public static TextAccessor createTextReader(Stream source) {
    TextAccessor reader = new TextAccessor();
    reader.setAppend(true);
    reader.setStream(source);
    return reader;
  }

  /**
   * Creates the text writer.
   * @param text Text.
   */
  public static void writeText(String text) {
    TextAccessor writer = new TextAccessor();
    writer.setFilter(null);
    writer.setContent(text);
  }

  public static void setOutput(TextAccessor manager, Stream outStream) {
    manager.writeTo(outStream);
  }

  /**
   * Gets the text.
   */
  public static String getText(TextAccessor manager) {
    return manager.readToEnd();
  }

  /**
   * Gets the elements.
   * @param mapper Mapper.
   * @param path Document path
   * @param criteria Criteria for searching of the elements.
   */
  public static com.aspose.imaging.system.collections.Generic.IGenericList getItems(ItemSource mapper, String path, AttributeMap criteria) {
    com.aspose.imaging.internal.markup.ItemSet list;
    // A null criteria fetches every item under the path without filtering.
    if (criteria != null) {
      TrueTypeFont query = new TrueTypeFont(new ParseContext());
      java.util.Iterator tempVar = criteria.iterator();

      try {
        while (tempVar.hasNext()) {
          Object entity = tempVar.next();
          // Criteria keys and values must be Strings.
          query.addEntry((String)((com.aspose.imaging.internal.maps.AttributeEntry)entity).getKey(), (String)((com.aspose.imaging.internal.maps.AttributeEntry)entity).getValue());
        }
      } finally {
        if (com.aspose.imaging.internal.enums.ValueConverter.isDisposable(tempVar, com.aspose.imaging.system.IDisposable.class)) {
          ((com.aspose.imaging.system.IDisposable)tempVar).dispose();
        }
      }

      list = mapper.fetch(path, query);
    } else {
      list = mapper.fetchAll(path);
    }
    List result = new List();
    java.util.Iterator tempVar2 = list.iterator();

    try {
      while (tempVar2.hasNext()) {
        Object node = tempVar2.next();
        // Every fetched item must be an OdStyleNode, or the cast throws ClassCastException.
        result.addItem((OdStyleNode)node);
      }
    } finally {
      if (com.aspose.imaging.internal.enums.ValueConverter.isDisposable(tempVar2, com.aspose.imaging.system.IDisposable.class)) {
        ((com.aspose.imaging.system.IDisposable)tempVar2).dispose();
      }
    }

    return result;
  }

}
