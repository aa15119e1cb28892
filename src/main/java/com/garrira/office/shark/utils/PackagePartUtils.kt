package com.garrira.office.shark.utils

import java.net.URI
import org.apache.poi.openxml4j.opc.PackagingURIHelper
import org.apache.poi.openxml4j.opc.TargetMode
import org.apache.poi.xwpf.usermodel.XWPFDocument

/**
 * Adds parts and relationships to a Word document package.
 */
object PackagePartUtils {

    private const val REL_BASE = "http://schemas.openxmlformats.org/officeDocument/2006/relationships/"
    private const val OLE_OBJECT_REL = REL_BASE + "oleObject"
    private const val PACKAGE_REL = REL_BASE + "package"
    private const val IMAGE_REL = REL_BASE + "image"

    private val imageTypes = mapOf(
        "png" to "image/png", "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "gif" to "image/gif",
        "bmp" to "image/bmp", "emf" to "image/x-emf", "wmf" to "image/x-wmf"
    )

    /** Office files embedded as packages. */
    private val packageTypes = mapOf(
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    )

    /**
     * Writes [bytes] as the part [name] and relates it to the main document part: an image for an
     * image [type], an embedded package for xlsx/docx/pptx, else an OLE object.
     * Returns the relationship id.
     */
    fun addPart(name: String, document: XWPFDocument, bytes: ByteArray?, type: String): String {
        val key = type.lowercase()
        val (contentType, relType) = when {
            imageTypes.containsKey(key) -> imageTypes.getValue(key) to IMAGE_REL
            packageTypes.containsKey(key) -> packageTypes.getValue(key) to PACKAGE_REL
            else -> "application/vnd.openxmlformats-officedocument.oleObject" to OLE_OBJECT_REL
        }
        val partName = PackagingURIHelper.createPartName(name)
        val part = document.`package`.createPart(partName, contentType)
        part.outputStream.use { it.write(bytes ?: ByteArray(0)) }
        return document.packagePart.addRelationship(partName, TargetMode.INTERNAL, relType).id
    }

    /** Relates the external file [target] to the main document part as a linked OLE object. */
    fun addLinkRelation(target: String, document: XWPFDocument): String =
        document.packagePart.addRelationship(URI(target.replace(" ", "%20")), TargetMode.EXTERNAL, OLE_OBJECT_REL).id
}
