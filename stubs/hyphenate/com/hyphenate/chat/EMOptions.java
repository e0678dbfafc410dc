// Stand-in for Easemob's com.hyphenate.chat.EMOptions (hyphenate-chat): the options given to EMClient.init; the
// stand-in needs none.
package com.hyphenate.chat;

public class EMOptions {
}
