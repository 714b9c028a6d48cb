/*
 * Callbacks that FloatWindow sends as its view is touched, dragged and released; each does
 * nothing until overridden.
 */
package moc.floatwindow;

public class ViewStateListenerAdapter {
    public void onTouch() {
    }

    public void onMoveAnimEnd() {
    }

    /**
     * @param isright true when the view came to rest on the left half, facing right
     */
    public void isRight(boolean isright) {
    }

    public void onClick() {
    }
}
