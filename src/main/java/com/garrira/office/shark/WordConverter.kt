package com.garrira.office.shark

import async.support.BackgroundTasks
import com.delta.changeset.operators.Operator
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.SerializationFeature
import com.garrira.office.shark.background.BackgroundAttributor
import com.garrira.office.shark.converters.paragraph.SdtElement
import com.garrira.office.shark.docx.theme.OfficeThemeWriter
import com.garrira.office.shark.exports.model.ExportInfo
import com.garrira.office.shark.importers.CommentsRelationManager
import com.garrira.office.shark.importers.Importers
import com.garrira.office.shark.importers.model.ImportInfo
import com.garrira.office.shark.settings.WordSettingsExtractor
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.runBlocking
import org.apache.poi.xwpf.usermodel.XWPFDocument
import org.apache.poi.xwpf.usermodel.XWPFSDT
import org.slf4j.LoggerFactory

/**
 * The Word converter: a .docx to its delta changeset JSON and back.
 *
 * The JSON is {"type": "document", "settings": {...}, "background": {...}, "changeset": [...]}.
 * Files the changeset refers to ("garrira-file:<name>", e.g. pictures) live in the folder
 * "<json name>_files" beside the JSON.
 */
object WordConverter {

    private val log = LoggerFactory.getLogger(WordConverter::class.java)

    /**
     * INDENT_OUTPUT pretty-prints the JSON. USE_LONG_FOR_INTS reads every JSON integer as Long
     * rather than Integer.
     */
    private val json = ObjectMapper()
        .enable(SerializationFeature.INDENT_OUTPUT)
        .enable(DeserializationFeature.USE_LONG_FOR_INTS)

    /** The outcome of a conversion: status 0 when it worked, else an error with its message. */
    data class Result(val status: Int, val message: String)

    /** The file store folder of a changeset JSON. */
    @JvmStatic
    fun filesDir(jsonFile: File): File = File(jsonFile.absoluteFile.parentFile, jsonFile.nameWithoutExtension + "_files")

    @JvmStatic
    fun importDocx(input: File, output: File): Result = importDocx(input, output, false)

    /**
     * Reads [input] and writes its changeset JSON to [output]. [splitPgBreakAndParaMark] puts a
     * paragraph mark after each page break.
     */
    @JvmStatic
    fun importDocx(input: File, output: File, splitPgBreakAndParaMark: Boolean): Result {
        // Status 1: the input could not be opened as a .docx. Nothing is written and no context is
        // opened.
        val document = try {
            FileInputStream(input).use { XWPFDocument(it) }
        } catch (e: Exception) {
            return Result(1, "not a readable .docx: $input (${e.message})")
        }
        // Opened only after the document loads, so the early return above leaves no store behind.
        // The finally closes the store and the document on every later path.
        val store = Context.open()
        try {
            store.put(ConfigKey.Document, document)
            store.put(ConfigKey.IMPORTINFO, ImportInfo(true, filesDir(output)))
            store.put(ConfigKey.CommentsRelationManager, CommentsRelationManager())
            store.put(ConfigKey.OMathBreakTypeList, ArrayList<Operator>())
            store.put(ConfigKey.SplitPgBreakAndParaMark, splitPgBreakAndParaMark)

            val ops = ArrayList<Operator>()
            // Counts the block-level w:sdt elements seen so far, so it advances only on XWPFSDT
            // entries.
            var sdtIndex = 0
            for (element in document.bodyElements) {
                // stock POI keeps no link from a block-level XWPFSDT to its element: take the
                // body's n-th w:sdt, as POI reads them in document order
                val item = if (element is XWPFSDT) SdtElement(document.document.body.getSdtArray(sdtIndex++), document) else element
                // An element whose importer answers null adds no block.
                Importers.imp(item)?.let { ops.add(it) }
            }
            val result = LinkedHashMap<String, Any?>()
            result["type"] = "document"
            val settings = WordSettingsExtractor()
            // The settings key is left out when the extractor does not accept the document.
            if (settings.accepts(document)) {
                result["settings"] = settings.toDelta(document).value
            }
            // The background key is present only when the document has a background.
            BackgroundAttributor().readBackground(document)?.let { result["background"] = it }
            result["changeset"] = ChangesetJson.toList(ops)
            json.writeValue(output, result)
            return Result(0, "imported ${ops.size} blocks from $input into $output")
        } catch (e: Exception) {
            log.error("word import failed", e)
            // Status 2: the .docx opened, but converting or writing failed. The cause is logged
            // with its stack trace.
            return Result(2, "import failed: $input (${e})")
        } finally {
            Context.close()
            document.close()
        }
    }

    /** Reads the changeset JSON [input] and writes it as the .docx [output]. */
    @JvmStatic
    fun exportDocx(input: File, output: File): Result {
        val root: Map<*, *>
        val ops: List<Operator>
        try {
            root = json.readValue(input, Map::class.java)
            // A missing or non-list "changeset" is status 1, the same as unparsable JSON.
            ops = ChangesetJson.fromList(root["changeset"] as? List<*> ?: throw IllegalArgumentException("no \"changeset\" list"))
        } catch (e: Exception) {
            return Result(1, "not a valid changeset JSON: $input (${e.message})")
        }
        val document = XWPFDocument()
        val store = Context.open()
        try {
            store.put(ExportKey.Document, document)
            store.put(ExportKey.EXPORTINFO, ExportInfo(filesDir(input)))
            // The coroutine carries this thread's store, so code resumed on other threads still
            // finds Context.current().
            runBlocking(Context.asContextElement()) {
                OfficeThemeWriter.applyTheme(document)
                root["background"]?.let { BackgroundAttributor().applyAttrs(document, it) }
                ChangesetWriter.write(document, ops)
            }
            // Waits for background tasks, so the file below is written only after they finish.
            BackgroundTasks.joinAll()
            FileOutputStream(output).use { document.write(it) }
            return Result(0, "exported ${ops.size} blocks from $input into $output")
        } catch (e: Exception) {
            log.error("word export failed", e)
            return Result(2, "export failed: $input (${e})")
        } finally {
            // Runs on every path after open(), so the thread is left with no store.
            Context.close()
            document.close()
        }
    }
}
