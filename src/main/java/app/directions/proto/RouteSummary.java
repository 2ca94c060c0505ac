package app.directions.proto;

import java.io.IOException;

import r.c.e.i;
import r.c.e.p_2;
import r.c.e.q_2;

/**
 * Message of twelve scalar fields plus a repeated SharedAddress list; zero and empty values count
 * as unset in merges.
 */
public final class RouteSummary extends i<RouteSummary, RouteSummary.RouteSummaryBuilder> implements RouteSummaryOrBuilder {
    public static final RouteSummary DEFAULT_INSTANCE = new RouteSummary();
    public static volatile p_2<RouteSummary> PARSER;
    /**
     * This class never sets bits itself; case 1 only ORs in the other message's bits.
     */
    public int bitField0_;
    public String stringField1_ = "";
    public String stringField2_ = "";
    public long longField3_;
    public String stringField4_ = "";
    public long longField5_;
    public long longField6_;
    public String stringField7_ = "";
    public String stringField8_ = "";
    public String stringField9_ = "";
    public String stringField10_ = "";
    public String stringField11_ = "";
    public int intField12_;
    /**
     * Starts as the shared list q_2.d; case 2 swaps in the list from i.a whenever its flag b is
     * false before adding.
     */
    public r.c.e.j.a<SharedAddress> sharedAddresses_ = (r.c.e.j.a<SharedAddress>) (r.c.e.j.a) q_2.d;

    public static final class RouteSummaryBuilder extends i.b<RouteSummary, RouteSummary.RouteSummaryBuilder> implements RouteSummaryOrBuilder {

        public RouteSummaryBuilder(DynamicMethodSwitchMap switchMap) {
            super(RouteSummary.DEFAULT_INSTANCE);
        }
    }

    // Dispatches the message operations by the method's ordinal.
    @Override
    public final Object a(i.j method, Object arg0, Object arg1) {

        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                i.k visitor = (i.k) arg0;
                RouteSummary other = (RouteSummary) arg1;
                this.stringField1_ = visitor.a(!this.stringField1_.isEmpty(), this.stringField1_, !other.stringField1_.isEmpty(), other.stringField1_);
                this.stringField2_ = visitor.a(!this.stringField2_.isEmpty(), this.stringField2_, !other.stringField2_.isEmpty(), other.stringField2_);
                // Numeric presence is value != 0, so an explicit 0 is treated the same as never
                // set, on either side.
                boolean hasLong3 = this.longField3_ != 0;
                long long3 = this.longField3_;
                boolean otherHasLong3 = other.longField3_ != 0;
                this.longField3_ = visitor.a(hasLong3, long3, otherHasLong3, other.longField3_);
                this.stringField4_ = visitor.a(!this.stringField4_.isEmpty(), this.stringField4_, !other.stringField4_.isEmpty(), other.stringField4_);
                boolean hasLong5 = this.longField5_ != 0;
                long long5 = this.longField5_;
                boolean otherHasLong5 = other.longField5_ != 0;
                this.longField5_ = visitor.a(hasLong5, long5, otherHasLong5, other.longField5_);
                boolean hasLong6 = this.longField6_ != 0;
                long long6 = this.longField6_;
                boolean otherHasLong6 = other.longField6_ != 0;
                this.longField6_ = visitor.a(hasLong6, long6, otherHasLong6, other.longField6_);
                this.stringField7_ = visitor.a(!this.stringField7_.isEmpty(), this.stringField7_, !other.stringField7_.isEmpty(), other.stringField7_);
                this.stringField8_ = visitor.a(!this.stringField8_.isEmpty(), this.stringField8_, !other.stringField8_.isEmpty(), other.stringField8_);
                this.stringField9_ = visitor.a(!this.stringField9_.isEmpty(), this.stringField9_, !other.stringField9_.isEmpty(), other.stringField9_);
                this.stringField10_ = visitor.a(!this.stringField10_.isEmpty(), this.stringField10_, !other.stringField10_.isEmpty(), other.stringField10_);
                this.stringField11_ = visitor.a(!this.stringField11_.isEmpty(), this.stringField11_, !other.stringField11_.isEmpty(), other.stringField11_);
                boolean hasInt12 = this.intField12_ != 0;
                int int12 = this.intField12_;
                this.intField12_ = visitor.a(hasInt12, int12, other.intField12_ != 0, other.intField12_);
                // The list is merged whole through the two-argument overload, with no presence
                // flags.
                this.sharedAddresses_ = visitor.a(this.sharedAddresses_, other.sharedAddresses_);
                // bitField0_ is combined only for this one visitor instance; any other visitor
                // leaves it unchanged.
                if (visitor == i_2.a) {
                    this.bitField0_ |= other.bitField0_;
                }
                return this;
            }
            case 2: {
                r.c.e.e input = (r.c.e.e) arg0;
                r.c.e.g extensionRegistry = (r.c.e.g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends parsing; each known tag overwrites its field, so the last
                        // occurrence wins, except 106, which appends.
                        int tag = input.i();
                        switch (tag) {
                            case 0:
                                break;
                            case 10:
                                this.stringField1_ = input.h();
                                continue;
                            case 18:
                                this.stringField2_ = input.h();
                                continue;
                            case 24:
                                this.longField3_ = input.e();
                                continue;
                            case 34:
                                this.stringField4_ = input.h();
                                continue;
                            case 40:
                                this.longField5_ = input.e();
                                continue;
                            case 48:
                                this.longField6_ = input.e();
                                continue;
                            case 58:
                                this.stringField7_ = input.h();
                                continue;
                            case 66:
                                this.stringField8_ = input.h();
                                continue;
                            case 74:
                                this.stringField9_ = input.h();
                                continue;
                            case 82:
                                this.stringField10_ = input.h();
                                continue;
                            case 90:
                                this.stringField11_ = input.h();
                                continue;
                            case 96:
                                this.intField12_ = input.d();
                                continue;
                            case 106:
                                // Flag b false means the current list must not be added to, so it
                                // is replaced first; case 3 clears this flag.
                                if (!((r.c.e.c) this.sharedAddresses_).b) {
                                    this.sharedAddresses_ = i.a(this.sharedAddresses_);
                                }
                                // Each entry is read with SharedAddress's parser and the same
                                // extension registry.
                                this.sharedAddresses_.add(input.a(SharedAddress.DEFAULT_INSTANCE.c(), extensionRegistry));
                                continue;
                            default:
                                // Unrecognized tags go to input.e; false ends the loop, true reads
                                // on.
                                if (!input.e(tag)) {
                                    break;
                                } else {
                                    continue;
                                }
                        }
                        done = true;
                    } catch (r.c.e.k e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Both failure kinds surface as one unchecked type; only the I/O error's
                        // message survives, not its stack.
                        throw new RuntimeException(new r.c.e.k(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            }
            case 3:
                ((r.c.e.c) this.sharedAddresses_).b = false;
                return null;
            case 4:
                return new RouteSummary();
            case 5:
                return new RouteSummaryBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // Double-checked creation: the volatile read skips the lock once set, and the
                // recheck under the lock keeps a single parser.
                if (PARSER == null) {
                    synchronized (RouteSummary.class) {
                        if (PARSER == null) {
                            PARSER = new i.c<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // Must stay after DEFAULT_INSTANCE is assigned; static initializers run in order, so
        // moving it up would see null.
        DEFAULT_INSTANCE.d();
    }
}
