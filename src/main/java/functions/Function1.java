/*
 * A function of one argument P1 that returns R, as a subtype of c.
 */
package functions;

import ud.c;

public interface Function1<P1, R> extends c<R>
{
    public R invoke(final P1 p);
}
