package server;

/**
 * Vehicle routes: the vehicles of an order and their locations and routes, freight per vehicle, the fleet, requests, recommendations.
 */
public class Vehicles {
    private final Server server;

    Vehicles(Server server) {
        this.server = server;
    }
}
