package com.applovin.exoplayer2.a;

import android.util.SparseArray;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.common.base.Objects;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.h.p_2;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

public interface b
{
    @Deprecated
    void a(final a_2 eventTime);

    void a(final a_2 eventTime, final float value);

    void a(final a_2 eventTime, final int value);

    void a(final a_2 eventTime, final int first, final int second);

    @Deprecated
    void a(final a_2 eventTime, final int first, final int second, final int third, final float value);

    void a(final a_2 eventTime, final int intValue, final long longValue);

    void a(final a_2 eventTime, final int intValue, final long first, final long second);

    @Deprecated
    void a(final a_2 eventTime, final int value, final e data);

    @Deprecated
    void a(final a_2 eventTime, final int value, final v_2 data);

    @Deprecated
    void a(final a_2 eventTime, final int intValue, final String text, final long longValue);

    void a(final a_2 eventTime, final long value);

    void a(final a_2 eventTime, final long longValue, final int intValue);

    void a(final a_2 eventTime, final ab_2 data, final int value);

    void a(final a_2 eventTime, final ac_2 data);

    void a(final a_2 eventTime, final ak data);

    void a(final a_2 eventTime, final am data);

    void a(final a_2 eventTime, final an.a_2 data);

    void a(final a_2 eventTime, final an.e first, final an.e second, final int value);

    void a(final a_2 eventTime, final e data);

    void a(final a_2 eventTime, final com.applovin.exoplayer2.g.a_2 data);

    void a(final a_2 eventTime, final ad_2 info, final h_2 data);

    void a(final a_2 eventTime, final j_2 info, final m_2 data);

    void a(final a_2 eventTime, final j_2 info, final m_2 data, final IOException exception, final boolean flag);

    void a(final a_2 eventTime, final m_2 data);

    void a(final a_2 eventTime, final o_2 data);

    @Deprecated
    void a(final a_2 eventTime, final v_2 data);

    void a(final a_2 eventTime, final v_2 info, final com.applovin.exoplayer2.c.h_2 data);

    void a(final a_2 eventTime, final Exception exception);

    void a(final a_2 eventTime, final Object object, final long value);

    void a(final a_2 eventTime, final String text);

    @Deprecated
    void a(final a_2 eventTime, final String text, final long value);

    void a(final a_2 eventTime, final String text, final long first, final long second);

    void a(final a_2 eventTime, final boolean flag);

    @Deprecated
    void a(final a_2 eventTime, final boolean flag, final int value);

    void a(final an source, final b_2 events);

    @Deprecated
    void b(final a_2 eventTime);

    void b(final a_2 eventTime, final int value);

    void b(final a_2 eventTime, final int intValue, final long first, final long second);

    @Deprecated
    void b(final a_2 eventTime, final int value, final e data);

    void b(final a_2 eventTime, final e data);

    void b(final a_2 eventTime, final j_2 info, final m_2 data);

    @Deprecated
    void b(final a_2 eventTime, final v_2 data);

    void b(final a_2 eventTime, final v_2 info, final com.applovin.exoplayer2.c.h_2 data);

    void b(final a_2 eventTime, final Exception exception);

    void b(final a_2 eventTime, final String text);

    @Deprecated
    void b(final a_2 eventTime, final String text, final long value);

    void b(final a_2 eventTime, final String text, final long first, final long second);

    void b(final a_2 eventTime, final boolean flag);

    void b(final a_2 eventTime, final boolean flag, final int value);

    @Deprecated
    void c(final a_2 eventTime);

    void c(final a_2 eventTime, final int value);

    void c(final a_2 eventTime, final e data);

    void c(final a_2 eventTime, final j_2 info, final m_2 data);

    void c(final a_2 eventTime, final Exception exception);

    void c(final a_2 eventTime, final boolean flag);

    void d(final a_2 eventTime);

    @Deprecated
    void d(final a_2 eventTime, final int value);

    void d(final a_2 eventTime, final e data);

    void d(final a_2 eventTime, final Exception exception);

    @Deprecated
    void d(final a_2 eventTime, final boolean flag);

    void e(final a_2 eventTime);

    void e(final a_2 eventTime, final int value);

    void e(final a_2 eventTime, final boolean flag);

    void f(final a_2 eventTime);

    void f(final a_2 eventTime, final int value);

    void g(final a_2 eventTime);

    void h(final a_2 eventTime);

    final class a_2
    {
        public final long a;
        public final ba_2 b;
        public final int c;
        public final p_2.a_2 d;
        public final long e;
        public final ba_2 f;
        public final int g;
        public final p_2.a_2 h;
        public final long i;
        public final long j;
        
        public a_2(final long realtimeMs, final ba_2 timeline, final int windowIndex, final p_2.a_2 mediaPeriodId, final long eventPlaybackPositionMs, final ba_2 currentTimeline, final int currentWindowIndex, final p_2.a_2 currentMediaPeriodId, final long bufferedDurationMs, final long positionMs) {
            this.a = realtimeMs;
            this.b = timeline;
            this.c = windowIndex;
            this.d = mediaPeriodId;
            this.e = eventPlaybackPositionMs;
            this.f = currentTimeline;
            this.g = currentWindowIndex;
            this.h = currentMediaPeriodId;
            this.i = bufferedDurationMs;
            this.j = positionMs;
        }
        
        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o != null && a_2.class == o.getClass()) {
                final a_2 eventTime = (a_2)o;
                return this.a == eventTime.a && this.c == eventTime.c && this.e == eventTime.e && this.g == eventTime.g && this.i == eventTime.i && this.j == eventTime.j && Objects.equal(this.b, eventTime.b) && Objects.equal(this.d, eventTime.d) && Objects.equal(this.f, eventTime.f) && Objects.equal(this.h, eventTime.h);
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            return Objects.hashCode(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j);
        }
    }
    
    final class b_2
    {
        private final com.applovin.exoplayer2.l.m_2 a;
        private final SparseArray<a_2> b;
        
        public b_2(final com.applovin.exoplayer2.l.m_2 flags, final SparseArray<a_2> eventTimesById) {
            this.a = flags;
            final SparseArray<a_2> eventTimes = new SparseArray<a_2>(flags.a());
            for (int i = 0; i < flags.a(); ++i) {
                final int key = flags.b(i);
                eventTimes.append(key, com.applovin.exoplayer2.l.a_2.b(eventTimesById.get(key)));
            }
            this.b = eventTimes;
        }
    }
}
