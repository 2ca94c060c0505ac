package app.directions.proto;

import java.io.IOException;

import r.c.e.i;
import r.c.e.p_2;

/**
 * Message with one string field, address_; an empty string counts as unset when merging.
 */
public final class SharedAddress extends i<SharedAddress, SharedAddress.SharedAddressBuilder> implements SharedAddressOrBuilder {
    public static final SharedAddress DEFAULT_INSTANCE = new SharedAddress();

    /**
     * Created on first request in case 7; volatile so other threads see a fully built parser.
     */
    public static volatile p_2<SharedAddress> PARSER;
    public String address_ = "";

    public static final class SharedAddressBuilder extends i.b<SharedAddress, SharedAddressBuilder> implements SharedAddressOrBuilder {

        /**
         * The switch map argument is never read; case 5 passes null.
         */
        public SharedAddressBuilder(DynamicMethodSwitchMap switchMap) {
            super(SharedAddress.DEFAULT_INSTANCE);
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
                SharedAddress other = (SharedAddress) arg1;
                // Presence is judged by non-emptiness, so an empty address on either side counts
                // as absent.
                this.address_ = visitor.a(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                return this;
            }
            case 2: {
                r.c.e.e input = (r.c.e.e) arg0;
                r.c.e.g extensionRegistry = (r.c.e.g) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 ends the loop; tag 10 sets address_, and a later occurrence
                        // overwrites an earlier one.
                        int tag = input.i();
                        if (tag != 0) {
                            if (tag == 10) {
                                this.address_ = input.h();
                                continue;
                            }
                            // Other tags go to input.e; the loop goes on while it returns true and
                            // stops on false.
                            if (input.e(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (r.c.e.k e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        // Only the message of the IOException is carried into the wrapped
                        // exception, not the exception itself.
                        throw new RuntimeException(new r.c.e.k(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            }
            case 3:
                return null;
            case 4:
                return new SharedAddress();
            case 5:
                return new SharedAddressBuilder(null);
            case 6:
                break;
            case 7:
                if (PARSER == null) {
                    synchronized (SharedAddress.class) {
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
        // Static initializers run in source order, so this must stay after DEFAULT_INSTANCE is
        // assigned or it would see null.
        DEFAULT_INSTANCE.d();
    }
}
