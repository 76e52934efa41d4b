/*
 * Empty result type for onInitResult; it carries no data.
 */
package com.evvavio.sdk;

public class InitResult {
}
