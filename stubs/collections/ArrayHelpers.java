package collections;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Stand-in name for Kotlin's array helpers: asList hands on to kotlin.collections.ArraysKt. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
