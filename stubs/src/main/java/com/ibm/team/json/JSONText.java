/*
 * Replacement for the outside JSON library com.ibm.team.json, which no registry serves:
 * the reader and writer of JSON text behind JSONObject and JSONArray.
 */
package com.ibm.team.json;

import java.io.IOException;
import java.io.Reader;
import java.util.List;
import java.util.Map;

final class JSONText {

    private final Reader reader;
    private int next;

    JSONText(Reader reader) throws IOException {
        this.reader = reader;
        this.next = reader.read();
    }

    static String write(Object value, boolean indent) {
        StringBuilder out = new StringBuilder();
        write(value, indent, 0, out);
        return out.toString();
    }

    private static void write(Object value, boolean indent, int depth, StringBuilder out) {
        if (value instanceof Map) {
            out.append('{');
            String separator = "";
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(separator);
                newLine(indent, depth + 1, out);
                writeString(String.valueOf(entry.getKey()), out);
                out.append(indent ? ": " : ":");
                write(entry.getValue(), indent, depth + 1, out);
                separator = ",";
            }
            if (!separator.isEmpty()) newLine(indent, depth, out);
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            String separator = "";
            for (Object element : (List<?>) value) {
                out.append(separator);
                newLine(indent, depth + 1, out);
                write(element, indent, depth + 1, out);
                separator = ",";
            }
            if (!separator.isEmpty()) newLine(indent, depth, out);
            out.append(']');
        } else if (value instanceof String) {
            writeString((String) value, out);
        } else {
            // numbers, booleans and null
            out.append(value);
        }
    }

    private static void newLine(boolean indent, int depth, StringBuilder out) {
        if (indent) {
            out.append('\n');
            for (int i = 0; i < depth; i++) out.append("  ");
        }
    }

    private static void writeString(String text, StringBuilder out) {
        out.append('"');
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                case '\b': out.append("\\b"); break;
                case '\f': out.append("\\f"); break;
                default:
                    if (c < 0x20) out.append(String.format("\\u%04x", (int) c));
                    else out.append(c);
            }
        }
        out.append('"');
    }

    <T> T parseWhole(Class<T> expected) throws IOException {
        Object value = parseValue();
        skipSpace();
        if (next != -1) throw error("unexpected text after the value");
        if (!expected.isInstance(value)) throw new IOException("JSON text is not a " + expected.getSimpleName());
        return expected.cast(value);
    }

    private IOException error(String what) {
        return new IOException("Invalid JSON: " + what + (next == -1 ? " at the end" : " at '" + (char) next + "'"));
    }

    private void skipSpace() throws IOException {
        while (next == ' ' || next == '\t' || next == '\n' || next == '\r') next = reader.read();
    }

    private void expect(char c) throws IOException {
        skipSpace();
        if (next != c) throw error("'" + c + "' expected");
        next = reader.read();
    }

    private Object parseValue() throws IOException {
        skipSpace();
        switch (next) {
            case '{': return parseObject();
            case '[': return parseArray();
            case '"': return parseString();
            case 't': word("true"); return Boolean.TRUE;
            case 'f': word("false"); return Boolean.FALSE;
            case 'n': word("null"); return null;
            default:
                if (next == '-' || (next >= '0' && next <= '9')) return parseNumber();
                throw error("value expected");
        }
    }

    private JSONObject parseObject() throws IOException {
        JSONObject object = new JSONObject();
        next = reader.read();
        skipSpace();
        if (next == '}') {
            next = reader.read();
            return object;
        }
        while (true) {
            skipSpace();
            if (next != '"') throw error("name expected");
            String name = parseString();
            expect(':');
            object.put(name, parseValue());
            skipSpace();
            if (next == '}') {
                next = reader.read();
                return object;
            }
            expect(',');
        }
    }

    private JSONArray parseArray() throws IOException {
        JSONArray array = new JSONArray();
        next = reader.read();
        skipSpace();
        if (next == ']') {
            next = reader.read();
            return array;
        }
        while (true) {
            array.add(parseValue());
            skipSpace();
            if (next == ']') {
                next = reader.read();
                return array;
            }
            expect(',');
        }
    }

    private String parseString() throws IOException {
        StringBuilder text = new StringBuilder();
        next = reader.read();
        while (next != '"') {
            if (next == -1 || next < 0x20) throw error("unterminated string");
            if (next == '\\') {
                next = reader.read();
                switch (next) {
                    case '"': case '\\': case '/': text.append((char) next); break;
                    case 'n': text.append('\n'); break;
                    case 'r': text.append('\r'); break;
                    case 't': text.append('\t'); break;
                    case 'b': text.append('\b'); break;
                    case 'f': text.append('\f'); break;
                    case 'u':
                        char[] hex = new char[4];
                        for (int i = 0; i < 4; i++) hex[i] = (char) reader.read();
                        try {
                            text.append((char) Integer.parseInt(new String(hex), 16));
                        } catch (NumberFormatException e) {
                            throw error("bad \\u escape");
                        }
                        break;
                    default: throw error("bad escape");
                }
            } else {
                text.append((char) next);
            }
            next = reader.read();
        }
        next = reader.read();
        return text.toString();
    }

    private Object parseNumber() throws IOException {
        StringBuilder text = new StringBuilder();
        while (next == '-' || next == '+' || next == '.' || next == 'e' || next == 'E' || (next >= '0' && next <= '9')) {
            text.append((char) next);
            next = reader.read();
        }
        String number = text.toString();
        try {
            if (number.contains(".") || number.contains("e") || number.contains("E")) return Double.valueOf(number);
            return Long.valueOf(number);
        } catch (NumberFormatException e) {
            throw new IOException("Invalid JSON number " + number);
        }
    }

    private void word(String word) throws IOException {
        for (char c : word.toCharArray()) {
            if (next != c) throw error("'" + word + "' expected");
            next = reader.read();
        }
    }
}
