/*
 * Holds two parallel sets of string constants for DOM exceptions, one giving a readable message
 * and one giving an error name for each kind of failure. The failures run from index range and
 * tree hierarchy errors to encoding and read failures. Every constant in DomMessageText has a
 * partner in DomErrorNames with the same stem plus an _ERROR suffix, for example INDEX_SIZE and
 * INDEX_SIZE_ERROR. Each holder has 22 constants. Both nested holders are package-private and hold
 * only static final strings.
 */
package com.aspose.imaging.internal.xmldom;

final class DomExceptionMessages {
    /**
     * Sentence-style messages, one per error kind, listed in the same order as their partners in
     * DomErrorNames.
     */
    static final class DomMessageText {
        /**
         * Its partner is INDEX_SIZE_ERROR, and the other constants pair up the same way by stem.
         */
        public static final String INDEX_SIZE = "The index is not in the allowed range.";
        public static final String HIERARCHY_REQUEST = "The operation would yield an incorrect node tree.";
        public static final String WRONG_DOCUMENT = "The object is in the wrong document.";
        public static final String INVALID_CHARACTER = "The string contains invalid characters.";
        public static final String NO_MODIFICATION_ALLOWED = "The object can not be modified.";
        public static final String NOT_FOUND = "The object can not be found here.";
        public static final String NOT_SUPPORTED = "The operation is not supported.";
        public static final String INVALID_STATE = "The object is in an invalid state.";
        public static final String SYNTAX = "The string did not match the expected pattern.";
        public static final String INVALID_MODIFICATION = "The object can not be modified in this way.";
        public static final String NAMESPACE = "The operation is not allowed by Namespaces in XML.";
        public static final String INVALID_ACCESS = "The object does not support the operation or argument.";
        public static final String SECURITY = "The operation is insecure.";
        public static final String NETWORK = "A network error occurred.";
        public static final String ABORT = "The operation was aborted.";
        public static final String URL_MISMATCH = "The given URL does not match another URL.";
        public static final String QUOTA_EXCEEDED = "The quota has been exceeded.";
        public static final String TIMEOUT = "The operation timed out.";
        public static final String INVALID_NODE_TYPE = "The supplied node is incorrect or has an incorrect ancestor for this operation";
        public static final String DATA_CLONE = "The object can not be cloned.";
        public static final String ENCODING = "The encoding operation (either encoded or decoding) failed.";
        public static final String NOT_READABLE = "The I/O read operation failed.";

        /**
         * The private constructor keeps the holder from being instantiated, so it is only read
         * through its static fields.
         */
        private DomMessageText() {
        }
    }

    /**
     * Error names are written as single PascalCase words ending in Error, and each has a partner
     * message in DomMessageText under the same stem.
     */
    static final class DomErrorNames {
        /**
         * Its message is INDEX_SIZE, so adding a new kind of error needs a constant in both
         * holders to keep them paired.
         */
        public static final String INDEX_SIZE_ERROR = "IndexSizeError";
        public static final String HIERARCHY_REQUEST_ERROR = "HierarchyRequestError";
        public static final String WRONG_DOCUMENT_ERROR = "WrongDocumentError";
        public static final String INVALID_CHARACTER_ERROR = "InvalidCharacterError";
        public static final String NO_MODIFICATION_ALLOWED_ERROR = "NoModificationAllowedError";
        public static final String NOT_FOUND_ERROR = "NotFoundError";
        public static final String NOT_SUPPORTED_ERROR = "NotSupportedError";
        public static final String INVALID_STATE_ERROR = "InvalidStateError";
        public static final String SYNTAX_ERROR = "SyntaxError";
        public static final String INVALID_MODIFICATION_ERROR = "InvalidModificationError";
        public static final String NAMESPACE_ERROR = "NamespaceError";
        public static final String INVALID_ACCESS_ERROR = "InvalidAccessError";
        public static final String SECURITY_ERROR = "SecurityError";
        public static final String NETWORK_ERROR = "NetworkError";
        public static final String ABORT_ERROR = "AbortError";
        public static final String URL_MISMATCH_ERROR = "UrlMismatchError";
        public static final String QUOTA_EXCEEDED_ERROR = "QuotaExceededError";
        public static final String TIMEOUT_ERROR = "TimeoutError";
        public static final String INVALID_NODE_TYPE_ERROR = "InvalidNodeTypeError";
        public static final String DATA_CLONE_ERROR = "DataCloneError";
        public static final String ENCODING_ERROR = "EncodingError";
        public static final String NOT_READABLE_ERROR = "NotReadableError";

        /**
         * The private constructor keeps this holder from being instantiated as well.
         */
        private DomErrorNames() {
        }
    }
}
