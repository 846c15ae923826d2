/*
 * Field-less type that other classes hold as a session configuration.
 */
package cameracore;

public final class CameraSessionConfig {
}
