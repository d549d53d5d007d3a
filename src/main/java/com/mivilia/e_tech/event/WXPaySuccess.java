/*
 * Empty message class with no fields, so only its type carries meaning.
 */
package com.mivilia.e_tech.event;

public class WXPaySuccess {
}
