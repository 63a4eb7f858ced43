/*
 * Immutable holder for one message string, set at construction and read back.
 */
package com.dortevia.application.network;

public class MessageEvent {
    private String messageStr;

    public MessageEvent(String str) {
        messageStr = str;
    }

    public String getMessageStr() {
        return messageStr;
    }
}
