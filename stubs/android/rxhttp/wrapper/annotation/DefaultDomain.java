/*
 * Stand-in for @DefaultDomain of the RxHttp library (rxhttp.wrapper.annotation), written from the
 * app's callers: marks the field holding the base URL that relative request paths resolve against.
 * The real library's annotation processor reads it; the stand-in RxHttp names that field directly.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.CLASS)
public @interface DefaultDomain {
}
