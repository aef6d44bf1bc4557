/*
 * The kinds of request result that Analytics writes into its log lines.
 */
package com.garmedex.mediationlayer.analytics;

public enum AnalyticsEvent {
    REQUEST_SUCCESSFUL,
    REQUEST_FAILED,
    REQUEST_AN_FAIL
}
