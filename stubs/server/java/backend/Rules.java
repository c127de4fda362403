package backend;

/**
 * common/getattendancebase and team/attendanceTeamSave: a team's attendance rules.
 */
final class Rules {

    private final State state;

    Rules(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
