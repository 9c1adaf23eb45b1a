/*
 * Defines a listener of playback-analytics callbacks, the event-time value they carry, and a
 * bundle of event times keyed by flag. Every callback has an empty default body, and all but one
 * take an a_2 as their first argument. a_2 is an immutable snapshot of when and where an event
 * happened; b_2 pairs a flag set with the a_2 recorded for each flag.
 */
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

/**
 * Each overload is picked only by parameter types, since most share a name. An implementer
 * overrides just the ones it cares about, and any it leaves alone, deprecated ones included, do
 * nothing when called.
 */
public interface b
{
    @Deprecated
    default void a(final a_2 eventTime) {
    }

    default void a(final a_2 eventTime, final float value) {
    }

    default void a(final a_2 eventTime, final int value) {
    }

    default void a(final a_2 eventTime, final int first, final int second) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final int first, final int second, final int third, final float value) {
    }

    default void a(final a_2 eventTime, final int intValue, final long longValue) {
    }

    default void a(final a_2 eventTime, final int intValue, final long first, final long second) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final int value, final e data) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final int value, final v_2 data) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final int intValue, final String text, final long longValue) {
    }

    default void a(final a_2 eventTime, final long value) {
    }

    default void a(final a_2 eventTime, final long longValue, final int intValue) {
    }

    default void a(final a_2 eventTime, final ab_2 data, final int value) {
    }

    default void a(final a_2 eventTime, final ac_2 data) {
    }

    default void a(final a_2 eventTime, final ak data) {
    }

    default void a(final a_2 eventTime, final am data) {
    }

    default void a(final a_2 eventTime, final an.a_2 data) {
    }

    default void a(final a_2 eventTime, final an.e first, final an.e second, final int value) {
    }

    default void a(final a_2 eventTime, final e data) {
    }

    default void a(final a_2 eventTime, final com.applovin.exoplayer2.g.a_2 data) {
    }

    default void a(final a_2 eventTime, final ad_2 info, final h_2 data) {
    }

    default void a(final a_2 eventTime, final j_2 info, final m_2 data) {
    }

    default void a(final a_2 eventTime, final j_2 info, final m_2 data, final IOException exception, final boolean flag) {
    }

    default void a(final a_2 eventTime, final m_2 data) {
    }

    default void a(final a_2 eventTime, final o_2 data) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final v_2 data) {
    }

    default void a(final a_2 eventTime, final v_2 info, final com.applovin.exoplayer2.c.h_2 data) {
    }

    default void a(final a_2 eventTime, final Exception exception) {
    }

    default void a(final a_2 eventTime, final Object object, final long value) {
    }

    default void a(final a_2 eventTime, final String text) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final String text, final long value) {
    }

    default void a(final a_2 eventTime, final String text, final long first, final long second) {
    }

    default void a(final a_2 eventTime, final boolean flag) {
    }

    @Deprecated
    default void a(final a_2 eventTime, final boolean flag, final int value) {
    }

    /**
     * This is the only callback without an a_2 first argument; it receives the source and a b_2
     * bundle of the event times for that batch.
     */
    default void a(final an source, final b_2 events) {
    }

    @Deprecated
    default void b(final a_2 eventTime) {
    }

    default void b(final a_2 eventTime, final int value) {
    }

    default void b(final a_2 eventTime, final int intValue, final long first, final long second) {
    }

    @Deprecated
    default void b(final a_2 eventTime, final int value, final e data) {
    }

    default void b(final a_2 eventTime, final e data) {
    }

    default void b(final a_2 eventTime, final j_2 info, final m_2 data) {
    }

    @Deprecated
    default void b(final a_2 eventTime, final v_2 data) {
    }

    default void b(final a_2 eventTime, final v_2 info, final com.applovin.exoplayer2.c.h_2 data) {
    }

    default void b(final a_2 eventTime, final Exception exception) {
    }

    default void b(final a_2 eventTime, final String text) {
    }

    @Deprecated
    default void b(final a_2 eventTime, final String text, final long value) {
    }

    default void b(final a_2 eventTime, final String text, final long first, final long second) {
    }

    default void b(final a_2 eventTime, final boolean flag) {
    }

    default void b(final a_2 eventTime, final boolean flag, final int value) {
    }

    @Deprecated
    default void c(final a_2 eventTime) {
    }

    default void c(final a_2 eventTime, final int value) {
    }

    default void c(final a_2 eventTime, final e data) {
    }

    default void c(final a_2 eventTime, final j_2 info, final m_2 data) {
    }

    default void c(final a_2 eventTime, final Exception exception) {
    }

    default void c(final a_2 eventTime, final boolean flag) {
    }

    default void d(final a_2 eventTime) {
    }

    @Deprecated
    default void d(final a_2 eventTime, final int value) {
    }

    default void d(final a_2 eventTime, final e data) {
    }

    default void d(final a_2 eventTime, final Exception exception) {
    }

    @Deprecated
    default void d(final a_2 eventTime, final boolean flag) {
    }

    default void e(final a_2 eventTime) {
    }

    default void e(final a_2 eventTime, final int value) {
    }

    default void e(final a_2 eventTime, final boolean flag) {
    }

    default void f(final a_2 eventTime) {
    }

    default void f(final a_2 eventTime, final int value) {
    }

    default void g(final a_2 eventTime) {
    }

    default void h(final a_2 eventTime) {
    }

    /**
     * Immutable event snapshot holding two timeline, window index and media period id triples: one
     * for where the event happened (b, c, d) and one for what was current (f, g, h). It also holds
     * the realtime, event position, buffered duration and position times.
     */
    final class a_2
    {
        /**
         * Realtime in milliseconds at which the event was recorded.
         */
        public final long a;
        public final ba_2 b;
        public final int c;
        /**
         * Media period id for the event; it is compared with Objects.equal rather than by
         * reference.
         */
        public final p_2.a_2 d;
        public final long e;
        public final ba_2 f;
        public final int g;
        /**
         * Media period id current at event time, paired with f and g the same way d pairs with b
         * and c.
         */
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
            // Identity shortcut before comparing all ten fields.
            if (this == o) {
                return true;
            }
            // Returns false for null and for any other class.
            if (o != null && a_2.class == o.getClass()) {
                final a_2 eventTime = (a_2)o;
                // The six primitive fields are compared first, since that is cheap; the four
                // object fields are checked after with Objects.equal.
                return this.a == eventTime.a && this.c == eventTime.c && this.e == eventTime.e && this.g == eventTime.g && this.i == eventTime.i && this.j == eventTime.j && Objects.equal(this.b, eventTime.b) && Objects.equal(this.d, eventTime.d) && Objects.equal(this.f, eventTime.f) && Objects.equal(this.h, eventTime.h);
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            // Hashes exactly the ten fields that equals compares, so objects that are equal give
            // the same hash code.
            return Objects.hashCode(this.a, this.b, this.c, this.d, this.e, this.f, this.g, this.h, this.i, this.j);
        }
    }
    
    /**
     * Bundle of a flag set and, for each flag key in it, the a_2 recorded under that key.
     */
    final class b_2
    {
        /**
         * Flag set whose keys decide which event times are kept.
         */
        private final com.applovin.exoplayer2.l.m_2 a;
        /**
         * Built in the constructor; holds entries only for keys present in a.
         */
        private final SparseArray<a_2> b;
        
        public b_2(final com.applovin.exoplayer2.l.m_2 flags, final SparseArray<a_2> eventTimesById) {
            this.a = flags;
            // Initial capacity is the flag count, because exactly one entry is appended per flag.
            final SparseArray<a_2> eventTimes = new SparseArray<a_2>(flags.a());
            // Walks indices 0 to a()-1, and b(i) gives the key at index i. For example, if a() is
            // 2 with keys 3 and 7, only keys 3 and 7 are copied, and any other keys in
            // eventTimesById are dropped.
            for (int i = 0; i < flags.a(); ++i) {
                final int key = flags.b(i);
                // Each looked-up value goes through l.a_2.b before it is stored; the caller's
                // array itself is not kept.
                eventTimes.append(key, com.applovin.exoplayer2.l.a_2.b(eventTimesById.get(key)));
            }
            this.b = eventTimes;
        }
    }
}
