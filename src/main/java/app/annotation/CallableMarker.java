package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

// Marker restricted to methods and constructors
@Documented
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
public @interface CallableMarker {}
