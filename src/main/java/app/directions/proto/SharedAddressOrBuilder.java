package app.directions.proto;

import r.c.e.o;

/**
 * Shared by SharedAddress and its builder; adds no members beyond o.
 */
public interface SharedAddressOrBuilder extends o {
}
