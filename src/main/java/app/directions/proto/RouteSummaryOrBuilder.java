package app.directions.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Shared by RouteSummary and its builder; adds no members beyond MessageLiteOrBuilder.
 */
public interface RouteSummaryOrBuilder extends MessageLiteOrBuilder {
}
