/*
 * Lets the message list report deletes and reads by message id.
 */
package com.lanmetec.app.ui.adapter;

public interface MsgActionListener {
    void onDelete(int msgId);
    void onRead(int msgId);
}
