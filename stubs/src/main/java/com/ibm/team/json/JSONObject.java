/*
 * Replacement for the outside JSON library com.ibm.team.json, which no registry serves:
 * a JSON object as a map from names to String, Long, Double, Boolean, null, JSONObject or JSONArray.
 */
package com.ibm.team.json;

import java.io.IOException;
import java.io.Reader;
import java.util.LinkedHashMap;

public class JSONObject extends LinkedHashMap<String, Object> implements IJSONSerializable {

    private static final long serialVersionUID = 1L;

    /** Reads one JSON object; IOException when the text is not one. */
    public static JSONObject parse(Reader reader) throws IOException {
        return new JSONText(reader).parseWhole(JSONObject.class);
    }

    @Override
    public String toString(boolean indent) {
        return JSONText.write(this, indent);
    }

    @Override
    public String toString() {
        return toString(false);
    }
}
