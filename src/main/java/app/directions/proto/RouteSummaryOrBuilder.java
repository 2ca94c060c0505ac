package app.directions.proto;

import r.c.e.o;

/**
 * Shared by RouteSummary and its builder; adds no members beyond o.
 */
public interface RouteSummaryOrBuilder extends o {
}
