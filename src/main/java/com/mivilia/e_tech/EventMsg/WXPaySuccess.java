package com.mivilia.e_tech.EventMsg;

/**
 * Carries no data; the event type alone is the signal.
 */
public class WXPaySuccess {
}
