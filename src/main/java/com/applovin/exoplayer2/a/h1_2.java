package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.c.e;
import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j_2;
import com.applovin.exoplayer2.h.m_2;
import com.applovin.exoplayer2.m.o_2;
import com.applovin.exoplayer2.v_2;

import java.io.IOException;

/** Static no-op handlers that take a listener and its event arguments. */
public final class h1_2
{
    public static void A(final b listener, final b.a_2 eventTime, final v_2 info, final h_2 data) {
    }
    
    public static void B(final b listener, final b.a_2 eventTime, final Exception exception) {
    }
    
    public static void C(final b listener, final b.a_2 eventTime, final Object object, final long value) {
    }
    
    public static void D(final b listener, final b.a_2 eventTime, final String text) {
    }
    
    @Deprecated
    public static void E(final b listener, final b.a_2 eventTime, final String text, final long value) {
    }
    
    public static void F(final b listener, final b.a_2 eventTime, final String text, final long first, final long second) {
    }
    
    public static void G(final b listener, final b.a_2 eventTime, final boolean flag) {
    }
    
    @Deprecated
    public static void H(final b listener, final b.a_2 eventTime, final boolean flag, final int value) {
    }
    
    public static void I(final b listener, final an source, final b.b_2 events) {
    }
    
    @Deprecated
    public static void J(final b listener, final b.a_2 eventTime) {
    }
    
    public static void K(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void L(final b listener, final b.a_2 eventTime, final int intValue, final long first, final long second) {
    }
    
    @Deprecated
    public static void M(final b listener, final b.a_2 eventTime, final int value, final e data) {
    }
    
    public static void N(final b listener, final b.a_2 eventTime, final e data) {
    }
    
    public static void O(final b listener, final b.a_2 eventTime, final j_2 info, final m_2 data) {
    }
    
    @Deprecated
    public static void P(final b listener, final b.a_2 eventTime, final v_2 data) {
    }
    
    public static void Q(final b listener, final b.a_2 eventTime, final v_2 info, final h_2 data) {
    }
    
    public static void R(final b listener, final b.a_2 eventTime, final Exception exception) {
    }
    
    public static void S(final b listener, final b.a_2 eventTime, final String text) {
    }
    
    @Deprecated
    public static void T(final b listener, final b.a_2 eventTime, final String text, final long value) {
    }
    
    public static void U(final b listener, final b.a_2 eventTime, final String text, final long first, final long second) {
    }
    
    public static void V(final b listener, final b.a_2 eventTime, final boolean flag) {
    }
    
    public static void W(final b listener, final b.a_2 eventTime, final boolean flag, final int value) {
    }
    
    @Deprecated
    public static void X(final b listener, final b.a_2 eventTime) {
    }
    
    public static void Y(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void Z(final b listener, final b.a_2 eventTime, final e data) {
    }
    
    @Deprecated
    public static void a(final b listener, final b.a_2 eventTime) {
    }
    
    public static void a0(final b listener, final b.a_2 eventTime, final j_2 info, final m_2 data) {
    }
    
    public static void b(final b listener, final b.a_2 eventTime, final float value) {
    }
    
    public static void b0(final b listener, final b.a_2 eventTime, final Exception exception) {
    }
    
    public static void c(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void c0(final b listener, final b.a_2 eventTime, final boolean flag) {
    }
    
    public static void d(final b listener, final b.a_2 eventTime, final int first, final int second) {
    }
    
    public static void d0(final b listener, final b.a_2 eventTime) {
    }
    
    @Deprecated
    public static void e(final b listener, final b.a_2 eventTime, final int first, final int second, final int third, final float value) {
    }
    
    @Deprecated
    public static void e0(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void f(final b listener, final b.a_2 eventTime, final int intValue, final long longValue) {
    }
    
    public static void f0(final b listener, final b.a_2 eventTime, final e data) {
    }
    
    public static void g(final b listener, final b.a_2 eventTime, final int intValue, final long first, final long second) {
    }
    
    public static void g0(final b listener, final b.a_2 eventTime, final Exception exception) {
    }
    
    @Deprecated
    public static void h(final b listener, final b.a_2 eventTime, final int value, final e data) {
    }
    
    @Deprecated
    public static void h0(final b listener, final b.a_2 eventTime, final boolean flag) {
    }
    
    @Deprecated
    public static void i(final b listener, final b.a_2 eventTime, final int value, final v_2 data) {
    }
    
    public static void i0(final b listener, final b.a_2 eventTime) {
    }
    
    @Deprecated
    public static void j(final b listener, final b.a_2 eventTime, final int intValue, final String text, final long longValue) {
    }
    
    public static void j0(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void k(final b listener, final b.a_2 eventTime, final long value) {
    }
    
    public static void k0(final b listener, final b.a_2 eventTime, final boolean flag) {
    }
    
    public static void l(final b listener, final b.a_2 eventTime, final long longValue, final int intValue) {
    }
    
    public static void l0(final b listener, final b.a_2 eventTime) {
    }
    
    public static void m(final b listener, final b.a_2 eventTime, final ab_2 data, final int value) {
    }
    
    public static void m0(final b listener, final b.a_2 eventTime, final int value) {
    }
    
    public static void n(final b listener, final b.a_2 eventTime, final ac_2 data) {
    }
    
    public static void n0(final b listener, final b.a_2 eventTime) {
    }
    
    public static void o(final b listener, final b.a_2 eventTime, final ak data) {
    }
    
    public static void o0(final b listener, final b.a_2 eventTime) {
    }
    
    public static void p(final b listener, final b.a_2 eventTime, final am data) {
    }
    
    public static void q(final b listener, final b.a_2 eventTime, final an.a_2 data) {
    }
    
    public static void r(final b listener, final b.a_2 eventTime, final an.e first, final an.e second, final int value) {
    }
    
    public static void s(final b listener, final b.a_2 eventTime, final e data) {
    }
    
    public static void t(final b listener, final b.a_2 eventTime, final com.applovin.exoplayer2.g.a_2 data) {
    }
    
    public static void u(final b listener, final b.a_2 eventTime, final ad_2 info, final com.applovin.exoplayer2.j.h_2 data) {
    }
    
    public static void v(final b listener, final b.a_2 eventTime, final j_2 info, final m_2 data) {
    }
    
    public static void w(final b listener, final b.a_2 eventTime, final j_2 info, final m_2 data, final IOException exception, final boolean flag) {
    }
    
    public static void x(final b listener, final b.a_2 eventTime, final m_2 data) {
    }
    
    public static void y(final b listener, final b.a_2 eventTime, final o_2 data) {
    }
    
    @Deprecated
    public static void z(final b listener, final b.a_2 eventTime, final v_2 data) {
    }
}
