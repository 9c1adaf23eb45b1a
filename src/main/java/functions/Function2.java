package functions;

import core.Function;

public interface Function2<P1, P2, R> extends Function<R>
{
    public R invoke(final P1 p1, final P2 p2);
}
