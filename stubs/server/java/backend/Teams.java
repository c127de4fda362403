package backend;

/**
 * team/* and department/*: teams, joining, departments and staff.
 */
final class Teams {

    private final State state;

    Teams(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
