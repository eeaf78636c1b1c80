/*
 * Fills MessageFormat placeholders using the English locale; for example, Format("{0} of {1}", 3,
 * 5) returns "3 of 5".
 */
package selmevo.turnblocks.Util;

import java.text.MessageFormat;
import java.util.Locale;

public class StringUtil
{
    public static String Format(String template, Object... args)
    {
        MessageFormat format = new MessageFormat(template, Locale.ENGLISH);
        return format.format(args);
    }
}
