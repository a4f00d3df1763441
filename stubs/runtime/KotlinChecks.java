package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Stand-in name for Kotlin's null and equality checks: each call hands on to kotlin.jvm.internal.Intrinsics. */
public final class KotlinChecks {
    private KotlinChecks() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
