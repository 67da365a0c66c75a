package library.json.parse;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Turns a JSON text into the object that HttpClient.setBody sends.
 */
public class JsonBodyBuilder {

    private String json;

    public JsonBodyBuilder setJson(String json) {
        this.json = json;
        return this;
    }

    public JsonObject build() {
        return JsonParser.parseString(json).getAsJsonObject();
    }
}
