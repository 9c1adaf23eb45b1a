/*
 * A function of two arguments, P1 and P2, that returns R, as a subtype of c.
 */
package functions;

import ud.c;

public interface Function2<P1, P2, R> extends c<R>
{
    public R invoke(final P1 p1, final P2 p2);
}
