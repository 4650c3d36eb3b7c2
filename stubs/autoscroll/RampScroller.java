// Stand-in for the auto-scroll helper's ramp (outside code not available here); only the members TaskRunnable uses,
// plus the ramp-up length valueAt needs.
package autoscroll;

public class RampScroller {

	public long startTime;

	public long stopTime;

	public long deltaTime;

	public float stopValue;

	public float velocityY;

	public int rampUpDuration;

	public int rampDownDuration;

	/**
	 * Ramp value at the given time: 0 before the start, rising to 0.5 over rampUpDuration while no
	 * stop time is set, then moving from 1 - stopValue towards 1 over rampDownDuration after the stop.
	 */
	public float valueAt(long now) {
		if (now < startTime) {
			return 0.0f;
		}
		if (stopTime < 0 || now < stopTime) {
			return 0.5f * fraction(now - startTime, rampUpDuration);
		}
		return (1.0f - stopValue) + stopValue * fraction(now - stopTime, rampDownDuration);
	}

	private static float fraction(long elapsed, int duration) {
		if (duration <= 0) {
			return 1.0f;
		}
		return Math.max(0.0f, Math.min(1.0f, elapsed / (float) duration));
	}
}
