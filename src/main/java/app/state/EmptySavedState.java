package app.state;

/**
 * The state with no parent state: BaseSavedState.EMPTY_STATE.
 */
public final class EmptySavedState extends BaseSavedState {
}
