/*
 * Empty result type for onPayResult; it carries no data.
 */
package com.evvavio.sdk;

public class YHPayResult {
}
