/*
 * Types a three-parameter function; it declares no method beyond c.
 */
package functions;

import ud.c;

public interface Function3<P1, P2, P3, R> extends c<R>
{
    
}
