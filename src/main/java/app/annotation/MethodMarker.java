package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

// Marker restricted to methods
@Documented
@Target(ElementType.METHOD)
public @interface MethodMarker {}
