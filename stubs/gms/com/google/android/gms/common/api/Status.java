// Stand-in for Google Sign-In (a sign-in service that cannot be had here): only what the app calls.
package com.google.android.gms.common.api;

/**
 * Empty here, so no status code or success flag can be read, whereas Play services' Status has
 * both.
 */
public class Status {
}
