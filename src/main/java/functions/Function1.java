package functions;

import core.Function;

public interface Function1<P1, R> extends Function<R>
{
    public R invoke(final P1 p);
}
