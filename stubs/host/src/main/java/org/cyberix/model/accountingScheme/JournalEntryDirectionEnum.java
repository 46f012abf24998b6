// Stand-in of the host platform: side of a journal entry.
package org.cyberix.model.accountingScheme;

public enum JournalEntryDirectionEnum {
    DEBIT, CREDIT
}
