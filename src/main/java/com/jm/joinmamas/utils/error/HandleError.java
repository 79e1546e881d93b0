/*
 * A Builder gathers the view, the error enum class and ErrorMapper instances, and build hands them
 * to a HandleError whose handle asks the mappers, then the static hook, then the GENERAL fallback.
 * The hook is a static field, so one setHook call serves every handler in the process. Callers
 * pass handle or accept (the same method) wherever a Throwable consumer is wanted.
 */
package com.jm.joinmamas.utils.error;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import unnamed.LceView;

/**
 * Shows a throwable on an LCE view as one of the view's error enum constants. The mappers are
 * asked in the order they were added; the first code that names a constant of the enum wins. A
 * throwable that no mapper knows goes to the hook and is shown as GENERAL when the enum has it.
 */
public class HandleError<E extends Enum<E>> {

    private static final String GENERAL = "GENERAL";

    /**
     * Read once per unmapped throwable, so a new hook takes effect on the next handle call.
     */
    private static Action1<Throwable> hook;

    private final LceView<?, E> view;
    private final Class<E> errorClass;
    private final List<ErrorMapper> mappers;

    private HandleError(Builder<E> builder) {
        this.view = builder.view;
        this.errorClass = builder.errorClass;
        // Copied, so mappers added to the builder after build do not reach this handler.
        this.mappers = new ArrayList<>(builder.mappers);
    }

    /**
     * Receives every throwable that no mapper recognised, e.g. for logging.
     */
    public static void setHook(Action1<Throwable> hook) {
        HandleError.hook = hook;
    }

    /**
     * The six other static factories (with, forView, wrap, create, builder, from) all delegate
     * here.
     */
    public static <E extends Enum<E>> Builder<E> of(LceView<?, E> view, Class<E> errorClass) {
        return new Builder<>(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> with(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> forView(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> wrap(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> create(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> builder(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    public static <E extends Enum<E>> Builder<E> from(LceView<?, E> view, Class<E> errorClass) {
        return of(view, errorClass);
    }

    /**
     * Example: mapper codes "" then "CONNECTION" with an enum holding CONNECTION; the first is
     * skipped, the second shows CONNECTION and returns. A code that names no constant of this enum
     * is treated like "" and the next mapper is asked.
     */
    public void handle(Throwable throwable) {
        for (ErrorMapper mapper : mappers) {
            E error = findConstant(mapper.map(throwable));
            if (error != null) {
                view.showError(error);
                return;
            }
        }
        // Copied to a local, so the null check and the call see the same hook.
        Action1<Throwable> currentHook = hook;
        if (currentHook != null) {
            currentHook.call(throwable);
        }
        // Reached only when no mapper matched; with no GENERAL constant in the enum the view shows
        // nothing, though the hook still got the throwable.
        E general = findConstant(GENERAL);
        if (general != null) {
            view.showError(general);
        }
    }

    public void accept(Throwable throwable) {
        handle(throwable);
    }

    /**
     * Exact, case-sensitive name match over all constants; null or "" never matches, which is how
     * a mapper says it does not know the throwable.
     */
    private E findConstant(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (E constant : errorClass.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return null;
    }

    public static class Builder<E extends Enum<E>> {

        private final LceView<?, E> view;
        private final Class<E> errorClass;
        /**
         * Kept in insertion order, which is the order handle asks them.
         */
        private final List<ErrorMapper> mappers = new ArrayList<>();

        private Builder(LceView<?, E> view, Class<E> errorClass) {
            this.view = view;
            this.errorClass = errorClass;
        }

        /**
         * Duplicates are kept, so the same mapper added twice is asked twice; withMapper,
         * errorMapper and mapper delegate here.
         */
        public Builder<E> addMapper(ErrorMapper mapper) {
            mappers.add(mapper);
            return this;
        }

        public Builder<E> withMapper(ErrorMapper mapper) {
            return addMapper(mapper);
        }

        public Builder<E> errorMapper(ErrorMapper mapper) {
            return addMapper(mapper);
        }

        public Builder<E> mapper(ErrorMapper mapper) {
            return addMapper(mapper);
        }

        public HandleError<E> build() {
            return new HandleError<>(this);
        }
    }
}
