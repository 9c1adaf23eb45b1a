package functions;

import core.Function;

public interface Function3<P1, P2, P3, R> extends Function<R>
{
    
}
