/*
 * A function of no arguments that returns R, as a subtype of c.
 */
package functions;

import ud.c;

public interface Function0<R> extends c<R>
{
    R invoke();
}
