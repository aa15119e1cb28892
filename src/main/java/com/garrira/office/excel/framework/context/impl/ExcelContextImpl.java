package com.garrira.office.excel.framework.context.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of the export context that outlives single steps: the errors and messages steps record.
 */
public class ExcelContextImpl {

    /**
     * Synchronized so steps on several threads can add. Iterating over either list still requires
     * holding the list's own lock.
     */
    private final List<String> errors = Collections.synchronizedList(new ArrayList<>());

    private final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public List<String> getErrors() {
        return errors;
    }

    public List<String> getMessages() {
        return messages;
    }
}
