// Stand-in for the Zendesk Chat SDK, which no registry serves: how a field of the pre-chat form is shown.
package zendesk.chat;

public enum PreChatFormFieldStatus {
    REQUIRED,
    HIDDEN
}
