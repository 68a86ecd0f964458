// Stand-in for the game's chat message; a format shows as {format}.
package net.minecraft;

import java.util.Arrays;

/**
 * Flattens a key and its arguments into plain text, such as multiplayer.player.left[Bob], where
 * the game's message keeps them apart for translation.
 */
public class ChatMessage {
    private final StringBuilder text;

    private ChatMessage(String text) {
        this.text = new StringBuilder(text);
    }

    public static ChatMessage b(String key, Object[] args) {
        return new ChatMessage(key + Arrays.toString(args));
    }

    public static ChatMessage e(String text) {
        return new ChatMessage(text);
    }

    public ChatMessage a(EnumChatFormat format) {
        text.insert(0, "{" + format + "}");
        return this;
    }

    public ChatMessage a(ChatMessage appended) {
        text.append(appended);
        return this;
    }

    public String toString() {
        return text.toString();
    }
}
