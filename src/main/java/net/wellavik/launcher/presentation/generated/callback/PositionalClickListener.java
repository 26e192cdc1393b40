/*
 * Turns a view click into a call on a shared handler, passing the fixed position given at
 * construction, so one handler can serve many listeners and tell them apart by that number.
 */
package net.wellavik.launcher.presentation.generated.callback;

public final class PositionalClickListener implements android.view.View.OnClickListener{
    public final ClickHandler mHandler;
    public final int mPosition;
    public PositionalClickListener(ClickHandler handler, int position) {
        this.mHandler = handler;
        this.mPosition = position;
    }
    @Override
    public void onClick(android.view.View view1) {
        this.mHandler.onItemClick(this.mPosition, view1);
    }
    public interface ClickHandler {
        void onItemClick(int position, android.view.View view1);
    }
}
