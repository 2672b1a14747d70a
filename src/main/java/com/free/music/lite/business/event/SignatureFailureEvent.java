package com.free.music.lite.business.event;

/**
 * Posted (sticky) when the backend rejects the app's signature.
 */
public class SignatureFailureEvent {
}
