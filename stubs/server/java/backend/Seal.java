package backend;

/**
 * mall/*: seal (company stamp) applications.
 */
final class Seal {

    private final State state;

    Seal(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
