package remoteconfig;

import dorlaza.iu.com.amlibrary.data.FieldCollector;
import dorlaza.iu.com.amlibrary.data.OrganizationDeliveryWindow;

/**
 * The configuration values printed in the SDK status report, in the order StateReporter fills
 * them (timers, permission flags, ad flags, URLs, FCM settings, delivery windows, opt-in).
 */
public class RemoteConfigSnapshot {
    public int a;
    public long b;
    public long c;
    public boolean d;
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;
    public int i;
    public boolean j;
    public long k;
    public boolean l;
    public boolean m;
    public String n;
    public String o;
    public String p;
    public int q;
    public String r;
    public long s;
    public String t;
    public boolean u;
    public String v;
    public boolean w;
    public boolean x;
    public String y;
    public String z;
    public String A;
    public String B;
    public String C;
    public String D;
    public boolean E;
    public boolean F;
    public boolean G;
    public boolean H;
    public OrganizationDeliveryWindow I;
    public long J;
    public boolean K;
    public FieldCollector L;
    public boolean M;
    public boolean N;
}
