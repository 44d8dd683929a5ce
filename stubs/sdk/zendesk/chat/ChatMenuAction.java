// Stand-in for the Zendesk Chat SDK, which no registry serves: actions offered in the chat menu.
package zendesk.chat;

public enum ChatMenuAction {
    CHAT_TRANSCRIPT,
    END_CHAT
}
