package backend;

/**
 * goods/* and house/*: the customer side of goods and houses, collections and orders.
 */
final class Mall {

    private final State state;

    Mall(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
