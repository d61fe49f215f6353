// Stand-in for RongCloud IMLib's MessageContent: the common base type of message payloads (text, image, voice).
package io.rong.imlib.model;

public abstract class MessageContent {
}
