package backend;

/**
 * attendance/* and apply/peopoledata: punches, today's record, statistics and reports.
 */
final class Attendance {

    private final State state;

    Attendance(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
