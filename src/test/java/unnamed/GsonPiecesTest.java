/*
 * Exercises the app's own Gson pieces one at a time. Each test builds only the adapter, factory or
 * key it checks. It wires that piece into a fresh Gson only where the piece needs one, then
 * asserts on exact JSON text or on the returned objects. No state passes between tests, so they
 * can run in any order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import org.junit.Test;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class GsonPiecesTest {
    /**
     * Point is the class the exclusion strategy skips, and Holder embeds one so the skip shows up
     * as a missing field.
     */
    static class Point {
        int x;
    }

    static class Holder {
        Point p;
        String name;
    }

    @Test
    public void floatAdapterWritesAndReadsFloatsAndRejectsNaN() throws Exception {
        // The adapter is driven straight through JsonWriter and JsonReader, with no Gson round
        // trip, so only its own write and read logic is tested.
        FloatTypeAdapter adapter = new FloatTypeAdapter(new Gson());
        StringWriter out = new StringWriter();
        adapter.write(new JsonWriter(out), 1.5f);
        assertEquals("1.5", out.toString());
        assertEquals(2.25f, adapter.read(new JsonReader(new StringReader("2.25"))));
        // A JSON null must come back as a null Float rather than throwing.
        assertNull(adapter.read(new JsonReader(new StringReader("null"))));
        try {
            // Writing NaN must throw IllegalArgumentException; fail() catches the case where write
            // returns normally.
            adapter.write(new JsonWriter(new StringWriter()), Float.NaN);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void excluderSkipsARulesClassBothWays() {
        // This strategy decides by class only and never skips a single field.
        ExclusionStrategy skipPoints = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> c) {
                return c == Point.class;
            }
        };
        Excluder excluder = new Excluder();
        // Both lists are set so that the skip applies on writing and on reading alike.
        excluder.serializationStrategies = Collections.singletonList(skipPoints);
        excluder.deserializationStrategies = Collections.singletonList(skipPoints);
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(excluder).create();
        Holder holder = new Holder();
        holder.p = new Point();
        holder.name = "word";
        // p is left out entirely, not written as null, because Point is excluded.
        assertEquals("{\"name\":\"word\"}", gson.toJson(holder));
        // On reading, the JSON value for p is ignored, so read.p stays null, while the non-ASCII
        // name passes through unchanged.
        Holder read = gson.fromJson("{\"p\":{\"x\":3},\"name\":\"పదం\"}", Holder.class);
        assertNull(read.p);
        assertEquals("పదం", read.name);
        // An anonymous class counts as excluded even though the strategy names only Point, while
        // an ordinary static nested class such as Holder does not.
        assertTrue(excluder.isExcluded(new Object() {}.getClass(), true));
        assertFalse(excluder.isExcluded(Holder.class, true));
    }

    @Test
    public void singleTypeFactoryServesAtomicLongsOnly() {
        SingleTypeAdapterFactory factory = new SingleTypeAdapterFactory(AtomicLong.class,
                new AtomicLongTypeAdapter(new Gson().getAdapter(Number.class)));
        Gson gson = new GsonBuilder().registerTypeAdapterFactory(factory).create();
        assertEquals("7", gson.toJson(new AtomicLong(7)));
        assertEquals(42L, gson.fromJson("42", AtomicLong.class).get());
        // Returning null is how a Gson TypeAdapterFactory declines a type, so Long falls through
        // to Gson's other adapters.
        assertNull(factory.create(gson, TypeToken.get(Long.class)));
    }

    @Test
    public void emptyKeysAreOneMapKey() {
        Map<Object, String> map = new HashMap<>();
        map.put(EmptyKey.INSTANCE, "empty");
        // A freshly built EmptyKey must be equal to INSTANCE and hash the same, or this lookup
        // would miss.
        assertEquals("empty", map.get(new EmptyKey()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void factoryImplMakesAFreshMapEachTime() {
        FactoryImpl factory = new FactoryImpl(new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList()));
        Map<String, String> first = (Map<String, String>) factory.construct();
        first.put("b", "2");
        first.put("a", "1");
        // The key order [b, a] follows insertion, not sorting, so the constructed map keeps the
        // order in which keys were put.
        assertEquals("[b, a]", first.keySet().toString());
        // A second construct() gives an empty map, so each call returns a new instance rather than
        // the first one.
        assertTrue(((Map<?, ?>) factory.construct()).isEmpty());
    }
}
