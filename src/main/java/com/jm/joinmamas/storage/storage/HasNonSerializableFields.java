/*
 * Marks a model class so PreferencesStorageService serializes only its fields annotated with
 * Gson's Expose.
 */
package com.jm.joinmamas.storage.storage;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface HasNonSerializableFields {
}
