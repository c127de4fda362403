// Stand-in for the Getui push SDK: the result of a client command; the app reads none of its members.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
