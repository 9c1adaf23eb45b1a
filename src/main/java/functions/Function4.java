/*
 * Types a four-parameter function; it declares no method beyond c.
 */
package functions;

import ud.c;

public interface Function4<P1, P2, P3, P4, R> extends c<R>
{
    
}
