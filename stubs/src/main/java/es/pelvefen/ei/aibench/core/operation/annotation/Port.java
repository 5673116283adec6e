// Stand-in for the host framework's annotation, written for this plug-in's build and launcher.
package es.pelvefen.ei.aibench.core.operation.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of an operation as one of its ports; the host calls the ports in order.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Port {
	int order();
	String name() default "";
	Direction direction();
	String description() default "";
	String defaultValue() default "";
	String validateMethod() default "";
}
