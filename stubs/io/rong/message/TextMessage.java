// Stand-in for RongCloud's TextMessage: a text payload with an extra string (none here).
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public static TextMessage obtain(String text) {
        TextMessage m = new TextMessage();
        m.content = text;
        return m;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Always null in this stub, since nothing sets extra; RongCloud's TextMessage has a setExtra
     * for it.
     */
    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "TextMessage{" + content + (extra != null ? ", extra=" + extra : "") + "}";
    }
}
