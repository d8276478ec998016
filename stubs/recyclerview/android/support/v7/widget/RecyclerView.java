/*
 * Stand-in for the support library's RecyclerView, which Maven Central serves only as an AAR with
 * AAR dependencies that Maven can't put on a class path. It holds just what the project names:
 * RecyclerView and its nested Adapter.
 */
package android.support.v7.widget;

public class RecyclerView {

    public abstract static class Adapter {
    }
}
