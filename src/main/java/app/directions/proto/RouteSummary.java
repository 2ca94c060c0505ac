/*
 * A protocol buffer lite message with eight strings, three 64-bit integers and one 32-bit integer
 * in fields 1 to 12, plus a repeated SharedAddress message in field 13. writeTo and
 * getSerializedSize walk the fields in number order under the same skip rules, so the size
 * reported matches the bytes written. dynamicMethod answers library requests by ordinal. It merges
 * another instance through a visitor, parses wire input into this instance, freezes the list, and
 * supplies new instances, builders, the default instance and a lazily built parser.
 * DEFAULT_INSTANCE is made immutable in the static block and backs both the builder and the
 * parser.
 */
package app.directions.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class RouteSummary extends GeneratedMessageLite<RouteSummary, RouteSummary.RouteSummaryBuilder> implements RouteSummaryOrBuilder {
    /**
     * This is built before the static block runs, so by then its field initializers have set every
     * string to "" and the list to the empty list.
     */
    public static final RouteSummary DEFAULT_INSTANCE = new RouteSummary();
    /**
     * The field is volatile, so a reference assigned under the lock in case 7 is seen by threads
     * that read it without the lock.
     */
    public static volatile Parser<RouteSummary> PARSER;
    /**
     * Within this class it changes only in the merge case, which ORs in the other instance's bits.
     */
    public int bitField0_;
    /**
     * Strings start as "" rather than null because every write, size and merge step calls isEmpty
     * on them.
     */
    public String stringField1_ = "";
    public String stringField2_ = "";
    /**
     * Numeric fields default to 0, and 0 counts as absent when writing, sizing and merging.
     */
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
     * Starts as the shared empty list; case 2 swaps in a mutable copy whenever the list is not
     * modifiable before adding.
     */
    public Internal.ProtobufList<SharedAddress> sharedAddresses_ = emptyProtobufList();

    public static final class RouteSummaryBuilder extends GeneratedMessageLite.Builder<RouteSummary, RouteSummary.RouteSummaryBuilder> implements RouteSummaryOrBuilder {

        /**
         * The switchMap argument is never read, and case 5 passes null. Only DEFAULT_INSTANCE is
         * handed to the library Builder constructor.
         */
        public RouteSummaryBuilder(DynamicMethodSwitchMap switchMap) {
            super(RouteSummary.DEFAULT_INSTANCE);
        }
    }

    // Fields holding their default value (empty, 0) are not written.
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!this.stringField1_.isEmpty()) {
            output.writeString(1, this.stringField1_);
        }
        if (!this.stringField2_.isEmpty()) {
            output.writeString(2, this.stringField2_);
        }
        if (this.longField3_ != 0L) {
            output.writeInt64(3, this.longField3_);
        }
        if (!this.stringField4_.isEmpty()) {
            output.writeString(4, this.stringField4_);
        }
        if (this.longField5_ != 0L) {
            output.writeInt64(5, this.longField5_);
        }
        if (this.longField6_ != 0L) {
            output.writeInt64(6, this.longField6_);
        }
        if (!this.stringField7_.isEmpty()) {
            output.writeString(7, this.stringField7_);
        }
        if (!this.stringField8_.isEmpty()) {
            output.writeString(8, this.stringField8_);
        }
        if (!this.stringField9_.isEmpty()) {
            output.writeString(9, this.stringField9_);
        }
        if (!this.stringField10_.isEmpty()) {
            output.writeString(10, this.stringField10_);
        }
        if (!this.stringField11_.isEmpty()) {
            output.writeString(11, this.stringField11_);
        }
        if (this.intField12_ != 0) {
            output.writeInt32(12, this.intField12_);
        }
        // Each element is written as its own field-13 entry, in list order. Even an empty
        // SharedAddress still costs 2 bytes: tag 106 and a length of 0.
        for (int i = 0; i < this.sharedAddresses_.size(); i++) {
            output.writeMessage(13, this.sharedAddresses_.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        // Example: stringField1_ = "ab" adds 4 bytes (tag, length and 2 data bytes). longField3_ =
        // -1 adds 11 bytes, because a negative int64 takes ten varint bytes plus the tag.
        int size = 0;
        if (!this.stringField1_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, this.stringField1_);
        }
        if (!this.stringField2_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, this.stringField2_);
        }
        if (this.longField3_ != 0L) {
            size += CodedOutputStream.computeInt64Size(3, this.longField3_);
        }
        if (!this.stringField4_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, this.stringField4_);
        }
        if (this.longField5_ != 0L) {
            size += CodedOutputStream.computeInt64Size(5, this.longField5_);
        }
        if (this.longField6_ != 0L) {
            size += CodedOutputStream.computeInt64Size(6, this.longField6_);
        }
        if (!this.stringField7_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(7, this.stringField7_);
        }
        if (!this.stringField8_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(8, this.stringField8_);
        }
        if (!this.stringField9_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(9, this.stringField9_);
        }
        if (!this.stringField10_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, this.stringField10_);
        }
        if (!this.stringField11_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, this.stringField11_);
        }
        if (this.intField12_ != 0) {
            size += CodedOutputStream.computeInt32Size(12, this.intField12_);
        }
        for (int i = 0; i < this.sharedAddresses_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(13, this.sharedAddresses_.get(i));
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
                RouteSummary other = (RouteSummary) arg1;
                // A string counts as present for the visitor when it is non-empty, and a number
                // when it is non-zero. This is the same test writeTo uses.
                this.stringField1_ = visitor.visitString(!this.stringField1_.isEmpty(), this.stringField1_, !other.stringField1_.isEmpty(), other.stringField1_);
                this.stringField2_ = visitor.visitString(!this.stringField2_.isEmpty(), this.stringField2_, !other.stringField2_.isEmpty(), other.stringField2_);
                // The current value and its presence flag are captured before the field is
                // reassigned with the visitor's result.
                boolean hasLong3 = this.longField3_ != 0;
                long long3 = this.longField3_;
                boolean otherHasLong3 = other.longField3_ != 0;
                this.longField3_ = visitor.visitLong(hasLong3, long3, otherHasLong3, other.longField3_);
                this.stringField4_ = visitor.visitString(!this.stringField4_.isEmpty(), this.stringField4_, !other.stringField4_.isEmpty(), other.stringField4_);
                boolean hasLong5 = this.longField5_ != 0;
                long long5 = this.longField5_;
                boolean otherHasLong5 = other.longField5_ != 0;
                this.longField5_ = visitor.visitLong(hasLong5, long5, otherHasLong5, other.longField5_);
                boolean hasLong6 = this.longField6_ != 0;
                long long6 = this.longField6_;
                boolean otherHasLong6 = other.longField6_ != 0;
                this.longField6_ = visitor.visitLong(hasLong6, long6, otherHasLong6, other.longField6_);
                this.stringField7_ = visitor.visitString(!this.stringField7_.isEmpty(), this.stringField7_, !other.stringField7_.isEmpty(), other.stringField7_);
                this.stringField8_ = visitor.visitString(!this.stringField8_.isEmpty(), this.stringField8_, !other.stringField8_.isEmpty(), other.stringField8_);
                this.stringField9_ = visitor.visitString(!this.stringField9_.isEmpty(), this.stringField9_, !other.stringField9_.isEmpty(), other.stringField9_);
                this.stringField10_ = visitor.visitString(!this.stringField10_.isEmpty(), this.stringField10_, !other.stringField10_.isEmpty(), other.stringField10_);
                this.stringField11_ = visitor.visitString(!this.stringField11_.isEmpty(), this.stringField11_, !other.stringField11_.isEmpty(), other.stringField11_);
                boolean hasInt12 = this.intField12_ != 0;
                int int12 = this.intField12_;
                this.intField12_ = visitor.visitInt(hasInt12, int12, other.intField12_ != 0, other.intField12_);
                // How the two lists combine is left wholly to visitor.visitList. Its result
                // replaces the field.
                this.sharedAddresses_ = visitor.visitList(this.sharedAddresses_, other.sharedAddresses_);
                // The merge visitor is recognized by identity with its INSTANCE. Any other visitor
                // leaves bitField0_ unchanged.
                if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                    this.bitField0_ |= other.bitField0_;
                }
                // Merging works in place and returns this instance, not a copy.
                return this;
            }
            case 2: {
                CodedInputStream input = (CodedInputStream) arg0;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag is the field number shifted left by 3, ORed with the wire type.
                        // So 10 is field 1 as a length-delimited string, 24 is field 3 as a
                        // varint, and 106 is field 13 as an embedded message. readTag returns 0 at
                        // the end of input.
                        int tag = input.readTag();
                        switch (tag) {
                            // break leaves the inner switch and reaches done = true. Each
                            // recognized field uses continue instead, to read the next tag.
                            case 0:
                                break;
                            case 10:
                                // If a field appears twice, the later value overwrites the earlier
                                // one. Bytes that are not valid UTF-8 raise
                                // InvalidProtocolBufferException.
                                this.stringField1_ = input.readStringRequireUtf8();
                                continue;
                            case 18:
                                this.stringField2_ = input.readStringRequireUtf8();
                                continue;
                            case 24:
                                this.longField3_ = input.readInt64();
                                continue;
                            case 34:
                                this.stringField4_ = input.readStringRequireUtf8();
                                continue;
                            case 40:
                                this.longField5_ = input.readInt64();
                                continue;
                            case 48:
                                this.longField6_ = input.readInt64();
                                continue;
                            case 58:
                                this.stringField7_ = input.readStringRequireUtf8();
                                continue;
                            case 66:
                                this.stringField8_ = input.readStringRequireUtf8();
                                continue;
                            case 74:
                                this.stringField9_ = input.readStringRequireUtf8();
                                continue;
                            case 82:
                                this.stringField10_ = input.readStringRequireUtf8();
                                continue;
                            case 90:
                                this.stringField11_ = input.readStringRequireUtf8();
                                continue;
                            case 96:
                                this.intField12_ = input.readInt32();
                                continue;
                            case 106:
                                // A list that is not modifiable must not be added to, so it is
                                // replaced first; case 3 makes the list unmodifiable.
                                if (!this.sharedAddresses_.isModifiable()) {
                                    this.sharedAddresses_ = mutableCopy(this.sharedAddresses_);
                                }
                                // Each entry is parsed with SharedAddress's own parser and the
                                // given extension registry, then appended, so the list keeps wire
                                // order.
                                this.sharedAddresses_.add(input.readMessage(SharedAddress.DEFAULT_INSTANCE.getParserForType(), extensionRegistry));
                                continue;
                            default:
                                // Unrecognized tags go to input.skipField; false ends the loop,
                                // true reads on.
                                if (!input.skipField(tag)) {
                                    break;
                                } else {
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
                // After the loop, break falls through to the final return. Parsing therefore
                // yields DEFAULT_INSTANCE, while the parsed values stay in this instance.
                break;
            }
            case 3:
                // Only the list is frozen; every other field is a String or a primitive. This case
                // returns null.
                this.sharedAddresses_.makeImmutable();
                return null;
            case 4:
                // The new instance has every field at its default: empty strings, zeros and the
                // shared empty list.
                return new RouteSummary();
            case 5:
                return new RouteSummaryBuilder(null);
            case 6:
                return DEFAULT_INSTANCE;
            case 7:
                // The second null check inside the lock means that if several threads make the
                // first call at once, only one parser is built and stored.
                if (PARSER == null) {
                    synchronized (RouteSummary.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                // Ordinals above 7 throw.
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    static {
        // This runs after DEFAULT_INSTANCE has been constructed, so the instance is made immutable
        // before code outside the class initializer can reach it.
        DEFAULT_INSTANCE.makeImmutable();
    }
}
