package server;

/**
 * Home tab routes: open cargo orders, filters, one order's detail, taking and paying for an order, inviting vehicles.
 */
public class Home {
    private final Server server;

    Home(Server server) {
        this.server = server;
    }
}
