/*
 * Types a six-parameter function; it declares no method beyond c.
 */
package functions;

import ud.c;

public interface Function6<P1, P2, P3, P4, P5, P6, R> extends c<R>
{
    
}
