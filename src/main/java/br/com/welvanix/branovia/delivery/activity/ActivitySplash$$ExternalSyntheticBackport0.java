/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.welvanix.branovia.delivery.activity;

public final class ActivitySplash$$ExternalSyntheticBackport0 {
}
