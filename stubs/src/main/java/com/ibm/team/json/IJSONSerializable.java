/*
 * Replacement for the outside JSON library com.ibm.team.json, which no registry serves:
 * a JSON value that writes itself as text.
 */
package com.ibm.team.json;

public interface IJSONSerializable {

    /** The JSON text of this value, pretty-printed when indent is true. */
    String toString(boolean indent);
}
