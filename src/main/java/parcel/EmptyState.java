package parcel;

/**
 * The state that stands for a missing super state.
 */
public final class EmptyState extends BaseSavedState {
}
