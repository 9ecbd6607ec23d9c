package com.ibm.rational.test.lt.core.moeb.services.transfer.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation marking the field that stores the actual component type name of an array field
 * whose components can be instances of a subclass of the generic component type.
 * <p>
 * The annotation is used by {@code JSONUtils}, since the generic component type is
 * erased at runtime but is needed at deserialization time; the annotated field is
 * serialized in the json with the actual component type name<br>
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface GenericComponentType {
    /**
     * The name of the array field whose component type name is stored in the annotated field.
     */
    public String value();
}
