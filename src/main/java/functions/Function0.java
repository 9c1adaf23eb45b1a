package functions;

import core.Function;

public interface Function0<R> extends Function<R>
{
    R invoke();
}
