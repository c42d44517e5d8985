package server;

/**
 * Wallet routes: balance, withdrawal, recharge, account detail, withdrawal records, bank cards, passwords.
 */
public class Wallet {
    private final Server server;

    Wallet(Server server) {
        this.server = server;
    }
}
