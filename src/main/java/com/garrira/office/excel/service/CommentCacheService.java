package com.garrira.office.excel.service;

import com.garrira.office.excel.modules.comment.exporter.attribute.CommentAttribute;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The comment threads of a workbook, which live on the collaboration server, not in the garrira
 * file. The desktop converter has no such server, so there are none (null: no comments cached).
 */
public final class CommentCacheService {
    private static final CommentCacheService INSTANCE = new CommentCacheService();

    private CommentCacheService() {
    }

    /**
     * One shared instance; it holds no state.
     */
    public static CommentCacheService getInstance() {
        return INSTANCE;
    }

    /**
     * @return the comments of the given cell keys by key, or null when none are cached
     */
    public Map<String, List<CommentAttribute>> getComments(String workbookId, String sheetName, Collection<String> cellKeys) {
        // Always null, never an empty map: callers must check for null before looking up a cell
        // key.
        return null;
    }
}
