package server;

/**
 * Order routes: the carrier's orders in transit, completed and unsettled, their details, bills and receipts.
 */
public class Orders {
    private final Server server;

    Orders(Server server) {
        this.server = server;
    }
}
