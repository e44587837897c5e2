// Part of the Firestore stand-in (no public counterpart): Firestore's value model and object
// mapping. Writing turns a POJO / Kotlin class into a map of its getters and public fields, whole
// numbers into Long, decimals into Double, Date into Timestamp; toObject makes the class with its
// no-arg constructor and sets setters or declared fields by name, converting values to their
// declared types. Values order by type, then by value, as in Firestore.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

final class Values {
    static final Object MISSING = new Object();
    private static final Object SKIP = new Object();

    private Values() {
    }

    /** Document data from the argument of set/add: a map, or a bean mapped to one. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toData(Object data) {
        Object value = normalise(data);
        if (!(value instanceof Map)) throw new IllegalArgumentException("Data must be a Map<String, Object> or a POJO, not " + data);
        return (Map<String, Object>) value;
    }

    static Object normalise(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) return value;
        // Short and Byte values are stored as Long in this stub, whereas Firestore's object mapper
        // rejects those number types.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) return ((Number) value).longValue();
        if (value instanceof Double || value instanceof Float) return ((Number) value).doubleValue();
        if (value instanceof Date) return new Timestamp((Date) value);
        if (value instanceof Enum) return ((Enum<?>) value).name();
        // Object arrays become lists in this stub; Firestore's mapper rejects arrays and asks for
        // lists.
        if (value instanceof Object[]) value = Arrays.asList((Object[]) value);
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) list.add(normalise(item));
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) map.put((String) e.getKey(), normalise(e.getValue()));
            return map;
        }
        if (value instanceof Number || value instanceof Character || value.getClass().isArray()) {
            throw new IllegalArgumentException("Unsupported value type: " + value.getClass().getName());
        }
        // Annotations such as @Exclude, @PropertyName and @ServerTimestamp have no effect in this
        // stub, unlike Firestore, which honours them when mapping a bean both ways.
        try {
            for (Method m : value.getClass().getMethods()) {
                String name = m.getName();
                int prefix = name.startsWith("get") ? 3 : name.startsWith("is")
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class) ? 2 : 0;
                if (prefix == 0 || name.length() == prefix || !Character.isUpperCase(name.charAt(prefix))
                        || Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.getDeclaringClass() == Object.class) continue;
                map.put(decapitalise(name.substring(prefix)), normalise(m.invoke(value)));
            }
            for (Field f : value.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) map.putIfAbsent(f.getName(), normalise(f.get(value)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize " + value.getClass().getName(), e);
        }
        return map;
    }

    /** "Amount" -> "amount", "URL" -> "url", "URLPath" -> "urlPath". */
    private static String decapitalise(String name) {
        int upper = 0;
        while (upper < name.length() && Character.isUpperCase(name.charAt(upper))) upper++;
        // Firestore lower-cases every leading capital instead, so a getter getURLPath maps to
        // "urlpath" there but to "urlPath" in this stub.
        int cut = upper > 1 && upper < name.length() ? upper - 1 : upper;
        return name.substring(0, cut).toLowerCase(Locale.ROOT) + name.substring(cut);
    }

    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T object = constructor.newInstance();
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                String key = entry.getKey();
                String cap = key.isEmpty() ? key : Character.toUpperCase(key.charAt(0)) + key.substring(1);
                Method setter = null;
                for (Method m : type.getMethods()) {
                    if (m.getName().equals("set" + cap) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) setter = m;
                }
                Field field = setter != null ? null : field(type, key) != null ? field(type, key) : field(type, "is" + cap);
                // Keys with no setter or field are skipped silently in this stub; Firestore also
                // skips them but logs a warning, or throws for a class marked
                // @ThrowOnExtraProperties.
                if (setter == null && field == null) continue;
                Object value = convert(entry.getValue(), setter != null ? setter.getGenericParameterTypes()[0] : field.getGenericType(), key);
                if (value == SKIP) continue;
                if (setter != null) {
                    setter.invoke(object, value);
                } else {
                    field.setAccessible(true);
                    field.set(object, value);
                }
            }
            return object;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException("Class " + type.getName() + " does not define a no-argument constructor.", e);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not deserialize " + type.getName(), e);
        }
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name) && (f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) return f;
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type, String key) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : new Type[0];
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null) return raw.isPrimitive() ? SKIP : null;
        if (raw == Object.class) return copy(value);
        if (value instanceof Number) {
            Number n = (Number) value;
            // A value outside the int range is narrowed silently in this stub (3000000000 becomes
            // -1294967296), whereas Firestore's mapper throws for an out-of-range number.
            if (raw == Integer.class || raw == int.class) return n.intValue();
            if (raw == Long.class || raw == long.class) return n.longValue();
            if (raw == Double.class || raw == double.class) return n.doubleValue();
            if (raw == Float.class || raw == float.class) return n.floatValue();
            if (raw == Short.class || raw == short.class) return n.shortValue();
            if (raw == Byte.class || raw == byte.class) return n.byteValue();
        }
        if (value instanceof Boolean && raw == boolean.class) return value;
        if (value instanceof Timestamp && raw == Date.class) return ((Timestamp) value).toDate();
        if (value instanceof String && raw.isEnum()) return Enum.valueOf((Class<Enum>) raw, (String) value);
        if (value instanceof List && raw.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) list.add(convert(item, args.length == 1 ? args[0] : Object.class, key));
            return list;
        }
        if (value instanceof Map && raw.isAssignableFrom(LinkedHashMap.class)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), convert(e.getValue(), args.length == 2 ? args[1] : Object.class, key));
            }
            return map;
        }
        if (raw.isInstance(value)) return value;
        if (value instanceof Map && !raw.isPrimitive() && !raw.isInterface()) return toObject((Map<String, Object>) value, raw);
        throw new RuntimeException("Failed to convert a " + value.getClass().getName() + " to " + raw.getName() + " (field '" + key + "')");
    }

    /** Deep copy of stored data, so snapshots do not change with later writes. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) map.put(e.getKey(), copy(e.getValue()));
            return map;
        }
        if (!(value instanceof List)) return value;
        List<Object> list = new ArrayList<>();
        for (Object item : (List<Object>) value) list.add(copy(item));
        return list;
    }

    /** The value at a dotted field path, or MISSING. */
    static Object field(Map<String, Object> data, String path) {
        Object current = data;
        for (String part : path.split("\\.", -1)) {
            if (!(current instanceof Map) || !((Map<?, ?>) current).containsKey(part)) return MISSING;
            current = ((Map<?, ?>) current).get(part);
        }
        return current;
    }

    private static int typeOrder(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof Timestamp ? 3
                : v instanceof String ? 4 : v instanceof List ? 8 : v instanceof Map ? 9 : 10;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int c = Integer.compare(typeOrder(a), typeOrder(b));
        if (c != 0 || a == null) return c;
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Long && b instanceof Long) return Long.compare((Long) a, (Long) b);
        // Double.compare puts NaN above every number, whereas Firestore sorts NaN before all other
        // numbers.
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof Timestamp) return ((Timestamp) a).compareTo((Timestamp) b);
        if (a instanceof String) return ((String) a).compareTo((String) b);
        if (a instanceof List) {
            List<Object> x = (List<Object>) a, y = (List<Object>) b;
            for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                if ((c = compare(x.get(i), y.get(i))) != 0) return c;
            }
            return Integer.compare(x.size(), y.size());
        }
        // Maps compare in this stub by the text of their sorted entries, so {a=10} sorts before
        // {a=9}; Firestore compares keys and then values, which puts {a=9} first.
        if (a instanceof Map) return new TreeMap<>((Map<String, Object>) a).toString().compareTo(new TreeMap<>((Map<String, Object>) b).toString());
        return a.toString().compareTo(b.toString());
    }
}
