/*
 * Stand-in for RxHttp 2.x (com.ljx.rxhttp, not served by Maven Central): marks the field whose
 * address RxHttp puts before every relative request path.
 */
package rxhttp.wrapper.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.FIELD)
public @interface DefaultDomain {
}
