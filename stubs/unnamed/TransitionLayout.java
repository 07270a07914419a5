// Stand-in for constraintlayout's MotionLayout type as MotionHelper's listener names it.
package unnamed;

public interface TransitionLayout {
    interface TransitionListener {
        void onTransitionStarted(TransitionLayout layout, int startId, int endId);

        void onTransitionCompleted(TransitionLayout layout, int currentId);

        void onTransitionChange(TransitionLayout layout, int startId, int endId, float progress);
    }
}
