/*
 * Tells how one field is filled. It uses the named switch when commutator is non-empty, and
 * otherwise its index among all tokens, switches included.
 */
package com.zenriza.shell.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD })
public @interface ShellCommandParameter {
	String commutator() default "";

	int position() default -1;

	String defaultValue() default "";
}
