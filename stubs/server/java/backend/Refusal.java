// Part of the stand-in for the app's own server (see Server).
package backend;

/**
 * A refused call: the envelope gets code 1 and this message, which the app toasts.
 */
class Refusal extends Exception {

    Refusal(String msg) {
        super(msg);
    }
}
