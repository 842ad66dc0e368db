package json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The app's small wrapper around Gson: parses the server's answers and turns request models into
 * JSON trees.
 */
public class JsonParser {
    public final Gson gson;

    public JsonParser(Gson gson) {
        this.gson = gson;
    }

    public <T> T parse(String json, Class<T> type) {
        // Gson returns null for null or empty input and throws JsonSyntaxException on malformed
        // text.
        return gson.fromJson(json, type);
    }

    public JsonElement toJsonTree(Object object) {
        return gson.toJsonTree(object);
    }
}
