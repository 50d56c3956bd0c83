package json;

import ej.l_2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import mg.JsonArrayView;
import mg.JsonObjectView;
import mg.JsonViewException;

import kotlin.Unit;

import zj.b_2;
import zj.h_2;
import zj.i_2;
import zj.m_2;

/**
 * Read-only array view over a parsed element; construction fails unless the element is an array,
 * so every later call can use the cached array without a type check.
 */
public final class JsonArrayWrapper implements JsonArrayView {

    public static final Companion Companion = new Companion(null);

    private final h_2 jsonElement;

    private final b_2 jsonArray;

    public JsonArrayWrapper(h_2 jsonElement) throws JsonViewException {
        Intrinsics.checkNotNullParameter(jsonElement, "jsonElement");
        this.jsonElement = jsonElement;
        // Resolving the array here makes a non-array element fail at construction rather than on
        // first use.
        this.jsonArray = getJsonArray();
    }

    private final b_2 getJsonArray() throws JsonViewException {
        h_2 it = this.jsonElement;
        b_2 it_3 = it instanceof b_2 ? (b_2) it : null;
        if (it_3 == null) {
            throw new JsonViewException("Json is not a JsonArray. " + this.jsonElement);
        }
        return it_3;
    }

    @Override
    public JsonObjectView getObject(int i) {
        // Each entry is wrapped as an object view; an index outside 0..size()-1 is not checked
        // here and goes straight to the underlying list.
        return new JsonObjectWrapper(i_2.h(jsonArray.get(i)));
    }

    @Override
    public int size() {
        return jsonArray.size();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final JsonArrayView parse(String jsonString) throws JsonViewException {
            Intrinsics.checkNotNullParameter(jsonString, "jsonString");
            // A fresh parser is built on each call, configured by JsonConfigurator; the 1 is a
            // mask telling the builder to use its default for the first argument.
            zj.a_2 json = m_2.b(null, JsonConfigurator.instance, 1, null);
            h_2 e = json.e(jsonString);
            return new JsonArrayWrapper(e);
        }

        static final class JsonConfigurator extends s_2 implements l_2 {

            public static final JsonConfigurator instance = new JsonConfigurator();

            JsonConfigurator() {
                super(1);
            }

            public final void configure(zj.d_2 $this$Json) {
                Intrinsics.checkNotNullParameter($this$Json, "$this$Json");
                // This is the only setting changed from the builder's defaults.
                $this$Json.c(true);
            }

            @Override
            public Object b(Object p1) {
                configure((zj.d_2) p1);
                return Unit.INSTANCE;
            }
        }
    }
}
