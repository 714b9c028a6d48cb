/*
 * The sign-in screens' name for moc.MResource: resources resolved by type and name.
 */
package com.game.sdk.util;

public class MResource extends moc.MResource {
}
