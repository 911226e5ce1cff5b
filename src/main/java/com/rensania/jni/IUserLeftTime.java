/*
 * Receives the seconds left until account time runs out, computed as expiry minus now, so the
 * value can be zero or negative.
 */
package com.rensania.jni;

public interface IUserLeftTime {
	void OnLeftTime(long lLeftSecond);
}
