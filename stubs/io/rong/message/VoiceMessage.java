// Stand-in for RongCloud's VoiceMessage: a voice clip payload. The app only tells it apart from other kinds.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class VoiceMessage extends MessageContent {
}
