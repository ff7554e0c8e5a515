/*
 * Gives each test class one field for its member and closes that member after every test, if the
 * test set one.
 */
package app.ui.listeners;

import org.junit.After;

/** A test class whose member, me, leaves the app after each test: the app is closed and its sockets ended. */
public abstract class ShipperTestBase {
    Shipper me;

    @After
    public void close() throws Exception {
        if (me != null) me.close();
    }
}
