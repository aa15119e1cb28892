package com.aspose.imaging.internal.apstree;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.imageCodec.NoOpRunnable;
import com.aspose.imaging.internal.markup.DocumentWriterContext;
import com.aspose.imaging.internal.markup.StateReader;
import com.aspose.imaging.internal.paths.PageNode;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.FileStream;
import com.aspose.imaging.system.io.Stream;

/**
 * Represents the set of the methods
 * for reading and writing tree document.
 *
 */
public class TreeFile {
    static {
        // Runs once, when the class is first loaded.
        new NoOpRunnable().run();
    }



    /**
     * Saves graphics document to the stream.
     *
     * @param stream Stream where node tree will be saved.
     * @param node   The graphic page.
     */
    public void save(Stream stream, PageNode node) {
        save(stream, node, false);
    }

    /**
     * Saves graphics document to the stream.
     *
     * @param stream Stream where node tree will be saved.
     * @param node   The graphic page.
     * @param showResources Show page resources or skip
     */
    public void save(Stream stream, PageNode node, boolean showResources) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        if (node == null) {
            throw new ArgumentNullException("node");
        }
        DocumentWriterContext context = new DocumentWriterContext(stream);
        // The flag passes on whether page resources are written.
        context.setFlag(showResources);
        context.openWriter().write(node);
    }


    /**
     * Loading graphics document from stream into the node tree.
     *
     * @param stream Stream contains node tree.
     * @return Returns full graphical scheme.
     */
    public PageNode load(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        StateReader parser = new StateReader();
        NodeBuilder builder = new NodeBuilder(parser);
        ResourceReader reader = new ResourceReader();
        reader.setHandler(builder);
        // The stream is parsed twice from its current position, so it must be seekable.
        reader.read(stream);
        // Null if the document has no Aps element.
        return builder.getRoot();
    }

    /**
     * Save the document to the file.
     *
     * @param fileName Absolute or relative file name.
     * @param node   The page node.
     */
    public static void saveFile(String fileName, PageNode node, boolean showResources) {
        // The file is closed even when saving throws.
        FileStream stream = new FileStream(fileName, 2);
        try {
            TreeFile treeFile = new TreeFile();
            treeFile.save(stream, node, showResources);
        } finally {
            stream.close();
        }
    }

    /**
     * Load the document from the file.
     *
     * @param fileName Absolute or relative file name of the document.
     */
    @SuppressWarnings("unchecked")
    public static <T extends PageNode> T loadFile(String fileName) {
        FileStream stream = new FileStream(fileName, 3);
        try {
            TreeFile treeFile = new TreeFile();
            // This cast is unchecked and cannot fail here; a wrong type usually only throws later,
            // at the caller's assignment, and so misses this catch.
            T result = (T) treeFile.load(stream);
            return result;
        } catch (ClassCastException ex) {
            TraceWriter.writeMessage("Wrong class casting");
            TraceWriter.writeException(ex);
            // A mismatched type is logged and gives null instead of throwing.
            return null;
        } finally {
            stream.close();
        }
    }
}
