/*
 * Marks a class whose fields `CommandAnalyzer.prepare` fills. Runtime retention keeps it visible
 * to reflection.
 */
package com.zenriza.shell.parser;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE })
public @interface ShellCommand {
}
