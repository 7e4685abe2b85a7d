// Stand-in for CT-Core's command framework: marks the method that a command without arguments runs.
package net.crytec.acf.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Default {
}
