/*
 * Stand-in for the Baidu trace SDK (not served): a message the server pushes (the stand-in has no
 * server, so none comes).
 */
package com.baidu.trace.model;

public class PushMessage {
}
