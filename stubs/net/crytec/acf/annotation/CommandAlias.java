// Stand-in for CT-Core's command framework: the name a command class answers to.
package net.crytec.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface CommandAlias {
	String value();
}
