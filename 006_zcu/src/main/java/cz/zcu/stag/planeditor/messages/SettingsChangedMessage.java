package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.swingapp.messages.GenericMessage;

/**
 * Message sent when settings were changed
 */
public class SettingsChangedMessage implements GenericMessage {
}
