package cz.zcu.stag.planeditor.messages.settings;

import cz.zcu.stag.planeditor.messages.SettingsChangedMessage;

/**
 * Message sent when the settings of the plan comparison were changed, so the comparison views
 * are drawn again.
 */
public class PorovnaniSettingsChangedMessage extends SettingsChangedMessage {
}
