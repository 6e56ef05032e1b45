package br.com.branovia.camerax.enums

/**
 * Self-timer choices of the camera screen: no delay, 3 seconds or 10 seconds before the capture.
 */
enum class CameraTimer {
    OFF,
    S3,
    S10
}
