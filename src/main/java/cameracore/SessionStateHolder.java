/*
 * Field-less type with no behaviour of its own.
 */
package cameracore;

public final class SessionStateHolder {
}
