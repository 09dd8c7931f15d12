// Stand-in for Tencent IM's TIMMessage (com.tencent.imsdk, not served here): the message type in TIC's message callback; no message is ever delivered here.
package com.tencent.imsdk;

public class TIMMessage {
}
