// Replacement for the card game's socket library frame: one message (type + JSON body), written as one JSON line.
package app.sokect;

import com.alibaba.fastjson.JSONObject;

public class Message {
    private final int type;
    private final String json;

    public Message(int type, String json) {
        this.type = type;
        this.json = json;
    }

    /** Reads a frame written by toString. */
    public static Message parse(String frame) {
        JSONObject object = JSONObject.parseObject(frame);
        return new Message(object.getIntValue("type"), object.getString("data"));
    }

    public int getType() {
        return type;
    }

    public String getJson() {
        return json;
    }

    /** The wire form: {"type":N,"data":"<JSON body as text>"} on one line. */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();
        object.put("type", type);
        object.put("data", json);
        return object.toJSONString();
    }
}
