// Stand-in for Easemob's com.hyphenate.chat.EMMessageBody (hyphenate-chat): the content of a message.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
