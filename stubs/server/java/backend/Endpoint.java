// Part of the stand-in for the app's own server (see Server).
package backend;

/**
 * One "area/name" route. It answers with a {@link Reply} (code 0) or throws a {@link Refusal}
 * (any other code, with the msg the app shows).
 */
interface Endpoint {

    Reply handle(Params params) throws Refusal;
}
