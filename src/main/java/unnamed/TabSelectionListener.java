package unnamed;

/**
 * Listeners get only the new position, not the previous one.
 */
public interface TabSelectionListener {
  /**
   * Called when a tab has been selected.
   *
   * @param position the new position after selection.
   */
  void onTabSelected(int position);
}
