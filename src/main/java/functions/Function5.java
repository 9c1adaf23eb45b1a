/*
 * Types a five-parameter function; it declares no method beyond c.
 */
package functions;

import ud.c;

public interface Function5<P1, P2, P3, P4, P5, R> extends c<R>
{
    
}
