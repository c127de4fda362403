package backend;

/**
 * policy/*: policy categories, lists and details.
 */
final class Policies {

    private final State state;

    Policies(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
