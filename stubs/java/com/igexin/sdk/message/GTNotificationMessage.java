// Stand-in for the Getui push SDK: a notification message shown by the push client; the app reads none of its members.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
