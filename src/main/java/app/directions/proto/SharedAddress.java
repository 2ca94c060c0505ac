/*
 * A protocol buffer lite message that holds one string, address_, as field 1, and serves as the
 * element type of RouteSummary's field-13 list. writeTo and getSerializedSize apply the same
 * empty-string skip, so the reported size matches the bytes written. dynamicMethod answers library
 * requests by ordinal. It merges through a visitor, parses from a CodedInputStream, and hands out
 * new instances, builders, the default instance or a lazily built shared parser.
 */
package app.directions.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class SharedAddress extends GeneratedMessageLite<SharedAddress, SharedAddress.SharedAddressBuilder> implements SharedAddressOrBuilder {
    public static final SharedAddress DEFAULT_INSTANCE = new SharedAddress();

    public static volatile Parser<SharedAddress> PARSER;
    /**
     * An empty string is treated as absent when writing, sizing and merging alike.
     */
    public String address_ = "";

    public static final class SharedAddressBuilder extends GeneratedMessageLite.Builder<SharedAddress, SharedAddressBuilder> implements SharedAddressOrBuilder {

        /**
         * The switchMap argument is never read, and case 5 passes null.
         */
        public SharedAddressBuilder(DynamicMethodSwitchMap switchMap) {
            super(SharedAddress.DEFAULT_INSTANCE);
        }
    }

    // An empty address is not written.
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.address_.isEmpty()) {
            output.writeString(1, this.address_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        if (!this.address_.isEmpty()) {
            // Example: "Main St" is 7 UTF-8 bytes, so the size is 1 tag byte, 1 length byte and 7
            // data bytes, 9 in all. An empty address gives 0.
            size += CodedOutputStream.computeStringSize(1, this.address_);
        }
        return size;
    }

    // Dispatches the message operations by the method's ordinal.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return DEFAULT_INSTANCE;
            case 1: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                SharedAddress other = (SharedAddress) arg1;
                // The merged value comes from the visitor, with presence meaning a non-empty
                // string on either side.
                this.address_ = visitor.visitString(!this.address_.isEmpty(), this.address_, !other.address_.isEmpty(), other.address_);
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 marks the end of input and falls through to done = true. Tag 10 is
                        // field 1 with the length-delimited wire type (1 << 3 | 2).
                        if (tag != 0) {
                            if (tag == 10) {
                                // A repeated field 1 overwrites the earlier value, so the last one
                                // read wins. Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException.
                                this.address_ = input.readStringRequireUtf8();
                                continue;
                            }
                            // Other tags go to input.skipField; the loop goes on while it returns
                            // true and stops on false.
                            if (input.skipField(tag)) {
                                continue;
                            }
                        }
                        done = true;
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e);
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()));
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                break;
            }
            case 3:
                // There is no list field here, so this case changes nothing and returns null.
                return null;
            case 4:
                return new SharedAddress();
            case 5:
                return new SharedAddressBuilder(null);
            case 6:
                // This case, like the parse case, breaks out to the final return of
                // DEFAULT_INSTANCE.
                break;
            case 7:
                // The volatile field plus a second null check under the class lock means
                // concurrent first calls store a single parser.
                if (PARSER == null) {
                    synchronized (SharedAddress.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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
        DEFAULT_INSTANCE.makeImmutable();
    }
}
