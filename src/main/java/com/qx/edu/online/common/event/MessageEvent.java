/*
 * Wraps a Gson JsonObject as an event payload. The first two constructors build an object with an
 * "event" key, and the first also adds "orderNo" and "state". The third constructor stores the
 * given object as it is, and setMessage replaces it.
 */
package com.qx.edu.online.common.event;

import com.google.gson.JsonObject;

public class MessageEvent {

    private JsonObject message;

    public MessageEvent(String event, String orderNo, int state) {
        JsonObject msg = new JsonObject();
        msg.addProperty("event", event);
        msg.addProperty("orderNo", orderNo);
        msg.addProperty("state", state);
        this.message = msg;
    }

    public MessageEvent(String event) {
        JsonObject msg = new JsonObject();
        msg.addProperty("event", event);
        this.message = msg;
    }

    public MessageEvent(JsonObject message) {
        this.message = message;
    }

    public JsonObject getMessage() {
        return message;
    }

    public void setMessage(JsonObject message) {
        this.message = message;
    }
}
