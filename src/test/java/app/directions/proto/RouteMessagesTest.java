/*
 * Checks that a RouteSummary survives serialising to bytes and parsing back. Every scalar field is
 * set, along with two SharedAddress entries. The test also checks that parsing a truncated prefix
 * of those bytes fails. Fields are written directly on the message objects, not through builders.
 */
package app.directions.proto;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class RouteMessagesTest {

    private static SharedAddress address(String text) {
        SharedAddress a = new SharedAddress();
        a.address_ = text;
        return a;
    }

    @Test
    public void routeSummaryRoundTripsAndShortBytesFail() throws Exception {
        RouteSummary route = new RouteSummary();
        route.stringField1_ = "Home";
        route.stringField2_ = "Work";
        route.longField3_ = 12_345L;
        route.stringField4_ = "12.3 km";
        route.longField5_ = -7L;
        route.longField6_ = 1_700_000_000_000L;
        route.stringField7_ = "driving";
        // Non-ASCII characters check that string fields round-trip as UTF-8.
        route.stringField8_ = "Straße 5, Köln";
        route.stringField9_ = "9";
        route.stringField10_ = "ten";
        route.stringField11_ = "eleven";
        route.intField12_ = 42;
        // add needs a mutable list, so the field is first replaced by a mutable copy with room for
        // two entries.
        route.sharedAddresses_ = route.sharedAddresses_.mutableCopyWithCapacity(2);
        route.sharedAddresses_.add(address("1 Main St"));
        route.sharedAddresses_.add(address("2 High St"));
        byte[] bytes = route.toByteArray();

        RouteSummary back = RouteSummary.DEFAULT_INSTANCE.getParserForType().parseFrom(bytes);
        // Lists are compared element by element, so any field that is dropped or swapped fails
        // here with the field's position shown.
        assertEquals(Arrays.asList("Home", "Work", 12_345L, "12.3 km", -7L, 1_700_000_000_000L, "driving",
                        "Straße 5, Köln", "9", "ten", "eleven", 42),
                Arrays.asList(back.stringField1_, back.stringField2_, back.longField3_, back.stringField4_,
                        back.longField5_, back.longField6_, back.stringField7_, back.stringField8_,
                        back.stringField9_, back.stringField10_, back.stringField11_, back.intField12_));
        assertEquals(2, back.sharedAddresses_.size());
        assertEquals("1 Main St", back.sharedAddresses_.get(0).address_);
        assertEquals("2 High St", back.sharedAddresses_.get(1).address_);

        byte[] cut = Arrays.copyOf(bytes, 3); // tag, length 4, then only "H" of "Home"
        // A length prefix that runs past the end of the input makes the parser throw, not return a
        // partial message.
        assertThrows(InvalidProtocolBufferException.class,
                () -> RouteSummary.DEFAULT_INSTANCE.getParserForType().parseFrom(cut));
    }
}
