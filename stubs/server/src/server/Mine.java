package server;

/**
 * Mine tab routes: base info, avatar, real-name records, phone number, messages, completed waybills.
 */
public class Mine {
    private final Server server;

    Mine(Server server) {
        this.server = server;
    }
}
