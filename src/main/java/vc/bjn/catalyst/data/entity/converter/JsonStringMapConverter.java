/*
 * Converts a CSV cell to and from a map of strings: an empty cell is null, and any other text is
 * parsed as a JSON object.
 */
package vc.bjn.catalyst.data.entity.converter;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Map;

import org.csveed.bean.conversion.AbstractConverter;

/**
 * Reads an empty cell as null and any other as a JSON object of strings; writes the map as one.
 */
public class JsonStringMapConverter extends AbstractConverter<Map<String, String>> {
    private static final ObjectMapper MAPPER = new ObjectMapper();
    /**
     * The anonymous subclass keeps the generic type at run time, so readValue builds a Map<String,
     * String>.
     */
    private static final TypeReference<Map<String, String>> MAP_TYPE = new TypeReference<Map<String, String>>() {
    };

    @SuppressWarnings("unchecked")
    public JsonStringMapConverter() {
        // Map.class is raw, so it is cast through Class<?> to fit the generic parameter.
        super((Class<Map<String, String>>) (Class<?>) Map.class);
    }

    @Override
    public Map<String, String> fromString(String text) throws IOException {
        return text.isEmpty() ? null : MAPPER.readValue(text, MAP_TYPE);
    }

    @Override
    public String toString(Map<String, String> value) throws IOException {
        return value == null ? "" : MAPPER.writeValueAsString(value);
    }
}
