/*
 * Puts arguments into each %s of a template and never fails on bad input. A null template becomes
 * "null", and a null argument array becomes the single argument "null". An argument whose toString
 * throws is logged and replaced by a marker naming its class, identity hash and exception type.
 * Extra arguments are added in square brackets, and unused placeholders stay as literal text.
 */
package com.dormerex.core;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.CheckForNull;

public final class LenientFormatter {

    /**
     * The caller's array is changed in place: each entry is replaced by its string form.
     */
    public static String lenientFormat(@CheckForNull String template, @CheckForNull Object... args) {
        template = String.valueOf(template);
        if (args == null) {
            args = new Object[] {"null"};
        }
        // Convert every argument to a string, tolerating failing toString() calls
        for (int i = 0; i < args.length; ++i) {
            Object o = args[i];
            if (o == null) {
                args[i] = "null";
            } else {
                try {
                    args[i] = o.toString();
                } catch (Exception e) {
                    String objectToString = o.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(o));
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    logger.logp(Level.WARNING, "com.google.common.base.Strings",
                            "lenientToString", "Exception during lenientFormat for ".concat(objectToString), e);

                    args[i] = '<' + objectToString + " threw " + e.getClass().getName() + '>';
                }
            }
        }

        // The capacity guesses about 16 characters per argument on top of the template.
        StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
        int templateStart = 0;

        int i;
        int placeholderStart;
        // Example: "a %s b" with arguments 1 and 2. The first %s at index 2 takes "1", and the
        // next search from index 4 finds none. The tail " b" is added and the leftover is
        // bracketed, giving "a 1 b [2]".
        for (i = 0; i < args.length; templateStart = placeholderStart + 2) {
            placeholderStart = template.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }

            builder.append(template, templateStart, placeholderStart);
            builder.append(args[i++]);
        }

        builder.append(template, templateStart, template.length());
        if (i < args.length) {
            builder.append(" [");
            builder.append(args[i++]);

            while (i < args.length) {
                builder.append(", ");
                builder.append(args[i++]);
            }

            builder.append(']');
        }

        return builder.toString();
    }
}
