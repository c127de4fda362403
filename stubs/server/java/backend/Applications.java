package backend;

/**
 * apply/* (but peopoledata), common/search_phone and the photo upload apply/addimages: leave, approvals, the address book.
 */
final class Applications {

    private final State state;

    Applications(State state) {
        this.state = state;
    }

    void register(Server server) {
    }
}
