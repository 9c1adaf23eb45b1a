package functions;

import core.Function;

public interface Function4<P1, P2, P3, P4, R> extends Function<R>
{
    
}
