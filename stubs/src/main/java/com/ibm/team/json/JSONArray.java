/*
 * Replacement for the outside JSON library com.ibm.team.json, which no registry serves:
 * a JSON array of String, Long, Double, Boolean, null, JSONObject or JSONArray values.
 */
package com.ibm.team.json;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

public class JSONArray extends ArrayList<Object> implements IJSONSerializable {

    private static final long serialVersionUID = 1L;

    /** Reads one JSON array; IOException when the text is not one. */
    public static JSONArray parse(Reader reader) throws IOException {
        return new JSONText(reader).parseWhole(JSONArray.class);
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
