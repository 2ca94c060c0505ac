package app.directions.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by SharedAddress and its builder; adds no members beyond MessageLiteOrBuilder.
 */
public interface SharedAddressOrBuilder extends MessageLiteOrBuilder {
}
