// Stand-in for DataFixerUpper's JavaOps: DynamicOps over plain Java values (Number, String, List, Map<String, Object>).
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class JavaOps implements DynamicOps<Object> {
    public static final JavaOps INSTANCE = new JavaOps();

    private JavaOps() {}

    @Override public Object createNumeric(Number value) { return value; }
    @Override public Object createString(String value) { return value; }
    @Override public Object createList(Stream<Object> values) { return values.collect(Collectors.toCollection(ArrayList::new)); }
    @Override public Object createMap(Map<String, Object> map) { return new LinkedHashMap<>(map); }

    @Override
    public DataResult<Number> getNumberValue(Object input) {
        return input instanceof Number number ? DataResult.success(number) : DataResult.error(() -> "Not a number: " + input);
    }

    @Override
    public DataResult<String> getStringValue(Object input) {
        return input instanceof String string ? DataResult.success(string) : DataResult.error(() -> "Not a string: " + input);
    }

    @Override
    public DataResult<Stream<Object>> getStream(Object input) {
        return input instanceof List<?> list ? DataResult.success(list.stream().map(o -> (Object) o)) : DataResult.error(() -> "Not a list: " + input);
    }

    @Override
    public DataResult<Map<String, Object>> getMap(Object input) {
        if (!(input instanceof Map<?, ?> map)) return DataResult.error(() -> "Not a map: " + input);
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Any key that is not a String fails the whole map here; DataFixerUpper's ops treat
            // keys as values of the format, so its JavaOps accepts maps with keys of other types.
            if (!(entry.getKey() instanceof String key)) return DataResult.error(() -> "Not a string key: " + entry.getKey());
            result.put(key, entry.getValue());
        }
        return DataResult.success(result);
    }
}
