package voice;

/**
 * Holds the object that a pending callback acts on.
 */
public final class VoiceInputActions {
    public final Object target;

    public VoiceInputActions(Object target) {
        this.target = target;
    }
}
