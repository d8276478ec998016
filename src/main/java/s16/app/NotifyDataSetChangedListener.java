/*
 * Callback interface whose single method takes no arguments and returns nothing.
 */
package s16.app;

public interface NotifyDataSetChangedListener {
  void notifyDataSetChanged();
}
