/*
 * Provides an optional-value type with two variants: a single shared None and a Some that rejects
 * null when it is constructed. The factories choose the variant: some requires a value, notNull
 * maps null to None, and none returns the shared instance cast to the requested type. Callers test
 * isDefined before getValue, or use orElse and asOptional to avoid the exception that None throws.
 */
package net.dradarex.util;

import java.util.Objects;
import java.util.Optional;

/**
 * Models an optional value.
 * 
 * <ul>
 * <li>If the option contains a value, it is tagged as a 'Some'.</li>
 * <li>If the option describes an "empty"-value, it is tagged as 'None'.</li>
 * </ul>
 * 
 * A 'Some' never holds a null value.
 */
public abstract class Options {

    private Options() {
    }

    /**
     * One instance serves every type parameter because None stores nothing of type U, which is
     * what lets none() cast it unchecked.
     */
    private static final Option<Object> NONE = new None<>();

    public static <U> Option<U> some(U value) {
        return new Some<>(value);
    }

    @SuppressWarnings("unchecked")
    public static final <U> Option<U> none() {
        return (Option<U>) NONE;
    }

    /**
     * For example, notNull(null) gives None and notNull("a") gives Some(a), whereas some(null)
     * would throw from the Some constructor.
     */
    public static final <U> Option<U> notNull(U value) {
        if (value == null) {
            return none();
        } else {
            return some(value);
        }
    }

    public static abstract class Option<T> {

        public abstract boolean isDefined();

        public boolean isEmpty() {
            return !isDefined();
        }

        public abstract T getValue();

        public abstract T orElse(T defaultValue);

        public abstract Option<T> orElse(Option<T> alternative);
                
        public abstract Optional<T> asOptional();
    }

    private static final class None<U> extends Option<U> {

        @Override
        public U getValue() {
            throw new RuntimeException("Cannot get a value from None");
        }

        @Override
        public boolean isDefined() {
            return false;
        }

        @Override
        public String toString() {
            return "None";
        }

        @Override
        public boolean equals(Object obj) {
            // Any None equals any other None whatever its type parameter, consistent with the
            // constant hashCode of 0.
            return obj instanceof None;
        }

        @Override
        public Option<U> orElse(Option<U> value) {
            return value;
        }
        
        @Override
        public Optional<U> asOptional() {
            return Optional.empty();
        }

        @Override
        public U orElse(U value) {
            return value;
        }

        @Override
        public int hashCode() {
            return 0;
        }
        
    }

    private static class Some<U> extends Option<U> {

        private final U value;

        public Some(U value) {
            // Rejecting null here keeps the Some invariant, so getValue never returns null and
            // Optional.of in asOptional never receives it.
            this.value = Objects.requireNonNull(value);
        }

        @Override
        public U getValue() {
            return value;
        }

        @Override
        public boolean isDefined() {
            return true;
        }

        @Override
        public Optional<U> asOptional() {
            return Optional.of(value);
        }

        @Override
        public String toString() {
            return "Some(" + value + ")";
        }

        @Override
        public boolean equals(Object obj) {
            // Equality compares only the held values, so two separately created Some(1) instances
            // are equal, and hashCode is derived from the same value.
            if (this == obj) {
                return true;
            }
            else if (!(obj instanceof Some)) {
                return false;
            } else {
                @SuppressWarnings("rawtypes")
                Some other = (Some) obj;
                return Objects.equals(this.value, other.value);
            }
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(this.value);
        }

        @Override
        public Option<U> orElse(Option<U> alternative) {
            return this;
        }

        @Override
        public U orElse(U value) {
            return this.value;
        }

    }

}
