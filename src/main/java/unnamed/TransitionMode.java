/*
 * Runtime-retained annotation for enum constants; StateMachine reads it by reflection, and
 * constants marked ONE_SHOT are cleared after being shown once.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface TransitionMode {
 
  TransitionType mode() default TransitionType.DEFAULT;
}
