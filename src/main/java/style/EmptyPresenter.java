/*
 * No-op presenter that StyleRowView uses in edit mode, so no styles are loaded.
 */
package style;

public final class EmptyPresenter implements Presenter {
    EmptyPresenter() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
