package com.lorvivik.mwzs.json;

import com.google.gson.Gson;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class DefaultValueAdapterFactory implements TypeAdapterFactory {
    /**
     * Builds the declared collection or map type for the empty fallbacks, honouring any instance
     * creators passed to createWithMap.
     */
    private final ConstructorConstructor constructorConstructor;

    /**
     * Lookup is by exact class, so only these twelve primitive and boxed types get a zero; types
     * such as BigDecimal fall through to the later checks. Twelve entries in capacity 16 stay
     * within the default 0.75 load threshold (16 × 0.75 = 12), so the map never resizes.
     */
    private static final Map<Class<?>, Number> defaultValues = new HashMap<>(16);

    static {
        // Each zero is boxed in the field's own type, such as 0L for long and 0f for float, so the
        // default matches the declared type exactly.
        defaultValues.put(byte.class, (byte) 0);
        defaultValues.put(Byte.class, (byte) 0);
        defaultValues.put(short.class, (short) 0);
        defaultValues.put(Short.class, (short) 0);
        defaultValues.put(int.class, 0);
        defaultValues.put(Integer.class, 0);
        defaultValues.put(float.class, 0f);
        defaultValues.put(Float.class, 0f);
        defaultValues.put(double.class, 0d);
        defaultValues.put(Double.class, 0d);
        defaultValues.put(long.class, 0L);
        defaultValues.put(Long.class, 0L);
    }

    private DefaultValueAdapterFactory(Map<Type, InstanceCreator<?>> instanceCreators) {
        this.constructorConstructor = new ConstructorConstructor(instanceCreators);
    }

    /**
     * Checks run in a fixed order and the first match wins. Collection and Map are tested with
     * isAssignableFrom, so subtypes are covered, while numbers need an exact class.
     * getDelegateAdapter skips this factory, so no wrapper ever wraps another. Only values present
     * in the JSON reach these adapters; an absent key leaves the field as the object was
     * constructed.
     */
    @Override
    public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
        Class<? super T> rawType = type.getRawType();
        Type rType = type.getType();
        if (rawType == String.class) {
            return (TypeAdapter<T>) new StringAdapter(gson.getDelegateAdapter(this, type));
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new CollectionAdapter(gson.getDelegateAdapter(this, type), createObjectProvider(type));
        }
        if (Map.class.isAssignableFrom(rawType)) {
            return (TypeAdapter<T>) new MapAdapter(gson.getDelegateAdapter(this, type), createObjectProvider(type));
        }
        if (rawType == boolean.class || rawType == Boolean.class) {
            return (TypeAdapter<T>) new BooleanAdapter(gson.getDelegateAdapter(this, type));
        }
        Number defValue = getDefaultValue(rawType);
        if (defValue != null) {
            return (TypeAdapter<T>) new NumberAdapter(gson.getDelegateAdapter(this, type), defValue);
        }
        if (rawType == char.class || rawType == Character.class) {
            return (TypeAdapter<T>) new CharacterAdapter(gson.getDelegateAdapter(this, type),
                    gson.getAdapter(String.class));
        }
        // Covers plain array classes such as int[] and generic arrays such as List<String>[]. For
        // the latter, the raw component List is what the empty fallback array is made of.
        if (rType instanceof GenericArrayType || (rType instanceof Class && ((Class<?>) rType).isArray())) {
            return (TypeAdapter<T>) new EmptyArrayAdapter(gson.getDelegateAdapter(this, type),
                    $Gson$Types.getRawType($Gson$Types.getArrayComponentType(rType)));
        }
        // Objects, enums and all other types get no wrapper, so a null there stays null.
        return null;
    }

    /**
     * Each get() constructs a new instance, so fallbacks never share one mutable empty collection
     * across objects.
     */
    private <T> ObjectProvider<T> createObjectProvider(final TypeToken<T> typeToken) {
        return new ObjectProvider<T>() {
            @Override
            public T get() {
                return constructorConstructor.get(typeToken).construct();
            }
        };
    }

    private static Number getDefaultValue(Class<?> rawType) {
        return defaultValues.get(rawType);
    }

    public static DefaultValueAdapterFactory create() {
        return createWithMap(Collections.<Type, InstanceCreator<?>>emptyMap());
    }

    /**
     * Rejects null up front. create() passes an empty map, so only Gson's default constructors are
     * used.
     */
    public static DefaultValueAdapterFactory createWithMap(Map<Type, InstanceCreator<?>> map) {
        if (map == null) {
            throw new NullPointerException("map == null");
        }
        return new DefaultValueAdapterFactory(map);
    }

    /**
     * Pure pass-through to the delegate. Subclasses override read to add their fallback, and since
     * write is never overridden, serialisation stays exactly as Gson's own.
     */
    static abstract class NullSafeAdapter<T> extends TypeAdapter<T> {
        private final TypeAdapter<T> delegate;

        NullSafeAdapter(TypeAdapter<?> adapter) {
            this.delegate = (TypeAdapter<T>) adapter;
        }

        @Override
        public T read(JsonReader jsonReader) throws IOException {
            T object = delegate.read(jsonReader);
            return object;
        }

        @Override
        public void write(JsonWriter jsonWriter, T value) throws IOException {
            delegate.write(jsonWriter, value);
        }
    }

    static class StringAdapter extends NullSafeAdapter<String> {
        StringAdapter(TypeAdapter<?> delegate) {
            super(delegate);
        }

        /**
         * JSON null gives "". A value the delegate cannot read as a string, such as an object or
         * array, is skipped and also gives "". Gson's string adapter reads numbers as their text,
         * so 12 becomes "12".
         */
        @Override
        public String read(JsonReader jsonReader) throws IOException {
            String value;
            try {
                value = super.read(jsonReader);
            } catch (Exception e) {
                jsonReader.skipValue();
                value = null;
            }
            return value == null ? "" : value;
        }
    }

    static class NumberAdapter extends NullSafeAdapter<Number> {
        private final Number defaultValue;

        NumberAdapter(TypeAdapter<?> delegate, Number defaultValue) {
            super(delegate);
            this.defaultValue = defaultValue;
        }

        /**
         * Null or unparseable input yields the boxed zero for the type; "abc" for an int field
         * gives 0. Only RuntimeException is caught, so an IOException from the stream still
         * propagates.
         */
        @Override
        public Number read(JsonReader jsonReader) throws IOException {
            Number value;
            try {
                value = super.read(jsonReader);
            } catch (RuntimeException e) {
                jsonReader.skipValue();
                value = null;
            }
            return value == null ? defaultValue : value;
        }
    }

    static class BooleanAdapter extends NullSafeAdapter<Boolean> {
        BooleanAdapter(TypeAdapter<?> delegate) {
            super(delegate);
        }

        /**
         * Null, or a token the delegate rejects such as the number 1, yields false. IOExceptions
         * are not caught and still propagate.
         */
        @Override
        public Boolean read(JsonReader jsonReader) throws IOException {
            Boolean value;
            try {
                value = super.read(jsonReader);
            } catch (RuntimeException e) {
                jsonReader.skipValue();
                value = null;
            }
            return value == null ? false : value;
        }
    }

    static class CollectionAdapter<E> extends NullSafeAdapter<Collection<E>> {
        private final ObjectProvider<Collection<E>> provider;

        CollectionAdapter(TypeAdapter<?> delegate, ObjectProvider<Collection<E>> provider) {
            super(delegate);
            this.provider = provider;
        }

        /**
         * Anything but an opening bracket, such as null, a string or an object, is skipped and
         * replaced by a new empty collection of the declared type, so "tags": "" reads as an empty
         * list. Elements inside a real array still pass through Gson, so their own defaults apply.
         */
        @Override
        public Collection<E> read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() != JsonToken.BEGIN_ARRAY) {
                jsonReader.skipValue();
                return provider.get();
            }
            return super.read(jsonReader);
        }
    }

    static class MapAdapter<K, V> extends NullSafeAdapter<Map<K, V>> {
        private final ObjectProvider<Map<K, V>> provider;

        MapAdapter(TypeAdapter<?> delegate, ObjectProvider<Map<K, V>> provider) {
            super(delegate);
            this.provider = provider;
        }

        /**
         * Accepts both the JSON object form and Gson's array-of-[key, value]-pairs form. Any other
         * token is skipped and replaced by an empty map.
         */
        @Override
        public Map<K, V> read(JsonReader reader) throws IOException {
            Map<K, V> map = null;
            if (reader.peek() != JsonToken.BEGIN_ARRAY
                    && reader.peek() != JsonToken.BEGIN_OBJECT) {
                reader.skipValue();
            } else {
                try {
                    map = super.read(reader);
                } catch (JsonSyntaxException e) {
                    // Only Gson's duplicate-key error is absorbed; any other syntax error
                    // propagates. The partly filled map is discarded, so {"a":1,"a":2} reads as an
                    // empty map.
                    if (e.getMessage() == null || !e.getMessage().startsWith("duplicate key")) {
                        throw e;
                    }
                    // Skip the rest of the map after a duplicate key and fall back to a new one
                    if (reader.peek() == JsonToken.END_ARRAY) {
                        // In array form the reader stops inside the pair whose key repeated, so
                        // this first endArray closes that pair. Each remaining pair is then
                        // opened, its key and value skipped and the pair closed, and the last
                        // endArray closes the outer array.
                        reader.endArray();
                        while (reader.peek() != JsonToken.END_ARRAY) {
                            reader.beginArray();
                            reader.skipValue();
                            reader.skipValue();
                            reader.endArray();
                        }
                        reader.endArray();
                    } else {
                        // In object form the reader sits at the next name or at the closing brace.
                        // Names and values are skipped in pairs until the brace, which endObject
                        // consumes.
                        while (reader.peek() != JsonToken.END_OBJECT) {
                            reader.skipValue();
                            reader.skipValue();
                        }
                        reader.endObject();
                    }
                }
            }
            // Reached when the token was skipped, after a duplicate key, or when the delegate
            // returned null.
            if (map == null) {
                return provider.get();
            }
            return map;
        }
    }

    static class EmptyArrayAdapter extends NullSafeAdapter<Object> {
        private final Class<?> componentType;

        EmptyArrayAdapter(TypeAdapter<?> delegate, Class<?> componentType) {
            super(delegate);
            this.componentType = componentType;
        }

        @Override
        public Object read(JsonReader reader) throws IOException {
            // A non-array token becomes a zero-length array of the component type.
            // Array.newInstance also handles primitives, so an int[] field gets new int[0].
            if (reader.peek() != JsonToken.BEGIN_ARRAY) {
                reader.skipValue();
                return Array.newInstance(componentType, 0);
            }
            return super.read(reader);
        }
    }

    static class CharacterAdapter extends NullSafeAdapter<Character> {
        private final TypeAdapter<String> stringAdapter;

        CharacterAdapter(TypeAdapter<?> delegate, TypeAdapter<String> stringAdapter) {
            super(delegate);
            this.stringAdapter = stringAdapter;
        }

        @Override
        public Character read(JsonReader reader) throws IOException {
            String value = stringAdapter.read(reader);
            return value.isEmpty() ? Character.MIN_VALUE : value.charAt(0);
        }
    }


    /**
     * Builds the fallback lazily, so an instance is created only when a value must be replaced.
     */
    private interface ObjectProvider<T> {
        T get();
    }
}
