// Stand-in for RongCloud's ImageMessage: an image payload. The app only tells it apart from other kinds.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class ImageMessage extends MessageContent {
}
