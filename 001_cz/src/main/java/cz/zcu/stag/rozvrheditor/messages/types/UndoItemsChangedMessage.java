package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava, ktera se zasila v situaci, kdy se zmeni seznam undo kroku.
 */
public class UndoItemsChangedMessage implements RozvrhMessage {
    @Override
    public boolean equals(Object obj) {
        // Every instance is equal, so repeated changes to the undo list are sent once per queued
        // run.
        return (obj instanceof UndoItemsChangedMessage);
    }
}
