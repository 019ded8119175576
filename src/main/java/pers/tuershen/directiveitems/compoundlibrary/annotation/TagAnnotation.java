/*
 * Method annotation kept at runtime, so reflection can read the tagType string attached to a
 * method.
 */
package pers.tuershen.directiveitems.compoundlibrary.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TagAnnotation {
    String tagType();
}
